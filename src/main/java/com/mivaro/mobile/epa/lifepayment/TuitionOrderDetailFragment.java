package com.mivaro.mobile.epa.lifepayment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.lifepayment.bean.PayTuitionBean;
import com.mivaro.mobile.epa.lifepayment.request.LifeRechargeOrderRequest;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.mybills.BaseBillFragment;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

import generated.outline.text.support.StringBuilderOutline;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Detail screen for a tuition order. It queries the order by the number passed in arguments,
 * renders it, and offers a second payment while the order is unpaid.
 */
public class TuitionOrderDetailFragment extends BaseBillFragment {
    private String statusName;
    private int statusColor;
    private String orderNo;
    private PayTuitionBean tuitionBean;
    LifeRechargeOrderRequest orderRequest;
    private String listPayStatus;
    private String iconUrl;
    private String payType;
    private String payAmount;

    /**
     * Handles the detail query started in initData.
     */
    private LifeRechargeOrderRequest.OrderCallback queryCallback = new LifeRechargeOrderRequest.OrderCallback() {

        @Override
        public void onUpdate(ApiResponse obj) {
            ApiResponse response = (ApiResponse) obj;
            // The dialog is dismissed before any early return, so it closes even when the response
            // is unusable or the screen is gone.
            ProgressDialog2.dismissProgress();
            // Returns once the activity or fragment is no longer valid, so no view is touched
            // after it is detached.
            if (response == null || response.getJSONObjectData() == null || CommonUtils2.isActivityOrFragmentInvalid(getActivity(), TuitionOrderDetailFragment.this)) {
                return;
            }

            try {
                tuitionBean.populate(response.getJSONObjectData());
            } catch (JSONException e) {
            }
            // Success is judged by the code inside the parsed body, not by the ApiResponse code.
            // If parsing fails above, the bean keeps whatever was filled before the failure.
            if ("0000".equals(tuitionBean.responseCode)) {
                refreshDetailView();
            } else if (!TextUtils.isEmpty(response.getResponseMsg())) {
                ToastUtil.showMessage(response.getResponseMsg());
            }

        }
    };
    /**
     * Handles the repay request. On code "0000" the returned order info is handed to the cashier.
     */
    private LifeRechargeOrderRequest.OrderCallback repayCallback = new LifeRechargeOrderRequest.OrderCallback() {
        @Override
        public void onUpdate(ApiResponse obj) {
            ApiResponse response = (ApiResponse) obj;
            ProgressDialog2.dismissProgress();
            if (response == null || response.getJSONObjectData() == null || CommonUtils2.isActivityOrFragmentInvalid(getActivity(), TuitionOrderDetailFragment.this)) {
                return;
            }
            if (response.getData() != null && "0000".equals(response.getResponseCode())) {
                Object obj1 = response.getData();
                // Only a HashMap payload is used. Any other data type ends here and shows no
                // message.
                if (obj1 instanceof HashMap) {
                    HashMap resultMap = (HashMap) obj1;
                    String orderInfo = (String) resultMap.get("orderInfo");
                    payWithOrderInfo(orderInfo);
                }
            } else if (!TextUtils.isEmpty(response.getResponseMsg())) {
                ToastUtil.showMessage(response.getResponseMsg());
            }
        }
    };

    /**
     * When the cashier reports back, result code 1 is returned to the launching activity and this
     * screen closes.
     */
    private void payWithOrderInfo(String orderInfo) {
        PaymentLauncher.payWithFragment(orderInfo, new UpdateCallback() {
            @Override
            public void onUpdata() {
                dismissHeadTitle();
                getActivity().setResult(1);
                getActivity().finish();
            }
        }, null, getActivity(), this);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        tuitionBean = new PayTuitionBean();
        // Without arguments, orderNo stays null and the query is still sent with it.
        if (bundle != null) {
            orderNo = bundle.getString("orderNo");
            statusName = bundle.getString("payStatusName");
            statusColor = bundle.getInt("statusColor");
            listPayStatus = getArguments().getString("listPayStatus");
            iconUrl = getArguments().getString("iconUrl");
            payType = getArguments().getString("payType");
            payAmount = getArguments().getString("payAmount");
            helpUrl = bundle.getString("helpUrl");
        }
        orderRequest = new LifeRechargeOrderRequest();
        orderRequest.setQueryCallback(queryCallback);
        // Cancelling this dialog cancels the pending requests on orderRequest, so orderRequest
        // must be set before the dialog is shown.
        ProgressDialog2.showProgressDialog(getFragmentManager(), -1, false, new OrderPayCancelListener(this));
        orderRequest.queryOrderDetail(orderNo);
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setHeadTitle(R.string.my_bills_detail_title_1);
        // Only refreshDetailView makes the repay area visible, and only after responseData has
        // been filled, so responseData.orderNo is available when this runs.
        payButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CommonUtils2.trackCommonClick("billingdetail", "clickarea", "secondpay",null,null,null,null);
                // This guard ensures the cancel listener below always has a request to cancel.
                if (orderRequest == null) {
                    orderRequest = new LifeRechargeOrderRequest();
                }
                orderRequest.setRepayCallback(repayCallback);
                ProgressDialog2.showProgressDialog(getFragmentManager(), -1, false, new OrderQueryCancelListener(TuitionOrderDetailFragment.this));
                orderRequest.repayOrder(tuitionBean.responseData.orderNo);
            }
        });

    }

    /**
     * Rebuilds the detail rows from tuitionBean after each successful query.
     */
    private void refreshDetailView() {
        if (tuitionBean != null) {
            EPApp.instance.getImageLoader().loadImage(iconUrl, iconView, R.drawable.my_bill_detail_life_fee_new);
            titleView.setText(tuitionBean.responseData.typeName);
            // The amount comes from the arguments, not the server response. It is shown as "-"
            // followed by payAmount.
            StringBuilderOutline.setTextFromBuilder(StringBuilderOutline.newBuilderString("-"), payAmount, amountView);

            if ("01".equals(tuitionBean.responseData.status)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_color));
                // The repay area needs both the server status and the list's status to be "01".
                if ("01".equals(listPayStatus)) {
                    secondPayLayout.setVisibility(View.VISIBLE);
                    CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "secondpay",null,null,null,null,null);
				}
                statusView.setText(CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_wait_pay));
            } else if ("02".equals(tuitionBean.responseData.status)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_pay_success));
            } else if ("03".equals(tuitionBean.responseData.status)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_destroy_success));
            } else if ("04".equals(tuitionBean.responseData.status)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_destroy_fail));
            } else if ("05".equals(tuitionBean.responseData.status)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_destroy_fail_backed));
                CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_refund_status_backed);
            } else if ("06".equals(tuitionBean.responseData.status)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_destroy_fail_backing));
                CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_refund_status_backing);
            } else if ("07".equals(tuitionBean.responseData.status)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_destroy_fail_back_money_fail));
                CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_refund_status_back_money_fail);
            } else if ("99".equals(tuitionBean.responseData.status)) {
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_order_close));
            }

            // A status name passed in arguments overrides the text and colour chosen above.
            if (!TextUtils.isEmpty(statusName)) {
                statusView.setTextColor(statusColor);
                statusView.setText(statusName);
            }
            // Rows are cleared first so repeated refreshes do not stack duplicates.
            detailContainer.removeAllViews();
            // The error message row appears only for statuses "05" and "06", above all other rows.
            if ("05".equals(tuitionBean.responseData.status)) {
                detailContainer.addView(createItemView(R.string.my_bill_life_order_detail_errormsg, tuitionBean.responseData.errorMsg));
            } else if ("06".equals(tuitionBean.responseData.status)) {
                detailContainer.addView(createItemView(R.string.my_bill_life_order_detail_errormsg, tuitionBean.responseData.errorMsg));

            }
            detailContainer.addView(createItemView(R.string.my_bill_life_order_detail_school_name, tuitionBean.responseData.companyName));
            detailContainer.addView(createItemView(R.string.my_bill_life_order_detail_student_name, tuitionBean.responseData.studentName));
            detailContainer.addView(createItemView(R.string.my_bill_life_order_detail_student_id, tuitionBean.responseData.studentId));
            // Unpaid ("01") and closed ("99") orders show creation time. All other statuses show
            // pay time and the pay type from the arguments.
            if ("01".equals(tuitionBean.responseData.status) ||
                    "99".equals(tuitionBean.responseData.status)) {
                detailContainer.addView(createItemView(R.string.my_bill_life_order_detail_createTime,
                        tuitionBean.responseData.createdTime));
            } else {
                detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_pay_time, tuitionBean.responseData.payFinishTime));
                detailContainer.addView(createItemView(R.string.my_bill_detail_pay_type, payType));
            }

            detailContainer.addView(createItemView(R.string.my_bill_life_order_detail_businessOrderNo, tuitionBean.responseData.orderNo));
            String contractNo = tuitionBean.responseData.contractNo;
            List<PayTuitionBean.TuitionOrder.TuitionExtraField> fields = tuitionBean.responseData.extraFields;
            // A null list gives zero extra rows.
            int size = fields != null ? fields.size() : 0;
            for (int i = 0; i < size; i++) {
                // 添加扩展字段区域显示
                detailContainer.addView(createBillItemView(fields.get(i).label, fields.get(i).value, true));
            }
        }
    }

}
