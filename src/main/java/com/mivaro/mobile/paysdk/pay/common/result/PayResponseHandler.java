package com.mivaro.mobile.paysdk.pay.common.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.AuthManager;
import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.auth.AccountFreezeActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialog2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.PaySdkPrepareActivity;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginTabActivity;
import com.mivaro.mobile.paysdk.kernel.wap.WapActivity;

import text.CommonUtils2;

/**
 * 支付类响应码统一处理类
 */
public class PayResponseHandler {

    PaySdkPrepareActivity activity;

    public PayResponseHandler(PaySdkPrepareActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the kernel flow on the handler's activity; the flow's results go to a
     * FlowResultCallback that holds this handler.
     */
    static void startKernelFlow(PayResponseHandler handler) {
        DeviceStatisticsUtil.fetchAppConfig(handler.activity, new FlowResultCallback(handler));
    }

    /**
     * Routes a cashier response by its code. Codes not listed here, including a null code since
     * "x".equals(null) is false, fall through to the last branch and end the SDK with ERROR. A
     * null cashierBean throws at the first getResponseCode().
     */
    public void handleResponse(CashierBean cashierBean) {
        if ("0027".equals(cashierBean.getResponseCode())) {
            // Codes 0027, 0028 and 0029 build the same bind-mobile URL (mode=restrict,
            // sysCode=epp) and differ only in targetUrl. The dialog shows both buttons.
            String url = UrlConfig.getInstance().bindMobileUrl
                    + "?mode=restrict&sysCode=epp&targetUrl="
                    + UrlConfig.getInstance().completeInfoUrl;
            showResultDialog(url, cashierBean.getResponseMsg(), true);

        } else if ("0028".equals(cashierBean.getResponseCode())) {
            String url = UrlConfig.getInstance().bindMobileUrl
                    + "?mode=restrict&sysCode=epp&targetUrl="
                    + UrlConfig.getInstance().identityUrl;
            showResultDialog(url, cashierBean.getResponseMsg(), true);

        } else if ("0029".equals(cashierBean.getResponseCode())) {
            String url = UrlConfig.getInstance().bindMobileUrl
                    + "?mode=restrict&sysCode=epp&targetUrl="
                    + UrlConfig.getInstance().registUrl;
            showResultDialog(url, cashierBean.getResponseMsg(), true);

        } else if ("0026".equals(cashierBean.getResponseCode())
                || "0024".equals(cashierBean.getResponseCode())) {
            // With isBtnShow false only a confirm label is set, so url can be null here.
            showResultDialog(null, cashierBean.getResponseMsg(), false);

        } else if ("0405".equals(cashierBean.getResponseCode())) {
            //登录失效
            Intent intent = new Intent(activity, SdkLoginTabActivity.class);
            intent.putExtra("loginButtonSwitch", cashierBean.isLoginButtonSwitch());
            intent.putExtra("smsValidateType", cashierBean.getSmsValidateType());
            activity.startActivity(intent);
            activity.finish();
        } else if ("0053".equals(cashierBean.getResponseCode())) {
            // Empty url, skipping not allowed, button shown.
            showCallbackDialog("", cashierBean.getResponseMsg(), false, true);

        } else if ("0052".equals(cashierBean.getResponseCode())
                || "0058".equals(cashierBean.getResponseCode())) {
            final String responseMsg = cashierBean.getResponseMsg();
            // Not cancelable, with a single confirm button that closes the dialog and exits with ABORT.
            Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
            bundle.putString("content", responseMsg);
            CustomDialog2.setLeftClickListener(new AbortClickListener(this));
            CustomDialog2.showDialog(activity.getSupportFragmentManager(), bundle);

        } else if ("1760".equals(cashierBean.getResponseCode())) {
            // No url; the user may skip, and no button is shown.
            showCallbackDialog(null, cashierBean.getResponseMsg(), true, false);

        } else if ("1765".equals(cashierBean.getResponseCode())) {
            String responseMsg = cashierBean.getResponseMsg();
            NewAccountFreezeManager.getInstance().startAccountFreeze(
                    activity, null, responseMsg, true, new PayStatusCallback(this));

        } else if ("1759".equals(cashierBean.getResponseCode())) {
            // 身份认证
            String url;
            // In Epa mode the identity page opens directly. Otherwise it is wrapped in the same
            // bind-mobile redirect as 0027–0029.
            if (RenbeNix.getInstance().isEpa()) {
                url = UrlConfig.getInstance().identityPageUrl;
            } else {
                url = UrlConfig.getInstance().bindMobileUrl
                        + "?mode=restrict&sysCode=epp&targetUrl="
                        + UrlConfig.getInstance().identityPageUrl;
            }
            showCallbackDialog(url, cashierBean.getResponseMsg(), true, false);

        } else if ("1751".equals(cashierBean.getResponseCode())
                || "1752".equals(cashierBean.getResponseCode())
                || "1753".equals(cashierBean.getResponseCode())) {
            String responseCode = cashierBean.getResponseCode();
            String responseMsg = cashierBean.getResponseMsg();
            Intent intent = new Intent(activity, AccountFreezeActivity.class);
            intent.putExtra("tipMsg", responseMsg);
            // needChangePhone is true for 1751 and 1753 and false for 1752.
            if ("1751".equals(responseCode) || "1753".equals(responseCode)) {
                intent.putExtra("needChangePhone", true);
            } else {
                intent.putExtra("needChangePhone", false);
            }
            intent.putExtra("isOpen", false);
            // Request code 1 keeps this result apart from the WapActivity request (code 0).
            // Any result later passed to FreezeExitCallback exits with ABORT.
            activity.startActivityForResult(intent, 1);
            AccountFreezeManager.getInstance().setCallback(new FreezeExitCallback(this));

        } else if ("1755".equals(cashierBean.getResponseCode())
                || "1756".equals(cashierBean.getResponseCode())
                || "1757".equals(cashierBean.getResponseCode())
                || "1758".equals(cashierBean.getResponseCode())) {
            String responseCode = cashierBean.getResponseCode();
            String responseMsg = cashierBean.getResponseMsg();
            // 1755 and 1756 set isOpenPay, 1758 sets openPayBtnState, and 1757 leaves both false.
            boolean isOpenPay = false;
            boolean openPayBtnState = false;
            if ("1755".equals(responseCode) || "1756".equals(responseCode)) {
                isOpenPay = true;
            } else if ("1758".equals(responseCode)) {
                openPayBtnState = true;
            }
            AccountFreezeManager.getInstance().startFreezeActivity(
                    activity, responseMsg, isOpenPay, openPayBtnState, new PayStateCallback(this));

        } else if ("1631".equals(cashierBean.getResponseCode())) {
            final String responseMsg = cashierBean.getResponseMsg();
            Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            CustomDialog2.putRightBtnTxt(bundle, R.string.paysdk_nopwd_tip);
            bundle.putString("content", responseMsg);
            CustomDialog2.setLeftClickListener(new AbortClickListener(this));
            CustomDialog2.setRightClickListener(new RetryClickListener(this));
            CustomDialog2.showDialog(activity.getSupportFragmentManager(), bundle);

        } else if ("0031".equals(cashierBean.getResponseCode())) {
            final String responseMsg = cashierBean.getResponseMsg();
            Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            // The right label is a literal string here, not a resource.
            bundle.putString("rightBtnTxt", "立即实名");
            bundle.putString("content", responseMsg);
            // Cancel aborts; the right button opens the identity page through
            // PwdSettingClickListener.
            CustomDialog2.setLeftClickListener(new RealNameCancelListener(this));
            CustomDialog2.setRightClickListener(new PwdSettingClickListener(this));
            CustomDialog2.showDialog(activity.getSupportFragmentManager(), bundle);
        } else if ("1609".equals(cashierBean.getResponseCode())) {
            final String responseMsg = cashierBean.getResponseMsg();
            Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_dialog_tip_text);
            bundle.putInt("backgroundResouse", R.drawable.paysdk_bg_buttongray_normal);
            bundle.putString("content", responseMsg);
            CustomDialog2.setLeftClickListener(new TipDismissListener(this));
            CustomDialog2.showDialog(activity.getSupportFragmentManager(), bundle);
        } else if ("0996".equals(cashierBean.getResponseCode())) {
            Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_front_back);
            bundle.putString("content", cashierBean.getResponseMsg());
            CustomDialog2.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the SDK exits with CONTINUE_PAY_TIMEOUT.
                    CustomDialog2.dismissDialog();
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.CONTINUE_PAY_TIMEOUT);
                }
            });
            CustomDialog2.showDialog(activity.getSupportFragmentManager(), bundle);
        } else {
            // The code and message are stored on RenbeNix before exitSdk runs, so they are set when
            // ERROR is reported.
            RenbeNix.getInstance().setPayErrorCode(cashierBean.getResponseCode());
            RenbeNix.getInstance().setPayErrorMsg(cashierBean.getResponseMsg());
            PayResultUtils.exitSdk(RenbeNix.SDKResult.ERROR);
        }
    }


    /**
     * Starts the auth guide with the cached amount from AmountFormatter. url may be null or empty,
     * depending on the caller.
     */
    private void showCallbackDialog(final String url, String tipMsg, boolean isCanSkip,
                                    boolean isBtnShow) {
        AuthManager.getInstance().startAuthGuide(
                activity, tipMsg, url, AmountFormatter.getCachedValue(), isCanSkip, isBtnShow,
                new AuthManager.AuthCallback() {
                    @Override
                    public void onResult(KernelConfig.PayResult result) {
                        // 支付身份认证补充处理
                        if (!AuthManager.getInstance().isGuideEnabled()) {
                            AuthManager.getInstance().setGuideEnabled(true);
                            return;
                        }
                        // Branches on the PayResult ordinal, so reordering that enum changes the
                        // outcome. 0 reloads the channel data, 1 gives FAILURE, 3 gives NEEDLOGON,
                        // and every other value gives ABORT.
                        switch (result.ordinal()) {
                            case 0:
                                // 重新请求获取支付通道信息，跳转支付中心
                                activity.initData();
                                break;
                            case 1:
                                PayResultUtils.exitSdk(RenbeNix.SDKResult.FAILURE);
                                break;
                            case 3:
                                PayResultUtils.exitSdk(RenbeNix.SDKResult.NEEDLOGON);
                                break;
                            default:
                                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
                                break;
                        }
                    }
                });

    }

    /**
     * With isBtnShow true the dialog has cancel and real-name buttons; otherwise it shows only
     * confirm. The left button always aborts.
     */
    private void showResultDialog(final String url, String content, boolean isBtnShow) {
        Bundle bundle = CommonUtils2.createBooleanBundle("isCancelable", false);
        if (isBtnShow) {
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_cancel);
            bundle.putString("rightBtnTxt", "立即实名");
        } else {
            CustomDialog2.putLeftBtnTxt(bundle, R.string.paysdk_confrim);
        }
        CustomDialog2.putContent(bundle, content);
        CustomDialog2.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog2.dismissDialog();
                PayResultUtils.exitSdk(RenbeNix.SDKResult.ABORT);
            }
        });
        CustomDialog2.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens url in WapActivity with request code 0 and isOverseas true. The dialog
                // is dismissed after the launch.
                Intent intent = new Intent(activity, WapActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("isOverseas", true);
                activity.startActivityForResult(intent, 0);
                CustomDialog2.dismissDialog();
            }
        });
        CustomDialog2.showDialog(activity.getSupportFragmentManager(), bundle);

    }

}
