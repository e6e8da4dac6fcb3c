package com.mivaro.maa.cronet;

import android.util.Pair;

import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.util.JsonUtils;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 功能：网络访问通用工具类
 */

public final class CronetUtils {

    private static final Pattern ipPattern = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    public static Pair<String, String> userAgentHeader(String ua) {
        try {
            if (ua == null || !MAAGlobal.uaFlag)
                return null;

            if (JsonUtils.isValidJson(ua, false)) {
                JSONObject json = new JSONObject(ua);
                json.put("maanetwork", "2.2.2");
                return Pair.create("User-Agent", json.toString());
            } else if (JsonUtils.isValidJson(ua, true) || ua.contains(userAgent())) {
                return null;
            } else {
                return Pair.create("User-Agent", ua + " " + userAgent());
            }
        } catch (Throwable e) {
            return null;
        }
    }

    public static boolean isIpAddress(String host) {
        try {
            // check whether host is an ip literal
            Matcher m = ipPattern.matcher(host);
            return m.matches();
        } catch (Exception ignored) {
        }
        return false;
    }

    public static URI toUri(URL url) {
        String s = url.toString();
        try {
            return new URI(s);
        } catch (URISyntaxException e) {
            try {
                return URI.create(s.replaceAll("[\\u0000-\\u001F\\u007F-\\u009F\\p{javaWhitespace}]", ""));
            } catch (Exception ignored) {
            }
            try {
                return URI.create(s.substring(0, s.indexOf("?")));
            } catch (Exception ignored) {
            }
            throw new RuntimeException(e);
        }
    }

    public static String userAgent() {
        return "maa/2.2.2";
    }
}
