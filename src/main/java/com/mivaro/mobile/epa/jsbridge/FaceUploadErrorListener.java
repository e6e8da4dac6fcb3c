/*
 * Volley error handler for the face image upload. It removes the progress dialog and offers a
 * cancel-or-retry dialog, and it keeps every argument of the failed call so that FaceRetryListener
 * can resend it.
 */
package com.mivaro.mobile.epa.jsbridge;

import android.app.Activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;
import com.uc.webview.export.WebView;

class FaceUploadErrorListener implements Response.ErrorListener {
    final IdCardJsBridge owner;
    final Activity activity;
    final WebView webView;
    final android.webkit.WebView legacyWebView;
    final String jsonArgs;
    /**
     * Holds the bizSerialNum of the original call, which the retry passes back so the success
     * callback echoes the same value.
     */
    final String requestTag;

    FaceUploadErrorListener(IdCardJsBridge owner, Activity activity, WebView webView, android.webkit.WebView legacyWebView, String jsonArgs, String requestTag) {
        this.owner = owner;
        this.activity = activity;
        this.webView = webView;
        this.legacyWebView = legacyWebView;
        this.jsonArgs = jsonArgs;
        this.requestTag = requestTag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // This runs before the finishing check, so the non-dismissable progress dialog is removed
        // even when no retry dialog can be shown.
        ProgressViewDialog.getInstance().dismissProgressDialog();
        if (CommonUtils2.isActivityFinishing(activity)) {
            return;
        }
        // Cancel is given a null listener, so that button starts no new upload and sends no page
        // callback.
        CustomAlertDialog.showTitleTwoBtn(activity.getFragmentManager(), "上传失败", "网络不给力，请重试", "取消", null, "重试", new FaceRetryListener(this),
                false);
    }
}
