package com.mivaro.mobile.paysdk.pay.qpayfirst.netsunion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.utils.network.NetworkErrorHelper;
import com.mivaro.mobile.paysdk.kernel.utils.network.UpdateCallback;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardBankSuccessBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.NoCardRcsList;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.OrderInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.service.NoCardPayRequester;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.PayBaseFragment;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog2;

/**
 * Shows the card-signing page in a WebView. When the page navigates to backUrl, the signing result
 * is queried after a delay, and then the SDK exits or the cashier restarts.
 */
public class NetSunionWebFragment extends PayBaseFragment {


    private BaseActivity activity;
    private WebView webView;
    private String url;
    private String backUrl;
    private String htmlData;
    private String delayQueryTime;
    private OrderInfoBean orderInfo;
    private NoCardRcsList cardInfo;
    private String bankName;
    private String userId;
    boolean frontCashier;


    /**
     * getArguments() must be non-null. The cast to BaseActivity below assumes the host is a
     * BaseActivity; the instanceof check guards only the title.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.paysdk_fragment_qpayquick_web, container, false);
        interceptViewClickListener(rootView);
        Bundle bundle = getArguments();
        url = bundle.getString("url");
        backUrl = bundle.getString("backUrl");
        htmlData = bundle.getString("htmlData");
        delayQueryTime = bundle.getString("delayQueryTime");
        orderInfo = bundle.getParcelable("payOrderInfo");
        cardInfo = bundle.getParcelable("selectCardInfo");
        bankName = bundle.getString("cardsignBankNameValue");
        userId = bundle.getString("userIdValue");
        frontCashier = bundle.getBoolean("isFrontCashier", false);
        int titleres = R.string.paysdk_quickadd_netsunion_title;
        FragmentActivity sourceActivity = getActivity();
        if (sourceActivity instanceof BaseActivity) {
            BaseActivity base = (BaseActivity) sourceActivity;
            base.setHeadTitle(titleres);
        }
        activity = (BaseActivity) getActivity();
        webView = (WebView) rootView.findViewById(R.id.quickadd_netsunion_webview);
        // 移除系统注入的JS接口
        try {
            // Each interface is removed on its own, and a failure here is ignored so that page
            // setup still continues.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibilityTraversal");
            webView.removeJavascriptInterface("accessibility");
        } catch (Exception e) {
        }
        // enable JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // 禁止访问本地文件
        webView.getSettings().setAllowFileAccess(false);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_INSET);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.setOnLongClickListener(new ConsumeLongClickListener(this));
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new WebChromeHandler());

        // An empty url leaves the WebView blank and only shows a toast. With htmlData present, the
        // page is posted with htmlData's bytes in the platform default charset as the body;
        // otherwise it is a plain GET.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMessage("网络地址为空");
        } else {
            if (TextUtils.isEmpty(htmlData)) {
                webView.loadUrl(url);
            } else {
                webView.postUrl(url, htmlData.getBytes());
            }
        }

        return rootView;
    }

    private class PageWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils2.logDebug("QPayQuickAddCardWapFragment", "onPageFinished" + url);
            super.onPageFinished(view,url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils2.logDebug("QPayQuickAddCardWapFragment", "onPageStarted" + url);
            DeviceStatisticsUtil.reportErrorEvent("QPayQuickAddCardWapFragment", "onPageStarted", "", "" + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (error != null) {
                DeviceStatisticsUtil.reportErrorEvent("QPayQuickAddCardWapFragment", "onReceivedError", "", "" + error);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            DeviceStatisticsUtil.reportErrorEvent("QPayQuickAddCardWapFragment", "onReceivedSslError", "", "" + error);
            // Any certificate error is reported and then cancelled, so the load never continues
            // past a failed TLS check.
            handler.cancel();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view,request);
        }

        /**
         * Returning true for backUrl stops the WebView from loading the return page. The test is a
         * prefix match, so backUrl with an appended query still matches. Other URLs get the
         * default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils2.logDebug("QPayQuickAddCardWapFragment", "shouldOverrideUrlLoading:" + url);
            DeviceStatisticsUtil.reportErrorEvent("QPayQuickAddCardWapFragment", "shouldOverrideUrlLoading", backUrl, "" + url);

            // 跳转到回跳地址时，延时查询签约结果
            if (url != null && backUrl!=null && url.startsWith(backUrl)) {
                delayedQuery();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    /**
     * delayQueryTime is taken as milliseconds for postDelayed; "2000" waits two seconds. A null or
     * non-numeric value keeps the 1 ms fallback. The modal shown here is dismissed only in
     * SignResultCallback.
     */
    private void delayedQuery() {
        int delayTime = 1;
        try {
            delayTime = Integer.parseInt(delayQueryTime);
        } catch (Exception e) {
        }

        LoadingDialog2.getInstance().showProgressModal(getActivity(), VoiceUtils.getPayString(R.string.paysdk_loading));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                NoCardPayRequester noCardPayRequester = new NoCardPayRequester();
                noCardPayRequester.requestBankSuccess(orderInfo, cardInfo, bankName, userId, true, frontCashier, new SignResultCallback());
            }
        }, delayTime);
    }

    /**
     * The WebView is hidden and detached from its parent before destroy(), so it no longer draws
     * or takes input once released.
     */
    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
        }
        // Failures while clearing the decor view, such as a null activity, are ignored so that
        // super.onDestroy() still runs.
        try {
            ((ViewGroup)getActivity().getWindow().getDecorView()).removeAllViews();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceStatisticsUtil.pauseFragment(this, VoiceUtils.getPayString(R.string.paysdk_static_quickadd_sign), "QPayQuickAddCardWapFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceStatisticsUtil.onFragmentResume(this, VoiceUtils.getPayString(R.string.paysdk_static_quickadd_sign));
    }

    /**
     * Returns false when the press was used to step back in web history, and true when the caller
     * should handle it. A hidden WebView never consumes it.
     */
    public boolean handleBackPress() {
        if (webView != null && webView.canGoBack() && webView.isShown()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    /**
     * The dialog cannot be cancelled, so the page's alert() stays blocked until OK calls
     * result.confirm().
     */
    private void showJsAlert(String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                result.confirm();
            }
        });
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    private class WebChromeHandler extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            showJsAlert(message, result);
            return true;
        }

        /**
         * The prompt is cancelled and claimed, so the page goes on and no default prompt dialog
         * appears.
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            result.cancel();
            return true;
        }
    }

    /**
     * The result is Activity.RESULT_CANCELED, and the message travels back under the "errorMsg"
     * extra.
     */
    private void finishWithError(String errorMsg) {
        Intent intent = new Intent();
        intent.putExtra("errorMsg", errorMsg);
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }

    /**
     * Handles the delayed signing query. If the fragment or activity is already detached, it
     * returns before dismissing the loading dialog. Checks run in order: null bean, then transport
     * error, then "0000" success, then the server message.
     */
    private class SignResultCallback implements UpdateCallback {

        @Override
        public void onUpdate(Object object) {
            CashierBean bean = (CashierBean) object;
            if (VoiceUtils.isActivityOrFragmentDetached(getActivity(), NetSunionWebFragment.this))
                return;
            LoadingDialog2.getInstance().dismiss();

            if (bean == null) {
                finishWithError(VoiceUtils.getPayString(R.string.paysdk2_server_wrong));
            } else if (bean.getError() != null) {
                finishWithError(NetworkErrorHelper.getErrorMessage(bean.getError()));
            } else if ("0000".equals(bean.getResponseCode())) {
                NoCardBankSuccessBean bankSuccessBean = (NoCardBankSuccessBean) bean.getResponseData();
                // On "0000" the environment is set to "1" before leaving. Front-cashier mode exits
                // the SDK with ADD_CARD_SUCCESS; otherwise the cashier starts again.
                PayKernelApplication.setEnvironment("1");
                if (frontCashier) {
                    PayResultUtils.exitSdk(RenbeNix.SDKResult.ADD_CARD_SUCCESS);
                } else {
                    PayResultUtils.startCashier(activity);
                }
            } else {
                finishWithError(bean.getResponseMsg());
            }
        }
    }
}
