package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The carousel's pager: it tells its TouchListener when a finger goes down on it and when it
 * comes up (or the gesture is cancelled).
 */
class MpcBannerViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    interface TouchListener {
        fun onTouchDown()
        fun onTouchUp()
    }

    private var listener: TouchListener? = null

    fun setListener(listener: TouchListener) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> listener?.onTouchDown()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onTouchUp()
        }
        return super.dispatchTouchEvent(ev)
    }
}
