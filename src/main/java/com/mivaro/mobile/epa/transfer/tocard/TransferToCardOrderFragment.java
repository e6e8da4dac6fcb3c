package com.mivaro.mobile.epa.transfer.tocard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.cardpay.deditcard.AbstractTransferFragment;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfer2.TransferRequest;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *转账到银行卡的订单信息真正处理逻辑
 */
public class TransferToCardOrderFragment extends AbstractTransferFragment implements View.OnClickListener {

    protected TransferRequest orderPresenter;
    private String noticeTime;
    private String payTime;
    private String transferTime;
    private String refundTime;
    private String refundFinishTime;
    private String payType;
    private String payStatusName = null;
    private OrderStatusCallback orderStatusCallback;
    private OrderInfoCallback orderInfoCallback;
    private String orderNo;
    private String payAmount;
    private String inExpFlag;
    private String payStatus;
    private String errorMsg;


    /**
     * Every path hides secondPayLayout first. "01", "02" and "03" also push the timeline fragment. "00"
     * and "99" only set the text, and any other code changes nothing.
     */
    private void updateStatusView(String payStatus) {
        secondPayLayout.setVisibility(View.GONE);
        switch (payStatus) {
            case "00":
                statusView.setText(payStatusName);
                break;
            case "01":
                statusView.setText(payStatusName);
                showTimelineFragment();
                break;
            case "02":
                statusView.setText(payStatusName);
                showTimelineFragment();
                break;
            case "03":
                //退款
                statusView.setText(payStatusName);
                showTimelineFragment();
                break;
            case "99":
                statusView.setText(payStatusName);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initObserver() {
        // One presenter serves both the detail query from loadData and the repeat payment from
        // payNow, so both callbacks must be registered before either call is made.
        orderPresenter = new TransferRequest();
        orderStatusCallback = new OrderStatusCallback();
        orderInfoCallback = new OrderInfoCallback();
        orderPresenter.setDetailCallback(orderStatusCallback);
        orderPresenter.setPayCallback(orderInfoCallback);
    }

    private class OrderInfoCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object o) {
            ApiResponse resp = (ApiResponse) o;
            // A response can arrive after the fragment has left its activity, so it is dropped
            // before any view or toast is touched.
            if (resp == null || getActivity() == null || isDetached() || getActivity().isFinishing()) {
                return;
            } else if ("F".equals(resp.getIsSuccess())) {
                ToastUtil.showMessage(resp.getErrorMessage());
                return;
            } else if (!"T".equals(resp.getIsSuccess())) {
                ToastUtil.showMessage("返回有误");
                return;
            }
            handleOrderInfo(resp);
        }
    }

    private class OrderStatusCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object o) {
            ApiResponse resp = (ApiResponse) o;
            if (resp == null || getActivity() == null || isDetached() || getActivity().isFinishing()) {
                return;
            }
            // "0000" means success. Error code "5015" sends the user to log in, and any other
            // result shows the server message.
            if ("0000".equals(resp.getResponseCode())) {
                handleOrderDetail(resp);
            } else if ("5015".equals(resp.getErrorCode())) {
                CommonUtils2.logonIfNeeded((Context) getActivity());
            } else {
                ToastUtil.showMessage(resp.getErrorMessage());
            }
        }
    }

    protected void handleOrderDetail(ApiResponse resp) {
        JSONObject json = resp.getJSONObjectData();
        try {
            JSONObject responseData = json.getJSONObject("responseData");
            String logo = responseData.optString("bankUrl");
            EPApp.instance.getImageLoader().loadImage(logo, iconView, R.drawable.transfer_manager_bill_detail_bandcard_new);

            responseData.toString();
            orderNo = responseData.getString("orderNo");
            payAmount = responseData.optString("payAmount");
            // inExpFlag defaults to "EX" in loadData, so the sign is a minus unless the caller
            // passes another flag. For example, "100.00" is shown as "-100.00".
            if ("EX".equalsIgnoreCase(inExpFlag)) {
                amountView.setText("-" + payAmount);
            } else {
                amountView.setText("+" + payAmount);
            }
            payStatus = responseData.getString("payStatus");
            if(responseData.has("payVersion")){
                responseData.getString("payVersion");
            }

            // errorMsg is never null after this, because addOrderInfoRows calls equals on it
            // directly.
            if (responseData.has("errorMsg")) {
                errorMsg = responseData.getString("errorMsg");
            } else {
                errorMsg = "";
            }
            noticeTime = responseData.optString("noticeTime");
            payTime = responseData.optString("payTime");
            transferTime = responseData.optString("transferTime");
            refundTime = responseData.optString("refundTime");
            responseData.optString("payTypeSignCode");
            refundFinishTime = responseData.optString("refundFinishTime");

            if ("00".equals(payStatus)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_success));
            }
            if ("01".equals(payStatus)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_color));
            }
            // A status name passed in the arguments wins. Otherwise it is derived from payStatus,
            // and for a refund ("03") from systemStatus instead.
            if (TextUtils.isEmpty(payStatusName)) {
                payStatusName = CommonUtils2.getTransferStatusText(payStatus);
                if ("03".equals(payStatus)) {
                    payStatusName = CommonUtils2.getRefundStatusText(responseData.optString("systemStatus"));
                }
            }
            // A pending refund gets the waiting colour, like status "01".
            if ("03".equals(payStatus) && CommonUtils2.isRefundPending(responseData.optString("systemStatus"))) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_color));
            }

            if(!TextUtils.isEmpty(payStatusName)) {
                statusView.setText(payStatusName);
            }

            // This must run after the time fields are assigned, because showTimelineFragment reads
            // them.
            updateStatusView(payStatus);
            addOrderInfoRows(responseData);
        } catch (JSONException e) {
        }
    }

    protected void handleOrderInfo(ApiResponse resp) {
        try {
            JSONObject responseData = resp.getJSONObjectData().getJSONObject("response");
            String orderInfo = responseData.getString("orderInfo");
            loadAndRefresh(orderInfo);
        } catch (JSONException e) {
        }
    }

    private void addOrderInfoRows(JSONObject json) throws JSONException {
        configureTitle(json);
        if(!errorMsg.equals("")){
            detailContainer.addView(createItemView(R.string.pcc_order_info_failure, errorMsg));
        }
        String bankcardNo = CommonUtils2.getJsonStringQuietly(json, "cardNo");
        CommonUtils2.getJsonStringQuietly(json, "transferProduct");
        // Only the last four characters of the card number are shown. "6222021234567890" becomes
        // "尾号7890", and a number of four characters or fewer gets no row.
        if (!TextUtils.isEmpty(bankcardNo) && bankcardNo.length() > 4) {
            detailContainer.addView(createItemView(R.string.transfer_account_to_account, CommonUtils2.getJsonStringQuietly(json, "bankName") + "   " + "尾号" + bankcardNo.substring(bankcardNo.length()-4,bankcardNo.length()) + "  " + CommonUtils2.getJsonStringQuietly(json, "cardHoldName") ));

        }
        String transferAmount = json.optString("transferAmount");
        detailContainer.addView(createItemView(R.string.transfer_account_order_amount, transferAmount));  //订单金额

        // The fee row appears only when the fee is not zero.
        if(0.0!=json.optDouble("transferFee", 0.0)){
            detailContainer.addView(createItemView(R.string.transfer_account_to_account_rechage, json.getString("transferFee")));   //手续费
        }
        String noticeTxt = CommonUtils2.getJsonStringQuietly(json, "noticeTxt");
        if (!TextUtils.isEmpty(noticeTxt)) {
            detailContainer.addView(createItemView(R.string.transfer_account_transfer_note, noticeTxt));  //提示文案
        }
        detailContainer.addView(createItemView(R.string.transfer_account_order_time, json.getString("createTime")));  //下单时间
        detailContainer.addView(createItemView(R.string.transfer_account_order_no, json.getString("orderNo")));   //订单号
        payType = CommonUtils2.getJsonStringQuietly(json, "payType");
        detailContainer.addView(createItemView(R.string.transfer_account_to_bankcard_order_pay_type, payType));   //支付方式
    }

    //根据操作类型，设置订单详情title文案
    public void configureTitle(JSONObject json) {
        if (json.has("transferProduct")) {
            // Only transferProduct "02" changes the title, to the contact-transfer text plus the
            // holder name. Otherwise the title stays as it was.
            if (CommonUtils2.getJsonStringQuietly(json, "transferProduct").equals("02")) {
                setTitleText(new StringBuilder("通讯录转账 ").append(CommonUtils2.getJsonStringQuietly(json, "cardHoldName")).toString());
            }
        }
    }

    @Override
    public void onResume() {
        String statistics = CommonUtils2.getAppStringById(R.string.transfer_histroy_order_info);
        // The statistics page is opened here and closed in onPause, so the two calls must stay
        // paired.
        CustomStatisticsProxy.onResume(getActivity(), statistics);
        super.onResume();
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    protected void loadData() {
        Bundle arguments = getArguments();
        orderNo = arguments.getString("orderNo");
        payStatus = arguments.getString("payStatus");
        helpUrl = arguments.getString("helpUrl");
        arguments.getString("payerUserNo", "");
        inExpFlag = arguments.getString("inExpFlag", "EX");
        // payAmount is read from the arguments only when a status name came with them. The detail
        // response overwrites it later anyway.
        if (arguments.getString("payStatusName") != null) {
            payStatusName = arguments.getString("payStatusName");
            arguments.getInt("statusColor");
            getArguments().getString("listPayStatus");
            getArguments().getBoolean("isFromHistoryList", false);
            payAmount = getArguments().getString("payAmount");
        }
        ProgressDialogManager.getInstance().showProgress(getActivity());
        orderPresenter.queryOrderDetail(orderNo);
    }

    @Override
    protected void payNow() {
        ProgressDialogManager.getInstance().showProgress(getActivity());
        orderPresenter.payTwice(orderNo);
    }

    protected void showTimelineFragment() {
        // The keys are written into this fragment's own arguments bundle, and that same bundle is
        // handed to the child. The values therefore remain in this fragment's arguments as well.
        Bundle arguments = getArguments();
        Fragment f = new TransferToCardResultFragment();
        arguments.putString("orderType", payStatus);
        if ("01".equals(payStatus)) {
            arguments.putString("firstTime", payTime);
            arguments.putString("secondTime", payTime);
            if (!TextUtils.isEmpty(noticeTime)) {
                // The field is replaced by its line-broken form, so later readers see the broken
                // text.
                noticeTime = CommonUtils2.insertLineBreak(noticeTime);
                arguments.putString("thirdTime", noticeTime);
            } else {
                arguments.putString("thirdTime", "等待银行处理");
            }
        } else if ("02".equals(payStatus)) {
            arguments.putString("firstTime", payTime);
            arguments.putString("secondTime", payTime);
            arguments.putString("thirdTime", transferTime);
        } else {
            arguments.putString("firstTime", refundTime);
            arguments.putString("secondTime", refundTime);
            arguments.putString("thirdTime", refundFinishTime);
        }
        f.setArguments(arguments);
        replaceChildFragment(f, TransferOrderStatusFragment.TAG, false);
    }
}
