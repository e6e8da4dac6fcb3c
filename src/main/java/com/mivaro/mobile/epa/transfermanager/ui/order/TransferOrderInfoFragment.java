package com.mivaro.mobile.epa.transfermanager.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.epa.NetworkKits.net.NetDataListener;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EPABean;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.AmountUtils;
import com.mivaro.mobile.epa.kits.utils.FunctionUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfermanager.R;
import com.mivaro.mobile.epa.transfermanager.realname.RealNameAuth;
import com.mivaro.mobile.epa.transfermanager.base.transfer.BaseTransferFragment;
import com.mivaro.mobile.epa.transfermanager.network.TransferRequestService;
import com.mivaro.mobile.epa.transfermanager.util.TransferUiHelper;
import com.mivaro.mobile.epa.utils.cashier.UpdateCallback;
import com.mivaro.mobile.epa.transfermanager.util.verify.ResponseValidator;

import org.json.JSONException;
import org.json.JSONObject;

import text.builder.util.helper.StringBuilderUtils;

public class TransferOrderInfoFragment extends BaseTransferFragment implements View.OnClickListener {


    public static final String TAG3 = TransferOrderInfoFragment.class.getSimpleName();
    private String orderStatus;
    private String orderNo;
    private String payerUserNo;
    private String payeeUserNo;
    private String transferAmount;
    private String iconUrl;
    private String payType;
    private String userRole;
    private int payStatusColor;
    private String payStatusName = null;
    private TransferRequestService orderRequest;
    private OrderInfoListener responseListener;
    private String payStatus;

    // Formats a compact timestamp (yyyyMMddHHmmss) as "yyyy-MM-dd HH:mm:ss".
    private String formatTime(String time) {
        // Reads the compact timestamp in pieces of 4, 2, 2, 2, 2, 2 characters. A 14-character
        // value becomes "yyyy-MM-dd HH:mm:ss". An odd trailing character is dropped, input shorter
        // than 4 gives "", an 8-character value ends with a space, and null throws.
        StringBuilder builder = new StringBuilder(32);
        int beginIndex = 0;
        for (int i = 4; i <= time.length(); i += 2) {
            builder.append(time.substring(beginIndex, i));
            // The space after the eighth character always comes first, even when that is the end
            // of the input.
            if (i == 8) {
                builder.append(" ");
            } else if (i != time.length()) {
                // Pieces after the date part are joined with ":" and pieces inside it with "-".
                // Nothing is added after the final piece.
                int index = i > 8 ? 1 : 0;
                if (index != 0) {
                    builder.append(":");
                } else {
                    builder.append("-");
                }
            }
            beginIndex = i;
        }
        return builder.toString();
    }

    @SuppressWarnings("ResourceType")
    private void updateStatusText(String orderStatus2) {
        String payIndicaters;
        if ("1".equals(userRole)) {
            if (orderStatus2.equals("03")) {
                payIndicaters = "超过额度已退款";
            } else if (orderStatus2.equals("11")) {
                payIndicaters = "超时已退回";
            } else if (orderStatus2.equals("06")) {
                SpannableString spannableString = new SpannableString(
                        CommonUtils2.getStringById(R.string.my_bill_state_pay_close_tips));
                // The link covers only the last 3 characters of the tip text. Both this span and
                // the whole transferDescText start real-name auth.
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        RealNameAuth.getInstance().startRealNameAuth(getActivity(),
                                RealNameAuth.AuthSource.SOURCE_DEFAULT,
                                RealNameAuth.AuthSource.SOURCE_DEFAULT, new RealNameAuth.AuthResultListener() {
                                    @Override
                                    public void onResponse() {
                                        // Clear the existing rows before querying again, or the
                                        // reload would add a second set of detail rows.
                                        infoLayout.removeAllViews();
                                        orderRequest.queryOrderDetail(payerUserNo, orderNo);
                                    }
                                });
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.blue_txt));
                        ds.setUnderlineText(false);
                    }
                }, spannableString.length() - 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                transferDescText.setText(spannableString);
                transferDescText.setVisibility(View.VISIBLE);
                transferDescText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RealNameAuth.getInstance().startRealNameAuth(getActivity(),
                                RealNameAuth.AuthSource.SOURCE_DEFAULT,
                                RealNameAuth.AuthSource.SOURCE_DEFAULT, new RealNameAuth.AuthResultListener() {
                                    @Override
                                    public void onResponse() {
                                        infoLayout.removeAllViews();
                                        orderRequest.queryOrderDetail(payerUserNo, orderNo);
                                    }
                                });
                        CustomStatisticsProxy.setCustomEventOnClick("clickno", "132001");
                    }
                });
                payIndicaters = "交易成功(已冻结)";
            } else if (orderStatus2.equals("01")) {
                payIndicaters = "支付成功";
            } else {
                transferDescText.setText(R.string.my_bills_transfer_toefb_remind);
                transferDescText.setVisibility(View.VISIBLE);
                payIndicaters = "交易成功";
            }
        } else if ("2".equals(userRole)) {
            // A pending order on the payer side returns early, so bottomPayLayout keeps this visibility
            // instead of being hidden below. The pay button appears only when the list passed
            // payStatus "01".
            if (orderStatus2.equals("00") || orderStatus2.equals("02")) {
                if ("01".equals(payStatus)) {
                    bottomPayLayout.setVisibility(View.VISIBLE);
                }
                stateText.setText("等待付款");
                if (!TextUtils.isEmpty(payStatusName)) {
                    stateText.setTextColor(payStatusColor);
                    stateText.setText(payStatusName);
                }
                return;
            } else if (orderStatus2.equals("03")) {
                payIndicaters = "超过额度已退款";
            } else if (orderStatus2.equals("11")) {
                payIndicaters = "超时已退回";
            } else if (orderStatus2.equals("13")) {
                payIndicaters = "交易关闭";
            } else if (orderStatus2.equals("01")) {
                payIndicaters = "支付成功";
            } else {
                payIndicaters = "交易成功";
            }
        } else {
            payIndicaters = "交易成功";
        }
        if (!TextUtils.isEmpty(payStatusName)) {
            stateText.setTextColor(payStatusColor);
            payIndicaters = payStatusName;
        }
        // Every case except a payer's pending order hides the pay button.
        bottomPayLayout.setVisibility(View.GONE);
        stateText.setText(payIndicaters);
    }

    @Override
    protected void initObserver() {
        orderRequest = new TransferRequestService();
        responseListener = new OrderInfoListener();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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

    @Override
    protected void loadData() {
        Bundle bundle = getArguments();
        payerUserNo = bundle.getString("payerUserNo");
        payeeUserNo = bundle.getString("payeeUserNo");
        orderNo = bundle.getString("orderNo");
        if (bundle.getString("payStatusName") != null) {
            payStatusName = bundle.getString("payStatusName");
            payStatusColor = bundle.getInt("statusColor");
            payStatus = getArguments().getString("listPayStatus");
        }
        iconUrl = bundle.getString("iconUrl");
        payType = bundle.getString("payType");
        LogUtils.d(TAG3 + "-----payerUserNo = " + payerUserNo + ", orderNo = " + orderNo);
        url = bundle.getString("helpUrl");
        // The listener must be set before the query. The dialog is dismissed in
        // OrderInfoListener.onUpdate on every path.
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        orderRequest.setResultListener(responseListener);
        orderRequest.queryOrderDetail(payerUserNo, orderNo);
    }

    @Override
    protected void onPayClicked() {
        ProgressViewDialog.getInstance().showProgressDialog(getActivity());
        // Keeps the progress dialog from being dismissed while the payment flow runs.
        ProgressViewDialog.getInstance().setCannotDissmis();
        ResponseValidator validator = new ResponseValidator();
        ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo().equals(payerUserNo);
        validator.startTransferPay(getActivity(), orderRequest, new UpdateCallback() {
            @Override
            public void onUpdata() {
                // Once the payment has been updated, the fragment is finished with a result.
                finishWithResult();
            }
        }, transferAmount, payeeUserNo, orderNo);
    }

    private void showParseError(JSONException e) {
        LogUtils.e(e);
        ToastUtil.showMessage("解析异常");
    }

    /**
     * Handles the order-detail response. It fills the status, amount and detail rows only for a
     * "0000" response while the fragment is still attached.
     */
    private class OrderInfoListener implements NetDataListener {

        @Override
        public void onUpdate(Object netBean) {
            EPABean epaBean = (EPABean) netBean;
            // Starts as true, so when the activity is gone, the fragment is detached, or the
            // validator intercepts the response, the dialog is only dismissed and no view is
            // touched.
            boolean showError = true;
            FragmentActivity activity = getActivity();
            if (!(activity == null || isDetached() || getActivity().isFinishing()
                    || ResponseValidator.interceptResponse(epaBean, getActivity()))) {
                if ("0000".equals(epaBean.getResponseCode())) {
                    showError = false;
                } else if (TextUtils.isEmpty(epaBean.getErrorMessage())) {
                    ToastUtil.showMessage(CommonUtils2.getStringById(R.string.server_bussy_please_try_later));
                } else {
                    ToastUtil.showMessage(epaBean.getErrorMessage());
                }
            }
            if (showError) {
                ProgressViewDialog.getInstance().dismissProgressDialog();
                return;
            }
            try {
                JSONObject result = epaBean.getJSONObjectData().getJSONObject("responseData");
                TransferUiHelper.loadImageWithPlaceholder(getContext(), titleIcon, iconUrl, R.drawable.transfer_manager_bill_detail_bandcard_new, R.drawable.transfer_manager_bill_detail_bandcard_new);
                orderStatus = result.getString("orderStatus");
                payType = result.getString("payType");
                // userRole must be decided before updateStatusText runs, because the status label
                // depends on it.
                if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo().equals(result.getString("payerUserNo"))) {
                    userRole = "2";
                } else {
                    userRole = "1";
                }
                updateStatusText(orderStatus);
                // At this point the amount is in fen, and it is converted to yuan only for
                // display. It is replaced further down with a yuan string.
                transferAmount = result.getString("transferAmount");
                // optString treats a missing errorMsg as empty. Every other field is read with
                // getString, so a missing field throws and ends the row building early.
                String errorMsg = result.optString("errorMsg");
                if (!TextUtils.isEmpty(errorMsg)) {
                    infoLayout.addView(createChildView(R.string.pcc_order_info_failure, errorMsg, true));
                } else if ("11".equals(orderStatus)) {
                    infoLayout.addView(createChildView(R.string.pcc_order_info_failure, "对方未实名认证，款项已原路退回", true));
                }
                if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo().equals(result.getString("payerUserNo"))) {
                    moneyText.setText(StringBuilderUtils.newBuilderString("-").append(AmountUtils.amountFormat(AmountUtils.convertF2Y(transferAmount))).toString());
                    String payeeUserName = FunctionUtil.getFormatLogonId(result.getString("payeeUserName"));
                    infoLayout.addView(createDetailItem("收款人账户", result.getString("payeeName") + " " + payeeUserName, true));
                    // Taken from the response so that onPayClicked sends the payee from the loaded
                    // order.
                    payeeUserNo = result.getString("payeeUserNo");
                } else {
                    moneyText.setText(StringBuilderUtils.newBuilderString("+").append(AmountUtils.amountFormat(AmountUtils.convertF2Y(transferAmount))).toString());
                    String payerUserName = FunctionUtil.getFormatLogonId(result.getString("payerUserName"));
                    infoLayout.addView(createDetailItem("付款人账户", result.getString("payerName") + " " + payerUserName, true));
                }
                // From here on transferAmount holds a two-decimal yuan value, which is what
                // onPayClicked passes on. For example, "1050" fen gives "10.50".
                transferAmount = AmountUtils.convertF2Y(transferAmount);
                String paymentMessage = result.getString("paymentMessage");
                if (TextUtils.isEmpty(paymentMessage)) {
                    infoLayout.addView(createChildView(R.string.transfer_account_reason, getResources().getString(R.string.transfer_account_title)));
                } else {
                    infoLayout.addView(createChildView(R.string.transfer_account_reason, paymentMessage));
                }
                if ("1".equals(userRole)) {
                    infoLayout.addView(createChildView(R.string.transfer_account_order_intoaccount_time, formatTime(result.getString("payTime"))));
                } else if (CommonUtils2.getStringById(R.string.pcc_order_close).equals(payStatusName) || CommonUtils2.getStringById(R.string.my_bill_life_order_detail_wait_pay).equals(payStatusName)) {
                    infoLayout.addView(createChildView(R.string.transfer_account_order_time, formatTime(result.getString("createTime"))));
                } else {
                    infoLayout.addView(createChildView(R.string.transfer_account_order_pay_time, formatTime(result.getString("payTime"))));
                }
                infoLayout.addView(createChildView(R.string.transfer_account_order_pay_type, payType));
                infoLayout.addView(createChildView(R.string.transfer_account_order_no, result.getString("orderNo")));
            } catch (JSONException e) {
                showParseError(e);
            } finally {
                // Runs after both success and a parse error. After an error, any rows added before
                // the failing field stay on screen.
                ProgressViewDialog.getInstance().dismissProgressDialog();
            }
        }
    }
}
