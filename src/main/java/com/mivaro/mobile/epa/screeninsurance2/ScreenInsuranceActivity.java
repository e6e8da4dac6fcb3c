/*
 * Hosts an insurance web page in a WebView and links it to native features. onCreate reads the
 * launch tag, builds the views, then initWebView registers two JavaScript bridge objects and loads
 * a URL chosen from that tag. Page calls through the bridges can fill the right-button fields,
 * start sharing or payment, or begin the mobile-binding and real-name checks. onActivityResult
 * then picks those checks up again by request code and can call back into the page. The
 * right-button fields are written by the bridge and read later by showRightButton, so they are
 * state shared between the two.
 */
package com.mivaro.mobile.epa.screeninsurance2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.activate.MobileBindedActivity;
import com.mivaro.mobile.epa.account.auth.RealNameAuthActivity;
import com.mivaro.mobile.epa.config.AppConfig2;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.launcher.home.icon.LauncherMode;
import com.mivaro.mobile.epa.launcher.personalcenter.PersonalCenterFragment;
import com.mivaro.mobile.epa.screeninsurance.share.ScreenInsuranceShare;
import com.mivaro.mobile.epa.screeninsurance.share.ShareExecutor;
import com.mivaro.mobile.epa.screeninsurance.share.ShareQQ;
import com.mivaro.mobile.epa.screeninsurance.share.ShareTypeOne;
import com.mivaro.mobile.epa.screeninsurance.share.ShareTypeZero;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog2;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.DeviceUtils;
import com.mivaro.mobile.epa.utils.ToastUtils;
import com.mivaro.mobile.epa.utils.statistics.StatisticsUtils;
import com.mivaro.mobile.epa.utils.h5.web.H5WebManager;
import com.mivaro.mobile.paysdk.pay.AccountManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScreenInsuranceActivity extends BaseActivity {
    TextView titleView;
    Context context;
    String rightBtnTitle;
    String rightBtnParams;
    String rightBtnCallbacks;
    private Button rightButton;
    private Button backButton;
    private String fromTag;
    boolean pendingReset = false;
    WebView webView;
    LinearLayout netErrorLayout;
    ProgressBar progressBar;
    boolean loadFailed;
    String lastUrl = "";
    String extraText;
    private String insuranceUrl = "";

    /**
     * showRightButtons sends message 0 here, and only when it parsed a non-empty title.
     */
    Handler rightBtnHandler = new RightButtonHandler(this);

    final String decodeRedirectUrl(String url) throws UnsupportedEncodingException {
        String decodedUrl;
        if (url.contains("&")) {
            url = url.substring(0, url.lastIndexOf("&"));
        }

        decodedUrl = URLDecoder.decode(url, "UTF-8");
        if (decodedUrl.contains("service=")) {
            String subStr = "service=";
            if (decodedUrl.contains("targetUrl=")) {
                subStr = "targetUrl=";
            }

            decodedUrl = decodedUrl.substring(decodedUrl.lastIndexOf(subStr) + subStr.length());
            decodedUrl = URLDecoder.decode(decodedUrl, "UTF-8");
        }

        return decodedUrl;
    }

    /**
     * Returns "" when the key is missing, the array is empty, or the value is not an array (that
     * JSONException is logged). For example, {"titles":["Share","x"]} gives "Share".
     */
    private String getJsonFirstString(JSONObject json, String jsonKey) {
        String jsonValue = "";
        if (json.has(jsonKey)) {
            try {
                JSONArray array = json.getJSONArray(jsonKey);
                if (array.length() > 0) {
                    jsonValue = (String) array.get(0);
                }
            } catch (JSONException e) {
               StatisticsUtils.logException(e);
            }

        }

        return jsonValue;
    }

    public static class JSInvoker {
        final ScreenInsuranceActivity activity;

        public JSInvoker(ScreenInsuranceActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void showRightButtons(String jsonString) {
            try {
                JSONObject json = new JSONObject(jsonString);
                activity.rightBtnTitle = activity.getJsonFirstString(json, "titles");
                activity.rightBtnParams = activity.getJsonFirstString(json, "params");
                activity.rightBtnCallbacks = activity.getJsonFirstString(json, "callBacks");

                StatisticsUtils.logTagged("jsonString", json.toString());
                // The button is changed through the handler rather than directly, because this
                // runs off the UI thread. An empty title sends nothing, so a button already shown
                // stays as it is.
                if (!TextUtils.isEmpty(activity.rightBtnTitle)) {
                    activity.rightBtnHandler.sendEmptyMessage(0);
                }
            } catch (Exception e) {
                StatisticsUtils.logException(e);
            }

        }

        @JavascriptInterface
        public void toHomeActivity() {
            activity.goToHome();
        }

        @JavascriptInterface
        public void callNativeShare(String title, String subTitle, String url, String imageUrl, int type) {
            ScreenInsuranceShare share = null;
            if (type == 0) {
                share = new ShareTypeZero(activity, title, subTitle, url, BitmapFactory.decodeResource(activity.getResources(), R.drawable.screen_insurance_share_icon));
            } else if (type == 1) {
                share = new ShareTypeOne(activity, title, subTitle, url, BitmapFactory.decodeResource(activity.getResources(), R.drawable.screen_insurance_share_icon));
            } else {
                share = new ShareQQ(activity, title, subTitle, url, BitmapFactory.decodeResource(activity.getResources(), R.drawable.screen_insurance_share_icon));
            }

            if (null != share) {
                ShareExecutor shareExecutor = new ShareExecutor(share);
                shareExecutor.execute();
            }
        }

        @JavascriptInterface
        public String getOS() {
            return "Android";
        }

        @JavascriptInterface
        public String getIMEI() {
            // Passes the value from getDeviceId2 unchanged to page script.
            return activity.getDeviceId2();
        }

        @JavascriptInterface
        public void callRealName() {
            activity.checkRealNameAuth();
        }

        @JavascriptInterface
        public void trustLoginToEBuy() {
        }

        @JavascriptInterface
        public void syncCookie() {
            H5WebManager.syncCookie(activity);
        }
    }

    /**
     * Exposed to page script as "YifubaoJSBridge". openSDK and openSDK2_0 differ only in which
     * callback object they register.
     */
    public static class PaySDKJSInvoker {
        final ScreenInsuranceActivity activity;

        public PaySDKJSInvoker(ScreenInsuranceActivity activity) {
            this.activity = activity;
        }

        @JavascriptInterface
        public void openSDK(String json) {
            String str = null;
            JSONObject jsonBlock = null;
            try {
                jsonBlock = new JSONObject(json);
                // If "orderInfo" is absent, getString throws. The exception is printed and no
                // payment starts.
                str = jsonBlock.getString("orderInfo");

                // The callback is set on the AccountManager singleton before pay, so a later call
                // from either method replaces it.
                AccountManager.getInstance().setPayCallback(new PaySdkCallback(this));
                Bundle bundle = new Bundle();
                bundle.putString("orderInfo", str);
                bundle.putString("AccountType", "易付宝钱包");
                AccountManager.getInstance().pay(bundle, activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openSDK2_0(String json) {
            String str = null;
            JSONObject jsonBlock = null;
            try {
                jsonBlock = new JSONObject(json);
                str = jsonBlock.getString("orderInfo");

                // Registers PaySdk2Callback, which is the only difference from openSDK.
                AccountManager.getInstance().setPayCallback(new PaySdk2Callback(this));
                Bundle bundle = new Bundle();
                bundle.putString("orderInfo", str);
                bundle.putString("AccountType", "易付宝钱包");
                AccountManager.getInstance().pay(bundle, activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the device ID from TelephonyManager; the page reaches it through getIMEI.
     */
    public String getDeviceId2() {
        TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getDeviceId();
    }

    public void openMobileBinding() {
        Intent intent = new Intent(this, MobileBindedActivity.class);
        // onActivityResult uses request code 2 to tell the binding result apart from real-name
        // results, which use code 1.
        startActivityForResult(intent, 2);
    }

    public void checkRealNameAuth() {
        // Binding the mobile comes first. Only once it is bound is the user either told they are
        // already verified or sent to real-name auth with code 1.
        if (!EPApp.getInstance().getUserInfo().hasBindMobile()) {
            openMobileBinding(); // 打开绑定页
        } else if (EPApp.getInstance().getUserInfo().isAuthStatus()) {
            ToastUtils.show("该账户已经实名");
        } else {
            startActivityForResult(new Intent(this, RealNameAuthActivity.class), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        StatisticsUtils.logDebug("requestCode = " + requestCode + ", resultCode = " + resultCode);
        // These screens report success with result code 2, not RESULT_OK. A successful binding
        // runs checkRealNameAuth again, so the flow moves on to the real-name step.
        if (requestCode == 2 && resultCode == 2) { // 手机绑定页返回2表示绑定成功
            checkRealNameAuth();
        } else if (requestCode == 2) {
            ToastUtils.show("激活失败！");
        }

        if (requestCode == 1 && resultCode == 2) {
            ToastUtils.show("实名成功！");
            // After real-name succeeds, calls the page's jumpToInput() function.
            webView.loadUrl("javascript:jumpToInput()");
        } else if (requestCode == 1) {
            ToastUtils.show("实名未成功！");
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtils.trackEvent("clickno", getString(R.string.statistics_insurance));
        context = this;
        // fromTag must be read before initWebView, which uses it to choose the start URL.
        fromTag = getIntent().getStringExtra("TAG");
        initViews();
        initWebView();
    }

    private void initViews() {
        // The layout must be set before any findViewById call, or each lookup returns null.
        setContentView(R.layout.activity_screen_insurance);
        titleView = (TextView) findViewById(R.id.title);
        rightButton = (Button) findViewById(R.id.btn_right);
        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new BackClickListener(this));
        progressBar = (ProgressBar) findViewById(R.id.pb_web_loading);
        webView = (WebView) findViewById(R.id.wv_submit);
        netErrorLayout = (LinearLayout) findViewById(R.id.neterror_layout);
        netErrorLayout.setOnClickListener(new NetErrorClickListener(this));
    }

    private void initWebView() {
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setDomStorageEnabled(true);
        // JavaScript must be on for the two bridge objects and the page's alert and jumpToInput
        // calls to work.
        webView.getSettings().setJavaScriptEnabled(true);
        String ua = webView.getSettings().getUserAgentString();
        // Appends an app marker and the version name to the default user agent, so the server can
        // tell requests come from this app.
        webView.getSettings().setUserAgentString(ua.concat("; SNYifubao/" + DeviceUtils.getVersionName(this)));
        // Bridges are added before any loadUrl, so page script can see them on the first load.
        webView.addJavascriptInterface(new JSInvoker(this), "SNNativeClient");
        webView.addJavascriptInterface(new PaySDKJSInvoker(this), "YifubaoJSBridge");
        webView.requestFocus();
        webView.setWebViewClient(new InsuranceWebViewClient(this));
        webView.setWebChromeClient(new InsuranceWebChromeClient(this));
        H5WebManager.syncCookie(this);

        Icon icon = LauncherMode.switchkeyIconMap.get("insurance");
        // The launcher icon keyed "insurance" supplies the URL when it has a non-empty one;
        // otherwise the configured insuranceUrl is used.
        String defaultUrl = (icon != null && !TextUtils.isEmpty(icon.getUrl())) ? icon.getUrl() : AppConfig2.getInstance().insuranceUrl;
        // Only a launch from PersonalCenterFragment loads personalInsuranceUrl and stores it in
        // insuranceUrl. Otherwise that field stays "".
        if (!TextUtils.isEmpty(fromTag) && fromTag.equals(PersonalCenterFragment.class.getName())) {
            insuranceUrl = AppConfig2.getInstance().personalInsuranceUrl;
            webView.loadUrl(insuranceUrl);
        } else {
            webView.loadUrl(defaultUrl);
        }
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            webView.setVisibility(View.GONE);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView's history while it can go back and is shown. Otherwise
        // the default handling runs, which normally closes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && webView.isShown()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // When pendingReset is set, the loading dialog is dismissed and the flag cleared, so this
        // happens once per set.
        if (pendingReset) {
            LoadingDialog2.dismiss();
            pendingReset = false;
        }

        super.onPause();
    }

    @Override
    public void setHeadRightBtn(String text, View.OnClickListener listener) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(text);
        rightButton.setOnClickListener(listener);
    }

    final void showJsAlert(String message, final JsResult result) {
        // The dialog cannot be cancelled, so the JsResult is only resolved through the OK
        // listener, and the page's alert waits until then.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new JsAlertOkListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    final void hideRightButton() {
        // Clearing the text as well means an old title is not shown if the button becomes visible
        // again.
        rightButton.setVisibility(View.GONE);
        rightButton.setText("");
    }

    final void showRightButton() {
        // Shows the button only when params is exactly "100". Any other value leaves the button as
        // it was.
        if ("100".equals(rightBtnParams)) {
            setHeadRightBtn(rightBtnTitle, new RightButtonClickListener(this));
        }
    }

    final void goToHome() {
        // Starts the launcher and finishes this activity, so Back from the launcher does not
        // return to this page.
        Intent home = new Intent(this, LauncherActivity.class);
        startActivity(home);
        finish();
    }
}
