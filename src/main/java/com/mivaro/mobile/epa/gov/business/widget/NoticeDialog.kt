package com.mivaro.mobile.epa.gov.business.widget

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CheckBox
import android.widget.TextView
import com.mivaro.mobile.epa.gov.business.R
import com.mivaro.mobile.epa.gov.business.env.AppConfig
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.pagerouter.PageRouterProxy

/**
 * Consent dialog that back press and outside taps cannot close. The left button declines and
 * closes; the right button confirms only when the agreement box is checked.
 */
class NoticeDialog : DialogFragment() {

    companion object {
        fun newInstance(): NoticeDialog {
            val dialog = NoticeDialog()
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
            window.requestFeature(Window.FEATURE_NO_TITLE)

            // 设置弹窗的展现动画
            window.setWindowAnimations(R.style.gov_business_anim_from_center)
        }

        val mView = inflater.inflate(R.layout.gov_business_dialog_notice, container, false)

        val leftView = mView.findViewById<TextView>(R.id.gov_business_dialog_left_btn)
        val rightView = mView.findViewById<TextView>(R.id.gov_business_dialog_right_btn)
        val checkBox = mView.findViewById<CheckBox>(R.id.gov_business_dialog_agreement_box)
        // Tapping the agreement text opens the configured agreement page, and an empty URL makes
        // the tap do nothing. activity may be null if the fragment is detached.
        mView.findViewById<TextView>(R.id.gov_business_dialog_agreement).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val context: Activity? = activity
                val agreementUrl: String = AppConfig.getInstance().getAgreementUrl()
                if (!TextUtils.isEmpty(agreementUrl)) {
                    PageRouterProxy.getInstance().gotoPageRouter(context, agreementUrl, null)
                }
            }

        })

        leftView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Dismissal happens before the listener runs, and it happens even when no left
                // listener was set.
                dismissAllowingStateLoss()
                if (leftClickListener != null) {
                    if (leftClickListener != null) {
                        leftClickListener!!.onClick(v)
                    }
                }
            }

        })

        rightView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // With the box unchecked, the dialog stays open and shows a toast, and the right
                // listener is never called.
                if (checkBox.isChecked){
                dismissAllowingStateLoss()
                if (rightClickListener != null) {
                    if (rightClickListener != null) {
                        rightClickListener!!.onClick(v)
                    }
                }
            }  else {
                    ToastUtil.showMessage("请先同意获取您的基本信息")
                }
            }

        })

        return mView
    }

    override fun onStart() {
        // Attributes are set before super.onStart shows the dialog, so it opens centered.
        var attrs = dialog.window!!.attributes



        // 弹框位置在屏幕中央
        attrs.gravity = Gravity.CENTER
        dialog.window!!.attributes = attrs

        super.onStart()

    }

    fun show(manager: FragmentManager): NoticeDialog {
        // With an empty tag, the dialog cannot be looked up later by tag.
        super.show(manager, "")
        return this
    }

    fun setLeftClickListener(leftClickListener:View.OnClickListener):NoticeDialog{
        this.leftClickListener = leftClickListener
        return this
    }

    fun setRightClickListener(rightClickListener:View.OnClickListener):NoticeDialog{
        this.rightClickListener = rightClickListener
        return this
    }

}
