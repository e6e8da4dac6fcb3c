package com.mivaro.mobile.epa.excharge.q;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.excharge.common.CurrencyConverter;
import com.mivaro.mobile.epa.excharge.r.ExchangeRateRequest;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import text.CommonUtils2;

/**
 * Shows an amount converted at the latest rate for a currency pair. The fields below are
 * package-visible so that PriceUpdateListener can write them.
 */
public class ExchangePriceFragment extends BaseFragment{

     /**
      * This is null or empty until a usable price arrives. While it is empty, setAmount only
      * stores the amount.
      */
     String exchangeRate;

     float amount;

    TextView priceView,unitView;
    private String fromCurrency,toCurrency;
     ExchangeRateRequest rateRequester;
     CurrencyConverter priceFormatter;


    public ExchangePriceFragment() {
    }

    public ExchangePriceFragment(String fromCurrency, String toCurrency, float amount) {
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        this.amount = amount;
    }

    /**
     * This only works after onCreateView, because rateRequester is created there. The new price
     * reaches the views through PriceUpdateListener.
     */
    public void updateCurrencies(String from, String to) {
        this.fromCurrency = from;
        this.toCurrency = to;

        rateRequester.requestPrice(from, to);
        ProgressDialogManager.getInstance().showProgress(getActivity());
    }

    public void setAmount(String amount){
        // Float.valueOf throws on null or on text that is not a number.
        this.amount = Float.valueOf(amount);
        if(!TextUtils.isEmpty(exchangeRate)) {
            // The expression uses the String parameter, not the float field. For example, "100"
            // with rate "6.5" gives "100×6.5".
            String priceStr = CommonUtils2.newBuilder(amount, "×").append(exchangeRate).toString();
            priceView.setText("" + priceFormatter.calculate(priceStr));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_excharge_par,container,false);
        priceView = (TextView) view.findViewById(R.id.exchangePrice);
        unitView = (TextView) view.findViewById(R.id.exchangePriceUnit);

        // A new requester and converter are made for each view. The listener is registered before
        // the first request so the response has somewhere to go.
        rateRequester = new ExchangeRateRequest();
        priceFormatter = new CurrencyConverter();
        rateRequester.setPriceCallback(new PriceUpdateListener(this));
        rateRequester.requestPrice(fromCurrency,toCurrency);
        return view;
    }
}
