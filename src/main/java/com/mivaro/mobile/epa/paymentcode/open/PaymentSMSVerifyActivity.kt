package com.mivaro.mobile.epa.paymentcode.open

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.mivaro.mobile.epa.kits.common.Environment_Config
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.mobilerecharge.common.RechargeUtil
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.paymentcode.R
import com.mivaro.mobile.epa.paymentcode.PaymentManager
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentAuthStore
import com.mivaro.mobile.epa.paymentcode.main.PaymentCodeMainActivity
import text.CommonUtils2

import org.json.JSONObject

/**
 * Screen that sends an SMS code and verifies it, in one of two flows: rxfCode "1" uses bizCode,
 * accountNo and validateId, and any other value uses sceneId plus the "result" extra.
 */
class PaymentSMSVerifyActivity : Activity(), SmsVerifyView {

    private var phoneNumView: TextView? = null
    private var smsCodeEdit: EditText? = null
    private var verifySmsButton: Button? = null
    private var smsView: TextView? = null
    private val sceneId = "FTIS-M-021"
    private val bizCode = "RXFKT"
    /**
     * Only "1" selects the bizCode flow; the empty default and any other value fall to the sceneId
     * flow.
     */
    private var rxfCode: String = ""
    private var accountNo: String = ""
    /**
     * Set by onValidateIdReceived after a send and submitted with the code in the bizCode flow; it
     * stays empty until that callback arrives.
     */
    private var validateId: String = ""
    private var presenter: SmsVerifyPresenter? = null


    override fun onBackPressed() {
        // 600 is also set by the close button, so the caller gets the same result for back and
        // close.
        setResult(600)
        super.onBackPressed()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_sms_verify)
        val result = intent.getStringExtra("result")
        val rxfcode = intent.getStringExtra("rxfcode")
        // accountNo is only read when the rxfcode extra is present.
        if (null != rxfcode) {
            rxfCode = rxfcode
            accountNo = intent.getStringExtra("accountNo")
        }
        (findViewById<View>(R.id.title) as TextView).text = "验证手机号"
        findViewById<View>(R.id.btn_back).setOnClickListener(PaymentSMSVerifyCloseListener(this))
        phoneNumView = findViewById<View>(R.id.phoneNum) as TextView
        smsCodeEdit = findViewById<View>(R.id.smsCode) as EditText
        verifySmsButton = findViewById<View>(R.id.verifySms) as Button
        verifySmsButton?.setOnClickListener { submitVerify() }
        smsView = findViewById<View>(R.id.getSms) as TextView
        smsView?.setOnClickListener {
            startCountdown()
        }
        // Shows the first 3 characters and characters 9–10 of the bound mobile, e.g. 13812345678
        // gives "138 **** **78". This needs at least 11 characters, or subSequence throws.
        val phone =
            "<font color='#666666'>+86  </font>" +
                    "<font color='#170000'>" + ExchangeRmdNumUtil.getUser().getBindMobile()
                .subSequence(0, 3) + " **** **" +
                    ExchangeRmdNumUtil.getUser().getBindMobile()
                        .subSequence(9, 11) + "<font>"
        phoneNumView?.text = Html.fromHtml(phone)
        presenter = SmsVerifyPresenterImpl(this)
        // Sends the first code on open through the same path as a tap.
        smsView?.performClick()
        smsCodeEdit?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The submit button is enabled once 6 or more characters are entered.
                verifySmsButton?.isEnabled = s.length >= 6
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        findViewById<View>(R.id.not_receive_sms).setOnClickListener {
            val validateUrl = Environment_Config.getInstance().helpCenterUrl
            val helpUrl = "$validateUrl${"chnCd=all&sndCatCd=yzm_qbwt"}"
            PaymentManager.ModuleRouter.getH5Router()?.gotoH5WebVIew(
                this@PaymentSMSVerifyActivity,
                helpUrl
            )
        }
    }

    /**
     * sms倒计时
     */

    private fun startCountdown() {
        // Counts from 59 down to 0 over 59 s with a linear interpolator, about one step per
        // second.
        val objectAnimator = ValueAnimator.ofInt(59, 0)
        objectAnimator.duration = 59000
        objectAnimator.addUpdateListener { valueAnimator -> smsView?.text = "" + valueAnimator.animatedValue + "S" }
        objectAnimator.interpolator = LinearInterpolator()
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The view stays unclickable while the countdown runs, so no second send can start
                // before it ends.
                smsView?.isClickable = false
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                smsView?.isClickable = true
                smsView?.text = "重新获取"
            }
        })
        objectAnimator.start()
        // The countdown starts before the send request, so it runs whatever the send outcome.
        val presenterImpl = presenter as SmsVerifyPresenterImpl?
        if (rxfCode == "1") {
            presenterImpl?.sendSmsByBizCode(bizCode)
            RechargeUtil.reportFinanceClick(
                "JR02010100B100090002",
                "div20200916140328598",
                "pit20200916140404495",
                null, null, null, null, null
            )
        } else {
            presenterImpl?.sendSmsBySceneId(sceneId)
        }
    }

    /**
     * 验证code
     */

    private fun submitVerify() {
        // This dialog is dismissed in onVerifySuccess.
        ProgressViewDialog.getInstance().showProgressDialog(this)
        val presenterImpl = presenter as SmsVerifyPresenterImpl?
        if (rxfCode == "1") {
            val jsonObject = JSONObject()
            jsonObject.put("accountNo", accountNo)
            jsonObject.put("validateId", validateId)
            jsonObject.put("validateCode", smsCodeEdit?.text.toString())
            presenterImpl?.verifyRxf(jsonObject)
        } else {
            val json = JSONObject()
            // The scene request is the "result" extra JSON with sceneId and the typed code added.
            val useJson = JSONObject(intent.getStringExtra("result"))
            useJson.put("sceneId", sceneId)
            useJson.put("smsCode", smsCodeEdit?.text.toString())
            presenterImpl?.verifySceneSms(useJson)
        }
    }

    override fun showToast(msg: String?) {
        ToastUtil.showMessage(msg)
    }

    override fun onVerifySuccess() {
        // The callback may arrive after the activity is gone, so UI work is skipped then.
        if (!ActivityLifeCycleUtil.isActivityDestory(this)) {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            // The flag is set before the main screen is opened, so that screen sees it.
            PaymentAuthStore.setQrCodePayStatus(true)
            startActivity(Intent(this, PaymentCodeMainActivity::class.java))
        }
    }

    override fun onSmsSent() {
        showToast("验证码发送成功，请注意查收")
    }

    override fun onError(msg: String) {
        if (!ActivityLifeCycleUtil.isActivityDestory(this)) {
            CommonUtils2.showToastDismiss(msg)
        }
    }

    /**
     * Keeps the id for the bizCode branch of submitVerify, and shows the same toast as onSmsSent.
     */
    override fun onValidateIdReceived(validateId: String) {
        this.validateId = validateId
        showToast("验证码发送成功，请注意查收")
    }
}
