// Stand-in for MPAndroidChart (com.github.mikephil.charting): told when a touch selects an entry or nothing.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry entry, Highlight highlight);

    void onNothingSelected();
}
