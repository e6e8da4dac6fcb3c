package com.mivaro.mobile.epa.cookie;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import text.CommonUtils2;

import java.net.HttpCookie;

import org.apache.http.cookie.Cookie;

/**
 * 网络请求对应的Cookie
 */
public class SessionCookie {

    public String name;
    public String value;
    public String domain;
    public String path;
    public String expiry;
    public DeviceSafeInfo deviceSafeInfo;

    public SessionCookie(HttpCookie httpCookie) {
        if (null != httpCookie.getName()) {
            this.name = httpCookie.getName();
        }
        if (null != httpCookie.getValue()) {
            this.value = httpCookie.getValue();
        }
        if (null != httpCookie.getDomain()) {
            this.domain = httpCookie.getDomain();
        }
        if (null != httpCookie.getPath()) {
            this.path = httpCookie.getPath();
        }
        if (httpCookie.getMaxAge() > 0) {
            this.expiry = "";
        }
        // 初始化安全信息单元
        this.deviceSafeInfo = new DeviceSafeInfo();
    }

    public SessionCookie(Cookie cookie) {
        if (null != cookie.getName()) {
            this.name = cookie.getName();
        }
        if (null != cookie.getValue()) {
            this.value = cookie.getValue();
        }
        if (null != cookie.getDomain()) {
            this.domain = cookie.getDomain();
        }
        if (null != cookie.getPath()) {
            this.path = cookie.getPath();
        }
        if (cookie.getExpiryDate() != null) {
            this.expiry = "";
        }
        this.deviceSafeInfo = new DeviceSafeInfo();
    }

    @Override
    public String toString() {
        StringBuffer buffer = CommonUtils2.newStringBuffer("name=");
        CommonUtils2.appendThree(buffer, name, ";", "value=");
        buffer.append(value);
        if (null != domain) {
            buffer.append(";");
            buffer.append("domain=");
            buffer.append(domain);
        }
        if (null != path) {
            buffer.append(";");
            buffer.append("path=");
            buffer.append(path);
        }
        if (null != expiry) {
            buffer.append(";");
            buffer.append("expiry=");
            // 过期时间 空
            buffer.append(expiry);
        }
        // 携带安全信息域
        if (null != deviceSafeInfo) {
            buffer.append(";");
            buffer.append("deviceSafeInfo=");
            buffer.append(deviceSafeInfo.toJson());
        }
        // 只记录名称，不记录Cookie值
        LogUtils.d("CookieStr   " + name);
        return buffer.toString();
    }
}
