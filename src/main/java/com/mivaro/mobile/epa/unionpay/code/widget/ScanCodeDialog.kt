package com.mivaro.mobile.epa.unionpay.code.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.base.BaseDialogFragment

/**
 * 条形码界面
 */
class ScanCodeDialog : BaseDialogFragment() {

    /**
     * Stored by setData and rendered by initView once the view exists.
     */
    private var bitmap: Bitmap? = null
    private var orderNo: String? = null

    fun setData(bitmap: Bitmap, orderNo: String): ScanCodeDialog {
        this.orderNo = orderNo
        this.bitmap = bitmap
        return this
    }

    /**
     * 设置条形码及数字串
     */
    fun showCode(bitmap: Bitmap?, code: String?) {
        // The view is null before creation or after destruction. In that case neither the image
        // nor the text is updated.
        val codeImg = view?.findViewById<ImageView>(R.id.dialog_code_scan_img)
        if (codeImg != null) {
            codeImg.setImageBitmap(bitmap)
        }
        val codeText = view?.findViewById<TextView>(R.id.dialog_code_scan_text)
        if (codeText != null) {
            val tvCodeText = requireView().findViewById<TextView>(R.id.dialog_code_scan_text)
            var valueStr = code
            if (code == null) {
                valueStr = ""
            } else if (!TextUtils.isEmpty(valueStr)) {
                // at most four groups of four characters; the last group takes the rest
                val builder = StringBuilder()
                val count: Int
                val length = code.length
                // For example, 19 characters give 19 / 4 = 4 groups: "1234567890123456789" becomes
                // "1234 5678 9012 3456789". Six characters give one group shown without spaces.
                // Fewer than four characters give count 0, so the text is empty.
                count = if (length / 4 >= 4) {
                    4
                } else {
                    length / 4
                }
                for (i in 0 until count) {
                    if (i == count - 1) {
                        builder.append(code.substring(i * 4, length))
                    } else {
                        builder.append(code.substring(i * 4, i * 4 + 4))
                        builder.append(" ")
                    }
                }
                valueStr = builder.toString()
            }
            tvCodeText.text = valueStr
        }
    }

    override fun dismiss() {
        // Skipped once the activity is gone or finishing. Otherwise it uses the state-loss
        // variant, so it cannot fail after state is saved.
        if (activity != null && !activity!!.isFinishing) {
            dismissAllowingStateLoss()
        }
    }

    override fun initView() {
        showCode(bitmap, orderNo)
        // A tap anywhere on the full-screen root closes the barcode.
        requireView().findViewById<FrameLayout>(R.id.dialog_code_scan_root).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            if (dialog.window != null && activity != null) {
                val window = activity!!.window
            }
        }

        // Runs each time the activity is created: the barcode block turns from 45° to 90° while
        // fading in over 300 ms.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(ObjectAnimator.ofFloat(view?.findViewById<LinearLayout>(R.id.dialog_code_scan_layout), "rotation", 45.0f, 90.0f), ObjectAnimator.ofFloat(view?.findViewById<LinearLayout>(R.id.dialog_code_scan_layout), "alpha", 0.0f, 1.0f))
        animatorSet.duration = 300
        animatorSet.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.union_pay_code_scan_bar, container, false)
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            if (dialog.window != null) {
                // Applied after super.onStart so the window fills the screen in both directions.
                dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    companion object DialogFactory {
        fun create(): ScanCodeDialog {
            val scanCodeDialog = ScanCodeDialog()
            // Unlike the other dialogs this one is cancelable, so back and outside taps also
            // dismiss it.
            scanCodeDialog.isCancelable = true
            scanCodeDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.union_pay_code_dialog_fullscreen)
            return scanCodeDialog
        }
    }


}
