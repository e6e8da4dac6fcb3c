package com.mivaro.mobile.epa.NetworkKits.net.toolbox;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.uc.webview.export.CookieManager;

import text.CommonUtils2;

import java.io.IOException;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Mirrors java.net cookie traffic into the UC WebView CookieManager, so HTTP requests and the
 * WebView share cookies for a URL.
 */
public class UCCookieHandlerProxy extends CookieHandlerProxy {
    private static String TAG = "UCCookieHandlerProxy";
    private static UCCookieHandlerProxy mInstance = null;

    private CookieManager mUCWebkitCookieManager;

    public static UCCookieHandlerProxy getInstance() {
        // Lazily created process-wide instance; the lock is taken only on the first calls.
        if (mInstance == null) {
            synchronized (UCCookieHandlerProxy.class) {
                if (mInstance == null) {
                    mInstance = new UCCookieHandlerProxy();
                }
            }
        }
        return mInstance;
    }

    private UCCookieHandlerProxy() {
        super(null, CookiePolicy.ACCEPT_ALL);

        LogUtils.d(TAG, "UCCookieHandlerProxy");

        mUCWebkitCookieManager = CookieManager.getInstance();
        mUCWebkitCookieManager.setAcceptCookie(true);
    }

    @Override
    public Map<String, List<String>> get(URI url, Map<String, List<String>> requestHeaders) throws IOException {
        LogUtils.d(TAG, "get start");

        Map<String, List<String>> cookieHdrs;

        // Null arguments throw IllegalArgumentException, as java.net.CookieHandler.get specifies.
        if ((url == null) || (requestHeaders == null)) {
            LogUtils.d(TAG, "get Argument is null");
            throw new IllegalArgumentException("Argument is null");
        }

        final String urlStr = url.toString();
        LogUtils.d(TAG, "get, url:" + urlStr);

        cookieHdrs = new HashMap<String, List<String>>();

        List<String> cookies = null;
        String cookie = null;
        if(mUCWebkitCookieManager!=null){
            cookie = mUCWebkitCookieManager.getCookie(urlStr);
        }
        if (cookie != null) {
            cookies = Arrays.asList(cookie);
            cookieHdrs.put("Cookie", cookies);
            LogUtils.d(TAG, "get, cookie: " + cookie );
        } else {
            LogUtils.d(TAG, "get, cookie is null");
        }

        LogUtils.d(TAG, "get end");

        return cookieHdrs;
    }

    @Override
    public void put(URI url, Map<String, List<String>> responseHeaders) throws IOException {
        LogUtils.d(TAG, "put start");

        // Unlike get, null arguments are ignored rather than thrown.
        if ((url == null) || (responseHeaders == null)) {
            LogUtils.d(TAG, "put Argument is null");
            return;
        }

        final String urlStr = url.toString();
        LogUtils.d(TAG, "put, url:" + urlStr);

        List<String> cookies;

        // Header lookup uses the exact names "Set-Cookie" and "Set-Cookie2".
        if ((cookies = responseHeaders.get("Set-Cookie")) != null) {
            // Acceptance is switched on again before each batch, so a setting changed after
            // construction does not block these writes.
            mUCWebkitCookieManager.setAcceptCookie(true);
            LogUtils.d(TAG, CommonUtils2.newBuilderString("put Set-Cookie:").append(cookies.toString()).toString());
            for (String cookie : cookies) {
                if(mUCWebkitCookieManager!=null){
                    mUCWebkitCookieManager.setCookie(urlStr, cookie);
                } else {
                    LogUtils.d(TAG, "mUCWebkitCookieManager is null");
                }
            }
        }

        if ((cookies = responseHeaders.get("Set-Cookie2")) != null) {
            mUCWebkitCookieManager.setAcceptCookie(true);
            LogUtils.d(TAG, CommonUtils2.newBuilderString("put Set-Cookie2:").append(cookies.toString()).toString());
            for (String cookie : cookies) {
                if(mUCWebkitCookieManager!=null){
                    mUCWebkitCookieManager.setCookie(urlStr, cookie);
                } else {
                    LogUtils.d(TAG, "mUCWebkitCookieManager is null");
                }
            }
        }

        LogUtils.d(TAG, "put end");

        // Runs after the UC writes, so both stores receive the same cookies.
        super.put(url, responseHeaders);
    }
}
