package com.mivaro.mobile.epa.rxdplcommonsdk.module.smsverify

import android.view.View
import android.widget.ImageView

class ClearIconFocusListener(
        private val activity: RxdSmsVerifyActivity,
        private val clearImage: ImageView)
    : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        // Reads the view's current focus instead of the hasFocus argument.
        if (!view.hasFocus()) {
            clearImage.visibility = View.GONE
        } else {
            // inputEditText must be set before focus can change, or this throws.
            val text = activity.inputEditText!!
            // With empty text, the icon keeps its current visibility.
            if (text.length() > 0) {
                clearImage.visibility = View.VISIBLE
            }
        }
    }
}
