package com.mivaro.mobile.epa.mpc.addition

import android.view.View

internal class DismissClickListener(private val owner: SiteSelectDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Allowing state loss lets a close tap dismiss the dialog after state is saved without
        // throwing.
        owner.dismissAllowingStateLoss()
    }
}
