package com.mivaro.mobile.epa.paymentcode.notice

import java.io.Serializable
import org.json.JSONObject

/**
 * The payment code page's notice, from the advert query's reply: the first advert of the type
 * asked for. Serializable, so it can travel in an Intent.
 */
class PaymentNotice(result: JSONObject?) : Serializable {

    /** The notice's text. */
    var noticeText: String? = null
        private set

    /** The notice's icon. */
    var iconUrl: String? = null
        private set

    /** The short text of the bind-card bar: the advert's name. */
    var bindNoticeText: String? = null
        private set

    private var linkUrl: String? = null

    init {
        val adverts = result?.optJSONArray("adverts")
        val group = adverts?.optJSONObject(0)
        val key = group?.keys()?.takeIf { it.hasNext() }?.next()
        val item = key?.let { group?.optJSONArray(it) }?.optJSONObject(0)
        if (item != null) {
            noticeText = item.optString("adesc")
            iconUrl = item.optString("bimage")
            bindNoticeText = item.optString("aname")
            linkUrl = item.optString("url")
        }
    }

    /** Where the notice leads; empty when it opens in the app's notice page. */
    fun getLinkUrl(): String? = linkUrl
}
