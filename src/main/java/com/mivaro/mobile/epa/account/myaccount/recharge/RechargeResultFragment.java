package com.mivaro.mobile.epa.account.myaccount.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.raffle.RechargeNetHelper;
import com.mivaro.mobile.epa.raffle.RechargeRaffleResultActivity;
import com.mivaro.mobile.epa.raffle.result.RaffleTicketBean;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;
import text.CommonUtils2;

/**
 * Success screen after a recharge. It can start a raffle-result query for the order and hands
 * result 101 back on leaving.
 */
public class RechargeResultFragment extends BaseFragment implements View.OnClickListener {
    private TextView result;
    private TextView toWinPrize;
    private Button finish;
    private static final String RAFFLE_QUALIFICATIONS_QUERY = "1";
    //抽奖结果查询
    private static final String RAFFLE_RESULT_QUERY = "2";

    /**
     * 充值单号*
     */
    private String payOrderId;
    /**
     * One helper serves both queries, and the listener set last receives the responses, so run
     * swaps in the ticket listener before querying.
     */
    private RechargeNetHelper rechargeNetHelper;
    private TicketQueryListener ticketQueryListener = new TicketQueryListener();
    private AllowRaffleListener allowRaffleListener = new AllowRaffleListener();
    private Handler handler = new Handler();
    private boolean prizeLinkClickable;
    /**
     * Fires 2000 ms after the prize link is tapped. It is removed in onDestroy so it cannot query
     * after the screen is gone.
     */
    Runnable run = new Runnable() {
        @Override
        public void run() {
            rechargeNetHelper.setQueryListener(ticketQueryListener);
            rechargeNetHelper.queryRechargeCoupons(RAFFLE_RESULT_QUERY, payOrderId);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_recharge_result, null);
        initView(layout);
        return layout;
    }

    private void initView(View view) {
        result = (TextView) view.findViewById(R.id.result_info);
        toWinPrize = (TextView) view.findViewById(R.id.to_own_prize);
        finish = (Button) view.findViewById(R.id.recharge_success_btn);
        setHeadTitle(R.string.yfb_charge_success_title);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // "amount" arrives in fen, as RechargeFragment stores it, and is converted back to
            // yuan for display. payOrderId stays null when there are no arguments.
            String amount = com.mivaro.mobile.epa.common.helper.CommonUtils2.fenToYuan(bundle.getString("amount"));
            result.setText(String.format(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.yfb_recharge_success), amount));
            payOrderId = getArguments().getString("payOrderId");
            LogUtils.d("payOrderId==", payOrderId);
        }
        toWinPrize.setOnClickListener(this);
        finish.setOnClickListener(this);
        rechargeNetHelper = new RechargeNetHelper();
        rechargeNetHelper.setQueryListener(allowRaffleListener);
    }

    private void toResultActivity() {
        Intent intent = new Intent(getActivity(), RechargeRaffleResultActivity.class);
        Bundle bundle = CommonUtils2.createSingleBundle("resultCode", "01");
        bundle.putString("payOrderId", payOrderId);
        bundle.putString("tag", "balance");
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 1) {
            // 101 matches what RechargeFragment checks after its request 100, so the recharge
            // screen closes as well.
            getActivity().setResult(101);
            getActivity().finish();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.recharge_success_btn) {
            getActivity().setResult(101);
            getActivity().finish();
        } else if (id == R.id.to_own_prize) {
            // The link stays unclickable until the ticket response re-enables it, which blocks a
            // second delayed query.
            CrossProgressDialog.showProgress(getFragmentManager(), "", false);
            v.setClickable(false);
            handler.postDelayed(run, 2000);
        }
    }

    @Override
    public void onDestroy() {
        // Restores the recharge title that initView replaced with the success title.
        setHeadTitle(R.string.yfb_charge);
        if (rechargeNetHelper != null) {
            rechargeNetHelper.cancelPendingRequests();
        }
        if (handler != null) {
            handler.removeCallbacks(run);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The link is disabled while paused; onResume turns it back on if it was clickable before.
        prizeLinkClickable = toWinPrize.isClickable();
        toWinPrize.setClickable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (prizeLinkClickable) {
            toWinPrize.setClickable(true);
        }
    }

    private class AllowRaffleListener implements UpdateCallback {

        @Override
        public void onUpdate(Object responseValue) {
            ApiResponse result = (ApiResponse) responseValue;
            // Responses that arrive after the screen has gone away are dropped.
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }
            if (null == result) {
                ToastUtil.showMessage(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.server_bussy_please_try_later));
            } else if ("5015".equals(result.getErrorCode())) {
                com.mivaro.mobile.epa.common.helper.CommonUtils2.logonIfNeeded((Context) getActivity());
            } else if (!TextUtils.isEmpty(result.getErrorMessage())) {
                ToastUtil.showMessage(result.getErrorMessage());
            } else {
                // The prize link is shown only when the bean says the deposit activity applies.
                // Any other data type is treated as a server-busy error.
                if (null != result.getData() && result.getData() instanceof RaffleTicketBean) {
                    RaffleTicketBean raffleTicketBean = (RaffleTicketBean) result.getData();
                    if (null != raffleTicketBean && raffleTicketBean.isShowDepositActivity()) {
                        toWinPrize.setVisibility(View.VISIBLE);
                    } else {
                        toWinPrize.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtil.showMessage(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.server_bussy_please_try_later));
                }
            }
        }
    }

    private class TicketQueryListener implements UpdateCallback {

        @Override
        public void onUpdate(Object responseValue) {
            ApiResponse result = (ApiResponse) responseValue;
            // Dismissed before the lifecycle check so the progress dialog never outlives a dropped
            // response.
            CrossProgressDialog.dismissProgress();
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }
            toWinPrize.setClickable(true);
            // A null response or an error message still opens the result page, with result code
            // "01".
            if (null == result) {
                toResultActivity();
            } else if ("5015".equals(result.getErrorCode())) {
                com.mivaro.mobile.epa.common.helper.CommonUtils2.logonIfNeeded((Context) getActivity());
            } else if (!TextUtils.isEmpty(result.getErrorMessage())) {
                toResultActivity();
            } else {
                if (null != result.getData() && result.getData() instanceof RaffleTicketBean) {
                    RaffleTicketBean raffleTicketQueryResult = (RaffleTicketBean) result.getData();
                    String ticketCode = raffleTicketQueryResult.getTicketCode();
                    String ticketMoney = raffleTicketQueryResult.getTicketMoney();
                    // Once a ticket result is in hand the link is disabled again. A missing code
                    // or money opens the page with "02"; with both present it opens with "00".
                    toWinPrize.setClickable(false);
                    if (TextUtils.isEmpty(ticketCode) || TextUtils.isEmpty(ticketMoney)) {
                        Intent intent = new Intent(getActivity(), RechargeRaffleResultActivity.class);
                        Bundle bundle = CommonUtils2.createSingleBundle("resultCode", "02");
                        bundle.putString("payOrderId", payOrderId);
                        bundle.putString("ticketCode", ticketCode);
                        bundle.putString("tag", "balance");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);

                    } else {
                        Intent intent = new Intent(getActivity(), RechargeRaffleResultActivity.class);
                        Bundle bundle = CommonUtils2.createSingleBundle("resultCode", "00");
                        bundle.putString("payOrderId", payOrderId);
                        bundle.putString("ticketCode", ticketCode);
                        bundle.putString("ticketMoney", ticketMoney);
                        bundle.putString("tag", "balance");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 100);
                    }
                } else {
                    toResultActivity();
                }
            }
        }
    }


}
