package com.mivaro.mobile.epa.lifepayment.phone;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.lifepayment.bean.BillDetailResponse;
import com.mivaro.mobile.epa.lifepayment.request.RechargePreviewRequest;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.ui.mybills.BaseBillFragment;
import com.mivaro.mobile.epa.ui.mybills.net.DualPayHandle;
import com.mivaro.mobile.epa.ui.mybills.net.PhoneDualPayNet;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

import java.util.Calendar;

/**
 * 类描述：手机充值订单详情
 */
public class PhoneBillDetailFragment extends BaseBillFragment {

    /**
     * Shown after the preview request returns; the order fields below come from the fragment
     * arguments and override the matching response fields when present.
     */
    private Context context;

    private String orderNo;//订单号
    private String payStatusName;  //订单状态
    private int statusColor; //订单状态颜色
    private String listPayStatus;//订单支付状态
    private String payAmount;
    private String amount;
    private String discountAmount;
    RechargePreviewRequest orderPresenter;

    private BillDetailResponse orderBean;

    /**
     * Sets the title and wires the second-pay button, which records a tracking click before
     * sending the pay request.
     */
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setHeadTitle(R.string.my_bills_detail_title_1);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils2.trackCommonClick("billingdetail", "clickarea", "secondpay",
                        null, null, null, null);
                requestDualPay();
            }
        });
    }

    /**
     * Needs orderBean loaded. secondPayLayout is only made visible from renderOrderDetail, which
     * runs after orderBean is set.
     */
    private void requestDualPay() {
        Bundle bundle = new Bundle();
        // member_id and cust_no both carry the same account number. The cast assumes
        // RandomPassManager holds an ExchangeRmdNumBean.
        bundle.putString("member_id", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        bundle.putString("cust_no", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo());
        bundle.putString("pay_type", "virtual_sdk1");
        bundle.putString("order_no", orderBean.getOrderNo());
        bundle.putString("terminal_id", "");
        bundle.putString("partner", "SN_ANDROID");
        String cls2 = PhoneDualPayNet.class.getSimpleName();
        bundle.putString("pay_type", "virtual_sdk2");
        // getSimpleName gives "PhoneDualPayNet", the class name without its package.
        bundle.putString("requestModul", cls2);
        DualPayHandle dualPayHandle = new DualPayHandle(this);
        dualPayHandle.sendPayRequest(bundle);
    }

    /**
     * Fills every view from orderBean and does nothing while it is null. Values passed in the
     * arguments (payAmount, payStatusName, amount, discountAmount) win over the response fields.
     */
    private void renderOrderDetail() {
        if (orderBean == null) {
            return;
        }
        // Switching on a null String throws NullPointerException. Any code not listed, such as
        // "3", leaves the icon as it is.
        switch (orderBean.getIspNo()) {
            case "0":  //联通
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.my_bill_detail_phone_unicom));
                break;
            case "1": //移动
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.my_bill_detail_phone_mobile));
                break;
            case "2":   //电信
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.my_bill_detail_phone_telecom));
                break;
            case "4":
                iconView.setImageDrawable(getResources().getDrawable(R.drawable.my_bill_detail_phone_suning));
                break;
        }
        // Only "0" is labelled a bill top-up; every other value, including null, is shown as a
        // data top-up.
        String type = "0".equals(orderBean.getBusinessType()) ? "话费充值" : "流量充值";
        titleView.setText(type);

        // salePrice is in fen and is converted to yuan. payAmount from the arguments is shown
        // unchanged.
        if (TextUtils.isEmpty(payAmount)) {
            amountView.setText("-" + CommonUtils2.fenToYuan(orderBean.getSalePrice()));
        } else {
            amountView.setText("-" + payAmount);
        }
        // Status codes not listed below leave statusView untouched.
        if ("00".equals(orderBean.getStatus())) {
            String status = CommonUtils2.getAppStringById(R.string.my_bill_phone_order_detail_recharge_success);
            statusView.setText(status);
        } else if ("01".equals(orderBean.getStatus())) {
            // Second payment is offered only when the order waits for payment ("01"), the list
            // status is "01" and oldReturnFlag is "04". Exposure is tracked each time the layout
            // is shown.
            if ("01".equals(listPayStatus) && "04".equals(orderBean.getOldReturnFlag())) {
                secondPayLayout.setVisibility(View.VISIBLE);
                CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "secondpay", null, null, null, null, null);
            }
            statusView.setText(CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_wait_pay));
            statusView.setTextColor(CommonUtils2.getAppColorById(R.color.orange_transfer));
        } else if ("04".equals(orderBean.getStatus())) {
            String status = CommonUtils2.getAppStringById(R.string.my_bill_phone_order_detail_recharge_refunding);
            statusView.setText(status);
        } else if ("05".equals(orderBean.getStatus())) {
            String status = CommonUtils2.getAppStringById(R.string.my_bill_phone_order_detail_recharging);
            statusView.setText(status);
            // In a 30-day month, maxDay is 30. The hint stays hidden on days 4 to 26 and shows on
            // days 1 to 3 and 27 to 30.
            Calendar cal = Calendar.getInstance();
            int i = cal.get(Calendar.DATE);
            int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            // 月初或月末三天内显示充值提示
            boolean animationFlag = !(i > 3 && i < maxDay - 3);
            if (animationFlag) {
                rechargingView.setVisibility(View.VISIBLE);
            }
        } else if ("06".equals(orderBean.getStatus())) {
            String status = CommonUtils2.getAppStringById(R.string.my_bill_phone_order_detail_pay_fail);
            statusView.setText(status);
        } else if ("12".equals(orderBean.getStatus())) {
            String status = CommonUtils2.getAppStringById(R.string.my_bill_phone_order_detail_recharge_close);
            statusView.setText(status);
        } else if ("13".equals(orderBean.getStatus())) {
            String status = CommonUtils2.getAppStringById(R.string.my_bill_phone_order_detail_recharge_fail_refund_fail);
            statusView.setText(status);
        } else if ("70".equals(orderBean.getStatus())) {
            String status = CommonUtils2.getAppStringById(R.string.my_bill_phone_order_detail_part_success);
            statusView.setText(status);
        } else if ("71".equals(orderBean.getStatus())) {
            String status = CommonUtils2.getAppStringById(R.string.my_bill_phone_order_detail_part_success__refund_success);
            statusView.setText(status);
        } else if ("99".equals(orderBean.getStatus())) {
            statusView.setText(CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_order_close));
        }
        // A status name from the arguments replaces both the text and the colour set above.
        if (!TextUtils.isEmpty(payStatusName)) {
            statusView.setTextColor(statusColor);
            statusView.setText(payStatusName);
        }
        // Clearing the rows first keeps a second render from adding the rows twice.
        detailContainer.removeAllViews();
        // Expects orderName to be at least 11 characters long, because substring(0, 11) throws on
        // anything shorter. Its first 11 characters are shown as the number.
        detailContainer.addView(createTextRow(CommonUtils2.getAppStringById(R.string.my_bill_phone_order_detail_phone_number), orderBean.getOrderName().substring(0, 11)));
        // For bill orders the account value is in fen and is shown in yuan. Otherwise it is a data
        // amount in M.
        if ("0".equals(orderBean.getBusinessType())) {
            detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_account, CommonUtils2.fenToYuan(orderBean.getAccount())));
        } else {
            detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_account, orderBean.getAccount() + " M"));
        }
        if ("1".equals(orderBean.getBusinessType())) {
            detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_goods_name, "全国流量" + orderBean.getAccount() + " M"));
        } else if ("2".equals(orderBean.getBusinessType())) {
            detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_goods_name, "省内流量" + orderBean.getAccount() + " M"));
        }
        // Pay time is shown when present, and creation time otherwise.
        if (TextUtils.isEmpty(orderBean.getPayTime())) {
            detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_creat_time, orderBean.getCreateTime()));
        } else {
            detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_pay_time, orderBean.getPayTime()));
        }
        if (!TextUtils.isEmpty(orderBean.getPayTypeName()))
            detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_paytypename, orderBean.getPayTypeName()));
        detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_order_number, orderBean.getOrderNo()));

        // The face-value row is added only when it differs from the amount charged. Which values
        // get compared depends on whether amount and payAmount were passed in.
        if (TextUtils.isEmpty(amount)) {
            if (TextUtils.isEmpty(payAmount)) {
                if (!orderBean.getAccount().equals(orderBean.getSalePrice())) {
                    detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_amount, CommonUtils2.fenToYuan(orderBean.getAccount())));

                }
            } else {
                if (!payAmount.equals(orderBean.getAccount())) {
                    detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_amount, CommonUtils2.fenToYuan(orderBean.getAccount())));
                }
            }
        } else {
            if (TextUtils.isEmpty(payAmount)) {
                if (!amount.equals(orderBean.getSalePrice())) {
                    detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_amount, amount));
                }
            } else {
                if (!amount.equals(payAmount)) {
                    detailContainer.addView(createItemView(R.string.my_bill_phone_order_detail_amount, amount));
                }
            }

        }

        // Falls back to the response discount, converted from fen. Float.valueOf throws on
        // non-numeric text. For example, "1.50" shows "-1.50", while "0" keeps the layout hidden.
        String discount = discountAmount;
        if (TextUtils.isEmpty(discount)) {
            discount = CommonUtils2.fenToYuan(orderBean.getDiscountAmount());
        }
        if (!TextUtils.isEmpty(discount) && Float.valueOf(discount) > 0) {
            discountLayout.setVisibility(View.VISIBLE);
            discountText.setText("-" + discount);
        }
    }

    /**
     * Without arguments every field stays null or 0, and the request is sent with a null order
     * number.
     */
    @Override
    protected void initData() {
        context = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderNo = getArguments().getString("orderNo");
            payStatusName = getArguments().getString("payStatusName");
            statusColor = getArguments().getInt("statusColor");
            listPayStatus = getArguments().getString("listPayStatus");
            payAmount = getArguments().getString("payAmount");
            amount = getArguments().getString("amount");
            discountAmount = getArguments().getString("discountAmount");
            helpUrl = getArguments().getString("helpUrl");
        }
        // Must be set before the dialog is shown, because DialogCancelListener reads
        // orderPresenter when the dialog is cancelled.
        orderPresenter = new RechargePreviewRequest();
        orderPresenter.setCallback(new OrderUpdateListener());
        ProgressDialog2.showProgressDialog(getFragmentManager(), -1, false, new DialogCancelListener(this));
        orderPresenter.requestPreview(orderNo);
    }


    /**
     * Handles the preview response. The cast assumes a non-null BillDetailResponse.
     */
    private class OrderUpdateListener implements UpdateCallback {
        @Override
        public void onUpdate(Object response) {
            BillDetailResponse res = (BillDetailResponse) response;
            // Dismissed before the activity check, so the dialog closes even when nothing is
            // rendered.
            ProgressDialog2.dismissProgress();

            // Views of a finished activity must not be touched.
            if (CommonUtils2.isActivityGone(getActivity())) {
                return;
            }
            String errorCode = res.getResponseCode();
            // "5015" starts login, "0000" renders the order, and any other code shows the server
            // message if it has one.
            if ("5015".equals(errorCode)) {
                CommonUtils2.logonIfNeeded(context);
            } else if ("0000".equals(errorCode)) {
                // Exceptions thrown while rendering are caught, so a bad field stops rendering
                // partway instead of crashing.
                try {
                    if (res.getResponseData() != null) {
                        // Assigned before rendering because renderOrderDetail and requestDualPay
                        // read the field.
                        orderBean = res;
                        renderOrderDetail();
                    }
                } catch (Exception ex) {
                    ex.getStackTrace().toString();
                }
            } else if (!TextUtils.isEmpty(res.getResponseMsg())) {
                ToastUtil.showMessage(res.getResponseMsg());
            }

        }
    }

}
