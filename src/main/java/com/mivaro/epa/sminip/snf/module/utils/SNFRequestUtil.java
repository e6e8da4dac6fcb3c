package com.mivaro.epa.sminip.snf.module.utils;

import android.text.TextUtils;

import com.facebook.react.bridge.ReadableMap;
import com.mivaro.mobile.mp.sloader.utils.JsonUtil;

import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SNFRequestUtil {
    private static final String DEFAULT_CONTENT_TYPE = "application/x-www-form-urlencoded";

    public SNFRequestUtil() {
    }

    /**
     * Falls back to form-urlencoded when there is no header map or no non-empty content-type
     * entry. The key is matched case-insensitively and the first match wins.
     */
    public static String getContentType(ReadableMap obj) {
        String contentType = "application/x-www-form-urlencoded";
        if(obj.hasKey("header")) {
            ReadableMap headerMap = obj.getMap("header");
            if(headerMap != null) {
                try {
                    // Key names come from the JSON form of headerMap under "NativeMap", but values
                    // are still read from headerMap itself.
                    JSONObject jsonObj = new JSONObject(headerMap.toString());
                    JSONObject jsonObjHeader = JsonUtil.optJsonObject(jsonObj, "NativeMap");
                    Iterator keyIterator = jsonObjHeader.keys();

                    while(keyIterator.hasNext()) {
                        String keyName = (String)keyIterator.next();
                        if("content-type".equalsIgnoreCase(keyName) && !TextUtils.isEmpty(headerMap.getString(keyName))) {
                            contentType = headerMap.getString(keyName);
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return contentType;
    }

    /**
     * Builds "name=value" pairs joined by '&'. Values are URL-encoded as UTF-8 only when
     * contentType contains the form-urlencoded type, so a "; charset=UTF-8" suffix still encodes.
     * For example {a:"1 2"} gives "a=1+2". Other types get raw values.
     */
    public static String getRequestBody(ReadableMap dataObj, String contentType) {
        StringBuilder bodyBuilder = new StringBuilder();
        if(dataObj.hasKey("data")) {
            ReadableMap bodyMap = dataObj.getMap("data");
            if(bodyMap != null) {
                try {
                    JSONObject jsonObj = new JSONObject(bodyMap.toString());
                    JSONObject jsonObjBody = JsonUtil.optJsonObject(jsonObj,"NativeMap");
                    Iterator iterator = jsonObjBody.keys();

                    String name;
                    String value;
                    while(iterator.hasNext()) {
                        name = (String)iterator.next();
                        value = jsonObjBody.optString(name);
                        if(contentType.indexOf("application/x-www-form-urlencoded") > -1) {
                            bodyBuilder.append(name).append("=").append(URLEncoder.encode(value,"utf-8")).append("&");
                        } else {
                            bodyBuilder.append(name).append("=").append(value).append("&");
                        }
                    }

                    // Drops the trailing separator. A missing or empty data map gives "".
                    if(bodyBuilder.toString().endsWith("&")) {
                        bodyBuilder.deleteCharAt(bodyBuilder.length() - 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bodyBuilder.toString();
    }
}
