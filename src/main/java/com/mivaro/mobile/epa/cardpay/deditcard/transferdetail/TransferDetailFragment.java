package com.mivaro.mobile.epa.cardpay.deditcard.transferdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.cardpay.deditcard.AbstractTransferFragment;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.transfer2.TransferApiClient;
import com.mivaro.mobile.epa.transfer.flow.TransferController;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one transfer order from the viewpoint of the current account, as payer or payee, and lets
 * a payer pay a pending order again.
 */
public class TransferDetailFragment extends AbstractTransferFragment implements View.OnClickListener {

    private TransferApiClient apiClient;
    private OrderDataListener dataListener;
    public static final String TAG = TransferDetailFragment.class.getSimpleName();
    private String userRole; // 用户角色：1：收款方，2：付款方
    private String payerUserNo;//付款方账号
    private String payeeUserNo;//收款方账号
    private String orderNo;//订单号
    private String payStatusName = null;
    private String listPayStatus;
    private String orderStatus;
    private String transferAmount;
    private String iconUrl;
    private int statusColor;
    private String payType;

    @Override
    protected void initObserver() {
        apiClient = new TransferApiClient();
        dataListener = new OrderDataListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // Pairs with the page statistic started in onResume.
        CustomStatisticsProxy.onPause(getActivity());
        super.onPause();
    }

    @Override
    public void onResume() {
        CustomStatisticsProxy.onResume(getActivity(), CommonUtils2.getAppStringById(R.string.transfer_histroy_order_info));
        super.onResume();
    }

    @Override
    protected void loadData() {
        Bundle args = getArguments();
        payerUserNo = args.getString("payerUserNo");
        payeeUserNo = args.getString("payeeUserNo");
        orderNo = args.getString("orderNo");
        // statusColor is read only along with a status name; it is used only when payStatusName is
        // non-empty.
        if (args.getString("payStatusName") != null) {
            payStatusName = args.getString("payStatusName");
            statusColor = args.getInt("statusColor");
        }
        listPayStatus = args.getString("listPayStatus");
        iconUrl = args.getString("iconUrl");
        payType = args.getString("payType");
        String msg = TAG + "-----payerUserNo = " + payerUserNo + ", orderNo = " + orderNo;
        helpUrl = args.getString("helpUrl");
        // The progress shown here is dismissed by OrderDataListener. The listener is set before
        // the query so the result is received.
        ProgressDialogManager.getInstance().showProgress(getActivity());
        apiClient.setDataListener(dataListener);
        apiClient.queryOrderDetail(payerUserNo, orderNo);
    }

    @Override
    protected void payNow() {
        // The order query is passed the yuan amount and payeeUserNo set in bindOrderDetail, so
        // this relies on the detail having loaded. On update the fragment finishes with a result.
        ProgressDialogManager.getInstance().showProgressDialog(getActivity(), -1, false);
        TransferController controller = new TransferController();
        boolean isMyTransfer = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo().equals(payerUserNo);
        controller.startOrderQuery(getActivity(), apiClient, new com.mivaro.mobile.epa.utils.cashier.UpdateCallback() {
            @Override
            public void onUpdata() {
                finishWithResult();
            }
        }, transferAmount, payeeUserNo, orderNo);
    }

    /**
     * 根据订单状态刷新转账状态显示
     */
    private void updatePayStatus(String curPayStatus) {
        // "01" keeps the default text. A non-empty payStatusName from the arguments always
        // overrides the text and color.
        String status = "支付成功";
        if ("1".equals(userRole)) {
            if (curPayStatus.equals("03")) {
                status = "超过额度已退款";
            } else if (curPayStatus.equals("11")) {
                status = "超时已退回";
            } else if (curPayStatus.equals("06")) {
                // The last three characters of the tip are styled as a link. After authorization
                // the container is cleared before the detail is queried again, because binding
                // appends rows.
                SpannableString tips = new SpannableString(CommonUtils2.getAppStringById(R.string.my_bill_state_pay_close_tips));
                tips.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        AuthManager2.getInstance().requestAuth(TransferDetailFragment.this.getActivity(), AuthManager2.AuthSource.SOURCE_DEFAULT, AuthManager2.AuthSource.SOURCE_DEFAULT, new AuthManager2.AuthCallback() {
                            @Override
                            public void onResponse() {
                                detailContainer.removeAllViews();
                                apiClient.queryOrderDetail(payerUserNo, orderNo);
                            }
                        });
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(getResources().getColor(R.color.blue_txt));//改变字体颜色
                        ds.setUnderlineText(false);//去掉下横线
                    }
                }, tips.length() - 3, tips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tipView.setText(tips);
                tipView.setVisibility(View.VISIBLE);
                tipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AuthManager2.getInstance().requestAuth(TransferDetailFragment.this.getActivity(), AuthManager2.AuthSource.SOURCE_DEFAULT, AuthManager2.AuthSource.SOURCE_DEFAULT, new AuthManager2.AuthCallback() {
                            @Override
                            public void onResponse() {
                                detailContainer.removeAllViews();
                                apiClient.queryOrderDetail(payerUserNo, orderNo);
                            }
                        });
                        // The statistic event is recorded only for taps on the whole tip view.
                        CustomStatisticsProxy.setCustomEvent("click", "clickno", "132001");
                    }
                });
                status = "交易成功(已冻结)";
            } else if (!curPayStatus.equals("01")) {
                tipView.setText(R.string.my_bills_transfer_toefb_remind);
                tipView.setVisibility(View.VISIBLE);
                status = "交易成功";
            }
        } else if (!"2".equals(userRole)) {
            status = "交易成功";
        } else {
            // Pending payer orders return early so secondPayLayout is not hidden below. It is shown
            // only when the list status is also "01".
            if (curPayStatus.equals("00") || curPayStatus.equals("02")) {
                if ("01".equals(listPayStatus)) {
                    secondPayLayout.setVisibility(View.VISIBLE);
                    CommonUtils2.trackCommonExposure("billingdetail", "clickarea", "secondpay", null, null, null, null, null);
                }
                statusView.setText("等待付款");
                if (!TextUtils.isEmpty(payStatusName)) {
                    statusView.setTextColor(statusColor);
                    statusView.setText(payStatusName);
                }
                return;
            }
            if (curPayStatus.equals("03")) {
                status = "超过额度已退款";
            } else if (curPayStatus.equals("11")) {
                status = "超时已退回";
            } else if (curPayStatus.equals("13")) {
                status = "交易关闭";
            } else if (!curPayStatus.equals("01")) {
                status = "交易成功";
            }
        }
        if (!TextUtils.isEmpty(payStatusName)) {
            statusView.setTextColor(statusColor);
            status = payStatusName;
        }
        secondPayLayout.setVisibility(View.GONE);
        statusView.setText(status);

    }

    /**
     * Appends rows to detailContainer, so rows appear in call order. Callers that reload must
     * clear the container first, or rows repeat.
     */
    private void bindOrderDetail(JSONObject response) throws JSONException {
        EPApp.instance.getImageLoader().displayImage(iconUrl, iconView, R.drawable.my_bill_detail_transfer_accounts_bandcard_new);
        orderStatus = response.getString("orderStatus");
        payType = response.getString("payType");
        // The role must be set before updatePayStatus, which branches on it. "2" means the current
        // account is the payer, "1" the payee.
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo().equals(response.getString("payerUserNo"))) {
            userRole = "2";
        } else {
            userRole = "1";
        }
        updatePayStatus(orderStatus);
        transferAmount = response.getString("transferAmount");
        String msg = response.optString("errorMsg");
        if (!TextUtils.isEmpty(msg)) {
            detailContainer.addView(createTitleView(R.string.pcc_order_info_failure, msg, true));
        } else if ("11".equals(orderStatus)) {
            detailContainer.addView(createTitleView(R.string.pcc_order_info_failure, "对方未实名认证，款项已原路退回", true));
        }
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo().equals(response.getString("payerUserNo"))) {//我是付款方
            // Payer sees a negative amount and the masked payee account. payeeUserNo is refreshed
            // only on this side, since payNow uses it.
            amountView.setText(new StringBuilder("-").append(CommonUtils2.formatAmountWithCommas(CommonUtils2.fenToYuan(transferAmount))).toString());
            String tempAccount = com.mivaro.mobile.epa.utils.CommonUtils2.maskEmail(response.getString("payeeUserName"));
            detailContainer.addView(createBillItemView("收款人账户", response.getString("payeeName") + " " + tempAccount, true));
            payeeUserNo = response.getString("payeeUserNo");
        } else {//我是收款方
            amountView.setText(new StringBuilder("+").append(CommonUtils2.formatAmountWithCommas(CommonUtils2.fenToYuan(transferAmount))).toString());
            String tempAccount = com.mivaro.mobile.epa.utils.CommonUtils2.maskEmail(response.getString("payerUserName"));
            detailContainer.addView(createBillItemView("付款人账户", response.getString("payerName") + " " + tempAccount, true));
        }
        // Overwrites the fen value with a formatted yuan string, e.g. "12345" becomes "123.45".
        // The signed amount above must be built first, because it still reads transferAmount as
        // fen. payNow passes this yuan value on.
        transferAmount = CommonUtils2.fenToYuan(transferAmount);
        String payMessage = response.getString("paymentMessage");
        if (TextUtils.isEmpty(payMessage)) {
            detailContainer.addView(createItemView(R.string.transfer_account_reason, getResources().getString(R.string.transfer_account_title)));
        } else {
            detailContainer.addView(createItemView(R.string.transfer_account_reason, payMessage));
        }
        // Payee sees the payTime as the into-account time. Payer sees createTime when the passed
        // status name is close or wait-pay, and payTime otherwise.
        if ("1".equals(userRole)) {
            detailContainer.addView(createItemView(R.string.transfer_account_order_intoaccount_time, formatPayTime(response.getString("payTime"))));
        } else if ((CommonUtils2.getAppStringById(R.string.pcc_order_close)).equals(payStatusName) || (CommonUtils2.getAppStringById(R.string.my_bill_life_order_detail_wait_pay)).equals(payStatusName)) {
            detailContainer.addView(createItemView(R.string.transfer_account_order_time, formatPayTime(response.getString("createTime"))));
        } else {
            detailContainer.addView(createItemView(R.string.transfer_account_order_pay_time, formatPayTime(response.getString("payTime"))));
        }
        detailContainer.addView(createItemView(R.string.transfer_account_order_pay_type, payType));
        detailContainer.addView(createItemView(R.string.transfer_account_order_no, response.getString("orderNo")));
    }

    private void showParseError(JSONException e) {
        ToastUtil.showMessage("解析异常");
    }

    /**
     * Splits a compact timestamp into a 4-character head and then 2-character pieces: "-" between
     * the first three pieces, a space after the eighth character, ":" after that, and nothing
     * after the last piece. Example: "12345678901234" gives "1234-56-78 90:12:34". Characters past
     * the last whole pair are dropped, and input shorter than 4 characters gives "".
     */
    private String formatPayTime(String sourceTime) {
        int start = 0, end = 4;
        StringBuilder builder = new StringBuilder(32);
        while (end <= sourceTime.length()) {
            builder.append(sourceTime.substring(start, end));
            if (end == 8) {
                builder.append(" ");
            } else if (end != sourceTime.length()) {
                if (end > 8) {
                    builder.append(":");
                } else {
                    builder.append("-");
                }
            }
            start = end;
            end += 2;
        }
        return builder.toString();
    }

    private class OrderDataListener implements UpdateCallback {
        @Override
        public void onUpdate(Object o) {
            ApiResponse response = (ApiResponse) o;
            // The response is bound only if the fragment is still attached and not finishing,
            // checkResponse did not handle it, and the code is "0000". Every other case only
            // dismisses the progress shown in loadData or after re-auth.
            boolean abnormal = true;
            if (getActivity() != null && !isDetached() && !getActivity().isFinishing()) {
                if (!TransferController.checkResponse(response, getActivity())) {
                    if (!"0000".equals(response.getResponseCode())) {
                        if (TextUtils.isEmpty(response.getErrorMessage())) {
                            ToastUtil.showMessage(CommonUtils2.getAppStringById(R.string.server_bussy_please_try_later));
                        } else {
                            ToastUtil.showMessage(response.getErrorMessage());
                        }
                    } else {
                        abnormal = false;
                    }
                }
            }
            if (abnormal) {
                ProgressDialogManager.getInstance().dismissProgress();
            } else {
                try {
                    JSONObject json = response.getJSONObjectData();
                    JSONObject result = json.getJSONObject("responseData");
                    bindOrderDetail(result);
                } catch (JSONException e) {
                    showParseError(e);
                } finally {
                    ProgressDialogManager.getInstance().dismissProgress();
                }
            }
        }
    }
}
