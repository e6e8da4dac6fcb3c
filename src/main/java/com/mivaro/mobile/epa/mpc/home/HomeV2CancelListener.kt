package com.mivaro.mobile.epa.mpc.home

import android.content.DialogInterface

internal class HomeV2CancelListener(val activity: MpcHomeV2Activity) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        // Cancelling restores the button listener, just as dismissing does.
        activity.setBtnListener()
    }
}
