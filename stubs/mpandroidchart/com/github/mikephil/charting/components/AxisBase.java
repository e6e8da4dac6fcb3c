// Stand-in for MPAndroidChart (com.github.mikephil.charting): what the axes share: whether the axis and its labels show, its line,
// its grid lines, its fixed minimum and maximum.
package com.github.mikephil.charting.components;

public class AxisBase {
    public boolean enabled = true;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public Float minimum;
    public Float maximum;

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawAxisLine(boolean draw) {
        drawAxisLine = draw;
    }

    public void setDrawGridLines(boolean draw) {
        drawGridLines = draw;
    }
}
