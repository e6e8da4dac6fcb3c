package com.mivaro.mobile.epa.NetworkKits.net.toolbox;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.EpaHurlCookieStr;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.util.CookieUtil;

import java.io.IOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cookie处理代理，写入的cookie同时同步到WebView的CookieManager
 * <p>
 * 使用方法：CookieHandlerProxy.getInstance()
 */
public class CookieHandlerProxy extends CookieManager {
    private static String TAG = "CookieHandlerProxy";
    private android.webkit.CookieManager mWebkitCookieManager;

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile CookieHandlerProxy mInstance;

    /**
     * The cookiePolicy argument is not used and ACCEPT_ALL is applied. mWebkitCookieManager stays
     * null here, so put and get use only the java.net store.
     */
    protected CookieHandlerProxy(java.net.CookieStore store, CookiePolicy cookiePolicy) {
        super(store, CookiePolicy.ACCEPT_ALL);
    }

    private String getCookieString(HttpCookie httpCookie) {
        EpaHurlCookieStr httpCookieStr = new EpaHurlCookieStr(httpCookie);
        return httpCookieStr.toCookieStr();
    }

    /**
     * The lock is taken only while the first instance is being created. Later calls read the
     * volatile field without locking.
     */
    public static CookieHandlerProxy getInstance() {
        if (mInstance == null) {
            synchronized (CookieHandlerProxy.class) {
                if (mInstance == null) {
                    mInstance = new CookieHandlerProxy();
                }
            }
        }
        return mInstance;
    }

    private CookieHandlerProxy() {
        // A null store makes java.net.CookieManager use its default in-memory store.
        super(null, CookiePolicy.ACCEPT_ALL);
        LogUtils.d(TAG, "CookieHandlerProxy");
        // Fetched once and set to accept cookies, so the setCookie calls in put are kept.
        mWebkitCookieManager = android.webkit.CookieManager.getInstance();
        mWebkitCookieManager.setAcceptCookie(true);
    }

    /**
     * 添加cookie
     *
     * @param url    key（会将url转成URI作为key）
     * @param cookie cookie字符串 key=value, key=value;
     */
    public synchronized void addCookie(String url, String cookie) {
        // Only the cookie string is checked. The url goes to CookieUtil.toURI unchecked.
        if (TextUtils.isEmpty(cookie)) {
            return;
        }

        LogUtils.d(TAG, "url: " + url);

        addCookie(CookieUtil.toURI(url), cookie);
    }

    /**
     * 添加cookie
     *
     * @param uri    key
     * @param cookie cookie字符串 key=value, key=value;
     */
    public synchronized void addCookie(URI uri, String cookie) {
        if (TextUtils.isEmpty(cookie)) {
            return;
        }

        try {
            LogUtils.d(TAG, "uri: " + (uri != null ? uri.toString() : ""));

            // The string is wrapped as one Set-Cookie header so it goes through put. That writes
            // it to WebView first and then to the java.net store.
            put(uri, Collections.singletonMap("Set-Cookie", Collections.singletonList(cookie)));
        } catch (IOException e) {
            LogUtils.logException(e);
        }

    }


    /**
     * 添加cookie列表
     *
     * @param url     key（会将url转成URI作为key）
     * @param cookies cookie列表
     */
    public synchronized void addHttpCookieList(String url, List<HttpCookie> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }

        addHttpCookieList(CookieUtil.toURI(url), cookies);
    }

    /**
     * 添加cookie列表
     *
     * @param uri     key
     * @param cookies cookie列表
     */
    public synchronized void addHttpCookieList(URI uri, List<HttpCookie> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }

        // Cookies whose serialized string is empty are dropped. Duplicate strings keep only their
        // first occurrence, in list order.
        List<String> cookieStrList = new ArrayList<>();
        for (HttpCookie cookie : cookies) {
            String cookieStr = getCookieString(cookie);
            if (!TextUtils.isEmpty(cookieStr) && !cookieStrList.contains(cookieStr)) {
                cookieStrList.add(cookieStr);
            }
        }
        addHttpCookieStrList(uri, cookieStrList);
    }

    /**
     * 添加cookie
     *
     * @param url    key（会将url转成URI作为key）
     * @param cookie cookie
     */
    public synchronized void addCookie(String url, HttpCookie cookie) {
        // Unlike the URI overload, an empty url is ignored here.
        if (cookie == null || TextUtils.isEmpty(url)) {
            return;
        }

        addCookie(url, getCookieString(cookie));
    }

    /**
     * 添加cookie
     *
     * @param uri    key
     * @param cookie cookie
     */
    public synchronized void addCookie(URI uri, HttpCookie cookie) {
        if (cookie == null) {
            return;
        }
        addCookie(uri, getCookieString(cookie));
    }

    /**
     * 添加cookie字符串列表
     *
     * @param uri     key
     * @param cookies cookie字符串列表
     */
    public synchronized void addHttpCookieStrList(URI uri, List<String> cookies) {
        if (cookies == null || cookies.isEmpty()) {
            return;
        }

        try {
            LogUtils.d(TAG, "uri: " + (uri != null ? uri.toString() : "") + ", cookies: " + cookies.size());

            // The whole list is passed as the values of a single Set-Cookie header.
            put(uri, Collections.singletonMap("Set-Cookie", cookies));
        } catch (IOException e) {
            LogUtils.logException(e);
        }

    }

    /**
     * 添加cookie字符串列表
     *
     * @param url     key（会将url转成URI作为key）
     * @param cookies cookie字符串列表
     */
    public synchronized void addHttpCookieStrList(String url, List<String> cookies) {
        if (TextUtils.isEmpty(url) || cookies == null || cookies.isEmpty()) {
            return;
        }

        LogUtils.d(TAG, "url: " + url + ", cookies: " + cookies.size());

        addHttpCookieStrList(CookieUtil.toURI(url), cookies);
    }

    /**
     * 删除所有的cookie
     */
    public synchronized void deleteAllCookie() {
        // Clears the java.net store and the cookies that put copied into WebView.
        CookieStore cookieJar = getCookieStore();
        if (cookieJar != null) {
            cookieJar.removeAll();
        }
        if (mWebkitCookieManager != null) {
            mWebkitCookieManager.removeAllCookies(null);
        }
    }

    /**
     * 通过url删除cookie
     *
     * @param url key（会将url转成URL作为key）
     */
    public synchronized void deleteCookieByUrl(String url) {

        // Only the java.net store is touched. A malformed url is logged and nothing is removed.
        CookieStore cookieJar = getCookieStore();
        if (cookieJar != null) {
            try {
                URL u = new URL(url);
                List<HttpCookie> mHttpCookies = getCookieByUrl(url);
                if (mHttpCookies.isEmpty()) {
                    return;
                }
                for (HttpCookie cookie : mHttpCookies) {
                    cookieJar.remove(u.toURI(), cookie);
                }
            } catch (IOException e) {
                LogUtils.logException(e);
            } catch (URISyntaxException e) {
                LogUtils.logException(e);
            }
        }

    }

    /**
     * 获取所有的cookie
     */
    public synchronized List<HttpCookie> getAllCookie() {
        // Never returns null. An empty list stands for no store or no cookies.
        List<HttpCookie> mHttpCookies = null;
        CookieStore cookieJar = getCookieStore();
        if (cookieJar != null) {
            mHttpCookies = cookieJar.getCookies();
        }

        if (mHttpCookies == null) {
            mHttpCookies = new ArrayList<>();
        }
        return mHttpCookies;
    }

    /**
     * 根据url获取cookie
     *
     * @param url key（会将url转成URL作为key）
     */
    public synchronized List<HttpCookie> getCookieByUrl(String url) {
        // Never returns null. A malformed url is logged and gives an empty list.
        List<HttpCookie> mHttpCookies = null;
        CookieStore cookieJar = getCookieStore();

        try {
            URL u = new URL(url);
            if (cookieJar != null) {
                mHttpCookies = cookieJar.get(u.toURI());
            }
        } catch (IOException e) {
            LogUtils.logException(e);
        } catch (URISyntaxException e) {
            LogUtils.logException(e);
        }

        if (mHttpCookies == null) {
            mHttpCookies = new ArrayList<>();
        }
        return mHttpCookies;
    }


    /**
     * Each Set-Cookie and Set-Cookie2 value is mirrored into WebView under uri.toString() before
     * super.put stores it in the java.net store. A null uri or header map stores nothing and does
     * not throw.
     */
    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        LogUtils.d(TAG, "put");
        if (mWebkitCookieManager == null) {
            LogUtils.d(TAG, "put mWebkitCookieManager is null");
            super.put(uri, responseHeaders);
            return;
        }
        if (uri == null || responseHeaders == null) {
            LogUtils.d(TAG, "put Argument is null");
            return;
        } else {
            String url = uri.toString();
            // Sync Set-Cookie headers to the WebView cookie manager
            List<String> cookies = responseHeaders.get("Set-Cookie");
            if (cookies != null) {
                LogUtils.d(TAG, "put Set-Cookie:" + cookies.size());
                for (String cookie : cookies) {
                    if (mWebkitCookieManager != null) {
                        mWebkitCookieManager.setCookie(url, cookie);
                    }
                }
            }
            // Also process Set-Cookie2
            List<String> cookiesV2 = responseHeaders.get("Set-Cookie2");
            if (cookiesV2 != null) {
                LogUtils.d(TAG, "put Set-Cookie2:" + cookiesV2.size());
                for (String cookie : cookiesV2) {
                    if (mWebkitCookieManager != null) {
                        mWebkitCookieManager.setCookie(url, cookie);
                    }
                }
            }
            LogUtils.d(TAG, "put end");
            super.put(uri, responseHeaders);
        }
    }

    /**
     * When WebView is available, the Cookie header comes only from WebView's cookie string for the
     * url, not from the java.net store. No WebView cookie means an empty map, so no Cookie header
     * is sent. Null arguments throw, unlike put.
     */
    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        LogUtils.d(TAG, "get start");
        if (mWebkitCookieManager == null) {
            LogUtils.d(TAG, "get mWebkitCookieManager is null");
            return super.get(uri, responseHeaders);
        }
        if (uri == null || responseHeaders == null) {
            LogUtils.d(TAG, "get Argument is null");
            throw new IllegalArgumentException("Argument is null");
        } else {
            String url = uri.toString();
            Map<String, List<String>> cookieMapWebKit = new HashMap<String, List<String>>();
            String cookie = mWebkitCookieManager.getCookie(url);
            if (cookie != null) {
                cookieMapWebKit.put("Cookie", Arrays.asList(cookie));
            }
            LogUtils.d(TAG, "get end");
            return cookieMapWebKit;
        }
    }
}
