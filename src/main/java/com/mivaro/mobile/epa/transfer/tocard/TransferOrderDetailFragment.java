package com.mivaro.mobile.epa.transfer.tocard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.cardpay.deditcard.AbstractTransferFragment;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfer2.TransferRequest;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.dialog.ConfirmSimpleDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;


public class TransferOrderDetailFragment extends AbstractTransferFragment implements View.OnClickListener {
    private static final String PAY_STATUS_WAIT = "00";
    private static final String PAY_STATUS_PAYING = "01";
    private static final String PAY_STATUS_SUCCESS = "02";
    private static final String PAY_STATUS_FAILURE = "03";
    private static final String PAY_STATUS_CLOSE = "99";
    private static final String ERROR_CODE_RETRYABLE = "9191";
    private static final String ERROR_CODE_CLOSED = "5959";

    String orderNo;
    private String payTime;
    private String payAmount;
    private String refundTime;
    private String transferTime;
    private String payStatus;
    private String noticeTime;
    private String refundFinishTime;
    private String listPayStatus;
    private String redirectPayUrl;
    private String payStatusName = null;
    private String inExpFlag;
    private String extraValue;
    private String payVersion;
    private String errorMsg;
    private boolean fromHistoryList;
    private String payType;

    protected TransferRequest presenter;
    private DetailCallback detailCallback;
    QueryCallback queryCallback;
    private PayResultCallback payResultCallback;

    private class DetailCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object object) {
            ApiResponse response = (ApiResponse) object;
            if (null == response || null == getActivity() || isDetached() || getActivity().isFinishing()) {
                return;
            }

            final String resCode = response.getResponseCode();
            if ("0000".equals(resCode)) {
                bindOrderDetail(response);
            } else if ("5015".equals(response.getErrorCode())) {
                CommonUtils2.logonIfNeeded(getActivity());
            } else {
                ToastUtil.showMessage(response.getErrorMessage());
            }
        }
    }

    class QueryCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object object) {
            ApiResponse response = (ApiResponse) object;
            if (null == response || null == getActivity() || isDetached() || getActivity().isFinishing()) {
                return;
            }
            handleQueryResponse(response);
        }
    }

    private void handleQueryResponse(ApiResponse response) {
        if ("0000".equals(response.getResponseCode())) {
            JSONObject body = response.getJSONObjectData();
            if (null != body) {
                orderNo = body.optString("orderNo");
                redirectPayUrl = body.optString("redirectPayUrl");
                ProgressDialogManager.getInstance().showProgress(getActivity());
                presenter.queryOrderDetail(orderNo);
            }
        } else {
            ToastUtil.showMessage(response.getResponseMsg());
        }
    }

    private class PayResultCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object object) {
            ApiResponse response = (ApiResponse) object;
            if (null == response || null == getActivity() || isDetached() || getActivity().isFinishing()) {
                return;
            }

            if ("".equals(response.getIsSuccess()) || isPayClosed(response) || isRetryableError(response)) {
                if (isPayClosed(response)) {
                    showNoticeDialog(response.getResponseMsg());
                } else if (isRetryableError(response)) {
                    showRetryDialog(response);
                } else {
                    ToastUtil.showMessage(response.getErrorMessage());
                }
            } else if (!"".equals(response.getIsSuccess())) {
                ToastUtil.showMessage("");
            } else {
                showOrderInfo(response);
            }
        }
    }

    private void showRetryDialog(ApiResponse response) {
        ConfirmSimpleDialog.setContentAndHideCancel(response.getResponseMsg(), false);
        ConfirmSimpleDialog.contentGravity = Gravity.CENTER;
        ConfirmSimpleDialog.setConfirmListener(new RetryClickListener(TransferOrderDetailFragment.this));
        ConfirmSimpleDialog.setCancelListener(new CancelClickListener(TransferOrderDetailFragment.this));
        ConfirmSimpleDialog.show(TransferOrderDetailFragment.this.getChildFragmentManager());
    }

    private boolean isRetryableError(ApiResponse response) {
        return ERROR_CODE_RETRYABLE.equals(response.getResponseCode());
    }

    private boolean isPayClosed(ApiResponse response) {
        return ERROR_CODE_CLOSED.equals(response.getResponseCode());
    }


    final void openBillDetailPage(String orderNo) {
        String key = "bill";
        HashMap<String, String> params = text.CommonUtils2.newParamMap("subkey", "detail", "acqid", "");
        params.put("merorderno", orderNo);
        StringBuilder builder = new StringBuilder();
        builder.append("com.example.jr://router.example?key=").append(key);
        for (String sKey : params.keySet()) {
            text.CommonUtils2.appendParam(builder, "", sKey, "", params.get(sKey));
        }

        PageRouterProxy.getInstance().gotoPageRouter(getActivity(), builder.toString(), null);
    }

    private void showNoticeDialog(String message) {
        ConfirmSimpleDialog.setContentAndHideCancel(message, true);
        ConfirmSimpleDialog.contentGravity = Gravity.CENTER;
        ConfirmSimpleDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmSimpleDialog.dismissAndReset();
                finishWithResult();
            }
        });
        ConfirmSimpleDialog.show(TransferOrderDetailFragment.this.getChildFragmentManager());
    }

    protected void bindOrderDetail(ApiResponse response) {
        JSONObject jsonObjData = response
                .getJSONObjectData();
        try {
            JSONObject orderInfo = jsonObjData.getJSONObject("responseData");
            String bankUrl = orderInfo.optString("bankUrl");
            EPApp.instance.getImageLoader().displayImage(bankUrl, iconView,
                    R.drawable.transfer_manager_bill_detail_bandcard_new);

            orderInfo.toString();
            orderNo = orderInfo.getString("orderNo");
            payAmount = orderInfo.optString("payAmount");
            if ("".equalsIgnoreCase(inExpFlag)) {
                amountView.setText("-" + payAmount);
            } else {
                amountView.setText("+" + payAmount);
            }

            payStatus = orderInfo.getString("payStatus");
            if (orderInfo.has("payVersion")) {
                payVersion = orderInfo.getString("payVersion");
            } else {
                payVersion = "1";
            }
            if (orderInfo.has("errorMsg")) {
                errorMsg = orderInfo.getString("errorMsg");
            } else {
                errorMsg = "";
            }

            noticeTime = orderInfo.optString("noticeTime");
            payTime = orderInfo.optString("payTime");
            transferTime = orderInfo.optString("transferTime");
            refundTime = orderInfo.optString("refundTime");

            String payTypeSignCode = orderInfo.optString("payTypeSignCode");

            refundFinishTime = orderInfo.optString("refundFinishTime");
            if (PAY_STATUS_WAIT.equals(payStatus)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_success));
            }
            if (PAY_STATUS_PAYING.equals(payStatus)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_color));
            }

            if (TextUtils.isEmpty(payStatusName)) {
                payStatusName = CommonUtils2.getTransferStatusText(payStatus);
                if (PAY_STATUS_FAILURE.equals(payStatus)) {
                    String sysStatus = orderInfo.optString("systemStatus");
                    payStatusName = CommonUtils2.getRefundStatusText(sysStatus);
                }
            }

            //退款中
            if (PAY_STATUS_FAILURE.equals(payStatus)) {
                String sysStatus = orderInfo.optString("systemStatus");
                if (CommonUtils2.isRefundPending(sysStatus)) {
                    statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_color));
                }
            }
            if (!TextUtils.isEmpty(payStatusName)) {
                statusView.setText(payStatusName);
            }

            fillOrderInfoViews(orderInfo);
            updateStatusUi(payStatus, orderInfo);

            if (!TextUtils.isEmpty(redirectPayUrl)) {
                loadAndRefresh(redirectPayUrl);
            }
        } catch (JSONException e) {
        }
    }

    protected void showOrderInfo(ApiResponse response) {
        try {
            JSONObject orderInfoResponse = response
                    .getJSONObjectData().getJSONObject("response");
            String wapUrl = orderInfoResponse.getString("orderInfo");
            loadAndRefresh(wapUrl);
        } catch (JSONException e) {
        }
    }

    @Override
    protected void initObserver() {
        presenter = new TransferRequest();
        detailCallback = new DetailCallback();
        payResultCallback = new PayResultCallback();
        presenter.setDetailCallback(detailCallback);
        presenter.setPayCallback(payResultCallback);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        LinearLayout refundLayout = (LinearLayout) contentView.findViewById(R.id.credit_refund_layout);
        TextView feeTime = (TextView) contentView.findViewById(R.id.fee_refund_time_tv);
        TextView feeRemark = (TextView) contentView.findViewById(R.id.fee_refund_remark_tv);
        TextView feeAmt = (TextView) contentView.findViewById(R.id.fee_refund_fee_tv);
        TextView feeOriOrder = (TextView) contentView.findViewById(R.id.fee_refund_ori_order_tv);
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(),
                CommonUtils2.getAppStringById(R.string.transfer_histroy_order_info));
        super.onResume();
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        orderNo = bundle.getString("orderNo");
        payStatus = bundle.getString("payStatus");
        String payerUserNo = bundle.getString("payerUserNo", "");
        inExpFlag = bundle.getString("inExpFlag", "");
        if (null != bundle.getString("payStatusName")) {
            payStatusName = bundle.getString("payStatusName");
            int statusColor = bundle.getInt("statusColor");
            listPayStatus = getArguments().getString("listPayStatus");
            fromHistoryList = getArguments().getBoolean("isFromHistoryList", false);
            payAmount = getArguments().getString("payAmount");
            helpUrl = bundle.getString("helpUrl");
        }

        extraValue = getArguments().getString("");

        ProgressDialogManager.getInstance().showProgress(getActivity());
        presenter.queryOrderDetail(orderNo);
    }

    @Override
    protected void payNow() {
        ProgressDialogManager.getInstance().showProgress(getActivity());
        presenter.payTwice(orderNo);
    }

    protected void openStatusPage() {
        Fragment resultFragment = new TransferToCardResultFragment();
        Bundle bundle = getArguments();
        bundle.putString("orderType", payStatus);
        if (PAY_STATUS_PAYING.equals(payStatus)) {
            bundle.putString("firstTime", payTime);
            bundle.putString("secondTime", payTime);
            if (!TextUtils.isEmpty(noticeTime)) {
                noticeTime = CommonUtils2.insertLineBreak(noticeTime);
                bundle.putString("thirdTime", noticeTime);
            } else {
                bundle.putString("thirdTime", "等待银行处理");
            }
        } else if (PAY_STATUS_SUCCESS.equals(payStatus)) {
            bundle.putString("firstTime", payTime);
            bundle.putString("secondTime", payTime);
            bundle.putString("thirdTime", transferTime);
        } else {
            bundle.putString("firstTime", refundTime);
            bundle.putString("secondTime", refundTime);
            bundle.putString("thirdTime", refundFinishTime);

        }
        resultFragment.setArguments(bundle);
        replaceChildFragment(resultFragment, TransferOrderStatusFragment.TAG, false);
    }

    private void fillOrderInfoViews(JSONObject body) throws JSONException {
        detailContainer.removeAllViews();
        handleTransferProductCheck(body);

        if (!errorMsg.equals("")) {
            detailContainer.addView(createItemView(R.string.pcc_order_info_failure, errorMsg));
        }

        String cardNo = CommonUtils2.getJsonStringQuietly(body, "cardNo");
        String transferProduct = CommonUtils2.getJsonStringQuietly(body, "transferProduct");
        if ("02".equals(transferProduct)) {
            String cardHoldName = CommonUtils2.getJsonStringQuietly(body, "cardHoldName");
            String phoneNumber = CommonUtils2.getJsonStringQuietly(body, "noticePhone");
            String tansAccInfo = cardHoldName + " " + phoneNumber;
            detailContainer.addView(createItemView(R.string.transfer_account_to_account, tansAccInfo));
        } else if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 4) {
            String cardNoTail = cardNo.substring(cardNo.length() - 4, cardNo.length());
            String bankName = CommonUtils2.getJsonStringQuietly(body, "bankName");
            String cardHoldName = CommonUtils2.getJsonStringQuietly(body, "cardHoldName");
            String tansAccInfo = bankName + "" + cardNoTail + "  " + cardHoldName;
            detailContainer.addView(createItemView(R.string.transfer_account_to_account, tansAccInfo));
        }


        String payAmount = body.optString("transferAmount");
        detailContainer
                .addView(createItemView(R.string.transfer_account_order_amount, payAmount));
        double transferFee = body.optDouble("transferFee", 0.0);
        if (0 != transferFee) {
            detailContainer.addView(createItemView(R.string.transfer_account_to_account_rechage,
                    body.getString("transferFee")));
        }

        String jsonStringQuietly = CommonUtils2.getJsonStringQuietly(body, "noticeTxt");
        if (!TextUtils.isEmpty(jsonStringQuietly)) {
            detailContainer.addView(createItemView(R.string.transfer_account_transfer_note, jsonStringQuietly));
        }

        detailContainer.addView(createItemView(R.string.transfer_account_order_time,
                body.getString("createTime")));

        payType = CommonUtils2.getJsonStringQuietly(body, "payType");
        detailContainer.addView(createItemView(R.string.transfer_account_order_no,
                body.getString("orderNo")));
        detailContainer.addView(createItemView(R.string.transfer_account_to_bankcard_order_pay_type, payType));
    }


    private void updateStatusUi(String payStatus, JSONObject body) {
        if (PAY_STATUS_WAIT.equals(this.payStatus)) {
            if (fromHistoryList) {
                if (payVersion.equals("2")) {
                    secondPayLayout.setVisibility(View.VISIBLE);
                    CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "secondpay", null, null, null,
                            null, null);
                }
            } else {
                if (PAY_STATUS_PAYING.equals(listPayStatus) && payVersion.equals("2")) {
                    secondPayLayout.setVisibility(View.VISIBLE);
                    CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "secondpay", null, null, null, null, null);
                }
            }
        } else {
            secondPayLayout.setVisibility(View.GONE);
        }

        switch (payStatus) {
            case PAY_STATUS_WAIT:
                statusView.setText(payStatusName);
                break;
            case PAY_STATUS_PAYING:
            case PAY_STATUS_SUCCESS:
                statusView.setText(payStatusName);
                openStatusPage();
                break;
            case PAY_STATUS_FAILURE:
                statusView.setText(payStatusName);
                openStatusPage();
                break;
            case PAY_STATUS_CLOSE:
                statusView.setText(payStatusName);
                break;
        }
    }

    public void handleTransferProductCheck(JSONObject body) {
        if (body.has("transferProduct")) {
            String transferProduct = CommonUtils2.getJsonStringQuietly(body, "transferProduct");
            if (transferProduct.equals("02")) {
                setTitleText("");
            }
        }
    }
}
