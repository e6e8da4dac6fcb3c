package com.mivaro.mobile.epa.mpc.view

import android.view.View

/**
 * Shared stateless listener that ignores every click.
 */
internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // 空实现
    }
}
