package com.mivaro.mobile.epa.mpc.util

import android.text.TextUtils
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import java.net.URLEncoder
import java.util.HashMap

object StatisticsReporter{
    fun reportClick(pageId: String, modId: String, extra1: String, text: String = "",
                    extra2: String = "", contentId: String = "", guestId: String = "") {
        val params = HashMap<String, String>()
        if (!TextUtils.isEmpty(pageId)) {
            params.put("pageId", pageId)
        }
        if (!TextUtils.isEmpty(modId)) {
            params.put("modId", modId)
        }
        if (!TextUtils.isEmpty(extra1)) {
            params.put("", extra1)
        }
        if (!TextUtils.isEmpty(extra2)) {
            params.put("", extra2)
        }
        if (!TextUtils.isEmpty(text)) {
            params.put("text", try {
                URLEncoder.encode(text, "UTF-8")
            } catch (e: Exception) {
                text
            })
        }
        if (!TextUtils.isEmpty(contentId)) {
            params.put("contentId", contentId)
        }
        if (!TextUtils.isEmpty(guestId)) {
            params.put("guestId", guestId)
        }
        if (params.size > 0) {
            CustomStatisticsProxy.setCustomEvent("comclick", params)
        }
    }
}
