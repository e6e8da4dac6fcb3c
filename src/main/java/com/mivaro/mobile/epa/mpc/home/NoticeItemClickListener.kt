package com.mivaro.mobile.epa.mpc.home

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.mpc.advert.AdvertData
import com.mivaro.mobile.epa.mpc.advert.MpcNoticeActivity
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.util.StatisticsReporter

internal class NoticeItemClickListener(val owner: NoticeListLambda, val adv: AdvertData.AdvertItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Reported before navigating, tagged with the notice description.
        StatisticsReporter.reportClick("kF7", "qZIo", "945006",adv.noticeDesc)
        // A notice without a link shows its name and description in MpcNoticeActivity; otherwise
        // the link goes to the host listener.
        if (TextUtils.isEmpty(adv.linkUrl)) {
            val intent = Intent(owner.activity, MpcNoticeActivity::class.java)
            intent.putExtra("noticeName", adv.noticeName)
            intent.putExtra("noticeDesc", adv.noticeDesc)
            owner.activity.startActivity(intent)
        } else {
            val url = adv.linkUrl!!
            if (!org.apache.http.util.TextUtils.isEmpty(url)) {
                MpcConfig.listener?.onResult(owner.activity, url)
            }
        }
    }

}
