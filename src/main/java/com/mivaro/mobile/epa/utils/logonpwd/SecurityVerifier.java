package com.mivaro.mobile.epa.utils.logonpwd;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.config2.CommonPrefs;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.model.LogonPwdModel;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.utils.EpaUtils;

/**
 * @desc logonPwdInterface
 */
public class SecurityVerifier {

    private static LogonPwdManager.ClickTracker statTracker = new LogonPwdManager.ClickTracker() {
        @Override
        public void clickTrack(String s, String s1) {
            CustomStatisticsProxy.setCustomEvent("click", s, s1);
        }
    };

    /**
     * 请求设置登录密码
     *
     * @param activity 当前activity
     * @param callback 异步回调
     */
    public static void requestLogonPwd(Activity activity,
                                       String busiType2, String scene, LogonPwdManager.ResultCallback callback, boolean isVerifySessionId) {
        if (CommonUtils2.isActivityGone(activity)) {
            return;
        }

        if (TextUtils.isEmpty(busiType2)) {
            busiType2 = "5";
        }
        if (TextUtils.isEmpty(scene)) {
            scene = "7";
        }

        final CommonPrefs commonPrefs = new CommonPrefs(EPApp.instance);
        LogonPwdManager logonPwdManager = LogonPwdManager.getInstance();
        LogonPwdModel logonPwdModel = new LogonPwdModel(RiskTokenUtil.getInstance().getToken(), commonPrefs.getCurrentCity(),
                commonPrefs.getCurrentProvince(), commonPrefs.getLocationLatitude(), commonPrefs.getLocationLongitude(), DeviceInfoUtil.getDeviceId(EPApp.instance));
        logonPwdModel.setExtParam("");
        logonPwdManager.setLogonPwd(LogonPwdManager.Channel2.EPP_ANDROID, busiType2, scene,
                EpaUtils.getVersionName(EPApp.instance), activity, logonPwdModel, VolleyRequestController.getInstance().getCookieStore(),
                new LogonPwdCallbackWrapper(activity, callback), statTracker, isVerifySessionId);
    }


}
