package com.mivaro.mobile.epa.campus.ui;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.campus.request.CampusRequest;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.model.campus.CampusDualPaymentBean;
import com.mivaro.mobile.epa.model.campus.CampusOrderInfo;
import com.mivaro.mobile.epa.model.campus.OrderInfoBean;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.mybills.BaseBillFragment;
import com.mivaro.mobile.epa.utils.cashier.PaymentLauncher;
import com.mivaro.mobile.epa.dialog.CancelCallback;
import com.mivaro.mobile.epa.dialog.ProgressDialog2;

import ext.ui.widget.text.TextHelper;

/**
 * 校园卡充值详情 <br>
 */
public class CampusChargeDetailFragment extends BaseBillFragment {
    // 当前订单
    private CampusOrderInfo orderInfo;
    // 列表传入的支付状态名称
    private String payStatusName;
    // 列表传入的状态颜色
    private int statusColor;
    // 列表传入的支付状态
    private String listPayStatus;
    // 内容view
    private View contentView;

    /**
     * The detail request is sent with the arguments bundle as-is. The status name, color and list
     * pay status are read after it, and they are only used once the reply binds.
     */
    @Override
    protected void initData() {
        // 订单详情请求
        final CampusRequest<OrderInfoBean> detailRequest = new CampusRequest<>();
        detailRequest.setDataClass(OrderInfoBean.class);
        // 设置进度条取消监听器
        ProgressDialog2.showProgressDialog(getFragmentManager(), -1, false,
                new CampusChargeDetailCancelListener(this, detailRequest));
        detailRequest.setCallbackListener(new OrderInfoCallback());
        detailRequest.queryOrderDetail(getArguments());
        if (getArguments() != null) {
            payStatusName = getArguments().getString("payStatusName");
            statusColor = getArguments().getInt("statusColor");
            listPayStatus = getArguments().getString("listPayStatus");
            helpUrl = getArguments().getString("helpUrl");

        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        titleView.setText(getResources().getString(R.string.camp_charge_title));
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.my_bill_detail_campus_card_new));
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonClick("billingdetail", "clickarea", "secondpay", null, null, null, null);
                requestDualPayment();
            }
        });
        // 在读取到订单详情之前不可见
        rootView.setVisibility(View.GONE);
        // The root stays hidden until bindOrderDetail has an order; contentView keeps it for that
        // step.
        contentView = rootView;
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.campus_charge_history_detail));
        super.onResume();
    }

    // 获取重新支付信息
    private void requestDualPayment() {
        // 创建request
        final CampusRequest<CampusDualPaymentBean> dualPaymentRequest = new CampusRequest<>();
        dualPaymentRequest.setDataClass(CampusDualPaymentBean.class);
        // 设置进度条取消监听器
        ProgressDialog2.showProgressDialog(getFragmentManager(), -1, false,
                new CancelCallback() {
                    @Override
                    public void onCancelDialog() {
                        dualPaymentRequest.cancelPendingRequests();
                    }
                });
        dualPaymentRequest.setCallbackListener(new DualPaymentCallback());
        // repayOrder receives the same arguments bundle as the detail query.
        dualPaymentRequest.repayOrder(getArguments());
    }

    // 显示订单详情
    private void bindOrderDetail() {
        // A null order leaves the content hidden.
        if (orderInfo != null) {
            contentView.setVisibility(View.VISIBLE);
            String money = orderInfo.getRechargeAmountStr();
            // Shows the paid amount, falling back to the recharge amount when the paid amount is
            // empty, prefixed with "-".
            String realMoney = TextUtils.isEmpty(orderInfo.getOrderPayAmountStr()) ? money : orderInfo.getOrderPayAmountStr();

            TextHelper.setTextConcat("-", realMoney, amountView);

            // Status "03" and any unlisted status hide the pay button. "00" shows it only when the
            // list passed listPayStatus "01".
            if ("03".equals(orderInfo.getStatus())) {
                payButton.setVisibility(View.GONE);
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(orderInfo.getUserStatusCn());
            } else if ("00".equals(orderInfo.getStatus())) {
                if ("01".equals(listPayStatus)) {
                    secondPayLayout.setVisibility(View.VISIBLE);
                    payButton.setVisibility(View.VISIBLE);
                    payButton.setText("立即支付");
                    com.mivaro.mobile.epa.common.helper.CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "secondpay", null, null, null, null, null);
                }
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_color));
                statusView.setText(orderInfo.getUserStatusCn());
            } else {
                payButton.setVisibility(View.GONE);
                statusView.setTextColor(getResources().getColor(R.color.my_bill_state_wait_pay_close));
                statusView.setText(orderInfo.getUserStatusCn());
            }

            // A non-empty status name from the list overrides the server status text and color set
            // above.
            if (!TextUtils.isEmpty(payStatusName)) {
                statusView.setTextColor(statusColor);
                statusView.setText(payStatusName);
            }

            // 移除之前订单的信息使用新的
            detailContainer.removeAllViews();
            // Rows are rebuilt from scratch on each bind, so a repeated reply does not duplicate
            // them.
            detailContainer.addView(createItemView(R.string.camp_info_school, orderInfo.getSchoolName()));
            detailContainer.addView(createItemView(R.string.camp_info_name, orderInfo.getStudentName()));
            // Shows the card number row when it is non-blank, otherwise the student number row.
            if (orderInfo.getCardNo() != null && orderInfo.getCardNo().trim().length() != 0) {
                detailContainer.addView(createItemView(R.string.camp_card_number_title, orderInfo.getCardNo()));
            } else {
                detailContainer.addView(createItemView(R.string.camp_card_stu_no, orderInfo.getStudentNo()));
            }
            detailContainer.addView(createItemView(R.string.camp_info_order_money, orderInfo.getRechargeAmountStr() + "元"));
            // 折扣金额不为空且大于0时才显示
            if (null != orderInfo.getDiscountAmount() && !"".equals(orderInfo.getDiscountAmount())
                    && Integer.valueOf(orderInfo.getDiscountAmount()) > 0) {
                // The discount is held in fen and shown in yuan (100 fen = 1 yuan). A null, empty
                // or non-positive value adds no row.
                detailContainer.addView(createItemView(R.string.camp_info_discount_money, com.mivaro.mobile.epa.common.helper.CommonUtils2.fenToYuan(orderInfo.getDiscountAmount()) + "元"));
            }
            if ("03".equals(orderInfo.getStatus())) {
                // The paid amount row appears only for status "03".
                detailContainer.addView(createItemView(R.string.camp_info_recharge_money, orderInfo.getOrderPayAmountStr() + "元"));
            }
            detailContainer.addView(createItemView(R.string.camp_info_create_time, orderInfo.getCreatedTime()));
            detailContainer.addView(createItemView(R.string.camp_info_order_no, orderInfo.getOrderNo()));
        }
    }

    // 重新支付过程
    private void payWithOrderInfo(String orderInfo) {
        // 调用收银台支付接口
        PaymentLauncher.payWithFragment(orderInfo, new com.mivaro.mobile.epa.utils.cashier.UpdateCallback() {
            @Override
            public void onUpdata() {
                dismissHeadTitle();
                // 支付成功设置返回码并关闭当前界面
                getActivity().setResult(1);
                getActivity().finish();
            }
        }, null, getActivity(), this);
    }

    // 处理获取重新支付信息请求的返回
    private class DualPaymentCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object obj) {
            CampusDualPaymentBean dataBean = (CampusDualPaymentBean) obj;
            // Progress is dismissed before the validity check, so the dialog closes even when the
            // reply is dropped.
            ProgressDialog2.dismissProgress();
            if (dataBean == null
                    || com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CampusChargeDetailFragment.this))
                return;

            if ("0000".equals(dataBean.getResponseCode())) {
                // A successful reply hands its order info string straight to the cashier.
                payWithOrderInfo(dataBean.getResponseData().getOrderInfo());
            } else {
                if (!TextUtils.isEmpty(dataBean.getResponseMsg()))
                    ToastUtil.showMessage(dataBean.getResponseMsg());
            }
        }
    }

    // 处理订单详情请求的返回
    private class OrderInfoCallback implements UpdateCallback {
        @Override
        public void onUpdate(Object obj) {
            OrderInfoBean dataBean = (OrderInfoBean) obj;
            // Progress is dismissed before the validity check, so the dialog closes even when the
            // reply is dropped.
            ProgressDialog2.dismissProgress();
            if (dataBean == null
                    || com.mivaro.mobile.epa.common.helper.CommonUtils2.isActivityOrFragmentInvalid(getActivity(), CampusChargeDetailFragment.this))
                return;

            if ("0000".equals(dataBean.getResponseCode())) {
                orderInfo = dataBean.getResponseData();
                bindOrderDetail();
            } else {
                if (!TextUtils.isEmpty(dataBean.getResponseMsg()))
                    ToastUtil.showMessage(dataBean.getResponseMsg());
            }
        }
    }
}
