package com.mivaro.mobile.epa.chart;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts a PieChartData on a pie chart: its look first, then its slices as the chart's data. A
 * slice with no label of its own gets "".
 */
public class PieChartBinder {

    public void render(PieChart chart, PieChartData data) {
        if (data.usePercentValues != null) chart.setUsePercentValues(data.usePercentValues);
        if (data.drawHole != null) chart.setDrawHoleEnabled(data.drawHole);
        if (data.holeColor != null) chart.setHoleColor(data.holeColor);
        if (data.holeRadius != null) chart.setHoleRadius(data.holeRadius);
        if (data.transparentCircleRadius != null) chart.setTransparentCircleRadius(data.transparentCircleRadius);
        if (data.transparentCircleColor != null) chart.setTransparentCircleColor(data.transparentCircleColor);
        if (data.transparentCircleAlpha != null) chart.setTransparentCircleAlpha(data.transparentCircleAlpha);
        if (data.drawCenterText != null) chart.setDrawCenterText(data.drawCenterText);
        if (data.centerText != null) chart.setCenterText(data.centerText);
        if (data.centerTextSize != null) chart.setCenterTextSize(data.centerTextSize);
        if (data.centerTextColor != null) chart.setCenterTextColor(data.centerTextColor);
        if (data.rotationAngle != null) chart.setRotationAngle(data.rotationAngle);
        if (data.rotationEnabled != null) chart.setRotationEnabled(data.rotationEnabled);
        if (data.drawEntryLabels != null) chart.setDrawEntryLabels(data.drawEntryLabels);
        if (data.legendEnabled != null) chart.getLegend().setEnabled(data.legendEnabled);

        List<PieEntry> entries = new ArrayList<>();
        if (data.values != null) {
            int count = data.values.size();
            if (data.maxSlices > 0 && data.maxSlices < count) {
                count = data.maxSlices;
            }
            for (int i = 0; i < count; i++) {
                String label = data.labels != null && i < data.labels.size() ? data.labels.get(i) : "";
                entries.add(new PieEntry(data.values.get(i), label));
            }
        }
        PieDataSet dataSet = new PieDataSet(entries, data.dataLabel);
        if (data.colors != null) dataSet.setColors(data.colors);
        if (data.sliceSpace != null) dataSet.setSliceSpace(data.sliceSpace);
        if (data.selectionShift != null) dataSet.setSelectionShift(data.selectionShift);
        if (data.drawValues != null) dataSet.setDrawValues(data.drawValues);
        if (data.valueTextSize != null) dataSet.setValueTextSize(data.valueTextSize);
        chart.setData(new PieData(dataSet));
    }
}
