package com.mivaro.mobile.epa.utils;

/**
 * 提示：同 kits 的 ToastUtil（一次一条、空文本不提示），另有几处用到的叫法。
 */
public class ToastUtil extends com.mivaro.mobile.epa.kits.utils.ToastUtil {

    public static void show(String msg) {
        showMessage(msg);
    }

    public static void show(int resId) {
        showMessage(resId);
    }

    public static void showToast(String msg) {
        showMessage(msg);
    }

    public static void showToast(int resId) {
        showMessage(resId);
    }

    public static void showToastText(String msg) {
        showMessage(msg);
    }
}
