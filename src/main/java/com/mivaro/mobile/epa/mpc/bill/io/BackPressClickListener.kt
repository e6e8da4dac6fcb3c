package com.mivaro.mobile.epa.mpc.bill.io

import android.view.View

/**
 * 返回点击事件监听
 *
 */
internal class BackPressClickListener
/**
 * 点击监听
 *
 * @param activity 所属页面
 */
(private val activity: MpcIOStatusActivity) : View.OnClickListener {
    // A tap acts exactly like the system back key.
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
