package com.mivaro.maa.cronet;

import android.util.Pair;

import com.mivaro.maa.MAAGlobal;
import com.mivaro.maa.util.UserAgentJudge;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class HttpUtil {
    private static final Pattern VERIFY_AS_IP_ADDRESS = Pattern.compile(
            "([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    /**
     * @return 处理增加MAAUA字段
     */
    public static Pair<String, String> getUAWithMaa(String oldUA) {
        try {
            if (oldUA != null && MAAGlobal.uaFlag) {
                if (UserAgentJudge.judge(oldUA, false)) {
                    String newUA = new JSONObject(oldUA).put("maanetwork", "2.0.7").toString();
                    return Pair.create("User-Agent", newUA);
                } else if (!UserAgentJudge.judge(oldUA, true) && !oldUA.contains(HttpUtil.getMAAUserAgent())) {
                    //字符串UA,简单拼接UA
                    String newUA = oldUA + " " + HttpUtil.getMAAUserAgent();
                    return Pair.create("User-Agent", newUA);
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    public static String getMAAUserAgent() {
        return new StringBuilder("maa").append("/").append("2.0.7").toString();
    }

    public static boolean isHttpUrl(String url) {
        return url != null && url.length() > 6 && url.substring(0, 7)
                .equalsIgnoreCase("http://");
    }

    public static boolean isHttpsUrl(String url) {
        return url != null && url.length() > 7 && url.substring(0, 8)
                .equalsIgnoreCase("https://");
    }

    public static URI uri(URL url) {
        String urlString = url.toString();
        try {
            return new URI(urlString);
        } catch (URISyntaxException e) {
            try {
                return URI.create(urlString.replaceAll("[\\u0000-\\u001F\\u007F-\\u009F\\p{javaWhitespace}]", ""));
            } catch (Exception e2) {
                try {
                    int index = urlString.indexOf("?");
                    return URI.create(urlString.substring(0, index));
                } catch (Exception e3) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
    public static boolean verifyAsIpAddress(String host) {
        try {
            return VERIFY_AS_IP_ADDRESS.matcher(host).matches();
        }catch (Exception e) {
            return false;
        }
    }
}
