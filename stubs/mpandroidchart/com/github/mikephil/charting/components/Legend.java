// Stand-in for MPAndroidChart (com.github.mikephil.charting): the key naming each line, its text size, and whether it is drawn inside
// the chart.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    public LegendForm form = LegendForm.SQUARE;
    public float textSize = 10f;
    public LegendVerticalAlignment vertical = LegendVerticalAlignment.BOTTOM;
    public LegendHorizontalAlignment horizontal = LegendHorizontalAlignment.LEFT;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    public boolean drawInside;
    public boolean enabled = true;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setTextSize(float sizeDp) {
        textSize = sizeDp;
    }

    public void setVerticalAlignment(LegendVerticalAlignment v) {
        vertical = v;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment h) {
        horizontal = h;
    }

    public void setOrientation(LegendOrientation o) {
        orientation = o;
    }

    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
