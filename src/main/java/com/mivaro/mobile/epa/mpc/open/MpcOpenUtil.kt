package com.mivaro.mobile.epa.mpc.open

import android.app.Activity
import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.api.RequestCallback2
import com.mivaro.mobile.epa.mpc.api.TripApi
import com.mivaro.mobile.epa.mpc.util.PaymentHelper

/**
 * 开通乘车码：setOpenParams 记下要开通的城市与乘车类型，openDefault 依次检查支付密码、
 * 校验支付密码并请求开通，结果交给回调（成功为 true，失败带提示文字）。
 */
object MpcOpenUtil {

    private var cityNo = ""
    private var cityName = ""
    private var tripType = ""

    @JvmStatic
    fun setOpenParams(cityNo: String, cityName: String, tripType: String) {
        this.cityNo = cityNo
        this.cityName = cityName
        this.tripType = tripType
    }

    @JvmStatic
    fun openDefault(activity: Activity, callback: (Boolean, String) -> Unit) {
        val cityNo = this.cityNo
        val tripType = this.tripType
        OpenPermissionHelper.check(activity) { allowed, msg ->
            if (!allowed) {
                callback(false, msg)
                return@check
            }
            PaymentHelper.verifyMetroPayment(activity) { success, validateId, scene, serviceName ->
                if (!success) {
                    callback(false, "")
                    return@verifyMetroPayment
                }
                ProgressViewDialog.getInstance().showProgressDialog(activity)
                TripApi.checkPayPwdValidate(activity, cityNo, tripType, validateId, scene, serviceName, "open",
                        OpenCallback(activity, callback))
            }
        }
    }

    private class OpenCallback(private val activity: Activity, private val callback: (Boolean, String) -> Unit) : RequestCallback2 {
        override fun onSuccess(responseCode: String, result: Any) {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                callback(true, "")
            }
        }

        override fun onPartialResult(key: String, value: Any) {
        }

        override fun onFail(errorCode: String, message: String) {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            callback(false, if (TextUtils.isEmpty(message)) "开通失败，请稍后重试" else message)
        }

        override fun onError(error: Any, message: String) {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            callback(false, message)
        }

        override fun onFinish() {
            ProgressViewDialog.getInstance().dismissProgressDialog()
        }
    }
}
