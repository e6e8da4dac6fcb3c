package com.mivaro.mobile.epa.excharge.q;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.excharge.common.ResultCallback;
import com.mivaro.mobile.epa.excharge.common.TrendChartHelper;
import com.mivaro.mobile.epa.excharge.model.ExchangeRateHistory;
import com.mivaro.mobile.epa.excharge.r.ExchangeRateRequest;
import com.mivaro.mobile.epa.excharge.widget.ChartMarkerView;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the rate history chart for a currency pair. The five period tabs (7, 30, 90, 180 and 365
 * days) share one click handler.
 */
public class ExchangeHistoryFragment extends BaseFragment implements View.OnClickListener,
        OnChartValueSelectedListener{

    LineChart chart;
    private  YAxis leftAxis;
    TextView sevenDayTab,oneMonthTab,threeMonthsTab,sixMonthsTab,oneYearTab;
    ExchangeRateRequest rateRequester = new ExchangeRateRequest();
    ExchangeRateHistory historyData;
    ChartMarkerView marker;
    String fromCurrency,toCurrency;

    /**
     * Receives null for a null response, a non-"0000" code or a network error.
     */
    UpdateCallback dataCallback = new UpdateCallback() {
        @Override
        public void onUpdate(Object result) {
            ExchangeRateHistory historyData = (ExchangeRateHistory)result;
            // The progress dialog is dismissed before the destroyed check, so it closes even when
            // the result is dropped.
            ProgressDialogManager.getInstance().dismissProgress();
            if(ActivityLifeCycleUtil.isActivityDestory(getActivity())) return;

            // With no data, the error view is shown, the host activity gets null and the chart is
            // hidden. The host activity must implement ResultCallback, or the cast throws.
            if(historyData==null||historyData.exchangeRateHistoryList==null) {
                ProgressDialogManager.getInstance().showError(getActivity(),new NoOpClickListener(this));
                ((ResultCallback)getActivity()).onResult(null);
                chart.setVisibility(View.INVISIBLE);
            }else{
                ExchangeHistoryFragment.this.historyData = historyData;
                marker.data =historyData;
                // An empty list still replaces the stored data and the marker data, but leaves the
                // chart and the host activity untouched.
                if(ExchangeHistoryFragment.this.historyData.exchangeRateHistoryList.size()>0) {
                    chart.setVisibility(View.VISIBLE);
                    // The axis bounds and the points are both scaled by 100 so that they line up.
                    // For example, a rate of "6.85" is plotted as 685. Float.valueOf throws on
                    // non-numeric strings.
                    leftAxis.setAxisMinimum(Float.valueOf(historyData.minYAxle) * 100f);
                    leftAxis.setAxisMaximum(Float.valueOf(historyData.maxYAxle) * 100f);
                    fromCurrency = fromCurrency;
                    toCurrency = toCurrency;

                    // The x values are list positions 0 to n-1, so points are evenly spaced
                    // whatever dates they carry.
                    List<Float> xValues = new ArrayList<>();
                    for (int i = 0; i < historyData.exchangeRateHistoryList.size(); i++) {
                        xValues.add((float)i);
                    }
                    List<Float> yValues = new ArrayList<>();
                    for (int i = 0; i < historyData.exchangeRateHistoryList.size(); i++) {
                        yValues.add(Float.valueOf(historyData.exchangeRateHistoryList.get(i).exchangeRate)
                                * 100f);
                    }
                    TrendChartHelper helper = new TrendChartHelper(chart);
                    String source = "数据来源: 中国银行报价";
                    helper.drawTrendLine(xValues, yValues,source, R.color.color_histroy_chart_line);

                    ((ResultCallback) getActivity()).onResult(historyData.exchangeRateHistoryList.get(historyData.exchangeRateHistoryList.size() - 1).exchangeRate);
                }
            }
        }
    };

    /**
     * With this constructor the currencies stay null until setCurrencies is called.
     */
    public ExchangeHistoryFragment() {
    }

    /**
     * Must run before any onClick call, because onClick recolours all five tabs. The marker needs
     * getActivity, so the fragment must already be attached.
     */
    void bindViews(View view){
        chart = (LineChart) view.findViewById(R.id.histroy_linechart);
        leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        sevenDayTab = (TextView) view.findViewById(R.id.sevenDay);
        sevenDayTab.setOnClickListener(this);
        oneMonthTab= (TextView) view.findViewById(R.id.oneMonth);
        oneMonthTab.setOnClickListener(this);
        threeMonthsTab= (TextView) view.findViewById(R.id.threeMonths);
        threeMonthsTab.setOnClickListener(this);
        sixMonthsTab= (TextView) view.findViewById(R.id.sixMonths);
        sixMonthsTab.setOnClickListener(this);
        oneYearTab= (TextView) view.findViewById(R.id.oneYear);
        oneYearTab.setOnClickListener(this);

        chart.setDrawGridBackground(false);
        chart.setBackgroundColor(Color.WHITE);
        chart.setPadding(0, 0, 0,0);
        chart.setTouchEnabled(false);
        chart.setNoDataText("暂无数据");
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setPinchZoom(false);
        chart.setMinOffset(0.01f);

        int color = Color.WHITE;
        chart.setGridBackgroundColor(color);

        Description description = new Description();
        description.setText("");
        chart.setDescription(description);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        marker = new ChartMarkerView(getActivity(), R.layout.custom_marker_view);
        marker.setChartView(chart);
        chart.setMarker(marker);
    }

    /**
     * Resets the view to the seven-day period and requests it again. The views must already be
     * bound.
     */
    public void setCurrencies(String from, String to) {
        this.fromCurrency = from;
        this.toCurrency = to;

        onClick(sevenDayTab);
    }
    @Override
    public void onClick(View v) {
        sevenDayTab.setTextColor(CommonUtils2.getAppColorById(R.color.color_histroy_tab_unselected));
        oneMonthTab.setTextColor(CommonUtils2.getAppColorById(R.color.color_histroy_tab_unselected));
        threeMonthsTab.setTextColor(CommonUtils2.getAppColorById(R.color.color_histroy_tab_unselected));
        sixMonthsTab.setTextColor(CommonUtils2.getAppColorById(R.color.color_histroy_tab_unselected));
        oneYearTab.setTextColor(CommonUtils2.getAppColorById(R.color.color_histroy_tab_unselected));


        ((TextView)v).setTextColor(CommonUtils2.getAppColorById(R.color.color_histroy_tab_selected));
        // This dialog is dismissed in dataCallback.
        ProgressDialogManager.getInstance().showProgressDialog(getActivity(), -1, false);
        switch (v.getId()){
            case R.id.sevenDay:
                rateRequester.requestHistory(fromCurrency,toCurrency,"7");
                break;
            case R.id.oneMonth:
                rateRequester.requestHistory(fromCurrency,toCurrency,"30");
                break;
            case R.id.threeMonths:
                rateRequester.requestHistory(fromCurrency,toCurrency,"90");
                break;
            case R.id.sixMonths:
                rateRequester.requestHistory(fromCurrency,toCurrency,"180");
                break;
            case R.id.oneYear:
                rateRequester.requestHistory(fromCurrency,toCurrency,"365");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_excharge_histroy_chart,container,false);
        bindViews(view);
        // This replaces the requester built by the field initializer. The callback is attached to
        // the new one before the first request.
        rateRequester = new ExchangeRateRequest();
        rateRequester.setHistoryCallback(dataCallback);

        // Seven days is the default period.
        onClick(sevenDayTab);
        return view;
    }

    public ExchangeHistoryFragment(String fromCurrency, String toCurrency) {
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
    }

    /**
     * Required by the implemented interface. Nothing happens here.
     */
    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {

    }

    /**
     * Required by the implemented interface. Nothing happens here.
     */
    @Override
    public void onNothingSelected() {

    }


}
