package com.mivaro.mobile.epa.mpc.home

import android.text.TextUtils
import com.android.volley.Response
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean

class ActivityBannerListener(private val callback: (String, String, String) -> Unit) : Response.Listener<Any> {

    /**
     * Only the first entry of holeContentList is read. The callback fires only when both the
     * picture and activity URLs are non-empty. A failure code, an empty list or a parse exception
     * leaves it uncalled.
     */
    override fun onResponse(response: Any) {
        val networkBean = response as NetworkBean
        if (networkBean.responseCode == "0000") {
            try {
                val holeContentList = networkBean.result.optJSONArray("holeContentList")
                if (holeContentList != null && holeContentList.length() > 0) {
                    val pictureUrl = holeContentList.getJSONObject(0).optString("pictureUrl")
                    val activityUrl = holeContentList.getJSONObject(0).optString("activityUrl")
                    val activityName = holeContentList.getJSONObject(0).optString("activityName")
                    if (!TextUtils.isEmpty(pictureUrl) && !TextUtils.isEmpty(activityUrl)) {
                        callback.invoke(pictureUrl, activityUrl, activityName)
                    }
                }
            } catch (e: Exception) {

            }
        }
    }
}
