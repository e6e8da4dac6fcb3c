package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.base.transfer.BaseTransferFragment;
import com.mivaro.mobile.epa.transfermanager.net.transfer.TransferQueryRequest;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment extends BaseTransferFragment implements
        View.OnClickListener {

    public static final String TAG6 = OrderDetailFragment.class
            .getSimpleName();
    
    protected TransferQueryRequest orderPresenter;

    private OrderResponseListener orderResponseListener;

    private OrderInfoListener orderInfoListener;

    private String orderId;
    private String orderNo;
    private String payStatus;
    private String payStatusName;

    private String createTime;
    private String transferErrorMsg;
    private String transferTime;
    private String payTime;
    private String noticeTime;

    @Override
    protected void initObserver() {
        orderPresenter = new TransferQueryRequest();

        orderResponseListener = new OrderResponseListener();

        orderInfoListener = new OrderInfoListener();

        orderPresenter.setDetailListener(orderResponseListener);

        orderPresenter.setPayListener(orderInfoListener);

    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());

        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getStringById(R.string.transfer_histroy_order_info));
        orderPresenter.queryTransferDetail(orderId);
        super.onResume();
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        orderNo = bundle.getString("orderNo");
        orderId = bundle.getString("orderNo");
        payStatus = bundle.getString("payStatus");
       url = bundle.getString("helpUrl");

        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        orderPresenter.queryTransferDetail(orderId);
    }

    @Override
    protected void onPayClicked() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        orderPresenter.transferTwiceSdkPay(orderNo);
    }

    /**
     * 准备付款结果页面的参数
     */
    protected void prepareResultFragment() {
        final Fragment transferResultFragment = new ToCardStatusFragment();
        Bundle bundle = getArguments();
        bundle.putString("payStatus", payStatus);
        bundle.putString("noticeTime", noticeTime);
        bundle.putString("payTime", payTime);
        bundle.putString("transferTime", transferTime);
        bundle.putString("transferErrorMsg", transferErrorMsg);
        bundle.putString("createTime", createTime);
        bundle.putString("outOrderNo", getArguments().getString("outOrderNo"));
        transferResultFragment.setArguments(bundle);
    }

    /**
     * 添加详情信息
     *
     * @param jsInfo
     * @throws JSONException
     */
    private void addDetailRows(JSONObject jsInfo) throws JSONException {
        infoLayout.addView(createChildView(
                R.string.transfer_account_name,
                CommonUtils2.maskName(jsInfo.getString("cardHoldName")), false));

        String cardNo = jsInfo.getString("cardNo");
        infoLayout.addView(createChildView(
                R.string.transfer_account_bank,
                jsInfo.getString("bankName")
                        + "   "
                        + CommonUtils2.maskCardNumber(cardNo)));

        String remaindReason = jsInfo.getString("noticeTxt");
        infoLayout.addView(createChildView(R.string.transfer_account_reason,
                remaindReason));

        infoLayout.addView(createChildView(R.string.transfer_account_order_time,
                jsInfo.getString("createTime")));
        createTime = jsInfo.getString("createTime");

        infoLayout.addView(createChildView(R.string.transfer_account_order_type,
                jsInfo.getString("busType")));

        infoLayout.addView(createChildView(R.string.transfer_account_order_pay_type,
                jsInfo.getString("payType")));

        infoLayout.addView(createChildView(R.string.transfer_account_order_no,
                jsInfo.getString("orderNo")));

        infoLayout.addView(createChildView(R.string.my_bill_detail_fee, new StringBuilder("").append(jsInfo.getString("transferFee")).append("")
                .toString()));
        noticeTime = jsInfo.getString("noticeTime");
        payTime = jsInfo.getString("payTime");
        transferTime = jsInfo.getString("transferTime");
    }

    /**
     * 获取订单详情
     *
     * @param epaBean
     */
    protected void showOrderInfo(EPABean epaBean) {
        JSONObject jsonObject = epaBean.getJSONObjectData();
        try {
            final JSONObject jsonObject1 = jsonObject.getJSONObject("response");
            jsonObject1.getString("busType");
            orderNo = jsonObject1.getString("orderNo");
            moneyText
                    .setText("-" + jsonObject1.getString("transferAmount"));
            payStatus = jsonObject1.getString("payStatus");
            payStatusName = jsonObject1.getString("payStatusName");
            showPayStatus(payStatus);
            addDetailRows(jsonObject1);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    private void showPayStatus(String payStatus) {
        if ("00".equals(payStatus)) {
            bottomPayLayout
                    .setVisibility(View.VISIBLE);
        } else {
            bottomPayLayout.setVisibility(View.GONE);
        }
        // 0 为待支付，其余已知状态准备结果页
        switch (Integer.parseInt(payStatus)) {
            case 0:
                stateText
                        .setTextColor(getResources().getColor(
                                R.color.my_bill_state_wait_pay_color));
                stateText.setText(payStatusName);
                break;
            case 1:

                stateText
                        .setTextColor(getResources().getColor(
                                R.color.my_bill_state_wait_pay_close));
                stateText.setText(payStatusName);
                prepareResultFragment();
                break;
            case 2:

                stateText
                        .setTextColor(getResources().getColor(
                                R.color.my_bill_state_wait_pay_close));
                stateText.setText(payStatusName);
                prepareResultFragment();
                break;
            case 3:
                stateText
                        .setTextColor(getResources().getColor(
                                R.color.my_bill_state_wait_pay_close));
                stateText.setText(payStatusName);
                prepareResultFragment();
                break;
            case 99:
                stateText
                        .setTextColor(getResources().getColor(
                                R.color.my_bill_state_wait_pay_close));
                stateText.setText(payStatusName);
                prepareResultFragment();
                break;
            default:
                break;
        }
    }

    protected void showOrderDetail(EPABean epaBean) {
        try {
            JSONObject jsonObject = epaBean.getJSONObjectData();
            JSONObject jsonObject2 = jsonObject.getJSONObject("response");
            queryAccount(jsonObject2.getString("orderInfo"));
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    // 订单详情的回调
    private class OrderResponseListener implements NetDataListener {

        @Override
        public void onUpdate(Object object) {
            EPABean epaBean = (EPABean) object;
            if (epaBean == null) {
                return;
            }
            if (getActivity() == null || isDetached() || getActivity().isFinishing()) {
                // 当前界面已经销毁了，不予理睬
                return;
            }

            if ("0000".equals(epaBean.getResponseCode())) {
                showOrderInfo(epaBean);

            } else if ("5015".equals(epaBean.getErrorCode())) {
                CommonUtils2.showProgressAndLogon((Context) getActivity());
            } else {
                ToastUtil.showMessage(epaBean.getErrorMessage());
            }
        }
    }

    // 下单的回调
    private class OrderInfoListener implements NetDataListener {

        @Override
        public void onUpdate(Object object) {
            EPABean epaBean = (EPABean) object;
            if (epaBean == null) {
                return;
            }
            if (getActivity() == null || isDetached() || getActivity().isFinishing()) {
                // 当前界面已经销毁了，不予理睬
                return;
            }
            //处理超限情况
            if (!TransferUiHelper.handleOverLimit(epaBean, getActivity())) {
                return;
            }
            showOrderDetail(epaBean);
        }
    }

}
