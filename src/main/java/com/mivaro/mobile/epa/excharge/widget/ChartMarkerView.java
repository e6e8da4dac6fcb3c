package com.mivaro.mobile.epa.excharge.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.excharge.model.ExchangeRateHistory;

import java.text.DecimalFormat;

/**
 * data must be assigned before refreshContent(...) runs, since that method reads data.exchangeRateHistoryList.
 */
public class ChartMarkerView extends MarkerView {

    public ExchangeRateHistory data;
    private TextView amountView;
    private TextView nameView;

    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        amountView = (TextView) findViewById(R.id.tvContent1);
        nameView = (TextView) findViewById(R.id.tvContent2);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The value is truncated to int and used as an index into the history list for the time
        // text.
        int index = (int) e.getX();
        if (data.exchangeRateHistoryList == null)
            return;

        DecimalFormat df = null;
        String time = "";
        if (data != null && data.exchangeRateHistoryList.size() >= index) {
            time = data.exchangeRateHistoryList.get(index).offeringTime;
            // Grouping with two decimals, e.g. 1234.5 becomes "1,234.50".
            df = new DecimalFormat("#,##0.00");

            amountView.setText("" + df.format(e.getY()));
            nameView.setText(time);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Minus half the width and minus the full height, e.g. a 200x80 view gives (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
