package com.mivaro.mobile.yunxin.ui.utils.biz;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class DecodeURLUtils {

    /**
     * Parses the query into key/value pairs; url must not be null. Everything is lowercased and a
     * later duplicate key overwrites an earlier one. A key without "=" maps to "". For "a=b=c"
     * only "b" is kept.
     */
    public static Map<String, String> decodeURLRequest(String url) {
        Map<String, String> requestMap = new HashMap<String, String>();

        String querys = truncateUrlPage(url);
        if (querys == null) {
            return requestMap;
        }
        String[] paraArr = querys.split("[&]");
        for (String para : paraArr) {
            String[] itemArr = para.split("[=]");
            if (itemArr.length > 1) {
                requestMap.put(itemArr[0], itemArr[1]);
            } else if (itemArr.length == 1 && !TextUtils.isEmpty(itemArr[0])) {
                requestMap.put(itemArr[0], "");
            }
        }
        return requestMap;
    }

    public static String getTd(String url) {
        //获取url参数中"td"的值

        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Map<String, String> requestMap = decodeURLRequest(url);
        return requestMap.get("td");
    }

    /**
     * 获取url中?后面的参数部分
     */
    private static String truncateUrlPage(String url) {
        String strAllParam = null;
        String[] arrSplit = null;
        // Only the text between the first and second "?" is kept, so "x?a=1?b=2" yields "a=1". A
        // url without "?" yields null.
        url = url.trim().toLowerCase();
        arrSplit = url.split("[?]");
        if (url.length() > 1 && arrSplit.length > 1) {
            if (arrSplit[1] != null) {
                strAllParam = arrSplit[1];
            }
        }
        return strAllParam;
    }
}
