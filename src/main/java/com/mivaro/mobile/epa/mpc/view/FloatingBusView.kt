package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.graphics.PixelFormat
import android.support.annotation.RequiresPermission
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.mpc.R

/**
 * Draggable overlay window that reports taps on its touch area through OnActionClickListener.
 */
class FloatingBusView(context: Context) : View.OnClickListener, View.OnTouchListener {

    interface OnActionClickListener {
        fun onClick()
    }

    /**
     * Sentinel for coordinates not yet recorded by a touch event.
     */
    private val noValue = -1
    private var rootView: ViewGroup? = null
    private var contentHolder: ViewHolder? = null
    private var isAttached = false
    private var actListener: OnActionClickListener? = null
    private var downloadXpos = noValue
    private var downloadYpos = noValue
    private var lastX = noValue
    private var lastY = noValue
    private var xPos = noValue
    private var yPos = noValue
    private var deltaX = noValue
    private var deltaY = noValue
    private var mWindowManager: WindowManager? = null
    private var mWindowParams: WindowManager.LayoutParams? = null

    init {
        if (mWindowManager == null) {
            mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        if (mWindowParams == null) {
            mWindowParams = WindowManager.LayoutParams()
        }
        // Type and flags are applied as raw values. BOTTOM|RIGHT gravity means x and y measure the
        // offset from that corner.
        mWindowParams?.type = 2
        mWindowParams?.flags = 327976
        mWindowParams?.gravity = Gravity.BOTTOM or Gravity.RIGHT
        mWindowParams?.format = PixelFormat.TRANSLUCENT
        mWindowParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        mWindowParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        mWindowParams?.x = 0
        mWindowParams?.y = 0
    }

    fun setListener(listener: OnActionClickListener) {
        actListener = listener
    }

    /**
     * Does nothing until show has inflated the icon, and returns this for chaining.
     */
    fun loadImage(resId: Int): FloatingBusView {
        if (contentHolder?.icon == null) {
            return this
        }
        val request = Glide.with(EpaKitsApplication.getInstance())
            .load(resId)
        contentHolder?.icon?.let { request.into(it) }
        return this
    }

    fun setImageResource(resId: Int): FloatingBusView {
        if (contentHolder?.icon == null) {
            return this
        }
        contentHolder?.icon?.setImageResource(resId)
        return this
    }

    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.llTouchMove) {
            actListener?.onClick()
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downloadXpos = event.rawX.toInt()
                downloadYpos = event.rawY.toInt()
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                xPos = event.rawX.toInt()
                yPos = event.rawY.toInt()
                // The delta is taken from the previous move event, not from the press point.
                deltaX = xPos - lastX
                deltaY = yPos - lastY
                // The delta is subtracted because offsets count from the bottom-right corner:
                // moving the finger right 20 px lowers x by 20.
                mWindowParams?.x = mWindowParams?.x?.plus(-deltaX)!!
                mWindowParams?.y = mWindowParams?.y?.plus(-deltaY)!!
                mWindowManager?.updateViewLayout(rootView, mWindowParams)
                lastX = xPos
                lastY = yPos
            }
            MotionEvent.ACTION_UP -> {
                xPos = event!!.rawX.toInt()
                yPos = event.rawY.toInt()
                deltaX = xPos - downloadXpos
                deltaY = yPos - downloadYpos
                // This is the total travel since ACTION_DOWN; for example, moves of 6 px and 8 px
                // give 10.
                val distance = Math.sqrt(
                    deltaX.toDouble() * deltaX + deltaY.toDouble() * deltaY
                )
                // At 10 px or more the up event is consumed, so a drag is not delivered as a
                // click. Shorter moves reach onClick.
                return distance >= 10
            }
        }
        return false
    }

    /**
     * Adding an overlay window needs this permission.
     */
    @RequiresPermission("android.permission.SYSTEM_ALERT_WINDOW")
    fun show(context: Context): FloatingBusView {
        val inflater = LayoutInflater.from(context)
        // Views are inflated and listeners bound only once; later calls reuse them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.mpc_view_floating_window, null, false) as FrameLayout
            val root = rootView
            contentHolder = ViewHolder().apply {
                icon = root?.findViewById(R.id.ivCenter)
                touchView = root?.findViewById(R.id.llTouchMove)
            }
            contentHolder?.touchView?.setOnClickListener(this)
            contentHolder?.touchView?.setOnTouchListener(this)
        }
        rootView?.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = rootView?.measuredHeight
        checkViewHasAppeared(rootView)
        try {
            // The isAttached flag keeps the view from being added to the window manager twice.
            if (!isAttached) {
                isAttached = true
                mWindowManager?.addView(rootView, mWindowParams)
            }
        } catch (e: Exception) {
            // ignore
        }
        checkViewHasAppeared(rootView)
        return this
    }

    fun hide(): FloatingBusView {
        try {
            if (isAttached) {
                // The removal is synchronous, and the flag is cleared only if it returns without
                // throwing.
                mWindowManager?.removeViewImmediate(rootView)
                isAttached = false
            }
        } catch (e: Exception) {
            // ignore
        }
        checkViewHasAppeared(rootView)
        // Resource 0 clears the icon image.
        contentHolder?.icon?.setImageResource(0)
        return this
    }

    private fun checkViewHasAppeared(view: View?) {
        val location = IntArray(2)
        view?.getLocationOnScreen(location)
    }

    private class ViewHolder {
        var icon: ImageView? = null
        var touchView: LinearLayout? = null
    }
}
