/*
 * Volley error handler for the ID card image upload. It removes the progress dialog and then,
 * unless the capture activity is finishing, shows a dialog on that activity. The dialog's cancel
 * button closes the capture flow through CaptureAbandonListener, and its retry button resends the
 * same images through CaptureRetryListener.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensetime.sample.common.idcard.precheck.PreCheckManager;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.uc.webview.export.WebView;

class IdentityUploadErrorListener implements Response.ErrorListener {
    final IdCardJsBridge owner;
    final Context context;
    final WebView webView;
    final android.webkit.WebView legacyWebView;
    /**
     * The original arguments are kept so that CaptureRetryListener can repeat uploadIdentityImages
     * exactly.
     */
    final String jsonArgs;

    IdentityUploadErrorListener(IdCardJsBridge owner, Context context, WebView webView, android.webkit.WebView legacyWebView, String jsonArgs) {
        this.owner = owner;
        this.context = context;
        this.webView = webView;
        this.legacyWebView = legacyWebView;
        this.jsonArgs = jsonArgs;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ProgressViewDialog.getInstance().dismissProgressDialog();
        // Checks PreCheckManager's activity rather than context, because the dialog is attached to
        // that activity's fragment manager.
        if (CommonUtils2.isActivityFinishing(PreCheckManager.getInstance().getActivity())) {
            return;
        }
        CustomAlertDialog.showTitleTwoBtn(PreCheckManager.getInstance().getActivity().getFragmentManager(),
                "拍摄失败", "网络不给力，请重试", "取消", new CaptureAbandonListener(this), "重试", new
                        CaptureRetryListener(this), false);
    }
}
