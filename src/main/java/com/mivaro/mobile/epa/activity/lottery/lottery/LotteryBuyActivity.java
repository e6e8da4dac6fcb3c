package com.mivaro.mobile.epa.activity.lottery.lottery;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.RootActivity;
import com.mivaro.mobile.epa.model.lottery.LotteryTicket;
import com.mivaro.mobile.epa.view.LoadingView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 确认支付
 */
public class LotteryBuyActivity extends RootActivity {

    /**
     * 余额
     */
    TextView balanceText;
    /**
     * 付款金额
     */
    private TextView paymentText;
    /**
     * 订单详情
     */
    private TextView orderDetailText;
    /**
     * 支付密码
     */
    EditText passwordEdit;
    /**
     * 确认支付按钮
     */
    private Button payButton;
    /**
     * 购彩金额
     */
    BigDecimal amount;
    /**
     * 账户余额
     */
    BigDecimal balance;
    /**
     * 彩票票种
     */
    LotteryTicket ticket;
    /**
     * 代购 or 追号
     */
    String chaseType;
    /**
     * 页面布局
     */
    LoadingView loadingLayout;
    /**
     * 投注参数
     */
    Bundle extras;

    /**
     * 数据查询异步任务
     */
    private QueryTask queryTask;

    /**
     * 支付异步任务
     */
    PayTask payTask;

    /**
     * 支付对话框
     */
    ProgressDialog loadingDialog;

    /**
     * 页面监听
     */
    private View.OnClickListener onClickListener = new PayClickListener(this);

    /**
     * 初始化视图
     */
    private void initViews() {
        ((TextView) this.findViewById(R.id.tv_title_bar_title)).setText(R.string.buy_title);
        // The LoadingView wraps the layout with this id, so this must run after setContentView.
        loadingLayout = new LoadingView(this, R.id.lottery_buy_layout);
        this.payButton = (Button) this.findViewById(R.id.lottery_yfb_pay_button);
        this.payButton.setOnClickListener(this.onClickListener);
        this.passwordEdit = (EditText) this.findViewById(R.id.lottery_yfb_password);
        this.orderDetailText = (TextView) this.findViewById(R.id.lottery_order_detail);
        this.balanceText = (TextView) this.findViewById(R.id.lottery_balance);
        this.paymentText = (TextView) this.findViewById(R.id.lottery_payment);

        extras = getIntent().getExtras();
        if (extras != null) {
            // Missing keys read as 0, so a missing "chases" value counts as a single purchase
            // (10).
            int money = extras.getInt("money");
            String str = String.valueOf(money);
            ticket = (LotteryTicket) extras.getSerializable("lotteryTicket");
            // Throws if "lotteryTicket" is absent while other extras are present.
            String ticketName = ticket.getName();
            String ticketPeriod = ticket.getPeriod();

            //判断是追号还是代购
            int chases = extras.getInt("chases");
            String suffix = null;
            // More than one period is a chase order, type "11"; otherwise it is a one-time
            // purchase, type "10".
            if (chases > 1) {
                suffix = "-追号";
                chaseType = "11";
            } else {
                suffix = "-代购";
                chaseType = "10";
            }
            this.orderDetailText.setText("彩票-" + ticketName + "-" + ticketPeriod + suffix);//显示彩票类型

            // The amount is an int formatted to two decimals with grouping commas removed; for
            // example 1234 shows as 1234.00.
            String strAmount = new DecimalFormat("###,###,##0.00").format(Float.parseFloat(str)).replace(",", "").trim();
            this.paymentText.setText("￥" + strAmount);//显示付款金额
            // amount stays null when there are no extras.
            this.amount = new BigDecimal(str.replace(",", "").trim());
        }
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setMessage(getText(R.string.loading));
        this.loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by the user, so it stays up until code closes it.
        this.loadingDialog.setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lottery_buy);
        this.initViews();
        this.queryTask = new QueryTask(this);
        // Runs after initViews so that the task can use the views and amount set there.
        this.queryTask.execute();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.queryTask == null) {
            this.queryTask = new QueryTask(this);
            this.queryTask.execute();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both tasks are cancelled on stop, so results arriving after the screen leaves are not
        // applied.
        if (this.queryTask != null && this.queryTask.cancel(true)) {
            this.queryTask = null;
        }
        if (this.payTask != null) {
            this.payTask.cancel(true);
        }
    }
}
