package com.mivaro.mobile.epa.excharge.common;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 */

public class TrendChartHelper {
    private LineChart chart;
    private XAxis xAxis;

    public TrendChartHelper(LineChart lineChart) {
        this.chart = lineChart;
        chart.getAxisLeft();
        chart.getAxisRight();
        xAxis = chart.getXAxis();
    }

    public void drawTrendLine(List<Float> xLabels, List<Float> yLabels, String yLabel, int lineColor) {
        chart.setTouchEnabled(false);

        chart.setPinchZoom(true);

        // 设置动画
        chart.animateY(1000, Easing.EasingOption.Linear);
        chart.animateX(1000, Easing.EasingOption.Linear);
        // 设置图例
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);//图例的位置
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);

        // 设置X轴
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//x轴在哪展示

        xAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);

        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < xLabels.size(); i++) {
            Entry entry = new Entry(xLabels.get(i), yLabels.get(i));
            yValues.add(entry);
        }


        LineDataSet lineDataSet = new LineDataSet(yValues, yLabel);

        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setColor(CommonUtils2.getAppColorById(R.color.line_fe7500));

        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighlightEnabled(false);
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setColor(lineColor);
        lineDataSet.setCircleColor(lineColor);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setCircleRadius(3f);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setValueTextSize(9f);
        lineDataSet.setDrawHorizontalHighlightIndicator(true);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setFormSize(15f);

        lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);//三次贝塞尔曲线

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(lineDataSet);

        LineData data = new LineData(dataSets);//可以加入多条线，加入线的data

        //设置显示的x坐标个数
        xAxis.setLabelCount(xLabels.size(), true);

        chart.setData(data);

    }
}
