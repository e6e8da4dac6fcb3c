package com.mivaro.mobile.epa.mpc.home

import android.view.View

/***
 * 处理关闭事件
 */
internal class FloatCloseClickListener(val owner: FloatingWindowView) : View.OnClickListener {
    /**
     * Removes the window; show() can add it again.
     */
    override fun onClick(v: View?) {
        owner.hide()
    }
}
