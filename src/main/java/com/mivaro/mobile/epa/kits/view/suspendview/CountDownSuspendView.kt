package com.mivaro.mobile.epa.kits.view.suspendview

import android.content.Context
import android.os.Handler
import android.os.Message
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.mivaro.mobile.epa.kits.R
import com.mivaro.mobile.epa.kits.utils.LogUtils

/**
 * 类描述：悬浮时间类
 */
class CountDownSuspendView(context: Context, listener: ICountDownViewListener) : LinearLayout(context) {
    private val TAG = "CountDownSuspendView"
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this view, so ticks
     * and the listener callbacks run on that thread.
     */
    private val mHandler: MyHandler = MyHandler()
    private var mContext: Context? = null
    private var mCountDownViewListener: ICountDownViewListener? = null
    private var mRemainderSeconds: Int = 0
    private var mSecondsCount: Int = 0
    private var isCountSuspend: Boolean? = false

    init {
        mContext = context
        mCountDownViewListener = listener
        LinearLayout.inflate(context, R.layout.kits_view_count_down, this) // 填充布局
        // 关闭按钮
        findViewById<RelativeLayout>(R.id.rl_close_btn)!!.setOnClickListener {
            // The close button only clears the pause flag and reports MSG_CLOSE. Any pending tick
            // stays queued.
            isCountSuspend = false
            mCountDownViewListener?.onUpdate(MSG_CLOSE)
        }
    }

    fun countStart(count: Int) {
        isCountSuspend = false
        mRemainderSeconds = count
        // The count resumes from the elapsed seconds stored in SuspendViewController. With count
        // 10 and 3 stored, the first tick shows "7s".
        mSecondsCount = SuspendViewController.getSington().getCount()
        LogUtils.d(TAG, "mRemainderSeconds: $mRemainderSeconds, mSecondsCount: $mSecondsCount")
        mHandler.sendEmptyMessage(MSG_UPDATE)
    }

    fun countStop() {
        isCountSuspend = false
        mHandler.removeMessages(MSG_UPDATE)
        mHandler.removeMessages(MSG_CLOSE)
        // Elapsed seconds are kept for a later countStart, unless isNativeShow is set. In that
        // case they are reset to 0.
        if (!SuspendViewController.getSington().isNativeShow) {
            SuspendViewController.getSington().setCount(mSecondsCount)
        } else {
            SuspendViewController.getSington().setCount(0)
        }
    }

    fun countSuspend() {
        isCountSuspend = true
        mHandler.removeMessages(MSG_UPDATE)
        SuspendViewController.getSington().setCount(mSecondsCount)
    }

    fun countContinue() {
        isCountSuspend = false
        mHandler.sendEmptyMessage(MSG_UPDATE)
    }

    fun countClose() {
        mHandler.removeMessages(MSG_UPDATE)
        // MSG_CLOSE fires once the remaining time has passed. With 10 s total and 4 elapsed, the
        // delay is 6000 ms. A negative delay is treated as 0 by Handler.
        mHandler.sendEmptyMessageDelayed(MSG_CLOSE, ((mRemainderSeconds - mSecondsCount) * 1000).toLong())
    }

    fun getBackgroundId(): ImageView {
        val mBackGround = findViewById<ImageView>(R.id.iv_back_ground)
        return mBackGround!!
    }

    inner class MyHandler : Handler(){
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // While showStatus is false the tick is dropped and no next tick is scheduled.
                // Counting restarts only on countStart or countContinue.
                MSG_UPDATE -> if (SuspendViewController.getSington().getShowStatus()) {
                    val tvTime = findViewById<TextView>(R.id.tv_count_down)!!
                    tvTime.text = (mRemainderSeconds - mSecondsCount).toString() + "s"
                    if (mRemainderSeconds - mSecondsCount > 0) {

                        // The text is updated before this check, so a paused view keeps showing
                        // the current value without rescheduling.
                        if (isCountSuspend ?: false) {
                            LogUtils.d(TAG, "MSG_UPDATE 111")
                            return
                        }
                        mSecondsCount++
                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE, 1000)
                    } else {

                        if (isCountSuspend ?: false) {
                            LogUtils.d(TAG, "MSG_UPDATE 222")
                            return
                        }
                        // With mRemainderSeconds set to 0, a later countClose gets a delay of zero
                        // or less and closes at once.
                        mRemainderSeconds = 0
                        mCountDownViewListener?.onUpdate(MSG_END)
                        mHandler.removeMessages(MSG_UPDATE)
                    }
                }
                MSG_CLOSE -> {
                    // A close reports MSG_END, the same code as a countdown that ran out.
                    mCountDownViewListener?.onUpdate(MSG_END)
                    mHandler.removeMessages(MSG_CLOSE)
                }
            }
        }
    }

    interface ICountDownViewListener {
        fun onUpdate(code: Int)
    }

    companion object {
        const val MSG_START = 601;
        const val MSG_END = 602;
        const val MSG_UPDATE = 603;
        const val MSG_STOP = 604;
        const val MSG_CLOSE = 605;
    }
}
