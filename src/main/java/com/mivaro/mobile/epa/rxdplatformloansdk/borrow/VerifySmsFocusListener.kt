package com.mivaro.mobile.epa.rxdplatformloansdk.borrow

import android.view.View
import android.widget.ImageView

internal class VerifySmsFocusListener(
        /**
         * 外部传入的activity
         */
        private val activity: RxdPLBorrowVerifySmsActivity?, private val imageDel: ImageView) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Focus is read from the view rather than the hasFocus argument. Losing focus always hides
        // the icon.
        if (!v.hasFocus()) {
            imageDel.setVisibility(View.GONE)
        } else {
            // The delete icon is only shown when the input already holds text
            if (activity!!.smsCodeEditText!!.length() > 0) {
                imageDel.setVisibility(View.VISIBLE)
            }
        }
    }
}
