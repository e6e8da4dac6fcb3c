package com.mivaro.mobile.epa.unionpay.code.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.base.BaseDialogFragment
import com.mivaro.mobile.epa.unionpay.code.ActionCallback
import com.mivaro.mobile.epa.unionpay.code.home.SmsVerifyEvents
import com.mivaro.mobile.epa.unionpay.code.qrcode.ResultHandler

/**
 * Bottom-anchored dialog for entering an SMS code, with a resend countdown. It is not cancelable,
 * so it closes through the close icon or a successful verification.
 */
class SmsVerifyDialog : BaseDialogFragment(), View.OnClickListener{
    private var animator: ObjectAnimator? = null

    private var keyboard: SafeKeyboardPopup? = null

    /**
     * Set once the countdown has run and cleared after a successful verification. initView uses it
     * to decide whether to restart the countdown.
     */
    private var codeSent = false

    /**
     * elapsedRealtime of the last close by the close icon. It is monotonic, so changing the wall
     * clock does not skew the resumed countdown.
     */
    private var lastSendTime: Long = 0

    /**
     * Seconds left before a resend is allowed. The value 60 means no countdown is running.
     */
    private var countdown = 60

    private var callback: SmsVerifyListener? = null

    private var keyboardEnabled = true

    private var phoneNumber: String? = ""

    companion object {
        fun newInstance(): SmsVerifyDialog {
            val dialog = SmsVerifyDialog()
            dialog.isCancelable = false
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.union_pay_code_dialog)
            return dialog
        }
    }

    private fun showSentNotice(phone: String?) {
        if (null == view?.findViewById<TextView>(R.id.unionPayCode_sms_notice))
            return
        // A null or empty phone gets the generic notice without a number.
        if (TextUtils.isEmpty(phone)) {
            view!!.findViewById<TextView>(R.id.unionPayCode_sms_notice).text = "已发送短信。"
        } else {
            view!!.findViewById<TextView>(R.id.unionPayCode_sms_notice).text = String.format("已向%s发送短信。", phone)
        }
    }

    interface SmsVerifyListener {
    }

    override fun onClick(v: View?) {
        val code = v?.id
        if (code == R.id.unionPayCode_sms_close) {//点击输入验证码弹框的关闭
            dismissAllowingStateLoss()
            if (callback != null)
                (callback as SmsVerifyEvents).onSmsDialogClosed()
            // Recorded so that reopening this instance resumes the remaining countdown instead of
            // restarting it.
            lastSendTime = SystemClock.elapsedRealtime()
        } else if (code == R.id.unionPayCode_sms_receive_no) {//接收不到验证码
            if (null != callback) {
                (callback as SmsVerifyEvents).onSmsNotReceived()
            }
        } else if (code == R.id.unionPayCode_sms_get) {//获取验证码
            view!!.findViewById<EditText>(R.id.unionPayCode_sms_code).editableText.clear()
            if (callback != null) (callback as SmsVerifyEvents).onGetSmsCode(codeSent)
            updateCountdown()
        } else if (code == R.id.unionPayCode_sms_submit) {//确定输入的验证码
            val edit = view!!.findViewById<EditText>(R.id.unionPayCode_sms_code)
            val code = edit.editableText.toString()
            if (TextUtils.isEmpty(code)) {
                ToastUtil.showMessage("请输入验证码")
                return
            }
            // Input shorter than 4 characters is rejected before any callback.
            if (code.length < 4) {
                ToastUtil.showMessage("验证码输入有误，请检查")
                return
            }
            // Submit stays disabled with a spinning icon until smsResultListener answers.
            // resetSubmitButton undoes all of this.
            view!!.findViewById<LinearLayout>(R.id.unionPayCode_sms_submit).isEnabled = false
            view!!.findViewById<TextView>(R.id.unionPayCode_sms_submit_text).text = "正在校验"
            view!!.findViewById<ImageView>(R.id.unionPayCode_sms_submit_img).visibility = View.VISIBLE
            // One linear turn every 2500 ms, repeated without end, so the spin looks continuous.
            animator =  ObjectAnimator.ofFloat(view!!.findViewById<ImageView>(R.id.unionPayCode_sms_submit_img), "rotation", 0F, 360F)
            animator?.duration = 2500
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.repeatMode = ValueAnimator.RESTART
            animator?.interpolator = LinearInterpolator()
            animator?.start()
            if (callback != null) (callback as SmsVerifyEvents).onVerifySmsCode(code,smsResultListener)
        }
    }

    private fun resetSubmitButton() {
        if (view == null) {
            animator?.cancel()
            animator = null
            return
        }
        this.view!!.findViewById<LinearLayout>(R.id.unionPayCode_sms_submit).isEnabled = true
        view!!.findViewById<TextView>(R.id.unionPayCode_sms_submit_text).text = "确定"
        view!!.findViewById<ImageView>(R.id.unionPayCode_sms_submit_img).visibility = View.GONE
        animator?.cancel()
        animator = null
    }

    /**
     * Result listener of the code verification
     */
    private val smsResultListener: ActionCallback = object: ActionCallback {
        override fun onResult(success: Boolean, code: String?, message: String?, extras: Bundle?) {
            if (success) {
                // Cleared so that the next show starts a fresh countdown.
                codeSent = false
                resetSubmitButton()
                dismissAllowingStateLoss()
            } else {
                resetSubmitButton()
            }
        }
    }

    /**
     * Each tick calls updateCountdown again, which schedules the next tick 1 s later.
     * dismissAllowingStateLoss removes any pending tick.
     */
    private val countdownHandler = ResultHandler(this, object: ResultHandler.MessageListener{
        override fun handleMessage(msg: Message) {
            if(msg.what == R.id.unionPayCode_sms_get){
                this@SmsVerifyDialog.updateCountdown()
            }
        }
    })

    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        codeSent = true
        // When detached, the button is re-enabled and the count is reset. No tick is scheduled, so
        // the loop ends.
        if (activity == null || resources == null) {
            if (view?.findViewById<TextView>(R.id.unionPayCode_sms_get) != null) {
                view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).isEnabled = true
            }
            countdown = 60
            return
        }

        // Decrements before display. Starting at 60, the first tick shows 59, and after 60 ticks
        // it reaches 0, re-enables the button and resets to 60.
        --countdown
        when (countdown) {
            0 -> {
                view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).isEnabled = true
                countdown = 60
                view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).setTextColor(ResUtil.getColor(context, R.color.color_3399ff))
                view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).text = getString(R.string.union_pay_code_sms_get)
            }

            60 -> {
                view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).isEnabled = false
                view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).setTextColor(ResUtil.getColor(context,R.color.color_999999))
                view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).setText(String.format(getString(R.string.union_pay_code_sms_count), countdown))
                countdownHandler.sendEmptyMessageDelayed(R.id.unionPayCode_sms_get, 1000)
            }

            else -> {
                view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).isEnabled = false
                view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).setTextColor(ResUtil.getColor(context,R.color.color_999999))
                view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).setText(String.format(getString(R.string.union_pay_code_sms_count), countdown))
                countdownHandler.sendEmptyMessageDelayed(R.id.unionPayCode_sms_get, 1000)
            }
        }
    }

    override fun dismissAllowingStateLoss() {
        keyboard?.dismiss(true)
        // Drops the pending tick so updateCountdown does not run on a dismissed dialog.
        countdownHandler.removeMessages(R.id.unionPayCode_sms_get)
        animator?.cancel()
        super.dismissAllowingStateLoss()
    }

    override fun initView() {
        showSentNotice(phoneNumber)
        view!!.findViewById<ImageView>(R.id.unionPayCode_sms_close).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.unionPayCode_sms_receive_no).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).setOnClickListener(this)
        view!!.findViewById<LinearLayout>(R.id.unionPayCode_sms_submit).setOnClickListener(this)
        val sdkInt = Build.VERSION.SDK_INT
        // Calls setShowSoftInputOnFocus(false) so focusing the field does not raise the system
        // keyboard. SafeKeyboardPopup handles input instead. If the call fails, it is only logged.
        try {
            val cls = EditText::class.java
            val setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", Boolean::class.javaPrimitiveType)
            setSoftInputShownOnFocus.isAccessible = true
            setSoftInputShownOnFocus.invoke(view!!.findViewById<EditText>(R.id.unionPayCode_sms_code), false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        view!!.findViewById<EditText>(R.id.unionPayCode_sms_code).requestFocus()
        view!!.findViewById<EditText>(R.id.unionPayCode_sms_code).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus && !keyboardEnabled) {
                keyboard?.show()
            }
        }

        keyboard = SafeKeyboardPopup(context, view!!.findViewById<EditText>(R.id.unionPayCode_sms_code), 3)

        // Example: closed 20 s ago with 45 left gives 20000 < 45000, so countdown becomes 25. If
        // more time has passed than remained, the count resets to 60.
        if (lastSendTime == 0L)
            countdown = 60
        else if (SystemClock.elapsedRealtime() - lastSendTime < countdown * 1000) {
            countdown -= ((SystemClock.elapsedRealtime() - lastSendTime) / 1000).toInt()
        } else {
            countdown = 60
        }

        // Sets the button state from the recomputed count.
        if (countdown == 60) {
            view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).isEnabled = true
            view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).setTextColor(ResUtil.getColor(context, R.color.color_3399ff))
            view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).text = getString(R.string.union_pay_code_sms_get)
        } else {
            view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).isEnabled = false
            view!!.findViewById<TextView>(R.id.unionPayCode_sms_get).setTextColor(ResUtil.getColor(context,R.color.color_999999))
        }

        // After a send, the countdown resumes only if time remains. On a first show it starts
        // straight away.
        if (codeSent) {
            if (countdown < 60) {
                updateCountdown()
            }

        } else {
            updateCountdown()
        }
    }

    fun setPhoneNumber(phone: String?): SmsVerifyDialog {
        this.phoneNumber = phone
        showSentNotice(phoneNumber)
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val window = dialog!!.window
        if (window != null) {
            // Features must be requested before content is set, so this is done before inflating.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            window.setWindowAnimations(R.style.union_pay_code_anim_from_bottom)
        }
        return inflater.inflate(R.layout.union_pay_code_sms_verify, container, false)
    }

    override fun onResume() {
        super.onResume()
        keyboard?.show()
    }

    override fun onStart() {
        val window = dialog!!.window
        val params = window!!.attributes
        // Pins the window to the bottom at full width, and clears old input, before super.onStart
        // shows the dialog.
        params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = params
        if (view?.findViewById<EditText>(R.id.unionPayCode_sms_code) != null) {
            view!!.findViewById<EditText>(R.id.unionPayCode_sms_code).text.clear()
        }
        super.onStart()
    }

    fun showInManager(manager: FragmentManager): SmsVerifyDialog {
        show(manager, "UnionPayCodeSmsDialog")
        return this
    }

    fun setListener(listener: SmsVerifyListener): SmsVerifyDialog {
        this.callback = listener
        return this
    }
}
