/*
 * Hosts a WebView for fund pages, binds the bridges ForJavaScriptCall and PaySDKJSInvoker to it,
 * and keeps the state those bridges and the page callbacks share. onCreate builds the views and
 * configures the WebView. It then ensures a logon before initData syncs cookies and loads the
 * 'url' extra. MyWebViewClient and MyWebChromeClient update the title bar, clear the right-hand
 * buttons and intercept logon redirects. LoginAuto and TrustLoginListener reload pages using
 * overTimeUrl and historyUrl. View changes from other threads go through handler messages 0 to 2.
 */
package com.mivaro.mobile.epa.launcher.home.ads;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.myaccount.MyAccountMainActivity;
import com.mivaro.mobile.epa.account.myaccount.recharge.RechargeActivity;
import com.mivaro.mobile.epa.account.net.HandlerLogonOperation;
import com.mivaro.mobile.epa.billfinance.ui.FinanceActivity;
import com.mivaro.mobile.epa.brokenmoney.net.BrokenMoneyNetHelper;
import com.mivaro.mobile.epa.brokenmoney.ui.BrokenMoneyActivity;
import com.mivaro.mobile.epa.brokenmoney.ui.SubscribeActivity;
import com.mivaro.mobile.epa.brokenmoneyloan.LoanActivity;
import com.mivaro.mobile.epa.campus.ui.CampusSwitchActivity;
import com.mivaro.mobile.epa.cardpay.creditcard.CreditCardMainActivity;
import com.mivaro.mobile.epa.cardpay.deditcard.TransferMainActivity;
import com.mivaro.mobile.epa.cardpay.deditcard.tocard.TransferToCardActivity;
import com.mivaro.mobile.epa.cardpay.deditcard.toefb.TransferToEfbActivity;
import com.mivaro.mobile.epa.lifepayment.LifePaymentHistroyActivity;
import com.mivaro.mobile.epa.lifepayment.phone.PhoneChargeActivity;
import com.mivaro.mobile.epa.model.NetResponse;
import com.mivaro.mobile.epa.model.fund.FundAccount;
import com.mivaro.mobile.epa.net.callback.ResponseCallback;
import com.mivaro.mobile.epa.screeninsurance2.ScreenInsuranceActivity;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.dialog.LoadingDialog;
import com.mivaro.mobile.epa.ui.mybills.MyBillsMainActivity;
import com.mivaro.mobile.epa.utils.DeviceUtils;
import com.mivaro.mobile.epa.utils.LoginNavigator;
import com.mivaro.mobile.epa.utils.h5.web.H5WebManager;
import com.mivaro.mobile.epa.utils.log.StatisticsUtils;
import com.mivaro.mobile.epa.waywardpay.WayWardPayActivity;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：资金类相关的h5页面
 */
public class HomeTopAdsActivity extends BaseActivity {

    /**
     * Package-private so the bridge, client and callback classes in this package can load URLs and
     * run script in it.
     */
    WebView webView;
    private ImageView img;
    private static final String HELP_CENTER = "101";
    private static final String MY_LICAI = "100";
    /** URL携带的上一页参数 */
    private static final String URL_TARGETURL = "service=";
    /** 扫一扫返回码 */
    private static final int SCAN_QRCODE_REQUEST_CODE = 600;
    private TextView titleView;
    private Button rightBtn;
    /**
     * Fund-detail replies go to the FundDetail listener installed in initData; onDestroy cancels
     * whatever is still pending.
     */
    BrokenMoneyNetHelper netHelper = new BrokenMoneyNetHelper();
    LinearLayout errorLayout;
    private Button backHome;
    /**
     * Right-button state from showRightButtons. title is the button text. clickIndex picks a text
     * or an image button and is passed back to script. callBackMethod names the script function
     * called on click.
     */
    String title, clickIndex, callBackMethod;
    // 记录h5超时地址，用于b9重登陆后，返回原页面
    String overTimeUrl;
    /**
     * Holds the target of the last relogon reload and starts empty. When a relogon would reload
     * the same target again, LoginAuto and TrustLoginListener show an error toast instead of
     * looping.
     */
    String historyUrl = "";// 无线b9超时重试标志，重复返回同一界面即为超时。
    /**
     * True only while this activity has the LoadingDialog up, so the page, error and pause
     * callbacks dismiss only a dialog it showed and then reset the flag.
     */
    boolean isDialogShowing = false;
    /**
     * Built in the activity's constructor on the main thread, so bridge and callback code reaches
     * the views through it. Message 0 shows the right button and 1 goes back one page. Message 2
     * swaps the WebView for the error layout with a not-found title.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setRightBtn();
                    break;
                case 1:
                    webView.goBack();
                    break;
                case 2:
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    setHeadTitle(CommonUtils2.getString(R.string.not_find_page));
                    break;
                default:
                    break;
            }
        }
    };

    final String getTargetUrl(String currentUrl) throws UnsupportedEncodingException {
        String url = "";
        String decode = "";

        if (currentUrl.contains("&")) {
            url = currentUrl.substring(0, currentUrl.lastIndexOf("&"));
        } else {
            url = currentUrl;
        }
        decode = URLDecoder.decode(url, "UTF-8");

        if (decode.contains(URL_TARGETURL)) {
            decode = URLDecoder.decode(decode.substring(decode.lastIndexOf
                    (URL_TARGETURL) + URL_TARGETURL.length(), decode.length()), "UTF-8");
        }
        return decode;
    }

    final void hideRightBtn() {
        rightBtn.setVisibility(View.GONE);
        rightBtn.setText("");
    }

    final void hideRightImageBtn() {
        img.setVisibility(View.GONE);
    }

    /**
     * Logon must be in place before initData runs, because initData syncs session cookies into the
     * WebView before the first load.
     */
    private void initCookie() {
        if (EPApp.getInstance().isLogon()) {
            initData();
        } else {
            HandlerLogonOperation.getInstance().autoLogon(new ResponseCallback<NetResponse>() {
                @Override
                public void onUpdate(NetResponse response) {
                    // A null response means automatic logon failed, so the user is sent to the
                    // logon screen and nothing is loaded. A reply that arrives while the activity
                    // is finishing is ignored.
                    if (!isFinishing()) {
                        if (response != null) {
                            initData();
                        } else {
                            LoginNavigator.gotoLogon(HomeTopAdsActivity.this);
                        }
                    }
                }
            });
        }
    }

    final void initData() {
        // Cookies are synced before loadUrl, so the first request already carries the session. An
        // absent or empty 'url' extra leaves the WebView blank.
        H5WebManager.syncCookies(this);
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String key = bundle.getString("url");
            if (!TextUtils.isEmpty(key)) {
                webView.loadUrl(key);
            }
        }
        setLeftBtn();
        // The fund-detail listener is installed only here, after logon; the page triggers fund
        // queries through fundZhuanRu.
        netHelper.setFundDetailListener(new FundDetail(this));
    }

    private void initView() {
        rightBtn = (Button) findViewById(R.id.btn_right);
        backHome = (Button) findViewById(R.id.btn_back);

        backHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HomeTopAdsActivity.this.finish();
            }
        });

        titleView = (TextView) findViewById(R.id.title);

        img = (ImageView) findViewById(R.id.head_image_help);
        webView = (WebView) findViewById(R.id.finance_webview);

        errorLayout = (LinearLayout) findViewById(R.id.neterror_layout);
        // Tapping the error view retries: it reloads the failed page and shows the WebView again,
        // undoing handler message 2.
        errorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                webView.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Two bridge objects are exposed to page script under these names, and each holds this
        // activity.
        webView.addJavascriptInterface(new ForJavaScriptCall(this), "SNNativeClient");
        webView.addJavascriptInterface(new PaySDKJSInvoker(this), "YifubaoJSBridge");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ("; SNYifubao/" + DeviceUtils.getVersionName(getApplicationContext())));


        // Returning true consumes long presses, so the WebView's default long-press handling, such
        // as text selection, never starts.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // Downloads are not handled in-app; each download URL is handed to an external app through
        // loadUrlUseSystemBrowser.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {

                StatisticsUtils.log("HomeTopAdsActivity", url);
                loadUrlUseSystemBrowser(url);
            }
        });
        webView.requestFocus();

        webView.setWebViewClient(new MyWebViewClient(this));
        webView.setWebChromeClient(new MyWebChromeClient(this));

    }

    /**
     * Reports the activity as gone once it is finishing; async callbacks check it before touching
     * the WebView.
     */
    final boolean isActivityDestory() {
        if (this == null || isFinishing()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the URL with ACTION_VIEW in whatever app handles it. If no app does, or parsing fails,
     * the exception is only logged.
     */
    final void loadUrlUseSystemBrowser(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
        } catch (Exception e) {
            StatisticsUtils.printException(e);
        }
    }

    /**
     * Returns the first element of the JSON array under key, or "" when the key is missing, the
     * array is empty or the value is not an array. A first element that is not a String throws
     * ClassCastException, which passes this catch and reaches the caller.
     */
    final String parseJson(JSONObject jsonObject, String key) {
        String str = "";
        if (jsonObject.has(key)) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                if (jsonArray.length() > 0) {
                    str = (String) jsonArray.get(0);
                } else {
                    str = "";
                }
            } catch (JSONException e) {
                StatisticsUtils.logException(e);
            }
        }
        return str;
    }

    /**
     * Copies the top-level Integer, String and Boolean members of a JSON object into a Bundle
     * keyed by member name; other value types, such as nested objects or arrays, are skipped.
     * Empty or null input returns null. A parse failure is swallowed, and the method returns null
     * or the members copied so far. Example: '{"id":7,"name":"x","on":true,"o":{}}' gives int
     * id=7, string name='x' and boolean on=true.
     */
    final Bundle parseJsonToBundle(String json) {
        Bundle bundle = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                Map map = JSON.parseObject(json, Map.class);
                bundle = new Bundle();
                Set keys = map.keySet();
                Iterator keyIterator = keys.iterator();

                while (keyIterator.hasNext()) {
                    Object key = keyIterator.next();
                    Object value = map.get(key);
                    if (value instanceof Integer) {
                        bundle.putInt((String) key, ((Integer) value).intValue());
                    } else if (value instanceof String) {
                        bundle.putString((String) key, (String) value);
                    } else if (value instanceof Boolean) {
                        bundle.putBoolean((String) key, ((Boolean) value).booleanValue());
                    }
                }
            } catch (Exception e) {
                ;
            }
        }

        return bundle;
    }

    private void removeAllCookie() {
        CookieSyncManager cookieSyncManager =
                CookieSyncManager.createInstance(webView.getContext());
        CookieManager cookieManager = CookieManager.getInstance();

        cookieManager.setAcceptCookie(true);

        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieSyncManager.sync();
    }

    /**
     * 设置标题栏左边返回按钮
     */
    private void setLeftBtn() {
        backHome.setBackgroundResource(R.drawable.btn_home_card_close);
        backHome.setVisibility(View.VISIBLE);
    }

    /**
     * 设置标题栏右边按钮
     */
    final void setRightBtn() {
        // clickIndex '100' shows a text button with the page's title and '101' shows the help
        // image button. Any other value leaves the right area as onPageStarted hid it. Both
        // buttons call the script function named in callBackMethod with clickIndex as an unquoted
        // argument, e.g. onTap(100).
        if (MY_LICAI.equals(clickIndex)) {
            setHeadRightBtn(title, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl("javascript:" + callBackMethod + "(" + clickIndex + ")");
                }
            });
        } else if (HELP_CENTER.equals(clickIndex)) {
            setHeadRightImageBtn(R.drawable.help_btn_icon, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.loadUrl("javascript:" + callBackMethod + "(" + clickIndex + ")");
                }
            });
        }
    }

    /**
     * js的alert回调，点击确定后回调确认
     *
     * @param message js传过来的提示信息
     * @param result onJsAlert 回调结果
     */
    final void showAlertDialog(String message, final JsResult result) {
        // Shows a script alert natively. It has only OK and cannot be cancelled, so the JsResult
        // is settled by confirm, which lets the waiting alert() call return.
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeTopAdsActivity.this);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });

        builder.setCancelable(false);
        builder.create();

        builder.show();
    }

    /**
     * Used for script prompt() calls. It offers only OK and Cancel, with no text field, and
     * settles the result by confirm or cancel; it cannot be dismissed any other way.
     */
    final void showConfirmDialog(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeTopAdsActivity.this);
        builder.setTitle("请确认");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.cancel();
            }
        });
        builder.setCancelable(false);
        builder.create();

        builder.show();
    }

    /**
     * Opens the subscribe screen for one fund, with its company, product, formatted benefit rate
     * and protocol links as extras. isFundOpen is true only for open flag 'T', and
     * isBrokenMoneyFund only for fund type '0'. Request code 1 lets onActivityResult reload the
     * page when the screen returns result 1. A null fund starts nothing.
     */
    final void toSubcribe(FundAccount fundAccount) {
        Intent intent = new Intent(this, SubscribeActivity.class);
        Bundle bundle = new Bundle();
        if (fundAccount != null) {
            bundle.putString("companyId", fundAccount.getCompanyId());
            bundle.putString("productId", fundAccount.getProductId());
            bundle.putString("companyName", fundAccount.getCompanyName());
            bundle.putString("benefitrate", com.mivaro.mobile.epa.kits.utils.AmountUtils.formatRate(fundAccount.getBenefitRate()));
            bundle.putBoolean("isFundOpen", "T".equals(fundAccount.getFundOpenFlag()));
            bundle.putString("fundProtocolUrl", fundAccount.getFundProtocolUrl());
            bundle.putString("brokenProtocolUrl", fundAccount.getBrokenProtocolUrl());
            bundle.putBoolean("isBrokenMoneyFund", "0".equals(fundAccount.getFundType()));
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Maps a unit name to a screen and starts it with the bundle as extras. Names are compared
     * exactly, unmatched names start nothing, and both LingQianBao names lead to the same screen.
     */
    final void toUnit(String unitName, Bundle bundle) {
        Class cls = null;
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        if ("YifubaoAccount".equals(unitName)) {
            cls = MyAccountMainActivity.class;
        } else if ("YifubaoAccount.Recharge".equals(unitName)) {
            cls = RechargeActivity.class;
        } else if ("LingQianBao".equals(unitName)) {
            cls = BrokenMoneyActivity.class;
        } else if ("LingQianBao.TransferInto".equals(unitName)) {
            cls = BrokenMoneyActivity.class;
        } else if ("LingQianDai".equals(unitName)) {
            cls = LoanActivity.class;
        } else if ("LifePayment".equals(unitName)) {
            cls = LifePaymentHistroyActivity.class;
        } else if ("MobileRecharge".equals(unitName)) {
            cls = PhoneChargeActivity.class;
        } else if ("TransferAccounts".equals(unitName)) {
            cls = TransferMainActivity.class;
        } else if ("TransferAccounts.Yifubao".equals(unitName)) {
            cls = TransferToEfbActivity.class;
        } else if ("TransferAccounts.BankCard".equals(unitName)) {
            cls = TransferToCardActivity.class;
        } else if ("CreditCardPayment".equals(unitName)) {
            cls = CreditCardMainActivity.class;
        } else if ("CampusOneCard".equals(unitName)) {
            cls = CampusSwitchActivity.class;
        } else if ("MobileCloudToken".equals(unitName)) {
            // This name opens the cloud token through LoginNavigator only when the user already
            // has one; otherwise cls stays null and nothing starts.
            if (EPApp.getInstance().getUserInfo().hasMobileCloudToken()) {
                LoginNavigator.openMobileCloudToken(this);
                return;
            }
        } else if ("Finance".equals(unitName)) {
            cls = FinanceActivity.class;
        } else if ("ScreenBrokenInsurance".equals(unitName)) {
            cls = ScreenInsuranceActivity.class;
        } else if ("BillCenter".equals(unitName)) {
            cls = MyBillsMainActivity.class;
        } else if ("RXF".equals(unitName)) {
            cls = WayWardPayActivity.class;
        }

        if (cls != null) {
            intent.setClass(this, cls);
            startActivity(intent);
        }
    }

    /**
     * Request 3 is the real-name flow from callRealName. Only result code 2, an authenticated
     * status and one specific cert type report authCheck('true') to the page; every other outcome
     * reports 'false'. Request 1 with result 1 reloads the page under the loading dialog.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            if (resultCode == 2) {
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
            } else {
                StatisticsUtils.log("relname", "abort");
                webView.loadUrl("javascript:authCheck('false')");
            }
        }
        if (requestCode == 1 && resultCode == 1) {
            LoadingDialog.show(getSupportFragmentManager());
            isDialogShowing = true;
            webView.reload();
        }
    }

    /**
     * Order matters. initView finds the views the later steps use, initWebView registers the
     * bridges and clients before anything loads, and initCookie then triggers the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_finance_home);

        initView();
        initWebView();
        initCookie();
    }

    @Override
    public void onDestroy() {
        StatisticsUtils.log("FinanceHome", "onDestroy");

        if (webView != null) {
            webView.setVisibility(View.GONE);
            webView.clearHistory();
            webView.clearCache(true);
        }

        if (netHelper != null) {
            netHelper.cancelPendingRequests();
        }
        super.onDestroy();
    }

    /**
     * Back walks the WebView history while the WebView is visible and has an earlier page. When
     * the error layout has hidden it, or on the first page, back falls to the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()
                && webView.isShown()) {
            webView.goBack();
            isBack = true;
        } else {
            isBack = super.onKeyDown(keyCode, event);
        }
        return isBack;
    }

    @Override
    protected void onPause() {
        if (isDialogShowing) {
            LoadingDialog.dismiss();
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

    /**
     * Showing the image button hides and clears the text button, so only one right-hand control
     * shows at a time.
     */
    @Override
    public void setHeadRightImageBtn(int resid, View.OnClickListener listener) {
        rightBtn.setVisibility(View.GONE);
        rightBtn.setText("");
        img.setVisibility(View.VISIBLE);
        img.setImageResource(resid);
        img.setOnClickListener(listener);
    }

    @Override
    public void setHeadTitle(String text) {
        titleView.setText(text);
    }

}
