package com.mivaro.mobile.epa.ebuyredpacket.helper;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil;
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager;
import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;

/**
 * Starts payment password setup in PayPwdManager with risk and device data attached.
 */
public class PayPwdSetHelper {

    private static PayPwdSetHelper instance = null;

    private PayPwdSetHelper() {
    }

    private static PayPwdSetHelper getInstance(){
        if (instance == null) {
            synchronized (PayPwdSetHelper.class) {
                if (instance == null) {
                    instance = new PayPwdSetHelper();
                }
            }
        }
        return instance;
    }

    public static void setPayPwd(Activity activity, String sourceId, String srcId, PayPwdManager.SetPayPwdListener listener){
        PayPwdSetHelper payPwdSetHelper = PayPwdSetHelper.getInstance();
        // An unavailable activity makes the call a no-op, and the listener is then never called.
        if (EpaCommonUtils.isActivityUnavailable(activity) || null == payPwdSetHelper) {
            return;
        }
        // Passes isKit false. setPayPwdWithPrompt makes the same call with isKit true.
        payPwdSetHelper.doSetPayPwd(activity, sourceId, srcId, listener, false);
    }

    public static void setPayPwdWithPrompt(Activity activity, String sourceId, String srcId, PayPwdManager.SetPayPwdListener listener){
        PayPwdSetHelper payPwdSetHelper = PayPwdSetHelper.getInstance();
        if (EpaCommonUtils.isActivityUnavailable(activity) || null == payPwdSetHelper) {
            return;
        }
        payPwdSetHelper.doSetPayPwd(activity, sourceId, srcId, listener, true);
    }

    /**
     * Forwards click tracking from PayPwdManager to the statistics proxy.
     */
    private PayPwdManager.TrackListener trackListener = new PayPwdManager.TrackListener() {
        @Override
        public void clickTrack(String s, String s1) {
            CustomStatisticsProxy.setCustomEventOnClick(s, s1);
        }
    };

    private void doSetPayPwd(Activity activity, String sourceId, String srcId, PayPwdManager.SetPayPwdListener listener, boolean isKit){
        // Null or empty ids fall back to "5" and "7", so callers such as SetPayPwdClickListener
        // may pass "".
        sourceId = !TextUtils.isEmpty(sourceId) ? sourceId : "5";
        srcId = !TextUtils.isEmpty(srcId) ? srcId : "7";
        PayPwdManager payPwdManager = PayPwdManager.getInstance();
        // Risk token, city, province, latitude, longitude and device id are read at call time, so
        // each setup carries current values.
        PpmInfo ppmInfo = new PpmInfo(RiskTokenUtil.getInstance().getToken(), RiskInfoProxy.getLocationCity(), RiskInfoProxy.getLocationProvince(), String.valueOf(RiskInfoProxy.getLatitude()), String.valueOf(RiskInfoProxy.getLongitude()), DeviceInfoUtil.getDeviceId(activity));
        payPwdManager.setPayPwd(PayPwdManager.SourceType.EPP_ANDROID, sourceId, srcId, DeviceInfoUtil.getVerName(activity), activity, ppmInfo, VolleyRequestController.getInstance().getCookieStore(), listener, trackListener, isKit);
    }
}
