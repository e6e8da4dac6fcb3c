/*
 * Hosts the group-buying web page in a WebView and connects it to native login, payment and
 * account screens. On creation the fragment sets up the WebView, then runs a trust login that
 * turns the home URL into a service URL plus ticket and loads it. Every navigation passes through
 * MyWebViewClient, which does one of three things: loads the URL itself, restarts trust login when
 * a login page appears, or runs an automatic logon when a session-timeout URL appears and then
 * loads the target that getTargetUrl extracts. The fields hasNetError, isDialogShowing,
 * overTimeUrl and mLastUrl carry state between these callbacks. Two JavaScript bridge objects let
 * the page dial numbers, open identity screens and start the payment SDK.
 */
package com.mivaro.mobile.epa.launcher.groupbuying;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.webview.WebPagePermissions;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.activate.MobileBindedActivity;
import com.mivaro.mobile.epa.account.auth.RealNameAuthActivity;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.billfinance.ui.FinanceActivity;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;
import com.mivaro.mobile.epa.trustlogin.ReverseRegisterActivity;
import com.mivaro.mobile.epa.trustlogin.TrustLoginTask;
import com.mivaro.mobile.epa.ui.base.BaseFragment;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog2;
import com.mivaro.mobile.epa.utils.DensityUtils;
import com.mivaro.mobile.epa.utils.DeviceUtils;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.ToastUtils;
import com.mivaro.mobile.epa.utils.h5.web.H5WebManager;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;
import com.mivaro.mobile.paysdk.core.CashierCallback;
import com.mivaro.mobile.paysdk.core.PaySdkCore;
import com.mivaro.mobile.paysdk.core.ResultCode;
import com.mivaro.mobile.paysdk.pay.AccountCallback;
import com.mivaro.mobile.paysdk.pay.AccountManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

public class GroupHomeFragment extends BaseFragment {

    WebView webView;
    /**
     * Set when the network error layout replaces the WebView; showWebView checks it so unhiding
     * the fragment does not reveal a failed page.
     */
    boolean hasNetError;
    /**
     * Last target loaded after an automatic logon; starts empty so the first target always differs
     * and is loaded.
     */
    String historyUrl = "";
    /**
     * URL whose target is reloaded after automatic logon; written by trustLogin and by the
     * session-timeout branch of shouldOverrideUrlLoading.
     */
    String overTimeUrl;
    public static final String TAG = GroupHomeFragment.class.getSimpleName();
    ProgressBar progressBar;
    private RelativeLayout headerLayout;
    private TextView titleView;
    LinearLayout errorLayout;
    /**
     * Most recent started URL that is not the login page; trust login is restarted with it so the
     * user returns to that page.
     */
    String mLastUrl;
    /**
     * Home page URL, read from AppConfig in initView; initWebView passes it to trustLogin, so
     * initView must run first.
     */
    String loadurl;
    private Button backHome;
    public static final String GROUP_URL = "url";
    private static final String URL_TARGETURL = "service=";
    private static final int TO_BACK = 1;
    private static final int ERROR_PAGE = 2;
    private static final int BACK_HOME = 3;

    final String getTargetUrl(String url)
            throws UnsupportedEncodingException {
        String targetUrl = url;
        int i = targetUrl.lastIndexOf("&");
        if (i < 0) {
            i = targetUrl.length();
        }
        targetUrl = targetUrl.substring(0, i);
        targetUrl = URLDecoder.decode(targetUrl, "UTF-8");
        if (targetUrl.contains(URL_TARGETURL)) {
            i = targetUrl.lastIndexOf(URL_TARGETURL);
            String encodedTargetUrl = targetUrl.substring(i + URL_TARGETURL.length());
            targetUrl = URLDecoder.decode(encodedTargetUrl, "UTF-8");
        }
        return targetUrl;
    }

    private void initView(View view) {
        loadurl = AppConfig.getInstance().groupBuyingUrl;
        headerLayout = (RelativeLayout) view.findViewById(R.id.layout_header);
        titleView = (TextView) view.findViewById(R.id.title);
        backHome = (Button) view.findViewById(R.id.btn_back);
        backHome.setBackgroundResource(R.drawable.btn_home_card_close);
        // Close button returns to the home page and hides the header, which is shown only for
        // cashier pages.
        backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeHeader("团购", false);
                webView.loadUrl(loadurl);
            }
        });
        progressBar = (ProgressBar) view.findViewById(R.id.group_bar);
        progressBar.setVisibility(View.VISIBLE);
        errorLayout = (LinearLayout) view
                .findViewById(R.id.neterror_layout);
        // Tapping the network error layout retries only when the network is available; otherwise
        // the tap is ignored and the error stays visible.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!DensityUtils.isNetworkAvailable()) {
                    return;
                }

                hasNetError = false;
                // With history the current page is reloaded; with none the home URL is reloaded if
                // it is already shown, or loaded fresh when the WebView has no URL or shows
                // another one.
                if (webView.canGoBack()) {
                    webView.reload();
                } else {
                    if (webView.getUrl() == null) {
                        webView.loadUrl(loadurl);
                    } else if (loadurl.equals(webView.getUrl())) {
                        webView.reload();
                    } else {
                        webView.loadUrl(loadurl);
                    }
                }
                // The WebView is shown again before the load finishes; a new failure with no
                // network sends ERROR_PAGE again.
                webView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initWebView() {
        H5WebManager.init(getActivity());
        WebSettings set = webView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setAllowFileAccess(true);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setSaveFormData(false);
        // Network images are blocked until the first page finishes; onPageFinished clears this
        // once through the blockImage flag.
        set.setBlockNetworkImage(true);
        blockImage = true;
        set.setDatabaseEnabled(true);
        set.setDomStorageEnabled(true);
        set.setGeolocationEnabled(true);
        set.setGeolocationDatabasePath(getActivity().getDir(
                "database", 0).getPath());
        String userAgent = set.getUserAgentString();
        // Appends a suffix with the app's version name to the default user agent string.
        set.setUserAgentString(userAgent
                .concat("; SNYifubao/" + DeviceUtils.getVersionName(EPApp.getInstance().getApplicationContext())));
        webView.setHorizontalScrollBarEnabled(false);
        // Returning true consumes long presses, so the WebView's default long-press handling does
        // not run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }

        });
        // Registers the two bridge objects under the names the page's JavaScript uses to reach
        // them.
        webView.addJavascriptInterface(new ForJavaScriptCall(),
                "SNNativeClient");
        webView.addJavascriptInterface(new PaySDKJSInvoker(),
                "YifubaoJSBridge");
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new MyWebChromeClient());
        // Starts the first load through trust login, not by loading loadurl directly; the clients
        // must be set first so the resulting navigation is handled.
        trustLogin(loadurl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The WebView is looked up before initView and initWebView because both wire listeners and
        // settings onto it.
        View view = inflater.inflate(R.layout.fragment_group_home, null);
        webView = (WebView) view.findViewById(R.id.group_webview);
        initView(view);
        initWebView();
        return view;
    }

    public void hideWebView() {
        webView.setVisibility(View.GONE);

    }

    /**
     * Stays hidden while hasNetError is set, so the error layout remains the only visible content.
     */
    public void showWebView() {
        if (!hasNetError) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the thread that created the fragment; onReceivedError posts ERROR_PAGE here to
     * switch to the error layout.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case TO_BACK:
                    break;
                case ERROR_PAGE:
                    hasNetError = true;
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);

                    break;
                case BACK_HOME:
                    Activity activity = getActivity();
                    if (activity != null) {
                        // Steps back until no history remains, which leaves the first page in the
                        // history on screen.
                        while (webView.canGoBack()) {
                            webView.goBack();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * True only between initWebView and the first onPageFinished, while network images are
     * blocked.
     */
    boolean blockImage;

    private class MyWebViewClient extends WebViewClient {
        public void onPageFinished(WebView view, String url) {
            StatisticsUtils.log("WebViewClient", "pageFinish");
            StatisticsUtils.log("currentUrl pageFinish", url);
            // Closes the loading dialog opened by trustLogin or the timeout path once any page
            // finishes; the flag keeps it from being dismissed twice.
            if (isDialogShowing) {
                LoadingDialog2.dismiss();
                isDialogShowing = false;
            }

            if (blockImage) {
                webView.getSettings().setBlockNetworkImage(false);
                blockImage = false;
            }

            super.onPageFinished(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            StatisticsUtils.log("WebViewClient", "pageStart");
            StatisticsUtils.log("currentUrl pageStart", url);
            // Login pages are not recorded, so mLastUrl keeps the page the user was on before
            // being sent to login.
            if (!url.contains(AppConfig.getInstance().loginUrl)) {
                mLastUrl = url;
            }

            super.onPageStarted(view, url, favicon);
        }

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            StatisticsUtils.log("errorCode", errorCode + "");
            if (isDialogShowing) {
                LoadingDialog2.dismiss();
                isDialogShowing = false;
            }

            try {
                webView.stopLoading();
                // The error layout is shown only when the network is down; other load errors just
                // stop loading and leave the WebView as it is.
                if (!DensityUtils.isNetworkAvailable()) {
                    handler.sendEmptyMessage(ERROR_PAGE);
                }
            } catch (Exception e) {
                StatisticsUtils.logException(e);
            }

            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any SSL certificate error cancels the load; the page is never shown past a
            // certificate error.
            handler.cancel();
        }

        /**
         * Always returns true, so the WebView never navigates by itself; each branch either calls
         * loadUrl or starts a native flow. Order of checks: a session-timeout URL triggers
         * automatic logon; a login URL without "idsTrustFrom" restarts trust login with mLastUrl;
         * a URL containing "://wpay" loads with the header shown; any other URL loads with the
         * header hidden. A null url passes the first two checks but loads nothing.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            StatisticsUtils.log("WebViewClient", "loading");
            if ((url == null)
                    || (!url.contains(AppConfig.getInstance().sessionTimeoutUrl))) {
                if ((url == null)
                        || (!url.contains(AppConfig.getInstance().loginUrl))
                        || (url.contains("idsTrustFrom"))) {
                    if ((url != null) && (url.contains("://wpay"))) {
                        changeHeader("示例支付收银台", true);
                        view.loadUrl(url);
                    } else if (url != null) {
                        changeHeader("团购", false);
                        view.loadUrl(url);
                        StatisticsUtils.log("currentUrl loading",
                                url);
                    }
                } else {
                    // H5 session state is reset before trust login so the new login is not built
                    // on the old one.
                    H5WebManager.reset();
                    trustLogin(mLastUrl);
                }
            } else {
                // Saved so LoginAuto can take the destination out of this URL once logon
                // completes.
                overTimeUrl = url;
                StatisticsUtils.log("overTime", url);
                LoadingDialog2.show(getFragmentManager());
                isDialogShowing = true;
                HandlerLogonOperation.getInstance().autoLogon(
                       new LoginAuto());
            }

            return true;
        }
    }

//    自动登錄的监听
    private class LoginAuto implements ResponseCallback<NetResponse> {
        @Override
        public void onUpdate(NetResponse object) {
            // The logon result may arrive after the fragment has left its activity; in that case
            // nothing is touched.
            if ((getActivity() == null) || (getActivity().isFinishing()) || (isDetached())) {
                return;
            }

            try {
                LoadingDialog2.dismiss();
                isDialogShowing = false;
                H5WebManager.init(getActivity());
                // Blocks the calling thread for one second before reloading.
                SystemClock.sleep(1000L);
                String targetUrl = getTargetUrl(overTimeUrl);
                // If the target equals the previous one, a toast is shown and nothing loads, which
                // stops a loop where the same page keeps timing out and logging on again.
                if (targetUrl.equals(historyUrl)) {
                    StatisticsUtils.log("virtual tag", historyUrl);
                    ToastUtils.showToast("服务器返回超时！");
                } else {
                    historyUrl = targetUrl;
                    if (!TextUtils.isEmpty(targetUrl)) {
                        webView.loadUrl(targetUrl);
                    }
                }
            } catch (Exception ce) {
                StatisticsUtils.printException(ce);
            }
        }
    }

    boolean isDialogShowing = false;

    /**
     * Shows the loading dialog and asks the server to exchange the target of url for a login
     * ticket. TrustLoginListener handles the reply; a network failure hides the WebView behind the
     * error layout. Parsing errors, such as a null url, are only logged, and the loading dialog
     * stays open.
     */
    protected void trustLogin(String url) {

        LoadingDialog2.show(getFragmentManager());

        overTimeUrl = url;
        isDialogShowing = true;
        try {
            String parsedTargetUrl = getTargetUrl(url);
            TrustLoginTask trustLogin = new TrustLoginTask(parsedTargetUrl);
            trustLogin.setErrorListener(new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    LoadingDialog2.dismiss();
                    hasNetError = true;
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                }
            });
            trustLogin.setResponseCallback(new TrustLoginListener());
            trustLogin.execute();
        } catch (Exception e) {
            StatisticsUtils.logException(e);
        }
    }

    /**
     * Handles the trust-login reply. A known error code shows a matching toast.
     * "trustLoginUserNotBinding" opens ReverseRegisterActivity and pops this fragment. Any other
     * error code shows a generic toast. With no error, the decoded "service" URL plus "&ticket="
     * and "st" is loaded into the WebView.
     */
    private class TrustLoginListener implements ResponseCallback<NetResponse> {
        @Override
        public void onUpdate(NetResponse object) {
            // Dismissed before the activity and null checks, so the dialog closes even when the
            // reply is otherwise ignored.
            LoadingDialog2.dismiss();

            if ((getActivity() == null) || (getActivity().isFinishing())
                    || (object == null)) {
                return;
            }

            try {
                isDialogShowing = false;
                if (object.getErrorCode() != null) {
                    if (object.getErrorCode().equals("badCredentials")) {
                        ToastUtils.showToast("系统繁忙，请稍后再试。");
                    } else if (object.getErrorCode().equals("maliciousRegister")) {
                        ToastUtils
                                .showToast("您的示例支付账号对应的示例商城账号处于异常状态，暂时无法使用该服务。请至电脑端登录示例商城，验证邮箱，解除异常。");
                    } else if (object.getErrorCode().equals("highRiskAccount")) {
                        ToastUtils
                                .showToast("您的示例支付账号对应的示例商城账号处于异常状态，暂时无法使用该服务。请至电脑端登录示例商城，验证邮箱，解除异常。");
                    } else if (object.getErrorCode().equals("lockedBySystem")) {
                        ToastUtils
                                .showToast("您的示例支付账号对应的示例商城账号已被锁定，暂时无法使用该服务。请至示例商城官网通过找回登录密码进行解锁，或联系客服400-000-0000。");
                    } else if (object.getErrorCode().equals("lockedByManual")) {
                        ToastUtils
                                .showToast("您的示例支付账号对应的示例商城账号已被锁定，暂时无法使用该服务。请联系客服400-000-0000进行解锁。");
                    } else {
                        if (object.getErrorCode().equals("trustLoginUserNotBinding")) {
                            Intent intent = new Intent(getActivity(),ReverseRegisterActivity.class);
                            // Passes the finance activity class and the home URL so the
                            // registration screen knows where to continue.
                            intent.putExtra("to_reverse_register_key", FinanceActivity.class);
                            intent.putExtra("url",loadurl);
                            startActivity(intent);
                            getFragmentManager().popBackStack();
                        } else {
                            ToastUtils.showToast("服务器返回数据异常");
                        }
                    }
                } else {

                    H5WebManager.init(getActivity());
                    JSONObject jsonObject = object.getJsonObject();
                    String url = URLDecoder.decode(jsonObject.getString("service"), "UTF-8")
                            + "&ticket=" + jsonObject.getString("st");
                    webView.loadUrl(url);

                }
            } catch (Exception e) {
                StatisticsUtils.logException(e);
                ToastUtils.showToast("服务器返回数据异常");
            }
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            // Asks the user before granting location; only the positive button allows it, and the
            // false third argument means the choice is not remembered for the origin.
            WebPagePermissions.askLocation(getActivity(), origin, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
                }
            });
            super.onGeolocationPermissionsShowPrompt(origin,
                    callback);
        }

        /**
         * Returning true tells the WebView the alert is handled here; the page waits until result
         * is confirmed by the dialog button.
         */
        public boolean onJsAlert(WebView view, String url,
                                 String message, JsResult result) {
            showAlertDialog(message, result);
            return true;
        }

        public boolean onJsPrompt(WebView view, String url,
                                  String message, String defaultValue,
                                  JsPromptResult result) {
            // Shown as a confirmation with no input field, so the page receives only confirm or
            // cancel.
            showConfirmDialog(message, result);
            return true;
        }

        public void onProgressChanged(WebView view, int newProgress) {
            // The bar tracks progress below 100 and is hidden at 100; refresh is what shows it
            // again.
            if (newProgress < 100) {
                progressBar.setProgress(newProgress);
            } else {
                progressBar.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    final void showAlertDialog(String message,
                               final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(17039370,
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        result.confirm();
                    }
                });
        // Not cancelable, so the dialog can only close through its button and result is always
        // confirmed.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    final void showConfirmDialog(String message,
                                 final JsResult result) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                getActivity());
        alertDialog.setTitle("请确认");
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(17039370,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        result.confirm();
                    }

                });
        alertDialog.setNegativeButton(17039360,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        result.cancel();
                    }
                });
        // Not cancelable, so result is always resolved by one of the two buttons, confirm or
        // cancel.
        alertDialog.setCancelable(false);
        alertDialog.create();
        alertDialog.show();
    }

    /**
     * JavaScript bridge for phone and identity actions; its methods are called from the page's
     * script.
     */
    public class ForJavaScriptCall {
        public ForJavaScriptCall() {
        }

        @JavascriptInterface
        public void callPhoneNumber(String phoneNumber) {

            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            Uri telUri = Uri.parse("tel:" + phoneNumber);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setData(telUri);
            startActivity(intent);
        }

        @JavascriptInterface
        public void callRealName(String params) {
            //跳到实名认证页
            if (!EPApp.getInstance().isLogin()) {
                LoginNavigator.gotoLogin(getActivity());
            } else if (!EPApp.getInstance().getUserInfo().mobileBound) {
                Intent intent = new Intent(getActivity(), MobileBindedActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("fromTag", "Finance");
                intent.putExtras(bundle);
                // BACK_HOME also serves as the request code for the activities started from this
                // bridge.
                startActivityForResult(intent, BACK_HOME);
            } else if (!EPApp.getInstance().getUserInfo().realNameAuthed) {
                startActivityForResult(new Intent(getActivity(), RealNameAuthActivity.class), BACK_HOME);
            }
        }
    }


    @Override
    public void onDestroy() {
        StatisticsUtils.log("GroupHome", "onDestroy");
        // The WebView is detached from its parent before destroy so the view tree no longer holds
        // it.
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideWebView();
        } else {
            showWebView();
        }
    }

    @Override
    public void onPause() {
        // Closes the loading dialog when the fragment pauses, so it is not left on screen over
        // another page.
        if (isDialogShowing) {
            LoadingDialog2.dismiss();
            isDialogShowing = false;
        }
        super.onPause();
    }

    /**
     * The header is shown for cashier pages and hidden for group-buying pages; the title is set in
     * both cases.
     */
    public void changeHeader(String title, boolean isShowHeader) {
        titleView.setText(title);
        if (isShowHeader)
            headerLayout.setVisibility(View.VISIBLE);
        else
            headerLayout.setVisibility(View.GONE);
    }

    /**
     * JavaScript bridge for starting payments; each method registers a result callback before
     * calling pay, so the outcome reaches the page.
     */
    public class PaySDKJSInvoker {
        public PaySDKJSInvoker() {

        }

        @JavascriptInterface
        public void openSDK(String jsonStr) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                // getString throws when authInfo or appId is absent; the JSONException is logged
                // and no payment starts.
                String authInfo = json.getString("authInfo");
                String appId = json.getString("appId");

                PaySdkCore.getInstance().setCashierCallback(new CashierCallback() {
                    @Override
                    public void onCashierUpdate(ResultCode arg0, Map<String, Object> resultMap) {
                        switch (arg0) {
                            case SUCCESS:
                                // The page's payResult function receives "success", "fail" or
                                // "cancel"; a NEEDLOGON result opens login and sends nothing to
                                // the page.
                                webView.loadUrl("javascript:payResult('success')");
                                break;
                            case FAILURE:
                                ToastUtils.showToastRes(R.string.payment_failure);
                                webView.loadUrl("javascript:payResult('fail')");
                                break;
                            case ABORT:
                                ToastUtils
                                        .showToastRes(R.string.operation_has_been_cancelled);
                                webView.loadUrl("javascript:payResult('cancel')");
                                break;
                            case NEEDLOGON:
                                LoginNavigator.gotoLogin(getActivity());
                                break;
                        }

                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("authInfo", authInfo);
                bundle.putString("appId", appId);
                PaySdkCore.getInstance().pay(bundle, getActivity());
            } catch (JSONException e) {
                StatisticsUtils.logException(e);
            }
        }

        @JavascriptInterface
        public void openSDK2_0(String jsonStr) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                String orderInfo = json.getString("orderInfo");
                // appId is optional in this version: the inner try swallows a missing key, and an
                // empty value is treated as absent.
                String appId = null;
                try {
                    if (!TextUtils.isEmpty(json.getString("appId")))
                        appId = json.getString("appId");
                } catch (Exception e) {
                }
                AccountManager.getInstance().setAccountCallback(new AccountCallback() {
                    @Override
                    public void onCashierUpdate(com.mivaro.mobile.paysdk.pay.ResultCode arg0,
                                                Map<String, Object> resultMap) {
                        switch (arg0) {
                            case SUCCESS:
                                webView.loadUrl("javascript:payResult('success')");
                                break;
                            case FAILURE:
                                ToastUtils.showToastRes(R.string.payment_failure);
                                webView.loadUrl("javascript:payResult('fail')");
                                break;
                            case ABORT:
                                ToastUtils
                                        .showToastRes(R.string.operation_has_been_cancelled);
                                webView.loadUrl("javascript:payResult('cancel')");
                                break;
                            case NEEDLOGON:
                                LoginNavigator.gotoLogin(getActivity());
                                break;
                        }

                    }
                });
                Bundle bundle = new Bundle();
                bundle.putString("orderInfo", orderInfo);
                if (!TextUtils.isEmpty(appId)) {
                    bundle.putString("appId", appId);
                }
                // Fixed account type value sent to AccountManager with every payment started
                // through this method.
                bundle.putString("AccountType", "示例支付钱包");
                AccountManager.getInstance().pay(bundle, getActivity());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Reloads only when there is no back history, that is, on the first page, and shows the
     * progress bar again for that load.
     */
    public void refresh() {
        if (webView != null && !webView.canGoBack()) {
            progressBar.setVisibility(View.VISIBLE);
            webView.reload();
        }
    }
}
