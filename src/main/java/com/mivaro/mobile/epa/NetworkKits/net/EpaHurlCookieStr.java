package com.mivaro.mobile.epa.NetworkKits.net;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.other.TimeUtil;
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil;

import java.net.HttpCookie;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie2;

/**
 * 包含cookie str很详细的多个信息，如：name value path domain expire等
 */
public class EpaHurlCookieStr {

    public String name;/** cookie的名字 */
    public String value;/** cookie的值 */
    public String domain;/** cookie作用的域名*/
    public String path;/** cookie 作用的路径*/
    public String expiry;/** cookie的过期时间*/
    /**
     * -1 means unset. Conversions and toCookieStr use maxAge only when it is above zero.
     */
    public long maxAge = -1;/** cookie的有效使用时间，优先级高于expiry*/
    public boolean isSecure;/** cookie是否支持安全的https策略 */
    public boolean isHttpOnly;/** cookie是否是HttpOnly */
    public static final String ATTRIBUTE_HTTPONLY = "HttpOnly";

    /**
     *  此方法解析 cookiestr 成为各种cookie属性，如path name domain 等等
     *
     * @param cookieStr 未解析的cookie str
     */
    public EpaHurlCookieStr(String cookieStr) {
        String[] cookieInfos = cookieStr.split(";");
        if(cookieInfos == null) {
            return;
        }
        for (int i=0; i < cookieInfos.length; i++){
            // A blank segment, as in "a=b; ;path=/", trims to "" and is skipped below.
            String[] info = cookieInfos[i].trim().split("=", 2);
            if(TextUtils.isEmpty(info[0])){
                continue;
            }
            // Attribute names are matched case-insensitively, so "PATH" and "Path" both set path.
            String key = info[0].trim().toLowerCase();
            String value;
            if (info.length>1){
                value = info[1].trim();
            } else {
                value = "";
            }
            if("domain".equals(key)) {
                domain = value;
            } else if("expires".equals(key)) {
                expiry = value;
            } else if("path".equals(key)) {
                path = value;
            } else if("max-age".equals(key)) {
                // A non-numeric Max-Age throws NumberFormatException out of the constructor.
                maxAge = Long.parseLong(value);
            } else if("secure".equals(key)) {
                isSecure = true;
            } else if (ATTRIBUTE_HTTPONLY.toLowerCase().equals(key)){
                isHttpOnly = true;
            } else if(i == 0){
                // The name keeps its original case, unlike the lowercased key.
                name = info[0].trim();
                this.value = value;
            }
        }
        if(TextUtils.isEmpty(path)) {
            path = "/";
        }
    }

    /**
     *  用Http底层框架得到的Cookie转变为本类的属性
     * @param cookie httpclient框架 cookie
     */
    public EpaHurlCookieStr(Cookie cookie) {
        if(cookie == null) {
            // A null cookie leaves name null, so toCookie and toHttpCookie return null and
            // toCookieStr returns "".
            return;
        }
        name = cookie.getName();
        value = cookie.getValue();
        domain = cookie.getDomain();
        path = cookie.getPath();
        if(TextUtils.isEmpty(path)) {
            path = "/";
        }
        // The HttpClient cookie has no max-age and no HttpOnly flag here, so maxAge stays -1 and
        // isHttpOnly stays false.
        if(cookie.getExpiryDate()!=null){
            expiry = TimeUtil.formatCookieGMTDateToStr(cookie.getExpiryDate());
        }
        isSecure = cookie.isSecure();
    }

    /**
     *  用HttpCookie得到的Cookie转变为本类的属性
     * @param cookie HttpCookie
     */
    public EpaHurlCookieStr(HttpCookie cookie) {
        if (cookie == null){
            return;
        }
        name = cookie.getName();
        value = cookie.getValue();
        domain = cookie.getDomain();
        path = cookie.getPath();
        // Expiry is not filled from HttpCookie, so the lifetime rests on maxAge alone.
        maxAge = cookie.getMaxAge();
        if(TextUtils.isEmpty(path)) {
            path = "/";
        }
        isSecure = cookie.getSecure();
    }

    public EpaHurlCookieStr() {
    }

    /**
     * 转换为 BasicClientCookie2
     *
     * @return BasicClientCookie2
     */
    public BasicClientCookie2 toCookie() {
        // No name means no cookie. The checks below also write the defaulted value and path back
        // into this object.
        if(TextUtils.isEmpty(name)) {
            return null;
        }
        if (TextUtils.isEmpty(value)){
            value = "";
        }
        BasicClientCookie2 cookie = new BasicClientCookie2(name,value);
        if (!TextUtils.isEmpty(domain)){
            cookie.setDomain(domain);
        }
        if(TextUtils.isEmpty(path)) {
            path = "/";
        }
        cookie.setPath(path);
        if(!TextUtils.isEmpty(expiry)){
            Date expiryDate;
            // Three formats are tried in order and the first non-null result wins. If none parses,
            // no expiry is set.
            expiryDate = TimeUtil.formatFtisCookieGMTStrToDate(expiry);
            if(expiryDate == null){
                expiryDate = TimeUtil.formatOkHttpCookieGMTStrToDate(expiry);
            }
            if(expiryDate == null){
                expiryDate = TimeUtil.formatCookieGMTStrToDate(expiry);
            }

            if(expiryDate != null) {
                LogUtils.i("CookieStr", "name:" + name);
                LogUtils.i("CookieStr", "date.before(new Date()):" + expiryDate.before(new Date()));
                LogUtils.i("CookieStr", "maxAge:" + maxAge);
                // A past expiry with a positive maxAge is moved to device time plus maxAge: maxAge
                // 3600 gives now + 3,600,000 ms.
                if(expiryDate.before(new Date()) && (maxAge > 0)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    long newExpiryMillis = currentTimeMillis + (maxAge * 1000);
                    Date newExpiryDate = new Date(newExpiryMillis);
                    cookie.setExpiryDate(newExpiryDate);
                }else {
                    cookie.setExpiryDate(expiryDate);
                }
            }
        }
        cookie.setSecure(isSecure);
        // HttpOnly is stored as the attribute text "true" or "false".
        cookie.setAttribute(ATTRIBUTE_HTTPONLY,String.valueOf(isHttpOnly));

        return cookie;
    }

    /**
     * 转换为 HttpCookie
     *
     * @return HttpCookie
     */
    public HttpCookie toHttpCookie() {
        if(TextUtils.isEmpty(name)){
            return null;
        }
        if(TextUtils.isEmpty(value)) {
            value = "";
        }
        HttpCookie httpCookie = new HttpCookie(name, value);
        if(!TextUtils.isEmpty(domain)){
            httpCookie.setDomain(domain);
        }
        if(TextUtils.isEmpty(path)){
            path = "/";
        }
        httpCookie.setPath(path);
        httpCookie.setSecure(isSecure);
        // A positive maxAge wins over expiry.
        if(maxAge > 0) {
            httpCookie.setMaxAge(maxAge);
        } else if(!TextUtils.isEmpty(expiry)) {
            Date expireData;
            expireData = TimeUtil.formatFtisCookieGMTStrToDate(expiry);
            if(expireData == null) {
                expireData = TimeUtil.formatOkHttpCookieGMTStrToDate(expiry);
            }
            if(expireData == null) {
                expireData = TimeUtil.formatCookieGMTStrToDate(expiry);
            }
            if(expireData != null) {
                long expireSec = expireData.getTime() / 1000;
                // Remaining life is measured against the server-synced time, not the device clock
                // used in toCookie. An expiry 120 s ahead gives max-age 120.
                Date currentData = SyncServerTimeUtil.getSyncServerTime();
                long currentSec = currentData.getTime() / 1000;
                // An expiry at or before now leaves HttpCookie's default max-age untouched.
                if (expireSec > currentSec){
                    long maxAgeSec = expireSec - currentSec;
                    httpCookie.setMaxAge(maxAgeSec);
                }
            }
        }
        return httpCookie;
    }

    /**
     * 转换为header中需要的cookie str
     * @return cookie str
     */
    public String toCookieStr(){
        if(TextUtils.isEmpty(name)) {
            return "";
        }
        StringBuffer cookieStr = new StringBuffer();
        cookieStr.append(name);
        cookieStr.append("=");
        cookieStr.append(value);
        if(domain != null) {
            cookieStr.append(";");
            cookieStr.append("Domain=");
            cookieStr.append(domain);
        }
        if(TextUtils.isEmpty(path)) {
            cookieStr.append(";");
            cookieStr.append("Path=");
            cookieStr.append("/");
        } else {
            cookieStr.append(";");
            cookieStr.append("Path=");
            cookieStr.append(path);
        }
        // Max-Age and Expires can both be written when both are set.
        if(maxAge>0) {
            cookieStr.append(";");
            cookieStr.append("Max-Age=");
            cookieStr.append(maxAge);
        }
        if(expiry != null) {
            cookieStr.append(";");
            cookieStr.append("Expires=");
            cookieStr.append(expiry);
        }
        if(isSecure) {
            cookieStr.append(";");
            cookieStr.append("secure");
        }
        if(isHttpOnly) {
            cookieStr.append(";");
            cookieStr.append(ATTRIBUTE_HTTPONLY);
        }
        LogUtils.d("CookieStr   " + cookieStr);
        return cookieStr.toString();
    }

    @Override
    public String toString() {
        // Log text only: keys are lowercase and "expiry=" is used, so this is not a Set-Cookie
        // value.
        StringBuffer cookieStr = new StringBuffer();
        cookieStr.append("name=").append(name).append(";").append("value=").append(value);
        if(domain != null) {
            cookieStr.append(";");
            cookieStr.append("domain=");
            cookieStr.append(domain);
        }
        if(path != null) {
            cookieStr.append(";");
            cookieStr.append("path=");
            cookieStr.append(path);
        }
        if(maxAge>0) {
            cookieStr.append(";");
            cookieStr.append("max-age=");
            cookieStr.append(maxAge);
        }
        if(expiry != null) {
            cookieStr.append(";");
            cookieStr.append("expiry=");
            cookieStr.append(expiry);
        }
        if(isSecure) {
            cookieStr.append(";");
            cookieStr.append("secure");
        }
        if(isHttpOnly) {
            cookieStr.append(";");
            cookieStr.append(ATTRIBUTE_HTTPONLY);
        }
        LogUtils.d("CookieStr   " + cookieStr);
        return cookieStr.toString();
    }

}
