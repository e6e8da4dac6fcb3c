package com.mivaro.mobile.epa.sncard.util;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.sncard.Consumer;

import java.util.HashMap;

public class SnCardUtils {

    public static Application application;
    public static Consumer callback;
    public static String tag;

    /**
     * If the network kit has no context, the static application is used instead. If both are null,
     * the request is dropped silently with no callback.
     */
    public static void sendRequest(NetworkBeanRequest request, Object tag) {
        if (NetKitApplication.getContext() == null) {
            NetKitApplication.getInstance().setContext(application);
        }
        if (NetKitApplication.getContext() == null) {
            return;
        }
        // Every request sent through here carries the risk token under the "appToken" header.
        HashMap<String, String> headers = new HashMap<>();
        RiskTokenUtil tokenUtil = RiskTokenUtil.getInstance();
        headers.put("appToken", tokenUtil.getToken());
        request.setHeaders(headers);
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, tag);
    }

    /**
     * Whitespace-only strings count as blank, as does null.
     */
    public static boolean isBlank(String s) {
        if (s == null || s.trim().length() < 1) {
            return true;
        }
        return false;
    }

    public static void sendGotoHost(Context context, String url) {
        Intent intent = text.CommonUtils2.createIntentWithExtra("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST", "url", url);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 四位一组格式化卡号，最多四组，最后一组包含剩余字符
     */
    public static String formatCardNumber(String cardNo) {
        // Null and empty input are returned as they are.
        if (TextUtils.isEmpty(cardNo)) {
            return cardNo;
        }
        StringBuilder builder = new StringBuilder();
        int len = cardNo.length();
        // Input shorter than four characters gives zero groups, so it returns "". From the fourth
        // group on, everything that is left goes into the last group. For example, 19 digits
        // "6222021234567890123" become "6222 0212 3456 7890123", and "1234567890" becomes "1234
        // 567890".
        int u = len / 4;
        if (u >= 4) {
            u = 4;
        }
        for (int i = 0; i < u; i++) {
            if (i == (u - 1)) {
                builder.append(cardNo.substring(i * 4, len));
            } else {
                builder.append(cardNo.substring(i * 4, i * 4 + 4)).append(" ");
            }
        }

        return builder.toString();
    }

}
