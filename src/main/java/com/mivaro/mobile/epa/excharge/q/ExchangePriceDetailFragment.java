package com.mivaro.mobile.epa.excharge.q;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.excharge.adapter.CurrencyPriceAdapter;
import com.mivaro.mobile.epa.excharge.model.BankPriceQuotes;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the per-channel price quotes for one currency pair, under a title line.
 */
public class ExchangePriceDetailFragment extends BaseFragment{

    private TextView hintView;
    private ListView priceListView;
    public CurrencyPriceAdapter adapter;
    private List<BankPriceQuotes.ChannelPrice> items = new ArrayList<>();
    private String title;


    public ExchangePriceDetailFragment() {
    }

    public ExchangePriceDetailFragment(String title, List<BankPriceQuotes.ChannelPrice> prices) {
        this.title = title;
        // The given list replaces the empty default and is stored here without copying. A null
        // argument is kept as null.
        this.items = prices;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_excharge_price_detail,container,false);
        hintView = (TextView) view.findViewById(R.id.hint_text);
        priceListView = (ListView) view.findViewById(R.id.excharge_price_list);

        hintView.setText(title);
        // The adapter is public but only created here, so it is null before onCreateView runs.
        adapter = new CurrencyPriceAdapter(getActivity(),items);
        priceListView.setAdapter(adapter);

        return view;
    }

}
