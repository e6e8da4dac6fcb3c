package com.mivaro.mobile.epa.NetworkKits.net.util;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.EpaHurlCookieStr;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.DeviceInfoUtil;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BasicClientCookie2;

public class EpaHttpUrlConnection {

    private static final String JSESSIONID = "JSESSIONID";
    private static Proxy proxy = null;
    private static String mAppToken;
    private static CookieStore cookieStore;
    private static final String SCAN_IDENTITY = "SNYifubao";
    private static final String APP_VERSION = "appVersion";

    /**
     * An empty APN proxy gives Proxy.NO_PROXY, so this never leaves proxy null. A proxy host is
     * always paired with port 80.
     */
    public static synchronized void createOrUpdateProxy() {
        proxy = null;
        String p = DeviceInfoUtil.getApnProxy(NetKitApplication.getContext());
        if (!TextUtils.isEmpty(p)) {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(p, 80));
        } else {
            proxy = Proxy.NO_PROXY;
        }
    }

    /**
     * The proxy is cached until createOrUpdateProxy runs again. The null check is outside the
     * lock, and the locked creator assigns a non-null value.
     */
    public static Proxy getProxy() {
        if (proxy == null) {
            createOrUpdateProxy();
        }
        return proxy;
    }

    public static void setAppToken(String mAppToken) {
        EpaHttpUrlConnection.mAppToken = mAppToken;
    }

    public static String getAppToken() {
        return mAppToken;
    }

    /**
     * Creates the store even when cookie is null. A cookie whose name, domain and path match a
     * stored one updates that stored cookie object in place and is not added as a second entry.
     */
    private static synchronized void addOrReplaceCookie(Cookie cookie) {
        if (EpaHttpUrlConnection.cookieStore == null)
            EpaHttpUrlConnection.cookieStore = new BasicCookieStore();

        if (cookie == null)
            return;

        String domain = cookie.getDomain();
        String path = cookie.getPath();
        String httpOnly = "";
        if (cookie instanceof BasicClientCookie) {
            BasicClientCookie basicClientCookie = (BasicClientCookie) cookie;
            if (basicClientCookie.containsAttribute("HttpOnly"))
                httpOnly = basicClientCookie.getAttribute("HttpOnly");
        }
        List<Cookie> cookies = EpaHttpUrlConnection.cookieStore.getCookies();
        if (cookies != null && !cookies.isEmpty()) {
            List<Cookie> cookies2 = Collections.synchronizedList(cookies);
            for (Cookie cookie2 : cookies2) {
                String name2 = cookie2.getName();
                String domain2 = cookie2.getDomain();
                String path2 = cookie2.getPath();
                // same name, same domain (or both empty) and equal path: update the stored cookie
                if (!TextUtils.isEmpty(name2)
                        && name2.equals(cookie.getName())
                        && ((TextUtils.isEmpty(domain2) && TextUtils.isEmpty(domain)) || (!TextUtils.isEmpty(domain2) && domain2.equals(domain)))
                        && equalPath(path2, path)) {
                    // The stored cookie gets "/" instead of an empty path, which equalPath treats
                    // as the same path.
                    if (TextUtils.isEmpty(path))
                        path = "/";
                    if (cookie2 instanceof BasicClientCookie2) {
                        BasicClientCookie2 basicClientCookie2 = (BasicClientCookie2) cookie2;
                        basicClientCookie2.setValue(cookie.getValue());
                        basicClientCookie2.setPath(path);
                        basicClientCookie2.setExpiryDate(cookie.getExpiryDate());
                        basicClientCookie2.setVersion(cookie.getVersion());
                        basicClientCookie2.setSecure(cookie.isSecure());
                        // HttpOnly is only ever set here, never cleared, so a later cookie without
                        // it leaves the stored attribute as it was.
                        if (!TextUtils.isEmpty(httpOnly))
                            basicClientCookie2.setAttribute("HttpOnly", httpOnly);
                    } else {
                        // A stored cookie that is not a BasicClientCookie2 must be a
                        // BasicClientCookie for this cast to succeed.
                        BasicClientCookie basicClientCookie = (BasicClientCookie) cookie2;
                        basicClientCookie.setValue(cookie.getValue());
                        basicClientCookie.setPath(path);
                        basicClientCookie.setExpiryDate(cookie.getExpiryDate());
                        basicClientCookie.setVersion(cookie.getVersion());
                        basicClientCookie.setSecure(cookie.isSecure());
                        if (!TextUtils.isEmpty(httpOnly))
                            basicClientCookie.setAttribute("HttpOnly", httpOnly);
                    }
                    // Only the first match is updated; any later duplicate stays as it is.
                    return;
                }
            }
        }

        // Cookies with an empty name are dropped.
        if (!TextUtils.isEmpty(cookie.getName()))
            EpaHttpUrlConnection.cookieStore.addCookie(cookie);
    }

    /* An empty or "/" path matches every url; otherwise the part of the url
     * after the domain, starting at its first "/", must start with the path.
     */
    private static boolean containPath(String url, String path) {
        if (TextUtils.isEmpty(url))
            return false;
        if (TextUtils.isEmpty(path) || "/".equals(path))
            return true;
        String domain = getDomain(url);
        boolean match = false;
        if (!TextUtils.isEmpty(domain)) {
            int index = url.indexOf(domain);
            // index must be above 0, so a url that begins with the domain itself, with no scheme,
            // never matches a non-root path.
            if (index > 0) {
                url = url.substring(index);
                index = url.indexOf("/");
                if (index > 0) {
                    url = url.substring(index);
                    if (url.startsWith(path))
                        match = true;
                }
            }
        }
        return match;
    }

    // empty and "/" paths count as equal
    private static boolean equalPath(String path1, String path2) {
        return ((TextUtils.isEmpty(path1) || path1.equals("/")) && (TextUtils.isEmpty(path2) || path2.equals("/")))
                || (!TextUtils.isEmpty(path2) && path2.equals(path1));
    }

    // cookie domain equals the url's domain or is a parent of it; a leading "." is ignored
    private static boolean matchDomain(String domain, String domain2) {
        String d = domain2.startsWith(".") ? domain2.substring(1) : domain2;
        return domain.equals(d) || domain.endsWith("." + d);
    }


    /**
     * Expired cookies are dropped on every read.
     */
    public static CookieStore getCookieStore() {
        if (cookieStore == null) {
            cookieStore = new BasicCookieStore();
        }
        cookieStore.clearExpired(new Date());
        return cookieStore;
    }

    /**
     * Returns null for an empty url. IP hosts are returned unchanged; other hosts go through
     * NetUtils.getDomain.
     */
    public static String getDomain(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        String host = NetUtils.obtainHost(url);
        if (!NetUtils.isIpAddress(host))
            host = NetUtils.getDomain(host);
        return host;
    }

    /**
     * Merges another store into this one. A null or empty source leaves this store untouched and
     * does not create it. The source is locked while it is iterated.
     */
    public static synchronized void createOrUpdateCookieStore(CookieStore cookieStore1) {
        if (cookieStore1 != null) {
            List<Cookie> cookies = cookieStore1.getCookies();
            if (cookies == null || cookies.isEmpty())
                return;
            List<Cookie> cookies2 = Collections.synchronizedList(cookies);
            synchronized (cookieStore1) {
                for (Cookie cookie2 : cookies2)
                    addOrReplaceCookie(cookie2);
            }
        }
    }

    /**
     * Without a url, a JSESSIONID with no domain keeps an empty domain.
     */
    public static synchronized void createOrUpdateCookieStore(List<String> cookieList) {
        createOrUpdateCookieStore(cookieList, null);
    }

    /*
        A JSESSIONID cookie without domain gets the host of url as its domain,
        unless url is empty or the host is an IP address or starts with "www.".
     */
    public static synchronized void createOrUpdateCookieStore(List<String> cookieList, String url) {
        if (EpaHttpUrlConnection.cookieStore == null)
            EpaHttpUrlConnection.cookieStore = new BasicCookieStore();
        EpaHttpUrlConnection.cookieStore.clearExpired(new Date());
        if (cookieList != null && !cookieList.isEmpty()) {
            for (String str : cookieList) {
                EpaHurlCookieStr epaHurlCookieStr = new EpaHurlCookieStr(str);
                BasicClientCookie2 cookie = epaHurlCookieStr.toCookie();
                // Session cookies with no expiry are kept. Already expired cookies update a stored
                // cookie with the same name, which is then cleared as expired.
                if (cookie != null) {
                    // JSESSIONID without domain takes the request host
                    if (JSESSIONID.equalsIgnoreCase(cookie.getName())
                            && TextUtils.isEmpty(cookie.getDomain())
                            && !TextUtils.isEmpty(url)) {
                        String host = NetUtils.obtainHost(url);
                        if (!TextUtils.isEmpty(host)
                                && !NetUtils.isIpAddress(host)
                                && !host.toUpperCase().startsWith("WWW.")) {
                            cookie.setDomain(host);
                        }
                    }
                    addOrReplaceCookie(cookie);
                }
            }
        }
    }

    /**
     * Example shape: "Mozilla/5.0(Linux; U; Android <release>; <lang>; <model>) AppleWebKit/...
     * Safari/533.1;SNYifubao;appVersion/<versionName>".
     */
    public static String getUserAgent() {
        StringBuilder sb = new StringBuilder();
        sb.append("Mozilla/5.0(Linux; U; Android ");
        sb.append(android.os.Build.VERSION.RELEASE).append("; ");
        sb.append(Locale.getDefault().getLanguage()).append("; ");
        sb.append(android.os.Build.MODEL)
                .append(") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1;")
                .append(SCAN_IDENTITY)
                .append(";")
                .append(APP_VERSION)
                .append("/")
                .append(DeviceInfoUtil.getVerName(NetKitApplication.getContext().getApplicationContext()));
        return sb.toString();
    }

    /**
     * Returns null when there is no store or the url is empty, "" when the store holds no cookies,
     * and otherwise "a=1;b=2".
     */
    public static String getCookieStoreStr(String url) {
        if (cookieStore != null && !TextUtils.isEmpty(url)) {
            cookieStore.clearExpired(new Date());
            String domain = getDomain(url);
            StringBuilder cookie = new StringBuilder();
            List<Cookie> cookies = EpaHttpUrlConnection.cookieStore.getCookies();
            if (cookies == null || cookies.isEmpty())
                return "";
            List<Cookie> cookies2 = Collections.synchronizedList(cookies);
            Map<String, Cookie> cookieMap = new HashMap<>();
            for (Cookie cookie2 : cookies2) {
                String domain2 = cookie2.getDomain();
                String name2 = cookie2.getName();
                String path = cookie2.getPath();
                String value = cookie2.getValue();


                // Whatever the first domain rule says, a JSESSIONID is only sent when its domain
                // is non-empty and equals the request host or is a parent of it. Other domains
                // must equal the url's domain or be a parent of it.
                if (!TextUtils.isEmpty(name2) &&
                        !TextUtils.isEmpty(value) &&
                        CookieRuleUtil.checkCookie(name2, value)) {
                    // domain must match the url, except for JSESSIONID and empty domains
                    if ((JSESSIONID.equalsIgnoreCase(name2) ||
                            TextUtils.isEmpty(domain2) ||
                            (!TextUtils.isEmpty(domain) && matchDomain(domain, domain2))
                            || (url.contains("loginByRememberMe") && ("EPPTGC".equals(cookie2.getName()) || "ids_epp_r_me".equals(cookie2.getName())) && matchDomain(NetUtils.obtainHost(url), domain2))) && //  special for remember me: the cookie's domain must cover the request host
                            (!JSESSIONID.equalsIgnoreCase(name2) ||
                                    !TextUtils.isEmpty(domain2) &&
                                            matchDomain(NetUtils.obtainHost(url), domain2))
                            && containPath(url, path)) {
                        // contain path or equals path

                        if (!cookieMap.containsKey(name2)) {
                            cookieMap.put(name2, cookie2);
                        } else {
                            // One cookie is kept per name. A later one replaces it only when its
                            // path starts with the kept path. For example, "/pay" replaces "/",
                            // but a kept empty path is never replaced.
                            Cookie cookie1 = cookieMap.get(name2);
                            String tempPath = cookie1.getPath();
                            if (!TextUtils.isEmpty(tempPath) && !TextUtils.isEmpty(path)
                                    && path.startsWith(tempPath)) {
                                cookieMap.put(name2, cookie2);
                            }
                        }

                    }
                }
            }

            // HashMap order, so the order of cookies in the header is not fixed.
            for (Object key : cookieMap.keySet()) {
                Cookie cookie2 = cookieMap.get(key);
                if (cookie.length() != 0) {
                    cookie.append(";");
                }
                cookie.append(cookie2.getName() + "=" + cookie2.getValue());
            }
            LogUtils.d("EpaHttpUrlConnection", "getCookieStoreStr: " + cookie.toString());
            return cookie.toString();
        }
        return null;
    }

    public static void clearCookieStore() {
        if (cookieStore != null) {
            cookieStore.clear();
        }
    }

    /**
     * A null store is ignored. The given object itself becomes the store.
     */
    public static void setCookieStore(CookieStore cookieStore) {
        if (cookieStore != null)
            EpaHttpUrlConnection.cookieStore = cookieStore;
    }


}
