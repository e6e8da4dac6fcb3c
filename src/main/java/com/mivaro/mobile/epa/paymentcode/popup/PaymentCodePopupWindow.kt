package com.mivaro.mobile.epa.paymentcode.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.paymentcode.R

/**
 * Single shared popup whose state lives in the companion. Only one configuration is live at a
 * time, and each create call overwrites the previous one.
 */
class PaymentCodePopupWindow private constructor() : PopupWindow() {


    companion object {

        /**
         * Built lazily once and reused for the life of the process. The inflated content view is
         * cached on it as well.
         */
        val instance: PaymentCodePopupWindow by lazy { PaymentCodePopupWindow() }

        /**
         * The click wrappers read these when the user taps, not when the popup is shown. A later
         * create therefore changes what an open popup's buttons do.
         */
        var firstListener: OnClickListener? = null
        var secondListener: OnClickListener? = null
        var thirdListener: OnClickListener? = null
        var fourthListener: OnClickListener? = null
        var lastListener: OnClickListener? = null
        var cancelListener: OnClickListener? = null
        /**
         * An empty string hides rows two to four. For first, last and cancel it only skips setting
         * the text and listener.
         */
        var firstText = ""
        var secondText = ""
        var thirdText = ""
        var fourthText = ""
        var lastText = ""
        var cancelText = ""
        var dangerStyle = false

        /**
         * Short form with top, middle, bottom and cancel entries. The third and fourth texts stay
         * empty, so those rows are hidden.
         */
        fun create(context: Context,
                   parentView: View,
                   tvTopMsg: String,
                   tvMiddle: String,
                   tvBottomMsg: String,
                   tvButtonMsg: String,
                   btnListener: OnClickListener?,
                   clickCameraListener: OnClickListener?,
                   clickGalleryListener: OnClickListener?,
                   clickCancel: OnClickListener?,
                   changeTextColorToRed: Boolean): PaymentCodePopupWindow {

            // Clears the previous call's texts so any row not set here falls back to empty and
            // hidden.
            reset()

            firstListener = btnListener
            secondListener = clickCameraListener
            lastListener = clickGalleryListener
            cancelListener = clickCancel

            firstText = tvTopMsg
            secondText = tvMiddle
            lastText = tvBottomMsg
            cancelText = tvButtonMsg
            dangerStyle = changeTextColorToRed

            return instance.show(context, parentView)
        }

        private fun reset() {
            firstListener = null
            secondListener = null
            thirdListener = null
            lastListener = null
            cancelListener = null
            firstText = ""
            secondText = ""
            thirdText = ""
            fourthText = ""
            lastText = ""
            cancelText = ""
            dangerStyle = false
        }

        /**
         * Full form with all six entries. Pass an empty string to hide rows two to four.
         */
        fun create(context: Context,
                   parentView: View,
                   firstStr: String,
                   secondStr: String,
                   thirdStr: String,
                   fourthStr: String,
                   lastStr: String,
                   cancelStr: String,
                   firstClickListener: OnClickListener?,
                   secondClickListener: OnClickListener?,
                   thirdClickListener: OnClickListener?,
                   fourthClickListener: OnClickListener?,
                   lastClickListener: OnClickListener?,
                   cancelClick: OnClickListener?,
                   changeTextColorToRed: Boolean): PaymentCodePopupWindow {

            reset()

            firstListener = firstClickListener
            secondListener = secondClickListener
            thirdListener = thirdClickListener
            fourthListener = fourthClickListener
            lastListener = lastClickListener
            cancelListener = cancelClick

            firstText = firstStr
            secondText = secondStr
            thirdText = thirdStr
            fourthText = fourthStr
            lastText = lastStr
            cancelText = cancelStr
            dangerStyle = changeTextColorToRed

            return instance.show(context, parentView)
        }

    }

    private var contentView: View? = null
    private var inflatedContext: Context? = null

    /**
     * Binds the companion state onto the cached views, then shows the popup only if it is not
     * already showing. If it is showing, the views update in place.
     */
    private fun show(context: Context, view: View): PaymentCodePopupWindow {
        val pop: PopupWindow = instance
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated on the first show and whenever a hidden popup is shown from another context.
        // Other shows rebind the same views.
        if (contentView == null || (!pop.isShowing && inflatedContext !== context)) {
            contentView = layoutInflater.inflate(R.layout.popup_window_payment_code, null, false)
            inflatedContext = context
        }

        with(contentView!!) {
            val tvFirst = findViewById<View>(R.id.first) as TextView
            val middleLayout = findViewById<View>(R.id.payment_pop_middle_layout)
            val tvSecond = findViewById<View>(R.id.second) as TextView
            val thirdLayout = findViewById<View>(R.id.third_layout)
            val tvThird = findViewById<View>(R.id.third) as TextView
            val fourthLayout = findViewById<View>(R.id.fourth_layout)
            val tvFourth = findViewById<View>(R.id.fourth) as TextView
            val tvLast = findViewById<View>(R.id.last) as TextView
            val tvCancel = findViewById<View>(R.id.cancel) as TextView

            if (!TextUtils.isEmpty(firstText)) {
                tvFirst.text = firstText
                // The wrapper dismisses the popup before forwarding to the caller's listener.
                tvFirst.setOnClickListener(FirstClickListener(this@PaymentCodePopupWindow))
            }

            if (TextUtils.isEmpty(secondText)) {
                middleLayout.visibility = View.GONE
            } else {
                middleLayout.visibility = View.VISIBLE
                tvSecond.text = secondText
                tvSecond.setOnClickListener(SecondClickListener(this@PaymentCodePopupWindow))
            }

            if (TextUtils.isEmpty(thirdText)) {
                thirdLayout.visibility = View.GONE
            } else {
                thirdLayout.visibility = View.VISIBLE
                tvThird.text = thirdText
                tvThird.setOnClickListener(ThirdClickListener(this@PaymentCodePopupWindow))
            }

            if (TextUtils.isEmpty(fourthText)) {
                fourthLayout.visibility = View.GONE
            } else {
                fourthLayout.visibility = View.VISIBLE
                tvFourth.text = fourthText
                tvFourth.setOnClickListener(FourthClickListener(this@PaymentCodePopupWindow))
            }

            if (!TextUtils.isEmpty(lastText)) {
                tvLast.text = lastText
                // dangerStyle affects only the last entry's text color.
                if (dangerStyle) {
                    tvLast.setTextColor(ResUtil.getColor(context, R.color.color_FF1111))
                } else {
                    tvLast.setTextColor(ResUtil.getColor(context, R.color.color_1F86ED))
                }

                tvLast.setOnClickListener(LastClickListener(this@PaymentCodePopupWindow))
            }

            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.text = cancelText
                tvCancel.setOnClickListener(CancelClickListener(this@PaymentCodePopupWindow))
            }
        }

        // 设置弹框属性
        width = WindowManager.LayoutParams.MATCH_PARENT
        // Full-screen, so the translucent background covers everything behind the sheet.
        height = WindowManager.LayoutParams.MATCH_PARENT
        // Focusable, so the back key and outside touches go to the popup.
        isFocusable = true
        // 半透明黑色遮罩背景
        setBackgroundDrawable(ColorDrawable(0xB0000000.toInt()))

        // 弹框未显示的时候才去显示它
        if (!pop.isShowing) {
            // Assigned whenever the cached view has been replaced.
            if (pop.contentView !== contentView) {
                pop.contentView = contentView
            }
            // Anchored to the bottom of the parent view's window with no offset.
            pop.showAtLocation(view, Gravity.BOTTOM, 0, 0)
        }

        // Returns the singleton so callers can dismiss it or check isShowing.
        return instance
    }
}
