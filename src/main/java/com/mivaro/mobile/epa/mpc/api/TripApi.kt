package com.mivaro.mobile.epa.mpc.api

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.model.ArrearsStatus
import com.mivaro.mobile.epa.mpc.billinfo.data.BillBannerData
import com.mivaro.mobile.epa.mpc.billinfo.data.MpcConfigInfo
import com.mivaro.mobile.epa.mpc.model.AccountInfo
import com.mivaro.mobile.epa.mpc.model.CityTripInfo
import com.mivaro.mobile.epa.mpc.model.ContentPackage
import com.mivaro.mobile.epa.mpc.model.EntryExitRouteInfo
import com.mivaro.mobile.epa.mpc.model.HomeConfig
import com.mivaro.mobile.epa.mpc.billinfo.data.IdentityInfo
import com.mivaro.mobile.epa.mpc.model.TripAgreements
import com.mivaro.mobile.epa.mpc.model.OrderInfo
import com.mivaro.mobile.epa.mpc.net.ApiConfig
import com.mivaro.mobile.epa.NetworkKits.net.NetworkBeanRequest
import com.mivaro.mobile.epa.mpc.util.MpcPrefs
import com.mivaro.mobile.epa.mpc.util.OfflineCodeUtils
import java.util.ArrayList
import java.util.Date

/**
 * 城市出行相关API  
 */
object TripApi {

    private fun generateQrCode(context: Context, cityNo: String, tripType: String, listener: RequestCallback2) {
        val httpParams = RequestParams().apply {
            put("channelId", MpcConfig.bizCode)
            put("versionNo", MpcConfig.version)
            put("ip", "")
            put("terminal", "13")
            put("appToken", RiskTokenUtil.getInstance().token)
            put("equipmentNum", DeviceInfoUtil.getDeviceId(context))
            put("cityNo", cityNo)
            put("tripType", tripType)
            if (!MpcConfig.isEpaChannel) {
                // On a non-Epa channel, rongheCustNo must already be set; otherwise the !! throws
                // before any request is queued.
                put("custNo", OfflineCodeUtils.getRongheCustNo()!!)
            }
        }
        LogUtils.e("MpcLogger", "Mpc generateQrCode params: $httpParams")
        val request = NetworkBeanRequest(httpParams.encryptUrl(MpcUrls.getGenerateQrCodeUrl()),
                Response.Listener<NetworkBean> {
                    // When the activity is gone, the caller gets only onFinish and no result. The
                    // error path below returns without calling onFinish at all.
                    if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                        listener.onFinish()
                        return@Listener
                    }

                    LogUtils.d("Mpc", "requestGenerateQrCode Listener: " + it.responseCode)

                    //生成乘车码
                    val tripCardNo = it.result.optString("tripCardNo")
                    val bindMobile = it.result.optString("bindMobile")
                    // Card info is written for every response, before the response code is
                    // checked, so failure codes also overwrite it. A missing tripCardNo or
                    // bindMobile is stored as an empty string, since optString returns "" for
                    // absent keys.
                    OfflineCodeUtils.saveCardInfo(cityNo, tripType, tripCardNo, bindMobile)

                    // 保存title和logo
                    if (it.result.has("tripName") && it.result.has("logoUrl")) {
                        MpcPrefs.saveCityCard(cityNo, tripType, it.result.optString("tripName"), it.result.optString("logoUrl"))
                    }

                    if (it.result.has("contentInfo")) {
                        val contentInfo = it.result.optJSONObject("contentInfo")
                        if (contentInfo != null && contentInfo.has("iconList")) {
                            MpcPrefs.saveBottomIcon(cityNo, tripType, contentInfo.optString("iconList"))
                        } else {
                            // An empty string is stored when iconList is absent, so icons saved
                            // earlier for this city and trip type do not survive a response
                            // without them.
                            MpcPrefs.saveBottomIcon(cityNo, tripType, "")
                        }
                        // onPartialResult always fires before onSuccess or onFail. If contentInfo
                        // exists but is not a JSON object, optJSONObject yields null and
                        // HomeConfig receives null.
                        listener.onPartialResult(it.responseCode, HomeConfig(contentInfo))
                    } else {
                        LogUtils.d("Mpc", "requestGenerateQrCode: contentInfo is null")
                        listener.onPartialResult(it.responseCode, "contentInfo is null")
                    }
                    when {
                        "0000" == it.responseCode ->
                            listener.onSuccess(it.responseCode, AccountInfo(it.result))
                        "5002".contains(it.responseCode) ||
                                "3003" == it.responseCode ||
                                "3004" == it.responseCode ||
                                "3640" == it.responseCode ||
                                "3650" == it.responseCode -> {
                            if ("3640" == it.responseCode) {
                                // For the codes in this branch, the fail payload is the
                                // hasArrearsOrder field from the result, not responseMsg, and both
                                // sides of this if pass the same value.
                                listener.onFail(it.responseCode, it.result.optString("hasArrearsOrder"))
                            } else {
                                listener.onFail(it.responseCode, it.result.optString("hasArrearsOrder"))
                            }
                        }
                        else -> listener.onFail(it.responseCode, it.responseMsg)
                    }
                    listener.onFinish()
                }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }
            LogUtils.d("Mpc", "requestGenerateQrCode ErrorListener: $it")

            val errorMsg = VolleyErrorHelper.getMessage(it)
            // onFinish follows onError on the network error path. It follows onSuccess or onFail
            // on the response path, so each live request ends with exactly one onFinish.
            listener.onError(it, errorMsg)
            listener.onFinish()
        })

        // Every request in this object is queued without the cache, so each call goes to the
        // server.
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

    /**
     * This call never invokes onFinish, so callers must not rely on it to end a loading state. The
     * same holds for queryCityQrInfo, queryCityRules, submitRequest, queryEntryExitRoute and the
     * Epa branch of checkPayPwdValidate.
     */
    fun queryTripCardInfo(context: Context, cityNo: String, tripType: String, channelId: String, listener: RequestCallback2) {
        val httpParams = RequestParams().apply {
            put("cityNo", cityNo)
            put("tripType", tripType)
        }
        val request = NetworkBeanRequest(httpParams.encryptUrl(MpcUrls.getCancelUserTripCodeUrl()),
                Response.Listener<NetworkBean> {
                    if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                        return@Listener
                    }

                    if ("0000" == it.responseCode) {
                        listener.onSuccess(it.responseCode, ContentPackage(it.result))
                    } else {
                        listener.onFail(it.responseCode, it.responseMsg)
                    }
                }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }

            val errorMsg = VolleyErrorHelper.getMessage(it)
            listener.onError(it, errorMsg)
        })

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

    // 查询开通信息
    fun queryOpenStatus(context: Context, cityNo: String, cityName: String, tripType: String, listener: RequestCallback2) {
        if (MpcConfig.channel != BillActionHandlerHolder.MpcChannel.MpcChannelEpa) {
            val httpParams = RequestParams().apply {
                put("cityNo", cityNo)
                put("channelId", MpcConfig.bizCode)
                put("cityName", cityName)
                // The non-Epa branch always sends tripType "1" and ignores the tripType argument.
                // It also requires rongheCustNo to be set, or the !! throws.
                put("tripType", "1")
                put("versionNo", MpcConfig.version)
                put("custNo", OfflineCodeUtils.getRongheCustNo()!!)
            }
            val request = NetworkBeanRequest(httpParams.encryptUrl(MpcUrls.getValidateOpenStatusByCustNoUrl()),
                    OpenStatusListener(context, listener),
                    ErrorDismissListener(context, listener))
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
        } else {
            val httpParams = RequestParams().apply {
                put("cityNo", cityNo)
                put("channelId", MpcConfig.bizCode)
                put("cityName", cityName)
                put("tripType", tripType)
                put("versionNo", MpcConfig.version)
            }
            LogUtils.e("MpcLogger", "Mpc requestOpenStatus params: $httpParams")
            val request = NetworkBeanRequest(httpParams.encryptUrl(MpcUrls.getValidateOpenStatusByUserNoUrl()),
                    Response.Listener<NetworkBean> {
                        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                            listener.onFinish()
                            return@Listener
                        }

                        if ("0000" == it.responseCode) {
                            listener.onSuccess(it.responseCode, CityTripInfo(it.result))
                        } else {
                            listener.onFail(it.responseCode, it.responseMsg)
                        }
                        listener.onFinish()
                    }, Response.ErrorListener {
                if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                    return@ErrorListener
                }

                val errorMsg = VolleyErrorHelper.getMessage(it)
                listener.onError(it, errorMsg)
                listener.onFinish()
            })

            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
        }
    }

    fun queryOrderDetail(context: Context, orderNo: String, info: String, listener: RequestCallback2) {
        val httpParams = RequestParams().apply {
            // The same info value is sent as both goodsCode and planCode.
            put("goodsCode", info)
            put("planCode", info)
            put("orderNo", orderNo)
        }

        val request = NetworkBeanRequest(httpParams.encodeUrl(MpcUrls.getQueryExtensionUrl()),
                Response.Listener<NetworkBean> {
                    if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                        listener.onFinish()
                        return@Listener
                    }

                    if ("0000" == it.responseCode) {
                        listener.onSuccess(it.responseCode, BillBannerData(it.result))
                    } else {
                        listener.onFail(it.responseCode, it.responseMsg)
                    }
                    listener.onFinish()
                }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }
            val errorMsg = VolleyErrorHelper.getMessage(it)
            listener.onError(it, errorMsg)
            listener.onFinish()
        })

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

    // 校验支付密码
    fun checkPayPwdValidate(context: Context, cityNo: String, tripType: String, payPwdValidateId: String,
                            scene: String, action: String, sceneSrc: String, listener: RequestCallback2) {
        // The two branches send the same fields except custNo, which only the non-Epa branch adds
        // and which must be non-null there. They also target different endpoints and use different
        // response handlers.
        if (MpcConfig.channel != BillActionHandlerHolder.MpcChannel.MpcChannelEpa) {
            val httpParams = RequestParams().apply {
                put("payPwdValidateId", payPwdValidateId)
                put("ip", "")
                put("scene", scene)
                put("action", action)
                put("channelId", MpcConfig.bizCode)
                put("versionNo", MpcConfig.version)
                put("cityNo", cityNo)
                put("terminal", "13")
                put("appToken", RiskTokenUtil.getInstance().token)
                put("equipmentNum", DeviceInfoUtil.getDeviceId(context))
                put("tripType", tripType)
                put("sceneSrc", sceneSrc)
                put("custNo", OfflineCodeUtils.getRongheCustNo()!!)
            }
            val request = NetworkBeanRequest(httpParams.encryptUrl(MpcUrls.getVerifyPayPwdRegTripCodeUrl()),
                    ValidatedResponseListener(listener),
                    ContextAwareErrorListener(context, listener))
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
        } else {
            val httpParams = RequestParams().apply {
                put("payPwdValidateId", payPwdValidateId)
                put("ip", "")
                put("scene", scene)
                put("action", action)
                put("channelId", MpcConfig.bizCode)
                put("versionNo", MpcConfig.version)
                put("cityNo", cityNo)
                put("terminal", "13")
                put("appToken", RiskTokenUtil.getInstance().token)
                put("equipmentNum", DeviceInfoUtil.getDeviceId(context))
                put("tripType", tripType)
                put("sceneSrc", sceneSrc)
            }
            val request = NetworkBeanRequest(httpParams.encryptUrl(MpcUrls.getVerifyPayPwdGenerateQrCodeUrl()),
                    Response.Listener<NetworkBean> {
                        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                            return@Listener
                        }
                        if ("0000" == it.responseCode) {
                            // The Epa branch hands the raw result JSON to onSuccess and never
                            // calls onFinish.
                            listener.onSuccess(it.responseCode, it.result)
                        } else {
                            listener.onFail(it.responseCode, it.responseMsg)
                        }
                    }, Response.ErrorListener {
                if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                    return@ErrorListener
                }
                val errorMsg = VolleyErrorHelper.getMessage(it)
                listener.onError(it, errorMsg)
            })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
        }
    }

    // 检查网络和session，通过后生成乘车码
    fun checkAndGenerateQrCode(context: Context, cityNo: String, tripType: String, listener: RequestCallback2) {
        // Returns without invoking any callback, so a caller waiting for onFinish or onError gets
        // nothing if the activity is already destroyed.
        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
            return
        }

        // On failure the reason text is passed as the first argument of onError, with an empty
        // message. The network error paths instead pass the VolleyError and its message.
        val sessionCallback = { isSuccess: Boolean, code: String ->
            if (isSuccess) {
                generateQrCode(context, cityNo, tripType, listener)
            } else {
                listener.onError(code, "")
            }
        }

        val conn = EpaKitsApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = conn.activeNetworkInfo

        // With no active or available network, the session step is skipped and the caller receives
        // onError("未连接网络", "").
        if ((info == null) || !info.isAvailable) {
            sessionCallback(false, "未连接网络")
            return
        }

        // Only the Epa channel can skip login through cookies. Every other channel always goes
        // through the navigator.
        if (MpcConfig.isEpaChannel) {
            // 识别只校验EPPTGC + ids_epp_r_me
            val cookies = ArrayList(VolleyRequestController.getInstance().cookieStore.cookies)
            var count = 0
            for (it in cookies) {
                // A cookie counts only if its name matches, its value is non-empty and it has not
                // expired now. The count is per cookie, not per name, so two live EPPTGC cookies
                // also reach 2. If EPPTGC is live but ids_epp_r_me has expired, count stays at 1
                // and the flow falls through to the navigator login.
                if ((it.name == "EPPTGC" || it.name == "ids_epp_r_me") &&
                        !TextUtils.isEmpty(it.value) && !it.isExpired(Date())) {
                    count++
                }
                if (count >= 2) {
                    break
                }
            }
            if (count >= 2) {
                sessionCallback(true, "")
                return
            }
        }

        // Without a navigator there is no way to obtain a session, so the caller receives
        // onError("处理失败", "").
        if (MpcConfig.navigator == null) {
            sessionCallback(false, "处理失败")
        } else {
            MpcConfig.navigator?.onResultWithContext(context, LoginCheckCallback(sessionCallback))
        }
    }

    // 获取套餐详情
    fun queryPlanDetail(context: Context?, planCode: String, listener: RequestCallback2) {
        val httpParams = RequestParams().apply {
            put("planCode", planCode)
            put("version", MpcConfig.version)
            // This endpoint takes "version" and a lower-cased "channel", rather than the
            // "versionNo" and "channelId" keys used by the trip-code calls.
            put("channel", MpcConfig.bizCode.toLowerCase())
        }

        val request = NetworkBeanRequest(httpParams.encodeUrl(MpcUrls.getQueryByPlanCodeUrl()),
                Response.Listener<NetworkBean> {
                    if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                        listener.onFinish()
                        return@Listener
                    }
                    if ("0000" == it.responseCode) {
                        listener.onSuccess(it.responseCode, IdentityInfo(it.result))
                    } else {
                        listener.onFail(it.responseCode, it.responseMsg)
                    }
                    listener.onFinish()
                }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }

            val errorMsg = VolleyErrorHelper.getMessage(it)
            listener.onError(it, errorMsg)
            listener.onFinish()
        })

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

    // 查询进出站路线信息
    fun queryEntryExitRoute(context: Context, goodsType: String, listener: RequestCallback2) {
        // The trailing "?" is part of the base URL passed to encodeUrl; the other calls take their
        // base URLs from MpcUrls.
        val url = "${ApiConfig.getInstance().baseUrl}eppsoms/queryEntryExitRouteInfo?"
        val httpParams = RequestParams().apply {
            put("goodsType", goodsType)
            put("channel", MpcConfig.channel)
        }

        val request = NetworkBeanRequest(httpParams.encodeUrl(url),
                Response.Listener<NetworkBean> {
                    // This success handler does not check whether the activity was destroyed, so
                    // onSuccess or onFail can reach a caller whose screen is gone. Only the error
                    // path checks.
                    if ("0000" == it.responseCode) {
                        listener.onSuccess(it.responseCode, EntryExitRouteInfo(it.result))
                    } else {
                        listener.onFail(it.responseCode, it.responseMsg)
                    }
                }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }
            val errorMsg = VolleyErrorHelper.getMessage(it)
            listener.onError(it, errorMsg)
        })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

    /**
     * 使用优惠券
     */
    fun useCoupon(context: Context?, couponUuid: String, lockToken: String, activityCode: String, orderNo: String, listener: RequestCallback2) {
        val httpParams = RequestParams().apply {
            put("couponUuid", couponUuid)
            put("lockToken", lockToken)
            put("activityCode", activityCode)
            put("orderNo", orderNo)
        }

        val request = NetworkBeanRequest(httpParams.encodeUrl(MpcUrls.getReceiveAwardUrl()),
                Response.Listener<NetworkBean> {
                    if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                        listener.onFinish()
                        return@Listener
                    }
                    if ("0000" == it.responseCode) {
                        listener.onSuccess(it.responseCode, BillBannerData(it.result))
                    } else {
                        listener.onFail(it.responseCode, it.responseMsg)
                    }
                    listener.onFinish()
                }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }
            val errorMsg = VolleyErrorHelper.getMessage(it)

            listener.onError(it, errorMsg)
            listener.onFinish()
        })

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

    /**
     * The channel is sent as MpcConfig.channel, while the trip-code calls send MpcConfig.bizCode
     * as channelId.
     */
    fun queryCityQrInfo(context: Context?, cityNo: String, tripType: String, listener: RequestCallback2) {
        val httpParams = RequestParams().apply {
            put("cityNo", cityNo)
            put("tripType", tripType)
            put("channel", MpcConfig.channel)
        }

        val url = httpParams.encryptUrl(MpcUrls.getTripAgreementUrl())
        LogUtils.e("MpcLogger", "Mpc url:$url")

        val request = NetworkBeanRequest(url, Response.Listener<NetworkBean> {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@Listener
            }
            if ("0000" == it.responseCode) {
                listener.onSuccess(it.responseCode, TripAgreements(it.result))
            } else {
                listener.onFail(it.responseCode, it.responseMsg)
            }
        }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }
            val errorMsg = VolleyErrorHelper.getMessage(it)
            listener.onError(it, errorMsg)
        })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

    fun queryCityRules(context: Context, cityNo: String, tripType: String, listener: RequestCallback2) {
        val httpParams = RequestParams().apply {
            put("cityNo", cityNo)
            put("tripType", tripType)
        }

        val request = NetworkBeanRequest(httpParams.encryptUrl(MpcUrls.getValidateOpenStatusByUserNoUrl()),
                Response.Listener<NetworkBean> {
                    if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                        return@Listener
                    }
                    if ("0000" == it.responseCode) {
                        listener.onSuccess(it.responseCode, it.result)
                    } else {
                        listener.onFail(it.responseCode, it.responseMsg)
                    }
                }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }
            val errorMsg = VolleyErrorHelper.getMessage(it)
            listener.onError(it, errorMsg)
        })

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

    fun setPayPassword(context: Context, paymentSimplepwd: String, payPwdOptType: String, cityNo: String, tripType: String, listener: RequestCallback2) {
        if (MpcConfig.channel != BillActionHandlerHolder.MpcChannel.MpcChannelEpa) {
            val httpParams = RequestParams().apply {
                put("terminal", "13")
                put("terminalType", "02")
                put("ip", "")
                put("appToken", RiskTokenUtil.getInstance().token)
                put("equipmentNum", DeviceInfoUtil.getDeviceId(context))
                put("channelId", MpcConfig.bizCode)
                put("versionNo", MpcConfig.version)
                put("paymentSimplepwd", paymentSimplepwd)
                put("payPwdOptType", payPwdOptType)
                put("cityNo", cityNo)
                put("tripType", tripType)
                // As in the other non-Epa branches, rongheCustNo must be non-null here or the !!
                // throws.
                put("custNo", OfflineCodeUtils.getRongheCustNo()!!)
            }
            val request = NetworkBeanRequest(httpParams.encryptUrl(MpcUrls.getVerifyCustNoPayPwdRegTripCodeUrl()),
                    PayPwdStatusListener(context, listener),
                    ErrorDismissListener(context, listener))
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
        } else {
            val httpParams = RequestParams().apply {
                put("terminal", "13")
                put("terminalType", "02")
                put("ip", "")
                put("appToken", RiskTokenUtil.getInstance().token)
                put("equipmentNum", DeviceInfoUtil.getDeviceId(context))
                put("channelId", MpcConfig.bizCode)
                put("versionNo", MpcConfig.version)
                put("paymentSimplepwd", paymentSimplepwd)
                put("payPwdOptType", payPwdOptType)
                put("cityNo", cityNo)
                put("tripType", tripType)
            }
            val request = NetworkBeanRequest(httpParams.encryptUrl(MpcUrls.getVerifyPayPwdRegTripCodeUrl()),
                    Response.Listener<NetworkBean> {
                        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                            listener.onFinish()
                            return@Listener
                        }
                        // The cached simple-password flag is updated before the response code is
                        // checked, so any response whose hasSetPayPwd is "1" sets it, whatever the
                        // code. ExchangeRmdNumUtil.getUser() must return an ExchangeRmdNumBean
                        // here, or the cast throws.
                        if ("1" == it.result.optString("hasSetPayPwd")) {
                            (ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean).setSimplepwdStatus("1")
                        }
                        if ("0000" == it.responseCode) {
                            listener.onSuccess(it.responseCode, it.result)
                        } else {
                            listener.onFail(it.responseCode, it.responseMsg)
                        }
                        listener.onFinish()
                    }, Response.ErrorListener {
                if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                    return@ErrorListener
                }
                val errorMsg = VolleyErrorHelper.getMessage(it)
                listener.onError(it, errorMsg)
                listener.onFinish()
            })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
        }
    }

    /**
     * The caller supplies every request parameter. This method adds nothing before encryptUrl
     * builds the URL.
     */
    fun submitRequest(context: Context, params: RequestParams, listener: RequestCallback2) {
        val request = NetworkBeanRequest(params.encryptUrl(MpcUrls.getVerifyBindCardRegTripCodeUrl()),
                Response.Listener<NetworkBean> {
                    if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                        return@Listener
                    }

                    if ("0000" == it.responseCode) {
                        listener.onSuccess(it.responseCode, AccountInfo(it.result))
                    } else {
                        listener.onFail(it.responseCode, it.responseMsg)
                    }
                }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }
            val errorMsg = VolleyErrorHelper.getMessage(it)
            listener.onError(it, errorMsg)
        })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

    // 获取订单列表中的第一个订单
    fun queryOrderList(context: Context?, goodsType: String, listener: RequestCallback2) {
        val httpParams = RequestParams().apply {
            // These filter values are fixed; only the goods type and the channel come from the
            // caller or the config.
            put("acqType", "SR")
            put("oneGoodsTypes", goodsType)
            put("ownerUserType", "P")
            put("queryType", "00")
            put("orderStatus", "03")
            put("channel", MpcConfig.channel)
        }

        val request = NetworkBeanRequest(httpParams.encodeUrl(MpcUrls.getQueryTradeOrderUrl()),
                Response.Listener<NetworkBean> {
                    if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                        listener.onFinish()
                        return@Listener
                    }

                    if ("0000" == it.responseCode) {
                        // Only the first order in orderList is delivered. A missing or empty list
                        // is reported through onFail with code "0000" and the server's
                        // responseMsg. For example, orderList [] gives onFail("0000", msg).
                        val array = it.result.optJSONArray("orderList")
                        if (array != null && array!!.length() > 0) {
                            listener.onSuccess(it.responseCode, OrderInfo(array!!.getJSONObject(0)))
                        } else {
                            listener.onFail(it.responseCode, it.responseMsg)
                        }
                    } else {
                        listener.onFail(it.responseCode, it.responseMsg)
                    }

                    listener.onFinish()
                }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }
            val errorMsg = VolleyErrorHelper.getMessage(it)
            listener.onError(it, errorMsg)
            listener.onFinish()
        })

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

    fun queryOpenChannel(context: Context?, tripType: String, cityNo: String, openChannelEname: String, listener: RequestCallback2) {
        val httpParams = RequestParams().apply {
            put("tripType", tripType)
            put("cityNo", cityNo)
            put("openChannelEname", openChannelEname)
        }

        val url = httpParams.encryptUrl(MpcUrls.getTripCityConfigUrl())
        LogUtils.e("MpcLogger", "Mpc url:$url")

        val request = NetworkBeanRequest(url, Response.Listener<NetworkBean> {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                listener.onFinish()
                return@Listener
            }
            if ("0000" == it.responseCode) {
                listener.onSuccess(it.responseCode, ArrearsStatus(it.result))
            } else {
                listener.onFail(it.responseCode, it.responseMsg)
            }
            listener.onFinish()
        }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }
            val errorMsg = VolleyErrorHelper.getMessage(it)
            listener.onError(it, errorMsg)
            listener.onFinish()
        })
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

    // 刷新Mpc配置
    fun queryConfig(context: Context?, listener: RequestCallback2) {
        // The URL is requested as-is, with no parameters added and no encryptUrl or encodeUrl
        // step.
        val request = NetworkBeanRequest(MpcUrls.getFindAccountAuthInfoUrl(),
                Response.Listener<NetworkBean> {
                    if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                        listener.onFinish()
                        return@Listener
                    }
                    if ("0000" == it.responseCode) {
                        listener.onSuccess(it.responseCode, MpcConfigInfo(it.result))
                    } else {
                        listener.onFail(it.responseCode, it.responseMsg)
                    }
                    listener.onFinish()
                }, Response.ErrorListener {
            if (ActivityLifeCycleUtil.isActivityDestory(context)) {
                return@ErrorListener
            }
            val errorMsg = VolleyErrorHelper.getMessage(it)
            listener.onError(it, errorMsg)
            listener.onFinish()
        })

        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, context)
    }

}
