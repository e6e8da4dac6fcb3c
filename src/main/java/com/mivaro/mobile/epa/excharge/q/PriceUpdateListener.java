package com.mivaro.mobile.epa.excharge.q;

import android.text.TextUtils;

import com.mivaro.mobile.epa.excharge.model.ExchangePrice;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;

/**
 * Receives the current-price result for an ExchangePriceFragment and writes the converted amount
 * and the currency name into its views.
 */
class PriceUpdateListener implements UpdateCallback{

    final ExchangePriceFragment fragment;

    PriceUpdateListener(ExchangePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpdate(Object result) {
        ExchangePrice exchangePrice = (ExchangePrice) result;
        // Once the activity is destroyed the views may be gone, so the result is dropped.
        if(ActivityLifeCycleUtil.isActivityDestory(fragment.getActivity())) return;


        // A null result means the request failed. Clearing exchangeRate as well stops setAmount
        // from recomputing with a stale rate.
        if(exchangePrice==null){
            fragment.priceView.setText("");
            fragment.unitView.setText("");
            fragment.exchangeRate = "";
            return;
        }

        fragment.exchangeRate = exchangePrice.exchangePrice;
        // An empty rate leaves the previous texts on screen.
        if(TextUtils.isEmpty(fragment.exchangeRate)) return;

        // The float is concatenated directly: amount 100 with rate "6.5" gives "100.0×6.5".
        String priceStr = fragment.amount + "×" + fragment.exchangeRate;
        fragment.priceView.setText(""+fragment.priceFormatter.calculate(priceStr));
        fragment.unitView.setText(exchangePrice.exchangeCurrencyName);
    }
}
