/*
 * Builds the HTTP details the SDK sends and keeps: a user-agent string, a Cookie header drawn from
 * one of several cookie stores, the proxy for the active APN, and cookie date text. syncCookies is
 * the write path: SNICookieStr parses each response cookie string, the cookie gets the request
 * host as its domain when it has none, and it is merged into the store that getCookieStore picks
 * for the SdkType. buildCookieHeader is the read path over that same store, and both paths drop
 * expired cookies first. The shared SimpleDateFormat is locked on each use, and the proxy stays
 * cached until initProxy runs again.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.channel.SdkType;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.SNICookieStr;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BasicClientCookie2;

public class HttpUtils {

    /**
     * Cached result of initProxy; null only until the first getProxy or initProxy call.
     */
    private static Proxy proxy;
    /**
     * Cookie expiry format: abbreviated weekday, dd-MMM-yy, 24-hour time and zone. It uses US
     * English so month and day names are read the same whatever the device locale.
     * SimpleDateFormat keeps mutable state, so formatDate and parseDate lock on this instance.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd-MMM-yy HH:mm:ss z", Locale.US);

    /**
     * Both branches give the same browser-style string with the Android release, device language,
     * device model and KernelConfig.productId. A non-empty PayKernelApplication.sdkVersion only
     * adds a trailing exSDKVersion part.
     */
    public static String getUserAgent() {
        String tempSdkVersion= PayKernelApplication.sdkVersion;
        if(TextUtils.isEmpty(tempSdkVersion)){
            return new StringBuilder().append("Mozilla/5.0").append("(").append("Linux; ")
                    .append("U; ").append("Android ").append(android.os.Build.VERSION.RELEASE).append("; ")
                    .append(Locale.getDefault().getLanguage()).append("; ").append(android.os.Build.MODEL)
                    .append(")").append(" AppleWebKit/533.0 ").append("(KHTML, like Gecko) ")
                    .append("Version/4.0 Mobile Safari/533.1")
                    .append(";  SDKBuildVersion/")
                    .append(KernelConfig.productId)
                    .toString();
        }else{
            return new StringBuilder().append("Mozilla/5.0").append("(").append("Linux; ")
                    .append("U; ").append("Android ").append(android.os.Build.VERSION.RELEASE).append("; ")
                    .append(Locale.getDefault().getLanguage()).append("; ").append(android.os.Build.MODEL)
                    .append(")").append(" AppleWebKit/533.0 ").append("(KHTML, like Gecko) ")
                    .append("Version/4.0 Mobile Safari/533.1")
                    .append(";  SDKBuildVersion/")
                    .append(KernelConfig.productId)
                    .append(";  exSDKVersion/")
                    .append(PayKernelApplication.sdkVersion)
                    .toString();
        }

    }

    /**
     * Returns null when the SdkType has no store or the url is empty. Otherwise it returns the
     * name=value pairs of every unexpired cookie whose domain matches the url host, joined by ';'
     * with no space, or an empty string when none match.
     */
    public static  String buildCookieHeader(String url, SdkType sdkType) {
        CookieStore cookieStore= null;
        cookieStore=getCookieStore(sdkType);
        if (cookieStore == null || TextUtils.isEmpty(url)) {
            return null;
        }

        // Removes expired cookies from the shared store itself, not just from this header.
        cookieStore.clearExpired(new Date());

        List<Cookie> cookies = cookieStore.getCookies();
        StringBuilder sb = new StringBuilder();

        for (Cookie cookie : cookies) {
            String host = "";
            try {
                host = new URL(url).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            String domain = cookie.getDomain();
            boolean domainMatches = false;
            // A cookie with no domain never matches.
            if (domain != null) {
                if (domain.startsWith(".")) {
                    domain = domain.substring(1);
                }
                domain = domain.toLowerCase(Locale.ROOT);
                // A cookie matches on an exact host, or on a suffix that starts at a label
                // boundary. Example: domain .example.com becomes example.com. Host pay.example.com
                // ends with it, is 4 characters longer and has '.' just before the suffix, so it
                // matches. Host myexample.com is 2 longer, but the character before the suffix is
                // 'y', so it does not.
                domainMatches = host.equals(domain) || (host.endsWith(domain) && host.length() - domain.length() > 1
                        && host.charAt(host.length() - domain.length() - 1) == '.');
            }

            if (domainMatches) {
                if (sb.length() != 0) {
                    sb.append(";");
                }
                sb.append(cookie.getName() + "=" + cookie.getValue());
            }
        }

        return sb.toString();
    }

    /**
     * Synchronized on the class, so two threads never merge into a store at the same time. A null
     * or empty list only clears expired cookies. A cookie without a Domain attribute takes the
     * host of url, so buildCookieHeader later sends it to that host and its subdomains.
     */
    public static synchronized void syncCookies(List<String> cookies, String url, SdkType sdkType) {
        if(getCookieStore(sdkType) == null){
            return;
        }
        getCookieStore(sdkType).clearExpired(new Date());
        if (cookies != null && !cookies.isEmpty()) {
            for (String cookieStr : cookies) {
                SNICookieStr snCookie = new SNICookieStr(cookieStr);
                BasicClientCookie2 clientCookie = snCookie.toCookie();
                if (TextUtils.isEmpty(clientCookie.getDomain())) {
                    String host = null;
                    try {
                        host = new URL(url).getHost();
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    clientCookie.setDomain(host);
                }
                mergeCookie(clientCookie,sdkType);
            }
        }
    }

    /**
     * Updates in place rather than adding a duplicate. A stored cookie with the same name and the
     * same domain (or both domains empty) gets the new value, path, expiry and version, and the
     * method returns. Otherwise the cookie is added, but only if it has a name. The stored object
     * keeps its own class, hence the two cast branches.
     */
    private static void mergeCookie(Cookie cookie,SdkType sdkType) {
        if(getCookieStore(sdkType) == null){
            return;
        }
        CookieStore sessionCookie = getCookieStore(sdkType);
        String sessionCookie_domain = cookie.getDomain();
        List<Cookie> cookies = sessionCookie.getCookies();
        if (cookies == null || cookies.isEmpty()) {
            if (!TextUtils.isEmpty(cookie.getName())) {
                sessionCookie.addCookie(cookie);
            }
            return;
        }
        else {
            for (Cookie c : cookies) {

                String c_name = c.getName();
                String c_domain = c.getDomain();
                if (!TextUtils.isEmpty(c_name) && c_name.equals(cookie.getName())
                        && ((TextUtils.isEmpty(c_domain) && TextUtils.isEmpty(sessionCookie_domain)) || sessionCookie_domain.equals(c_domain))) {
                    if (c instanceof BasicClientCookie2) {
                        ((BasicClientCookie2) c).setValue(cookie.getValue());
                        ((BasicClientCookie2) c).setPath(cookie.getPath());
                        ((BasicClientCookie2) c).setExpiryDate(cookie.getExpiryDate());
                        ((BasicClientCookie2) c).setVersion(cookie.getVersion());
                    } else {
                        ((BasicClientCookie) c).setValue(cookie.getValue());
                        ((BasicClientCookie) c).setPath(cookie.getPath());
                        ((BasicClientCookie) c).setExpiryDate(cookie.getExpiryDate());
                        ((BasicClientCookie) c).setVersion(cookie.getVersion());
                    }
                    return;
                }
            }
            if (!TextUtils.isEmpty(cookie.getName())) {
                sessionCookie.addCookie(cookie);
            }
        }
    }

    /**
     * 根据SdkType获取对应的cookieStore
     * @param sdkType
     * @return
     */
    private static CookieStore getCookieStore(SdkType sdkType){
        // The store is chosen by enum ordinal, so reordering the SdkType constants changes which
        // store each type uses.
        CookieStore cookieStore= null;
        // 按枚举序号选择cookieStore
        switch (sdkType.ordinal()) {
            case 1:
                cookieStore=PayKernelApplication.getCookieStore();
                break;
            case 3:
                cookieStore=PayKernelApplication.getCookieStoreD();
                break;
            case 4:
                cookieStore=PayKernelApplication.getCookieStoreC();
                break;
            // Every ordinal other than 1, 3 and 4 shares the store from getLoggedCookieStore.
            default:
                cookieStore=PayKernelApplication.getLoggedCookieStore();
                break;
        }
        return cookieStore;
    }

    /**
     * Builds the proxy on first use and returns the cached value after that. A change of network
     * only takes effect after an explicit initProxy call.
     */
    public static Proxy getProxy() {
        if (proxy == null) {
            initProxy();
        }
        return proxy;
    }

    /**
     * A non-empty active APN name from DeviceStatisticsUtil becomes an HTTP proxy host on port 80;
     * otherwise Proxy.NO_PROXY is used. Either way, proxy is non-null after this call.
     */
    public static synchronized void initProxy() {
        proxy = null;

        String apn = DeviceStatisticsUtil.getActiveApn(PayKernelApplication.getApplication());
        if (!TextUtils.isEmpty(apn)) {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(apn, 80));
        } else {
            proxy = Proxy.NO_PROXY;
        }
    }

    /**
     * Returns null for a null date or if formatting throws. The lock keeps threads from using the
     * formatter's internal calendar at the same time.
     */
    public static String formatDate(Date date){
        String formatDate = null;
        if(date == null)
            return null;
        try {
            synchronized (dateFormat) {
                formatDate = dateFormat.format(date);
            }
        } catch (Exception e) {
            KernelConfig.isDebugEnabled();
        }
        return formatDate;
    }

    /**
     * Returns null when the text is null or does not fit dateFormat, since every exception is
     * caught. toCookie relies on that null to leave the expiry unset.
     */
    public static Date parseDate(String date) {
        Date fullDate = null;
        try {
            synchronized (dateFormat) {
                fullDate = dateFormat.parse(date);
            }
        } catch (Exception e) {
            KernelConfig.isDebugEnabled();
        }
        return fullDate;
    }

    /**
     * Makes a detached BasicCookieStore; a null source gives an empty store. Each source cookie is
     * rebuilt as a new BasicClientCookie carrying only name, value, path, expiry, version and
     * domain, so edits to the copy do not reach the source objects.
     */
    public static CookieStore copyCookieStore(CookieStore cookieStore){
        BasicCookieStore basicCookieStore=new BasicCookieStore();
        if(cookieStore==null){
            return basicCookieStore;
        }
        List<Cookie> pcookiesList = cookieStore.getCookies();

        if (pcookiesList != null && !pcookiesList.isEmpty()) {
            synchronized (pcookiesList) {
                for (Cookie c : pcookiesList) {
                    BasicClientCookie v = new BasicClientCookie(c.getName(), c.getValue());
                    v.setPath(c.getPath());
                    v.setExpiryDate(c.getExpiryDate());
                    v.setVersion(c.getVersion());
                    v.setDomain(c.getDomain());
                    basicCookieStore.addCookie(v);
                }
            }
        }
        return basicCookieStore;
    }
}
