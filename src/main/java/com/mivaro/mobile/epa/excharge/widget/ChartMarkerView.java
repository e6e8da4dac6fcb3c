package com.mivaro.mobile.epa.excharge.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.c.h_2;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.e.d_2;
import com.github.mikephil.charting.i.e_2;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.excharge.model.ExchangeRateHistory;

import java.text.DecimalFormat;

/**
 * data must be assigned before a(...) runs, since that method reads data.exchangeRateHistoryList.
 */
public class ChartMarkerView extends h_2 {

    public ExchangeRateHistory data;
    private TextView amountView;
    private TextView nameView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        amountView = (TextView) findViewById(R.id.tvContent1);
        nameView = (TextView) findViewById(R.id.tvContent2);
    }

    @Override
    public void a(Entry e, d_2 highlight) {
        // The value is truncated to int and used as an index into the history list for the time
        // text.
        int index = (int) e.d();
        if (data.exchangeRateHistoryList == null)
            return;

        DecimalFormat df = null;
        String time = "";
        if (data != null && data.exchangeRateHistoryList.size() >= index) {
            time = data.exchangeRateHistoryList.get(index).offeringTime;
            // Grouping with two decimals, e.g. 1234.5 becomes "1,234.50".
            df = new DecimalFormat("#,##0.00");

            amountView.setText("" + df.format(e.c()));
            nameView.setText(time);
        }
        super.a(e, highlight);
    }

    @Override
    public e_2 a() {
        // Minus half the width and minus the full height, e.g. a 200x80 view gives (-100, -80).
        return new e_2(-(getWidth() / 2), -getHeight());
    }
}
