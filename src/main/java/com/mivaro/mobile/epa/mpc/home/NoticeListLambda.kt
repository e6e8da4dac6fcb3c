package com.mivaro.mobile.epa.mpc.home

import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.advert.AdvertData
import com.mivaro.mobile.epa.mpc.view.MpcNotificationView

/**
 * Applies advert data to the home screen. Only the first FAQ entry and the first notice are used.
 */
internal class NoticeListLambda(val activity: MpcHomeActivity): Function1<AdvertData?, Unit> {

    override fun invoke(advert: AdvertData?) {
        if (advert != null) {
            if (advert.faqList.isNotEmpty()) {
                activity.faqUrl = advert.faqList[0].linkUrl ?: ""
            }
            if (advert.noticeList.size > 0) {
                val notice = advert.noticeList[0]
                if (!TextUtils.isEmpty(notice.noticeDesc)) {
                    activity.findViewById<MpcNotificationView>(R.id.notification).showNotification(notice.noticeDesc!!, NoticeItemClickListener(this, notice))
                } else {
                    // The notification view is hidden for null data, an empty notice list, or a
                    // first notice with an empty description.
                    activity.findViewById<MpcNotificationView>(R.id.notification).visibility = View.GONE
                }
            } else {
                activity.findViewById<MpcNotificationView>(R.id.notification).visibility = View.GONE
            }
        } else {
            activity.findViewById<MpcNotificationView>(R.id.notification).visibility = View.GONE
        }
    }
}
