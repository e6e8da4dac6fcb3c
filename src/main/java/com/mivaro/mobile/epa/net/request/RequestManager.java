package com.mivaro.mobile.epa.net.request;

import com.android.volley.Request;
import com.android.volley.toolbox.ImageLoader;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;

import org.apache.http.client.CookieStore;

/**
 * 应用的请求入口：所有请求进入 VolleyRequestController 的同一个队列，共用其 Cookie 与图片加载器。
 */
public class RequestManager {
    private static RequestManager sInstance;

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new RequestManager();
        }
        return sInstance;
    }

    private static VolleyRequestController controller() {
        return VolleyRequestController.getInstance();
    }

    /** 以 tag 标记请求（用于 cancelPendingRequests）后加入队列，shouldCache 决定是否使用缓存。 */
    public <T> void addToRequestQueue(Request<T> req, Object tag, boolean shouldCache) {
        controller().addToRequestQueue(req, tag, shouldCache);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        controller().addToRequestQueue(req);
    }

    public <T> void addRequest(Request<T> req, Object tag, boolean shouldCache) {
        addToRequestQueue(req, tag, shouldCache);
    }

    public <T> void addRequest(Request<T> req) {
        addToRequestQueue(req);
    }

    public <T> void add(Request<T> req, Object tag, boolean shouldCache) {
        addToRequestQueue(req, tag, shouldCache);
    }

    public <T> void add(Request<T> req, Object tag) {
        addToRequestQueue(req, tag, false);
    }

    public <T> void sendRequest(Request<T> req, Object tag, boolean shouldCache) {
        addToRequestQueue(req, tag, shouldCache);
    }

    public <T> void send(Request<T> req, Object tag, boolean shouldCache) {
        addToRequestQueue(req, tag, shouldCache);
    }

    public void cancelPendingRequests(Object tag) {
        controller().cancelPendingRequests(tag);
    }

    public ImageLoader getImageLoader() {
        return controller().getImageLoader();
    }

    public CookieStore getCookieStore() {
        return controller().getCookieStore();
    }

    /** 同 getCookieStore。 */
    public CookieStore getCookie() {
        return getCookieStore();
    }

    /** 清掉上一个会话的 Cookie（启动与退出登录时）。 */
    public void reset() {
        controller().clearCookie();
    }

    /** 清空请求的响应缓存。 */
    public void clearCache() {
        if (controller().getRequestQueue().getCache() != null) {
            controller().getRequestQueue().getCache().clear();
        }
    }
}
