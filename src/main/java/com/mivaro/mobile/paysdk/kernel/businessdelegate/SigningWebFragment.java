package com.mivaro.mobile.paysdk.kernel.businessdelegate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.kernel.view.ProgressDialogHelper;
import text.CommonUtils2;

/**
 * 商业委托签约页面
 */
public class SigningWebFragment extends BaseFragment {
    private WebView webView;

    private String url;
    private String htmlData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required. Missing keys leave url or htmlData null.
        Bundle arg = getArguments();
        url = arg.getString("url");
        htmlData = arg.getString("htmlData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout mainLayout = new LinearLayout(getActivity());
        // The colour is in ARGB format with a leading ff, so the background is fully opaque.
        mainLayout.setBackgroundColor(Color.parseColor("#fff2f2f2"));

        webView = new WebView(getActivity());
        LinearLayout.LayoutParams layoutLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout.addView(webView, layoutLp);
        int apiVersion = android.os.Build.VERSION.SDK_INT;
        boolean isApiAbove14 = false;
        // The condition is true only from API 15 upward.
        if (apiVersion > 14) {
            isApiAbove14 = true;
        }
        // 移除系统内置的JS接口
        if (isApiAbove14) {
            // Any exception from the removal is ignored, so setup continues.
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibilityTraversal");
                webView.removeJavascriptInterface("accessibility");
            } catch (Exception e) {

            }
        }
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed by the signing page. File access stays off below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false); // local file system open, disable
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setHorizontalFadingEdgeEnabled(true);
        webView.setHorizontalScrollBarEnabled(true); // have a hori scroll bar
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        // 为了适应不同分辨率手机，加入以下设置
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        boolean isApiAbove16 = false;
        // The condition is true only from API 17 upward.
        if (apiVersion > 16) {
            isApiAbove16 = true;
        }
        if (isApiAbove16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        // Long presses are consumed, so no text selection or context menu appears.
        webView.setOnLongClickListener(new SuppressLongClickListener(SigningWebFragment.this));
        webView.requestFocus();

        SigningWebViewClient webClient = new SigningWebViewClient();
        webView.setWebViewClient(webClient);

        SigningChromeClient chromeClient = new SigningChromeClient();
        webView.setWebChromeClient(chromeClient);
        // 加载html，以url为基准地址解析相对路径

        webView.loadDataWithBaseURL(url, htmlData, "text/html", "utf-8", null);


        return mainLayout;
    }

    @Override
    public void onDestroy() {

        if (webView != null) {
            webView.setVisibility(View.GONE);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();

        }

        // Clears the host window's whole decor view. Any exception, such as a null activity, is
        // ignored.
        try {
            FragmentActivity mActivity = getActivity();
            ViewGroup rootViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
            rootViewGroup.removeAllViews();
        } catch (Exception e) {

        }

        super.onDestroy();
    }


    private void showAlert(String message, final JsResult result) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle("提示");
        alertDialogBuilder.setMessage(message);
        // The JS alert stays blocked until confirm() is called, so OK is the only exit and the
        // dialog cannot be cancelled.
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                result.confirm();
            }
        });

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.create();
        alertDialogBuilder.show();
    }

    private class SigningWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Progress is shown on every navigation. It is dismissed in onPageFinished or
            // onReceivedError.
            ProgressDialogHelper.getInstance().showWithCancelable(getActivity(), VoiceUtils.getKernelString(R.string
                    .paysdk_loading), false);

            DeviceStatisticsUtil.reportErrorEvent("商业委托银行启动", url + "", "", "");
            // The super call returns false, so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            ProgressDialogHelper.getInstance().dismiss();

            DeviceStatisticsUtil.reportErrorEvent("商业委托银行结束", "" + url, "", "");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(final WebView view,

                                    WebResourceRequest request,

                                    WebResourceError error) {
            // This overload is called only on API 23 and later, and also for subresource failures.
            // Progress is dismissed in every case.
            super.onReceivedError(view, request, error);

            ProgressDialogHelper.getInstance().dismiss();
            if (request != null) {
                DeviceStatisticsUtil.reportErrorEvent("商业委托银行出错", request.getUrl().toString(), "", error.getDescription() + "");
            }
        }
    }


    public class SigningChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The URL is logged with a prefix, not the message text.
            CommonUtils2.logPrefixed("onJsAlert: ", url, "EPA_");

            showAlert(message, result);

            // Returning true means the app shows the dialog itself, and result must be confirmed
            // in showAlert.
            return true;
        }

    }
}
