package com.mivaro.mobile.epa.unionpay.code.authflow

import android.app.Activity
import android.text.TextUtils
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.kits.common.SprefsCommon
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager
import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo

/**
 * Lazy singleton: the holder object is initialised on the first getInstance call, so only one
 * instance is created.
 */
class PayPwdSetter private constructor() {

    private val trackListener: PayPwdManager.TrackListener = StatisticTrackListener

    companion object {
        fun getInstance() = PayPwdSetterHolder.instance
    }

    private object PayPwdSetterHolder {
        val instance = PayPwdSetter()
    }

    /**
     * Opens password setting with recoverPsw true. Nothing happens if the activity is finishing.
     * openSetPayPwdFresh does the same with false.
     */
    fun openSetPayPwd(activity: Activity, sourceid: String, emssource: String, listener: PayPwdManager.SetPayPwdListener) {
        PayPwdSetter.getInstance()?.let {
            if (!activity.isFinishing) {
                it.doSetPayPwd(activity, sourceid, emssource, listener, true)
            }
        }
    }

    fun openSetPayPwdFresh(activity: Activity, sourceid: String, emssource: String, listener: PayPwdManager.SetPayPwdListener) {
        PayPwdSetter.getInstance()?.let {
            if (!activity.isFinishing) {
                it.doSetPayPwd(activity, sourceid, emssource, listener, false)
            }
        }
    }

    private fun doSetPayPwd(activity: Activity, sourceid: String, emssource: String, listener: PayPwdManager.SetPayPwdListener, recoverPsw: Boolean) {
        // An empty source id falls back to "5" and an empty ems source to "7".
        val sourcei : String = if (!TextUtils.isEmpty(sourceid)) sourceid else "5"
        val emssources : String = if (!TextUtils.isEmpty(emssource)) emssource else "7"
        val ss = SprefsCommon(activity)
        // Risk token, city, province and device id come from local state. The shared cookie store
        // carries the session.
        PayPwdManager.getInstance().setPayPwd(PayPwdManager.SourceType.EPP_ANDROID, sourcei, emssources, DeviceInfoUtil.getVerName(activity), activity,
                PpmInfo(RiskTokenUtil.getInstance().token,
                        ss.currentCity,
                        ss.currentProvince,
                        "",
                        "",
                        DeviceInfoUtil.getDeviceId(activity)),
                VolleyRequestController.getInstance().cookieStore, listener, trackListener, recoverPsw)
    }
}
