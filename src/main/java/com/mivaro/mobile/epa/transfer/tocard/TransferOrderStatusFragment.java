package com.mivaro.mobile.epa.transfer.tocard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.cardpay.deditcard.AbstractTransferFragment;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfer2.TransferRequest;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;
import com.mivaro.mobile.epa.utils.EpaUtils;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Desc:转账状态结果页
 */
public class TransferOrderStatusFragment extends AbstractTransferFragment implements View.OnClickListener {
    public static final String TAG = TransferOrderStatusFragment.class.getSimpleName();
    private static final String PAY_STATUS_WAIT = "00";
    private String orderNo;
    private String payStatus;
    private String orderId;
    private String payStatusName;
    private String noticeTime;
    private String payTime;
    private String transferTime;
    private String transferErrorMsg;
    private String createTime;
    protected TransferRequest presenter;
    private StatusCallback statusCallback;
    private InfoCallback infoCallback;

    private class StatusCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object object) {
            ApiResponse response = (ApiResponse) object;
            if (null == response || null == getActivity() || isDetached() || getActivity().isFinishing()) {
                return;
            }

            final String resCode = response.getResponseCode();
            if ("0000".equals(resCode)) {
                handleDetailResponse(response);
            } else if ("5015".equals(response.getErrorCode())) {
                CommonUtils2.logonIfNeeded(getActivity());
            } else {
                ToastUtil.showMessage(response.getErrorMessage());
            }
        }
    }

    private class InfoCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object object) {
            ApiResponse response = (ApiResponse) object;
            if (null == response || null == getActivity() || isDetached() || getActivity().isFinishing()) {
                return;
            }

            if (!EpaUtils.handleOverLimitResponse(response, getActivity())) {
                return;
            }

            handleOrderInfo(response);
        }
    }

    private void fillTransferInfo(JSONObject body)
            throws JSONException {
        detailContainer.addView(createTitleView(R.string.transfer_account_name,
                body.getString("cardHoldName"), false));

        String cardNo = body.getString("cardNo");
        String bankName = body.getString("bankName");
        String cardNoTail = cardNo.substring(cardNo.length() - 4,
                cardNo.length());
        detailContainer.addView(createItemView(R.string.transfer_account_bank, bankName + ""
                + cardNoTail));

        String noticeTxt = body.getString("noticeTxt");
        detailContainer
                .addView(createItemView(R.string.transfer_account_reason,
                        noticeTxt));

        detailContainer.addView(createItemView(R.string.transfer_account_order_time,
                body.getString("createTime")));
        createTime = body.getString("createTime");

        detailContainer.addView(createItemView(R.string.transfer_account_order_type,
                body.getString("busType")));
        detailContainer.addView(createItemView(R.string.transfer_account_order_pay_type,
                body.getString("payType")));
        detailContainer
                .addView(createItemView(R.string.transfer_account_order_no,
                        body.getString("orderNo")));

        detailContainer.addView(createItemView(
                R.string.my_bill_detail_fee,
                text.CommonUtils2.newBuilder("").append(body.getString("transferFee")).append("")
                        .toString()));
        noticeTime = body.getString("noticeTime");
        payTime = body.getString("payTime");
        transferTime = body.getString("transferTime");

    }

    private void applyPayStatus(String payStatus) {
        if (PAY_STATUS_WAIT.equals(this.payStatus)) {
            secondPayLayout.setVisibility(View.VISIBLE);
            CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "secondpay", null, null, null, null, null);
        } else {
            secondPayLayout.setVisibility(View.GONE);
        }

        switch (Integer.parseInt(payStatus)) {
            case 0:
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_color));
                statusView.setText(payStatusName);
                break;
            case 1:
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(payStatusName);
                openStatusPage();
                break;
            case 2:
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(payStatusName);
                openStatusPage();
                break;
            case 3:
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(payStatusName);
                openStatusPage();
                break;
            case 99:
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(payStatusName);
                openStatusPage();
                break;
        }
    }


    protected void handleDetailResponse(ApiResponse response) {
        JSONObject jsonObjData = response
                .getJSONObjectData();
        try {
            JSONObject orderInfo = jsonObjData.getJSONObject("response");
            String busType = orderInfo.getString("busType");
            orderNo = orderInfo.getString("orderNo");
            amountView.setText("-" + orderInfo.getString("transferAmount"));
            payStatus = orderInfo.getString("payStatus");
            payStatusName = orderInfo.getString("payStatusName");
            applyPayStatus(payStatus);
            fillTransferInfo(orderInfo);
        } catch (JSONException e) {
        }
    }

    protected void handleOrderInfo(ApiResponse response) {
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
        statusCallback = new StatusCallback();
        infoCallback = new InfoCallback();

        presenter.setDetailCallback(statusCallback);
        presenter.setPayCallback(infoCallback);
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
        presenter.queryTransferDetail(orderId);
        super.onResume();
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        orderNo = bundle.getString("orderNo");
        orderId = bundle.getString("orderId");
        payStatus = bundle.getString("payStatus");
        helpUrl = bundle.getString("helpUrl");
        ProgressDialogManager.getInstance().showProgress(getActivity());
        presenter.queryTransferDetail(orderId);
    }

    @Override
    protected void payNow() {
        ProgressDialogManager.getInstance().showProgress(getActivity());
        presenter.payTwice(orderNo);
    }

    protected void openStatusPage() {
        Fragment resultFragment = new TransferToCardResultFragment();
        Bundle bundle = getArguments();
        bundle.putString("payStatus", payStatus);
        bundle.putString("noticeTime", noticeTime);
        bundle.putString("payTime", payTime);
        bundle.putString("transferTime", transferTime);
        bundle.putString("transferErrorMsg", transferErrorMsg);
        bundle.putString("createTime", createTime);

        bundle.putString("outOrderNo", getArguments().getString("outOrderNo"));

        resultFragment.setArguments(bundle);
    }
}
