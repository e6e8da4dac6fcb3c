package com.mivaro.mobile.epa.paymentcode.main

import android.os.Build
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.util.Util
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil
import com.mivaro.mobile.epa.paymentcode.R
import com.mivaro.mobile.epa.paymentcode.notice.PaymentNotice
import shared.common.util.helper.CommonUtils
import shared.image.loader.ImageLoader

/**
 * 立即激活回调
 */
internal class PaymentNoticeHandler(val owner: ProtocolCallback,
                                    val protocolTitle: String,
                                    val protocolLink: String,
                                    val totalAmount: String) : (PaymentNotice) -> Unit {
    /**
     * Every check runs before the view is touched, so a destroyed fragment or an empty notice
     * changes nothing.
     */
    override fun invoke(notice: PaymentNotice) {
        // 已经销毁
        if (ActivityLifeCycleUtil.isFragmentDestory(owner.fragment.activity, owner.fragment)) {
            return
        }
        // 无文案
        if (TextUtils.isEmpty(notice.noticeText)) {
            return
        }
        // Reported only after both guards, so it is logged only when the notice is actually shown.
        RechargeUtil.reportFinanceClick("JR02010100B100090001", "div20200916103031408",
            "pit20200916111844582", null, null, null, null, null)

        // 提示文案
        owner.fragment.noticeView().visibility = View.VISIBLE
        owner.fragment.noticeTextView().text = notice.noticeText
        // 按钮文案
        owner.fragment.noticeButton().text = "立即激活"
        // 图片
        if (!TextUtils.isEmpty(notice.iconUrl)) {
            val activity = owner.fragment.activity
            // Non-null here because isEmpty returned false for it above.
            val url = notice.iconUrl!!
            val view = owner.fragment.noticeIcon()
            val placeHolder = R.drawable.payment_bank_default
            // 页面已销毁时不加载图片
            if (activity != null && view != null && (!Util.isOnMainThread() ||
                        (if (Build.VERSION.SDK_INT >= 17) !activity.isDestroyed else !activity.isFinishing))) {
                CommonUtils.loadWithPlaceholder(placeHolder, ImageLoader.with(activity).load(url), view)
            }
        }
        // 设置焦点
        owner.fragment.noticeTextView().requestFocus()
        // 绑定按钮点击
        owner.fragment.noticeButton().setOnClickListener(PayButtonClickListener(this))
    }
}
