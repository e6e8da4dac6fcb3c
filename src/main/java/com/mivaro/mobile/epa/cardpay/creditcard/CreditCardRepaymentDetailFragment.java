package com.mivaro.mobile.epa.cardpay.creditcard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.cardpay.creditcard.order.RepayOrderDetail;
import com.mivaro.mobile.epa.cardpay.creditcard.request.RepayOrderDetailRequest;
import com.mivaro.mobile.epa.cardpay.creditcard.request.SecondPayRequest;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.mybills.BaseBillFragment;
import com.mivaro.mobile.epa.utils.EpaUtils;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.dialog.CrossProgressDialog;

import org.json.JSONObject;

import uikit.base.view.util.UiHelper;

/**
 * Description：还信用卡交易详情
 */
public class CreditCardRepaymentDetailFragment extends BaseBillFragment {

    private RepayOrderDetailRequest payController;
    private String inExpFlag = "EX";
    private OrderQueryObserver orderQueryObserver;
    private RepayOrderDetail orderDetail;
    private SecondPayRequest refundController;
    private RefundStatusObserver refundStatusObserver;
    private String payType;
    private String listPayStatus;//交易历史的交易状态
    private String orderState;
    private String merOrderNo;
    String payStatusName;
    private boolean isFromHistoryList;
    String payAmount;
    String orderNo;

    /**
     * Reads arguments, then starts the detail query behind a spinner. Views are filled only in
     * showView once the reply arrives. Without arguments, orderNo and merOrderNo are sent as null.
     */
    @Override
    protected void initData() {
        payController = new RepayOrderDetailRequest();
        orderQueryObserver = new OrderQueryObserver();
        payController.setUpdateCallback(orderQueryObserver);
        refundController = new SecondPayRequest();
        refundStatusObserver = new RefundStatusObserver();
        refundController.setUpdateCallback(refundStatusObserver);
        if (getArguments() != null) {
            payStatusName = getArguments().getString("payStatusName");
            getArguments().getInt("statusColor");
            listPayStatus = getArguments().getString("listPayStatus");
            isFromHistoryList = getArguments().getBoolean("isFromHistoryList", false);
            payType = getArguments().getString("payType");
            helpUrl = getArguments().getString("helpUrl");
            //"EX": 出账（-）
            inExpFlag = getArguments().getString("inExpFlag", "EX");
            orderNo = getArguments().getString("orderNo");
            merOrderNo = getArguments().getString("merOrderNo");
        }
        // The spinner is dismissed in OrderQueryObserver.
        CrossProgressDialog.show(getFragmentManager());
        payController.requestOrderDetail(orderNo, merOrderNo);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setHeadTitle(R.string.pcc_card_repayment_history_detail);
        LinearLayout creditRefundLayout = (LinearLayout) view.findViewById(R.id.credit_refund_layout);
        TextView feeRefundTimeTv = (TextView) view.findViewById(R.id.fee_refund_time_tv);
        TextView feeRefundRemarkTv = (TextView) view.findViewById(R.id.fee_refund_remark_tv);
        TextView feeRefundFeeTv = (TextView) view.findViewById(R.id.fee_refund_fee_tv);
        TextView feeRefundOriOrderTv = (TextView) view.findViewById(R.id.fee_refund_ori_order_tv);

        // The button is reachable only after showView has made secondPayLayout visible, so
        // orderDetail is set by then. RefundStatusObserver closes the spinner.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils2.trackCommonClick("billingdetail", "clickarea", "secondpay", null, null, null, null);
                CrossProgressDialog.show(getFragmentManager());
                refundController.requestSecondPay(orderDetail.getOrderNo(), refundResponseListener);
            }
        });
    }

    /**
     * A null reply shows a network toast and stops there; other replies always reach
     * RefundStatusObserver.
     */
    Response.Listener<ApiResponse> refundResponseListener = new Response.Listener<ApiResponse>() {
        @Override
        public void onResponse(ApiResponse response) {
            if (response == null) {
                UiHelper.showToast(EPApp.instance, R.string.network_not_normal);
                return;
            }
            if (refundStatusObserver != null) {
                try {
                    // When handleOverLimitResponse returns true, the data is replaced by
                    // responseData.orderInfo as a string. RefundStatusObserver reads that string
                    // as payment params. A parse failure is swallowed and the reply goes on
                    // unchanged.
                    if (EpaUtils.handleOverLimitResponse(response, getActivity())) {
                        JSONObject jsonObject = response.getJSONObjectData();
                        if (jsonObject.has("responseData")) {
                            JSONObject dataObject = jsonObject.optJSONObject("responseData");
                            if (dataObject.has("orderInfo")) {
                                response.setData(dataObject.getString("orderInfo"));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                refundStatusObserver.onUpdate(response);
            }
        }
    };

    /**
     * Needs orderDetail to be set. Rows are rebuilt from scratch on each call, so a re-query does
     * not duplicate them.
     */
    private void showView() {
        EPApp.instance.getImageLoader().loadImage(orderDetail.getBankUrl(), iconView, R.drawable.my_bill_detail_all_new);
        titleView.setText(orderDetail.getBankName());
        // A passed-in amount wins. It is cleared to "" before a re-query so the server amount is
        // used.
        if (TextUtils.isEmpty(payAmount)) {
            payAmount = orderDetail.getPayAmount();
        }
        if ("EX".equalsIgnoreCase(inExpFlag)) {
            UiHelper.setTextFromBuilder(UiHelper.newBuilderString("-"), payAmount, amountView);
        } else {
            UiHelper.setTextFromBuilder(UiHelper.newBuilderString("+"), payAmount, amountView);
        }


        detailContainer.removeAllViews();
        String errorCause = orderDetail.getErrorMsg();
        // getErrorMsg() must not be null here; an empty message adds no failure row.
        if (!errorCause.equals("")) {
            detailContainer.addView(createItemView(R.string.pcc_order_info_failure, errorCause));
        }
        // Shows the last four card digits, e.g. "6222001234" gives "1234". The card number needs
        // at least four characters.
        detailContainer.addView(createItemView(R.string.credit_card_repay_to, orderDetail.getBankName() + "  " + CommonUtils2.getAppStringById(R.string.trail_number) + orderDetail.getCardNo().substring(orderDetail.getCardNo().length() - 4) + "  " + orderDetail.getCardHolderName()));
        //还款金额
        detailContainer.addView(createTextRow("还款金额", orderDetail.getRepayAmount()));
        // The fee row is hidden only for the exact string "0.00"; "0" or "0.0" still shows it.
        if (!"0.00".equals(orderDetail.getRepayFee())) {
            detailContainer.addView(createItemView(R.string.my_bill_detail_fee, CommonUtils2.formatAmountWithCommas(orderDetail.getRepayFee())));
        }
        detailContainer.addView(createItemView(R.string.payment_credit_order_info_time, orderDetail.getCreatedTime()));
        orderState = orderDetail.getOrderUserStatus();
        // The server pay type replaces the argument only when non-empty.
        if (!TextUtils.isEmpty(orderDetail.getPayType())) payType = orderDetail.getPayType();
        detailContainer.addView(createItemView(R.string.payment_credit_order_info, orderDetail.getOrderNo()));
        detailContainer.addView(createItemView(R.string.payment_credit_order_info_payway, payType));

        // "01", "02" and "03" show the progress fragment. "00" hides progress. Every state except
        // "00" hides second pay.
        if ("00".equals(orderState)) {
            statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_success));
            statusView.setText(orderDetail.getOrderUserStatusCN());
            progressLayout.setVisibility(View.GONE);
            // Second pay needs payVersion "2". Outside the history list it also needs
            // listPayStatus "01".
            if (isFromHistoryList) {
                if ("2".equals(orderDetail.getPayVersion())) {
                    secondPayLayout.setVisibility(View.VISIBLE);
                    CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "secondpay", null, null, null, null, null);
                }
            } else {
                if ("01".equals(listPayStatus)) {
                    if ("2".equals(orderDetail.getPayVersion())) {
                        secondPayLayout.setVisibility(View.VISIBLE);
                        CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "secondpay", null, null, null, null, null);
                    }
                }
            }
        } else if ("01".equals(orderState)) {
            statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_color));
            statusView.setText(orderDetail.getOrderUserStatusCN());
            showOrderProgress();
            secondPayLayout.setVisibility(View.GONE);
        }else if ("02".equals(orderState )) {
            statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
            statusView.setText(orderDetail.getOrderUserStatusCN());
            showOrderProgress();
            secondPayLayout.setVisibility(View.GONE);
        } else if ("03".equals(orderState)) {
            // For "03" the colour depends on whether the system status is refund-pending.
            if (CommonUtils2.isRefundPending(orderDetail.getSystemStatus())) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_color));
            } else {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
            }
            statusView.setText(orderDetail.getOrderUserStatusCN());
            secondPayLayout.setVisibility(View.GONE);
            showOrderProgress();
        } else {
            statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
            statusView.setText(orderDetail.getOrderUserStatusCN());
            secondPayLayout.setVisibility(View.GONE);
        }
        // A non-empty passed-in status name overrides the server text. It is cleared before a
        // re-query so the server text shows.
        if (!TextUtils.isEmpty(payStatusName)) {
            statusView.setText(payStatusName);
        }
    }

    /**
     * Reply to the order detail query.
     */
    private class OrderQueryObserver implements UpdateCallback {

        @Override
        public void onUpdate(Object data) {
            ApiResponse response = (ApiResponse) data;
            CrossProgressDialog.dismissProgress();
            // The spinner is dismissed before this check, so it never stays up once the fragment
            // is gone.
            if (getActivity() == null || isDetached() || getActivity().isFinishing()) {
                return;
            }

            response.getJSONObjectData().toString();
            // On "T", the server order number replaces the passed one, and later re-queries use
            // it.
            if ("T".equals(response.getIsSuccess())) {
                orderDetail = (RepayOrderDetail) response.getData();
                orderNo = orderDetail.getOrderNo();
                showView();
            } else {
                ToastUtil.showMessage(response.getErrorMessage());
            }
        }

    }

    /**
     * Starts payment with the server params. When the callback fires, the host is finished with
     * result 100 unless the activity or fragment is no longer valid.
     */
    final void verifyThenFinish(String params) {
        PaymentLauncher.payWithFragment(params, new com.mivaro.mobile.epa.utils.cashier.UpdateCallback() {
            @Override
            public void onUpdata() {
                if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CreditCardRepaymentDetailFragment.this))
                    return;
                getActivity().setResult(100);
                getActivity().finish();
            }
        }, null, getActivity(), this);
    }

    /**
     * Reply to the second-pay request; it always closes the spinner first.
     */
    private class RefundStatusObserver implements UpdateCallback<ApiResponse> {

        @Override
        public void onUpdate(ApiResponse response) {
            CrossProgressDialog.dismissProgress();
            if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
                return;
            }
            if (response == null) {
                return;
            }

            if ("T".equals(response.getIsSuccess())) {
                String params = (String) response.getData();
                verifyThenFinish(params);
            } else if ("CR_0198".equals(response.getErrorCode())) {
                CustomAlertDialog.showNoTitleTwoBtn(getActivity().getFragmentManager(),
                        "订单手续费已变更，请确认是否需要继续还款",
                        "不需要",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clearing both lets showView take the amount and status from the
                                // fresh detail.
                                payAmount = "";
                                payStatusName = "";
                                requestOrderQuery();
                            }
                        },
                        "需要",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrossProgressDialog.show(getFragmentManager());
                                refundController.requestChangeRenewOrder(((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo(),
                                        orderDetail.getOrderNo(), new RepayOrderListener(CreditCardRepaymentDetailFragment.this));
                            }
                        },
                        false);
            } else {
                // Any other failure resets the passed-in values and reloads the detail.
                payAmount = "";
                payStatusName = "";
                requestOrderQuery();
            }
        }

    }

    /**
     * Uses orderNo, which may have been replaced by the server's value after the first reply.
     */
    final void requestOrderQuery() {
        CrossProgressDialog.show(getFragmentManager());
        payController.requestOrderDetail(orderNo, merOrderNo);
    }

    /**
     * Called only for states "01", "02" and "03". orderType carries the state to
     * CreditCardRefundBill.
     */
    void showOrderProgress() {
        Fragment fragment = new CreditCardRefundBill();
        Bundle bundle = new Bundle();
        bundle.putString("orderType", orderState);
        // For "01" and "02", the first two times are both the pay success time. For "01", a line
        // break is inserted into the third time.
        if ("01".equals(orderState)) {
            bundle.putString("firstTime", orderDetail.getPaySuccessTime());
            bundle.putString("secondTime", orderDetail.getPaySuccessTime());
            bundle.putString("thirdTime", CommonUtils2.insertLineBreak(orderDetail.getCostTime()));
        } else if ("02".equals(orderState)) {
            bundle.putString("firstTime", orderDetail.getPaySuccessTime());
            bundle.putString("secondTime", orderDetail.getPaySuccessTime());
            bundle.putString("thirdTime", orderDetail.getRepaySuccessTime());
        } else {
            //退款时间
            if (TextUtils.isEmpty(orderDetail.getRefundFinishTime())) {
                bundle.putString("firstTime", orderDetail.getRefundTime());
                bundle.putString("secondTime", orderDetail.getRefundTime());
            } else {
                bundle.putString("firstTime", orderDetail.getRefundTime());
                bundle.putString("secondTime", orderDetail.getRefundTime());
                bundle.putString("thirdTime", orderDetail.getRefundFinishTime());
            }
        }
        fragment.setArguments(bundle);
        replaceChildFragment(fragment, CreditCardRefundBill.class.getSimpleName(), false);
    }
}
