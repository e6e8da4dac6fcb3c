package com.mivaro.mobile.mp.snview.swebview;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.mivaro.mobile.mp.SMPPackage;
import com.mivaro.mobile.mp.snmodule.network.NetworkingInterface;

import java.util.Map;

/**
 * The web-view component (SMPWebView): it shows the page at src, with the host's user agent added
 * to the browser's, and hands what the page posts through window.SMPWebView.postMessage to JS as
 * onbindmessage {data: [...]}. Each web view is known to the package's SWebViewModule while it
 * lives, so JS can post back to the page.
 */
public class SWebViewManager extends SimpleViewManager<WebView> {

    private static final String REACT_CLASS = "SMPWebView";
    static final String JS_INTERFACE = "SMPWebView";
    private static final String EVENT_MESSAGE = "onbindmessage";

    private final NetworkingInterface networkingInterface;
    private SMPPackage smpPackage;

    public SWebViewManager(NetworkingInterface networkingInterface) {
        this.networkingInterface = networkingInterface;
    }

    public void setPackage(SMPPackage smpPackage) {
        this.smpPackage = smpPackage;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected WebView createViewInstance(ThemedReactContext reactContext) {
        final WebView webView = new WebView(reactContext);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        String userAgent = networkingInterface == null ? null : networkingInterface.userAgent();
        if (!TextUtils.isEmpty(userAgent)) {
            webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + userAgent);
        }
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(final String data) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        sendMessage(webView, data);
                    }
                });
            }
        }, JS_INTERFACE);
        SWebViewModule module = smpPackage == null ? null : smpPackage.getModule();
        if (module != null) {
            module.addWebView(webView);
        }
        return webView;
    }

    @ReactProp(name = "src")
    public void setSrc(WebView view, String src) {
        if (!TextUtils.isEmpty(src) && !src.equals(view.getUrl())) {
            view.loadUrl(src);
        }
    }

    @Override
    public void onDropViewInstance(WebView view) {
        super.onDropViewInstance(view);
        SWebViewModule module = smpPackage == null ? null : smpPackage.getModule();
        if (module != null) {
            module.removeWebView(view);
        }
        view.destroy();
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of(EVENT_MESSAGE, MapBuilder.of("registrationName", EVENT_MESSAGE));
    }

    private static void sendMessage(WebView view, String data) {
        WritableArray list = Arguments.createArray();
        list.pushString(data);
        WritableMap detail = Arguments.createMap();
        detail.putArray("data", list);
        WritableMap event = Arguments.createMap();
        event.putMap("detail", detail);
        ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), EVENT_MESSAGE, event);
    }
}
