package com.mivaro.mobile.epa.mpc

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.TextUtils
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder.MpcChannel
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder.StatusCallback
import com.mivaro.mobile.epa.mpc.api.TripApi
import com.mivaro.mobile.epa.mpc.bill.billdetail.MpcBillDetailActivity
import com.mivaro.mobile.epa.mpc.bill.billlist.MpcBillListActivity
import com.mivaro.mobile.epa.mpc.citylist.MpcCityListActivity
import com.mivaro.mobile.epa.mpc.home.MpcHomeV2Activity
import com.mivaro.mobile.epa.mpc.model.CityTripInfo
import com.mivaro.mobile.epa.mpc.offline.CityStatus
import com.mivaro.mobile.epa.mpc.offline.AvailableOfflineCode
import com.mivaro.mobile.epa.mpc.open.OpenPermissionHelper
import com.mivaro.mobile.epa.mpc.util.AmountFormatter
import com.mivaro.mobile.epa.mpc.util.CookieUtil2
import com.mivaro.mobile.epa.mpc.util.MpcPrefs
import com.mivaro.mobile.epa.mpc.util.OfflineCodeUtils
import com.mivaro.mobile.epa.mpc.logging.MpcLogger
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

object MpcEntry {

    /**
     * Guards the open-status query in enterMpc. It becomes true when a query starts and goes back
     * to false only through setRequesting.
     */
    private var requesting = false

    @JvmStatic
    fun setRequesting(flag: Boolean) {
        requesting = flag
    }

    @JvmStatic
    fun startHome(
        context: Context,
        orderId: String?,
        userStatus: CityTripInfo?,
        cityStatus: CityStatus
    ) {
        MpcEntry.startHomeActivity(context, orderId, userStatus, cityStatus)
    }

    @JvmStatic
    fun ensureLoggedIn(context: Context, orderId: String?) {
        //去config去执行登陆操作
        synchronized(MpcEntry::class.java) {
            // EPA channel. A non-empty accountNo is saved and entered at once. Otherwise the
            // stored login id is checked, and a stored fallback code allows entry without logging
            // in again.
            if (MpcConfig.channel === MpcChannel.MpcChannelEpa) {
                var loginId: String
                // getUser must return a non-null ExchangeRmdNumBean. The cast throws on null or on
                // any other type.
                val rmdNumBean = ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
                loginId = rmdNumBean.accountNo ?: ""
                if (TextUtils.isEmpty(loginId)) {
                    loginId =
                        if (MpcConfig.channel === MpcChannel.MpcChannelEpa) {
                            OfflineCodeUtils.getEpaLoginId() ?: ""
                        } else {
                            OfflineCodeUtils.getRongheLoginId() ?: ""
                        }
                    if (!TextUtils.isEmpty(loginId)) {
                        val offlineCodeInfo =
                            OfflineCodeUtils.findFallbackCode()
                        // Without a fallback code a real login is needed, so the network must be
                        // available first.
                        if (offlineCodeInfo == null) {
                            val connectivityManager =
                                EpaKitsApplication.getInstance()
                                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                            val netInfo = connectivityManager.activeNetworkInfo
                            if (netInfo == null || !netInfo.isAvailable) {
                                ToastUtil.showMessage("未连接网络")
                                return
                            }
                            // With no navigator set, nothing happens and the user is not entered.
                            if (MpcConfig.navigator != null) {
                                if (context is Activity) {
                                    ProgressViewDialog.getInstance().showProgressDialog(context)
                                }
                                MpcConfig.navigator!!
                                    .onResult(object : StatusCallback {
                                        override fun onStatusChanged(success: Boolean) {
                                            // The dialog is dismissed on both outcomes. On failure
                                            // the user simply stays where they are.
                                            ProgressViewDialog.getInstance().dismissProgressDialog()
                                            if (success) {
                                                val rmdNumBean =
                                                    ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
                                                val loginId: String = rmdNumBean.accountNo
                                                // After login, the new accountNo is stored as the
                                                // EPA login id, so the next entry can use the
                                                // offline fallback.
                                                OfflineCodeUtils.saveEpaLoginId(loginId)
                                                enterMpc(context, orderId)
                                            }
                                        }
                                    })
                            }
                        } else {
                            enterMpc(context, orderId)
                        }
                    } else {
                        //启动登录
                        val connectivityManager =
                            EpaKitsApplication.getInstance()
                                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val netInfo = connectivityManager.activeNetworkInfo
                        if (netInfo == null || !netInfo.isAvailable) {
                            ToastUtil.showMessage("未连接网络")
                            return
                        }
                        // Here the login starts without a progress dialog, unlike the
                        // fallback-code path above.
                        if (MpcConfig.navigator != null) {
                            MpcConfig.navigator!!.onResult(
                                object : StatusCallback {
                                    override fun onStatusChanged(success: Boolean) {
                                        if (success) {
                                            val rmdNumBean =
                                                ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
                                            val loginId: String = rmdNumBean.accountNo
                                            OfflineCodeUtils.saveEpaLoginId(loginId)
                                            enterMpc(context, orderId)
                                        }
                                    }
                                })
                        }
                    }
                } else {
                    OfflineCodeUtils.saveEpaLoginId(loginId);
                    enterMpc(context, orderId);
                }
            } else {
                // Non-EPA channel with no network: the toast is shown either way, but the config
                // is reset only when a fallback code exists.
                val connectivityManager =
                    EpaKitsApplication.getInstance()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val netInfo = connectivityManager.activeNetworkInfo
                if (netInfo == null || !netInfo.isAvailable) {
                    CookieUtil2.getCustNo()
                    var offlineCodeInfo = OfflineCodeUtils.findFallbackCode()
                    if (offlineCodeInfo == null) {
                        ToastUtil.showMessage("未连接网络")
                        return
                    } else {
                        MpcConfig.run {
                            reset()
                        }
                        ToastUtil.showMessage("未连接网络")
                        return;
                    }
                }
                if (context is Activity) {
                    ProgressViewDialog.getInstance().showProgressDialog(context)
                }
                if (MpcConfig.channel != MpcChannel.MpcChannelEpa) {
                    ProgressViewDialog.getInstance().dismissProgressDialog()
                    val custNo: String = CookieUtil2.getCustNo()
                    val rmdNumBean =
                        ExchangeRmdNumUtil.getUser() as ExchangeRmdNumBean
                    val loginId: String = rmdNumBean.accountNo
                    OfflineCodeUtils.saveRongheCustNo(custNo)
                    OfflineCodeUtils.saveRongheLoginId(loginId, custNo);
                    enterMpc(context, orderId);
                } else {
                    MpcConfig.run {
                        reset()
                    }
                }
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun enterWithPermissionCheck(context: Context, orderId: String?) {
        checkLocationPermission(context, orderId)
    }

    @SuppressLint("NewApi")
    @JvmStatic
    @Synchronized
    fun checkLocationPermission(context: Context, orderId: String?) {
        // The EPA channel asks through the product permission dialog. Either answer stores the
        // choice and continues to login. A non-Activity context gets no dialog and is never
        // entered.
        if (MpcConfig.isEpaChannel) {
            if (context is Activity) {
                ProductPermissionUtil.showProductPermissionDialog(
                    context, context.getFragmentManager()!!,
                    "location", "mpc", R.string.mpc_permission_location,
                    object : ProductPermissionUtil.ProductPermissionListener {
                        override fun onCancel() {
                            MpcPrefs.setPermissionGranted(false)
                            ensureLoggedIn(context, orderId)
                        }

                        override fun onConfirm() {
                            MpcPrefs.setPermissionGranted(true)
                            ensureLoggedIn(context, orderId)
                        }
                    }
                )
            }
        } else {
            // Other channels skip the dialog and count location as granted.
            MpcPrefs.setPermissionGranted(true)
            ensureLoggedIn(context, orderId)
        }
    }

    @JvmStatic
    @Synchronized
    fun enterWithParams(context: Context, data: HashMap<String, String>) {
        // The orderNum entry becomes orderId and follows the routing rules of enterMpc.
        val orderId = data["orderNum"]
        val cityNo = data["cityNo"]
        val tripType = data["tripType"]
        checkLocationPermission(context, orderId);
    }

    @JvmStatic
    fun enterMpc(context: Context, orderId: String?) {
        val startTime = 0L
        CustomStatisticsProxy.setCustomData(
            "IPCC", "SNmobile4",
            hashMapOf(
                "estatus" to "0",
                "emodule" to "MpcEnterUtil",
                "ecost" to startTime,
                "eif" to "",
                "eerrcode" to "",
                "eerrdetail" to "enter: $orderId",
                "erouterip" to ""
            ),
            true
        )
        // The orderId routes the entry. Null, empty or "0" runs the home flow below. "1" opens the
        // trip record list. Any other value is taken as a bill order number and opens its detail.
        // Both bill routes return before the token is set and before any city lookup.
        if (!TextUtils.isEmpty(orderId) && "0" != orderId) {
            if ("1" == orderId) {
                //打开乘车记录
                CustomStatisticsProxy.setCustomData(
                    "IPCC", "SNmobile4", hashMapOf(
                        "estatus" to "0", "emodule" to "MpcEnterUtil",
                        "ecost" to 0L, "eif" to "", "eerrcode" to "", "eerrdetail" to "openRecord",
                        "erouterip" to ""
                    ),
                    true
                )
                LogUtils.e("MpcLogger", "MpcEnterUtil 入口 openRecord 打开乘车记录")
                MpcBillListActivity.start(context, MpcConfig.bizCode, "");
            } else {
                CustomStatisticsProxy.setCustomData(
                    "IPCC", "SNmobile4", hashMapOf(
                        "estatus" to "0", "emodule" to "MpcEnterUtil",
                        "ecost" to 0L, "eif" to "", "eerrcode" to "", "eerrdetail" to "gotoDetail: $orderId", "erouterip" to ""
                    ),
                    true
                )
                LogUtils.e("MpcLogger", "MpcEnterUtil 入口 openRecord 打开账单详情")
                MpcBillDetailActivity.start(context, "03", orderId!!);
            }
            return;
        } else {
            // The token is set only on the home path, so the bill screens are opened without it.
            MpcConfig.token = MpcConfig.version
        }
        var cityNo = ""
        var cityName = ""
        // The device location is read only when the permission choice was stored as granted.
        // Otherwise cityNo and cityName stay empty and the city of the offline code decides the
        // screen.
        if (MpcPrefs.hasPermission()) {
            cityNo = RiskInfoProxy.getLocationAddress()
            cityName = RiskInfoProxy.getLocationCity()
        }
        LogUtils.e(
            "MpcLogger",
            "MpcEnterUtil " + "enter: local init: " + cityNo + ",: " + cityName
        )
        // Order matters. The name pair lookup may replace the located code first, and convertCode
        // then runs on whichever code won. Each step keeps the old value when its result is empty.
        if (!TextUtils.isEmpty(cityName)) {
            val code = OfflineCodeUtils.getCityPairInfo(cityName, cityNo)
            if (!TextUtils.isEmpty(code)) {
                cityNo = code!!
            }
        }
        if (!TextUtils.isEmpty(cityNo)) {
            val code: String? = AmountFormatter.convertCode(cityNo)
            if (!TextUtils.isEmpty(code)) {
                cityNo = code!!
            }
        }
        LogUtils.e(
            "MpcLogger",
            "MpcEnterUtil " + "enter: local completed: " + cityNo + ",: " + cityName
        )
        CustomStatisticsProxy.setCustomData(
            "IPCC", "SNmobile4", hashMapOf(
                "estatus" to "0", "emodule" to "MpcEnterUtil",
                "ecost" to 0L, "eif" to "", "eerrcode" to "", "eerrdetail" to "enter, cityNo=$cityNo, cityName=$cityName",
                "erouterip" to ""
            ),
            true
        )
        val connectivityManager =
            EpaKitsApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo: android.net.NetworkInfo? = connectivityManager.activeNetworkInfo
        if (netInfo != null && netInfo.isAvailable) {
            // A stored last code takes priority. Only without one is a code searched for the
            // current cityNo, which may still be empty here.
            var offlineCodeInfo: AvailableOfflineCode? = OfflineCodeUtils.getLastOne()
            if (offlineCodeInfo == null) {
                // 未获取到有效码
                LogUtils.e("MpcLogger", "MpcEnterUtil " + "离线码为空 $cityNo")
                offlineCodeInfo = OfflineCodeUtils.findAvailableCode(cityNo)
            }
            if (offlineCodeInfo != null) {
                // 已获取到离线码
                LogUtils.e("MpcLogger", "MpcEnterUtil " + "离线码有效")
                CustomStatisticsProxy.setCustomData(
                    "IPCC", "SNmobile4", hashMapOf(
                        "estatus" to "0", "emodule" to "MpcEnterUtil",
                        "ecost" to 0L, "eif" to "", "eerrcode" to "", "eerrdetail" to "离线码有效",
                        "erouterip" to ""
                    ),
                    true
                )
                // An empty cityNo never matches, so an unlocated user always lands in the offline
                // code's city.
                if (!TextUtils.isEmpty(cityNo) && cityNo == offlineCodeInfo.cityNo) {
                    // 当前城市与离线码城市相同
                    val userStatus = CityTripInfo(org.json.JSONObject())
                    // The user status is built from an empty JSON object and marked as status "1"
                    // from the offline code alone, without any server reply.
                    userStatus.userSts = "1"
                    userStatus.cityNo = cityNo
                    // A code gives at most one of the two flags, because tripType is matched
                    // against the metro and transit codes separately.
                    val supportMetro = TransitType.METRO.typeCode == offlineCodeInfo.tripType
                    val supportBus = TransitType.TRANSIT.typeCode == offlineCodeInfo.tripType
                    val cityStatus: CityStatus = CityStatus(cityNo, cityName, supportMetro, supportBus)
                    LogUtils.e(
                        "MpcLogger",
                        "MpcEnterUtil " + "离线码有效，且与当前城市 $cityNo 相同：" + cityStatus
                    )
                    startHomeActivity(context, orderId, userStatus, cityStatus)
                } else {
                    // 离线码城市与当前城市不同
                    val userStatus: CityTripInfo = CityTripInfo(org.json.JSONObject())
                    userStatus.userSts = "1"
                    userStatus.cityNo = offlineCodeInfo.cityNo!!
                    // The code's city is used here, so it and its looked-up name must be non-null,
                    // or the !! below throws. The configured default city takes its configured
                    // name instead of the lookup.
                    var cityName1 = OfflineCodeUtils.getCityName(offlineCodeInfo.cityNo!!)
                    if (offlineCodeInfo.cityNo == MpcConfig.defaultCityCode) {
                        cityName1 = MpcConfig.defaultCityName
                    }
                    val cityStatus: CityStatus =
                        CityStatus(offlineCodeInfo.cityNo!!, cityName1!!,
                            TransitType.METRO.typeCode == offlineCodeInfo.tripType,
                            TransitType.TRANSIT.typeCode == offlineCodeInfo.tripType)
                    LogUtils.e(
                        "MpcLogger",
                        "MpcEnterUtil " + "离线码有效，但离线码城市 " + offlineCodeInfo.cityNo + " 与当前城市 $cityNo 不同，使用离线码城市码：" + cityStatus
                    )
                    startHomeActivity(context, orderId, userStatus, cityStatus)
                }
            } else {
                //离线码无效
                LogUtils.e("MpcLogger", "MpcEnterUtil " + "离线码无效")
                CustomStatisticsProxy.setCustomData(
                    "IPCC", "SNmobile4", hashMapOf(
                        "estatus" to "0", "emodule" to "MpcEnterUtil",
                        "ecost" to 0L, "eif" to "", "eerrcode" to "", "eerrdetail" to "离线码无效",
                        "erouterip" to ""
                    ),
                    true
                )
                // With no located city name, the last code's city is used without the check behind
                // lastCode. If there is no such code, the user picks a city from the list and no
                // open-status query is sent.
                if (TextUtils.isEmpty(cityName)) {
                    var offlineCodeInfo: AvailableOfflineCode? = OfflineCodeUtils.getLastOneNoCheck()
                    if (offlineCodeInfo == null) {
                        LogUtils.e("MpcLogger", "MpcEnterUtil " + "离线码无效 未定位到，进入城市列表")
                        CustomStatisticsProxy.setCustomData(
                            "IPCC", "SNmobile4", hashMapOf(
                                "estatus" to "0", "emodule" to "MpcEnterUtil",
                                "ecost" to 0L, "eif" to "", "eerrcode" to "", "eerrdetail" to "离线码无效 未定位到，进入城市列表",
                                "erouterip" to ""
                            ),
                            true
                        )
                        if (context is Activity) {
                            // The city list opens only if the check succeeds. If it fails, the
                            // flow ends with only a log entry.
                            OpenPermissionHelper.check(context, { success: Boolean, _: String ->
                                if (success) {
                                    LogUtils.e(
                                        "MpcLogger",
                                        "MpcEnterUtil " + "未定位到，进入城市列表 进入城市列表"
                                    )
                                    MpcCityListActivity.startWithDefault(
                                        context,
                                        MpcConfig.bizCode,
                                        "",
                                        "",
                                        1, ""
                                        ,
                                        "",
                                        "1"
                                    )
                                } else {
                                    LogUtils.e(
                                        "MpcLogger",
                                        "MpcLogger " + "用户选择取消设置密码"
                                    )
                                }
                            })
                        }
                        return
                    }
                    // From here cityName holds the normalized code of the offline code's city, not
                    // a display name. That value goes to queryOpenStatus and MpcEnterCallback.
                    cityName = AmountFormatter.normalizeCode(offlineCodeInfo.cityNo) ?: ""
                    LogUtils.e(
                        "MpcLogger",
                         "MpcEnterUtil " + "离线码无效 取到离线码的城市 " + offlineCodeInfo.cityNo + ", " + cityName
                    )
                    CustomStatisticsProxy.setCustomData(
                        "IPCC", "SNmobile4", hashMapOf(
                            "estatus" to "0", "emodule" to "MpcEnterUtil",
                            "ecost" to 0L, "eif" to "", "eerrcode" to "", "eerrdetail" to "离线码无效 取到离线码的城市 " + offlineCodeInfo.cityNo + ", " + cityName,
                            "erouterip" to ""
                        ),
                        true
                    )
                }
                //离线码无效
                var tip = orderId ?: ""
                LogUtils.e(
                    "MpcLogger",
                    "MpcEnterUtil " + "离线码无效，开始网络请求，获取用户在城市 " + cityName + " 开通状态"
                )
                // Only one open-status query may run at a time. The flag is set before the dialog
                // and the request, so repeated taps while it is true do nothing. In this object
                // only setRequesting clears it, so whoever handles the query result must reset it
                // or later entries never query again.
                if (!requesting) {
                    requesting = true
                    if (context is Activity) {
                        ProgressViewDialog.getInstance().showProgressDialog(context)
                    }
                    // The query always asks about the metro type, whatever tripType the caller
                    // passed.
                    TripApi.queryOpenStatus(
                        context,
                        "",
                        cityName,
                        "" + TransitType.METRO.type,
                        MpcEnterCallback(
                            cityName,
                            context,
                            tip
                        )
                    )
                }
            }
        } else {
            CustomStatisticsProxy.setCustomData(
                "IPCC", "SNmobile4", hashMapOf(
                    "estatus" to "0", "emodule" to "MpcEnterUtil",
                    "ecost" to 0L, "eif" to "", "eerrcode" to "", "eerrdetail" to "网络未连接，读取上次可用离线码",
                    "erouterip" to ""
                ),
                true
            )
            //使用上次离线码
            var offlineCodeInfo: AvailableOfflineCode? = OfflineCodeUtils.getLastOne()
            // Offline branch. The same lookup order as online applies, but when no code is found
            // it only shows a toast and never falls back to the city list.
            if (offlineCodeInfo == null) {
                MpcLogger.logError("离线：离线码为空")
                offlineCodeInfo = OfflineCodeUtils.findAvailableCode(cityNo)
            }
            if (offlineCodeInfo != null) {
                // 已获取到离线码
                val userStatus: CityTripInfo = CityTripInfo(org.json.JSONObject())
                userStatus.userSts = "1"
                userStatus.cityNo = offlineCodeInfo.cityNo!!
                var cityName1 = OfflineCodeUtils.getCityName(offlineCodeInfo.cityNo!!)
                if (offlineCodeInfo.cityNo == MpcConfig.defaultCityCode) {
                    cityName1 = MpcConfig.defaultCityName
                }
                val cityStatus = CityStatus(
                    offlineCodeInfo.cityNo!!, cityName1!!,
                    TransitType.METRO.typeCode == offlineCodeInfo.tripType,
                    TransitType.TRANSIT.typeCode == offlineCodeInfo.tripType
                )
                LogUtils.e(
                    "MpcLogger",
                    "MpcEnterUtil " + "离线：离线码有效：${offlineCodeInfo.cityNo}_${offlineCodeInfo.tripType}_$cityStatus"
                )
                startHomeActivity(context, orderId, userStatus, cityStatus)
            } else {
                //离线码无效
                LogUtils.e(
                    "MpcLogger",
                    "MpcEnterUtil" + ' ' + "离线：离线码无效"
                )
                ToastUtil.showMessage("未连接网络")
            }
        }


    }

    private fun startHomeActivity(
        context: Context,
        orderId: String?,
        userStatus: CityTripInfo?,
        cityStatus: CityStatus
    ) {
        val intent = Intent(context, MpcHomeV2Activity::class.java)
        // The orderId extra is added only when non-empty. userStatus may be null and is put as is.
        if (!TextUtils.isEmpty(orderId)) {
            intent.putExtra("orderId", orderId)
        }
        intent.putExtra("userStatus", userStatus)
        intent.putExtra("CityStatus", cityStatus)
        context.startActivity(intent)
    }

    @JvmStatic
    fun showWithCallback(context: Context, callback: (Boolean, String) -> Unit) {
        // The callback runs only for an Activity context. For any other context it is never
        // invoked.
        if (context is Activity) {
            OpenPermissionHelper.check(context, callback)
        }
    }

    @JvmStatic
    fun saveTripInfo(cityNo: String?, item: CityTripInfo.TripCode?) {
        // A null item stores nothing. A null cityNo is passed on unchanged.
        if (item != null) {
            MpcPrefs.saveCityCard(
                cityNo,
                item.tripType,
                item.tripName,
                item.logoUrl
            )
        }
    }



}
