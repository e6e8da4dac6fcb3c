package com.mivaro.mobile.epa.logon.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.EpaKitsApplication;
import com.mivaro.mobile.epa.kits.common.SprefsCommon;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.logon.session.SharedPrefsHelper;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.model.LogonPwdModel;

/**
 * Starts the LogonPwdManager password flow with risk token, stored location and device data.
 */
public class LogonRiskVerifier {
    /**
     * Shared tracker that discards all click events.
     */
    private static LogonPwdManager.ClickTracker noOpClickTracker = new LogonPwdManager.ClickTracker() {
        @Override
        public void clickTrack(String s, String s2) {
            // noop
        }
    };

    /**
     * Does nothing once the activity is destroyed. An empty channel or sourceValue defaults to
     * "5".
     */
    public static void verify(Activity activity, String channel, String sourceValue
            , LogonPwdManager.ResultCallback logonMessageHandler
            , boolean resetToken, String eventId) {

        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
            return;
        }

        if (TextUtils.isEmpty(channel)) {
            channel = "5";
        }

        if (TextUtils.isEmpty(sourceValue)) {
            sourceValue = "5";
        }

        SprefsCommon sp = new SprefsCommon(EpaKitsApplication.getInstance());
        LogonPwdManager mLogonPwdManager = LogonPwdManager.getInstance();

        // A missing city code falls back to "aeromiss" and other location fields to an empty
        // string. Stored values are cast to String, so they must be saved as strings.
        LogonPwdModel model = new LogonPwdModel(RiskTokenUtil.getInstance().getToken()
                , (String) SharedPrefsHelper.getInstance().getValue("CurrentCityCode", "aeromiss")
                , (String) SharedPrefsHelper.getInstance().getValue("currentProvince", "")
                , (String) SharedPrefsHelper.getInstance().getValue("location_latitude", "")
                , (String) SharedPrefsHelper.getInstance().getValue("location_longitude", "")
                , DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance()));
        model.setEventId(eventId);
        mLogonPwdManager.setLogonPwd(LogonPwdManager.Channel2.EPP_ANDROID
                , channel
                , sourceValue
                , DeviceInfoUtil.getVerName(EpaKitsApplication.getInstance())
                , activity
                , model
                , VolleyRequestController.getInstance().getCookieStore()
                , logonMessageHandler
                , noOpClickTracker
                , resetToken);
    }
}
