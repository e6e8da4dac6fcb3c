/*
 * Hosts a WebView that loads the "url" extra and ties it to the app header. Page titles go to the
 * title bar, the back controls walk the web history before closing, and navigation to a fixed URL
 * prefix finishes with RESULT_OK. Pages call into the app through JavaScript prompt():
 * handleJsPrompt parses the prompt text as JSON and dispatches on methodName. It either posts to
 * H5Handler to close or retitle, or loads a callback script carrying a risk token or device
 * details. The token and device branches answer only pages with the same origin as the launch url,
 * and only to a callback name that WebviewInterfaceImpl.isCallbackName accepts.
 */
package com.mivaro.mobile.epa.bankcard.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.epa.webview.WebPagePermissions;
import com.mivaro.mobile.epa.webview.WebviewInterfaceImpl;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.R;
import com.mivaro.mobile.epa.bankcard.util.BankcardSession;
import com.mivaro.mobile.epa.bankcard.view.BCBaseActivity;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.EditInputRuleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BCH5Activity extends BCBaseActivity {
    /**
     * Package-private so BackButtonListener can step through the web history.
     */
    WebView webView;
    private ImageView backButton;
    private ImageView exitButton;
    private Button rightButton;
    private TextView titleView;
    private ImageView helpImage;
    /**
     * Prompt handling posts UI work here. The handler holds only a weak reference, so queued
     * messages do not keep the activity alive.
     */
    private final Handler handler = new H5Handler(this);
    /**
     * The launch URL, which is also the origin that isLaunchOrigin compares prompting pages
     * against.
     */
    protected String url;
    /**
     * Set in onJsPrompt just before handleJsPrompt runs, so it names the page that sent the
     * current prompt.
     */
    private String promptUrl;

    static class H5Handler extends Handler {
        private final WeakReference<BCH5Activity> activityRef;

        public H5Handler(BCH5Activity activity) {
            activityRef = new WeakReference<BCH5Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been collected are dropped.
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            // What 2 is sent by closeWebView, and what 4 by updateTitle with the text under the
            // "title" bundle key.
            switch (msg.what) {
                case 2:
                    activityRef.get().finish();
                case 4:
                    activityRef.get().setTitleText(msg.getData().getString("title"));
                    break;
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bc_activity_h5);

        backButton = (ImageView) findViewById(R.id.imageView_backToPreviousPage);
        backButton.setOnClickListener(new BackButtonListener(this));
        exitButton = (ImageView) findViewById(R.id.imageView_exitWebView);
        exitButton.setOnClickListener(new BCH5CloseClickListener(this));
        rightButton = (Button) findViewById(R.id.btn_right);
        titleView = (TextView) findViewById(R.id.title);
        helpImage = (ImageView) findViewById(R.id.head_image_help);
        webView = (WebView) findViewById(R.id.layout_bc_web);

        Bundle bundle = getIntent().getExtras();

        // JavaScript, DOM storage and geolocation are enabled. Form data and passwords are not
        // saved, and file-URL pages get neither cross-file nor universal access.
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);

        webSettings.setSupportZoom(true);

        webSettings.setGeolocationEnabled(true);

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Geolocation data is stored in an app-private directory named database.
        webSettings.setGeolocationDatabasePath(getDir("database", Context.MODE_PRIVATE).getPath());
        // For the EPP_ANDROID source type only, "; PayWallet/" and the app's version name are
        // appended to the default user agent.
        if (SourceConfig.SourceType.EPP_ANDROID == BankcardSession.getSourceType()) {
            String userAgentString = webSettings.getUserAgentString();
            String seperator = "; PayWallet/";
            String newFormat = userAgentString.concat(seperator).concat(DeviceInfoUtil.getVerName(this.getApplicationContext()));
            webSettings.setUserAgentString(newFormat);
        }
        webView.setHorizontalFadingEdgeEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);// 去掉滑动条
        // Remove "searchBoxJavaBridge"
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // Each call detaches a JavaScript interface of that name if one is registered on this
        // WebView.
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        webView.setOnLongClickListener(new BCH5LongClickListener(this));
        webView.requestFocus();

        H5WebViewClient webViewClient = new H5WebViewClient();
        H5ChromeClient chromeClient = new H5ChromeClient();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        // With no extras, a retry toast is shown and nothing loads; an empty url also leaves the
        // page blank. The activity stays open in both cases.
        if (bundle != null) {
            url = bundle.getString("url");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        } else {
            ToastUtil.showMessage("稍后再试");
        }
        // The exit button starts hidden and appears only after a web back step, through
        // showExitButton.
        backButton.setVisibility(View.VISIBLE);
        exitButton.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /* 如果是返回键,则触发网页的返回 */
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack() && webView.isShown()) {
            // Same rule as BackButtonListener: after a history step, the exit button lets the user
            // leave directly.
            webView.goBack();
            showExitButton();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Nothing in this class hides the exit button again after onCreate.
     */
    protected void showExitButton() {
        exitButton.setVisibility(View.VISIBLE);
    }

    private class H5WebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL with the fixed prefix ends the flow with RESULT_OK. Returning false still lets
            // the WebView start loading it.
            if (!TextUtils.isEmpty(url) && url.startsWith("https://fiapp.example/")) {
                setResult(Activity.RESULT_OK);
                finish();
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Every new page starts with the header's right button text and the help image
            // cleared.
            rightButton.setVisibility(View.GONE);
            rightButton.setText("");
            helpImage.setVisibility(View.GONE);
            LogUtils.d("currentUrl pageStart", url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.d("currentUrl pageFinish", url);
            String title = "";
            // A getTitle failure is swallowed, so the title stays empty and setTitleText shows an
            // empty header.
            try {
                title = view.getTitle();
            } catch (Exception e) {

            }
            setTitleText(title);
            try {
                super.onPageFinished(view, url);
            } catch (Exception e) {

            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            try {
                // Uses the field rather than the view argument; stopping the load is the only
                // reaction to the error.
                webView.stopLoading();
            } catch (Exception e) {
                LogUtils.logException(e);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load; no certificate error is let through.
            handler.cancel();
        }
    }


    private class H5ChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            LogUtils.d("onGeolocationPermissionsShowPrompt");
            // The dialog callback decides the permission: the positive button grants it and any
            // other button denies it. The false third argument means the answer is not retained.
            WebPagePermissions.askLocation(BCH5Activity.this, origin, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                }
            });
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtils.d("onJsAlert");
            // Returning true marks the alert as handled here. The page waits until showJsAlert
            // confirms.
            showJsAlert(message, result);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            LogUtils.d("onJsPrompt " + url);
            // Stored before dispatch so the origin checks in handleJsPrompt use the prompting
            // page's URL.
            promptUrl = url;
            handleJsPrompt(message, result);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitleText(title);
        }
    }

    /**
     * Returns an empty string unless the JSON has a cbFunc that isCallbackName accepts. Example:
     * {"cbFunc":"onToken"} gives javascript:onToken('<token>') with the current RiskTokenUtil
     * token. Malformed JSON throws JSONException, which handleJsPrompt turns into result.cancel().
     */
    public String buildRiskTokenScript(String aJSONData) throws JSONException {
        String script = "";
        if (!TextUtils.isEmpty(aJSONData)) {
            JSONObject data = new JSONObject(aJSONData);
            String cbFunc = "";
            if (data.has("cbFunc")) {
                cbFunc = data.getString("cbFunc");
            }
            if (!TextUtils.isEmpty(cbFunc) && WebviewInterfaceImpl.isCallbackName(cbFunc)) {
                script = "javascript:" + cbFunc + "('"
                        + RiskTokenUtil.getInstance().getToken() + "')";
            }
        }
        return script;
    }

    private boolean isLaunchOrigin(String pageUrl) {
        // Compares against the launch url, so pages on another origin reached by navigation get no
        // token or device data.
        return WebPagePermissions.isSameOrigin(pageUrl, url);
    }


    private void showJsAlert(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
        // Not cancelable, so OK is the only way out; it confirms the JsResult and lets the page
        // continue.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * Expects the prompt message to be JSON such as {"methodName":"updateTitle","jsonValue":"…"}.
     * Handled branches confirm the result, and an exception, such as a non-JSON message, cancels
     * it.
     */
    private void handleJsPrompt(String message, final JsPromptResult result) {
        try {
            LogUtils.d(message);
            JSONObject data = new JSONObject(message);
            String methodName = EpaCommonUtils.getJsonStringQuietly(data, "methodName");
            if ("closeWebView".equals(methodName)) {
                // Closing and retitling are posted to the handler instead of being done inside
                // this WebView callback.
                handler.sendEmptyMessage(2);
                result.confirm();
            } else if ("updateTitle".equals(methodName)) {
                String title = EpaCommonUtils.getJsonStringQuietly(data, "jsonValue");
                Message _msg = new Message();
                _msg.what = 4;
                Bundle b = new Bundle();
                b.putString("title", title);
                _msg.setData(b);
                handler.sendMessage(_msg);
                result.confirm();
            } else if ("getRiskToken".equals(methodName)) {
                String dataInfo = data.optString("jsonValue");
                // The origin is checked first; a page from another origin gets an empty script and
                // only the confirmation.
                String script = isLaunchOrigin(promptUrl) ? buildRiskTokenScript(dataInfo) : "";
                result.confirm();
                if (!TextUtils.isEmpty(script)) {
                    webView.loadUrl(script);
                }
            } else if ("getFullDeviceInfo".equals(methodName)) {
                // Pages from other origins, and callback names that isCallbackName rejects, get a
                // bare confirm with no data.
                if (!isLaunchOrigin(promptUrl)) {
                    result.confirm();
                    return;
                }
                String dataInfo = data.optString("jsonValue");
                //获取回调方法名
                String cbFunc = "";
                if (!TextUtils.isEmpty(dataInfo)) {
                    JSONObject jsonValue = new JSONObject(dataInfo);
                    cbFunc = jsonValue.optString("callback");
                }

                //如果接口没传回调方法名默认使用deviceInfoHandler
                if (TextUtils.isEmpty(cbFunc)) {
                    cbFunc = "deviceInfoHandler";
                }
                if (!WebviewInterfaceImpl.isCallbackName(cbFunc)) {
                    result.confirm();
                    return;
                }

                //获取客户端IP
                String clientIp = DeviceInfoUtil.getHostIp();
                //获取设备ID
                String deviceId = DeviceInfoUtil.getDeviceId(this);
                //是否越狱或者root
                String isRoot = DeviceInfoUtil.isRoot() ? "1" : "0";
                //获取设备IMEI
                String deviceIMEI = DeviceInfoUtil.getDeviceIMEI(this);
                //获取设备手机号码
                String devicePhoneNum = DeviceInfoUtil.getDevicePhoneNumber(this);
                //获取WIFI和SSID
                String[] wbssid = DeviceInfoUtil.getWifiSSIDAndBSSID(this);
                //转换为Base64编码的SSID
                String ssid = "";
                if (!TextUtils.isEmpty(wbssid[0])) {
                    // Base64.DEFAULT inserts line breaks, which are stripped so the value stays on
                    // one line inside the script.
                    ssid = Base64.encodeToString(wbssid[0].getBytes(), Base64.DEFAULT).replace("\n", "");
                }
                //wifi的MAC
                String wmac = wbssid[1];
                //获取手机型号
                String phoneModel = DeviceInfoUtil.getDeviceName();
                //获取网络类型
                String networdType = DeviceInfoUtil.getNetworkType(this);

                Map<String, String> deviceInfoMap = new HashMap<String, String>();
                // terminal is fixed at "13", and province and city are always empty. A missing ip,
                // device id or network type becomes an empty string.
                deviceInfoMap.put("terminal", "13");
                deviceInfoMap.put("clientIp", TextUtils.isEmpty(clientIp) ? "" : clientIp);
                deviceInfoMap.put("deviceId", TextUtils.isEmpty(deviceId) ? "" : deviceId);
                deviceInfoMap.put("isRoot", isRoot);
                deviceInfoMap.put("imsi", deviceIMEI);
                deviceInfoMap.put("mobNum", devicePhoneNum);
                deviceInfoMap.put("wmac", wmac);
                deviceInfoMap.put("ssid", ssid);
                deviceInfoMap.put("devAlias", phoneModel);
                deviceInfoMap.put("conType", TextUtils.isEmpty(networdType) ? "" : networdType);
                deviceInfoMap.put("province", "");
                deviceInfoMap.put("city", "");

                JSONObject infoObject = new JSONObject(deviceInfoMap);
                String infoStr = infoObject.toString();
                LogUtils.d("H5UCBaseActivity", "getFullDeviceInfo = " + infoStr);
                // The JSON is wrapped in single quotes as the callback argument, for example
                // deviceInfoHandler('{"terminal":"13",…}').
                String script = "javascript:" + cbFunc + "('" + infoStr + "')";
                webView.loadUrl(script);
                result.confirm();
            } else {
                // Unknown method names are confirmed without any action.
                result.confirm();
            }
        } catch (Exception e) {
            // A parse or script failure rejects the prompt so the page call does not stay pending.
            result.cancel();
        }

    }

    @Override
    public void setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            // Titles longer than 8 characters that contain Chinese are cut to their first 8
            // characters plus "...". For example, a 12-character Chinese title shows 8 characters
            // and the ellipsis; other titles are shown in full.
            if (title.length() > 8 && EditInputRuleUtil.isHaveChinese(title)) {
                title = title.substring(0, 8).concat("...");
            }
        }
        titleView.setText(title);
        LogUtils.d("setHeadTitle", title);
    }
}
