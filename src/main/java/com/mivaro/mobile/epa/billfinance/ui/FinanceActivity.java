/*
 * Hosts finance H5 pages in a WebView and bridges them to native screens. onCreate binds the
 * views, configures the WebView with two script bridges and custom clients, loads the URL from the
 * intent extra "url", and requests fund account data. Navigation goes through
 * webViewshouldOverrideUrlLoading, which sends session-timeout URLs to auto logon and trust-login
 * URLs to a TrustLoginTask. Results from the real-name, account-opening and subscription screens
 * return through onActivityResult, which answers the page with authCheck calls or a reload. Fields
 * set by the script bridge and the handler's messages link the page to the header views.
 */
package com.mivaro.mobile.epa.billfinance.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.activate.MobileBindedActivity;
import com.mivaro.mobile.epa.account.auth.RealNameAuthActivity;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.brokenmoney.net.BrokenMoneyNetHelper;
import com.mivaro.mobile.epa.brokenmoney.ui.SubscribeActivity;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.model.fund.FundProduct;
import com.mivaro.mobile.epa.trustlogin.TrustLoginTask;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog2;
import com.mivaro.mobile.epa.utils.AmountUtils;
import com.mivaro.mobile.epa.utils.DeviceUtils;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.h5.web.H5WebManager;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FinanceActivity extends BaseAuthenticatedActivity {

    public static final String FINANCE_URL = "url";
    /**
     * These are the values of buttonIndex that setRightBtn acts on: "101" shows the help image
     * button and "100" shows a text button.
     */
    private static final String HELP_CENTER = "101";
    private static final String MY_LICAI = "100";
    /**
     * The text after the last occurrence of this marker in a decoded URL is taken as the embedded
     * target address.
     */
    private static final String URL_TARGETURL = "service=";

    private TextView titleView;

    private Button rightBtn, backHome;
    private ImageView img;
    public WebView webView;

    ProgressBar finaceProgressBar;
    public boolean hasNetError;
    public LinearLayout errorLayout;
    public String loadUrl;
    String overTimeUrl;

    BrokenMoneyNetHelper netHelper = new BrokenMoneyNetHelper();

    private final static int SET_RIGHT_BTN = 0;// 设置右按钮
    private final static int ERROR_PAGE = 1;
    private final static int CLOSE_WEBVIEW = 2;// 关闭WebView

    String historyUrl = "";

    String buttonIndex, buttonName, callBackMethod;

    /**
     * Set while this activity has LoadingDialog2 up, so that onPause knows it must dismiss it.
     */
    boolean isDialogShowing = false;

    Handler handler = new FinanceHandler(this);

    final String getTargetUrl(String s) throws UnsupportedEncodingException {
        String setting = s;
        if (setting.contains("&")) {
            int setPostion = setting.lastIndexOf("&");
            setting = setting.substring(0, setPostion);
        }
        String refUrl = URLDecoder.decode(setting, "UTF-8");

        if (refUrl.contains(URL_TARGETURL)) {
            int lintPosition = refUrl.lastIndexOf(URL_TARGETURL) + URL_TARGETURL.length();
            refUrl = refUrl.substring(lintPosition);
            refUrl = URLDecoder.decode(refUrl, "UTF-8");
        }
        return refUrl;

    }

    /**
     * An empty hook, called last in initWebView after any intent URL has been handled; a subclass
     * can override it to load its own page.
     */
    protected void loadUrlByChildren() {
    }

    /**
     * 隐藏右侧按钮;
     */
    final void hideRightBtn() {
        rightBtn.setVisibility(View.GONE);
        rightBtn.setText("");
    }

    final void hideRightImageBtn() {
        img.setVisibility(View.GONE);
    }

    private void initView() {
        rightBtn = (Button) findViewById(R.id.btn_right);
        backHome = (Button) findViewById(R.id.btn_back);
        backHome.setOnClickListener(new BackButtonClickListener(this));

        titleView = (TextView) findViewById(R.id.title);
        img = (ImageView) findViewById(R.id.head_image_help);

        webView = (WebView) findViewById(R.id.finance_webview);
        finaceProgressBar = (ProgressBar) findViewById(R.id.finance_bar);
        errorLayout = (LinearLayout) findViewById(R.id.neterror_layout);
        setErrorLayout();

    }

    private void initWebView() {
        // H5WebManager.init here is paired with H5WebManager.release in onDestroy.
        H5WebManager.init(FinanceActivity.this);

        WebSettings webSeting = webView.getSettings();
        webSeting.setAllowFileAccess(true);
        webSeting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSeting.setJavaScriptEnabled(true);
        webSeting.setSaveFormData(false); // 不保存表单数据
        webSeting.setLoadWithOverviewMode(true);
        webSeting.setUseWideViewPort(true);
        webSeting.setBuiltInZoomControls(true);
        webSeting.setSupportZoom(true);
        String currentUA = webSeting.getUserAgentString();
        // Keeps the default agent and appends the app version, giving "<default agent>;
        // SNYifubao/<version>".
        webSeting.setUserAgentString(currentUA.concat("; SNYifubao/" + DeviceUtils.getAppVersion(getApplicationContext())));
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.addJavascriptInterface(new FinanceActivity$ForJavaScriptCall(this), "SNNativeClient");

        // removeJavascriptInterface exists only from API 11, hence the version check; it drops
        // whatever object is registered under searchBoxJavaBridge_.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        webView.addJavascriptInterface(new FinanceActivity$PaySDKJSInvoker(this), "YifubaoJSBridge");
        webView.setOnLongClickListener(new WebViewLongClickListener(this));
        webView.requestFocus();
        webView.setWebViewClient(new FinanceWebViewClient(this));
        webView.setWebChromeClient(new FinanceWebChromeClient(this));

        // 从启动参数中读取要加载的url
        Bundle extra = this.getIntent().getExtras();
        // With no extras or an empty url nothing is loaded here, which leaves loadUrlByChildren as
        // the only loader.
        if (null != extra) {
            loadUrl = extra.getString(FINANCE_URL);
            if (!TextUtils.isEmpty(loadUrl)) {
                trustLoginOrLoadUrl();
            }
        }
        loadUrlByChildren();
    }

    protected void setErrorLayout() {
        View.OnClickListener listener = new ErrorLayoutClickListener(this);
        errorLayout.setOnClickListener(listener);
    }

    /**
     * An overridable loading step; the base version loads loadUrl straight into the WebView.
     */
    protected void trustLoginOrLoadUrl() {
        webView.loadUrl(loadUrl);
    }

    /**
     * Returns true once the activity is finishing.
     */
    final boolean isActivityDestory() {
        if (this != null && !isFinishing()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView must bind webView and backHome before initWebView and
        // setLeftBtn use them.
        setContentView(R.layout.fragment_finance_home);
        initView();
        initWebView();
        setLeftBtn();
        netHelper.requestFundAccount(new FundAccountCallback(this));
    }

    private void setLeftBtn() {
        backHome.setBackgroundResource(R.drawable.btn_home_card_close);
        backHome.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the raw URL in overTimeUrl, shows the loading dialog and runs a TrustLoginTask on the
     * extracted target URL, with success and fail callbacks that hold this activity.
     */
    public void trustLogin(String overTimeUrl) {
        this.overTimeUrl = overTimeUrl;
        LoadingDialog2.show(getSupportFragmentManager());
        isDialogShowing = true;
        String url;
        try {
            url = getTargetUrl(this.overTimeUrl);
            TrustLoginTask task = new TrustLoginTask(url);
            task.setSuccessCallback(new TrustLoginSuccessCallback(this));
            task.setFailCallback(new TrustLoginFailCallback(this));
            task.execute();
        } catch (Exception e) {
            StatisticsUtils.logException(e);
        }

    }

    protected boolean webViewshouldOverrideUrlLoading(WebView view, String url) {
        StatisticsUtils.log("WebViewClient", "loading");
        // Timeout URLs are tested first, so a URL matching both patterns goes to auto logon.
        // Returning true in every branch means the WebView never navigates on its own, and a null
        // URL is dropped without loading anything.
        if (url != null && url.contains(AppConfig.getInstance().overTimeUrlPattern)) {
            overTimeUrl = url;
            StatisticsUtils.log("overTime", overTimeUrl);
            LoadingDialog2.show(getSupportFragmentManager());
            isDialogShowing = true;
            HandlerLogonOperation.getInstance().autoLogon(new LogonResultCallback(FinanceActivity.this));
        } else if (url != null && url.contains(AppConfig.getInstance().trustLoginUrlPattern)) {
            trustLogin(url);
        } else if (url != null) {
            view.loadUrl(url);
            StatisticsUtils.log("currentUrl loading", url);
        }
        return true;
    }

    /**
     * Returns the first element of the array under key, or "" when the key is absent, the array is
     * empty or a JSON error occurs. A non-string element throws ClassCastException, which is not
     * caught here. Example: {"titles":["My"]} with key "titles" gives "My".
     */
    final String parseJson(JSONObject jsonObj, String key) {
        String title = "";
        if (jsonObj.has(key)) {
            try {
                JSONArray array = jsonObj.getJSONArray(key);
                title = array.length() > 0 ? (String) array.get(0) : "";
            } catch (JSONException e) {
                StatisticsUtils.logException(e);
            }
        }
        return title;
    }

    final void setRightBtn() {
        // Any buttonIndex other than "100" or "101" leaves the header unchanged.
        if (MY_LICAI.equals(buttonIndex)) {
            this.setHeadRightBtn(buttonName, new RightButtonClickListener(this));
        } else if (HELP_CENTER.equals(buttonIndex)) {
            this.setHeadRightImageBtn(R.drawable.help_btn_icon, new HelpButtonClickListener(this));
        }
    }

    final void showAlertDialog(String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new AlertOkClickListener(this, result));
        // With cancelling off, back presses and outside taps cannot close the dialog; only its
        // buttons can, and their listeners receive the JsResult.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    final void showConfirmDialog(String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请确认");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new ConfirmOkClickListener(this, result));
        builder.setNegativeButton(android.R.string.cancel, new ConfirmCancelClickListener(this, result));
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * A null product does nothing. isFundOpen is true for the flag "T" and isBrokenMoneyFund for
     * the fund type "0". Request code 1 shares the reload path in onActivityResult with account
     * opening.
     */
    final void toSubcribe(FundProduct product) {
        Intent intent = new Intent(this, SubscribeActivity.class);
        Bundle bundle = new Bundle();
        if (product != null) {
            bundle.putString("companyId", product.getCompanyId());
            bundle.putString("productId", product.getProductId());
            bundle.putString("companyName", product.getCompanyName());
            bundle.putString("benefitrate", AmountUtils.formatRate(product.getBenefitRate()));
            bundle.putBoolean("isFundOpen", "T".equals(product.getFundOpenFlag()));
            bundle.putString("fundProtocolUrl", product.getFundProtocolUrl());
            bundle.putString("brokenProtocolUrl", product.getBrokenProtocolUrl());
            bundle.putBoolean("isBrokenMoneyFund", "0".equals(product.getFundType()));
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onDestroy() {
        StatisticsUtils.log("FinanceHome", "onDestroy");
        if (webView != null) {
            // Releases the manager, then clears the WebView's history and cache, detaches it from
            // its parent and destroys it.
            H5WebManager.release();
            webView.setVisibility(View.GONE);
            webView.clearHistory();
            webView.clearCache(true);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }

        if (netHelper != null) {
            // Cancels any fund requests still pending from onCreate or the script bridge.
            netHelper.cancelPendingRequests();
        }

        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back steps through web history only while the WebView is shown and has pages behind it;
        // otherwise default key handling runs.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()
                && webView.isShown()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Dismisses only a dialog this activity showed, and clears the flag so the dialog is not
        // dismissed twice.
        if (isDialogShowing) {
            LoadingDialog2.dismiss();
            isDialogShowing = false;
        }
        super.onPause();
    }

    @Override
    public void setHeadRightBtn(String text, View.OnClickListener listener) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setText(text);
        rightBtn.setOnClickListener(listener);
    }

    @Override
    public void setHeadRightImageBtn(int id, View.OnClickListener listener) {
        // Hides the text button so that only the image button occupies the header's right slot.
        rightBtn.setVisibility(View.GONE);
        rightBtn.setText("");

        img.setVisibility(View.VISIBLE);
        img.setImageResource(id);
        img.setOnClickListener(listener);
    }

    @Override
    public void setHeadTitle(String title) {
        titleView.setText(title);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 comes from jsRealName. With result 2 the page gets authCheck('true') only when
        // the user is authenticated and holds cert type "131000000010"; every other outcome of
        // request 3 sends authCheck('false').
        if (requestCode == 3 && resultCode == 2) {
            if (EPApp.getInstance().getUserInfo().isAuthStatus()) {
                if ("131000000010".equals(EPApp.getInstance().getUserInfo().getCertType())) {
                    StatisticsUtils.log("relname", "success");
                    webView.loadUrl("javascript:authCheck('true')");
                } else {
                    StatisticsUtils.log("relname", "not certid");
                    webView.loadUrl("javascript:authCheck('false')");
                }
            } else {
                StatisticsUtils.log("relname", "fail");
                webView.loadUrl("javascript:authCheck('false')");
            }
        } else if (requestCode == 3) {
            StatisticsUtils.log("relname", "abort");
            webView.loadUrl("javascript:authCheck('false')");
        }
        // Request 1 with result 1, from account opening or subscription, shows the loading dialog
        // and reloads the page.
        if (requestCode == 1 && resultCode == 1) {
            LoadingDialog2.show(getSupportFragmentManager());
            isDialogShowing = true;
            webView.reload();
        }
    }

    /**
     * A user who is not logged in is sent to login. A user with no bound mobile goes to mobile
     * binding, and a bound but unauthenticated user goes to real-name authentication, both with
     * request code 3. A user who is already bound and authenticated gets no screen and no
     * authCheck callback.
     */
    final void jsRealName() {
        if (!EPApp.getInstance().isLoggedIn()) {
            LoginNavigator.toLogin(FinanceActivity.this);
        } else {
            if (!EPApp.getInstance().getUserInfo().hasBindMobile()) {
                Intent intent = new Intent(this, MobileBindedActivity.class);
                Bundle bd = new Bundle();
                bd.putString("fromTag", "Finance");
                intent.putExtras(bd);
                startActivityForResult(intent, 3);
            } else if (!EPApp.getInstance().getUserInfo().isAuthStatus()) {
                Intent intent = new Intent(this, RealNameAuthActivity.class);
                startActivityForResult(intent, 3);
            }
        }
    }
}
