package com.mivaro.mobile.epa.chart;

import java.util.List;

/**
 * What a pie chart shows and how: the slices (values, with their labels and colours, in order)
 * and the chart's look. A look left unset (null) stays as the chart has it.
 */
public class PieChartData {
    List<Float> values;
    List<String> labels;
    List<Integer> colors;
    String dataLabel = "";
    String description = "";
    /** The most slices drawn, the first ones; zero or less draws all. */
    int maxSlices = -1;
    float[] extraOffsets;

    Float valueTextSize;
    Boolean drawValues;
    Float sliceSpace;
    Float selectionShift;
    Boolean drawEntryLabels;
    Boolean legendEnabled;
    Boolean usePercentValues;
    Boolean drawHole;
    Integer holeColor;
    Float holeRadius;
    Float transparentCircleRadius;
    Integer transparentCircleColor;
    Integer transparentCircleAlpha;
    Boolean drawCenterText;
    CharSequence centerText;
    Float centerTextSize;
    Integer centerTextColor;
    Float rotationAngle;
    Boolean rotationEnabled;

    public void setValues(List<Float> values) {
        this.values = values;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setDataLabel(String dataLabel) {
        this.dataLabel = dataLabel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMaxSlices(int maxSlices) {
        this.maxSlices = maxSlices;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        this.extraOffsets = new float[]{left, top, right, bottom};
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    public void setLegendEnabled(boolean legendEnabled) {
        this.legendEnabled = legendEnabled;
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setDrawHole(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        setDrawHole(drawHole);
    }

    public void setHoleColor(int holeColor) {
        this.holeColor = holeColor;
    }

    public void setHoleRadius(float holeRadius) {
        this.holeRadius = holeRadius;
    }

    public void setTransparentCircleRadius(float transparentCircleRadius) {
        this.transparentCircleRadius = transparentCircleRadius;
    }

    public void setTransparentCircleColor(int transparentCircleColor) {
        this.transparentCircleColor = transparentCircleColor;
    }

    public void setTransparentCircleAlpha(int transparentCircleAlpha) {
        this.transparentCircleAlpha = transparentCircleAlpha;
    }

    public void setDrawCenterText(boolean drawCenterText) {
        this.drawCenterText = drawCenterText;
    }

    public void setCenterText(CharSequence centerText) {
        this.centerText = centerText;
    }

    public void setCenterTextSize(float centerTextSize) {
        this.centerTextSize = centerTextSize;
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    public void setRotationEnabled(boolean rotationEnabled) {
        this.rotationEnabled = rotationEnabled;
    }
}
