package com.mivaro.mobile.epa.paymentcode.collectmoney.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.model.bill.BillDetail;
import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.ItemViewHolder;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.PaymentRecyclerView;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.RecyclerAdapter;
import com.mivaro.mobile.epa.paymentcode.collectmoney.refreshview.MRefreshViewFooter;
import com.mivaro.mobile.epa.paymentcode.collectmoney.refreshview.PaymentRefreshView;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.TransferItem;
import com.mivaro.mobile.epa.ui.mybills.MyBillsDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Receipts of one day: the day's statistic, then one row per transfer received, a page at a time.
 * The "date" extra (yyyyMMdd) names the day; without it the day is today, and the screen also
 * leads on to the history of all months. A row opens the transfer's bill.
 */
public class CollectMoneyHistoryDayActivity extends Activity {

    HistoryRequest repository;
    /** The day asked for, or null for today. */
    String date;
    PaymentRefreshView refreshView;
    DayAdapter adapter;
    /** Next page to ask for; DayDataCallback advances it. */
    int page = 1;
    /** A refresh (a first page) is under way. */
    boolean loading;
    /** A load-more is under way. */
    boolean dataLoaded;
    boolean hasMore;
    /** The picture address that came with the day's history. */
    String orderDate;
    final TransferItemBinder itemListener = new TransferItemBinder();

    static void loadDayHistory(CollectMoneyHistoryDayActivity activity) {
        activity.repository.queryDayReceipts(activity.date, activity.page, new DayDataCallback(activity));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_collect_history_day);
        repository = new HistoryRequest();
        date = getIntent().getStringExtra("date");
        ((TextView) findViewById(R.id.title)).setText("收款记录");
        findViewById(R.id.btn_back).setOnClickListener(new BackClickListener(this));
        View historyView = findViewById(R.id.collect_money_history_text);
        historyView.setVisibility(isToday() ? View.VISIBLE : View.GONE);
        historyView.setOnClickListener(new HistoryClickListener(this));

        refreshView = (PaymentRefreshView) findViewById(R.id.collect_money_history_day_refreshView);
        refreshView.setLoadMoreEnabled(false);
        refreshView.setRefreshListener(new DayRefreshListener(this));
        PaymentRecyclerView recyclerView = (PaymentRecyclerView) findViewById(R.id.collect_money_history_day_recyclerView);
        recyclerView.setAdapter(adapter = new DayAdapter(this));
        adapter.setFooter(new MRefreshViewFooter(this));

        page = 1;
        loading = true;
        ProgressViewDialog.getInstance().showProgressDialog(this);
        loadDayHistory(this);
    }

    final boolean isToday() {
        return date == null
                || date.equals(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }

    final void openBillDetail(TransferItem item) {
        Intent intent = new Intent(this, MyBillsDetailActivity.class);
        BillDetail bill = new BillDetail();
        bill.setOrderNo(item.getTransferNo());
        intent.putExtra("bill", bill);
        startActivity(intent);
    }

    /**
     * A transfer row: the payer, the time and the amount in yuan; a tap opens its bill.
     */
    class TransferItemBinder implements RecyclerAdapter.ItemBinder {

        final CollectMoneyHistoryDayActivity outer = CollectMoneyHistoryDayActivity.this;

        @Override
        public void bind(ItemViewHolder holder, Object data) {
            TransferItem item = (TransferItem) data;
            ((TextView) holder.findView(R.id.collect_money_history_day_item_name)).setText(item.getPayerUserName());
            ((TextView) holder.findView(R.id.collect_money_history_day_item_date)).setText(item.getPayTime());
            ((TextView) holder.findView(R.id.collect_money_history_day_item_amount))
                    .setText("+" + AmountUtils.convertF2Y(item.getAmount() + ""));
            holder.itemView.setOnClickListener(new DayItemClickListener(this, item));
        }
    }
}
