package com.mivaro.mobile.epa.activity.waitpayment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.model.ApiResponse;
import com.mivaro.mobile.epa.model.payment.CardPayResult;
import com.mivaro.mobile.epa.net.response.PayCallback;
import com.mivaro.mobile.epa.net.error.ExceptionCallback;
import com.mivaro.mobile.epa.utils.LoginRedirector;
import com.mivaro.mobile.epa.view.LoadingCallback;
import com.mivaro.mobile.epa.view.LoadingView;

public class WaitPaymentActivity extends BaseAuthenticatedActivity implements PayCallback, ExceptionCallback, LoadingCallback {

    /**
     * 银行卡支付结果信息
     */
    private CardPayResult payResult;

    /**
     * 获取加载loading条
     */
    LoadingView loadingView;

    @Override
    public void onDataCleared() {
    }

    /**
     * 支付回调
     */
    public void handleResponse(int requestCode, final ApiResponse response) {
        // Runs before the request code is checked, so the loading view is closed for every
        // response, including unknown codes and error-code 5015.
        loadingView.dismiss();
        switch (requestCode) {
        case 1287:
            if (response != null) {
                //登录信息过期，提示重新登录
                if ("5015".equals(response.getErrorCode())) {
                    // Error code 5015 sends the user to login and returns, so the pay result is
                    // not read for that response.
                    LoginRedirector.toLogin(this);
                    return;
                } else {
                    // The result field and the data cast are read only when the response is not
                    // null; a response whose result is not "T" leaves payResult unchanged.
                    if (response.getResult().equals("T")) {
                        payResult = (CardPayResult) response.getData();
                        if (!payResult.getPayStatus().equals("T")) {
                            payResult.getPayStatus().equals("F");
                        }
                    }
                }

            }
            break;
        default:
            break;
        }

    }

    @Override
    public void onResponse(int id, Object obj) {
        handleResponse(id, (ApiResponse) obj);

    }

    @Override
    public void handleException(final int requestCode, final Exception ex) {
        runOnUiThread(new ExceptionRunnable(this, requestCode, ex));

    }

    public static void showAlertDialog(Context context,String title, String message, String positiveLabel,
            DialogInterface.OnClickListener positiveListener, String negativeLabel,
            DialogInterface.OnClickListener negativeListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Title and message are set only when non-null and non-empty; each button is added only
        // when both its label and its listener are non-null.
        if (title != null && title.length() > 0) {
            builder.setTitle(title);
        }
        if (message != null && message.length() > 0) {
            builder.setMessage(message);
        }
        if (positiveLabel != null && positiveListener != null) {
            builder.setPositiveButton(positiveLabel, positiveListener);
        }
        if (negativeLabel != null && negativeListener != null) {
            builder.setNegativeButton(negativeLabel, negativeListener);
        }
        builder.create().show();
    }

    private void showPayResult(String payResult) {
        showAlertDialog(this, "支付结果", payResult, "确定", new ResultDialogListener(this, payResult), null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sent on every returned result, before pay_result is examined, whether or not the extras
        // hold a value.
        sendBroadcast(new Intent("com.mivaro.mobile.epa.intent.action.CHANGE_LOGON_STATUS"));
        // A missing data intent, missing extras or an empty pay_result all lead to the same
        // failure dialog as an unknown value.
        if (data != null && data.getExtras() != null && data.getExtras().containsKey("pay_result")
                && (!TextUtils.isEmpty(data.getExtras().getString("pay_result")))) {
            String msg = "";
            String payResult = data.getExtras().getString("pay_result");
            // Matching ignores case, so "SUCCESS" and "Success" both count as success; any value
            // other than success, fail or cancel is shown as a failure.
            if (payResult.equalsIgnoreCase("success")) {
                msg = " 支付成功！ ";
                showPayResult(msg);
            } else if (payResult.equalsIgnoreCase("fail")) {
                msg = " 支付失败！ ";
                showPayResult(msg);
            } else if (payResult.equalsIgnoreCase("cancel")) {
                msg = " 你已取消了本次订单的支付！ ";
                showPayResult(msg);
            } else {
                msg = " 支付失败！ ";
                showPayResult(msg);
            }
        } else {
            String msg = " 支付失败！ ";
            showPayResult(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // While the fragment tagged "yfb_wap_pay" is attached, back is passed to its goBack
        // instead of closing the activity.
        if (getSupportFragmentManager().findFragmentByTag("yfb_wap_pay") != null) {
            ((PayWapFragment) getSupportFragmentManager().findFragmentByTag("yfb_wap_pay")).goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Activity处理
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The four wait_payment_* extras are copied from the launching intent into the fragment
        // arguments; a missing extra becomes a null string there.
        WaitPaymentInfoFragment fragment = new WaitPaymentInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("wait_payment_whicetype", this.getIntent().getStringExtra("wait_payment_whicetype"));
        bundle.putString("wait_payment_orderid", this.getIntent().getStringExtra("wait_payment_orderid"));
        bundle.putString("wait_payment_lastupdate", this.getIntent().getStringExtra("wait_payment_lastupdate"));
        bundle.putString("wait_payment_oistatus", this.getIntent().getStringExtra("wait_payment_oistatus"));
        fragment.setArguments(bundle);
        initFragment(fragment, "wait_payment_item_info");
        // Created after initFragment; handleResponse dismisses this view, so responses are
        // expected only after onCreate has run.
        loadingView = new LoadingView(this, R.id.layout_frament);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
