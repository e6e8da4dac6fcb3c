package com.mivaro.mobile.epa.unionpay.code.base

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.KeyEvent
import android.view.View

/**
 * 银联二维码弹框的基类：视图建好后调用 initView，返回键交给 onBackPressed
 */
open class BaseDialogFragment : DialogFragment() {

    /**
     * 弹框正在显示时为 true；还没有 Dialog 时为 null
     */
    val isDialogActive: Boolean?
        get() = dialog?.isShowing

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * 控件的初始化以及监听的设置
     */
    open fun initView() {
    }

    open fun onBackPressed() {
        dismissAllowingStateLoss()
    }

    /**
     * 返回键交给 onBackPressed，不可取消的弹框也能由它关闭
     */
    fun initDialog() {
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
                true
            } else {
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    fun requireDialog(): Dialog {
        return dialog ?: throw IllegalStateException("DialogFragment $this does not have a Dialog.")
    }

    fun requireView(): View {
        return view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView")
    }
}
