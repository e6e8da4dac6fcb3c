package com.mivaro.mobile.epa.kits.view.suspendview

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.FunctionUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils

class SuspendViewController {
    private val TAG = "SuspendViewController"
    var suspendViewBean: SuspendViewBean? = null
    private var wmParams: WindowManager.LayoutParams? = null
    private var toastLayoutParams: WindowManager.LayoutParams? = null
    /*屏幕参数*/
    private var mDisplayMetrics: DisplayMetrics? = null
    private var mContext: Context? = null
    private var mWindowManager: WindowManager? = null
    private var initX: Int = 0 //小悬浮球初始位置
    private var initY: Int = 0
    private val DISTANCE = 15f
    /*悬浮球显示状态*/
    var isNativeShow = false
    /*H5悬浮球显示状态*/
    var isH5Show = false
    /*SNFMP悬浮球显示状态*/
    var isSNFMPShow = false
    /*时间悬浮球显示状态*/
    private var isSuspendShowView = false
    private var mCountDownSuspendView: CountDownSuspendView? = null
    private var mToastSuspendView: ToastSuspendView? = null
    private var isToastShowView = false
    //位置移动
    private var moveable = true
    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private var offsetX: Float = 0.toFloat()
    private var offsetY: Float = 0.toFloat()
    private var mBarHeight: Float = 0.toFloat()

    private var mLastTouchTimeMillis: Long = 0// 上一次触摸的时间  毫秒数
    private var mBottomHeight = 130//底部高度

    private var count: Int? = 0
    private var toastCount = 2
    private val toastHandler = ToastHandler()
    private var toastMsg: String? = ""
    private var exitStatus: Int? = 0
    private var isAllCleared: Boolean? = false
    private var msgCallback: EpaKitsApplication.MsgCallback? = EpaKitsApplication.getMsgCallback()
    private var isCurrentActivityHidden: Boolean? = false
    private val TOAST_UPDATE = 607
    private val TOAST_DELAY = 608
    private var mSuspendViewExtListener: ISuspendViewListener? = null
    private var mSuspendViewFinishExtListener: ISuspendViewListener? = null
    private var mBackgroundViewListener: IBackgroundViewListener? = null

    companion object {
        /**
         * There is one controller per process, so all view state here is shared by every caller.
         */
        private val instance: SuspendViewController by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SuspendViewController()
        }

        fun getSington(): SuspendViewController {
            return instance
        }
    }

    /*********************暴露方法***********************/
    /*悬浮球显示状态*/
    fun getShowStatus(): Boolean {
        return isSuspendShowView
    }

    fun setShowStatus(isShow: Boolean) {
        this.isSuspendShowView = isShow
    }

    fun getCount(): Int {
        return count!!
    }

    fun setCount(num: Int) {
        count = num
    }

    fun setMoveable(moveable: Boolean) {
        this.moveable = moveable
    }

    /*悬浮球销毁状态*/
    fun isExistence(): Boolean {
        // This stays true until removeView(true) or a failed addView path discards the view.
        return mCountDownSuspendView != null
    }

    /*悬浮球显示状态*/
    fun isShowing(): Boolean {
        // Unlike getShowStatus, this also requires VISIBLE, so it is false while hide() has the
        // ball GONE but still attached.
        return mCountDownSuspendView != null && mCountDownSuspendView!!.visibility == View.VISIBLE
    }

    fun addView(context: Context) {
        addView(context, null)
    }

    fun addView(context: Context, listener: ISuspendViewListener?) {
        LogUtils.d(TAG, "addView")
        if (context is Activity) {
            val activity = context as Activity?
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                LogUtils.d(TAG, "activity is destory")
                return
            }
        }
        if (listener != null)
            mSuspendViewFinishExtListener = listener
        exitStatus = 0//成功退出
        isAllCleared = false//未被销毁
        if (toastHandler.hasMessages(TOAST_UPDATE)) {
            toastHandler.removeMessages(TOAST_UPDATE)
            try {
                if (getWindowManager() != null && mToastSuspendView != null && isToastShowView) {
                    getWindowManager()?.removeView(mToastSuspendView)
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
            isToastShowView = false
            mToastSuspendView = null
        }
        mContext = context
        // Drop the cached WindowManager and params so both are rebuilt from the new context.
        mWindowManager = null
        wmParams = null
        mCountDownSuspendView = CountDownSuspendView(mContext!!, object : CountDownSuspendView.ICountDownViewListener {
            override fun onUpdate(code: Int) {
                LogUtils.d(TAG, "onUpdate msg: $code")
                when (code) {
                    602 -> {
                        // exitStatus 604 is set by an earlier 604 event. In that case the end of
                        // the countdown removes and clears everything instead of showing the end
                        // toast.
                        if (exitStatus != 604) {
                            if (getShowStatus()) {
                                removeView(false)
                            }
                            msgCallback?.onUpdate(TAG, "time up")
                            if (DeviceInfoUtil.isNetworkConnected(context)) {
                                showToastView()
                            }
                        } else {
                            LogUtils.d(TAG, "user exit")//用户主动退出
                            if (getShowStatus()) {
                                removeView(true)
                            }
                        }
                        // Both listeners receive suspendViewBean with !!, so the bean must be
                        // assigned before the countdown reaches 602.
                        mSuspendViewExtListener?.onFinish(suspendViewBean!!)
                        mSuspendViewFinishExtListener?.onFinish(suspendViewBean!!)
                    }
                    604 -> {
                        exitStatus = 604
                        removeView(true)//用户主动退出
                    }
                    605 -> {
                        exitStatus = 605
                        closeView()//用户取消退出  销毁自身
                    }
                }
            }
        })
        if (mCountDownSuspendView == null) return//初始化异常
        // initY must be set before getLayoutParams() on the next line, because that call rebuilds
        // the cleared wmParams and copies initY into y. For example, a 1920 px screen at density 3
        // puts the ball at 1920 - 390 = 1530 px from the top.
        initY = DeviceInfoUtil.getScreenHeight(mContext) - FunctionUtil.dip2px(mContext, mBottomHeight.toFloat())
        try {
            getWindowManager()?.addView(mCountDownSuspendView, getLayoutParams())
        } catch (e: Exception) {
            LogUtils.logException(e)
            msgCallback?.onUpdate("addViewException", e.toString())
            mContext = null
            mWindowManager = null
            wmParams = null
            return
        }

        // The shown flag is set only after the window add succeeded. removeView and closeView
        // remove the view from the WindowManager only while this flag is true.
        setShowStatus(true)
        // The view is measured so its size is known right after it is attached.
        mCountDownSuspendView?.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        mBackgroundViewListener?.onShowBackground(suspendViewBean?.imageUrl, mCountDownSuspendView?.getBackgroundId())
        // updateLocation subtracts this height from raw Y coordinates.
        mBarHeight = getStatusBarHeight(mContext!!).toFloat()
        mLastTouchTimeMillis = System.currentTimeMillis()
        // The end message is captured now, so later changes to the bean do not reach the toast.
        toastMsg = suspendViewBean?.endMsg
    }

    private fun getStatusBarHeight(context: Context): Int {
        // The system dimen lookup yields 0 when the platform does not define it.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else 0
    }

    /*启动倒计时  count剩余秒数*/
    fun show(count: Int) {
        LogUtils.d(TAG, "show")
        isCurrentActivityHidden = false
        mCountDownSuspendView?.countStart(count)
        if (mContext != null) {
            mCountDownSuspendView?.visibility = View.VISIBLE
        }
    }

    //activity隐藏时 走这里
    fun hide() {
        LogUtils.d(TAG, "hide")
        // Hiding pauses the countdown and sets the view GONE without detaching it from the window.
        isCurrentActivityHidden = true
        mCountDownSuspendView?.countSuspend()
        if (mContext != null) {
            mCountDownSuspendView?.visibility = View.GONE
        }
    }

    //activity显示时 走这里
    fun reshow() {
        LogUtils.d(TAG, "reshow")
        isCurrentActivityHidden = false
        mCountDownSuspendView?.countContinue()
        if (mContext != null) {
            mCountDownSuspendView?.visibility = View.VISIBLE
        }
    }

    /**
     * 暂停计时
     */
    fun onClickChild() {
        if (mCountDownSuspendView == null) return
        // Pausing also restores full opacity and pushes the changed params to the window.
        getLayoutParams().alpha = 1f
        mLastTouchTimeMillis = System.currentTimeMillis()
        getWindowManager()!!.updateViewLayout(mCountDownSuspendView, getLayoutParams())
        mCountDownSuspendView?.countSuspend()
    }

    /**
     * 关闭自身 关闭本悬浮球
     */
    fun closeView() {
        LogUtils.d(TAG, "closeView")
        // Unlike removeView(true), this keeps mContext and the view reference, so the controller
        // state survives.
        mCountDownSuspendView?.countClose()
        try {
            if (getWindowManager() != null && mCountDownSuspendView != null && getShowStatus()) {
                LogUtils.d(TAG, "closeView removeSuspend")
                setShowStatus(false)
                getWindowManager()?.removeView(mCountDownSuspendView)
            }
        } catch (e: Exception) {
            LogUtils.logException(e)
            msgCallback?.onUpdate("closeViewException", e.toString())
        }
    }

    /**
     * 移除悬浮球
     */
    fun removeView(isClearData: Boolean) {
        LogUtils.d(TAG, "removeView: $isClearData")
        mCountDownSuspendView?.countStop()
        try {
            if (getWindowManager() != null && mCountDownSuspendView != null && getShowStatus()) {
                LogUtils.d(TAG, "removeView removeSuspend")
                setShowStatus(false)
                getWindowManager()?.removeView(mCountDownSuspendView)
            }
            if (getWindowManager() != null && mToastSuspendView != null && isToastShowView) {
                LogUtils.d(TAG, "removeView removeToast")
                isToastShowView = false
                getWindowManager()?.removeView(mToastSuspendView)
            }
        } catch (e: Exception) {
            LogUtils.logException(e)
            msgCallback?.onUpdate("removeViewException", e.toString())
        }

        // Only a clearing removal drops the view and context. It also cancels a pending
        // TOAST_UPDATE, since the toast was already removed above.
        if (isClearData) {
            isAllCleared = true//已被销毁
            mWindowManager = null
            mContext = null
            wmParams = null
            mCountDownSuspendView = null
            exitStatus = 0
            toastHandler.removeMessages(TOAST_UPDATE)
        }
    }

    /**
     * @return WindowManager
     */
    private fun getWindowManager(): WindowManager? {
        // This returns null while mContext is null. Callers using !! depend on a context being
        // set.
        if (mWindowManager == null && mContext != null) {
            mWindowManager = mContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return mWindowManager
    }

    private fun getToastLayoutParams(): WindowManager.LayoutParams {
        if (toastLayoutParams == null) {
            toastLayoutParams = WindowManager.LayoutParams()
            initToastParams()
        }
        return toastLayoutParams!!
    }

    /**
     * @return LayoutParams
     */
    private fun getLayoutParams(): WindowManager.LayoutParams {
        if (wmParams == null) {
            wmParams = WindowManager.LayoutParams()
            initParams()
        }
        return wmParams!!
    }

    /**
     * window参数设置
     */
    private fun initParams() {
        getLayoutParams().format = PixelFormat.RGBA_8888
        getLayoutParams().flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        getLayoutParams().gravity = Gravity.RIGHT or Gravity.TOP//右上角为坐标原点
        getLayoutParams().x = initX
        getLayoutParams().y = initY
        getLayoutParams().width = WindowManager.LayoutParams.WRAP_CONTENT
        getLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 初始化ToastView的参数
     */
    private fun initToastParams() {
        getToastLayoutParams().format = PixelFormat.RGBA_8888
        getToastLayoutParams().flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        getToastLayoutParams().gravity = Gravity.CENTER
        getToastLayoutParams().width = WindowManager.LayoutParams.WRAP_CONTENT
        getToastLayoutParams().height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    /**
     * 开启ToastView
     */
    private fun showToastView() {
        try {
            LogUtils.d(TAG, "showToastView")
            // The toast is skipped when isAllCleared, isToastShowView and isCurrentActivityHidden
            // all hold together, or when there is no message or no context.
            if (!((isAllCleared ?: false) && isToastShowView && (isCurrentActivityHidden ?: false))
                    && !TextUtils.isEmpty(toastMsg) && mContext != null) {
                mToastSuspendView = ToastSuspendView(mContext!!, toastMsg)
                LogUtils.d(TAG, "addToastView")
                getWindowManager()?.addView(mToastSuspendView, getToastLayoutParams())
                isToastShowView = true
                toastCount = 0
                // ToastHandler removes the toast 2000 ms later.
                toastHandler.sendEmptyMessageDelayed(TOAST_UPDATE, 2000L)
            } else {
                msgCallback?.onUpdate("addToastView", "don't add toastView")
            }
        } catch (e: Exception) {
            LogUtils.logException(e)
            msgCallback?.onUpdate("addToastViewException", e.toString())
            mToastSuspendView = null
            mWindowManager = null
            mContext = null
            wmParams = null
            toastLayoutParams = null
            exitStatus = 0
            setCount(0)
        }
    }

    /**
     * After removing the toast this clears the context, WindowManager and params, so another
     * addView is needed before the ball can be shown again.
     */
    inner class ToastHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            LogUtils.d(TAG, "ToastHandler: " + msg.what)
            when (msg.what) {
                TOAST_UPDATE -> {
                    try {
                        if (getWindowManager() != null && mToastSuspendView != null && isToastShowView) {
                            LogUtils.d(TAG, "toastView removed")
                            getWindowManager()?.removeView(mToastSuspendView)
                            isToastShowView = false
                        }
                    } catch (e: Exception) {
                        LogUtils.logException(e)
                        msgCallback?.onUpdate("removeToastViewException", e.toString())
                    }

                    // These resets run whether or not the removal above threw.
                    mToastSuspendView = null
                    mWindowManager = null
                    mContext = null
                    wmParams = null
                    toastLayoutParams = null
                    exitStatus = 0
                    setCount(0)
                }
            }
        }
    }

    inner class WindowTouchListener : View.OnTouchListener {

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Returning false while not moveable leaves the event to the view's own handling.
            if (!moveable) return false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    offsetX = event.x
                    offsetY = event.y
                    // A touch restores full opacity before the drag starts.
                    getLayoutParams().alpha = 1f
                    mLastTouchTimeMillis = System.currentTimeMillis()
                    getWindowManager()!!.updateViewLayout(v, getLayoutParams())
                }
                MotionEvent.ACTION_MOVE -> {
                    mLastTouchTimeMillis = System.currentTimeMillis()
                    // Subtracting the touch offset inside the view keeps the finger on the same
                    // spot of the ball. For example, rawX 300 with offsetX 20 gives x 280.
                    updateLocation(v, event.rawX - offsetX, event.rawY - offsetY, true)
                }
                MotionEvent.ACTION_UP -> {
                    // A release within 15 px of the press on both axes counts as a tap. Down at
                    // (100,200) and up at (110,190) is a click, while up at (120,200) snaps to a
                    // side.
                    if (event.rawX >= downX - DISTANCE && event.rawX <= downX + DISTANCE && event.rawY >= downY - DISTANCE && event.rawY <= downY + DISTANCE) {
                        v.performClick()
                    } else {
                        alignAnimator(v, event.rawX, event.rawY).start()
                    }
                    mLastTouchTimeMillis = System.currentTimeMillis()
                    // Every release resumes the countdown that onClickChild paused.
                    mCountDownSuspendView?.countContinue()
                }
            }
            return true
        }
    }

    private fun alignAnimator(v: View, x: Float, y: Float): ValueAnimator {
        val alignAnimator: ValueAnimator
        // The ball snaps to the nearer side. On a 1080 px wide screen, any x up to 540 goes to 0.
        if (x <= getDisplayMetrics()!!.widthPixels / 2) {
            alignAnimator = ValueAnimator.ofObject(PointEvaluator(),
                    Point(x.toInt(), y.toInt()),
                    Point(0, y.toInt()))
        } else {
            alignAnimator = ValueAnimator.ofObject(PointEvaluator(),
                    Point(x.toInt(), y.toInt()),
                    Point(getDisplayMetrics()!!.widthPixels - v.width, y.toInt()))
        }
        alignAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val point = animation.animatedValue as Point
            updateLocation(v, point.x.toFloat(), point.y.toFloat(), true)
        })
        alignAnimator.setDuration(160)
        return alignAnimator
    }

    private fun getDisplayMetrics(): DisplayMetrics? {
        if (mDisplayMetrics == null && mContext != null) {
            // The metrics come from the first context that is available and are not refreshed
            // after addView switches context.
            mDisplayMetrics = mContext?.resources?.displayMetrics
        }
        return mDisplayMetrics
    }

    inner class PointEvaluator : TypeEvaluator<Any> {
        override fun evaluate(fraction: Float, from: Any, to: Any): Any {
            val startPoint = from as Point
            val endPoint = to as Point
            // This is linear interpolation per axis. Fraction 0.5 from (100,300) to (0,300) gives
            // (50,300).
            val x = startPoint.x + fraction * (endPoint.x - startPoint.x)
            val y = startPoint.y + fraction * (endPoint.y - startPoint.y)
            return Point(x.toInt(), y.toInt())
        }
    }

    private fun updateLocation(v: View, x: Float, y: Float, offset: Boolean) {
        if (mContext != null) {
            if (offset) {
                // x is a left-edge screen coordinate; the window x is measured from the right edge.
                getLayoutParams().x = getDisplayMetrics()!!.widthPixels - x.toInt() - v.width
                // rawY is a screen coordinate, so the status bar height is subtracted. For
                // example, rawY 500 with a 75 px bar gives y 425.
                getLayoutParams().y = (y - mBarHeight).toInt()
            } else {
                getLayoutParams().x = x.toInt()
                getLayoutParams().y = y.toInt()
            }
            getWindowManager()!!.updateViewLayout(v, getLayoutParams())
        }
    }

    fun setSuspendViewListener(listener: ISuspendViewListener) {
        mSuspendViewExtListener = listener
    }

    fun setBackgroundViewListener(listener: IBackgroundViewListener) {
        mBackgroundViewListener = listener
    }

    interface ISuspendViewListener {
        fun onFinish(bean: SuspendViewBean)
    }

    interface IBackgroundViewListener {
        fun onShowBackground(url: String?, view: ImageView?)
    }
}
