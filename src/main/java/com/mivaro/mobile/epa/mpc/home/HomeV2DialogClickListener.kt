package com.mivaro.mobile.epa.mpc.home

import android.view.View
import com.mivaro.mobile.epa.mpc.util.NotificationChecker

internal class HomeV2DialogClickListener(val activity: MpcHomeV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val bottomSheetDialog = activity.bottomSheetDialog
        bottomSheetDialog!!.dismiss()
        // With the home feature on but notifications off, the user is sent to notification
        // settings instead of the page.
        if (activity.isHomeEnable && !NotificationChecker.isNotificationEnabled(activity)) {
            activity.setBtnListener()
            activity.toSettingNotification()
        } else {
            activity.openFacedPage()
        }
    }
}
