package com.mivaro.mobile.mp.snview.swebview;

import android.webkit.WebView;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.SMPPackage;
import com.mivaro.mobile.mp.snmodule.SBaseModule;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * JS's hand on the web views of the mini program: it posts a message into a page (the page gets a
 * "message" event) and steps a page back.
 */
@ReactModule(name = SWebViewModule.NAME)
public class SWebViewModule extends SBaseModule {

    static final String NAME = "SWebViewModule";

    private final List<WebView> webViews = new ArrayList<>();
    private SMPPackage smpPackage;

    public SWebViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    public void setPackage(SMPPackage smpPackage) {
        this.smpPackage = smpPackage;
    }

    synchronized void addWebView(WebView webView) {
        webViews.add(webView);
    }

    synchronized void removeWebView(WebView webView) {
        webViews.remove(webView);
    }

    private synchronized WebView find(int reactTag) {
        for (WebView webView : webViews) {
            if (webView.getId() == reactTag) {
                return webView;
            }
        }
        return null;
    }

    @ReactMethod
    public void postMessage(final int reactTag, final String data, final Callback success, final Callback fail) {
        final WebView webView = find(reactTag);
        if (webView == null) {
            fail.invoke("postMessage:fail no web-view");
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("window.dispatchEvent(new MessageEvent('message', {data: "
                        + JSONObject.quote(data) + "}));", null);
                success.invoke();
            }
        });
    }

    @ReactMethod
    public void goBack(final int reactTag, final Callback result) {
        final WebView webView = find(reactTag);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                boolean back = webView != null && webView.canGoBack();
                if (back) {
                    webView.goBack();
                }
                result.invoke(back);
            }
        });
    }
}
