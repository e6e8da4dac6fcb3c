/*
 * Holds one cookie as plain strings and converts between cookie text, an HttpClient Cookie and a
 * BasicClientCookie2. HttpUtils.syncCookies uses the text constructor and toCookie to store
 * response cookies.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.utils.HttpUtils;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;

import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie2;

public class SNICookieStr {
    public String domain;
    /**
     * Kept as text in the HttpUtils date format; toCookie parses it back.
     */
    public String expiry;
    public String name;
    public String path;
    public String value;

    public SNICookieStr() {

    }

    /**
     * Splits on ';' and each part on its first '=', matching Domain, Expires and Path
     * case-insensitively. Only the first part supplies name and value; other attributes such as
     * Secure or Max-Age are ignored. Example: "sid=a=b; Path=/" gives name sid, value a=b and path
     * /. If the first part is itself Path=..., name stays null.
     */
    public SNICookieStr(String cookieStr) {
        // cookie pattern
        // name=value;Domain=<domain>;Path=/
        // name=value;Path=/;Domain=<domain>;Expires=<date>
        String[] cookies = cookieStr.split(";");
        String[] values;

        if (cookies != null) {
            for (int i = 0; i < cookies.length; i++) {
                String valuess = cookies[i];
                values = valuess.trim().split("=", 2);
                // Empty parts, such as one after a trailing ';', are skipped.
                if (!TextUtils.isEmpty(values[0])) {
                    String temp = values[0].trim().toLowerCase();
                    String val = "";
                    if (values.length > 1) {
                        val = values[1].trim();
                    }
                    if ("domain".equals(temp)) {
                        domain = val;
                    } else if ("expires".equals(temp)) {
                        expiry = val;
                    } else if ("path".equals(temp)) {
                        path = val;
                    } else {
                        if (i == 0) {
                            name = values[0].trim();
                            value = val;
                        }
                    }
                }
            }
        }


    }

    public SNICookieStr(Cookie cookie) {
        if (null != cookie) {
            name = cookie.getName();
            value = cookie.getValue();
            domain = cookie.getDomain();
            path = cookie.getPath();
            if (null != cookie.getExpiryDate()) {
                // Formatted with HttpUtils.formatDate so toCookie can parse it back; a null expiry
                // date leaves the field null.
                expiry = HttpUtils.formatDate(cookie.getExpiryDate());
            }
        }
    }

    /**
     * A blank domain, path or expiry keeps the BasicClientCookie2 default. An expiry that fails to
     * parse leaves the cookie with no expiry date.
     */
    public BasicClientCookie2 toCookie() {
        BasicClientCookie2 cookie = new BasicClientCookie2(name, value);
        if (!TextUtils.isEmpty(domain)) {
            cookie.setDomain(domain);
        }
        if (!TextUtils.isEmpty(path)) {
            cookie.setPath(path);
        }
        if (!TextUtils.isEmpty(expiry)) {
            Date expirytime = HttpUtils.parseDate(expiry);
            if (expirytime != null) {
                cookie.setExpiryDate(expirytime);
            }
        }
        return cookie;
    }

    @Override
    public String toString() {
        // Gives a debug form such as name=sid;value=abc;path=/, where only non-null optional parts
        // appear. The call also logs the name.
        StringBuffer Str = new StringBuffer("name=");
        Str.append(name).append(";").append("value=");
        Str.append(value);
        if (domain != null) {
            Str.append(";").append("domain=");
            Str.append(domain);
        }
        if (path != null) {
            Str.append(";").append("path=");
            Str.append(path);
        }
        if (expiry != null) {
            Str.append(";").append("expiry=");
            Str.append(expiry);
        }
        LogUtils2.logDebug("EPA_", "CookieStr   " + name);
        return Str.toString();
    }

}
