package com.mivaro.mobile.epa.mpc.model

import org.json.JSONObject

/**
 * Only the first entry of dataPkg.subPkgList, and the first entry of its own subPkgList, is read.
 * contentInfo stays null if any level is missing or empty.
 */
class ContentPackage(jsonObject: JSONObject?) {

    var contentInfo: ContentInfo? = null
        private set

    init {
        if (jsonObject != null) {
            jsonObject.optJSONObject("dataPkg")?.let { json ->
                val subPkgList = json.optJSONArray("subPkgList")
                if (subPkgList != null && subPkgList.length() > 0) {
                    // getJSONObject throws JSONException if element 0 is not an object, so the
                    // constructor fails instead of leaving contentInfo null.
                    val json0 = subPkgList.getJSONObject(0)
                    val subPkgList0 = json0.optJSONArray("subPkgList")
                    if (subPkgList0 != null && subPkgList0.length() > 0) {
                        subPkgList0.getJSONObject(0).optJSONObject("contentInfo")?.let { json1 ->
                            contentInfo = ContentInfo(json1)
                        }
                    }
                }
            }
        }
    }

    class ContentInfo(jsonObject: JSONObject) {
        val contentId = jsonObject.optString("contentId")//内容ID
        val contentName = jsonObject.optString("contentName")//内容名称
        val contentTitle = jsonObject.optString("contentTitle")//标题
        val repoUrl = jsonObject.optString("repoUrl")//内容URL
        val jumpType = jsonObject.optString("jumpType")//跳转类型
        val activityUrl = jsonObject.optString("activityUrl")//跳转原生的activity
        val comments = jsonObject.optString("comments")
    }
}
