// Stand-in for MPAndroidChart (com.github.mikephil.charting): what the axes share: a(boolean) whether the axis and its labels show, b(boolean) its line,
// c(boolean) its grid lines, d(float) and c(float) its fixed minimum and maximum.
package com.github.mikephil.charting.components;

public class AxisBase {
    public boolean enabled = true;
    public boolean drawAxisLine = true;
    public boolean drawGridLines = true;
    public Float minimum;
    public Float maximum;

    public void d(float min) {
        minimum = min;
    }

    public void c(float max) {
        maximum = max;
    }

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void b(boolean draw) {
        drawAxisLine = draw;
    }

    public void c(boolean draw) {
        drawGridLines = draw;
    }
}
