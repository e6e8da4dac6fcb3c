package com.mivaro.mobile.epa.paymentcode.fingerprint

import android.annotation.SuppressLint
import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil
import com.mivaro.mobile.epa.paymentcode.PaymentManager
import com.mivaro.mobile.epa.paymentcode.R

/**
 * One shared instance, so each call to showAgreement replaces the listeners and arguments of the
 * previous one.
 */
@SuppressLint(value = ["StaticFieldLeak", "ValidFragment"])
object PaymentAgreementDialog : DialogFragment() {

    private const val TAG = "PaymentAgreementDialogUtil"

    private const val KEY_PROTOCOL_TITLE = "protocolTitleKey"
    private const val KEY_PROTOCOL_LINK = "protocolLinkKey"

    /**
     * In milliseconds. A tap on the agreement or consent text within this time of the previous tap
     * is ignored.
     */
    private const val DOUBLE_CLICK_INTERVAL = 1000

    private var topListener: View.OnClickListener? = null
    private var bottomListener: View.OnClickListener? = null
    private lateinit var paymentDialogCheckbox: CheckBox
    private lateinit var paymentDialogButton: Button
    private lateinit var paymentQuitImageView: ImageView
    private lateinit var paymentAgreementTextView: TextView
    private lateinit var paymentConsentTextView: TextView
    /**
     * Both text links share this time, so a tap on one also blocks a quick tap on the other.
     */
    private var lastClickTime = 0L

    /**
     * Reports the click, dismisses, then forwards to the caller's top listener.
     */
    private object QuitClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            RechargeUtil.reportFinanceClick(
                "JR01010100B100090001 ",
                "div20200916113323802",
                "pit20200916113341319",
                null, null, null, null, null,
            )
            dismiss()
            topListener?.onClick(v)
        }
    }

    /**
     * Only forwards the click. Dismissing is left to the caller's bottom listener.
     */
    private object ConfirmClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            bottomListener?.onClick(v)
        }
    }

    /**
     * Keeps the confirm button enabled only while the checkbox is checked.
     */
    private object CheckBoxClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
            paymentDialogButton.isEnabled = paymentDialogCheckbox.isChecked
        }
    }

    /**
     * Returns null without showing when manager is null. A dialog already added under TAG is
     * removed first. If that removal fails, it is logged and showing continues.
     */
    fun showAgreement(
        manager: FragmentManager?,
        protocolTitle: String,
        protocolLink: String,
        topBtnListener: View.OnClickListener,
        bottomBtnListener: View.OnClickListener,
        cancelable: Boolean,
    ): PaymentAgreementDialog? {
        if (manager == null) {
            LogUtils.i("dialog", "paramFragmentManager == null")
            return null
        }
        val fragmentManager = manager
        try {
            val oldDialogFragment: PaymentAgreementDialog? = fragmentManager
                .findFragmentByTag(TAG) as PaymentAgreementDialog?
            fragmentManager.executePendingTransactions()
            // A transaction is begun only when an old dialog exists.
            val transaction = oldDialogFragment?.let { fragmentManager.beginTransaction() }
            transaction?.remove(oldDialogFragment)?.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            LogUtils.d("Double remove of error dialog fragment: $dialog")
        } catch (e: Exception) {
            LogUtils.e(e)
        }
        // Stored before show so the views built in onCreateView use these listeners.
        topListener = topBtnListener
        bottomListener = bottomBtnListener
        return PaymentAgreementDialog.apply {
            setStyle(STYLE_NO_FRAME, R.style.payment_dialog)
            isCancelable = cancelable
            arguments = Bundle().apply {
                putString(KEY_PROTOCOL_LINK, protocolLink)
                putString(KEY_PROTOCOL_TITLE, protocolTitle)
            }
            show(fragmentManager, TAG)
        }
    }

    /**
     * Needs onCreateView to have run, or the lateinit checkbox throws. Dismisses without throwing
     * even after state was saved.
     */
    override fun dismiss() {
        paymentDialogCheckbox.isChecked = true
        dismissAllowingStateLoss()
    }

    @SuppressLint(value = ["ResourceAsColor"])
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v: View = inflater.inflate(
            R.layout.dialog_payment_agreement, container, false,
        )
        paymentQuitImageView = v.findViewById(R.id.payment_quit)
        val view: TextView = v.findViewById(R.id.payment_dialog_content)
        paymentDialogCheckbox = v.findViewById(R.id.payment_dialog_checkbox)
        paymentAgreementTextView = v.findViewById(R.id.payment_agreement)
        paymentConsentTextView = v.findViewById(R.id.payment_consent)
        paymentDialogButton = v.findViewById(R.id.payment_dialog_btn)
        // Set in showAgreement. A missing title or link reads as an empty string.
        val argsData: Bundle = arguments
        val agreementText = argsData.getString(KEY_PROTOCOL_TITLE, "")
        val protocolLink = argsData.getString(KEY_PROTOCOL_LINK, "")
        paymentDialogButton.isEnabled = paymentDialogCheckbox.isChecked
        paymentAgreementTextView.text = agreementText
        paymentQuitImageView.setOnClickListener(QuitClickListener)
        paymentDialogButton.setOnClickListener(ConfirmClickListener)
        paymentDialogCheckbox.setOnClickListener(CheckBoxClickListener)
        // The title and the consent text both open the same protocolLink. Nothing opens when there
        // is no H5 router.
        paymentAgreementTextView.setOnClickListener {
            if (!isDoubleClick()) {
                PaymentManager.ModuleRouter.getH5Router()?.let { router -> router.gotoH5WebVIew(activity, protocolLink) }
            }
        }
        paymentConsentTextView.setOnClickListener {
            if (!isDoubleClick()) {
                PaymentManager.ModuleRouter.getH5Router()?.let { router -> router.gotoH5WebVIew(activity, protocolLink) }
            }
        }
        return v
    }

    /**
     * Allows state loss, so showing after onSaveInstanceState does not throw. The commit runs
     * asynchronously.
     */
    override fun show(manager: FragmentManager, tag: String) {
        val transaction = manager.beginTransaction()
        transaction.add(this, tag)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Every call also records the tap time. E.g. taps at 0, 800 and 1900 ms return false, true,
     * false.
     */
    fun isDoubleClick(): Boolean {
        val currentTime = System.currentTimeMillis()
        val isDoubleClick = currentTime - lastClickTime < DOUBLE_CLICK_INTERVAL
        lastClickTime = currentTime
        return isDoubleClick
    }
}
