package com.mivaro.mobile.epa.mpc.view.carouse

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.support.v4.view.ViewPager
import android.view.View

import com.mivaro.mobile.epa.mpc.R

/**
 * Draws one dot per real page (adapter count minus the two copies). currentPosition is the 1-based
 * real page, so dot index is currentPosition-1.
 */
class MpcIndicator(context: Context?) : View(context) {

    private var dotCount: Int = 0
    private var itemCount: Int = 0
    private var viewPager: ViewPager? = null

    private var currentPosition: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private val paint: Paint = Paint()
    private var firstMeasure = true
    private val selectedColor = Color.parseColor("#EFFFFFFF")
    private val unselectedColor = Color.parseColor("#8FFFFFFF")
    private var dotRadius = resources.getDimensionPixelSize(R.dimen.mpc_indicator_dot_size).toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = unselectedColor
        for (i in 0..dotCount - 1) {
            if (i == currentPosition - 1) continue //current dot
            if (dotCount > 1) {
                // Spreads dot centres from dotRadius to viewWidth-dotRadius. With width 40, radius
                // 4 and 3 dots, the centres are 4, 20 and 36.
                canvas.drawCircle((viewWidth - 2 * dotRadius) * i / (dotCount - 1) + dotRadius,
                        (viewHeight / 2).toFloat(), dotRadius, paint)
            }
        }
        paint.color = selectedColor
        if (dotCount > 1) {
            canvas.drawCircle((viewWidth - 2 * dotRadius) * (currentPosition - 1) / (dotCount - 1) + dotRadius,
                    (viewHeight / 2).toFloat(), dotRadius, paint)
        } else if (dotCount == 0) {
            canvas.drawCircle((viewWidth / 2).toFloat(), (viewHeight / 2).toFloat(), dotRadius, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        viewHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        if (firstMeasure) {
            firstMeasure = false
            // Starts on the first real page, matching setCurrentItem(1) in the carousel.
            currentPosition = 1
        }
    }

    fun attachViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        // Two or fewer items count as one page with no copies. itemCount 1 disables both jumps in
        // the idle handler.
        if (viewPager.adapter!!.count > 2) {
            dotCount = viewPager.adapter!!.count - 2
            itemCount = viewPager.adapter!!.count
        } else {
            dotCount = 1
            itemCount = 1
        }
        viewPager.addOnPageChangeListener(pageChangeListener)
    }

    fun updateViewPager(viewPager: ViewPager) {
        detachViewPager()
        attachViewPager(viewPager)
    }

    fun detachViewPager() {
        viewPager?.removeOnPageChangeListener(pageChangeListener)
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Settling on the leading copy jumps, without animation, to the last real page;
                // settling on the trailing copy jumps to the first. With count 5: 0 → 3 and 4 → 1.
                if (viewPager!!.currentItem == 0 && itemCount >= 2 && viewPager!!.adapter!!.count > itemCount - 2) {
                    viewPager!!.setCurrentItem(itemCount - 2, false)
                }
                if (viewPager!!.currentItem == itemCount - 1 && viewPager!!.adapter!!.count > 2) {
                    viewPager!!.setCurrentItem(1, false)
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Copy pages leave the dot unchanged; the idle jump then selects the matching real
            // page.
            if (position != 0 && position != itemCount - 1) {
                currentPosition = position
                invalidate()
            }
        }
    }
}
