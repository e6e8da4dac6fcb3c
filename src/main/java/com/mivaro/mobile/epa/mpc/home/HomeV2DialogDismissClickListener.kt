package com.mivaro.mobile.epa.mpc.home

import android.view.View

internal class HomeV2DialogDismissClickListener(val activity: MpcHomeV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The sheet must already exist. It is dismissed, the button listener is restored, then
        // exitQuery runs.
        val bottomSheetDialog = activity.bottomSheetDialog
        bottomSheetDialog!!.dismiss()
        activity.setBtnListener()
        activity.exitQuery()
    }

}
