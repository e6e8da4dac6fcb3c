package com.mivaro.mobile.epa.unionpay.code.authflow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.mivaro.mobile.epa.kits.view.MarqueeTextView
import com.mivaro.mobile.epa.kits.view.crouton.Configuration
import com.mivaro.mobile.epa.kits.view.crouton.Crouton
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.response.AdvertResponse

/**
 * 顶部公告Banner
 */
object NoticeBanner {

    /**
     * Sent as the statistics label when the notice is clicked, if not empty. Cleared before each
     * new banner.
     */
    internal var lastNoticeText: String? = null

    /**
     * Holds the banner now shown. Each showNotice hides and replaces it.
     */
    @SuppressLint("StaticFieldLeak")
    internal var currentCrouton: Crouton? = null

    // 常驻
    private val noticeConfig: Configuration = Configuration.Builder()
            .setDuration(-1)
            .build()

    /**
     * Always hides the previous banner first. A new one is shown only when the advert has notice
     * text, attached under topLayoutId.
     */
    fun showNotice(act: Activity?, advert: AdvertResponse?, topLayoutId: Int) {

        val onClickListener = View.OnClickListener {
            if (!TextUtils.isEmpty(lastNoticeText)) {
                CustomStatisticsProxy.setCustomEventOnClick("clickno", lastNoticeText)
            }
            // The click statistic is still recorded without an activity or advert, but no
            // broadcast is sent.
            if (act == null || advert == null) {
                return@OnClickListener
            }
            val code = advert.code
            val msg = advert.msg
            val noticeInfo = advert.noticeInfo
            val noticeTitle = advert.noticeTitle
            val url = advert.url
            // The host app is told of the click through a local broadcast; businessName is always
            // empty here.
            val intent = Intent("com.mivaro.mobile.epa.intent.action.PLUGIN_NOTICE_GOTO_HOST")
            intent.putExtra("code", code)
            intent.putExtra("msg", msg)
            intent.putExtra("noticeInfo", noticeInfo)
            intent.putExtra("url", url)
            intent.putExtra("noticeTitle", noticeTitle)
            intent.putExtra("businessName", "")
            LocalBroadcastManager.getInstance(act).sendBroadcast(intent)
        }

        currentCrouton?.apply {
            hide()
        }
        currentCrouton = null
        lastNoticeText = ""

        val mViewContent = LayoutInflater.from(act).inflate(R.layout.union_pay_code_notice, null)
        val mTextView = mViewContent.findViewById(R.id.textview_notice) as MarqueeTextView
        val delete = mViewContent.findViewById(R.id.delete) as ImageView
        if (advert != null && !TextUtils.isEmpty(advert.noticeInfo)) {
            mTextView.text = advert.noticeInfo
            mViewContent.setOnClickListener(onClickListener)
            currentCrouton = Crouton.make(act!!, mViewContent, topLayoutId, noticeConfig)
            delete.setOnClickListener(CloseNoticeListener)
            currentCrouton!!.show()
        }
    }

    fun dismissNotice() {
    }

}
