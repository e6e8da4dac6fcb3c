package com.mivaro.mobile.epa.gov.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridView

class AutoHeightGridView : GridView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    // 重写VIEW 的onMeasure方法获取它的最多上的宽高，从而达到自适应
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 以最大高度测量，使内容全部展开
        val expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST)
        // An AT_MOST height of MAX_VALUE shr 2 lets every row be measured, so the grid takes its
        // full content height. The shift keeps the size inside the bits MeasureSpec leaves beside
        // the mode.
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
