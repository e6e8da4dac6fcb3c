package com.mivaro.mobile.epa.account.membercenter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.credits.CreditsChartRequest;
import com.mivaro.mobile.epa.account.membercenter3.ContributionDetail;
import com.mivaro.mobile.epa.account.membercenter3.ContributionResponse;
import com.mivaro.mobile.epa.calendar.util.NoScrollGridView;
import com.mivaro.mobile.epa.chart.PieChartData;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;


/**
 * Shows the contribution total, a pie chart with a two-column grid below it, and six fixed intro
 * cells.
 */
public class CreditsChartFragment extends BaseFragment implements View.OnClickListener {

    private CreditsChartRequest loader;
    private NoScrollGridView gridView;
    private LinearLayout cellLayout;
    ContributionResponse creditsInfo;
    TextView creditsTotal;
    List<ContributionDetail> items;
    PieChart chart;
    PieChartData chartConfig;
    CreditsGridAdapter gridAdapter;

    private String[] titles;
    private String[] contents;
    /**
     * Ten slice colours, picked by the entry's index in the response.
     */
    int[] colors = {
            R.color.color_credits_chart_1,
            R.color.color_credits_chart_2,
            R.color.color_credits_chart_3,
            R.color.color_credits_chart_4,
            R.color.color_credits_chart_5,
            R.color.color_credits_chart_6,
            R.color.color_credits_chart_7,
            R.color.color_credits_chart_8,
            R.color.color_credits_chart_9,
            R.color.color_credits_chart_10
    };
    /**
     * Icons for the six intro cells built in onCreateView.
     */
    private int[] icons = {
            R.drawable.ic_contribute_1,
            R.drawable.ic_contribute_2,
            R.drawable.ic_contribute_3,
            R.drawable.ic_contribute_4,
            R.drawable.ic_contribute_5,
            R.drawable.ic_contribute_6
    };


    /**
     * Lists contribution entries with their icon, name and value, and draws separator lines for a
     * two-column layout.
     */
    class CreditsGridAdapter extends BaseAdapter {
        private List<ContributionDetail> items;
        /**
         * Indexed by position, so the grid shows at most ten distinct icons.
         */
        private int[] icons = {
                R.drawable.ic_credits_chart1,
                R.drawable.ic_credits_chart2,
                R.drawable.ic_credits_chart3,
                R.drawable.ic_credits_chart4,
                R.drawable.ic_credits_chart5,
                R.drawable.ic_credits_chart6,
                R.drawable.ic_credits_chart7,
                R.drawable.ic_credits_chart8,
                R.drawable.ic_credits_chart9,
                R.drawable.ic_credits_chart10
        };

        public CreditsGridAdapter(List<ContributionDetail> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items != null && items.size() > 0 ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the entry.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = null;
            TextView catalog;
            TextView value;
            ImageView icon;
            View topLine;
            View leftLine;
            View rightLine;
            view = LayoutInflater.from(getActivity()).inflate(R.layout.gridview_item, null);
            topLine = view.findViewById(R.id.topLine);
            leftLine = view.findViewById(R.id.leftLine);
            rightLine = view.findViewById(R.id.rightLine);
            catalog = (TextView) view.findViewById(R.id.name_lab);
            icon = (ImageView) view.findViewById(R.id.cell_img);
            value = (TextView) view.findViewById(R.id.value_lab);
            ContributionDetail item = items.get(position);
            // The chart uses the raw value, but the grid shows it passed through fenToYuan with a
            // percent sign.
            String mPer = CommonUtils2.fenToYuan(item.getValue());
            icon.setImageDrawable(CommonUtils2.getDrawableById(icons[position]));
            catalog.setText(item.getName());
            value.setText(mPer + "%");

            //处理分割线显示的逻辑
            leftLine.setVisibility(View.GONE);
            rightLine.setVisibility(View.GONE);
            // Positions 0 and 1 form the first row, and only that row has a top line.
            if (position == 0 || position == 1) {
                topLine.setVisibility(View.VISIBLE);
            } else {
                topLine.setVisibility(View.GONE);
            }
            // Even positions are the left column and show both side lines. Odd positions show only
            // the right line.
            if (position % 2 == 0) {
                leftLine.setVisibility(View.VISIBLE);
                rightLine.setVisibility(View.VISIBLE);
            } else {
                leftLine.setVisibility(View.GONE);
                rightLine.setVisibility(View.VISIBLE);
            }
            if (position % 2 == 0 && position == getCount() - 1) {
                rightLine.setVisibility(View.VISIBLE);
            }

            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    /**
     * The pattern allows digits only, so values such as "12.5" or "-3" are treated as non-numeric.
     */
    public boolean isNumeric(String str) {
        if (!text.CommonUtils2.matches("[0-9]*", str)) {
            return false;
        }
        return true;
    }

    /**
     * Fills the config with one grey slice at 100 so a full ring is drawn. The caller must still
     * render it.
     */
    final void showEmptyChart() {
        List<Integer> colorList = new ArrayList<>();
        List<String> labelList = new ArrayList<>();
        List<Float> valueList = new ArrayList<>();
        colorList.add(CommonUtils2.getAppColorById(R.color.color_e8e8e8));
        labelList.add("");
        valueList.add(100.f);
        chartConfig.setDescription("");
        chartConfig.setColors(colorList);
        chartConfig.setLabels(labelList);
        chartConfig.setMaxSlices(-1);
        chartConfig.setValueTextSize(10);
        chartConfig.setDrawEntryLabels(false);
        chartConfig.setDrawValues(false);
        chartConfig.setLegendEnabled(false);
        chartConfig.setValues(valueList);
        chartConfig.setDataLabel("");
        chartConfig.setExtraOffsets(0, 0, 0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_credits_chart, null, true);
        setHeadTitle(CommonUtils2.getAppStringById(R.string.credits_contribution_title));
        // Created before the adapter so that the adapter and the result listener share this one
        // list.
        items = new ArrayList<>();
        creditsTotal = (TextView) v.findViewById(R.id.credits_total);
        chart = (PieChart) v.findViewById(R.id.chart);
        cellLayout = (LinearLayout) v.findViewById(R.id.cellLay);
        //饼图下面的grid
        gridView = (NoScrollGridView) v.findViewById(R.id.chart_grid_view);
        gridAdapter = new CreditsGridAdapter(items);
        gridView.setAdapter(gridAdapter);
        chartConfig = new PieChartData();
        chartConfig.setCenterText("");
        chartConfig.setUsePercentValues(false);
        // -1 is opaque white as an ARGB int.
        chartConfig.setHoleColor(-1);
        chartConfig.setDrawHole(true);
        // The hole and the transparent circle both use radius 71, so no separate band shows
        // between them.
        chartConfig.setHoleRadius(71f);
        chartConfig.setTransparentCircleAlpha(255);
        chartConfig.setTransparentCircleColor(-1);
        chartConfig.setDrawCenterText(true);
        chartConfig.setSelectionShift(5f);
        chartConfig.setTransparentCircleRadius(71f);
        chartConfig.setRotationAngle(-90f);
        chartConfig.setSliceSpace(2f);
        titles = getActivity().getResources().getStringArray(R.array.contribution_title);
        contents = getActivity().getResources().getStringArray(R.array.contribution_content);
        // Every field the callback writes is set above, before the query starts.
        loader = new CreditsChartRequest();
        loader.queryContributeDetail(new CreditsResultListener(this));
        //获取cell的xml布局，即item
        for (int i = 0; i < 6; i++) {
            ViewGroup cells = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.contribute_intro_item, null);//每个Item的布局
            ImageView img = (ImageView) cells.findViewById(R.id.cell_img);
            TextView txt = (TextView) cells.findViewById(R.id.cell_title);
            TextView detail = (TextView) cells.findViewById(R.id.cell_detail);
            img.setImageResource(icons[i]);
            txt.setText(titles[i]);
            detail.setText(contents[i]);
            //根据数组向layout中填充组件
            cellLayout.addView(cells);
        }
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        CustomStatisticsProxy.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.membercenter_contribution));
    }

    @Override
    public void onClick(View v) {
    }
}
