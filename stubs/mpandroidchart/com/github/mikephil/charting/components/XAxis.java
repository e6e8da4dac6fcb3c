// Stand-in for MPAndroidChart (com.github.mikephil.charting): the x axis; the granularity is the step between labels.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public XAxisPosition position = XAxisPosition.TOP;
    public float granularity = 1f;
    public int labelCount = 6;
    public boolean forceLabels;

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setGranularity(float step) {
        granularity = step;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, count);
        forceLabels = force;
    }
}
