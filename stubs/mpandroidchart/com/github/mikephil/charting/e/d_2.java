// Stand-in for MPAndroidChart (com.github.mikephil.charting, obfuscated names): d_2 is Highlight.
package com.github.mikephil.charting.e;

import com.github.mikephil.charting.highlight.Highlight;

public class d_2 extends Highlight {
    public d_2(float x, float y, int dataSetIndex) {
        super(x, y, dataSetIndex);
    }
}
