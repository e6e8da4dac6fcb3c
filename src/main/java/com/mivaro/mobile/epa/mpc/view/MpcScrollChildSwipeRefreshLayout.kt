package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.support.v4.view.ViewCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.view.View

class MpcScrollChildSwipeRefreshLayout: SwipeRefreshLayout {

    internal var childView: View? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * With childView set, a pull starts a refresh only once that child cannot scroll further up
     * (direction -1); otherwise the default check applies.
     */
    override fun canChildScrollUp(): Boolean {
        return childView?.run{ViewCompat.canScrollVertically(this, -1)} ?: run{super.canChildScrollUp()}
    }
}
