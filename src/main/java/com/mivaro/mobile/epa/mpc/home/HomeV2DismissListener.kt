package com.mivaro.mobile.epa.mpc.home

import android.content.DialogInterface

internal class HomeV2DismissListener(val activity: MpcHomeV2Activity) : DialogInterface.OnDismissListener {

    /**
     * Restores the button listener whenever the dialog goes away, however it was closed.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        activity.setBtnListener()
    }

}
