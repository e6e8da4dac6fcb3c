package com.mivaro.mobile.epa.assetsanalysis.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.net.AssetsALLNetHelper;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.assetsanalysis.adapter.AssetsAdapter;
import com.mivaro.mobile.epa.assetsanalysis.item.AssetItemModel;
import com.mivaro.mobile.epa.assetsanalysis.list.AssetsListRequest;
import com.mivaro.mobile.epa.assetsanalysis.view.AssetsAnalysisScrollView;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.PageRouterUtil;
import com.mivaro.mobile.epa.chart.PieChartBinder;
import com.mivaro.mobile.epa.chart.PieChartData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Detail page for one tab of the assets analysis. Index "0" shows total assets, and any other
 * value shows yesterday's income. The value picks the title, the adapter mode, the response parser
 * and the "asset"/"profit" tag on every tracking event.
 */
public class AssetsDetailFragment extends BaseFragment implements OnChartValueSelectedListener, View.OnClickListener {
    private PieChart pieChart;
    private PieChartData pieConfig;
    private TextView pageTitle;//标题
    private TextView totalLabel;//大标题
    private RelativeLayout bottomLayout;
    private TextView bottomMoneyLabel;
    private String index;
    RecyclerView recyclerView;
    private AssetsAdapter adapter;
    private int[] pieColors = {R.color.assets_analysis_pie_color1, R.color.assets_analysis_pie_color2, R.color.assets_analysis_pie_color3, R.color.assets_analysis_pie_color4, R.color.assets_analysis_pie_color5, R.color.assets_analysis_pie_color6,
            R.color.assets_analysis_pie_color7, R.color.assets_analysis_pie_color8, R.color.assets_analysis_pie_color9, R.color.assets_analysis_pie_color10, R.color.assets_analysis_pie_color11, R.color.assets_analysis_pie_color12};

    /**
     * Handles the single list query sent from onCreateView. The progress dialog is shown only for
     * index "0", so it is dismissed only for that tab too.
     */
    Response.Listener<ApiResponse> assetsListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            // The fragment may be gone by the time the response arrives, so it returns before
            // touching any view.
            if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), AssetsDetailFragment.this)) {
                return;
            }
            if (index.equals("0")) {
                ProgressDialogManager.getInstance().dismissProgress();
            }
            // With no response at all, a grey placeholder ring is drawn and "----" stands in for
            // the amount.
            if (response == null) {
                showEmptyChart();
                PieChartBinder binder = new PieChartBinder();
                binder.render(pieChart, pieConfig);
                pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
                pieChart.setVisibility(View.VISIBLE);
                totalLabel.setText("----");
            } else if ("5015".equals(response.getErrorCode())) { //自动登陆
                HandlerLogonOperation.getInstance().autoLogon();
            } else {
                if (index.equals("0")) {
                    handleAssetsResponse(response);
                } else {
                    handleProfitResponse(response);
                }
                recyclerView.addOnLayoutChangeListener(new PayPwdClickListener(AssetsDetailFragment.this));
            }
        }
    };

    /**
     * Fills pieConfig with one grey slice of 100, so the chart draws a full neutral ring when
     * there is nothing to show. Callers still have to render it.
     */
    private void showEmptyChart() {
        ArrayList<Integer> colors = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Float> entrys = new ArrayList<>();
        int color = CommonUtils2.getAppColorById(R.color.color_e8e8e8);
        colors.add(color);
        labels.add("");
        entrys.add(100f);
        pieConfig.setDescription("");
        pieConfig.setColors(colors);
        pieConfig.setLabels(labels);
        pieConfig.setMaxSlices(-1);
        pieConfig.setValueTextSize(10f);
        pieConfig.setDrawEntryLabels(false);
        pieConfig.setDrawValues(false);
        pieConfig.setLegendEnabled(false);
        pieConfig.setValues(entrys);
        pieConfig.setDataLabel("");
        pieConfig.setExtraOffsets(0f, 0f, 0f, 0f);
    }

    /**
     * Income tab. Any response code other than "0000" shows the server message and the placeholder
     * ring.
     */
    private void handleProfitResponse(ApiResponse response) {
        if (!"0000".equals(response.getResponseCode())) {
            ToastUtil.showMessage(response.getResponseMsg());
            showEmptyChart();
            PieChartBinder binder = new PieChartBinder();
            binder.render(pieChart, pieConfig);
            pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            totalLabel.setText("----");
        } else {
            String income = CommonUtils2.getJsonStringQuietly(response.getJSONObjectData(), "yetIncome");
            // Long amounts shrink the headline to 15sp. For example "12,345,678.90" has 13
            // characters and gets the smaller size.
            if (income.length() >= 11) {
                totalLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            totalLabel.setText(income);
            bottomLayout.setVisibility(View.VISIBLE);
            String totalIncome = CommonUtils2.getJsonStringQuietly(response.getJSONObjectData(), "totalIncome");
            bottomMoneyLabel.setText(totalIncome);

            JSONArray array = CommonUtils2.getJsonArray(response.getJSONObjectData(), "assets");
            List<AssetItemModel> list = new ArrayList<>();
            // With a missing or empty array the adapter is not touched and keeps its previous
            // items.
            if (null != array && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    if (null != array.optJSONObject(i)) {
                        // The palette entry is picked by position in the raw array, so items
                        // filtered out below still use up a colour slot.
                        AssetItemModel model = new AssetItemModel(array.optJSONObject(i), pieColors[i % pieColors.length]);
                        // Only items whose subtitle is "1" are listed and charted on this tab.
                        if ("1".equals(model.subtitle)) {
                            list.add(model);
                        }
                    }
                }

                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            }
            int count = list.size();
            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Float> entrys = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Amounts arrive with thousands separators, so "1,234.50" becomes 1234.5 before
                // parsing.
                String amount = list.get(i).yesterdayIncome.replace(",", "");
                float floatAmount = Float.parseFloat(amount);
                // A zero or negative amount gets no slice, but the item stays in the grid.
                if (floatAmount > 0) {
                    int color = CommonUtils2.getAppColorById(list.get(i).index);
                    colors.add(color);
                    labels.add(list.get(i).name);
                    entrys.add(Float.parseFloat(list.get(i).yesterdayIncome.replace(",", "")));
                }
            }
            // If no item has a positive amount, the placeholder ring replaces the chart.
            if (0 == count || entrys.size() == 0) {
                showEmptyChart();
            } else {
                setPieData(colors, labels, entrys);
            }
            PieChartBinder binder = new PieChartBinder();
            binder.render(pieChart, pieConfig);
            pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        }

        pieChart.setVisibility(View.VISIBLE);

    }

    /**
     * Sets real slice data. The callers fill the three lists in step, one element per slice, so
     * entry i of each list belongs to the same slice.
     */
    private void setPieData(ArrayList<Integer> colors, ArrayList<String> labels, ArrayList<Float> entrys) {
        pieConfig.setDescription("");
        pieConfig.setColors(colors);
        pieConfig.setLabels(labels);
        pieConfig.setMaxSlices(-1);
        pieConfig.setValueTextSize(10f);
        pieConfig.setDrawEntryLabels(false);
        pieConfig.setDrawValues(false);
        pieConfig.setLegendEnabled(false);
        pieConfig.setValues(entrys);
        pieConfig.setDataLabel("");

        pieConfig.setExtraOffsets(0f, 0f, 0f, 0f);
    }

    /**
     * Total assets tab. It follows the same flow as the income tab, but every item is listed and
     * the slice size is the total amount.
     */
    private void handleAssetsResponse(ApiResponse response) {
        if (!"0000".equals(response.getResponseCode())) {
            ToastUtil.showMessage(response.getResponseMsg());
            showEmptyChart();
            PieChartBinder binder = new PieChartBinder();
            binder.render(pieChart, pieConfig);
            pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
            totalLabel.setText("----");
        } else {

            JSONArray array = CommonUtils2.getJsonArray(response.getJSONObjectData(), "assets");
            List<AssetItemModel> list = new ArrayList<>();
            if (null != array && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    if (null != array.optJSONObject(i)) {
                        list.add(new AssetItemModel(array.optJSONObject(i), pieColors[i % pieColors.length]));
                    }
                }
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            }

            // The headline value is read from the key "assert".
            String asset = CommonUtils2.getJsonStringQuietly(response.getJSONObjectData(), "assert");
            if (asset.length() >= 11) {
                totalLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            }
            totalLabel.setText(asset);

            int count = list.size();
            ArrayList<Integer> colors = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            ArrayList<Float> entrys = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Separators are stripped as on the income tab, so "1,234.50" becomes 1234.5.
                String amount = list.get(i).totalAmount.replace(",", "");
                float floatAmount = Float.parseFloat(amount);
                if (floatAmount > 0) {
                    int color = CommonUtils2.getAppColorById(list.get(i).index);
                    colors.add(color);
                    labels.add(list.get(i).name);
                    entrys.add(Float.parseFloat(list.get(i).totalAmount.replace(",", "")));
                }
            }
            if (0 == count || entrys.size() == 0) {
                showEmptyChart();
            } else {
                setPieData(colors, labels, entrys);
            }
            PieChartBinder binder = new PieChartBinder();
            binder.render(pieChart, pieConfig);
            pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        }
        pieChart.setVisibility(View.VISIBLE);
    }

    @Override
    public void onValueSelected(Entry entry, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    private AssetsAnalysisScrollView scrollView;
    /**
     * Reports exposure for grid rows as they scroll into view. The grid has two columns, so row r
     * holds items 2r and 2r+1, and exposure positions are 1-based.
     */
    private AssetsAnalysisScrollView.ScrollListener scrollListener = new AssetsAnalysisScrollView.ScrollListener() {

        @Override
        public void onScroll(int newX, int newY, int oldX, int oldY) {

            // Both checks stop computeRowHeight from dividing by zero rows or working on an
            // unmeasured grid.
            if (adapter.getItemCount() > 0 && recyclerView.getHeight() > 0) {
                //向下滚动
                if (newY > oldY && newY < (recyclerView.getBottom() - scrollView.getHeight())) {

                    //滚动了一行
                    if (newY - lowerBound > computeRowHeight()) {
                        // Scrolling down a full row past lowerBound reveals row visibleCount.
                        // lowerBound then moves by one row, so each row is reported once per pass.
                        lowerBound += computeRowHeight();
                        visibleCount++;
                        if (visibleCount * 2 < adapter.getItemCount()) {
                            // The revealed row has no second cell when the item count is odd.
                            if (adapter.getItemCount() - visibleCount * 2 > 1) {
                                CommonUtils2.trackCommonExposure("iFvQK", "0".equals(index) ? "asset" : "profit", String.valueOf(visibleCount * 2 + 2),
                                        null, adapter.getItems().get(visibleCount * 2 + 1).name, null, null, null);
                            }
                            CommonUtils2.trackCommonExposure("iFvQK", "0".equals(index) ? "asset" : "profit", String.valueOf(visibleCount * 2 + 1),
                                    null, adapter.getItems().get(visibleCount * 2).name, null, null, null);
                        }
                    }
                }

                //向上滚动
                if (newY < oldY && newY > 0) {
                    // Row 0 has no row above it. Scrolling up a full row past upperBound reveals
                    // the previous row.
                    if (firstVisibleIndex > 0) {
                        if (upperBound - newY > computeRowHeight()) {
                            upperBound -= computeRowHeight();
                            firstVisibleIndex--;
                            // The second cell is reported only if it exists.
                            if (adapter.getItemCount() - firstVisibleIndex * 2 > 1) {
                                CommonUtils2.trackCommonExposure("iFvQK", "0".equals(index) ? "asset" : "profit", String.valueOf(firstVisibleIndex * 2 + 2),
                                        null, adapter.getItems().get(firstVisibleIndex * 2 + 1).name, null, null, null);
                            }
                            CommonUtils2.trackCommonExposure("iFvQK", "0".equals(index) ? "asset" : "profit", String.valueOf(firstVisibleIndex * 2 + 1),
                                    null, adapter.getItems().get(firstVisibleIndex * 2).name, null, null, null);

                        }
                    }
                }
            }
        }
    };
    /**
     * Scroll thresholds and row counters. reportVisibleItems sets them, and the scroll listener
     * moves them one row at a time.
     */
    private int upperBound = 0;
    private int lowerBound = 0;
    private int firstVisibleIndex = 0;
    private int visibleCount = 0;

    /**
     * Rows are counted rounding up: 5 items make 3 rows, so a 900px grid gives 300px per row.
     * Callers must make sure there is at least one item.
     */
    private int computeRowHeight() {
        int rowCount = (adapter.getItemCount() + 1) / 2;
        return recyclerView.getHeight() / rowCount;
    }


    /**
     * 精确曝光
     */
    public void reportVisibleItems() {
        if (adapter.getItemCount() > 0 && recyclerView.getHeight() > 0) {
            // This is how far the viewport top sits below the grid top. If the grid starts lower
            // in the viewport, the first visible row is 0.
            int diy = scrollView.getScrollY() - recyclerView.getTop();
            firstVisibleIndex = (diy <= 0 ? 0 : diy / computeRowHeight());
            // Number of rows reached by the viewport's bottom edge, counted from the grid top.
            visibleCount = (scrollView.getScrollY() + scrollView.getHeight() - recyclerView.getTop()) / computeRowHeight();

            // upperBound is the scroll offset where the first visible row's bottom meets the
            // viewport top. lowerBound is the offset where row visibleCount's top meets the
            // viewport bottom.
            upperBound = recyclerView.getTop() + (firstVisibleIndex + 1) * computeRowHeight();
            lowerBound = recyclerView.getTop() + visibleCount * computeRowHeight() - scrollView.getHeight();

            //精确曝光

            for (int i = firstVisibleIndex * 2; i < Math.min(visibleCount * 2 + 1, adapter.getItemCount()); i++) {
                CommonUtils2.trackCommonExposure("iFvQK", "0".equals(index) ? "asset" : "profit", String.valueOf(i + 1),
                        null, adapter.getItems().get(i).name, null, null, null);
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_assetsanalysis_detail, container, false);
        scrollView = (AssetsAnalysisScrollView) view.findViewById(R.id.assets_scrollview);

        // Arguments must carry "index", because a null value fails at the equals calls below.
        index = getArguments().getString("index");
        LinearLayout cellLabelLayout = (LinearLayout) view.findViewById(R.id.cellLay);
        pieChart = (PieChart) view.findViewById(R.id.chart);
        pageTitle = (TextView) view.findViewById(R.id.page_title);
        totalLabel = (TextView) view.findViewById(R.id.total_lab);
        bottomLayout = (RelativeLayout) view.findViewById(R.id.bottomlay);
        bottomMoneyLabel = (TextView) view.findViewById(R.id.bottom_money_lab);
        recyclerView = (RecyclerView) view.findViewById(R.id.assets_grid_rv);

        // Chart styling kept in pieConfig. showEmptyChart and setPieData use other setters, so
        // these settings stay in place for every render.
        PieChartData data = new PieChartData();
        data.setCenterText("");
        data.setDrawCenterText(false);
        data.setHoleColor(Color.WHITE);
        data.setDrawHoleEnabled(true);
        data.setCenterTextSize(71f);
        data.setHoleRadius(255);
        data.setCenterTextColor(Color.WHITE);
        data.setRotationEnabled(true);
        data.setSelectionShift(5f);

        data.setTransparentCircleRadius(71f);
        data.setRotationAngle(-90f);

        //设置扇形之间的间隔（数值越大间隔越大）
        data.setSliceSpace(2f);
        pieConfig = data;

        insuranceIcon = (ImageView) view.findViewById(R.id.account_insurance);
        pieChart.setOnChartValueSelectedListener(this);
        insuranceIcon.setOnClickListener(this);
        scrollView.setScrollListener(scrollListener);

        presenter = new AssetsListRequest();
        if (index.equals("0")) {
            ProgressDialogManager.getInstance().showProgressDialog(getActivity(), -1, false);
        }
        if (index.equals("0")) {
            pageTitle.setText("总资产(元)");
            adapter = new AssetsAdapter(true);//总资产
        } else {
            adapter = new AssetsAdapter(false);//收益
            pageTitle.setText("昨日收益(元)");
        }
        adapter.setItemClickListener(itemClickListener);

        AssetsDetailFragment.class.getPackage().getName();
        // Sent after the adapter exists, because the response handler fills it.
        presenter.queryAssetsList(assetsListener);

        // The insurance query runs next to the list query, and its callback decides whether the
        // icon appears.
        netHelper = new AssetsALLNetHelper();
        netHelper.setInsuranceBillNumber(insuranceCallback);
        netHelper.queryInsuranceBill();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Clicks are tracked with a 1-based position, then routed to the item's url.
     */
    private AssetsAdapter.AssetItemClickListener itemClickListener = new AssetsAdapter.AssetItemClickListener() {
        @Override
        public void onItemClick(AssetItemModel model, int position) {
            CommonUtils2.trackCommonClick("iFvQK", "0".equals(index) ? "asset" : "profit", String.valueOf(position+1),
                    null, model.name, null, null);
            PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), model.url, true);
        }
    };

    private boolean needRefresh;
    private ImageView insuranceIcon;
    private AssetsALLNetHelper netHelper;
    private boolean accountSafe;

    private UpdateCallback<ApiResponse> insuranceCallback = new UpdateCallback<ApiResponse>() {

        @Override
        public void onUpdate(ApiResponse update) {
            // Views are updated only while the activity is alive and the response code is "0000".
            if (getActivity() != null && !getActivity().isFinishing() && !isDetached() && update != null && update.getData() != null && update.getResponseCode().equals("0000")) {
                JSONObject obj = (JSONObject) update.getData();
                // Only "1" counts as safe. Any other value, or a missing key, shows the unsafe
                // icon.
                accountSafe = "1".equals(obj.optString("accountSafeCount"));
                insuranceIcon.setBackgroundResource(accountSafe ? R.drawable.assets_analysis_safe : R.drawable.assets_analysis_unsafe);
                // The icon stays hidden when there is no url. The url kept in the tag is what
                // onClick opens.
                if (!TextUtils.isEmpty(obj.optString("url"))) {
                    insuranceIcon.setVisibility(View.VISIBLE);
                    insuranceIcon.setTag(obj.optString("url"));
                }
                CommonUtils2.trackCommonExposure("iFvQK", "baoxian", "1",
                        null, null, null, null, null);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // onClick sets this when the account was not yet safe, so the status is fetched again on
        // return from the linked page.
        if (needRefresh) {
            netHelper.queryInsuranceBill();
        }
        // Insurance exposure and the visible grid items are reported again on every resume.
        CommonUtils2.trackCommonExposure("iFvQK", "baoxian", "1",
                null, null, null, null, null);
        //精确曝光
        reportVisibleItems();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.account_insurance) {
            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_assets_analysis_account_insurance));
            CommonUtils2.trackCommonClick("iFvQK", "baoxian", "1",
                    null, null, null, null);

            // An empty tag means no url was delivered, and the user gets a network error message
            // instead.
            if (null != insuranceIcon.getTag() && !TextUtils.isEmpty(insuranceIcon.getTag().toString())) {
                PageRouterUtil.getInstance().gotoPageWithFlag(getActivity(), insuranceIcon.getTag().toString(), true);
            } else {
                ToastUtil.showMessage(R.string.assets_network_error);
            }

            if (!accountSafe) {
                needRefresh = true; //标记，进入h5页面，由安全险接口返回结果之后需要刷新
            }
        }
    }

    AssetsListRequest presenter;

}
