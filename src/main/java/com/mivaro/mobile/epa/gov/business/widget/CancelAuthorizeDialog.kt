package com.mivaro.mobile.epa.gov.business.widget

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.mivaro.mobile.epa.gov.business.R

/**
 * Confirmation dialog that back press and outside taps cannot close. Only the left button
 * dismisses it by itself.
 */
class CancelAuthorizeDialog: DialogFragment() {
    companion object {
        fun newInstance(): CancelAuthorizeDialog {
            val dialog = CancelAuthorizeDialog()
            // 通过参数设置是否可以按返回键关闭弹框，默认允许
            dialog.isCancelable = false
            // 无边框样式，使用弹框主题
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.gov_business_dialog_picker_list)
            return dialog
        }
    }

    private var leftClickListener: View.OnClickListener? = null
    private var rightClickListener: View.OnClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var window = dialog.window


        // 去掉标题栏
        if (window != null) {
            // requestFeature must run before the dialog's content is set, so it is done here in
            // onCreateView rather than later.
            window.requestFeature(Window.FEATURE_NO_TITLE)

            // 设置弹窗的展现动画
            window.setWindowAnimations(R.style.gov_business_anim_from_center)
        }

        val mView = inflater.inflate(R.layout.gov_business_dialog_cancel_authorize, container, false)

        val leftView = mView.findViewById<TextView>(R.id.gov_business_dialog_left_btn)
        val rightView = mView.findViewById<TextView>(R.id.gov_business_dialog_right_btn)

        leftView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismissAllowingStateLoss()
                if (leftClickListener != null) {
                    if (leftClickListener != null) {
                        leftClickListener!!.onClick(v)
                    }
                }
            }

        })

        // The right button does not dismiss the dialog, so its listener has to close it.
        rightView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (rightClickListener != null) {
                    if (rightClickListener != null) {
                        rightClickListener!!.onClick(v)
                    }
                }

            }

        })

        return mView
    }

    override fun onStart() {
        // Attributes are applied before super.onStart shows the dialog, so it appears centered
        // from the first frame.
        var attrs = dialog.window!!.attributes



        // 弹框位置在屏幕中央
        attrs.gravity = Gravity.CENTER
        dialog.window!!.attributes = attrs

        super.onStart()

    }

    fun show(manager: FragmentManager): CancelAuthorizeDialog {
        // With an empty tag, the dialog cannot be found again by tag from the FragmentManager.
        super.show(manager, "")
        return this
    }

    fun setRightClickListener(rightClickListener:View.OnClickListener):CancelAuthorizeDialog{
        this.rightClickListener = rightClickListener
        return this
    }

}
