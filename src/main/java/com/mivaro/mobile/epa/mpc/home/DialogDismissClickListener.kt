package com.mivaro.mobile.epa.mpc.home

import android.app.Dialog
import android.view.View

internal class DialogDismissClickListener(val activity: MpcHomeActivity, val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        // The notification dialog follows only when the flag is set and notifications are off.
        if (activity.needShowBatteryDialog && !activity.isNotificationEnabled()) {
            activity.showNotificationDialog()
        }

    }

}
