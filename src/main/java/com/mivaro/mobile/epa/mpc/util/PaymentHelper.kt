package com.mivaro.mobile.epa.mpc.util

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import com.mivaro.mobile.epa.common.helper.CommonUtils2
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder.MpcChannel
import com.mivaro.mobile.epa.paypwdmanager.PayPwdManager
import com.mivaro.mobile.epa.paypwdmanager.model.PpmCustomParamBean
import com.mivaro.mobile.epa.paypwdmanager.model.PpmInfo
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy
import com.mivaro.mobile.epa.verifypayment.PaymentVerifyListener
import com.mivaro.mobile.epa.verifypayment.VerifyResult
import com.mivaro.mobile.epa.verifypayment.listener.VerifyCallback
import com.mivaro.mobile.paysdk.pay.CashierInterface
import com.mivaro.mobile.paysdk.pay.RenbeNix

object PaymentHelper {
    /**
     * 设置支付密码
     */
    fun setPayPassword(activity: Activity, flag: Boolean, callBack: (Boolean, String) -> Unit) {
        // MpcConfig.reset() runs before any MpcConfig field is read below.
        MpcConfig.reset()

        val ppm = PayPwdManager.getInstance()
        val riskTokenUtil = RiskTokenUtil.getInstance()
        val riskToken = riskTokenUtil.getToken()
        val city = RiskInfoProxy.getLocationCity()
        val province = RiskInfoProxy.getLocationProvince()
        // Coordinates are handed to PpmInfo as strings.
        val latitude = RiskInfoProxy.getLatitude().toString()
        val longitude = RiskInfoProxy.getLongitude().toString()
        val imei = DeviceInfoUtil.getDeviceId(EpaKitsApplication.getInstance())
        val info = PpmInfo(riskToken, city, province, latitude, longitude, imei)
        val customParam = PpmCustomParamBean()
        customParam.setFpPayGuideFlag(false)
        // valueOf needs MpcConfig.sourceType's text to match a SourceType constant name exactly, or it
        // throws.
        ppm.setPayPwd(PayPwdManager.SourceType.valueOf(MpcConfig.sourceType.toString()), "5", "7",
                MpcConfig.version, activity, info, MpcConfig.cookieStore,
                SetPayPasswordCallback(callBack), flag, customParam)
    }

    private class SetPayPasswordCallback(private val callback: (Boolean, String) -> Unit)
        : PayPwdManager.SetPayPwdListener {
        override fun callBack(result: PayPwdManager.SetPayPwdResult, msg: String?) {
            // Results are compared by their result field, not by identity.
            if (result.result == PayPwdManager.SetPayPwdResult.SUCCESS.result) {
                callback(true, msg ?: "")
            } else {
                callback(false, msg ?: "")
            }
        }
    }

    /**
     * 是否进行实名
     */
    fun verifyRealName(activity: Activity, callBack: (Boolean, String) -> Unit) {
        MpcConfig.reset()

        // SourceType here is looked up with fromValue, not valueOf as in setPayPassword.
        PrimaryRealNameProxy.start(MpcConfig.appName,
                PrimaryRealNameProxy.ClientSource.fromValue(MpcConfig.sourceType.toString()),
                MpcConfig.version, activity, MpcConfig.cookieStore,
                "1", "1", false, PrimaryRealNameCallback(callBack))
    }

    private class PrimaryRealNameCallback(private val callback: (Boolean, String) -> Unit)
        : PrimaryRealNameProxy.ResultCallback {
        override fun callBack(result: PrimaryRealNameProxy.ProcessResult?, flag: Boolean, msg: String?) {
            // Only SUCCESS reports true. The flag argument plays no part in the outcome.
            when (result) {
                PrimaryRealNameProxy.ProcessResult.SUCCESS -> {
                    callback(true, msg ?: "")
                    return
                }
                else -> {}
            }

            callback(false, msg ?: "")
        }
    }

    /**
     * 支付指定订单号
     */
    fun payOrder(activity: Activity, orderId: String, callBack: (Boolean, String) -> Unit) {
        // The callback is registered on the shared RenbeNix instance before pay() starts, so it is in
        // place when the cashier reports back.
        RenbeNix.getInstance().setCashierInterface(CashierCallback(activity, callBack))
        val bundle = Bundle()
        // The single order id is wrapped in a one-element array.
        bundle.putStringArray("merchantOrderIds", arrayOf(orderId))
        bundle.putString("moduleName", "乘车码")
        RenbeNix.getInstance().pay(bundle, activity)
    }

    private class CashierCallback(private val activity: Activity, private val callback: (Boolean, String) -> Unit)
        : CashierInterface {
        override fun onCashierUpdate(result: RenbeNix.SDKResult?, data: MutableMap<String, Any>?) {
            // When the activity is destroyed or result is null, the caller's callback is never
            // invoked.
            if (ActivityLifeCycleUtil.isActivityDestory(activity) || result == null) {
                return
            }

            when (result) {
                RenbeNix.SDKResult.SUCCESS -> {
                    callback(true, "")
                }
                RenbeNix.SDKResult.ERROR -> {
                    // payErrorMsg is used only when present and non-empty. Otherwise the fixed
                    // fallback text is reported.
                    if (null != data && data.containsKey("payErrorMsg")) {
                        val msg = data["payErrorMsg"] as String
                        if (!TextUtils.isEmpty(msg)) {
                            callback(false, msg)
                            return
                        }
                    }

                    callback(false, "请稍后再试或联系客服处理")

                }
                // ABORT and any other result report false with an empty message, unlike ERROR,
                // which always carries text.
                RenbeNix.SDKResult.ABORT -> {
                    callback(false, "")
                }
                else -> {
                    callback(false, "")
                }
            }
        }
    }

    /**
     * 校验密码
     */
    fun verifyMetroPayment(activity: Activity, callBack: (Boolean, String, String, String) -> Unit) {
        // Outside the Epa channel a dialog model is placed on CommonUtils2 before verification
        // starts. MetroVerifyCallback clears it when the result arrives.
        if (MpcConfig.channel != MpcChannel.MpcChannelEpa) {
            CommonUtils2.verifyCallback = MetroDialogCallback(activity)
        }
        CommonUtils2.setPayVerifyListener(activity, MetroVerifyCallback(callBack), "metroScene", "metroAction")
    }

    private class MetroDialogCallback(private val activity: Activity) : VerifyCallback {
        /**
         * Resets MpcConfig when the verify module hands over its result callback.
         */
        override fun setResultCallback(resultCallback: VerifyCallback.ResultCallback?) {
            MpcConfig.reset()
        }
    }

    private class MetroVerifyCallback(private val callback: (Boolean, String, String, String) -> Unit)
        : PaymentVerifyListener {
        override fun onResult(result: VerifyResult?, payPwdValidateId: String?, scene: String?, serviceName: String?) {
            // Cleared on every result, so a model set for a non-Epa channel does not carry into
            // later verifications.
            CommonUtils2.verifyCallback = null
            if (result == VerifyResult.SUCCESS) {
                // On success all three values must be non-null, or !! throws. On failure all three
                // are passed as "".
                callback(true, payPwdValidateId!!, scene!!, serviceName!!)
            } else {
                callback(false, "", "", "")
            }
        }
    }

    /**
     * 重置密码
     */
    fun resetPayPassword(activity: Activity, callBack: (Boolean, String) -> Unit) {
        // Reuses setPayPassword with flag true. The module's message is replaced by fixed success
        // or failure text.
        setPayPassword(activity, true, { success: Boolean, msg: String ->
            when (success) {
                true -> {
                    callBack(true, "重置成功")
                }
                false -> {
                    callBack(false, "重置失败")
                }
            }
        })
    }
}
