/*
 * Exposes native operations to script running in the WebView of HomeTopAdsActivity, which
 * registers an instance as a bridge object. Script calls these methods on the WebView's bridge
 * thread, not the main thread, so setTitle, showRightButtons and toBack hand their view work to
 * the activity's handler. Most methods start a screen from the bound activity. Some start it for a
 * result, and onActivityResult reports results for request codes 1 and 3 back to the page.
 * showRightButtons writes the activity's title, clickIndex and callBackMethod fields, which
 * setRightBtn later reads.
 */
package com.mivaro.mobile.epa.launcher.home.ads;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.activate.MobileBindedActivity;
import com.mivaro.mobile.epa.account.auth.RealNameAuthActivity;
import com.mivaro.mobile.epa.account.myaccount.MyAccountMainActivity;
import com.mivaro.mobile.epa.brokenmoney.ui.BrokenMoneyActivity;
import com.mivaro.mobile.epa.brokenmoney.ui.OpenAccountActivity;
import com.mivaro.mobile.epa.lifepayment.phone.PhoneChargeActivity;
import com.mivaro.mobile.epa.scancode.CaptureActivity;
import com.mivaro.mobile.epa.screeninsurance.share.ScreenInsuranceShare;
import com.mivaro.mobile.epa.screeninsurance.share.ShareExecutor;
import com.mivaro.mobile.epa.screeninsurance.share.ShareQQ;
import com.mivaro.mobile.epa.screeninsurance.share.ShareTypeZero;
import com.mivaro.mobile.epa.screeninsurance.share.ShareTypeOne;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.utils.DeviceUtils;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.SecureDeviceId;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;

import org.json.JSONObject;

public class ForJavaScriptCall {

    /**
     * Every bridge method reads or writes this activity's views, handler and fields; it is fixed
     * at construction, so one bridge serves one activity.
     */
    final HomeTopAdsActivity activity;

    public ForJavaScriptCall(HomeTopAdsActivity activity) {
        this.activity = activity;
    }

    /**
     * 打开手机充值页面
     */
    @JavascriptInterface
    public void backToRootViewCtr() {

        // Starts the phone-charge screen as a new activity on top; the WebView page stays
        // underneath and nothing is popped.
        Intent mHomeIntent = new Intent(activity, PhoneChargeActivity.class);
        activity.startActivity(mHomeIntent);
    }

    /**
     * 调用原生分享
     *
     * @param title 标题
     * @param content 内容
     * @param shareUrl 分享链接
     * @param imgUrl 图片url
     * @param shareType 分享渠道
     */
    @JavascriptInterface
    public void callNativeShare(String title, String content, String shareUrl, String imgUrl,
                                    int shareType) {
        // ShareTypeZero is chosen for 0 and ShareTypeOne for 1; any other value, negatives
        // included, falls through to ShareQQ. All three get the same bundled share icon decoded
        // from resources.
        ScreenInsuranceShare screenInsuranceShare = null;
        if (shareType == 0) {
            screenInsuranceShare = new ShareTypeZero(activity, title, content, shareUrl, BitmapFactory.decodeResource(activity.getResources(), R.drawable.screen_insurance_share_icon));
        } else if (shareType == 1) {
            screenInsuranceShare = new ShareTypeOne(activity, title, content, shareUrl, BitmapFactory.decodeResource(activity.getResources(), R.drawable.screen_insurance_share_icon));
        } else {
            screenInsuranceShare = new ShareQQ(activity, title, content, shareUrl, BitmapFactory.decodeResource(activity.getResources(), R.drawable.screen_insurance_share_icon));
        }
        if (screenInsuranceShare != null) {
            new ShareExecutor(screenInsuranceShare).share();
        }
    }

    /**
     * js 调用 实名认证
     *
     * @param source 来源
     */
    @JavascriptInterface
    public void callRealName(String source) {
        // Sends the user to the first missing prerequisite only, in this order: logon, then a
        // bound mobile number, then real-name auth. A fully verified user gets no screen and no
        // callback.
        if (!EPApp.getInstance().isLogon()) {
            LoginNavigator.gotoLogon(activity);//在里面跳转
        } else if (!EPApp.getInstance().getUserInfo().hasBindMobile()) {
            Intent intent = new Intent(activity, MobileBindedActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("fromTag", "Finance");
            intent.putExtras(bundle);
            // Request code 3 makes onActivityResult report the outcome to the page through
            // authCheck('true') or authCheck('false').
            activity.startActivityForResult(intent, 3);
        } else {
            if (!EPApp.getInstance().getUserInfo().isAuthStatus()) {
                Intent intent = new Intent(activity, RealNameAuthActivity.class);
                activity.startActivityForResult(intent, 3);
            }
        }
    }

    /**
     * 关闭WebView窗口
     */
    @JavascriptInterface
    public void closeWebView() {
        activity.finish();
    }


    /**
     * 基金转入
     *
     * @param productId 产品ID
     */
    @JavascriptInterface
    public void fundZhuanRu(String productId) {
        StatisticsUtils.log("productId", productId);
        // '0' opens the account-opening screen for result 1. '1' and '2' query fund details; the
        // reply arrives in FundDetail and may open the subscribe screen, also for result 1. Any
        // other id does nothing, and result 1 on request 1 reloads the page.
        if ("0".equals(productId)) {
            Intent intent = new Intent(activity, OpenAccountActivity.class);
            activity.startActivityForResult(intent, 1);
        } else if ("1".equals(productId) || "2".equals(productId)) {
            activity.netHelper.queryFundDetail(productId);
        }
    }

    /**
     * 获取imei
     */
    @JavascriptInterface
    public String getIMEI() {
        return DeviceUtils.getImei(activity.getApplicationContext());
    }

    /**
     * 获取加密imei
     */
    @JavascriptInterface
    public String getIMEIByEncrypt() {
        return SecureDeviceId.getInstance().getEncryptedImei();
    }

    /**
     * 获取网络状态
     */
    @JavascriptInterface
    public String getNetworkType() {
        return DeviceUtils.getNetworkType(EPApp.getInstance());
    }

    /**
     * 获取手机操作系统
     */
    @JavascriptInterface
    public String getOS() {
        return "Android";
    }

    /**
     * 去零钱宝
     */
    @JavascriptInterface
    public void gotoFund() {

        StatisticsUtils.log("broken", "========");
        Intent intent = new Intent(activity, BrokenMoneyActivity.class);
        activity.startActivity(intent);
    }


    /**
     * 查询宜付宝 余额
     */
    @JavascriptInterface
    public void gotoYifubaoBalance(String flag) {
        Intent intent = new Intent(activity, MyAccountMainActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens a native screen by unit name and passes the JSON object's top-level Integer, String
     * and Boolean members as extras. For example, openUnit('Finance', '{"a":1}') starts the
     * finance screen with int extra a=1. Unknown names start nothing, and any exception is logged
     * rather than returned to script.
     */
    @JavascriptInterface
    public void openUnit(String unitName, String jsonStr) {

        try {
            activity.toUnit(unitName, activity.parseJsonToBundle(jsonStr));
        } catch (Exception e) {
            StatisticsUtils.printException(e);
        }
    }

    /**
     * 扫一扫
     *
     * @param isResult
     */
    @JavascriptInterface
    public void scanQRCode(String isResult) {
        // The raw isResult string becomes the needResult extra. Only '1' starts the scanner for
        // result code 600; any other value, null included, starts it without waiting for a result.
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("needResult", isResult);
        if ("1".equals(isResult)) {
            activity.startActivityForResult(intent, 600);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Bridge calls arrive off the main thread, so the title change is posted to the activity's
     * handler and runs on the thread that owns the views.
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.setHeadTitle(title);
            }
        });
    }

    /**
     * Expects arrays under titles, params and callBacks and keeps only the first element of each.
     * For example, {"titles":["Mine"],"params":["100"],"callBacks":["onTap"]} gives a text button
     * 'Mine' whose click runs onTap(100). A missing key or empty array yields an empty string.
     * Malformed JSON, or an element that is not a string, is logged and leaves earlier assignments
     * in place.
     */
    @JavascriptInterface
    public void showRightButtons(String jsonString) {
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            activity.title = activity.parseJson(jsonObject, "titles");
            activity.clickIndex = activity.parseJson(jsonObject, "params");
            activity.callBackMethod = activity.parseJson(jsonObject, "callBacks");
            StatisticsUtils.log("jsonString", jsonObject.toString());
            // Message 0 makes the handler call setRightBtn on the main thread. With an empty title
            // no button is set; onPageStarted has already hidden the previous page's buttons.
            if (!TextUtils.isEmpty(activity.title)) {
                activity.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            StatisticsUtils.logException(e);
        }
    }

    /**
     * Steps the WebView back one history entry behind a loading dialog. Both the canGoBack check
     * and goBack run on the handler's thread, and nothing happens when there is no history.
     */
    @JavascriptInterface
    public void toBack() {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity.webView != null && activity.webView.canGoBack()) {
                    LoadingDialog.show(activity.getSupportFragmentManager());
                    // Marks the dialog as this activity's, so onPageFinished, onReceivedError or
                    // onPause dismisses it.
                    activity.isDialogShowing = true;
                    activity.handler.sendEmptyMessage(1);
                }
            }
        });
    }
}
