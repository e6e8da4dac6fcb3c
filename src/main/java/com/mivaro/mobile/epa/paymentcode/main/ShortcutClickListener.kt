package com.mivaro.mobile.epa.paymentcode.main

import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.mivaro.mobile.epa.kits.shortcut.ShortcutFacade
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil
import com.mivaro.mobile.epa.paymentcode.R
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentCodeStatistics

class ShortcutClickListener(private val fragment: PaymentCodeMainFragment) : View.OnClickListener{
    override fun onClick(v: View) {
        PaymentCodeStatistics.reportClick("QyZr", "paymore", "paymorecreat")

        // Targets an activity alias in this app's own package. The two extras mark the launch as
        // coming from the desktop for the paymentCode module.
        val intent = Intent(Intent.ACTION_VIEW).setComponent(
                ComponentName(fragment.activity.packageName, "com.mivaro.mobile.epa.external.ExternalTransferActivity.alias"))
        intent.putExtra("fromDesktop", true)
        intent.putExtra("module", "paymentCode")
        ProductPermissionUtil.showProductPermissionDialog(fragment.activity, fragment.fragmentManager,
                "shortcut", "paymentCode", R.string.payment_shortcut_permingssion_text, object: ProductPermissionUtil.ProductPermissionListener{
            // The shortcut is added only after the user confirms the permission dialog. Cancel
            // creates nothing.
            override fun onConfirm() {
                ShortcutFacade.addShortCut(fragment.activity, fragment.getString(R.string.payment_code_shortcut),
                        R.drawable.payment_code_shortcut, "paymentCode", intent)
            }

            override fun onCancel() {
                // do nothing
            }
        })
    }
}
