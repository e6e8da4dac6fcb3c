package com.mivaro.mobile.epa.mpc.model

import android.text.TextUtils
import org.json.JSONObject

/**
 * List fields stay null rather than empty when their array is missing or empty, so use the has*
 * helpers before reading them. A null jsonObject leaves every field null or false.
 */
class HomeConfig(jsonObject: JSONObject?) {

    var hasIcons = false
        private set

    var floatingImgs: ArrayList<IconItem>? = null
        private set

    var icons: ArrayList<IconItem>? = null
        private set

    var banners: ArrayList<IconItem>? = null
        private set

    var notice: Notice? = null
        private set

    init {
        if (jsonObject != null) {
            val floatingImgList = jsonObject.optJSONArray("floatingImgList")
            if (floatingImgList != null && floatingImgList.length() > 0) {
                val list = ArrayList<IconItem>(floatingImgList.length())
                for (i in 0 until floatingImgList.length()) {
                    // getJSONObject throws JSONException on a non-object element, so one bad entry
                    // fails the whole constructor. The same holds for the banner and icon loops.
                    list.add(IconItem(floatingImgList.getJSONObject(i)))
                }
                this.floatingImgs = list
            }

            val iconList = jsonObject.optJSONArray("iconList")
            // hasIcons is true whenever iconList is present, even as an empty array. icons stays
            // null in that case, so the two can disagree.
            hasIcons = iconList != null

            val bannerList = jsonObject.optJSONArray("bannerList")
            if (bannerList != null && bannerList.length() > 0) {
                val list = ArrayList<IconItem>(bannerList.length())
                for (i in 0 until bannerList.length()) {
                    list.add(IconItem(bannerList.getJSONObject(i)))
                }
                this.banners = list
            }

            if (iconList != null && iconList.length() > 0) {
                val list = ArrayList<IconItem>(iconList.length())
                for (i in 0 until iconList.length()) {
                    list.add(IconItem(iconList.getJSONObject(i)))
                }
                this.icons = list
            }

            // Notice is always created when jsonObject is non-null, even without a "notice" key.
            // Its fields then stay null, which is why hasNotice checks content and not just
            // notice.
            this.notice = Notice(jsonObject.optJSONObject("notice"))
        }
    }


    fun hasBanners(): Boolean {
        return banners != null && banners!!.size > 0
    }


    fun hasFloatingImgs(): Boolean {
        return floatingImgs != null && floatingImgs!!.size > 0
    }

    fun hasNotice(): Boolean {
        // optString turns a missing key into an empty string, so an empty content counts as no
        // notice.
        return notice != null && !TextUtils.isEmpty(notice!!.content)
    }

    class IconItem(jsonObject: JSONObject?) {
        var iconCode: String? = null//图标图片描述
        var iconName: String? = null//图标名称
        var iconUrl: String? = null//图标图片地址
        var jumpType: String? = null//跳转类型
        var jumpUrl: String? = null//跳转链接
        var markUrl: String? = null//角标地址

        init {
            // With a null jsonObject every field stays null. Otherwise missing keys become empty
            // strings.
            if (jsonObject != null) {
                this.iconCode = jsonObject.optString("iconCode")
                this.iconName = jsonObject.optString("iconName")
                this.iconUrl = jsonObject.optString("iconUrl")
                this.jumpType = jsonObject.optString("jumpType")
                this.jumpUrl = jsonObject.optString("jumpUrl")
                this.markUrl = jsonObject.optString("markUrl")
            }
        }

        override fun toString(): String {
            return "Item(iconCode=$iconCode, iconName=$iconName, iconUrl=$iconUrl, jumpType=$jumpType, jumpUrl=$jumpUrl, markUrl=$markUrl)"
        }


    }

    class Notice(jsonObject: JSONObject?) {
        var code: String? = null//通知公告
        var title: String? = null//主题
        var content: String? = null//内容
        var jumpType: String? = null//跳转类型
        var jumpUrl: String? = null//跳转链接

        init {
            if (jsonObject != null) {
                this.code = jsonObject.optString("code")
                this.title = jsonObject.optString("title")
                this.content = jsonObject.optString("content")
                this.jumpType = jsonObject.optString("jumpType")
                this.jumpUrl = jsonObject.optString("jumpUrl")
            }
        }
    }
}
