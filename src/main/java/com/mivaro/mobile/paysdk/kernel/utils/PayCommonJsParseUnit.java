package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.PayWapRouter;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付公共js事件处理
 */
public class PayCommonJsParseUnit {
    private WebView webView;
    Activity activity;
    public PayCommonJsParseUnit(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Reads cbFunc from the JSON in data; invalid JSON or a missing cbFunc means nothing is
     * called.
     */
    final void invokeJsCallback(String data) {
        String callback = "";
        try {
            JSONObject obj = new JSONObject(data);
            if(obj.has("cbFunc")){
                callback = obj.getString("cbFunc");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if(TextUtils.isEmpty(callback)){
            return;
        }
        // 只接受函数名，避免拼接任意脚本
        if(!callback.matches("[A-Za-z_$][A-Za-z0-9_$.]*")){
            return;
        }
        // For example, cbFunc "app.done" loads "javascript:app.done()". No arguments are passed.
        if(webView!=null) {
            // 调用JS中的函数：
            webView.loadUrl("javascript:"+callback+"()");
        }
    }

    /**
     * 开启摇一摇检测，摇动后停止检测并回调js
     */
    public void startShakeDetection(final String data) {
        // The detector is a singleton, so this replaces any earlier listener.
        ShakeDetector mShakeDetector = ShakeDetector.getInstance(activity);
        mShakeDetector.setListener(new ShakeDetector.ShakeListener() {
            @Override
            public void onStart() {
                // Unregistering before the callback makes one shake fire the callback only once.
                ShakeDetector.getInstance(activity).unregister();
                invokeJsCallback(data);
            }
        });
        mShakeDetector.register();
    }

    /**
     * 跳转到指定url
     */
    public void jumpToTargetUrl(String payResult) {

        // A missing or invalid targetUrl passes "" on, and SUCCESS is reported either way. Nothing
        // happens when activity is null.
        if(activity != null) {
            String targetUrl = "";
            try {
                JSONObject obj = new JSONObject(payResult);
                if(obj.has("targetUrl")) {
                    targetUrl = obj.getString("targetUrl");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LogUtils2.logDebug("PayCommonJsParseUnit", "targetUrl:" + targetUrl);
            PayKernelApplication.setDeviceType(targetUrl);
            PayWapRouter.getInstance().notifyResult(KernelConfig.PayResult.SUCCESS);

        }
    }
}
