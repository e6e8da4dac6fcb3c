// Stand-in for MPAndroidChart (com.github.mikephil.charting, obfuscated names): j is YAxis.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.AxisBase;

public class j extends AxisBase {
}
