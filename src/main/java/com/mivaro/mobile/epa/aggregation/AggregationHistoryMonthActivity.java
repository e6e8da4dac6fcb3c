package com.mivaro.mobile.epa.aggregation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.aggregation.callback.DetailListener;
import com.mivaro.mobile.epa.aggregation.callback.QueryListener;
import com.mivaro.mobile.epa.aggregation.callback.SettlementListListener;
import com.mivaro.mobile.epa.aggregation.callback.SummaryListener;
import com.mivaro.mobile.epa.aggregation.receipt.DaySummaryFetcher;
import com.mivaro.mobile.epa.aggregation.receipt.MonthSummaryFetcher;
import com.mivaro.mobile.epa.aggregation.response.OrderListItem;
import com.mivaro.mobile.epa.aggregation.response.OrderListResponse;
import com.mivaro.mobile.epa.aggregation.response.SettlementItem;
import com.mivaro.mobile.epa.aggregation.response.SettlementSummaryResponse;
import com.mivaro.mobile.epa.collectmoney.recyclerview.MRecyclerView;
import com.mivaro.mobile.epa.collectmoney.recyclerview.MultiItemAdapter;
import com.mivaro.mobile.epa.collectmoney.recyclerview.SparseViewHolder;
import com.mivaro.mobile.epa.collectmoney.refreshview.MRefreshView;
import com.mivaro.mobile.epa.paymentcode.collectmoney.refreshview.MRefreshViewFooter;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.apache.commons.lang.StringUtils;

import shared.text.util.helper.TextConcat;

/**
 * Shows settlement history. Without a "date" extra it runs in year mode and loads both the day
 * summary and paged month totals; with a date it fetches only the day summary for that month.
 */
public class AggregationHistoryMonthActivity extends BaseActivity implements SettlementListListener,DetailListener{

    /**
     * monthPresenter fetches the day summary, tracked by dayState and dayMessageWhat;
     * yearPresenter fetches month totals, tracked by monthState and monthMessageWhat.
     */
    private SummaryListener monthPresenter;
    QueryListener yearPresenter;

    private MultiItemAdapter adapter;
    private MRecyclerView recyclerView;
    MRefreshView refreshView;
    private View emptyView;
    private TextView emptyText;

    private String date;
    private int dayTotalType = 1;
    private int monthItemType = 2;
    private int monthTotalType = 3;

    private int dayMessageWhat = 1;
    private int monthMessageWhat = 2;

    boolean isYearMode = true;
    int pageIndex = 1;
    boolean hasMore = false;
    // request states: -1 idle, 0 loading, 1 loaded, 2 failed, 3 shown
    int monthState = -1;
    int dayState = -1;

    /**
     * Each result is applied only once the other request is loaded (1) or shown (3). While the
     * other is still loading (0) the message is re-posted every 20 ms. Once finishLoading resets
     * both states to -1, a message matches no case and is dropped.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == dayMessageWhat) {
                switch (monthState) {
                    case 1:
                    case 3:
                        // Clears the previous header and rows before inserting, so a reload does
                        // not duplicate them.
                        adapter.removeByType(dayTotalType);
                        adapter.removeByType(monthItemType);
                        SettlementSummaryResponse response = (SettlementSummaryResponse) msg.obj;
                        // totalCount must parse as an int. Only a positive count adds the header
                        // at position 0 and its rows from position 1, which keeps them above the
                        // appended month totals.
                        if (Integer.valueOf(response.getTotalCount()) > 0) {
                            adapter.addItemsAt(0, R.layout.activity_aggregation_day_total, dayTotalType, dayTotalBinder, new SettlementSummaryResponse[]{response});
                            adapter.addItemsAt(1, R.layout.activity_aggregation_history_month_item, monthItemType, monthItemBinder, response.getSettlementItems());
                        }
                        dayState = 3;
                        if (monthState == 3) {
                            finishLoading(true, "-1", null);
                        }
                        break;
                    case 0:
                        // Removing first keeps a single pending copy of this message.
                        handler.removeMessages(dayMessageWhat);
                        handler.sendMessageDelayed(handler.obtainMessage(dayMessageWhat, msg.obj), 20);
                        break;
                    case 2:
                        hasMore = false;
                        break;
                }
            } else if (msg.what == monthMessageWhat) {
                switch (dayState) {
                    case 1:
                    case 3:
                        // The first page replaces existing month totals; later pages append.
                        if (pageIndex == 1) {
                            adapter.removeByType(monthTotalType);
                        }
                        OrderListResponse response = (OrderListResponse) msg.obj;
                        adapter.addItems(R.layout.activity_aggregation_month_total, monthTotalType, monthTotalBinder, response.getItems());
                        // A non-numeric count parses as 0. With 10 rows shown and totalCount "25",
                        // hasMore is true.
                        hasMore = adapter.countByType(monthTotalType) < EpaCommonUtils.parseLongOrDefault(response.getTotalCount(), 0l);
                        refreshView.setLoadMoreEnabled(hasMore);
                        monthState = 3;
                        if (dayState == 3) {
                            finishLoading(true, "-1", null);
                        }
                        break;
                    case 0:
                        handler.removeMessages(monthMessageWhat);
                        handler.sendMessageDelayed(handler.obtainMessage(monthMessageWhat, msg.obj), 20);
                        break;
                    case 2:
                        hasMore = false;
                        break;
                }
            }
        }

    };

    private MultiItemAdapter.ItemBinder dayTotalBinder = new MultiItemAdapter.ItemBinder() {
        @Override
        public void bind(SparseViewHolder holder, Object data) {
            SettlementSummaryResponse dayItem = (SettlementSummaryResponse) data;
            TextView dateText = (TextView) holder.getView(R.id.aggregation_history_day_total_date);
            TextView amountText = (TextView) holder.getView(R.id.aggregation_history_day_total_amount);
            TextView countText = (TextView) holder.getView(R.id.aggregation_history_day_total_count);
            TextView receiveText = (TextView) holder.getView(R.id.aggregation_history_day_total_receive);
            TextView poundageText = (TextView) holder.getView(R.id.aggregation_history_day_total_poundage);
            amountText.setText(CommonUtils2.fenToYuan(dayItem.getTotalAmount()));
            countText.setText(dayItem.getTotalCount());
            dateText.setVisibility(View.VISIBLE);
            // Separators are stripped first, e.g. "yyyy-MM-dd HH:mm:ss" becomes "yyyyMMddHHmmss".
            // Its leading "yyyyMM" is then formatted.
            dateText.setText(EpaCommonUtils.formatDateString(dayItem.getTradeTime().replaceAll("-| |:", ""), "yyyyMM", "yyyy年MM月"));
            holder.getView(R.id.aggregation_history_day_total_poundage_layout).setVisibility(View.VISIBLE);
            receiveText.setText(EPApp.instance.getString(R.string.aggregation_history_total_receive, CommonUtils2.fenToYuan(dayItem.getTotalAccountAmount())));
            poundageText.setText(EPApp.instance.getString(R.string.aggregation_history_total_poundage, CommonUtils2.fenToYuan(dayItem.getTotalPoundage())));
        }
    };

    private MultiItemAdapter.ItemBinder monthItemBinder = new MultiItemAdapter.ItemBinder() {
        @Override
        public void bind(SparseViewHolder holder, Object data) {
            SettlementItem monthItem = (SettlementItem) data;
            TextView dateText = (TextView) holder.getView(R.id.aggregation_history_month_item_date);
            TextView amountText = (TextView) holder.getView(R.id.aggregation_history_month_item_amount);
            TextView countText = (TextView) holder.getView(R.id.aggregation_history_month_item_count);
            TextView receiveText = (TextView) holder.getView(R.id.aggregation_history_month_item_receive);
            TextView poundageText = (TextView) holder.getView(R.id.aggregation_history_month_item_poundage);
            // The click listener is rebuilt on every bind, so it always carries the item now shown
            // by a recycled holder.
            holder.getView(R.id.aggregation_history_month_item_root).setOnClickListener(new MonthItemClickListener(AggregationHistoryMonthActivity.this, monthItem));
            dateText.setText(EpaCommonUtils.formatDateString(monthItem.getTradeTime().replaceAll("-| |:", ""), "yyyyMMdd", "MM月dd日"));
            amountText.setText(buildUnitSpan(CommonUtils2.fenToYuan(monthItem.getTotalAmount()), EPApp.instance.getString(R.string.aggregation_history_month_amount_unit)));
            countText.setText(buildUnitSpan(monthItem.getTotalCount(), EPApp.instance.getString(R.string.aggregation_history_month_count_unit)));
            receiveText.setText(EPApp.instance.getString(R.string.aggregation_history_total_receive, CommonUtils2.fenToYuan(monthItem.getTotalAccountAmount())));
            poundageText.setText(EPApp.instance.getString(R.string.aggregation_history_total_poundage, CommonUtils2.fenToYuan(monthItem.getTotalPoundage())));
        }
    };

    private MultiItemAdapter.ItemBinder monthTotalBinder = new MultiItemAdapter.ItemBinder() {
        @Override
        public void bind(SparseViewHolder holder, Object data) {

            OrderListItem monthItem = (OrderListItem) data;
            holder.getView(R.id.aggregation_history_month_total_root).setOnClickListener(new MonthDetailClickListener(AggregationHistoryMonthActivity.this, monthItem));
            TextView dateText = (TextView) holder.getView(R.id.aggregation_history_month_total_date);
            TextView amountText = (TextView) holder.getView(R.id.aggregation_history_month_total_amount);
            TextView countText = (TextView) holder.getView(R.id.aggregation_history_month_total_count);
            TextView receiveText = (TextView) holder.getView(R.id.aggregation_history_month_total_receive);
            TextView poundageText = (TextView) holder.getView(R.id.aggregation_history_month_total_poundage);
            amountText.setText(CommonUtils2.fenToYuan(monthItem.getTotalAmount()));
            countText.setText(monthItem.getTotalCount());
            dateText.setText(EpaCommonUtils.formatDateString(monthItem.getTradeTime().replaceAll("-| |:", ""), "yyyyMM", "yyyy年MM月"));
            holder.getView(R.id.aggregation_history_month_total_poundage_layout).setVisibility(View.VISIBLE);
            receiveText.setText(EPApp.instance.getString(R.string.aggregation_history_total_receive, CommonUtils2.fenToYuan(monthItem.getTotalAccountAmount())));
            poundageText.setText(EPApp.instance.getString(R.string.aggregation_history_total_poundage, CommonUtils2.fenToYuan(monthItem.getTotalPoundage())));
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aggregation_month);

        date = getIntent().getStringExtra("date");
        isYearMode = StringUtils.isEmpty(date);
        // Results reach the screen through the handler, which runs only after onCreate returns, so
        // the views assigned below are in place by then.
        monthPresenter = new DaySummaryFetcher(this);
        if (isYearMode) {
            yearPresenter = new MonthSummaryFetcher(this);
        }
        ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
        loadFirstPage();

        String title = EPApp.instance.getString(R.string.aggregation_history_year_title);
        // Year mode uses a fixed title; month mode shows the formatted "date" extra.
        setHeadTitle(isYearMode ? title : EpaCommonUtils.formatDateString(date, "yyyyMM", "yyyy年MM月"));
        setHeadLeftBtn(R.drawable.title_back, new MonthBackClickListener(this), "");
        emptyView = findViewById(R.id.aggregation_history_month_emptyView);
        emptyText = (TextView) findViewById(R.id.aggregation_history_month_empty_text);
        refreshView = (MRefreshView) findViewById(R.id.aggregation_history_month_refreshView);
        // Pull refresh stays off, and load-more stays off until a month page reports more rows.
        refreshView.setLoadMoreEnabled(false);
        refreshView.setPullRefreshEnabled(false);
        refreshView.setScrollBackDuration(200);
        refreshView.setRefreshListener(new MonthRefreshListener(this));
        recyclerView = (MRecyclerView) findViewById(R.id.aggregation_history_month_recyclerView);
        recyclerView.setAdapter(adapter = new MultiItemAdapter());
        adapter.setLoadMoreFooter(new MRefreshViewFooter(this));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fetches are cancelled when the screen closes; yearPresenter is null outside year
        // mode.
        if (monthPresenter != null) {
            ((DaySummaryFetcher) monthPresenter).cancel();
        }
        if (yearPresenter != null) {
            ((MonthSummaryFetcher) yearPresenter).cancel();
        }
    }

    private void initData() {
        ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
        loadFirstPage();
    }

    private SpannableString buildUnitSpan(String data, String unit) {
        SpannableString sp = new SpannableString(TextConcat.concat(data, unit));
        // Enlarges only the number part, 1.5 times. For data "120" the span covers characters 0 to
        // 3. data must not be null.
        sp.setSpan(new RelativeSizeSpan(1.5f), 0, data.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return sp;
    }

    /**
     * 打开日账单详情
     */
    final void openDayDetail(String date) {
        if (!StringUtils.isBlank(date)) {
            Intent intent = new Intent(this, AggregationHistoryDayActivity.class);
            // Dashes, spaces and colons are removed before passing the date on.
            intent.putExtra("date", date.replaceAll("-| |:", ""));
            startActivity(intent);
        }
        // The event is logged even when the date is blank, and the key depends on the mode.
        CustomStatisticsProxy.setCustomEvent("click", "clickno"
                , CommonUtils2.getAppStringById(isYearMode ?
                        R.string.statistics_aggregation_history_month_day : R.string.statistics_aggregation_history_year_month_day));
    }

    /**
     * 打开月账单详情
     */
    final void openMonthDetail(String date) {
        if (!StringUtils.isBlank(date)) {
            // Reopens this screen with a date, which puts it in month mode.
            Intent intent = new Intent(this, AggregationHistoryMonthActivity.class);
            intent.putExtra("date", date.replaceAll("-| |:", ""));
            startActivity(intent);
        }
        CustomStatisticsProxy.setCustomEvent("click", "clickno"
                , CommonUtils2.getAppStringById(R.string.statistics_aggregation_history_year_month));
    }

    /**
     * 加载第一页
     */
    final void loadFirstPage() {
        // Skips the call while a load is in progress; finishLoading sets dayState back to -1.
        if (dayState != -1) {
            return;
        }
        pageIndex = 1;
        dayState = 0;
        monthState = 0;
        hasMore = false;
        ((DaySummaryFetcher) monthPresenter).fetchDaySummary(pageIndex, date);
        if (isYearMode) {
            ((MonthSummaryFetcher) yearPresenter).fetchMonthSummary(pageIndex);
        } else {
            // Month mode has no month request, so the day result can be applied and finished at
            // once.
            monthState = 3;
        }
    }

    @Override
    public void onSettlementFailed(final String errorCode, final String errorMsg) {
        // Code 5015 starts a logon check, and only the day summary is fetched again. dayState
        // stays 0 meanwhile, so a waiting month result keeps re-posting until the check ends.
        if ("5015".equals(errorCode)) {
            LogonProxyUtil.getInstance().checkLogon(this, new UpdateCallback() {
                @Override
                public void onUpdate(Object o) {
                    NetworkBean response = (ApiResponse) o;
                    // Refetch only when the screen is still alive and logon returned "0000".
                    if (!CommonUtils2.isActivityGone(AggregationHistoryMonthActivity.this) && "0000".equals(response.getResponseCode())) {
                        ((DaySummaryFetcher) monthPresenter).fetchDaySummary(pageIndex, date);
                    } else {
                        dayState = 2;
                        if (!CommonUtils2.isActivityGone(AggregationHistoryMonthActivity.this)) {
                            finishLoading(false, errorCode, errorMsg);
                        }
                    }
                }
            }, "CHANNEL_5015_FOR_HISTROY");
        } else {
            // Any other failure ends the whole load at once. Passing false removes the footer on
            // the first page.
            dayState = 2;
            finishLoading(false, errorCode, errorMsg);
        }
    }

    @Override
    public void onDetailLoaded(OrderListResponse orderListResponse) {
        // The state is set before posting, so the day message handler sees this result as loaded.
        monthState = 1;
        Message message = handler.obtainMessage();
        message.what = monthMessageWhat;
        message.obj = orderListResponse;
        handler.sendMessage(message);
    }

    @Override
    public void onDetailFailed(final String errorCode, final String errorMsg) {
        // Code 5015 starts a logon check and then fetches the month totals again for the same
        // page.
        if ("5015".equals(errorCode)) {
            LogonProxyUtil.getInstance().checkLogon(this, new UpdateCallback() {
                @Override
                public void onUpdate(Object o) {
                    NetworkBean response = (ApiResponse) o;
                    if (!CommonUtils2.isActivityGone(AggregationHistoryMonthActivity.this) && "0000".equals(response.getResponseCode())) {
                        ((MonthSummaryFetcher) yearPresenter).fetchMonthSummary(pageIndex);
                    } else {
                        monthState = 2;
                        hasMore = false;
                        if (!CommonUtils2.isActivityGone(AggregationHistoryMonthActivity.this)) {
                            finishLoading(false, errorCode, errorMsg);
                        }
                    }
                }
            }, "CHANNEL_5015_FOR_HISTROY");
        } else {
            monthState = 2;
            hasMore = false;
            finishLoading(false, errorCode, errorMsg);
        }
    }


    @Override
    public void onSettlementLoaded(SettlementSummaryResponse response) {
        dayState = 1;
        Message message = new Message();
        message.what = dayMessageWhat;
        message.obj = response;
        handler.sendMessage(message);
    }


    private void finishLoading(boolean isAutoCollapse, String code, String errorMsg) {
        // Resetting both states lets loadFirstPage run again and makes late messages fall through.
        dayState = -1;
        monthState = -1;

        // The first page ends the refresh and hides the progress dialog; later pages only stop
        // load-more.
        if (pageIndex == 1) {
            refreshView.stopRefresh();
            ProgressDialogManager.getInstance().dismissProgress();
            if (!isAutoCollapse) {
                adapter.removeFooters();
            }
        } else {
            refreshView.stopLoadMore();
        }

        // pageIndex advances only when more rows exist, so the next fetch asks for the following
        // page.
        if (hasMore) {
            pageIndex++;
        }

        // With no rows at all, the list is swapped for the empty view.
        if (adapter.getDataCount() < 1) {
            emptyView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            // A non-null code shows the error message, or the default empty text, and the view is
            // not clickable. A null code shows a retry text, and tapping reruns initData.
            if (code != null) {
                emptyText.setText(errorMsg == null ? EPApp.instance.getString(R.string.aggregation_history_empty) : errorMsg);
                emptyView.setOnClickListener(null);
            } else {
                emptyText.setText(R.string.fail_to_load_please_try_again_later);
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initData();
                    }
                });
            }
        } else {
            emptyView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

}
