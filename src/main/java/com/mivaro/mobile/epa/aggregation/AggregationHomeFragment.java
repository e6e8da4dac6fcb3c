package com.mivaro.mobile.epa.aggregation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.MyAccountMainActivity;
import com.mivaro.mobile.epa.aggregation.callback.ConfirmListener;
import com.mivaro.mobile.epa.aggregation.callback.MerchantQueryListener;
import com.mivaro.mobile.epa.aggregation.receipt.FilteredDayDetailFetcher;
import com.mivaro.mobile.epa.aggregation.receipt.QrCodeFetcher;
import com.mivaro.mobile.epa.aggregation.response.PaymentSummaryResponse;
import com.mivaro.mobile.epa.collectmoney.utils.CollectMoneyPrefs;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.dialog.ConfirmDialog;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.ui.view.SimplePullToRefreshScrollView;

public class AggregationHomeFragment extends BaseFragment implements View.OnClickListener, ConfirmListener, MerchantQueryListener {

    private TextView amountText;
    private TextView transactionCountText;
    private LinearLayout accountBookLayout;
    private LinearLayout withdrawLayout;
    private LinearLayout myCodeLayout;
    private LinearLayout receiptLayout;
    private TextView todayAccountText;
    private LinearLayout todayAccountLayout;
    private ImageView remindSwitch;
    private FilteredDayDetailFetcher presenter;
    private QrCodeFetcher qrPresenter;
    private SimplePullToRefreshScrollView refreshView;
    private boolean remindOn = true;
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9999:// 刷新完成
                    refreshView.resetState();
                    break;
            }
        }
    };

    private SimplePullToRefreshScrollView.OnRefreshListener refreshListener = new SimplePullToRefreshScrollView.OnRefreshListener() {
        @Override
        public void onRefresh() {
            presenter.fetchFilteredDayDetail("", "", "");
        }
    };

    private void openHistory(String type) {
        Intent intent = null;
        if (type.equals("ALL")) {
            intent = new Intent(getActivity(), AggregationHistoryMonthActivity.class);
        } else if (type.equals("TODAY")) {
            intent = new Intent(getActivity(), AggregationHistoryDayActivity.class);
        }
        startActivity(intent);
    }

    private boolean isBlank(String source) {
        return source == null || source.trim().length() == 0;
    }

    @Override
    public void onFailure(String errorCode, String errorMessage) {
        if (errorCode.equals("0")) {
            presenter.fetchFilteredDayDetail("", "", "");
        } else if (errorCode.equals("1")) {
            ConfirmDialog.setConfirmListener(new HomeBackClickListener(this));
            ConfirmDialog.setContentAndButtonText("", "请拨打12345，申请开通商家收款服务");
            ConfirmDialog.show(getFragmentManager());
        } else {// 其他失败信息
            ToastUtil.showMessage(errorMessage);
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.aggregation_home_accountBook_layout) {// 流水账本
            CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getAppStringById(R.string.statistics_aggregation_home_all_transact));
            openHistory("ALL");
        } else if (id == R.id.aggregation_home_withdraw_layout) {// 提现
            CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getAppStringById(R.string.statistics_aggregation_home_withdraw));
            startActivity(new Intent(getActivity(), MyAccountMainActivity.class));
        } else if (id == R.id.aggregation_my_code_layout) {// 我的二维码
            CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getAppStringById(R.string.statistics_aggregation_home_qrcode));
            startActivity(new Intent(getActivity(), AggregationCodeActivity.class));
        } else if (id == R.id.aggregation_today_to_the_aacount_layout) {// 今日入账
            CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getAppStringById(R.string.statistics_aggregation_home_today_account));
        } else if (id == R.id.aggregation_today_to_the_aacount_receipt_layout) {// 回执
            CustomStatisticsProxy.setCustomEventOnClick("clickno", CommonUtils2.getAppStringById(R.string.statistics_aggregation_home_today_receipt));
            openHistory("TODAY");
        } else if (id == R.id.voice_remind_switch_img) {// 收款语音提醒
            remindOn = !remindOn;
            if (remindOn) {
                remindSwitch.setBackgroundResource(R.drawable.on);
            } else {
                remindSwitch.setBackgroundResource(R.drawable.off);
            }
            CollectMoneyPrefs.getInstance().putValue("aggregation_is_remind", Boolean.valueOf(remindOn));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_aggregation_home, container, false);
        amountText = (TextView) v.findViewById(R.id.aggregation_home_amount_textview);
        transactionCountText = (TextView) v.findViewById(R.id.aggregation_home_transactionNumber_textview);
        accountBookLayout = (LinearLayout) v.findViewById(R.id.aggregation_home_accountBook_layout);
        withdrawLayout = (LinearLayout) v.findViewById(R.id.aggregation_home_withdraw_layout);
        myCodeLayout = (LinearLayout) v.findViewById(R.id.aggregation_my_code_layout);
        todayAccountText = (TextView) v.findViewById(R.id.aggregation_today_to_the_aacount_textview);
        TextView accountInfoText = (TextView) v.findViewById(R.id.aggregation_account_info_textview);
        remindSwitch = (ImageView) v.findViewById(R.id.voice_remind_switch_img);
        todayAccountLayout = (LinearLayout) v.findViewById(R.id.aggregation_today_to_the_aacount_layout);
        receiptLayout = (LinearLayout) v.findViewById(R.id.aggregation_today_to_the_aacount_receipt_layout);

        accountBookLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        myCodeLayout.setOnClickListener(this);
        remindSwitch.setOnClickListener(this);
        todayAccountLayout.setOnClickListener(this);
        receiptLayout.setOnClickListener(this);

        refreshView = (SimplePullToRefreshScrollView) v.findViewById(R.id.main_layout);
        refreshView.attachHead((LinearLayout) refreshView.findViewById(R.id.scroll_all));
        refreshView.setHeadBackground(R.color.color_3399FF);
        refreshView.setOnRefreshListener(refreshListener);

        presenter = new FilteredDayDetailFetcher(this);
        qrPresenter = new QrCodeFetcher(this);
        remindOn = CollectMoneyPrefs.getInstance().getBooleanValue("aggregation_is_remind", true);
        updateRemindSwitch(remindOn);
        ProgressDialogManager.getInstance().showProgress(getActivity());
        qrPresenter.fetchQrCode();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.cancel();
        qrPresenter.cancelRequest();
    }

    @Override
    public void onSuccess(String errorCode, String errorMessage) {
        ToastUtil.showMessage(errorMessage);
        getActivity().finish();
    }

    @Override
    public void onConfirmFailed(String errorCode, String errorMessage) {
        handler.sendEmptyMessage(9999);
        ToastUtil.showMessage(errorMessage);
    }

    private void updateRemindSwitch(boolean remindOn) {
        if (remindOn) {
            remindSwitch.setBackgroundResource(R.drawable.on);
        } else {
            remindSwitch.setBackgroundResource(R.drawable.off);
        }
    }

    @Override
    public void onConfirmed(PaymentSummaryResponse paymentSummaryResponse) {
        handler.sendEmptyMessage(9999);

        if (!isBlank(paymentSummaryResponse.getTotalAmount())) {
            String yuan = CommonUtils2.fenToYuan(paymentSummaryResponse.getTotalAmount());
            amountText.setText(com.mivaro.mobile.epa.utils.CommonUtils2.formatMoneyWithComma(yuan));
        } else {
            amountText.setText("0.00");
        }
        if (!isBlank(paymentSummaryResponse.getTotalCount())) {
            transactionCountText.setText(paymentSummaryResponse.getTotalCount() + "");
        } else {
            transactionCountText.setText("");
        }
        if (!isBlank(paymentSummaryResponse.getTotalAccountAmount())) {
            text.CommonUtils2.setTextConcat(CommonUtils2.fenToYuan(paymentSummaryResponse.getTotalAccountAmount()), "", todayAccountText);
        } else {
            todayAccountText.setText("");
        }
    }

}
