package com.mivaro.mobile.epa.device.report

import android.content.Context
import com.mivaro.mobile.epa.device.DeviceManager
import com.mivaro.mobile.epa.device.DeviceTag
import com.mivaro.mobile.epa.device.info.DeviceInfo2
import org.json.JSONObject

/**
 * 构建各类业务上报的 JSON。
 */
class ReportJsonBuilder : DeviceTag {

    /**
     * Every builder here nests its fields under a single key (biz_launch, biz_order, biz_reg,
     * biz_ce, biz_pg) and sends null strings as "".
     */
    fun buildLaunchJson(): JSONObject {
        val launchData = JSONObject()
        launchData.put("ct", DeviceInfo2.instance.getTimestamp())
        // Launch data carries no session duration, unlike order, registration and page data.
        launchData.put("apst", DeviceInfo2.instance.formatTimestamp(DeviceManager.instance.getSessionState().appStartTime))
        launchData.put("apet", DeviceInfo2.instance.formatTimestamp(DeviceManager.instance.getSessionState().appEndTime))
        val jsonObject = JSONObject()
        jsonObject.put("biz_launch", launchData)
        return jsonObject
    }

    fun buildOrderJson(orderId: String?, goodsId: String?): JSONObject {
        val orderData = JSONObject()
        orderData.put("ct", DeviceInfo2.instance.getTimestamp())
        orderData.put("sec", DeviceManager.instance.getSessionState().sessionDuration)
        orderData.put("order_id", orderId ?: "")
        orderData.put("item_id", goodsId ?: "")
        val jsonObject = JSONObject()
        jsonObject.put("biz_order", orderData)
        return jsonObject
    }

    fun buildSysDataJson(context: Context): JSONObject {
        // Returns the shared sysdata wrapper; SysDataBuilder decides which fields are cached.
        return SysDataBuilder.buildSysData(context)
    }

    fun buildRegJson(registration: String?): JSONObject {
        val regData = JSONObject()
        regData.put("ct", DeviceInfo2.instance.getTimestamp())
        regData.put("sec", DeviceManager.instance.getSessionState().sessionDuration)
        regData.put("reg", registration ?: "")
        val jsonObject = JSONObject()
        jsonObject.put("biz_reg", regData)
        return jsonObject
    }

    /**
     * Event data carries no sec field.
     */
    fun buildEventJson(eventName: String?, eventParam: String?): JSONObject {
        val eventData = JSONObject()
        eventData.put("ct", DeviceInfo2.instance.getTimestamp())
        eventData.put("evn", eventName ?: "")
        eventData.put("evd", eventParam ?: "")
        val jsonObject = JSONObject()
        jsonObject.put("biz_ce", eventData)
        return jsonObject
    }

    fun buildPageJson(pageName: String?, refererName: String?, pageStartTime: Long, pageEndTime: Long, param1: String?, param2: String?): JSONObject {
        val pageData = JSONObject()
        pageData.put("ct", DeviceInfo2.instance.getTimestamp())
        pageData.put("sec", DeviceManager.instance.getSessionState().sessionDuration)
        pageData.put("pg_nm", pageName ?: "")
        // A start or end time of 0 or less is replaced by the current time, e.g. pageEndTime 0
        // yields the time of this call.
        pageData.put("it", DeviceInfo2.instance.formatTimestamp(if (pageStartTime > 0L) pageStartTime else DeviceInfo2.instance.getCurrentTime()))
        pageData.put("ot", DeviceInfo2.instance.formatTimestamp(if (pageEndTime > 0L) pageEndTime else DeviceInfo2.instance.getCurrentTime()))
        pageData.put("fpg_nm", refererName ?: "")
        val jsonObject = JSONObject()
        jsonObject.put("biz_pg", pageData)
        return jsonObject
    }

    /**
     * Same fields as buildPageJson, plus n_pg_nm taken from p7 and n_fpg_nm taken from p6, in that
     * reversed order.
     */
    fun buildPageJsonWithNames(pageName: String?, refererName: String?, pageStartTime: Long, pageEndTime: Long, param1: String?, param2: String?, p6: String?, p7: String?): JSONObject {
        var p6 = p6
        var p7 = p7
        val pageData = JSONObject()
        pageData.put("ct", DeviceInfo2.instance.getTimestamp())
        pageData.put("sec", DeviceManager.instance.getSessionState().sessionDuration)
        pageData.put("pg_nm", pageName ?: "")
        pageData.put("it", DeviceInfo2.instance.formatTimestamp(if (pageStartTime > 0L) pageStartTime else DeviceInfo2.instance.getCurrentTime()))
        pageData.put("ot", DeviceInfo2.instance.formatTimestamp(if (pageEndTime > 0L) pageEndTime else DeviceInfo2.instance.getCurrentTime()))
        pageData.put("fpg_nm", refererName ?: "")
        if (p7 == null) {
            p7 = ""
        }
        pageData.put("n_pg_nm", p7)
        if (p6 == null) {
            p6 = ""
        }
        pageData.put("n_fpg_nm", p6)
        val jsonObject = JSONObject()
        jsonObject.put("biz_pg", pageData)
        return jsonObject
    }
}
