package com.mivaro.mobile.epa.mpc.view.ui.picker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ExpandableListView

/**
 * 城市列表：嵌在可滚动的页面中，按全部内容的高度测量，自身不滚动。
 */
class CustomExpandableListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : ExpandableListView(context, attrs, defStyle) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST))
    }
}
