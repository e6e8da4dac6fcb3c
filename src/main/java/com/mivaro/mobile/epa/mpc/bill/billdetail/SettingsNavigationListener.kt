package com.mivaro.mobile.epa.mpc.bill.billdetail

import android.content.Intent
import android.provider.Settings
import android.view.View

class SettingsNavigationListener(private val fragment: BusBillDetailFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.activity != null) {
            fragment.activity?.startActivity(Intent(Settings.ACTION_SETTINGS))
        }
    }

}
