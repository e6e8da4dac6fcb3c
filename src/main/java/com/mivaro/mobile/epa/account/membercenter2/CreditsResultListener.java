package com.mivaro.mobile.epa.account.membercenter2;

import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.mivaro.mobile.epa.account.credits.CreditsChartRequest;
import com.mivaro.mobile.epa.account.membercenter3.ContributionDetail;
import com.mivaro.mobile.epa.account.membercenter3.ContributionResponse;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.chart.PieChartBinder;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the fragment's list, total, pie chart and grid from the contribution query.
 */
class CreditsResultListener implements CreditsChartRequest.CreditsChartCallback {
    final CreditsChartFragment fragment;

    CreditsResultListener(CreditsChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ContributionResponse creditsInfo) {
        fragment.creditsInfo = creditsInfo;
        // Clears and refills the list instead of replacing it, because the grid adapter holds this
        // same list object.
        fragment.items.clear();
        if (creditsInfo.getContributionDetails() != null) {
            fragment.items.addAll(creditsInfo.getContributionDetails());
        }
        if (fragment.creditsInfo.getTotalContributionValue() != null) {
            fragment.creditsTotal.setText(fragment.creditsInfo.getTotalContributionValue());
        }
        List<ContributionDetail> mlist = creditsInfo.getContributionDetails();


        List<Integer> colorList = new ArrayList<>();
        List<String> labelList = new ArrayList<>();
        List<Float> valueList = new ArrayList<>();
        float value = 0;
        if (mlist != null && mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                value = 0;
                if (fragment.isNumeric(mlist.get(i).getValue())) {
                    value = Float.parseFloat(mlist.get(i).getValue());
                }
                // Zero values get no slice, but their rows still appear in the grid.
                if (value > 0) {
                    // The colour follows the entry's index in the full list, not its index among
                    // drawn slices, so a skipped entry leaves its colour unused.
                    colorList.add(CommonUtils2.getAppColorById(fragment.colors[i]));
                    labelList.add(mlist.get(i).getName());
                    valueList.add(value);
                }
            }
        }

        //构建饼图
        if (mlist == null || mlist.size() == 0) {
            // With no entries, one placeholder slice is drawn instead.
            fragment.showEmptyChart();
        } else {
            fragment.chartConfig.setDescription("");
            fragment.chartConfig.setColors(colorList);
            fragment.chartConfig.setLabels(labelList);
            fragment.chartConfig.setMaxSlices(-1);
            fragment.chartConfig.setValueTextSize(10);
            fragment.chartConfig.setDrawEntryLabels(false);
            fragment.chartConfig.setDrawValues(false);
            fragment.chartConfig.setLegendEnabled(false);
            fragment.chartConfig.setValues(valueList);
            fragment.chartConfig.setDataLabel("");
            fragment.chartConfig.setExtraOffsets(0, 0, 0, 0);
        }

        // Rendering and showing the chart happen on both paths, after the config is filled.
        new PieChartBinder().render(fragment.chart, fragment.chartConfig);
        fragment.chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        fragment.gridAdapter.notifyDataSetChanged();
        fragment.chart.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String code, String msg) {
        // This code triggers automatic logon. The chart stays as it is and no message is shown.
        if ("5015".equals(code)) {
            HandlerLogonOperation.getInstance().autoLogon();

        } else {
            //请求失败，显示占位的饼图
            fragment.showEmptyChart();
            new PieChartBinder().render(fragment.chart, fragment.chartConfig);
            fragment.chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            fragment.chart.setVisibility(View.VISIBLE);
            ToastUtil.showMessage(msg);
        }
    }
}
