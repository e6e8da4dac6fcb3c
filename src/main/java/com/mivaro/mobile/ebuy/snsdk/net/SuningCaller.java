package com.mivaro.mobile.ebuy.snsdk.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.ebuy.snsdk.net.hooks.ParamsInterceptor;
import com.mivaro.mobile.ebuy.snsdk.net.hooks.StringConverter;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.okhttp.OkHttpStack;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * The SDK's entry: the request queue the network tasks run on, its cookie jar, the user agent
 * and the hooks the stacks consult. init must run before the first task.
 */
public class SuningCaller {

    private static final String TAG = "SuningCaller";

    /** The header that carries the page name of a file task. */
    private static final String PAGE_HEADER_KEY = "pageName";

    private static volatile SuningCaller sInstance;

    private Context mContext;

    private RequestQueue mRequestQueue;

    private final CookieManager mCookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ALL);

    private OkHttpStack mStack;

    private String mUserAgent;

    private boolean mEncryptEnable;

    private boolean mUrlModifyEnabled = true;

    private ParamsInterceptor mHttpModifier;

    private HttpsVerifier mHttpsVerifier;

    private StringConverter mRequestUrlModifier;

    private SuningHurlStack.UrlFilter mTaskUrlFilter;

    private OkHttpConnector mHurlConnector;

    private SuningCaller() {
    }

    public static SuningCaller getInstance() {
        if (sInstance == null) {
            synchronized (SuningCaller.class) {
                if (sInstance == null) {
                    sInstance = new SuningCaller();
                }
            }
        }
        return sInstance;
    }

    /**
     * Creates the request queue. With okHttpEnabled the stack sends through OkHttp, otherwise
     * through HttpURLConnection; both use this caller's cookie jar. A second call does nothing.
     */
    public synchronized void init(Context context, boolean okHttpEnabled) {
        if (mRequestQueue != null) {
            return;
        }
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mStack = new OkHttpStack(mCookieManager);
        mStack.setOkHttpEnabled(okHttpEnabled);
        if (okHttpEnabled) {
            mStack.setHurlConnector(mHurlConnector);
        }
        if (mTaskUrlFilter != null) {
            mStack.setConnectURLModifier(mTaskUrlFilter);
        }
        mRequestQueue = Volley.newRequestQueue(mContext, mStack);
    }

    /**
     * Queues the request with the task as its tag. Requests queued before init are dropped with
     * a log line.
     */
    public <T> void addToRequestQueue(Request<T> request, Object tag, boolean shouldCache) {
        if (mRequestQueue == null) {
            SuningLog.e(TAG, "addToRequestQueue before init: " + request.getUrl());
            return;
        }
        request.setTag(tag);
        request.setShouldCache(shouldCache);
        mRequestQueue.add(request);
    }

    public void cancelRequests(Object tag) {
        if (mRequestQueue != null && tag != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Called once for each task that ends in an error.
     */
    public <T> void onTaskError(SuningNetTask<T> task, SuningNetError error) {
        if (SuningLog.logEnabled) {
            SuningLog.w(TAG, "task " + task.getClass().getSimpleName() + " failed: status "
                    + error.statusCode + ", type " + error.errorType + ", " + error.getMessage());
        }
    }

    public String getUserAgent() {
        if (mUserAgent == null) {
            StringBuilder sb = new StringBuilder();
            String agent = System.getProperty("http.agent");
            if (!TextUtils.isEmpty(agent)) {
                sb.append(agent).append(' ');
            }
            if (mContext != null) {
                sb.append(mContext.getPackageName());
                try {
                    PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
                    sb.append('/').append(info.versionName);
                } catch (Exception e) {
                    // the package is always installed; the version is left out otherwise
                }
            } else {
                sb.append("Android ").append(Build.VERSION.RELEASE);
            }
            mUserAgent = sb.toString();
        }
        return mUserAgent;
    }

    public boolean isEncryptEnable() {
        return mEncryptEnable;
    }

    /**
     * Encrypts a request body with the session's local password.
     */
    public String encrypt(String source) {
        return EpaEncrypt.pbeLocalEncrypt(source);
    }

    /** Whether the URL modifiers of the stacks may rewrite request URLs. */
    public boolean allowModifyUrl() {
        return mUrlModifyEnabled;
    }

    public ParamsInterceptor getHttpModifier() {
        return mHttpModifier;
    }

    public HttpsVerifier getSuningHttpsVerifer() {
        return mHttpsVerifier;
    }

    public StringConverter getRequestUrlModifier() {
        return mRequestUrlModifier;
    }

    public SuningHurlStack.UrlFilter getTaskUrlFilter() {
        return mTaskUrlFilter;
    }

    public OkHttpConnector getHurlConnector() {
        return mHurlConnector;
    }

    public String getPageHeaderKey() {
        return PAGE_HEADER_KEY;
    }

    /**
     * The stack's OkHttp client, or a plain one before init.
     */
    public OkHttpClient getOKHttpClient() {
        return mStack == null ? new OkHttpClient() : mStack.getClient();
    }

    // ---- cookies ----

    private CookieStore store() {
        return mCookieManager.getCookieStore();
    }

    /**
     * The first unexpired cookie of that name, for any host; null when there is none.
     */
    public HttpCookie getCookie(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (HttpCookie cookie : store().getCookies()) {
            if (name.equals(cookie.getName())) {
                return cookie;
            }
        }
        return null;
    }

    /**
     * The value of the cookie of that name, or "" when there is none.
     */
    public String getCookieValue(String name) {
        HttpCookie cookie = getCookie(name);
        return cookie == null || cookie.getValue() == null ? "" : cookie.getValue();
    }

    public List<HttpCookie> getCookies() {
        return store().getCookies();
    }

    public List<HttpCookie> getCookies(URI uri) {
        return store().get(uri);
    }

    /**
     * Every cookie of that name, keyed by the URI it was stored under.
     */
    public Map<URI, HttpCookie> getUriCookie(String name) {
        Map<URI, HttpCookie> map = new HashMap<URI, HttpCookie>();
        if (TextUtils.isEmpty(name)) {
            return map;
        }
        for (URI uri : store().getURIs()) {
            for (HttpCookie cookie : new ArrayList<HttpCookie>(store().get(uri))) {
                if (name.equals(cookie.getName())) {
                    map.put(uri, cookie);
                }
            }
        }
        return map;
    }

    public void addCookie(URI uri, HttpCookie cookie) {
        store().add(uri, cookie);
    }

    /**
     * Adds a cookie for every path of the domain, e.g. addPublicCookie("cityId", "025",
     * ".example.com").
     */
    public void addPublicCookie(String name, String value, String domain) {
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(domain)) {
            return;
        }
        HttpCookie cookie = new HttpCookie(name, value == null ? "" : value);
        cookie.setDomain(domain);
        cookie.setPath("/");
        cookie.setVersion(0);
        String host = domain.startsWith(".") ? domain.substring(1) : domain;
        try {
            store().add(new URI("http", host, "/", null), cookie);
        } catch (URISyntaxException e) {
            SuningLog.e(TAG, e);
        }
    }

    public void removeAllCookies() {
        store().removeAll();
    }
}
