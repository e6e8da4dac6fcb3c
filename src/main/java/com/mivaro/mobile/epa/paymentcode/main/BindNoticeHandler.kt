package com.mivaro.mobile.epa.paymentcode.main

import android.text.TextUtils
import android.view.View
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.paymentcode.notice.PaymentNotice

/**
 * Shows the bind notice with its own view, text and close button, separate from the payment
 * notice.
 */
internal class BindNoticeHandler(val fragment: PaymentCodeMainFragment) : (PaymentNotice) -> Unit {
    override fun invoke(notice: PaymentNotice) {
        // 已经销毁
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            return
        }
        // 无文案
        if (TextUtils.isEmpty(notice.bindNoticeText)) {
            return
        }
        // ===== 显示 =====
        // 可见
        fragment.bindNoticeView().visibility = View.VISIBLE
        // 文案
        fragment.bindNoticeTextView().text = notice.bindNoticeText
        // 设置焦点
        fragment.bindNoticeTextView().requestFocus()

        // ===== 绑定动作 =====
        fragment.bindNoticeView().setOnClickListener(NoticeClickListener(this, notice))
        // 关闭按钮
        fragment.bindNoticeCloseView().setOnClickListener(CloseNoticeClickListener(this))
    }
}
