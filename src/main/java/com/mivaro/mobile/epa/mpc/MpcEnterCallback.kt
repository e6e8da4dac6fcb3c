package com.mivaro.mobile.epa.mpc

import android.content.Context
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mpc.api.RequestCallback2
import com.mivaro.mobile.epa.mpc.citylist.MpcCityListActivity
import com.mivaro.mobile.epa.mpc.model.CityTripInfo
import com.mivaro.mobile.epa.mpc.offline.CityStatus
import com.mivaro.mobile.epa.mpc.util.OfflineCodeUtils
import com.mivaro.mobile.epa.mpc.logging.MpcLogger
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy

/**
 * 类描述： 开通状态回调
 */
class MpcEnterCallback(
        private val cityName: String,
        private val context: Context,
        private val cityNo: String?) : RequestCallback2 {

    /**
     * 接口返回错误码
     */
    override fun onFail(code: String, msg: String) {
        // Error codes only show the message, and no page is opened.
        ToastUtil.showMessage(msg)
    }

    /**
     * 请求接口成功
     */
    override fun onSuccess(code: String, response: Any) {
        // A response of any type other than CityTripInfo is ignored without feedback.
        if (response is CityTripInfo) {
            LogUtils.e("MpcLogger", "MpcEnterUtil 获取用户在城市开通状态 cityNo:" + response.cityNo
                    + " cityName:" + cityName)
            val errorDetail = "离线码无效 获取用户在城市开通状态 cityNo:" + response.cityNo +
                    ", cityName:" + cityName + ", response.userSts:" + response.userSts
            // This record is sent for every CityTripInfo response, before any branch decides where
            // to go.
            val statMap = hashMapOf("estatus" to "0", "emodule" to "MpcEnterUtil")
            statMap["ecost"] = 0L.toString()
            statMap["eif"] = ""
            statMap["eerrcode"] = ""
            statMap["eerrdetail"] = errorDetail
            statMap["erouterip"] = ""
            CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4", statMap, true)

            // The cityNo from the response, not the constructor's cityNo, is saved with cityName.
            // The constructor value is only passed on to startHome.
            val unionCityNo = response.cityNo
            //设置cityNo使用
            OfflineCodeUtils.saveCityPair(unionCityNo, cityName)//保存当前

            // A user-level userSts of "0" alone does not block entry. If any metro or bus trip
            // code is not "0", the home page still opens.
            if ("0" == response.userSts) {//未开通
                if (response.hasTripCodes()) {//原本有值
                    var metroStatus = false
                    var busStatus = false
                    response.tripCodes?.also {
                        // Every trip code is saved whatever its type or status. Types other than
                        // "1" and "2" never set a flag, and any userSts other than "0" counts as
                        // opened.
                        for(item in it.listIterator()){
                            if (TransitType.METRO.typeCode == item.tripType) {
                                if ("0" != item.userSts) {
                                    metroStatus = true
                                    MpcLogger.logError("地铁已开通1")
                                }
                            }
                            if (TransitType.TRANSIT.typeCode == item.tripType) {
                                if ("0" != item.userSts) {
                                    busStatus = true
                                    MpcLogger.logError("公交已开通1")
                                }
                            }
                            MpcEntry.saveTripInfo(response.cityNo, item)
                        }
                    }

                    when{
                        // With metro "1" and bus "0", home opens with metroStatus true and
                        // busStatus false.
                        metroStatus || busStatus-> {//开通状态有一个为true
                            LogUtils.e("MpcLogger", "MpcEnterUtil 列表有值：城市 "
                                    + unionCityNo + " " + cityName
                                    + " 开通状态:metro:" + metroStatus +
                                    ", bus:" + busStatus + "，进入码页面")
                            val openDetail = "列表有值：城市 " +
                                    unionCityNo + " " + cityName +
                                    " 开通状态:metro:" + metroStatus +
                                    ", bus:" + busStatus + "，进入码页面"
                            val openStatMap = hashMapOf("estatus" to "0", "emodule" to "MpcEnterUtil")
                            openStatMap["ecost"] = 0L.toString()
                            openStatMap["eif"] = ""
                            openStatMap["eerrcode"] = ""
                            openStatMap["eerrdetail"] = openDetail
                            openStatMap["erouterip"] = ""
                            CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4", openStatMap, true)

                            val cityStatus = CityStatus(unionCityNo, cityName, metroStatus, busStatus)
                            MpcEntry.startHome(context, cityNo, response, cityStatus)
                        }
                        else->{
                            //显示dialog
                            MpcEntry.showWithCallback(context) { select: Boolean, msg: String ->
                                if (select) {
                                    LogUtils.e("MpcLogger", "MpcLogger 用户已经设置密码未开通 " + msg)
                                    // On confirm, the city list opens on the metro type for the
                                    // response's city. On cancel, nothing but a log happens.
                                    MpcCityListActivity.startWithDefault(context,
                                            MpcConfig.bizCode,
                                            response.cityNo,
                                            cityName,
                                            TransitType.METRO.type,
                                            "",
                                            "",
                                            "1")
                                } else {
                                    LogUtils.e("MpcLogger", "MpcLogger 用户选择取消设置密码")
                                }
                            }
                        }
                    }
                } else {//原本无值
                    //显示dialog
                    MpcEntry.showWithCallback(context) { select: Boolean, msg: String ->
                        if (select) {
                            LogUtils.e("MpcLogger", "MpcLogger 用户已经设置密码未开通 " + msg)
                            MpcCityListActivity.startWithDefault(context,
                                    MpcConfig.bizCode,
                                    response.cityNo,
                                    cityName,
                                    TransitType.METRO.type,
                                    "",
                                    "",
                                    "1")
                        } else {
                            LogUtils.e("MpcLogger", "MpcLogger 用户选择取消设置密码")
                        }
                    }
                    return
                }
            }else{//非未开通
                // Here the home page always opens, even when tripCodes is null or empty and both
                // flags stay false.
                var metroStatus = false
                var busStatus = false
                response.tripCodes?.also {
                    for(item in it.listIterator()){
                        if (TransitType.METRO.typeCode == item.tripType) {
                            if ("0" != item.userSts) {
                                metroStatus = true
                                MpcLogger.logError("地铁已开通")
                            }
                        }
                        if (TransitType.TRANSIT.typeCode == item.tripType) {
                            if ("0" != item.userSts) {
                                busStatus = true
                                MpcLogger.logError("公交已开通")
                            }
                        }
                        MpcEntry.saveTripInfo(response.cityNo, item)
                    }
                }

                LogUtils.e("MpcLogger", "MpcEnterUtil 城市 "
                        + unionCityNo + " " + cityName
                        + " 开通状态:metro:" + metroStatus +
                        ", bus:" + busStatus + "，进入码页面")
                val openDetail = "非未开通 城市 " +
                        unionCityNo + " " + cityName +
                        " 开通状态:metro:" + metroStatus +
                        ", bus:" + busStatus + "，进入码页面"
                val openStatMap = hashMapOf("estatus" to "0", "emodule" to "MpcEnterUtil")
                openStatMap["ecost"] = 0L.toString()
                openStatMap["eif"] = ""
                openStatMap["eerrcode"] = ""
                openStatMap["eerrdetail"] = openDetail
                openStatMap["erouterip"] = ""
                CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4", openStatMap, true)

                val cityStatus = CityStatus(unionCityNo, cityName, metroStatus, busStatus)
                MpcEntry.startHome(context, cityNo, response, cityStatus)
                return
            }
        }
    }

    /**
     * 接口异常返回调用
     */
    override fun onError(error: Any, msg: String) {
        ToastUtil.showMessage(msg)
    }

    /**
     * 接口请求结束
     */
    override fun onFinish() {
        // The requesting flag is cleared here so a new entry request can start, and the progress
        // dialog is closed.
        MpcEntry.setRequesting(false)

        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    /**
     * onResponse does nothing. All handling happens in onSuccess.
     */
    override fun onPartialResult(code: String, response: Any) {
    }

}
