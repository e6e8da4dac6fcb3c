package com.mivaro.mobile.epa.NetworkKits.net;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetkitConfig;
import com.mivaro.mobile.epa.NetworkKits.net.toolbox.CookieHandlerProxy;
import com.mivaro.mobile.epa.NetworkKits.net.util.CookieRuleUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.CookieUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.EpaHttpUrlConnection;

import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;

/**
 * Process-wide singleton holding the single Volley queue, an image loader and cookie helpers.
 */
public class VolleyRequestController {
    public static final String TAG = "VolleyRequestController";

    private RequestQueue mRequestQueue;

    private ImageLoader mImageLoader;

    private String mLoginTag = null;

    private VolleyRequestController() {
        // Creates the queue through getRequestQueue, before the image loader needs it.
        mRequestQueue = getRequestQueue();

        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            private final LruCache<String, Bitmap>
                    cache = new LruCache<String, Bitmap>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static HttpCookie cookieStr2HttpCookie(String cookieStr){
        return CookieUtil.cookieStr2HttpCookie(cookieStr);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. VolleyLog.DEBUG is
     * copied from config only at that point.
     */
    public static synchronized VolleyRequestController getInstance() {
        if (null == sInstance) {
            sInstance = new VolleyRequestController();
            VolleyLog.DEBUG = NetkitConfig.DEBUG;
        }
        return sInstance;
    }

    public static String httpCookie2CookieStr(HttpCookie httpCookie){
        return CookieUtil.httpCookie2CookieStr(httpCookie);
    }

    private static VolleyRequestController sInstance;

    public void addHttpCookieList(URI uri, List<HttpCookie> cookieList) {
        CookieUtil.getInstance().addList(uri, cookieList);
    }

    public <T> void addToRequestQueue(Request<T> req, Object tag,
                                      boolean shouldCache) {
        // Only String tags are kept, and each new one overwrites the previous one.
        if (tag instanceof String) {
            mLoginTag = (String) tag;
        }
        req.setTag(tag);
        req.setShouldCache(shouldCache);
        getRequestQueue().add(req);
    }

    public void addHttpCookieList(String uriString, List<HttpCookie> cookieList) {
        CookieUtil.getInstance().addList(uriString, cookieList);
    }
    public <T> void addToRequestQueueWithoutCache(Request<T> req, Object tag) {
        addToRequestQueue(req, tag, false);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Uses TAG with caching off, so cancelPendingRequests(TAG) cancels every request added
        // this way.
        addToRequestQueue(req, TAG, false);
    }

    public void cancelPendingRequests(Object tag) {
        if (null != mRequestQueue) {
            // Volley matches tags by reference, so pass the same object that was used when adding.
            mRequestQueue.cancelAll(tag);
        }
    }

    /**
     * Returns null for a null or empty name list. Otherwise each non-empty requested name maps to
     * whether its cookie is unexpired and has a non-empty value. A null uri checks all stored
     * cookies.
     */
    public Map<String, Boolean> checkHasCookieByName(URI uri, List<String> listCookieName) {
        if (listCookieName == null || listCookieName.isEmpty()){
            return null;
        }
        int cookieNameCount = listCookieName.size();
        Map<String, Boolean> mapResult = new HashMap<String, Boolean>(cookieNameCount);
        List<HttpCookie> listCookie;
        if (uri == null){
            listCookie = CookieUtil.getInstance().getCookies();
        } else {
            listCookie = CookieUtil.getInstance().get(uri);
        }
        if (listCookie == null || listCookie.isEmpty()){
            for (int i = 0; i < cookieNameCount; i++){
                String cookieName = listCookieName.get(i);
                if (TextUtils.isEmpty(cookieName)){
                    continue;
                }
                mapResult.put(cookieName, false);
            }
            return mapResult;
        }
        int cookieCount = listCookie.size();
        int haveCookieFlagCount = 0;
        for (int i = 0; i < cookieCount; i++){
            HttpCookie httpCookie = listCookie.get(i);
            if (httpCookie == null || TextUtils.isEmpty(httpCookie.getName())){
                continue;
            }
            String cookieName = httpCookie.getName();
            String cookieValue = httpCookie.getValue();
            boolean cookieEffective = !httpCookie.hasExpired() && !CookieRuleUtil.isEmptyOrNull(cookieValue);
            // Only the first cookie with a given name counts. A later cookie of the same name does
            // not override it.
            if (listCookieName.contains(cookieName) && !mapResult.containsKey(cookieName)){
                haveCookieFlagCount++;
                mapResult.put(cookieName, cookieEffective);
            }
            // Early exit once every requested name is found. With duplicate or empty names, for
            // example ["a","a"], the count of 2 is never reached and the loop below runs.
            if (haveCookieFlagCount >= cookieNameCount){
                return mapResult;
            }
        }
        // Requested names with no matching cookie are reported as false.
        for (int i = 0; i < cookieNameCount; i++){
            String cookieName = listCookieName.get(i);
            if (TextUtils.isEmpty(cookieName) || mapResult.containsKey(cookieName)){
                continue;
            }
            mapResult.put(cookieName, false);
        }
        return mapResult;
    }

    public void clearCookie() {
        // Cookies live in three separate stores, and each one is cleared here.
        EpaHttpUrlConnection.clearCookieStore();
        CookieUtil.getInstance().removeAll();
        CookieHandlerProxy.getInstance().deleteAllCookie();
    }

    @Deprecated
    public CookieStore getCookieStore() {
        return EpaHttpUrlConnection.getCookieStore();
    }

    public List<HttpCookie> getHttpCookieList() {
        return CookieUtil.getInstance().getCookies();
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Created lazily with EpaHttpUrlConnectionStack and the context from
            // NetKitApplication.
            mRequestQueue = Volley.newRequestQueue(NetKitApplication.getContext(), new EpaHttpUrlConnectionStack());
        }
        return mRequestQueue;
    }

    @Deprecated
    public void saveCookies(HttpResponse response) {
    }

    @Deprecated
    public void setCookie(CookieStore cookieStore) {
        if (null != cookieStore) {
            EpaHttpUrlConnection.setCookieStore(cookieStore);
        }
    }
}
