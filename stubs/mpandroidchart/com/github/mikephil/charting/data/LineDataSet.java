// Stand-in for MPAndroidChart (com.github.mikephil.charting): a line of a LineChart with its look. The one-letter setters are the obfuscated names the
// callers use: c(int) colour, f(int) circle colour, e(float) line width, f(float) circle radius,
// c(float) value text size, a(float) highlight line width, b(float) legend form size, e(boolean)
// fill under the line, f(boolean) circles, a(boolean) values, b(boolean) highlighting, c(boolean)
// circle holes, d(boolean) the horizontal highlight line.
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

    public void c(int color) {
        this.color = color;
    }

    public void f(int color) {
        circleColor = color;
    }

    public void e(float width) {
        lineWidth = width;
    }

    public void f(float radius) {
        circleRadius = radius;
    }

    public void c(float size) {
        valueTextSize = size;
    }

    public void a(float width) {
        highlightLineWidth = width;
    }

    public void b(float size) {
        formSize = size;
    }

    public void e(boolean filled) {
        drawFilled = filled;
    }

    public void f(boolean circles) {
        drawCircles = circles;
    }

    public void a(boolean values) {
        drawValues = values;
    }

    public void b(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void c(boolean holes) {
        drawCircleHole = holes;
    }

    public void d(boolean horizontal) {
        drawHorizontalHighlight = horizontal;
    }
}
