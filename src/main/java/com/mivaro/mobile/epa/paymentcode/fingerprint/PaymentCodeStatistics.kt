/*
 * Sends payment-code timing and click statistics to a custom statistics proxy. Cost events take
 * two forms: a marker with cost "0" and status "1", and a timed event carrying the measured
 * milliseconds with status "2"; both go through reportCustomData with the same fixed identifiers
 * and flag. Click events collect only the non-empty ids plus URL-encoded text and are sent only
 * when at least one entry was added.
 */
package com.mivaro.mobile.epa.paymentcode.fingerprint

import android.text.TextUtils
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import java.net.URLEncoder
import java.util.HashMap

@Suppress("unused")
object PaymentCodeStatistics {

    /**
     * 收银台付款或免密付款, 耗时上报
     *
     * @param isCashier 收银台或者免密
     */
    fun reportPayCost(isCashier: Boolean) {
        if (isCashier) {
            reportCostEvent("收银台付款耗时")
        } else {
            reportCostEvent("免密付款耗时")
        }
    }

    /**
     * 支付耗时统计
     * @param payCost 支付耗时耗时
     * @param isCashier 收银台或者免密
     */
    fun reportPayCostMillis(payCost: Long, isCashier: Boolean) {
        // Costs above 900000 ms, fifteen minutes, are dropped: 900001 is not reported, 900000
        // still is.
        if (payCost > 900000) return

        if (isCashier) {
            reportTimedCostEvent("收银台付款耗时", payCost)
        } else {
            reportTimedCostEvent("免密付款耗时", payCost)
        }
    }

    /**
     * 生成二维码成功耗时上报
     */
    fun reportCodeGenCost() {
        reportCostEvent("生成付款码耗时")
    }

    /**
     * 生成二维码成功耗时上报
     */
    fun reportCodeGenCostMillis(codeGen: Long) {
        reportTimedCostEvent("生成付款码耗时", codeGen)
    }

    /**
     * Status "1" with cost "0" marks an event that carries no measured time.
     */
    private fun reportCostEvent(name: String) {
        val dataMap = hashMapOf<String, String>().apply {
            put("ecost", "0")
            put("emodule", name)
            put("estatus", "1")
        }
        reportCustomData(dataMap)
    }

    /**
     * Status "2" marks a measured cost; for example a cost of 1234 ms is sent as ecost "1234".
     */
    private fun reportTimedCostEvent(name: String, cost: Long) {
        val dataMap = hashMapOf<String, String>().apply {
            put("ecost", cost.toString())
            put("emodule", name)
            put("estatus", "2")
        }
        reportCustomData(dataMap)
    }

    fun reportCustomData(dataMap: Map<String, Any?>) {
        CustomStatisticsProxy.setCustomData(
            "IPCC",
            "SNmobile4",
            dataMap,
            true
        )
    }

    /**
     * 统计用户点击事件
     *
     * @param pageId 页面ID
     * @param modId  模块ID
     * @param eleId  元素ID
     * @param text   参数
     */
    fun reportClickWithText(pageId: String, modId: String, eleId: String, text: String) {
        val map: MutableMap<String, String> = HashMap()
        if (!TextUtils.isEmpty(pageId)) map["pageid"] = pageId
        if (!TextUtils.isEmpty(modId)) map["modid"] = modId
        if (!TextUtils.isEmpty(eleId)) map["eleid"] = eleId
        if (!TextUtils.isEmpty(text)) {
            // Form-style encoding, so "a b" is sent as "a+b"; if encoding throws, the raw text is
            // used.
            val param: String = try {
                URLEncoder.encode(text, "UTF-8")
            } catch (e: Exception) {
                text
            }
            map["text"] = param
        }
        // With all four arguments empty the map stays empty and no event is sent.
        if (map.size > 0) {
            CustomStatisticsProxy.setCustomEvent("comclick", map)
        }
    }

    /**
     * 统计用户点击事件
     *
     * @param pageId 页面ID
     * @param modId  模块ID
     * @param eleId  元素ID
     */
    fun reportClick(pageId: String, modId: String, eleId: String) {
        // Passing "" means no text entry is added, so only the non-empty ids are reported.
        reportClickWithText(pageId, modId, eleId, "")
    }

}
