package com.mivaro.mobile.epa.unionpay.code.widget

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.base.BaseDialogFragment

class UnionPayCodeMoreDialog : BaseDialogFragment(), View.OnClickListener {
    private var listener: MoreDialogListener? = null
    /**
     * Any value other than "00" shows the disabled layout, so this default does too until
     * setCodeStatus is called.
     */
    private var codeStatus = "90"

    fun showDialog(manager: FragmentManager): UnionPayCodeMoreDialog {
        // PayMethodDialog is shown under this same tag, so a lookup by tag cannot tell the two
        // apart.
        show(manager, "UnionPayCodeHomeMoreDialog")
        return this
    }

    override fun initView() {
        // "00" means the pay code is currently enabled
        if (codeStatus == "00") {
            requireView().findViewById<TextView>(R.id.unionPayCode_more_refresh).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.unionPayCode_more_line3).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.unionPayCode_more_switch).text = "暂停使用"
        } else {
            requireView().findViewById<TextView>(R.id.unionPayCode_more_refresh).visibility = View.GONE
            requireView().findViewById<View>(R.id.unionPayCode_more_line3).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.unionPayCode_more_switch).text = "开启银联付款码"
        }
        requireView().findViewById<TextView>(R.id.unionPayCode_more_help).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.unionPayCode_more_feedback).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.unionPayCode_more_refresh).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.unionPayCode_more_switch).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.unionPayCode_more_cancel).setOnClickListener(this)
    }

    /**
     * Call before the view is built: initView reads this once to pick the labels. onSwitchClick
     * passes whatever value is current when it is tapped.
     */
    fun setCodeStatus(codeStatus: String): UnionPayCodeMoreDialog {
        this.codeStatus = codeStatus
        return this
    }

    override fun onBackPressed() {
        dismissAllowingStateLoss()
    }

    /**
     * Every action closes the sheet first and then notifies the listener. With no listener, a tap
     * only dismisses.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.unionPayCode_more_help -> {
                dismissAllowingStateLoss()
                listener?.onHelp()
            }
            R.id.unionPayCode_more_feedback -> {
                dismissAllowingStateLoss()
                listener?.onFeedback()
            }
            R.id.unionPayCode_more_refresh -> {
                dismissAllowingStateLoss()
                listener?.onRefresh()
            }
            R.id.unionPayCode_more_switch -> {
                dismissAllowingStateLoss()
                listener?.onSwitchClick(codeStatus)
            }
            R.id.unionPayCode_more_cancel -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog's content is set, which is why this
        // runs here and not after the view is returned.
        dialog.window?.apply {
            requestFeature(Window.FEATURE_NO_TITLE)
            setWindowAnimations(R.style.union_pay_code_anim_from_bottom)
        }
        initDialog()
        return inflater.inflate(R.layout.union_pay_code_home_more, container, false)
    }

    override fun onStart() {
        // Pins the sheet to the bottom edge at full width. The attributes are assigned back to the
        // window so the change takes effect.
        val params = dialog.window!!.attributes
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.attributes = params
        super.onStart()
    }

    fun setListener(listener: MoreDialogListener?): UnionPayCodeMoreDialog {
        this.listener = listener
        return this
    }

    fun setDismissible(dismissible: Boolean): UnionPayCodeMoreDialog {
        return this
    }

    interface MoreDialogListener {
        fun onRefresh()
        fun onSwitchClick(codeStatus: String)
        fun onFeedback()
        fun onHelp()
    }

    companion object DialogFactory {
        fun create(): UnionPayCodeMoreDialog {
            val dialog = UnionPayCodeMoreDialog()
            // Back and outside taps do not cancel, so dismissal goes through the buttons or
            // onBackPressed instead.
            dialog.isCancelable = false
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.union_pay_code_dialog)
            return dialog
        }
    }

}
