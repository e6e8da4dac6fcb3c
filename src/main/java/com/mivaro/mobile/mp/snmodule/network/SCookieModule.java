package com.mivaro.mobile.mp.snmodule.network;

import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

/**
 * <p>
 * 类说明：COOKIE 操作
 */
@ReactModule(name = SCookieModule.TAG)
public class SCookieModule extends SBaseModule {

    static final String TAG = "SCookieModule";

    /**
     * May be null; then reads yield an empty map and writes are skipped.
     */
    private SCookieInterface mCookieInterface;

    public SCookieModule(ReactApplicationContext context, SCookieInterface cookieInterface) {
        super(context);
        mCookieInterface = cookieInterface;
    }

    /**
     * Parses a "k=v; k=v" header string into a flat map. For example, "a=1; b=2; flag" gives
     * {a:"1", b:"2", flag:""}. Keys and values are trimmed. A later duplicate key overwrites an
     * earlier one. Empty or null input gives an empty map.
     */
    private WritableMap cookieStrToWritableMap(String cookieStr) {
        WritableMap cookieMap = Arguments.createMap();
        if (TextUtils.isEmpty(cookieStr)) return cookieMap;
        String[] splitCookies = cookieStr.split(";");
        if (splitCookies == null || splitCookies.length <= 0) return cookieMap;
        for (String cookieItem : splitCookies) {
            String[] splitItems = cookieItem.split("=", 2);
            if (splitItems == null || splitCookies.length <= 0) continue;
            cookieMap.putString(splitItems[0].trim(),
                    splitItems.length > 1 ? splitItems[1].trim() : "");
        }
        return cookieMap;
    }


    /**
     * Returns "" rather than null when the map is null, the key is empty or the key is absent, so
     * callers never see null from a missing field.
     */
    private String optString(ReadableMap readableMap, String key) {
        if (readableMap == null || TextUtils.isEmpty(key) || !readableMap.hasKey(key))
            return "";
        return readableMap.getString(key);
    }

    /**
     * @param readableMap url
     */
    @ReactMethod
    public void getCookie(ReadableMap readableMap, Callback onSuccess, Callback onFail) {
        // The JS field is "url", but it is passed on as the lookup domain.
        String domain = optString(readableMap, "url");
        String value = "";
        if (mCookieInterface != null) {
            value = mCookieInterface.getCookie(domain);
            if (SMPLog.logEnabled)
                SMPLog.d(TAG, "getCookie \ndomain=" + domain + ";value=" + value);
        }
        if (onSuccess != null) {
            // Always succeeds, even without an interface; onFail is never called here.
            onSuccess.invoke(cookieStrToWritableMap(value));
        }
    }

    /**
     * Runs synchronously on the JS thread and returns the map directly, so the interface lookup
     * blocks JS until it finishes.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getCookieSync(ReadableMap readableMap) {
        String domain = optString(readableMap, "url");
        String value = "";
        if (mCookieInterface != null) {
            value = mCookieInterface.getCookie(domain);
            if (SMPLog.logEnabled)
                SMPLog.d(TAG, "getCookieSync \ndomain=" + domain + ";value=" + value);
        }
        return cookieStrToWritableMap(value);
    }


    /**
     * @param readableMap [domain key data]
     */
    @ReactMethod
    public void setCookie(ReadableMap readableMap, Callback onSuccess, Callback onFail) {
        String domain = optString(readableMap, "domain");
        String key = optString(readableMap, "key");
        String data = optString(readableMap, "data");
        if (SMPLog.logEnabled)
            SMPLog.d(TAG, "setCookie \ndomain=" + domain + ";name=" + key + ";value=" + data);

        //空值拦截
        if (TextUtils.isEmpty(key)) {
            // An empty or missing key is rejected before the interface is touched, and onFail gets
            // no arguments.
            if (onFail != null)
                onFail.invoke();
            return;
        }
        // With no interface, nothing is stored, but onSuccess is still called.
        if (mCookieInterface != null)
            mCookieInterface.setCookie(domain, key, data);
        if (onSuccess != null)
            onSuccess.invoke();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void setCookieSync(ReadableMap readableMap) {
        String domain = optString(readableMap, "domain");
        String key = optString(readableMap, "key");
        String data = optString(readableMap, "data");
        if (SMPLog.logEnabled)
            SMPLog.d(TAG, "setCookieSync \ndomain=" + domain + ";name=" + key + ";value=" + data);
        if (mCookieInterface != null)
            mCookieInterface.setCookie(domain, key, data);
    }


    @Override
    public String getName() {
        return TAG;
    }


}
