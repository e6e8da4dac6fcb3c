package com.mivaro.mobile.epa.mpc.home

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.util.ImageLoader2
import com.mivaro.mobile.epa.mpc.logging.MpcLogger

/**
 * Floating view placed in the window manager. It is dragged by its image, closed by its close
 * button, and dimmed by a mask that blocks touches.
 */
class FloatingWindowView(private val context: Context) : View.OnTouchListener {

    private val invalidValue = -1//无效

    private var mViewHeight = invalidValue

    private var lastRawX = invalidValue
    private var lastRawY = invalidValue

    private var currentRawX = invalidValue
    private var currentRawY = invalidValue

    private var deltaX = invalidValue
    private var deltaY = invalidValue

    private var downRawX = invalidValue
    private var downRawY = invalidValue

    private val windowManager: WindowManager
    private var layoutParams: WindowManager.LayoutParams
    private var rootView: FrameLayout? = null
    private var added = false
    private var maskShown = false

    internal var imageView: ImageView? = null

    internal var maskView: View? = null

    internal var closeView: View? = null

    init {
        windowManager = context.getSystemService("window") as WindowManager
        layoutParams = WindowManager.LayoutParams()
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        layoutParams.flags = 327976

        // With BOTTOM|RIGHT gravity, x and y are offsets from the right and bottom edges; at
        // density 3 the start is 30px and 180px.
        layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        layoutParams.format = PixelFormat.TRANSLUCENT
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.x = (10 * context.resources.displayMetrics.density).toInt()
        layoutParams.y = (60 * context.resources.displayMetrics.density).toInt()
        val inflate = LayoutInflater.from(context)
        if (rootView == null) {
            val view = inflate.inflate(R.layout.mpc_view_home_float, null, false)
            rootView = view as FrameLayout
            imageView = rootView?.findViewById<View>(R.id.image) as ImageView
            maskView = rootView!!.findViewById(R.id.maskView)
            closeView = rootView!!.findViewById<View>(R.id.close) as ImageView
            closeView?.setOnClickListener(FloatCloseClickListener(this))
            imageView?.setOnTouchListener(this)
        }
        // Measured unconstrained so the height is known before attaching, because the drag clamp
        // needs it.
        rootView?.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED))
        mViewHeight = rootView?.measuredHeight ?: invalidValue
    }

    private var statusBarHeight = 0//手机状态栏高度
    private var screenHeight = 0//屏幕高度

    init {//获取状态栏高度
        val resourceId = context.resources.getIdentifier("status_bar_height",
                "dimen", "android")
        // Stays 0 when the platform has no such resource.
        if (resourceId > 0) {
            statusBarHeight = context.resources.getDimensionPixelSize(resourceId)
        }
        screenHeight = context.resources.displayMetrics.heightPixels
    }

    /**
     * 复写
     * 实现拖动
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.let {
            when(it.action) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = event.rawX.toInt()
                    downRawY = event.rawY.toInt()
                    lastRawX = event.rawX.toInt()
                    lastRawY = event.rawY.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    currentRawX = event.rawX.toInt()
                    currentRawY = event.rawY.toInt()
                    deltaX = currentRawX - lastRawX
                    deltaY = currentRawY - lastRawY
                    // Offsets count from the right and bottom, so a finger moving 15px right
                    // lowers x by 15. Only the top is clamped: y is at most screenHeight -
                    // statusBarHeight - mViewHeight, e.g. 1920 - 72 - 200 = 1648.
                    layoutParams.x = layoutParams.x + -deltaX
                    layoutParams.y = Math.min(layoutParams.y + -deltaY, screenHeight - statusBarHeight - mViewHeight);
                    windowManager.updateViewLayout(rootView, layoutParams)
                    // Deltas are measured per event, so the last position follows each step.
                    lastRawX = currentRawX
                    lastRawY = currentRawY
                }
                MotionEvent.ACTION_UP -> {
                    currentRawX = event.rawX.toInt()
                    currentRawY = event.rawY.toInt()
                    deltaX = currentRawX - downRawX
                    deltaY = currentRawY - downRawY
                    // Distance is measured from the down point; moves of 12px and 16px give
                    // exactly 20, which counts as a drag.
                    val distance = Math.sqrt((Math.abs(deltaX) * Math.abs(deltaX) + Math.abs(deltaY) * Math.abs(deltaY)).toDouble())
                    // A drag is consumed so the image's click listener does not fire; shorter
                    // moves pass through as taps.
                    return !(distance < 20)
                }
            }
        }

        // Returning false lets the image's own handling see down and move events, which a click
        // needs.
        return false
    }


    fun loadImage(url: String): FloatingWindowView {
        // Returns this for chaining, even when nothing is loaded.
        if (ActivityLifeCycleUtil.isActivityDestory(context)) {
            return this
        }
        if (imageView == null) {
            return this
        }
        val requestOptions = RequestOptions()
                .placeholder(R.drawable.mpc_home_float_default_v2)
                .error(R.drawable.mpc_home_float_default_v2)
                .fallback(R.drawable.mpc_home_float_default_v2)
        ImageLoader2.loadWithOptions(url,requestOptions,imageView!!)
        updateMaskState()
        return this
    }

    fun show() {
        MpcLogger.logError("addView" + added)
        try {
            // The flag prevents a second addView. Mask state is only applied once the view is
            // attached.
            if (!added) {
                windowManager.addView(rootView, layoutParams)
                added = true
                updateMaskState()
            }
        } catch (ex: Exception) {

        }
    }

    fun setImageClickListener(listener: View.OnClickListener): FloatingWindowView {
        imageView?.setOnClickListener(listener)
        return this
    }

    fun setMaskVisible(visible: Boolean) {
        MpcLogger.logError("更新浮框蒙层 : $added：$visible")
        // The requested state is kept even before show(), which applies it after adding the view.
        maskShown = visible
        updateMaskState()
    }

    private fun updateMaskState() {
        if (added) {
            if (maskShown) {
                MpcLogger.logError("更新浮框蒙层1")
                maskView!!.visibility = View.VISIBLE
                imageView!!.alpha = 0.35f
                closeView!!.alpha = 0.35f
                maskView!!.postInvalidate()
                maskView!!.setOnTouchListener(TouchConsumer)
            } else {
                MpcLogger.logError("更新浮框蒙层2")
                if (maskView!!.visibility == View.GONE) {
                    imageView!!.alpha = 1f
                    closeView!!.alpha = 1f
                    maskView!!.postInvalidate()
                } else {
                    // The mask was visible, so the image fades back over 150 ms, and
                    // FloatAnimatorListener hides the mask at the end.
                    val objectAnimator = ObjectAnimator.ofFloat(imageView!!, "alpha", 0.35f, 1f)
                    objectAnimator.duration = 150L
                    objectAnimator.start()
                    objectAnimator.addListener(FloatAnimatorListener(this))
                }
            }
        }
    }

    fun hide() {
        MpcLogger.logError("removeView" + added)
        try {
            if (added) {
                windowManager.removeViewImmediate(rootView)
                // Reset so that a later show() adds the view again.
                added = false
            }
        } catch (ex: Exception) {

        }
    }

    private object TouchConsumer : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }

    }
}
