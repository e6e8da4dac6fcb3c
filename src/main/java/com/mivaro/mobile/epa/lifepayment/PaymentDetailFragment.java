package com.mivaro.mobile.epa.lifepayment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.lifepayment.request.LifeRechargeOrderRequest;
import com.mivaro.mobile.epa.model.sdmbean.PaymentOrderDetailBean;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.mybills.BaseBillFragment;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import text.builder.concat.util.StringConcat;

/**
 * Description:缴费详情页面
 */

public class PaymentDetailFragment extends BaseBillFragment {
    private String orderNo;
    private PaymentOrderDetailBean orderDetail;
    LifeRechargeOrderRequest paymentRequest;
    private String payStatusName;
    private int statusColor;

    private String listPayStatus;//订单列表中的支付状态
    private String iconUrl;
    private String payType;
    private String payAmount;

    /**
     * Handles the order detail query. The progress dialog is dismissed first so it closes even
     * when the fragment is gone or the response is empty.
     */
    private LifeRechargeOrderRequest.OrderCallback detailCallback = new LifeRechargeOrderRequest.OrderCallback() {
        @Override
        public void onUpdate(ApiResponse bean) {
            ApiResponse apiResponse = (ApiResponse) bean;
            ProgressDialog2.dismissProgress();
            if (apiResponse != null) {
                if (apiResponse.getJSONObjectData() != null) {
                    // Stops before any view is touched if the activity or fragment is no longer
                    // usable.
                    if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), PaymentDetailFragment.this)) {
                        return;
                    }
                    try {
                        // A parse failure is swallowed, and the response code check below then
                        // runs on whatever fields were filled in.
                        orderDetail.parseJson(apiResponse.getJSONObjectData());
                    } catch (JSONException e) {
                        // Ignore
                    }
                    // "0000" is the only code that binds the page. Other codes show the server
                    // message, or nothing when it is empty.
                    if ("0000".equals(orderDetail.responseCode)) {
                        bindDetail();
                    } else {
                        String msg = apiResponse.getResponseMsg();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showMessage(msg);
                        }
                    }
                }
            }
        }
    };

    /**
     * Handles the repay request. Success needs both non-null data and code "0000".
     */
    private LifeRechargeOrderRequest.OrderCallback repayCallback = new LifeRechargeOrderRequest.OrderCallback() {
        @Override
        public void onUpdate(ApiResponse bean) {
            ApiResponse response = (ApiResponse) bean;
            ProgressDialog2.dismissProgress();
            if (response != null && response.getJSONObjectData() != null) {
                if (CommonUtils2.isActivityOrFragmentInvalid(getActivity(), PaymentDetailFragment.this)) {
                    return;
                }
                if (response.getData() != null && "0000".equals(response.getResponseCode())) {
                    Object object = response.getData();
                    // Only a HashMap payload is used, and its "orderInfo" entry goes to the
                    // cashier. Any other data type is ignored with no message.
                    if (object instanceof HashMap) {
                        String orderInfo = ((HashMap<String, String>) object).get("orderInfo");
                        payWithOrderInfo(orderInfo);
                    }
                } else {
                    String msg = response.getResponseMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showMessage(msg);
                    }
                }
            }
        }
    };

    private void payWithOrderInfo(String orderInfo) {

        // After the cashier reports back, the activity returns result code 1 and closes.
        PaymentLauncher.payWithFragment(orderInfo, new UpdateCallback() {
            @Override
            public void onUpdata() {
                dismissHeadTitle();
                getActivity().setResult(1);
                getActivity().finish();
            }
        }, null, getActivity(), this);
    }

    /**
     * Fills the page from orderDetail. Status codes "01" to "07" and "99" each set their own text
     * and colour, and any other code leaves the status view unchanged.
     */
    private void bindDetail() {
        if (orderDetail != null) {
            EPApp.instance.getImageLoader().loadImage(iconUrl, iconView,
                    R.drawable.my_bill_detail_life_fee_new);
            titleView.setText(orderDetail.orderInfo.typeName);
            TextView mTextView = amountView;
            StringConcat.appendAndSetText(StringConcat.newBuilder("-"), payAmount, mTextView);
            String errMsg = "";
            if ("01".equals(
                    orderDetail.orderInfo.status)) {
                statusView.setTextColor(getResources().getColor(
                        R.color.my_bill_state_wait_pay_color));
                // The repay area is shown only when the detail status and the status passed from
                // the list are both "01".
                if ("01".equals(listPayStatus)) {
                    secondPayLayout.setVisibility(View.VISIBLE);
                    CommonUtils2.trackCommonExposure("billingdetail",
                            "clickarea", "secondpay", null, null, null, null, null);
                }
                statusView.setText(CommonUtils2.getAppStringById(
                        R.string.my_bill_life_order_detail_wait_pay));
            } else if ("02".equals(
                    orderDetail.orderInfo.status)) {
                statusView.setTextColor(
                        getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(
                        R.string.my_bill_life_order_detail_pay_success));
            } else if ("03".equals(
                    orderDetail.orderInfo.status)) {
                statusView.setTextColor(
                        getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(
                        R.string.my_bill_life_order_detail_destroy_success));
            } else if ("04".equals(
                    orderDetail.orderInfo.status)) {
                statusView.setTextColor(
                        getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(
                        R.string.my_bill_life_order_detail_destroy_fail));
            } else if ("05".equals(
                    orderDetail.orderInfo.status)) {
                statusView.setTextColor(
                        getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(
                        R.string.my_bill_life_order_detail_destroy_fail_backed));
                errMsg = CommonUtils2.getAppStringById(
                        R.string.my_bill_life_order_detail_refund_status_backed);
            } else if ("06".equals(
                    orderDetail.orderInfo.status)) {
                statusView.setTextColor(
                        getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(
                        R.string.my_bill_life_order_detail_destroy_fail_backing));
                errMsg = CommonUtils2.getAppStringById(
                        R.string.my_bill_life_order_detail_refund_status_backing);
            } else if ("07".equals(
                    orderDetail.orderInfo.status)) {
                statusView.setTextColor(
                        getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(
                        R.string.my_bill_life_order_detail_destroy_fail_back_money_fail));
                errMsg = CommonUtils2.getAppStringById(
                        R.string.my_bill_life_order_detail_refund_status_back_money_fail);
            } else if ("99".equals(
                    orderDetail.orderInfo.status)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_order_close));
            }

            // A status name passed in from the list overrides the text and colour chosen from the
            // detail status.
            if (!TextUtils.isEmpty(payStatusName)) {
                statusView.setTextColor(statusColor);
                statusView.setText(payStatusName);
            }
            // Clears the old rows so binding again does not duplicate them.
            detailContainer.removeAllViews();
            detailContainer.addView(createItemView(
                    R.string.my_bill_life_order_detail_pay_company,
                    orderDetail.orderInfo.companyName));
            detailContainer.addView(createItemView(
                    R.string.my_bill_life_order_detail_pay_ordername,
                    orderDetail.orderInfo.orderName));
            // Unpaid ("01") and closed ("99") orders show the creation time; all other statuses
            // show the payment time and payment type.
            if ( "01".equals(
                    orderDetail.orderInfo.status)  || "99".equals(
                    orderDetail.orderInfo.status) ) {
                detailContainer.addView(createItemView(R.string.my_bill_life_order_detail_createTime,
                        orderDetail.orderInfo.createdTime));
            } else {
                detailContainer.addView(createItemView(
                        R.string.my_bill_phone_order_detail_pay_time,
                        orderDetail.orderInfo.payFinishTime));
                detailContainer.addView(createItemView(
                        R.string.my_bill_detail_pay_type, payType));
            }
            detailContainer.addView(createItemView(
                    R.string.my_bill_life_order_detail_businessOrderNo,
                    orderDetail.orderInfo.orderNo));
            PaymentOrderDetailBean.OrderInfo info = orderDetail.orderInfo;
            String itemlabel = info.contractNo;
            List<PaymentOrderDetailBean.OrderInfo.OrderExtField> ext1List = info.ext1List;
            int extSize = ext1List != null ? ext1List.size() : 0;
            // Extra fields are added in list order. A null list adds no rows.
            for (int i = 0; i < extSize; i++) {
                detailContainer.addView(createBillItemView(ext1List.get(i).label, ext1List.get(i).value, true));
            }


            if (!TextUtils.isEmpty(errMsg)) {
                detailContainer.addView(createItemView(
                        R.string.my_bill_life_order_detail_refund_status, errMsg));
            }
        }
    }

    @Override
    protected void initData() {
        // orderDetail is created before the query so the callback always has an object to parse
        // into. Without arguments, orderNo stays null and statusColor is 0.
        Bundle bundle = getArguments();
        orderDetail = new PaymentOrderDetailBean();
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
            payStatusName = bundle.getString("payStatusName");
            statusColor = bundle.getInt("statusColor");
            listPayStatus = getArguments().getString("listPayStatus");
            iconUrl = getArguments().getString("iconUrl");
            payType = getArguments().getString("payType");
            payAmount = getArguments().getString("payAmount");
            helpUrl = bundle.getString("helpUrl");
        }
        paymentRequest = new LifeRechargeOrderRequest();
        paymentRequest.setQueryCallback(detailCallback);
        // Cancelling this dialog cancels the pending detail query through InitCancelListener.
        ProgressDialog2.showProgressDialog(getFragmentManager(), -1, false, new InitCancelListener
                (this));
        paymentRequest.queryOrderDetail(orderNo);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        setHeadTitle(R.string.my_bills_detail_title_1);
        //重新支付
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils2.trackCommonClick("billingdetail", "clickarea",
                        "secondpay", null, null, null, null);
                // Reuses the request object from initData, creating one only if it is missing. The
                // repay callback is set again on each click.
                if (paymentRequest == null) {
                    paymentRequest = new LifeRechargeOrderRequest();
                }
                paymentRequest.setRepayCallback(repayCallback);
                ProgressDialog2.showProgressDialog(getFragmentManager(), -1, false, new PayCancelListener(PaymentDetailFragment.this));
                // Repays using the order number from the loaded detail, not the one passed in the
                // arguments.
                paymentRequest.repayOrder(orderDetail.orderInfo.orderNo);
            }
        });
    }
}
