package com.mivaro.mobile.epa.transfermanager.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

public class NetworkUtils {

    public static boolean isNetworkConnected() {
            ConnectivityManager connectivity;
            // Any exception while querying connectivity is reported as not connected.
            try {
                connectivity = (ConnectivityManager) EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivity.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    LogUtils.d("c", "current  net " + info.getTypeName());
                    return true;
                }
            } catch (Exception e) {
            }

        return false;
    }

    /**
     * 掩码
     */
    public static String maskAccount(String info) {
        // Null or empty input yields "".
        if (TextUtils.isEmpty(info)) {
            return "";
        }
        // 邮箱掩码
        if (info.contains("@")) {
            String userName = info.substring(0, info.indexOf("@"));
            String sufName = info.substring(info.indexOf("@"));
            return maskString(userName, 2, 1, "***") + sufName;
        } else {
            // Example: "13812345678" gives "138******78".
            return maskString(info, 3, 2, "******");
        }
    }

    /**
     * 字符串掩码
     *
     * @param start 掩码首位应补齐位数
     * @param end   掩码末位应补齐位数
     * @param star  星
     */
    private static String maskString(String info, int start, int end, String star) {
        // info must be non-empty, because the padding reads its first or last character.
        StringBuilder sb = new StringBuilder();
        int l = info.length();
        // A string shorter than start is padded by repeating its last character. Example:
        // maskString("a", 2, 1, "***") gives "aa***a".
        if (l < start) {
            sb.append(info);
            // 头几位自动补齐
            int startReplace = start - l;
            while (startReplace > 0) {
                sb.append(info.substring(l - 1, l));
                startReplace--;
            }
        } else {
            sb.append(info.substring(0, start));
        }
        // 加星
        sb.append(star);
        //尾几位自动补齐
        if (l < end) {
            int endReplace = end - l;
            while (endReplace > 0) {
                sb.append(info.substring(0, 1));
                endReplace--;
            }
            sb.append(info);
        } else {
            sb.append(info.substring(l - end, l));
        }
        return sb.toString();
    }
}
