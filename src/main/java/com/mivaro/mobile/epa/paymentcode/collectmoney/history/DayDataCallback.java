package com.mivaro.mobile.epa.paymentcode.collectmoney.history;

import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.collectmoney.prefs.ResultCallback;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.ItemViewHolder;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.RecyclerAdapter;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.DayHistory;

import text.CommonUtils2;

/**
 * Handles one day-history page. The activity's loading flag marks a refresh in progress and
 * dataLoaded marks a load-more. Each one set is ended and cleared here on both success and
 * failure.
 */
class DayDataCallback implements ResultCallback {

    final CollectMoneyHistoryDayActivity activity;

    DayDataCallback(CollectMoneyHistoryDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (activity.loading) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            activity.refreshView.refreshComplete();
            activity.loading = false;
        }
        if (activity.dataLoaded) {
            activity.refreshView.loadMoreComplete();
            activity.dataLoaded = false;
        }
        // Shows a toast only when both the code and the message are present. Otherwise the failure
        // is silent.
        if (errorCode != null && errorMessage != null) {
            ToastUtil.showMessage(errorMessage);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        final DayHistory history = (DayHistory)obj;
        if (activity.loading) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            activity.refreshView.refreshComplete();
            activity.loading = false;
        }
        if (activity.dataLoaded) {
            activity.refreshView.loadMoreComplete();
            activity.dataLoaded = false;
        }
        activity.orderDate = history.getIconUrl();
        // On the first page the adapter is reset and the statistic header is added first, so it
        // sits at position 0, which DayAdapter assumes.
        if (activity.page < 2) {
            activity.adapter.resetItems();
            activity.adapter.addItems(R.layout.activity_payment_collect_history_statistic,
                    R.layout.activity_payment_collect_history_statistic,
                    new RecyclerAdapter.ItemBinder() {
                        @Override
                        public void bind(ItemViewHolder holder, Object item) {
                            TextView date = (TextView) holder.findView(R.id.collect_money_history_statistic_date);
                            TextView count = (TextView) holder.findView(R.id.collect_money_history_statistic_count);
                            TextView amount = (TextView) holder.findView(R.id.collect_money_history_statistic_amount);
                            amount.setText(CommonUtils2
                                    .newBuilderString("¥ ")
                                    .append(AmountUtils.convertF2Y(history.getTotalAmount() + ""))
                                    .toString()
                            );
                            date.setText(RechargeUtil.formatDate(history.getDateTime(), "yyyyMMdd", "MM月dd日"));
                            count.setText(String.format(activity.getString(R.string.collect_money_history_count_total), history.getTransNum()));
                        }
                    });
        }
        // Rows are appended and page advances only when the total is positive, so a zero total
        // leaves the page index unchanged.
        if (history.getTransNum() > 0) {
            activity.adapter
                    .addItems(R.layout.activity_payment_collect_history_day_item,
                            R.layout.activity_payment_collect_history_day_item,
                            activity.itemListener,
                            history.getTransfers());
            activity.page++;
        }
        // For example, 20 loaded rows out of a total of 45 gives true and keeps load-more enabled.
        activity.hasMore = activity.adapter.countData() < history.getTransNum();
        activity.refreshView.setLoadMoreEnabled(activity.hasMore);
    }
}
