package com.mivaro.mobile.epa.kits.view.suspendview

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.R

/**
 * 类描述：最大化后Toast视图
 */
class ToastSuspendView(context: Context, msg: String?) : LinearLayout(context) {

    init {
        LinearLayout.inflate(context, R.layout.kits_view_count_down_toast, this)
        // msg is passed to setText as given, including null.
        val tvMsg = findViewById<TextView>(R.id.tv_toast_content)!!
        tvMsg.text = msg
    }
}
