package com.mivaro.mobile.epa.mpc.util

import android.app.Activity
import android.content.ComponentName
import android.content.Intent

import com.mivaro.mobile.epa.kits.shortcut.ShortcutFacade
import com.mivaro.mobile.epa.kits.utils.ProductPermissionUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.mpc.R

object ShortcutHelper {
    fun addDesktopShortcut(activity: Activity) {
        // The component is an activity alias resolved inside the calling app's own package.
        val componentName = ComponentName(activity.packageName,
                "com.mivaro.mobile.epa.external.ExternalTransferActivity.alias")
        val intentFlash = Intent("android.intent.action.VIEW").setComponent(componentName)
        intentFlash.putExtra("fromDesktop", true)
        // fromDesktop and module travel with the launch intent so the shortcut opens the metro pay
        // code entry.
        intentFlash.putExtra("module", "metroPayCodeShort")
        // The shortcut is only added after the user confirms the product permission dialog.
        // Cancelling shows a toast instead.
        ProductPermissionUtil.showProductPermissionDialog(activity, activity.fragmentManager, "shortcut",
                "metroPayCodeShort", R.string.mpc_shortcut_permission_text, ShortcutPermissionListener(activity, intentFlash))
    }

    private class ShortcutPermissionListener(private val activity: Activity, private val intent: Intent)
        : ProductPermissionUtil.ProductPermissionListener {
        override fun onCancel() {
            ToastUtil.showMessage(R.string.mpc_shortcut_permission_not_allow)
        }

        override fun onConfirm() {
            // The existence check and the add use the same title and intent. They must stay
            // identical, or an existing shortcut would not be detected.
            if (!ShortcutFacade.hasShortCut(activity, "示例乘车码", intent)) {
                ShortcutFacade.addShortCut(activity, "示例乘车码", R.drawable.mpc_desktop_shortcut,
                        "metroPayCodeShort", intent)
            } else {
                ToastUtil.showMessage("乘车码快捷方式已存在！")
            }
        }

    }
}
