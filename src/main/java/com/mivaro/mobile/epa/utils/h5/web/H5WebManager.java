package com.mivaro.mobile.epa.utils.h5.web;

import android.content.Context;
import android.webkit.CookieManager;

import com.mivaro.mobile.epa.net.request.RequestManager;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作方 H5 页面的登录态：打开页面或登录后把应用请求的会话 Cookie 同步进 WebView（init、setup、attach、
 * syncCookies、syncCookie 都是同步），重新信任登录前与页面关闭时清掉 WebView 里的 Cookie（reset、release）。
 */
public final class H5WebManager {

    private H5WebManager() {
    }

    /** 把应用请求的 Cookie 按各自的域写进 WebView。 */
    public static void syncCookies(Context context) {
        CookieStore store = RequestManager.getInstance().getCookieStore();
        if (store == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        List<Cookie> cookies = new ArrayList<>(store.getCookies());
        for (Cookie cookie : cookies) {
            String domain = cookie.getDomain();
            if (domain == null) {
                continue;
            }
            StringBuilder value = new StringBuilder(cookie.getName()).append('=').append(cookie.getValue())
                    .append("; domain=").append(domain);
            if (cookie.getPath() != null) {
                value.append("; path=").append(cookie.getPath());
            }
            cookieManager.setCookie(domain.startsWith(".") ? domain.substring(1) : domain, value.toString());
        }
        cookieManager.flush();
    }

    public static void syncCookie(Context context) {
        syncCookies(context);
    }

    public static void init(Context context) {
        syncCookies(context);
    }

    public static void setup(Context context) {
        syncCookies(context);
    }

    public static void attach(Context context) {
        syncCookies(context);
    }

    /** 清掉 WebView 里的 Cookie。 */
    public static void release() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    public static void reset() {
        release();
    }
}
