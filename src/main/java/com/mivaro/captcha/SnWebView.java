package com.mivaro.captcha;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import text.CommonUtils2;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Below API 17 this view emulates addJavascriptInterface. It injects a JavaScript object whose
 * methods call prompt() with a "GtApp:" JSON message, and onJsPrompt routes that message to the
 * Java object by reflection.
 */
public class SnWebView extends WebView {

    /**
     * Methods inherited from Object, which are not meant to be emitted into the page script.
     */
    private static final String[] excludedMethods = new String[] { "getClass",
            "hashCode", "notify", "notifyAll", "equals", "toString", "wait" };

    private Context context;

    private SnWebViewListener listener;

    /**
     * Filled only below API 17, keyed by the global JavaScript name.
     */
    private HashMap<String, Object> legacyInterfaces = new HashMap<String, Object>();

    /**
     * Cached injection script. Setting it to null forces a rebuild from legacyInterfaces.
     */
    private String pendingScript = null;
    public boolean injectPending = false;

    public SnWebView(Context context) {
        super(context);
        setup(context);
    }

    /**
     * Chooses the parameter type used to find the target method: Integer maps to int, Boolean to
     * boolean, anything else to String. So args ["1","ok","x"] look up (String, String, String).
     */
    private Class<?> paramTypeOf(Object e) {
        Class<?> cls = e.getClass();

        if (cls == Integer.class) {
            return int.class;
        } else if (cls == Boolean.class) {
            return boolean.class;
        }

        return String.class;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("SetJavaScriptEnabled")
    private void setup(Context context) {
        this.context = context;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setSavePassword(false);
        settings.setTextZoom(100);
        settings.setUseWideViewPort(true);

        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        onResume();

        super.setWebChromeClient(new SnChromeClient());
        super.setWebViewClient(new SnViewClient());

        applySecuritySettings(settings);
    }

    /**
     * These calls do not all exist on every API level, so a missing method is swallowed instead of
     * failing setup.
     */
    private void applySecuritySettings(WebSettings settings) {
        try {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
            settings.setAllowFileAccess(false);
            settings.setAllowFileAccessFromFileURLs(false);
            settings.setAllowUniversalAccessFromFileURLs(false);
        } catch (Throwable tr) {
            // fail silently.
        }
    }

    /**
     * Navigation replaces the page's window object, so the emulated bridge is re-injected on every
     * page event.
     */
    private void refreshBridge(WebView view) {
        if (view instanceof SnWebView) {
            injectBridge();
        }
    }

    /**
     * Emits, for example,
     * captchaReady:function(arg0){prompt('GtApp:'+JSON.stringify({obj:'JSInterface',func:'captchaReady',args:[arg0]}));}.
     * A global that already exists is left untouched.
     */
    private void appendBridgeScript(String name, Object object,
                                    StringBuilder builder) {
        if (TextUtils.isEmpty(name) || object == null || builder == null) {
            return;
        }

        Class<? extends Object> cls = object.getClass();

        builder.append("if(typeof(window.").append(name).append(")!='undefined'){");
        builder.append("    console.log('window." + name + "_js_interface_name is exist!!');");
        builder.append("}else {");
        builder.append("    window.").append(name).append("={");
        Method[] methods = cls.getMethods();
        for (Method method : methods) {
            String methodName = method.getName();
            if (isExcludedMethod(methodName)) {
                continue;
            }
            builder.append("        ").append(methodName)
                    .append(":function(");
            int paramCount = method.getParameterTypes().length;
            if (paramCount > 0) {
                int paramCount_1 = paramCount - 1;
                for (int i = 0; i < paramCount_1; i++) {
                    builder.append("arg").append(i).append(",");
                }
                builder.append("arg").append(paramCount_1);
            }
            builder.append(") {");
            String promptStart;
            // For a non-void method, the JavaScript function returns the prompt's reply, which is
            // the string passed to confirm().
            if (method.getReturnType() != void.class) {
                builder.append("            return ");
                promptStart = "prompt('";
            } else {
                promptStart = "            prompt('";
            }
            CommonUtils2.appendFourStrings(
                    builder,
                    promptStart,
                    "GtApp:",
                    "'+",
                    "JSON.stringify({");

            CommonUtils2.appendFourStrings(builder, "obj", ":'", name, "',");
            CommonUtils2.appendFourStrings(builder, "func", ":'", methodName,
                    "',");

            builder.append("args").append(":[");
            int paramCount_2 = paramCount - 1;
            if (paramCount_2 >= 0) {
                for (int i = 0; i < paramCount_2; i++) {
                    builder.append("arg").append(i).append(",");
                }
                builder.append("arg").append(paramCount_2);
            }
            builder.append("]");

            builder.append("}");
            builder.append(")");
            builder.append(");");
            builder.append("        }, ");
        }
        builder.append("    };");
        builder.append("}");
    }

    /**
     * An unknown namespace cancels the prompt. A null return value is confirmed as an empty
     * string, and other values via toString().
     */
    private boolean invokeBridge(JsPromptResult result, String obj,
                                 String methodName, Object[] args) {
        Object namespaceObj = legacyInterfaces.get(obj);
        if (namespaceObj == null) {
            result.cancel();
            return false;
        }
        final int count = args != null ? args.length : 0;
        Class<?>[] argsTypes = null;
        if (count > 0) {
            argsTypes = new Class<?>[count];
            for (int i = 0; i < count; i++) {
                argsTypes[i] = paramTypeOf(args[i]);
            }
        }
        boolean invoked = false;
        try {
            Class<? extends Object> cls = namespaceObj.getClass();
            Method method = cls.getMethod(methodName, argsTypes);
            Object returnObj = method.invoke(namespaceObj, args);

            String returnValue = returnObj != null
                    && returnObj.getClass() != void.class ? returnObj
                    .toString() : "";

            result.confirm(returnValue);
            invoked = true;
            return invoked;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        result.cancel();
        return invoked;
    }

    private boolean handlePrompt(WebView view, String url, String message,
                                 String defaultValue, JsPromptResult result) {
        if (message == null) {
            return false;
        }

        // Other prompts fall through to the default handling. The 6-character "GtApp:" prefix is
        // stripped before JSON parsing.
        if (!message.startsWith("GtApp:")) {
            return false;
        }
        String functStr = message
                .substring(6);

        try {
            // A missing obj, func or args key throws, and the prompt is cancelled.
            JSONObject jsonObj = new JSONObject(functStr);
            String obj = jsonObj.getString("obj");
            String methodName = jsonObj.getString("func");
            JSONArray argsArray = jsonObj.getJSONArray("args");
            Object[] args = null;
            if (argsArray != null) {
                int count = argsArray.length();
                if (count > 0) {
                    args = new Object[count];
                    for (int i = 0; i < count; i++) {
                        args[i] = argsArray.get(i);
                    }
                }
            }

            if (invokeBridge(result, obj, methodName, args)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        result.cancel();
        return false;
    }

    private class SnChromeClient extends WebChromeClient {
        @Override
        public final boolean onJsPrompt(WebView view, String url,
                                        String message, String defaultValue, JsPromptResult result) {
            // Returning true suppresses the native prompt dialog for bridge messages.
            if ((view instanceof SnWebView)
                    && handlePrompt(view, url, message, defaultValue, result)) {
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public final void onProgressChanged(WebView view, int progress) {
            refreshBridge(view);
            super.onProgressChanged(view, progress);
        }

        @Override
        public final void onReceivedTitle(WebView view, String title) {
            refreshBridge(view);
        }
    }

    private class SnViewClient extends WebViewClient {

        public void doUpdateVisitedHistory(WebView view, String url,
                                           boolean isReload) {
            refreshBridge(view);
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        public void onLoadResource(WebView view, String url) {
            refreshBridge(view);
            super.onLoadResource(view, url);
        }

        public void onPageFinished(WebView view, String url) {
            // onLoaded(false) fires only while injectPending is true.
            if (injectPending && listener != null) {
                listener.onLoaded(false);
            }

            refreshBridge(view);
            super.onPageFinished(view, url);
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            refreshBridge(view);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            if (listener != null) {
                listener.onError();
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onReceivedError(WebView view,
                                    WebResourceRequest request, WebResourceError error) {
            if (listener != null) {
                listener.onError();
            }
            super.onReceivedError(view, request, error);
        }


        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load and is reported as onError.
            handler.cancel();
            if (listener != null) {
                listener.onError();
            }
        }

        /**
         * 直接打开新的浏览器加载
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true keeps this view on the captcha page. An exception, such as no
            // activity handling the URL, is ignored.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        }


    }

    /**
     * From API 17 the platform's addJavascriptInterface is used. Older releases use the prompt
     * emulation.
     */
    private boolean supportsNativeInterface() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object object, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (supportsNativeInterface()) {
            addJavascriptInterface(object, name);
        } else {
            legacyInterfaces.put(name, object);
        }
    }

    public void removeJsInterface(String name) {
        if (supportsNativeInterface()) {
            removeJavascriptInterface(name);
        } else {
            // Clearing pendingScript makes injectBridge rebuild the script from the interfaces
            // that remain.
            legacyInterfaces.remove(name);
            pendingScript = null;
            injectBridge();
        }
    }

    @Override
    public void loadUrl(String url) {
        // Null or empty URLs are ignored, so loadBridgeScript does nothing when no script exists.
        if (!TextUtils.isEmpty(url)) {
            super.loadUrl(url);
        }
    }

    public void setSnWebViewListener(SnWebViewListener listener) {
        this.listener = listener;
    }

    private void injectBridge() {
        if (!TextUtils.isEmpty(pendingScript)) {
            // script already built, so just inject again.
            loadBridgeScript();
            return;
        }

        pendingScript = buildBridgeScript();
        loadBridgeScript();
    }

    private boolean isExcludedMethod(String methodName) {
        for (String ex : excludedMethods) {
            if (ex.equals(methodName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null when no interfaces are registered. Otherwise it returns a javascript: URL that
     * wraps all objects in one immediately invoked function.
     */
    private String buildBridgeScript() {
        if (legacyInterfaces.size() == 0) {
            pendingScript = null;
            return null;
        }
        Iterator<Map.Entry<String, Object>> iterator = legacyInterfaces
                .entrySet().iterator();
        StringBuilder builder = CommonUtils2.newBuilderString("javascript:(function JsAddJavascriptInterface_(){");

        try {
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                appendBridgeScript(entry.getKey(), entry.getValue(), builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.append("})()");
        return builder.toString();
    }

    private void loadBridgeScript() {
        try {
            loadUrl(pendingScript);
        } catch (Exception e) {
        }
    }

    /**
     * 验证码页面监听器
     */
    public interface SnWebViewListener {
        void onError();

        void onLoaded(Boolean show);
    }
}
