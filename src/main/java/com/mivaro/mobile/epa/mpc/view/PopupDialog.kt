package com.mivaro.mobile.epa.mpc.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.mpc.util.OfflineCodeHelper
import com.mivaro.mobile.epa.mpc.MpcConfig
import kotlinx.android.synthetic.main.mpc_dialog_advert.*

class PopupDialog(private var hostContext: Context, themeResId: Int) : Dialog(hostContext, themeResId) {

    // The content view is set at construction, so iv_advert_img exists before showAdvert runs.
    init {
        setContentView(R.layout.mpc_dialog_advert)
    }

    fun showAdvert(imgUrl: String, jumpUrl: String) {
        val window: Window = this@PopupDialog.window
        ImageLoader2.load(imgUrl, iv_advert_img)
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
        // Only the close button or a handled image click dismisses the dialog.
        setCanceledOnTouchOutside(false)
        show()
        // With an empty jumpUrl, the image gets no click handler.
        if (!TextUtils.isEmpty(jumpUrl)) {
            findViewById<View>(R.id.iv_advert_img).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Outside the Epa channel a click neither opens the page nor dismisses.
                    // hostContext must be an Activity here, or the cast throws.
                    if (MpcConfig.isEpaChannel) {
                        OfflineCodeHelper.openPage(hostContext as Activity, jumpUrl)
                        dismiss()
                    }
                }
            })
        }
        findViewById<View>(R.id.iv_advert_close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
            }
        })
    }
}
