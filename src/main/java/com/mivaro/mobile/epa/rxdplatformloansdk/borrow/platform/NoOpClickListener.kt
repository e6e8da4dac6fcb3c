package com.mivaro.mobile.epa.rxdplatformloansdk.borrow.platform

import android.view.View

/**
 * One shared stateless instance that consumes a click and does nothing.
 */
internal object NoOpClickListener : View.OnClickListener {
    /**
     * 点击
     *
     * @param view 视图
     */
    override fun onClick(view: View) {}
}
