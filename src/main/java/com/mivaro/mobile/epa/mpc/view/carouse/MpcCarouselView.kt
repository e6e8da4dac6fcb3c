package com.mivaro.mobile.epa.mpc.view.carouse

import android.content.Context
import android.database.DataSetObserver
import android.os.Handler
import android.os.Message
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.mivaro.mobile.epa.kits.common.App_Config
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.view.MpcBannerViewPager

import java.lang.ref.WeakReference

/**
 * Child 0 must be the ViewPager and child 1 the MpcIndicator. The adapter is expected to hold a
 * copy page at each end, so the real pages are 1..count-2.
 */
class MpcCarouselView : FrameLayout {

    private lateinit var handler: CarouselHandler
    private var dotSpacing: Float = 0f
    private var indicatorHeight: Float = 0f

    private var adapter: PagerAdapter? = null
    private var adapterSet = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initHandler()
    }

    fun addChildViews() {
        // Once an adapter is set, no more children are added, so the child indices stay fixed.
        if (adapterSet) return
        val viewPager = MpcBannerViewPager(context)
        addView(viewPager)
        val layoutParams = viewPager.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.MATCH_PARENT
        viewPager.layoutParams = layoutParams
        viewPager.setListener(object : MpcBannerViewPager.TouchListener {
            override fun onTouchDown() {
                startAutoScroll()
            }

            override fun onTouchUp() {
                stopAutoScroll()
            }
        })
        val indicatorView = MpcIndicator(context)
        val indLp = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // The margin is 5 scaled by density, e.g. 10 px at density 2.
        indLp.bottomMargin = (5 * App_Config.APP_MOBILE_DENSITY).toInt()
        indLp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        indLp.height = indicatorHeight.toInt()
        indicatorView.layoutParams = indLp
        addView(indicatorView)
    }

    /**
     * Sends one advance message, then reposts itself, so the pager steps every 5000 ms until the
     * task is removed.
     */
    private val autoScrollTask = object : Runnable{
        override fun run() {
            handler.sendEmptyMessage(1)
            handler.postDelayed(this, 5000)
        }
    }

    fun startAutoScroll(){
        // Clearing the pending task and messages first keeps repeated starts from stacking timers.
        handler.removeCallbacks(autoScrollTask)
        handler.removeMessages(1)
        handler.postDelayed(autoScrollTask, 5000)
    }

    fun stopAutoScroll(){
        handler.removeCallbacks(autoScrollTask)
        handler.removeMessages(1)
    }

    inner class CarouselHandler(rxdCarouselView: MpcCarouselView) : Handler() {

        private val carouselRef: WeakReference<MpcCarouselView> = WeakReference(rxdCarouselView)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                var vp: ViewPager? = null
                try {
                    // A cleared reference, or a first child that is not a ViewPager, lands in the
                    // catch and leaves vp null, so nothing moves.
                    vp = carouselRef.get()!!.getChildAt(0) as ViewPager
                } catch (e: Exception) {
                }
                // Never advances from a copy page at either end. The indicator's idle handler
                // moves those back to a real page first.
                if (null != vp && vp.childCount > 1 && vp.currentItem != 0 && vp.currentItem != vp.adapter?.count!! - 1) {
                    vp.setCurrentItem(vp.currentItem + 1)
                }
            }
        }

    }

    fun updateIndicator() {
        val viewPager = getChildAt(0) as ViewPager
        val indicator = getChildAt(1) as MpcIndicator
        val layoutParams: ViewGroup.LayoutParams

        if (adapter != null && adapter!!.count == 1) {
            viewPager.setCurrentItem(0, false)
            indicator.visibility = View.GONE
        } else {
            viewPager.setCurrentItem(1, false)
            indicator.visibility = View.VISIBLE
            layoutParams = indicator.layoutParams
            // Width fits count-2 dots of diameter 2×dot size plus the gaps between them. With dot
            // size 4 px and count 5: 8×2 + 3×8 = 40 px.
            layoutParams.width = (dotSpacing * (adapter!!.count - 3) + (adapter!!.count - 2)
                    * resources.getDimensionPixelSize(R.dimen.mpc_indicator_dot_size) * 2).toInt()
            indicator.layoutParams = layoutParams
        }

        // Removing the listener before adding it keeps it from being registered twice on the same
        // pager.
        indicator.detachViewPager()
        indicator.updateViewPager(getChildAt(0) as ViewPager)
    }

    private val dataObserver = object : DataSetObserver() {
        override fun onChanged() {
            updateIndicator()
        }
    }

    fun initHandler() {
        handler = CarouselHandler(this)
        // Both values equal the dot diameter, because MpcIndicator draws with a radius equal to
        // the dot size.
        dotSpacing = (resources.getDimensionPixelSize(R.dimen.mpc_indicator_dot_size) * 2).toFloat()
        indicatorHeight = (resources.getDimensionPixelSize(R.dimen.mpc_indicator_dot_size) * 2).toFloat()
    }

    fun setAdapter(adapter: PagerAdapter) {
        // Only the first adapter is taken; later calls are ignored.
        if (adapterSet) return
        adapterSet = true
        this.adapter = adapter
        this.adapter!!.registerDataSetObserver(dataObserver)
        // Relies on addChildViews having run already, or these casts fail.
        val viewPager = getChildAt(0) as ViewPager
        val rxdIndicator = getChildAt(1) as MpcIndicator
        val layoutParams: ViewGroup.LayoutParams
        viewPager.adapter = adapter
        if (adapter.count == 1) {
            viewPager.setCurrentItem(0, false)
            rxdIndicator.visibility = View.GONE
        } else {
            // Item 1 is the first real page; item 0 is the copy of the last.
            viewPager.setCurrentItem(1, false)
            rxdIndicator.visibility = View.VISIBLE
            layoutParams = rxdIndicator.layoutParams
            layoutParams.width = (dotSpacing * (adapter.count - 3) + (adapter.count - 2)
                    * resources.getDimensionPixelSize(R.dimen.mpc_indicator_dot_size) * 2).toInt()
            rxdIndicator.layoutParams = layoutParams
        }
        rxdIndicator.attachViewPager(viewPager)
        setBackgroundResource(0)
    }
}
