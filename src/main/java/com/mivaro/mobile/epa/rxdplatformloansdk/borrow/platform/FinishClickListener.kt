package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.platform

import android.view.View

/**
 * 点击后关闭页面
 *
 * @param host 所在页面
 */
internal class FinishClickListener(private val host: PlatformBorrowFragment) : View.OnClickListener {
    /**
     * 点击
     *
     * @param view 视图
     */
    override fun onClick(view: View) {
        // Finishes the whole hosting activity, not only this fragment.
        host.activity.finish()
    }
}
