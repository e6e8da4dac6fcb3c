package com.mivaro.mobile.epa.aggregation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.aggregation.callback.OrderListListener;
import com.mivaro.mobile.epa.aggregation.callback.SettlementListener;
import com.mivaro.mobile.epa.aggregation.receipt.DayDetailFetcher;
import com.mivaro.mobile.epa.aggregation.response.OrderItem;
import com.mivaro.mobile.epa.aggregation.response.OrderPageResponse;
import com.mivaro.mobile.epa.collectmoney.recyclerview.MRecyclerView;
import com.mivaro.mobile.epa.collectmoney.recyclerview.MultiItemAdapter;
import com.mivaro.mobile.epa.collectmoney.recyclerview.SparseViewHolder;
import com.mivaro.mobile.epa.collectmoney.refreshview.MRefreshView;
import com.mivaro.mobile.epa.paymentcode.collectmoney.refreshview.MRefreshViewFooter;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.apache.commons.lang.StringUtils;

public class AggregationHistoryDayActivity extends BaseActivity implements OrderListListener {
    private MultiItemAdapter adapter;
    String date;
    private MultiItemAdapter.ItemBinder dayHeaderBinder = new MultiItemAdapter.ItemBinder() {
        @Override
        public void bind(SparseViewHolder holder, final Object data) {
            TextView totalAmount = (TextView) holder.getView(R.id.aggregation_history_day_total_amount);
            TextView totalCount = (TextView) holder.getView(R.id.aggregation_history_day_total_count);
            OrderPageResponse source = (OrderPageResponse) data;
            totalAmount.setText(CommonUtils2.fenToYuan(source.getTotalAmount()));
            totalCount.setText(source.getTotalCount());
        }
    };
    boolean hasMore = false;
    private boolean isCurrentMonth = false;
    private boolean isToday = true;
    private MultiItemAdapter.ItemBinder itemBinder = new MultiItemAdapter.ItemBinder() {
        @Override
        public void bind(SparseViewHolder holder, final Object data) {
            final OrderItem item = (OrderItem) data;
            ImageView payType = (ImageView) holder.getView(R.id.aggregation_history_day_item_icon);
            TextView amount = (TextView) holder.getView(R.id.aggregation_history_day_item_amount);
            TextView tradeTime = (TextView) holder.getView(R.id.aggregation_history_day_item_tradeTime);
            TextView subTime = (TextView) holder.getView(R.id.aggregation_history_day_item_expectTime);
            if ("01".equals(item.getChannel())) {
                payType.setImageResource(R.drawable.logo_epa);
            } else if ("03".equals(item.getChannel())) {
                payType.setImageResource(R.drawable.logo_alipay);
            } else if ("02".equals(item.getChannel())) {
                payType.setImageResource(R.drawable.logo_wechat);
            }
            amount.setText(EPApp.instance.getString(R.string.aggregation_history_day_amount, new Object[]{CommonUtils2.fenToYuan(item.getPayAmount())}));
            tradeTime.setText(EpaCommonUtils.formatDateString(item.getTradeTime().replaceAll("-| |:", ""), "", ""));
            if (!StringUtils.isBlank(item.getAccountTime())) {
                subTime.setText(EPApp.instance.getString(R.string.aggregation_history_day_account, new Object[]{CommonUtils2.fenToYuan(item.getAccountAmount()), CommonUtils2.fenToYuan(item.getPoundage())}));
            } else {
                subTime.setText(EPApp.instance.getString(R.string.aggregation_history_day_expect_time, new Object[]{EpaCommonUtils.formatDateString(item.getExpectAccountTime().replaceAll("-| |:", ""), "", "")}));
            }
            holder.itemView.setOnClickListener(new DayItemClickListener(AggregationHistoryDayActivity.this, item));
        }
    };
    boolean loading = false;
    int page = 1;
    MRefreshView refreshView;
    private MRecyclerView recyclerView;
    SettlementListener presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aggregation_day);
        this.date = getIntent().getStringExtra("date");
        this.isToday = StringUtils.isBlank(this.date);
        this.isCurrentMonth = getIntent().getBooleanExtra("isCurrentMonth", false);
        this.presenter = new DayDetailFetcher(this);
        ProgressDialogManager.getInstance().showProgressDialog(this, -1, true);
        ((DayDetailFetcher) this.presenter).fetchDayDetail(this.page, this.date);
        String todayTitle = EPApp.instance.getString(R.string.aggregation_history_day_title_today);
        if (!this.isToday) {
            todayTitle = EpaCommonUtils.formatDateString(this.date, "", "");
        }
        setHeadTitle(todayTitle);
        setHeadLeftBtn(R.drawable.title_back, new DayBackClickListener(this), "");
        if (this.isToday) {
            setHeadRightBtn(EPApp.instance.getString(R.string.aggregation_history_day_btn_history), new DayMonthClickListener(this));
        }
        this.refreshView = (MRefreshView) findView(R.id.aggregation_history_day_refreshView);
        this.refreshView.setPullLoadEnable(false);
        this.refreshView.setPullRefreshEnable(false);
        this.refreshView.setPinnedTime(200);
        this.refreshView.setRefreshListener(new DayRefreshListener(this));
        this.recyclerView = (MRecyclerView) findView(R.id.aggregation_history_day_recyclerView);
        MultiItemAdapter multiItemAdapter = new MultiItemAdapter();
        this.adapter = multiItemAdapter;
        this.recyclerView.setAdapter(multiItemAdapter);
        this.adapter.addHeader(R.layout.activity_collect_money_history_footer);
        this.adapter.setLoadMoreFooter(new MRefreshViewFooter(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((DayDetailFetcher) this.presenter).cancel();
    }

    @Override
    public void onOrderListFailed(String errorCode, String errorMsg) {
        this.loading = false;
        if ("5015".equals(errorCode)) {
            LogonProxyUtil.getInstance().checkLogon(this, new UpdateCallback() {
                @Override
                public void onUpdate(Object object) {
                    NetworkBean response = (ApiResponse) object;
                    if (!CommonUtils2.isActivityGone(AggregationHistoryDayActivity.this) && "0000".equals(response.getResponseCode())) {
                        ((DayDetailFetcher) AggregationHistoryDayActivity.this.presenter).fetchDayDetail(AggregationHistoryDayActivity.this.page, AggregationHistoryDayActivity.this.date);
                    }
                }
            }, "CHANNEL_5015_FOR_HISTROY");
            return;
        }
        ToastUtil.showMessage(StringUtils.isBlank(errorMsg) ? EPApp.instance.getString(R.string.fail_to_load_please_try_again_later) : errorMsg);
        ProgressDialogManager.getInstance().dismissProgress();
    }

    private <T extends View> T findView(int id) {
        return findViewById(id);
    }

    @Override
    public void onOrderListLoaded(OrderPageResponse source) {
        this.loading = false;
        if (this.page == 1) {
            ProgressDialogManager.getInstance().dismissProgress();
            this.refreshView.stopRefresh();
            if (this.adapter.getFooterCount() < 1) {
                this.adapter.addHeader(R.layout.activity_aggregation_day_total, 1, this.dayHeaderBinder, source);
            } else {
                this.adapter.setItemData(0, source);
                this.adapter.notifyDataSetChanged();
            }
            this.adapter.removeFooters();
        } else {
            this.refreshView.stopLoadMore();
        }
        this.adapter.addItems(R.layout.activity_aggregation_day_item, R.layout.activity_aggregation_day_item, this.itemBinder, source.getOrderItems());
        this.hasMore = this.adapter.getDataCount() < EpaCommonUtils.parseLongOrDefault(source.getTotalCount(), 0L);
        if (this.hasMore) {
            this.page++;
        }
        this.refreshView.setPullLoadEnable(this.hasMore);
    }

    void openBillDetail(OrderItem item) {
        String orderNo = item.getOrderNo();
        BillDetail bill = new BillDetail();
        bill.setOrderNo(orderNo);
        bill.setMerOrderNo("");
        Intent intent = new Intent(this, MyBillsDetailActivity.class);
        intent.putExtra("bill", bill);
        startActivityForResult(intent, 1);
        if (this.isToday) {
            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_aggregation_history_day_order));
        } else if (this.isCurrentMonth) {
            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_aggregation_history_month_day_order));
        } else {
            CustomStatisticsProxy.setCustomEvent("click", "clickno", CommonUtils2.getAppStringById(R.string.statistics_aggregation_history_year_month_day_order));
        }
    }
}
