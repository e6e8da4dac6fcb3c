package com.mivaro.statistics.tools;

import android.os.Build;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.mivaro.statistics.control.ControlFlags;
import com.mivaro.statistics.data.BridgeMethod;
import com.mivaro.statistics.log.Logger;
import com.mivaro.statistics.log.StatUtils;
import text.CommonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles bridge calls that page scripts send through prompt(). Below API 17 this is the only
 * path, because the bridge object is registered as a JavaScript interface only on 17 and up.
 */
public class JSWebChromeClient extends WebChromeClient {

    public SNJavaScriptBridge bridge;


    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (Build.VERSION.SDK_INT >= 17) {
            //api17以上不需要此处桥接
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
        try {
            // Non-JSON messages, or a tag other than "snJsBridge", fall through to super as
            // ordinary prompts. The method key is read as "mothedName", spelled as it stands.
            JSONObject option = new JSONObject(message);
            String tag = option.getString("tag");
            if ("snJsBridge".equals(tag)) {
                String methothName = option.getString("mothedName");

                // With no bridge set, the prompt is left to default handling and not confirmed.
                if (bridge == null) {
                    return super.onJsPrompt(view, url, message, defaultValue, result);
                }

                // Every key a branch reads is required. One missing key throws JSONException
                // before any bridge method is called, and the prompt then goes to super.
                if (BridgeMethod.onPushPageData.name().equals(methothName)) {
                    String webViewKey = option.getString("webviewKey");
                    String pageUrl = option.getString("pageUrl");
                    String timingData = option.getString("timingData");
                    bridge.onPushPageData(webViewKey, pageUrl, timingData);
                } else if (BridgeMethod.onPushResData.name().equals(methothName)) {
                    String webViewKey = option.getString("webviewKey");
                    String pageUrl = option.getString("pageUrl");
                    String timingData = option.getString("timingData");
                    bridge.onPushResData(webViewKey, pageUrl, timingData);
                } else if (BridgeMethod.onSaveResult.name().equals(methothName)) {
                    String webViewKey = option.getString("webviewKey");
                    bridge.onSaveResult(webViewKey);
                } else if (BridgeMethod.onCollectJsError.name().equals(methothName)) {
                    String webViewKey = option.getString("webviewKey");
                    String filename = option.getString("filename");
                    String msg = option.getString("msg");
                    String lineno = option.getString("lineno");
                    String colno = option.getString("colno");
                    String href = option.getString("href");
                    String stacks = option.getString("stacks");
                    bridge.onCollectJsError(webViewKey, filename, msg, lineno, colno, href, stacks);
                } else if (BridgeMethod.logDebug.name().equals(methothName)) {
                    String debug = option.getString("debug");
                    bridge.logDebug(debug);
                } else if (BridgeMethod.onPushAjaxData.name().equals(methothName)) {
                    String webViewKey = option.getString("webviewKey");
                    String pageUrl = option.getString("pageUrl");
                    String timingData = option.getString("timingData");
                    boolean isSampling = option.getBoolean("isSampling");
                    bridge.onPushAjaxData(webViewKey, pageUrl, timingData, isSampling);
                }

                // Reached for unknown method names too. Confirming and returning true answers the
                // script without default prompt handling.
                result.confirm();
                return true;
            } else {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
        } catch (JSONException e) {
            Logger.error(ControlFlags.newBuilder("JSWebChromeClient onJsPrompt:JSONException, ").append(e.getMessage()).toString());
            return super.onJsPrompt(view, url, message, defaultValue, result);
        } catch (Exception e) {
            // Exceptions thrown by the bridge methods also end here and fall back to super.
            Logger.error(CommonUtils2.appendExceptionMessage(e, ControlFlags.newBuilder("JSWebChromeClient onJsPrompt:Exception, ")));
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }
    }


    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        Logger.debug(ControlFlags.newBuilder("onReceivedTitle time: ").append(StatUtils.currentServerTime()).toString());
        // Scripts are loaded only when isCollectionDisabled() returns true. Below API 17,
        // addJavascriptInterface.js is loaded ahead of imageload.js.
        if (StatUtils.isCollectionDisabled()) {
            if (Build.VERSION.SDK_INT < 17) {
                webView.loadUrl(StatUtils.getJsInjectScript(webView.getContext(), "addJavascriptInterface.js"));
            }
            webView.loadUrl(StatUtils.getJsInjectScript(webView.getContext(), "imageload.js"));
        }
    }

    public void setBridge(SNJavaScriptBridge bridge) {
        this.bridge = bridge;
    }


}
