package com.mivaro.mobile.epa.mpc.home

import android.view.View

/**
 * Forwards every click to the activity's onButtonClick.
 */
internal class HomeV2ButtonClickListener(val activity: MpcHomeV2Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onButtonClick()
    }
}
