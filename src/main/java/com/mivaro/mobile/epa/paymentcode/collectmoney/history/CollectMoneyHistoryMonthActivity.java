package com.mivaro.mobile.epa.paymentcode.collectmoney.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil;
import com.mivaro.mobile.epa.paymentcode.R;
import com.mivaro.mobile.epa.paymentcode.collectmoney.prefs.ResultCallback;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.ItemViewHolder;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.PaymentRecyclerView;
import com.mivaro.mobile.epa.paymentcode.collectmoney.recyclerview.RecyclerAdapter;
import com.mivaro.mobile.epa.paymentcode.collectmoney.refreshview.MRefreshViewFooter;
import com.mivaro.mobile.epa.paymentcode.collectmoney.refreshview.PaymentRefreshView;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.DayStatistic;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.MonthStatement;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.MonthStatistic;
import com.mivaro.mobile.epa.paymentcode.collectmoney.response.YearStatement;

import text.CommonUtils2;

/**
 * Receipt history screen. Without a "date" extra it shows a statistic header and a paged list of
 * months. With a "date" extra in yyyyMM form it shows that month's statistic and its days. The
 * statistic request and the month-list request run in parallel, and neither result touches the
 * adapter until both have answered.
 */
public class CollectMoneyHistoryMonthActivity extends Activity {
    RecyclerAdapter adapter;

    private View emptyView;
    private TextView emptyText;
    private PaymentRecyclerView recyclerView;
    PaymentRefreshView refreshView;

    private String date;
    /**
     * View type ids given to the adapter. Month rows alone use itemViewType, so counting that type
     * counts only month rows.
     */
    int statisticViewType = 1;
    private int itemViewType = 2;
    int altItemViewType = 3;
    private int splitorViewType = 4;

    HistoryRequest repository;
    Handler handler = new Handler();
    /**
     * Next month-list page to request. It advances only after a page that holds at least one
     * month, so a failed or empty page is asked for again with the same index.
     */
    int pageIndex = 1;
    /**
     * True while the current load is a full load. In that case showEmptyState dismisses the dialog
     * and ends the refresh. When false it ends a load-more instead.
     */
    boolean progressShown = false;
    /**
     * These two flags turn true once their request has answered, whether it succeeded or failed.
     */
    boolean monthDataLoaded = false;
    boolean statisticLoaded = false;
    /**
     * These two flags turn true once that result has been put into the adapter. They are reset
     * before each full load.
     */
    boolean statisticShown = false;
    boolean monthListShown = false;
    /**
     * Set by onMonthListLoaded and read by onLoadMore.
     */
    boolean hasMore = false;

    /**
     * Sets the flags and shows the dialog before loadData, because the first result handled
     * dismisses the dialog only when progressShown is true.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_collect_history_month);
        //初始化网数据处理元素
        repository = new HistoryRequest();
        //获取年月
        date = getIntent().getStringExtra("date");
        //重置标识符
        pageIndex = 1;
        statisticShown = false;
        monthListShown = false;
        //显示加载框
        progressShown = true;
        ProgressViewDialog.getInstance().showProgressDialog(this);
        //加载数据
        loadData();
        //显示标题
        ((TextView) findViewById(R.id.title)).setText("历史收入");
        //设置返回操作
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emptyView = findViewById(R.id.collect_money_history_month_emptyView);
        emptyText = (TextView) findViewById(R.id.collect_money_history_month_empty_text);

        refreshView = findViewById(R.id.collect_money_history_month_refreshView);
        recyclerView = findViewById(R.id.collect_money_history_month_recyclerView);

        // Pull refresh and load-more start disabled. onMonthListLoaded enables load-more only
        // while months remain.
        refreshView.setRefreshOffset(300);
        refreshView.setLoadMoreEnabled(false);
        refreshView.setRefreshEnabled(false);

        //refreshListener
        refreshView.setRefreshListener(new PaymentRefreshView.RefreshListener() {
            @Override
            public void onRefresh(boolean silentRefresh) {
                //请求刷新，重置pageIndex
                pageIndex = 1;
                //重置标识符
                statisticShown = false;
                monthListShown = false;
                //显示加载框
                progressShown = true;
                //加载数据
                loadData();
            }

            @Override
            public void onLoadMore(boolean silentLoadMore) {
                //有更多数据，可以加载，加载后此值会更新
                if (hasNoDate() && hasMore) {
                    // statisticLoaded is still true from the full load, so this page is shown as
                    // soon as it arrives. progressShown false makes showEmptyState end the
                    // load-more rather than the refresh.
                    progressShown = false;
                    monthDataLoaded = false;
                    //无日期，加载所有月账单
                    repository.queryHistory(pageIndex, new ResultCallback() {
                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            monthDataLoaded = true;
                            showEmptyState(errorCode, errorMessage);
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            YearStatement yearStatement = (YearStatement) obj;
                            monthDataLoaded = true;
                            onMonthListLoaded(yearStatement);
                        }
                    });
                } else {
                    //完成加载动画
                    refreshView.loadMoreComplete();
                }
            }
        });

        //初始化新的RecycleAdapter并绑定到RecycleView
        recyclerView.setAdapter(adapter = new RecyclerAdapter());
        //为新Adapter设置一个Footer
        adapter.setFooter(new MRefreshViewFooter(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (repository != null) {
            // Drops queued requests when the screen closes.
            repository.cancelPendingRequests();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Always asks for the statistic. Without a date it also asks for month page pageIndex. With a
     * date the month list is marked loaded and shown at once, so only the statistic gates the
     * display and the empty check.
     */
    final void loadData() {
        //加载总体统计信息
        statisticLoaded = false;
        repository.queryMonthReceipts(date, 0, new ResultCallback() {
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                statisticLoaded = true;
                showEmptyState(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(Object obj) {
                MonthStatement monthStatement = (MonthStatement) obj;
                statisticLoaded = true;
                onStatisticLoaded(monthStatement);
            }
        });
        if (hasNoDate()) {
            //无日期，加载所有月账单
            monthDataLoaded = false;
            repository.queryHistory(pageIndex, new ResultCallback() {
                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    monthDataLoaded = true;
                    showEmptyState(errorCode, errorMessage);
                }

                @Override
                public void onSuccess(Object obj) {
                    YearStatement yearStatement = (YearStatement) obj;
                    monthDataLoaded = true;
                    onMonthListLoaded(yearStatement);
                }
            });
        } else {
            monthDataLoaded = true;
            monthListShown = true;
        }
    }

    final boolean hasNoDate() {
        return date == null;
    }

    /**
     * Runs only once both requests have answered; until then it re-checks every 100 ms. The
     * adapter is cleared only if nothing from this load cycle is shown yet. Header and days are
     * inserted at positions 0 and 1, so they stay in front of month rows even if the month list
     * was added first.
     */
    private void onStatisticLoaded(final MonthStatement monthStatement) {
        //两个请求都访问结束
        if (statisticLoaded && monthDataLoaded) {
            if (hasNoDate()) {
                if (!monthListShown && !statisticShown) {
                    adapter.clearItems();
                }
            } else if (!statisticShown) {
                adapter.clearItems();
            }
            //如果有当月数据，将该月数据添加到列表最前端
            if (monthStatement.getDaysStatis() != null &&
                    monthStatement.getDaysStatis().size() > 0) {
                //添加一个header，位置0
                adapter.addItems(0,
                        R.layout.activity_payment_collect_history_statistic,
                        statisticViewType,
                        new RecyclerAdapter.ItemBinder() {
                            @Override
                            public void bind(ItemViewHolder holder, Object item) {
                                TextView date = (TextView) holder.findView(R.id.collect_money_history_statistic_date);
                                TextView count = (TextView) holder.findView(R.id.collect_money_history_statistic_count);
                                TextView amount = (TextView) holder.findView(R.id.collect_money_history_statistic_amount);

                                //获取总金额
                                String month = AmountUtils.convertF2Y(monthStatement.getTotalAmount() + "");
                                //转为 ￥ XXX.XX 的样式
                                amount.setText(CommonUtils2
                                        .newBuilderString("¥ ")
                                        .append(month)
                                        .toString()
                                );
                                //获取日期
                                date.setText(RechargeUtil.formatDate(monthStatement.getDateTime(), "yyyyMM", "yyyy年MM月"));
                                //获取交易笔数
                                count.setText(String.format(getString(R.string.collect_money_history_count_total), monthStatement.getTransNum()));
                            }
                        });
                //添加剩下的数据
                adapter.addItems(1,
                        R.layout.activity_payment_collect_history_month_item,
                        altItemViewType,
                        dayItemBinder,
                        monthStatement.getDaysStatis());
            }
            // The empty-state check waits until both parts are in the adapter, or runs once rows
            // are in after the other request has already ended the load by failing. Code "-1" is
            // non-null, so an empty result shows "暂无记录" with no reload on tap.
            statisticShown = true;
            if (monthListShown && statisticShown || !progressShown && adapter.countItems() > 0) {
                showEmptyState("-1", null);
            }
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onStatisticLoaded(monthStatement);
                }
            }, 100);
        }
    }

    /**
     * Ends the refresh or load-more animation first, then shows the empty view only if the adapter
     * holds no items. A null code gives the network message with tap to reload. Any other code
     * shows msg, or "暂无记录" when msg is null.
     */
    final void showEmptyState(String code, String msg) {
        if (progressShown) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            refreshView.refreshComplete();
            progressShown = false;
        } else {
            refreshView.loadMoreComplete();
        }
        if (adapter.countItems() < 1) {
            emptyView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            if (code != null) {
                emptyText.setText(msg == null ?
                        "暂无记录"
                        : msg);
                emptyView.setOnClickListener(null);
            } else {
                emptyText.setText("请检查网络或点击重新加载");
                emptyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the all-months mode reloads on tap. With a date the tap just ends
                        // the refresh.
                        pageIndex = 1;
                        if (hasNoDate()) {
                            adapter.clearItems();
                            progressShown = true;
                            loadData();
                        } else {
                            refreshView.refreshComplete();
                        }
                    }
                });
            }
        } else {
            emptyView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Waits for both requests like onStatisticLoaded. The split line is added only for the first
     * page (pageIndex below 2).
     */
    public void onMonthListLoaded(final YearStatement yearStatement) {
        if (statisticLoaded && monthDataLoaded) {
            if (!monthListShown && !statisticShown) {
                adapter.clearItems();
            }
            if (yearStatement.getMonthStatis() != null &&
                    yearStatement.getMonthStatis().size() > 0) {
                if (pageIndex < 2) {
                    //只有第一页才显示分割线
                    adapter.addItems(R.layout.activity_payment_collect_history_month_splitor,
                            splitorViewType, null);
                }
                adapter.addItems(R.layout.activity_payment_collect_history_month_item,
                        itemViewType,
                        monthItemBinder,
                        yearStatement.getMonthStatis());
                pageIndex++;
            }
            monthListShown = true;
            if (monthListShown && statisticShown || !progressShown && adapter.countItems() > 0) {
                showEmptyState("-1", null);
            }
            //已显示的月份条目少于总数时，还可以加载更多
            hasMore = adapter.countItemsOfType(itemViewType) < yearStatement.getTransNum();
            refreshView.setLoadMoreEnabled(hasMore);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onMonthListLoaded(yearStatement);
                }
            }, 100);
        }
    }


    /**
     * Day row. A tap opens the day screen with the yyyyMMdd day string.
     */
    RecyclerAdapter.ItemBinder dayItemBinder = new RecyclerAdapter.ItemBinder() {
        @Override
        public void bind(ItemViewHolder holder, Object item) {
            final DayStatistic dayStatistic = (DayStatistic)item;
            TextView count = (TextView) holder.findView(R.id.collect_money_history_month_item_count);
            TextView date = (TextView) holder.findView(R.id.collect_money_history_month_item_date);
            TextView amount = (TextView) holder.findView(R.id.collect_money_history_month_item_amount);
            //获取日期
            date.setText(RechargeUtil.formatDate(dayStatistic.getDayTime(), "yyyyMMdd", "MM月dd日"));
            //得到日总收入(元)
            amount.setText(buildAmountText(AmountUtils.convertF2Y(dayStatistic.getDayAmount() + "") + "", "元"));
            //得到日总笔数
            count.setText(buildAmountText(dayStatistic.getDayNum() + "", "笔"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDayHistory(dayStatistic.getDayTime());
                }
            });
        }
    };

    /**
     * Month row. A tap reopens this activity with that month as "date", which gives the per-day
     * view.
     */
    private RecyclerAdapter.ItemBinder monthItemBinder = new RecyclerAdapter.ItemBinder() {
        @Override
        public void bind(ItemViewHolder holder, Object item) {
            final MonthStatistic monthStatistic = (MonthStatistic)item;
            TextView count = (TextView) holder.findView(R.id.collect_money_history_month_item_count);
            TextView date = (TextView) holder.findView(R.id.collect_money_history_month_item_date);
            TextView amount = (TextView) holder.findView(R.id.collect_money_history_month_item_amount);
            //获取月份
            date.setText(RechargeUtil.formatDate(monthStatistic.getMonthTime(), "yyyyMM", "yyyy年MM月"));
            //获取月总金额(元)
            amount.setText(buildAmountText(AmountUtils.convertF2Y(monthStatistic.getMonthAmount() + "") + "", "元"));
            //获取月总笔数
            count.setText(buildAmountText(monthStatistic.getMonthNum() + "", "笔"));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMonthHistory(monthStatistic.getMonthTime());
                }
            });
        }
    };

    final void openMonthHistory(String month) {
        Intent intent = new Intent(this, CollectMoneyHistoryMonthActivity.class);
        intent.putExtra("date", month);
        startActivity(intent);
    }

    private void openDayHistory(String day) {
        Intent intent = new Intent(this, CollectMoneyHistoryDayActivity.class);
        intent.putExtra("date", day);
        startActivity(intent);
    }

    /**
     * Draws the amount at twice the normal size and leaves the unit at normal size. For "12.50"
     * and "元" the span covers indices 0–5, so "元" at index 5 stays small. This relies on the
     * amount being at the start of the combined text.
     */
    private SpannableString buildAmountText(String amount, String unit) {
        SpannableString spannable = new SpannableString(CommonUtils2
                .concatTwo(amount, unit));
        int unitStart = amount.length();
        spannable.setSpan(new RelativeSizeSpan(2), 0, unitStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannable;
    }

}
