/*
 * Exposes native actions to pages in the finance WebView, which registers an instance under the
 * name SNNativeClient. Page script calls each annotated method on a WebView background thread.
 * Methods that change views either post to the activity's handler or send it message codes, while
 * the others start activities, call the activity's net helper or return device values straight to
 * the script. showRightButtons writes the activity's buttonName, buttonIndex and callBackMethod
 * fields, and setRightBtn reads the first two of them to decide which header button to show.
 */
package com.mivaro.mobile.epa.billfinance.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.MyAccountMainActivity;
import com.mivaro.mobile.epa.brokenmoney.ui.BrokenMoneyActivity;
import com.mivaro.mobile.epa.brokenmoney.ui.OpenAccountActivity;
import com.mivaro.mobile.epa.screeninsurance.share.ScreenInsuranceShare;
import com.mivaro.mobile.epa.screeninsurance.share.ShareExecutor;
import com.mivaro.mobile.epa.screeninsurance.share.ShareQQ;
import com.mivaro.mobile.epa.screeninsurance.share.ShareTypeOne;
import com.mivaro.mobile.epa.screeninsurance.share.ShareTypeZero;
import com.mivaro.mobile.epa.utils.DeviceUtils;
import com.mivaro.mobile.epa.utils.SecureDeviceId;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;

import org.json.JSONObject;

public class FinanceActivity$ForJavaScriptCall {
    final FinanceActivity activity;

    public FinanceActivity$ForJavaScriptCall(FinanceActivity activity) {
        this.activity = activity;
    }

    // 按type选择分享方式，分享图片使用本地图标，picUrl未使用
    @JavascriptInterface
    public void callNativeShare(String topic, String text,
            String titleUrl, String picUrl, int type) {
        ScreenInsuranceShare shareObject = null;
        // Types 0, 1 and 2 each pick a share channel; any other type leaves shareObject null and
        // nothing is shared. The share icon is decoded again on every call.
        if (type == 0) {
            shareObject = new ShareTypeZero(activity, topic, text, titleUrl,
                    BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.screen_insurance_share_icon));
        } else if (type == 1) {
            shareObject = new ShareTypeOne(activity, topic, text, titleUrl,
                    BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.screen_insurance_share_icon));
        } else if (type == 2) {
            shareObject = new ShareQQ(activity, topic, text, titleUrl,
                    BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.screen_insurance_share_icon));
        }
        if (shareObject != null) {
            ShareExecutor shareExecutor = new ShareExecutor(shareObject);
            shareExecutor.execute();
        }

    }

    @JavascriptInterface
    public void callRealName(String params) {
        // The params string is ignored; both callRealName overloads go through the same jsRealName
        // flow.
        activity.jsRealName();
    }

    @JavascriptInterface
    public void gotoFund() {
        StatisticsUtils.log("broken", "========");
        Intent i = new Intent(activity, BrokenMoneyActivity.class);
        activity.startActivity(i);
    }

    @JavascriptInterface
    public void gotoYifubaoBalance(String params) {
        Intent i = new Intent(activity, MyAccountMainActivity.class);
        activity.startActivity(i);
    }

    @JavascriptInterface
    public void callRealName() {
        activity.jsRealName();

    }

    @JavascriptInterface
    public void fundZhuanRu(String f) {
        StatisticsUtils.log("productId", f);
        // "0" opens account opening with request code 1, and a result of 1 from it makes the
        // activity reload the page. "1" and "2" subscribe that product through the activity's net
        // helper. Any other value is only logged.
        if ("0".equals(f)) {
            Intent i = new Intent(activity, OpenAccountActivity.class);
            activity.startActivityForResult(i, 1);
        } else if ("1".equals(f) || "2".equals(f)) {
            activity.netHelper.subscribeFund(f);
        }
    }

    @JavascriptInterface
    public String getIMEI() {
        return DeviceUtils.getImei(EPApp.getInstance()
                .getApplicationContext());
    }

    @JavascriptInterface
    public String getOS() {
        return "Android";
    }

    @JavascriptInterface
    public String getIMEIByEncrypt() {
        return SecureDeviceId.getInstance().getEncryptedImei();
    }

    @JavascriptInterface
    public void closeWebView() {
        // 2: 关闭WebView
        activity.handler.sendEmptyMessage(2);
    }

    @JavascriptInterface
    public void showRightButtons(String jsonString) {
        JSONObject jsonObj = null;
        try {
            jsonObj = new JSONObject(jsonString);
            // Only the first element of each array is kept; a missing key or an empty array yields
            // an empty string.
            activity.buttonName = activity.parseJson(jsonObj,
                    "titles");
            activity.buttonIndex = activity.parseJson(jsonObj,
                    "params");
            activity.callBackMethod = activity.parseJson(jsonObj,
                    "callBacks");
            StatisticsUtils.log("jsonString", jsonObj.toString());
            // The right button is requested only when a title was given. An empty titles array
            // still overwrites the three fields, but no message is sent. Parse failures, including
            // a non-string first element, end in the catch and are only logged.
            if (!TextUtils.isEmpty(activity.buttonName)) {
                // 0: 设置右按钮
                activity.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            StatisticsUtils.logException(e);
        }
    }

    // 设置标题头
    @JavascriptInterface
    public void setTitle(final String title) {
        // Bridge calls arrive off the UI thread, so the title change is posted to the activity's
        // handler, which was created with the activity on the main thread.
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.setHeadTitle(title);
            }
        });
    }
}
