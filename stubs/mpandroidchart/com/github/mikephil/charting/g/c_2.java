// Stand-in for MPAndroidChart (com.github.mikephil.charting, obfuscated names): c_2 is OnChartValueSelectedListener: a(Entry, d_2) a value selected, g()
// nothing selected.
package com.github.mikephil.charting.g;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.e.d_2;

public interface c_2 {
    void a(Entry entry, d_2 highlight);

    void g();
}
