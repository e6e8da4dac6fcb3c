package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.platform

import android.app.Dialog
import android.view.View

/**
 * 点击后关闭对话框
 *
 * @param dialog 对话框
 */
internal class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {
    /**
     * 点击
     *
     * @param view 视图
     */
    override fun onClick(view: View) {
        // Dismisses the dialog given at construction, whatever view was clicked.
        dialog.dismiss()
    }
}
