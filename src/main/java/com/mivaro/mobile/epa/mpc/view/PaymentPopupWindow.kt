package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.mivaro.mobile.epa.mpc.R

/**
 * Description
 * 支付选择弹出窗口
 */

/**
 * MPC 支付方式弹出框
 * @param context 上下文语境
 * @param firstStr 第一个按钮的文字
 * @param firstClickListener 第一个按钮的点击事件
 * @param cancelStr 取消按钮的文字
 * @param cancelClickListener 取消按钮的点击事件
 * @param secondStr 第二个按钮的文字
 * @param secondClickListener 第二个按钮的点击事件
 * @param thirdStr 第三个按钮的文字
 * @param thirdClickListener 第三个按钮的点击事件
 * @param lastStr 第四个按钮的文字
 * @param lastClickListener 第四个按钮的点击事件
 */
class PaymentPopupWindow(
        context: Context,
        private val firstStr: String,
        internal val firstClickListener: View.OnClickListener?,
        private val cancelStr: String,
        internal val cancelClickListener: View.OnClickListener?,
        private val secondStr: String = "",
        internal val secondClickListener: View.OnClickListener? = null,
        private val thirdStr: String = "",
        internal val thirdClickListener: View.OnClickListener? = null,
        private val lastStr: String = "",
        internal val lastClickListener: View.OnClickListener? = null
) : PopupWindow() {

    init {
        //填充布局
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated with a null parent, so root layout params are dropped; size is set
        // below.
        contentView = layoutInflater.inflate(R.layout.mpc_popup_window, null, false)
        contentView?.run {
            val first = findViewById<View>(R.id.first) as TextView
            val secondLayout = findViewById<View>(R.id.payment_pop_middle_layout) as View
            val second = findViewById<View>(R.id.second) as TextView
            val thirdLayout = findViewById<View>(R.id.third_layout) as View
            val third = findViewById<View>(R.id.third) as TextView
            val lastLayout = findViewById<View>(R.id.last_layout) as View
            val last = findViewById<View>(R.id.last) as TextView
            val cancel = findViewById<View>(R.id.cancel) as TextView
            // An empty firstStr keeps the layout's text and sets no click handler, so a tap
            // neither runs anything nor closes the popup.
            if (!TextUtils.isEmpty(firstStr)) {
                first.text = firstStr
                first.setOnClickListener(FirstButtonClickListener(this@PaymentPopupWindow))
            }
            // The default "" hides rows, so passing only first and cancel gives a two-button
            // popup.
            if (TextUtils.isEmpty(secondStr)) {
                secondLayout.visibility = View.GONE
            } else {
                secondLayout.visibility = View.VISIBLE
                second.text = secondStr
                second.setOnClickListener(SecondButtonClickListener(this@PaymentPopupWindow))
            }

            if (TextUtils.isEmpty(thirdStr)) {
                thirdLayout.visibility = View.GONE
            } else {
                thirdLayout.visibility = View.VISIBLE
                third.text = thirdStr
                third.setOnClickListener(ThirdButtonClickListener(this@PaymentPopupWindow))
            }

            if (TextUtils.isEmpty(lastStr)) {
                lastLayout.visibility = View.GONE
            } else {
                lastLayout.visibility = View.VISIBLE
                last.text = lastStr
                last.setOnClickListener(LastButtonClickListener(this@PaymentPopupWindow))
            }

            // Cancel follows the same rule as first: with empty text it gets no handler.
            if (!TextUtils.isEmpty(cancelStr)) {
                cancel.text = cancelStr
                cancel.setOnClickListener(CancelButtonClickListener(this@PaymentPopupWindow))
            }

        }

        // Full-screen size lets the translucent background dim everything behind the buttons.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Focusable so the back key goes to the popup and not to the window below.
        isFocusable = true
        //背景颜色
        setBackgroundDrawable(ColorDrawable(0xB0000000.toInt()))
    }
}
