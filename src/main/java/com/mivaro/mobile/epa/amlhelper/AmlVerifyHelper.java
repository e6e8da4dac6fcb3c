package com.mivaro.mobile.epa.amlhelper;

import android.content.Context;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.aml.AmlManager;
import com.mivaro.mobile.epa.aml.AmlParams;
import com.mivaro.mobile.epa.aml.ResultCallback;
import com.mivaro.mobile.epa.kits.common.SourceConfig;
import com.mivaro.mobile.epa.kits.utils.AppInfoUtil;

/**
 * The app's way into the anti-money-laundering identity check (AmlManager): as this app, with its
 * version and the cookies of its logon; the result goes to the callback, which may be null.
 */
public class AmlVerifyHelper {

    public static void launchAml(Context context, ResultCallback callback) {
        launchAmlWithChannel(context, callback, "");
    }

    /**
     * @param sceneSource the scene the check is started from, sent with its requests
     */
    public static void launchAmlWithChannel(Context context, ResultCallback callback, String sceneSource) {
        AmlParams params = new AmlParams();
        params.appKey = "";
        params.sourceType = SourceConfig.SourceType.EPP_ANDROID;
        params.token = AppInfoUtil.getVerName(context);
        params.returnUrl = "";
        params.cookies = VolleyRequestController.getInstance().getCookieStore();
        params.extraInfo = sceneSource;
        AmlManager.startWithParams(context, callback, params);
    }
}
