package com.mivaro.mobile.epa.unionpay.code.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 高度随内容展开的 GridView 控件。
 */
class AutoHeightGridView : GridView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 以 AT_MOST 和最大可用尺寸测量高度，使全部条目都能显示
        val measureSpecs = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, measureSpecs);
    }
}
