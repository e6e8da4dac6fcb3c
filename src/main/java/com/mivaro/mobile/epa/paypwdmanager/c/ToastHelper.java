package com.mivaro.mobile.epa.paypwdmanager.c;

import android.content.Context;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.paypwdmanager.PpmApplication;

/**
 *
 * Toast的帮助类
 *
 */
public class ToastHelper {

    public static void showToast(Context context,String str) {
        ToastUtil.showMessage(context, str);
    }

    public static void showToast(String str) {
        // Uses the application context, so it works without an Activity. PpmApplication must
        // already be initialised.
        showToast(PpmApplication.getInstance(), str);
    }

}
