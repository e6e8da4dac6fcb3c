// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line of a LineChart with its look.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    private final List<Entry> entries;
    private final String label;
    public Mode mode = Mode.LINEAR;
    public int color = 0xFF8CEAFF;
    public int circleColor = 0xFF8CEAFF;
    public float lineWidth = 1f;
    public float circleRadius = 4f;
    public float valueTextSize = 9f;
    public float highlightLineWidth = 0.5f;
    public float formSize = 8f;
    public boolean drawFilled;
    public boolean drawCircles = true;
    public boolean drawValues = true;
    public boolean highlightEnabled = true;
    public boolean drawCircleHole = true;
    public boolean drawHorizontalHighlight = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries == null ? new ArrayList<Entry>() : entries;
        this.label = label;
    }

    @Override
    public List<Entry> getEntries() {
        return entries;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setHighlightLineWidth(float width) {
        highlightLineWidth = width;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setDrawCircles(boolean circles) {
        drawCircles = circles;
    }

    public void setDrawValues(boolean values) {
        drawValues = values;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setDrawCircleHole(boolean holes) {
        drawCircleHole = holes;
    }

    public void setDrawHorizontalHighlightIndicator(boolean horizontal) {
        drawHorizontalHighlight = horizontal;
    }
}
