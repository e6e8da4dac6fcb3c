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

/**
 * 付款码打开或关闭后界面显示弹窗
 */
class SwitchNoticeDialog : BaseDialogFragment() {
    /**
     * true显示开启成功，false显示关闭成功
     */
    private var success = true

    /**
     * Returns this so it can be chained after create(); call it before the view is created,
     * because initView reads the flag only once.
     */
    fun setSuccess(success: Boolean): SwitchNoticeDialog {
        this.success = success
        return this
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.unionPayCode_switch_notice_text).text =
            if (success) "开启成功" else "关闭成功"

        // The dialog closes itself 1000 ms after the view is set up. Dismissing with state loss
        // allowed avoids an exception if the host state was already saved.
        requireView().findViewById<TextView>(R.id.unionPayCode_switch_notice_text).postDelayed({
            dismissAllowingStateLoss()
        }, 1000)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requestFeature must run before the window gets its content, so it is called here before
        // the inflated view is attached.
        setAnimation()
        val dialogView = inflater.inflate(R.layout.union_pay_code_switch_notice, container, false)
        return dialogView
    }

    /**
     * Gravity is set before super.onStart(), which is where the dialog is shown.
     */
    override fun onStart() {
        val window = dialog.window!!
        val layoutParams = window.attributes.apply { gravity = Gravity.CENTER }
        dialog.window!!.attributes = layoutParams
        super.onStart()
    }

    private fun setAnimation() {
        dialog.window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
            setWindowAnimations(R.style.union_pay_code_anim_from_center)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * 创建实例
         */
        fun create(): SwitchNoticeDialog {
            val dialog = SwitchNoticeDialog()
            dialog.run {
                isCancelable = true
                // Uses a frameless style with a theme that does not dim the screen. The user can
                // also close the dialog before the timer fires.
                setStyle(STYLE_NO_FRAME, R.style.union_pay_code_dialog_not_dim)
            }
            return dialog
        }
    }
}
