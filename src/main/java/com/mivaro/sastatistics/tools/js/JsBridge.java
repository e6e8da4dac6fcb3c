package com.mivaro.sastatistics.tools.js;

import com.mivaro.sastatistics.tools.SdkLogger;
import com.mivaro.sastatistics.tools.StatisticsService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Carries a web page's statistics calls to the service. The page calls prompt(message, name):
 * name is the service method, message the JSON object {"method": name, "params": [...]} with its
 * arguments (strings, and objects of strings for maps). Methods named in setNativeMethods are left
 * to the page.
 */
public class JsBridge {

    /**
     * The service methods a page may call.
     */
    public static final List<String> METHODS = Arrays.asList("onCustomEvent", "onH5PageResume", "onSearchEvent",
            "onOrderEvent", "onRegisterEvent", "onLogin", "onPlayInfo", "onPlayingInfo", "onPlayHeartBeat",
            "onPushStreaming");

    public final StatisticsService service;
    public volatile boolean enabled = true;
    public final Set<String> ignored = new HashSet<>();

    public JsBridge(StatisticsService service) {
        this.service = service;
    }

    /**
     * enableWebView turns page calls on or off; methods lists the ones the page handles itself.
     */
    public synchronized void setNativeMethods(boolean enableWebView, String[] methods) {
        enabled = enableWebView;
        ignored.clear();
        if (methods != null) {
            ignored.addAll(Arrays.asList(methods));
        }
    }

    public synchronized boolean isNativeMethod(String name) {
        return enabled && name != null && METHODS.contains(name) && !ignored.contains(name);
    }

    /**
     * Runs the call the message names ({"method": name, "params": [...]}); a malformed one is
     * logged and dropped.
     */
    public void callNative(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String method = json.getString("method");
            if (!isNativeMethod(method)) {
                SdkLogger.warn("JsBridge", "not a native method: " + method);
                return;
            }
            JSONArray p = json.optJSONArray("params");
            if (p == null) {
                p = new JSONArray();
            }
            switch (method) {
                case "onCustomEvent":
                    service.onCustomEvent(p.optString(0), map(p, 1));
                    break;
                case "onH5PageResume":
                    service.onH5PageResume(p.optString(0), p.optString(1), p.optString(2), p.optString(3), map(p, 4));
                    break;
                case "onSearchEvent":
                    service.onSearchEvent(p.optString(0), p.optString(1), p.optString(2), p.optString(3), p.optString(4),
                            p.optString(5), p.optString(6), p.optString(7), map(p, 8));
                    break;
                case "onOrderEvent":
                    service.onOrderEvent(p.optString(0), p.optString(1), map(p, 2));
                    break;
                case "onRegisterEvent":
                    service.onRegisterEvent(p.optString(0), map(p, 1));
                    break;
                case "onLogin":
                    service.onLogin(p.optString(0));
                    break;
                case "onPlayInfo":
                    service.onPlayInfo(map(p, 0), map(p, 1));
                    break;
                case "onPlayingInfo":
                    service.onPlayingInfo(map(p, 0), map(p, 1));
                    break;
                case "onPlayHeartBeat":
                    service.onPlayHeartBeat(map(p, 0), map(p, 1));
                    break;
                case "onPushStreaming":
                    service.onPushStreaming(map(p, 0), map(p, 1));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            SdkLogger.warnWithThrowable("JsBridge", "bad native call " + message, e);
        }
    }

    private static Map<String, String> map(JSONArray params, int index) {
        Map<String, String> map = new HashMap<>();
        JSONObject obj = params.optJSONObject(index);
        if (obj != null) {
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, obj.optString(key));
            }
        }
        return map;
    }
}
