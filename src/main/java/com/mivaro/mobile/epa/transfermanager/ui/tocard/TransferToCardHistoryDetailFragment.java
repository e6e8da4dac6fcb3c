package com.mivaro.mobile.epa.transfermanager.ui.tocard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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

public class TransferToCardHistoryDetailFragment extends BaseTransferFragment implements View.OnClickListener {

    private String listPayStatus;//列表中支付状态
    private boolean fromHistoryList;//从历史订单跳转过来
    private String errorMessage;// 失败原因
    private String refundFinishTime;// 退款完成时间
    private String refundTime;// 退款时间
    private String transferTime;// 转账时间
    private String noticeTime;// 银行通知时间
    private String payTime;// 支付时间
    private String payType;
    private String orderNo;
    private String payAmount;// 支付金额
    private String payStatus;// 支付状态
    private String payStatusName = null;
    private int statusColor;
    private String payVersion;// 当前订单支付版本
    protected TransferQueryRequest orderPresenter;
    private DetailListener detailListener;//查询订单详情
    private OrderInfoListener orderInfoListener;//查询订单支付信息

    private void addDetailRows(JSONObject object) throws JSONException {
        addCardHolderHint(object);
        if (!errorMessage.equals("")) {
            infoLayout.addView(createChildView(R.string.pcc_order_info_failure, errorMessage));
        }

        String cardNo = CommonUtils2.getJsonStringOrEmpty(object, "cardNo");
        String product = CommonUtils2.getJsonStringOrEmpty(object, "transferProduct");

        if (product.equals("01")) {
            if (!TextUtils.isEmpty(cardNo) && cardNo.length() > 4) {
                infoLayout.addView(createChildView(R.string.transfer_account_to_account, CommonUtils2.getJsonStringOrEmpty(object, "bankName") + "   "
                        + CommonUtils2.maskCardNumber(cardNo) + "  "
                        + CommonUtils2.maskName(CommonUtils2.getJsonStringOrEmpty(object, "cardHoldName"))));
            }
        } else if (product.equals("02")) {
            infoLayout.addView(createChildView(R.string.transfer_account_to_account, CommonUtils2.getJsonStringOrEmpty(object, "cardHoldName") + " "
                    + CommonUtils2.getJsonStringOrEmpty(object, "noticePhone")));
        }

        String noticeTxt = CommonUtils2.getJsonStringOrEmpty(object, "noticeTxt");
        infoLayout.addView(createChildView(R.string.transfer_account_transfer_note, noticeTxt));
        if ("00".equals(payStatus) || "99".equals(payStatus)) {
            infoLayout.addView(createChildView(R.string.transfer_account_order_time, object.getString("createTime")));
        } else {
            infoLayout.addView(createChildView(R.string.transfer_account_order_pay_time, object.getString("payTime")));
        }
        payType = CommonUtils2.getJsonStringOrEmpty(object, "payType");
        infoLayout.addView(createChildView(R.string.transfer_account_to_bankcard_order_pay_type, payType));
        infoLayout.addView(createChildView(R.string.transfer_account_order_no, object.getString("orderNo")));

        double status = object.optDouble("transferFee", 0.0);
        if (0 != status)
            infoLayout.addView(createChildView(R.string.transfer_account_to_account_rechage, object.getString("transferFee")));
    }

    private void setStatusByPayStatus(String payStatus) {
        if ("00".equals(payStatus)) {
            if (fromHistoryList) {
                if (payVersion.equals("2")) {//待支付且支付版本为2时才显示去支付
                    payButton.setVisibility(View.VISIBLE);
                }
            } else {
                if ("01".equals(listPayStatus)) {
                    if (payVersion.equals("2")) {//待支付且支付版本为2时才显示去支付
                        payButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            payButton.setVisibility(View.GONE);
        }
        switch (payStatus) {
            case "00"://待付款
                stateText.setText(payStatusName);
                break;
            case "01"://银行处理中
                stateText.setText(payStatusName);
                openProgressPage();
                break;
            case "02"://已转账
                stateText.setText(payStatusName);
                openProgressPage();
                break;
            case "03"://退款
                stateText.setText(payStatusName);
                openProgressPage();
                break;
            case "99":
                stateText.setText(payStatusName);
                break;
        }
    }


    protected void handleDetailResult(EPABean bean) {
        JSONObject jo = bean.getJSONObjectData();
        try {
            JSONObject result = jo.getJSONObject("responseData");
            TransferUiHelper.loadImageWithPlaceholder(getContext(), titleIcon, result.optString("bankUrl"), R.drawable.transfer_manager_bill_detail_bandcard_new, R.drawable.transfer_manager_bill_detail_bandcard_new);
            LogUtils.e("handlerDetailResult--->", result.toString());
            orderNo = result.getString("orderNo");
            if (!TextUtils.isEmpty(payAmount)) {
                moneyText.setText("-" + payAmount);
            } else {
                moneyText.setText("-" + result.getString("payAmount"));
            }
            payStatus = result.getString("payStatus");

            if (result.has("payVersion")) {
                payVersion = result.getString("payVersion");
            } else {
                payVersion = "1";
            }
            if (result.has("errorMsg")) {
                errorMessage = result.getString("errorMsg");
            } else {
                errorMessage = "";
            }
            noticeTime = result.optString("noticeTime");
            payTime = result.optString("payTime");
            transferTime = result.optString("transferTime");
            refundTime = result.optString("refundTime");
            result.optString("payTypeSignCode");
            refundFinishTime = result.optString("refundFinishTime");
            setStatusByPayStatus(payStatus);

            if (!TextUtils.isEmpty(payStatusName)) {
                stateText.setTextColor(statusColor);
                stateText.setText(payStatusName);
            }

            addDetailRows(result);

        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected void initObserver() {
        orderPresenter = new TransferQueryRequest();
        detailListener = new DetailListener();
        orderInfoListener = new OrderInfoListener();
        orderPresenter.setDetailListener(detailListener);
        orderPresenter.setPayListener(orderInfoListener);
    }

    /**
     * 获取订单信息的listener
     */
    private class OrderInfoListener implements NetDataListener {

        @Override
        public void onUpdate(Object o) {
            EPABean bean = (EPABean) o;
            if (bean != null && getActivity() != null && !isDetached() && !getActivity().isFinishing()) {
                if ("".equals(bean.getIsSuccess())) {
                    ToastUtil.showMessage(bean.getErrorMessage());
                } else if (!"".equals(bean.getIsSuccess())) {
                    ToastUtil.showMessage("");
                } else {
                    handleOrderInfo(bean);
                }
            }
        }
    }

    @Override
    public void onPause() {
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getStringById(R.string.transfer_histroy_order_info));
        super.onResume();
    }

    /**
     * 获取订单详情的：：listener
     */
    private class DetailListener implements NetDataListener {

        @Override
        public void onUpdate(Object o) {
            EPABean bean = (EPABean) o;
            if (bean != null && getActivity() != null && !isDetached() && !getActivity().isFinishing()) {
                String code = bean.getResponseCode();
                if ("0000".equals(code)) {
                    handleDetailResult(bean);
                } else {
                    String errorCode = bean.getErrorCode();
                    if ("5015".equals(errorCode)) {
                        CommonUtils2.showProgressAndLogon(getActivity());
                    } else {
                        ToastUtil.showMessage(bean.getErrorMessage());
                    }
                }
            }
        }
    }

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        orderNo = bundle.getString("orderNo");
        payStatus = bundle.getString("payStatus");
        if (bundle.getString("payStatusName") != null) {
            payStatusName = bundle.getString("payStatusName");
            statusColor = bundle.getInt("statusColor");
            listPayStatus = getArguments().getString("listPayStatus");
            fromHistoryList = getArguments().getBoolean("isFromHistoryList", false);
            payAmount = getArguments().getString("payAmount");
            url = bundle.getString("helpUrl");
        }
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        orderPresenter.queryOrderDetail(orderNo);
    }

    @Override
    protected void onPayClicked() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        orderPresenter.transferTwiceSdkPay(orderNo);
    }

    protected void openProgressPage() {
        Fragment fragment = new ToCardStatusFragment();
        Bundle bundle = getArguments();
        bundle.putString("orderType", payStatus);
        if ("01".equals(payStatus)) {
            bundle.putString("firstTime", payTime);
            bundle.putString("secondTime", payTime);
            if (!TextUtils.isEmpty(noticeTime)) {
                bundle.putString("thirdTime", noticeTime);
            } else {
                bundle.putString("thirdTime", "等待银行处理");
            }
        } else if ("02".equals(payStatus)) {
            bundle.putString("firstTime", payTime);
            bundle.putString("secondTime", payTime);
            bundle.putString("thirdTime", transferTime);
        } else {
            bundle.putString("firstTime", refundTime);
            bundle.putString("secondTime", refundTime);
            bundle.putString("thirdTime", refundFinishTime);
        }
        fragment.setArguments(bundle);
        addFragment(fragment, OrderDetailFragment.TAG6, false);
    }

    public void addCardHolderHint(JSONObject object) {
        if (object.has("transferProduct")) {
            String product = CommonUtils2.getJsonStringOrEmpty(object, "transferProduct");
            if (product.equals("02")) {
                StringBuilder sb = new StringBuilder("");
                sb.append(CommonUtils2.getJsonStringOrEmpty(object, "cardHoldName"));
                setAccountTitle(sb.toString());
            }
        }
    }

    /**
     * 获取订单详情支付信息
     */
    protected void handleOrderInfo(EPABean bean) {
        try {
            JSONObject jo = bean.getJSONObjectData();
            String orderInfo = jo.getJSONObject("response").getString("orderInfo");
            queryAccount(orderInfo);
        } catch (JSONException e) {
            LogUtils.e(e);
        }
    }
}
