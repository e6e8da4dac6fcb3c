package com.mivaro.mobile.epa.unionpay.code.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.base.BaseDialogFragment

class MessageDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): MessageDialog {
            return MessageDialog().also {
                // Back and outside taps do nothing, so the button is the only way to close the
                // dialog.
                it.isCancelable = false
                it.setStyle(STYLE_NO_FRAME, R.style.union_pay_code_dialog)
            }
        }
    }

    private var messageText: String = ""

    /**
     * The text is copied only here. Calling setMessage after the view is built does not change
     * what is shown.
     */
    override fun initView() {
        super.initView()
        val contentView =
                requireView().findViewById<TextView>(R.id.unionPayCode_message_content)
        contentView.text = messageText
        requireView().findViewById<TextView>(R.id.unionPayCode_message_btn).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Returns this, so it can be chained after newInstance().
     */
    fun setMessage(message: String): MessageDialog {
        messageText = message
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The no-title flag must be requested before content is set. This runs before the view is
        // attached.
        requireDialog().window?.let {
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setWindowAnimations(R.style.union_pay_code_anim_from_center)
        }
        return inflater.inflate(R.layout.union_pay_code_mseeage_dialog, container, false)
    }

    override fun onStart() {
        // The gravity is set before super.onStart() shows the dialog, and the default width is
        // kept.
        val params = requireDialog().window!!.attributes
        params.gravity = Gravity.CENTER
        requireDialog().window!!.attributes = params
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
