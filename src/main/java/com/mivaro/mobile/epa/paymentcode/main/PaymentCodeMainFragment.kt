package com.mivaro.mobile.epa.paymentcode.main

import android.app.Activity
import android.app.Fragment
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.mivaro.mobile.epa.common.helper.CommonUtils2
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CustomAlertDialog
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.paymentcode.R
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentAgreementDialog
import com.mivaro.mobile.epa.paymentcode.fingerprint.PaymentAuthStore
import com.mivaro.mobile.epa.paymentcode.fingerprint.QrCodeUtil
import com.mivaro.mobile.epa.paymentcode.fingerprint.ServerTimeManager
import com.mivaro.mobile.epa.paymentcode.popup.PaymentCodeMethodPopupWindow
import com.mivaro.mobile.epa.paymentcode.popup.PaymentCodePopupWindow
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 付款码 页面: the payment code itself (barcode, QR code and digits), the pay method it draws on,
 * the open page when the code is not opened, and the notices. Hosted by PaymentCodeMainActivity and
 * by PaymentCodeActivity (the launcher's entry), both with the platform fragment manager.
 */
class PaymentCodeMainFragment : Fragment() {

    /** The code's views. */
    private lateinit var mainLayout: View
    private lateinit var networkErrorView: View
    private lateinit var openLayout: View
    private lateinit var freezeLayout: View
    private lateinit var codeView: View
    private lateinit var barcodeView: ImageView
    private lateinit var qrcodeView: ImageView
    private lateinit var codeText: TextView
    private lateinit var updateSuccessView: View
    private lateinit var methodName: TextView
    private lateinit var methodInfo: TextView
    private lateinit var rxfLayout: View
    private lateinit var rxfIcon: ImageView
    private lateinit var rxfText: TextView
    private lateinit var rxfButton: TextView
    private lateinit var noticeLayout: View
    private lateinit var noticeText: TextView
    private lateinit var noticeClose: View

    /** The open page's button; disabled while an open request is on its way. */
    lateinit var openButton: View

    /** The pay method bar at the bottom of the page. */
    lateinit var bottomLayout: View

    /** The business id of the last beforeCheck, which middleCheck and afterCheck send back. */
    private var businessId = ""
    private var payCodeOpen = false
    private var qrCodePayActive = true
    private var handledPowerOff = false
    private var payPwdValidated = false
    private var methodModel: PayMethodList? = null
    private var selectedMethod: PayMethodList.PayMethod? = null
    private var sign = ""
    private var hasLoanPayment = false
    private var defaultIsLoanPayment = false
    private var rxfCount = -1
    private var guideShown = false
    private var noticeShowing = true
    private var currentCode = ""

    /** The pay method list of the last query; null until one arrives. */
    val payMethodList: PayMethodList?
        get() = methodModel

    /** The device id the requests send; blank means this device's IMEI. */
    val imei: String
        get() = arguments?.getString("imei") ?: ""

    val payAuthId: String
        get() = PaymentAuthStore.getPayAuthId(PaymentAuthStore.userId)

    val bigCodeRequestCode = 100

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_payment_code_main, container, false)
        mainLayout = view.findViewById(R.id.payment_main_layout)
        networkErrorView = view.findViewById(R.id.network_error)
        openLayout = view.findViewById(R.id.payment_open_layout)
        freezeLayout = view.findViewById(R.id.payment_freeze_layout)
        codeView = view.findViewById(R.id.payment_code_view)
        barcodeView = view.findViewById(R.id.payment_bar_view)
        qrcodeView = view.findViewById(R.id.payment_qrcode)
        codeText = view.findViewById(R.id.payment_code_txt)
        updateSuccessView = view.findViewById(R.id.payment_code_update_success)
        methodName = view.findViewById(R.id.payment_method_name)
        methodInfo = view.findViewById(R.id.payment_method_info)
        rxfLayout = view.findViewById(R.id.rxf_layout)
        rxfIcon = view.findViewById(R.id.rxf_icon)
        rxfText = view.findViewById(R.id.rxf_text)
        rxfButton = view.findViewById(R.id.rxf_set)
        noticeLayout = view.findViewById(R.id.payment_notice_layout)
        noticeText = view.findViewById(R.id.payment_notice_text)
        noticeClose = view.findViewById(R.id.payment_notice_close)
        openButton = view.findViewById(R.id.payment_open_button)
        bottomLayout = view.findViewById(R.id.bottom_tab)

        openButton.setOnClickListener(OpenNetworkClickListener(this))
        view.findViewById<CheckBox>(R.id.payment_consent).setOnCheckedChangeListener(OpenCheckedChangeListener)
        view.findViewById<View>(R.id.refresh).setOnClickListener(NetworkRefreshClickListener(this))
        view.findViewById<View>(R.id.payment_freeze_button).setOnClickListener(NetworkRetryClickListener(this))
        view.findViewById<View>(R.id.payment_code_refresh).setOnClickListener(RenovateClickListener(this))
        codeView.setOnClickListener(MiddleClickListener(this))
        view.findViewById<View>(R.id.payment_method).setOnClickListener { showPayMethods(it) }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
        loadPaymentData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        activity?.stopService(Intent(activity, PaymentCodeMainService::class.java))
        super.onDestroy()
    }

    /**
     * "02" opens the more menu (the activity's more button), "03" redraws the code with the time
     * (every minute, PaymentCodeMainService), "06" reloads the page (back from collecting).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentEvent(event: PaymentEvent) {
        if (ActivityLifeCycleUtil.isFragmentDestory(activity, this)) {
            return
        }
        when (event.key) {
            "02" -> showMore()
            "03" -> if (payCodeOpen) refreshBarcode()
            "06" -> loadPaymentData()
        }
    }

    // ===== 加载 =====

    /**
     * Without a network the error page shows. Otherwise the status check (beforeCheck) decides
     * between the code and the open page, and the pay methods load beside it.
     */
    fun loadPaymentData() {
        if (!DeviceInfoUtil.isNetworkConnected(EpaKitsApplication.getInstance())) {
            showNetworkErrorView()
            return
        }
        networkErrorView.visibility = View.GONE
        mainLayout.visibility = View.VISIBLE
        refreshStatus()
        refreshPayMethods()
    }

    fun refreshStatus() {
        beforeCheck(StatusChangeHandler(this))
    }

    fun refreshPayMethods() {
        queryUserPayTypes("1", true, PayMethodListHandler(this, false))
    }

    /** A new payment authorisation from the server, then the code drawn from it. */
    fun loadPayCode() {
        createOnlinePayQrcode(imei) { success, payAuthInfo ->
            if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this)) {
                if (success && payAuthInfo != null) {
                    PaymentAuthStore.savePayAuth(payAuthInfo.getPayAuthId(), payAuthInfo.getPayAuthExpirationTime(),
                            payAuthInfo.getPayAuthFactorSec())
                    if (payAuthInfo.getPollingTime() > 0) {
                        PaymentAuthStore.setQrCodePayQueryOrderDelay(payAuthInfo.getPollingTime())
                    }
                }
                refreshBarcode()
            }
        }
    }

    fun refreshPayCode() {
        loadPayCode()
        updateSuccessView.visibility = View.VISIBLE
    }

    /** Draws the code from the stored authorisation and the server's time; nothing stored, nothing drawn. */
    fun refreshBarcode() {
        val userId = PaymentAuthStore.userId
        val authId = PaymentAuthStore.getPayAuthId(userId)
        val keyData = PaymentAuthStore.getKeyData(userId)
        if (TextUtils.isEmpty(authId) || TextUtils.isEmpty(keyData)) {
            return
        }
        val time = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
                .format(Date(System.currentTimeMillis() + ServerTimeManager.offset))
        showPayCode(QrCodeUtil.createPayCode(authId, time, keyData), false)
    }

    /**
     * Draws the barcode and QR code of the code and its digits in groups of four; a disabled code
     * (the placeholder of a closed payment code) is drawn faded and opens nothing.
     */
    fun showPayCode(code: String, disabled: Boolean) {
        currentCode = code
        val width = ScreenSize.getWidthPixels()
        barcodeView.setImageBitmap(QrCodeUtil.createBarCode(code, width * 4 / 5, width / 4))
        qrcodeView.setImageBitmap(QrCodeUtil.createQrCode(code, width / 2, width / 2))
        codeText.text = code.chunked(4).joinToString(" ")
        codeView.alpha = if (disabled) 0.2f else 1f
        codeView.isEnabled = !disabled
    }

    fun resetPayCode() {
        currentCode = ""
        barcodeView.setImageBitmap(null as Bitmap?)
        qrcodeView.setImageBitmap(null as Bitmap?)
        codeText.text = ""
    }

    // ===== 状态 =====

    fun setBusinessId(businessId: String) {
        this.businessId = businessId
    }

    fun getBusinessId(): String = businessId

    fun setPayCodeOpen(open: Boolean) {
        payCodeOpen = open
    }

    fun isPayCodeOpen(): Boolean = payCodeOpen

    fun setQrCodePayActive(active: Boolean) {
        qrCodePayActive = active
    }

    fun hasHandledPowerOff(): Boolean = handledPowerOff

    /**
     * The status check failed (no server): a payment code that was active shows its last
     * authorisation offline, otherwise the page asks to retry.
     */
    fun handlePowerOff() {
        handledPowerOff = true
        if (qrCodePayActive && !TextUtils.isEmpty(payAuthId)) {
            onPayCodeOpened()
            refreshBarcode()
        } else {
            mainLayout.visibility = View.GONE
            freezeLayout.visibility = View.VISIBLE
        }
    }

    fun onPayCodeOpened() {
        openLayout.visibility = View.GONE
        freezeLayout.visibility = View.GONE
        codeView.visibility = View.VISIBLE
        PaymentAuthStore.setQrCodePayStatus(true)
        EventBus.getDefault().post(PaymentEvent("01", "true"))
        activity.startService(Intent(activity, PaymentCodeMainService::class.java))
    }

    fun onPayCodeClosed() {
        openLayout.visibility = View.VISIBLE
        freezeLayout.visibility = View.GONE
        EventBus.getDefault().post(PaymentEvent("01", "false"))
        activity.stopService(Intent(activity, PaymentCodeMainService::class.java))
    }

    /** 开通付款码 */
    fun openMicroPay() {
        openButton.isEnabled = false
        openMicroPayService { code, msg ->
            if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this)) {
                openButton.isEnabled = true
                if ("0000" == code) {
                    onOpenSuccess()
                    loadPaymentData()
                } else {
                    ToastUtil.showMessage(if (TextUtils.isEmpty(msg)) "网络不给力,请稍后再试" else msg)
                }
            }
        }
    }

    fun onOpenSuccess() {
        openButton.isEnabled = true
        PaymentAuthStore.setQrCodePayStatus(true)
        ToastUtil.showMessage("开通成功")
    }

    /** 暂停使用: the stored authorisation is dropped and the open page comes back. */
    fun stopPayment() {
        PaymentAuthStore.setQrCodePayStatus(false)
        PaymentAuthStore.clearPayAuth()
        payCodeOpen = false
        resetPayCode()
        onPayCodeClosed()
    }

    fun showNetworkErrorView() {
        mainLayout.visibility = View.GONE
        networkErrorView.visibility = View.VISIBLE
    }

    fun showNetworkErrorDialog() {
        CustomAlertDialog.showNoTitleTwoBtn(fragmentManager, "网络不给力,请稍后再试", "取消", EmptyClickListener2,
                "重试", NetworkRetryClickListener(this), false)
    }

    // ===== 支付密码 =====

    fun isUserAuthed(): Boolean = payPwdValidated

    fun setPayPwdValidated(validated: Boolean) {
        payPwdValidated = validated
    }

    fun afterPayPwdValidated() {
        loadPayCode()
    }

    /** The pay password screen; its result goes to the callback (result, validate id, scene, action). */
    fun verifyPayPwd(activity: Activity, callback: (Boolean, String, String, String) -> Unit) {
        CommonUtils2.setPayVerifyListener(activity, VerifyPaymentCallback(callback), "paymentCodeScene", "paymentCodeAction")
    }

    fun startAuthFlow() {
        verifyPayPwd(activity, PayValidateResultCallback(this))
    }

    // ===== 支付方式 =====

    fun setPayMethodModel(model: PayMethodList) {
        methodModel = model
    }

    fun setSign(sign: String) {
        this.sign = sign
    }

    fun setSelectedMethod(method: PayMethodList.PayMethod) {
        selectedMethod = method
        methodName.text = method.getPayTypeName()
        methodInfo.text = method.getCardNoSuffix()
    }

    fun setHasLoanPayment(has: Boolean) {
        hasLoanPayment = has
    }

    fun setDefaultIsLoanPayment(isDefault: Boolean) {
        defaultIsLoanPayment = isDefault
    }

    fun setRxfCount(index: Int) {
        rxfCount = index
    }

    fun rxfCount(): Int = rxfCount

    private fun showPayMethods(anchor: View) {
        val model = methodModel ?: return
        PaymentCodeMethodPopupWindow.show(activity, anchor, model, AdapterView.OnItemClickListener { _, _, position, _ ->
            applyPriorityPayment(model.getMethodList()[position], position)
        })
    }

    /** 设为首选: the chosen method goes first in the user's order, here and on the server. */
    fun applyPriorityPayment(method: PayMethodList.PayMethod?, index: Int) {
        val model = methodModel ?: return
        if (method == null || index < 0 || index >= model.getMethodList().size) {
            return
        }
        defineUserPayTypes(method) { success, msg ->
            if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this)) {
                if (success) {
                    model.getMethodList().removeAt(index)
                    model.getMethodList().add(0, method)
                    setSelectedMethod(method)
                    setDefaultIsLoanPayment(method.getRcrCode() == "EPP_LOANPAYMENT")
                    refreshPayCode()
                } else {
                    ToastUtil.showMessage(msg)
                }
            }
        }
    }

    fun priorPayMethod(list: PayMethodList) {
        val method = selectedMethod ?: return
        applyPriorityPayment(method, list.getMethodList().indexOf(method))
    }

    // ===== 提示 =====

    fun noticeView(): View = rxfLayout

    fun noticeTextView(): TextView = rxfText

    fun noticeButton(): TextView = rxfButton

    fun noticeIcon(): ImageView = rxfIcon

    fun bindNoticeView(): View = noticeLayout

    fun bindNoticeTextView(): TextView = noticeText

    fun bindNoticeCloseView(): View = noticeClose

    fun getNoticeLayout(): View = noticeLayout

    fun setNoticeShowing(showing: Boolean) {
        noticeShowing = showing
    }

    fun isNoticeHidden(): Boolean = !noticeShowing

    /** The 任性付 guide is offered when the user has it but pays with another method first. */
    fun isGuideEnabled(): Boolean = hasLoanPayment && !defaultIsLoanPayment

    fun isGuideShown(): Boolean = guideShown

    fun showRxfGuide(method: PayMethodList.PayMethod, index: Int) {
        guideShown = true
        queryNotice("jrfkmrxf001", PriorityNoticeHandler(PaymentCodeHolder(this, method, index)))
    }

    /** 免密支付: users in the white list are offered its activation. */
    fun showDefaultNotice() {
        val callback = ProtocolCallback(this)
        queryMicroPayWhite { success, totalAmount, protocolTitle, protocolLink ->
            callback(success, totalAmount ?: "", protocolTitle ?: "", protocolLink ?: "")
        }
    }

    // ===== 菜单 =====

    fun showMiddle() {
        PaymentCodePopupWindow.create(activity, view, "条码付款", "结账模式", "设为首选", "", "刷新付款码", "取消",
                BarcodeClickListener(this), CheckClickListener(this), PriorClickListener(this), null,
                RenovateClickListener(this), null, false)
    }

    private fun showMore() {
        PaymentCodePopupWindow.create(activity, view, "添加到桌面", "使用说明", "支付设置", "问题反馈", "暂停使用", "取消",
                ShortcutClickListener(this), PayHelpClickListener(this), PayManageClickListener(this),
                FeedbackClickListener(this), StopPaymentClickListener(this), null, true)
    }

    companion object {
        const val TAG = "PaymentCodeMainFragment"

        /** 免密开通成功 */
        @JvmStatic
        fun onActivationSuccess(fragment: PaymentCodeMainFragment) {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            PaymentAgreementDialog.dismiss()
            ToastUtil.showMessage("开通成功")
            fragment.noticeView().visibility = View.GONE
            fragment.refreshPayMethods()
        }

        /** 3602: the activation needs the pay password first. */
        @JvmStatic
        fun onAuthorizationRequired(fragment: PaymentCodeMainFragment) {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            PaymentAgreementDialog.dismiss()
            fragment.verifyPayPwd(fragment.activity, ValidateResultAction(PaymentCodeHolder(fragment)))
        }
    }
}
