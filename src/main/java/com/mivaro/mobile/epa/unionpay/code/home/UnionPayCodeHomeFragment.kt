package com.mivaro.mobile.epa.unionpay.code.home

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.volley.toolbox.ImageLoader
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.unionpay.code.ActionCallback
import com.mivaro.mobile.epa.unionpay.code.R
import com.mivaro.mobile.epa.unionpay.code.authflow.HomeFloatWindow
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper
import com.mivaro.mobile.epa.unionpay.code.base.BaseFragment
import com.mivaro.mobile.epa.unionpay.code.presenter.CodeDialogManager
import com.mivaro.mobile.epa.unionpay.code.presenter.DialogListener
import com.mivaro.mobile.epa.unionpay.code.presenter.ResultCallback
import com.mivaro.mobile.epa.unionpay.code.presenter.UnionPayCodePresenter
import com.mivaro.mobile.epa.unionpay.code.qrcode.UrlConfig
import com.mivaro.mobile.epa.unionpay.code.response.AdvertData
import com.mivaro.mobile.epa.unionpay.code.response.AuthFlagResponse
import com.mivaro.mobile.epa.unionpay.code.response.MsgResultResponse
import com.mivaro.mobile.epa.unionpay.code.response.SortedPayTypesResponse
import com.mivaro.mobile.epa.unionpay.code.widget.PayMethodDialog
import com.mivaro.mobile.epa.unionpay.code.widget.SwitchNoticeDialog
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeErrorNetView
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeHomeTitleView
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeMoreDialog
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeProcessApplyView
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeProcessAuthView
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeProcessBindCardView
import com.mivaro.mobile.epa.unionpay.code.widget.UnionPayCodeQrView

/**
 * 银联二维码首页：按实名标志和码状态显示实名、开通、绑卡或付款码，出码后轮询支付结果，每分钟刷新一次码
 */
class UnionPayCodeHomeFragment : BaseFragment(), DialogListener, HomeContract.PresenterCallback, QrCodeCallback,
        SmsVerifyEvents, PayMethodController, UnionPayCodeMoreDialog.MoreDialogListener {

    var homeView: CodeDialogManager? = null
        private set

    private val presenter = UnionPayCodePresenter(this)

    private val handler = Handler(Looper.getMainLooper())

    /**
     * 码状态："00" 已开通，"10" 已暂停，"90" 未开通
     */
    private var mCodeStatus = "90"

    val codeStatus: String
        get() = mCodeStatus

    /**
     * 本次查询到的实名标志
     */
    var pendingToken: String = ""

    var bannerInfo: AdvertData? = null
    var storeInfo: AdvertData? = null
    var preferredCard: AdvertData? = null

    var qrView: UnionPayCodeQrView? = null
        private set

    private var floatWindow: HomeFloatWindow? = null

    private var needsRefresh = false
    private var polling = false
    private var qrInitialized = false

    /**
     * 绑卡/提额请求的 isRetry 值
     */
    private var codeType = "N"

    /**
     * 当前绑卡/提额的类型（"01" 为提额）和它的短信信息
     */
    private var upgradeType = ""
    private var bindCardInfo: MsgResultResponse? = null

    private val pollTask = Runnable { pollPendingStatus() }
    private val refreshTask = Runnable {
        if (needsRefresh) {
            refreshQrCode(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.union_pay_code_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        homeView = CodeDialogManager(this)
        val titleView = view.findViewById<UnionPayCodeHomeTitleView>(R.id.unionPayCode_home_title)
        titleView.setMoreClickListener(View.OnClickListener {
            homeView?.showStatusDialog(codeStatus, true, this)
        })
        titleView.showMoreButton()
        initViews()
        runNetworkCheck()
    }

    override fun onDestroyView() {
        stopPolling()
        homeView?.dismissAll()
        super.onDestroyView()
    }

    /**
     * 清空码区域，之后由各个状态重新填充
     */
    fun initViews() {
        requireView().findViewById<FrameLayout>(R.id.unionPayCode_code_layout).removeAllViews()
        qrView = null
        requireView().findViewById<LinearLayout>(R.id.unionPayCode_code_store).visibility = View.GONE
    }

    /**
     * 有网络时从实名标志开始，没有网络时显示重试页
     */
    fun runNetworkCheck() {
        if (!DeviceInfoUtil.isNetworkConnected(activity)) {
            val errorView = UnionPayCodeErrorNetView(requireContext())
            errorView.setRetryListener(NetworkCheckClickListener(this))
            showInCodeLayout(errorView)
            return
        }
        if (ExchangeRmdNumUtil.getUser() == null) {
            UnionPayCodeHelper.instance.logon(requireActivity(), object : ActionCallback {
                override fun onResult(success: Boolean, code: String?, msg: String?, data: Bundle?) {
                    if (ActivityLifeCycleUtil.isFragmentDestory(activity, this@UnionPayCodeHomeFragment)) {
                        return
                    }
                    if (success && ExchangeRmdNumUtil.getUser() != null) {
                        checkAuthFlag()
                    } else {
                        activity?.finish()
                    }
                }
            })
            return
        }
        checkAuthFlag()
    }

    private fun checkAuthFlag() {
        val flag = AuthFlagResponse()
        flag.authFlag = UnionPayCodeHelper.instance.authFlagSimple
        PayCodeStatusCallback(this).onResult(flag, true, "0000", "")
    }

    /**
     * 查公告和码状态，码状态决定显示的页面
     */
    fun loadBannerList(authFlag: String) {
        pendingToken = authFlag
        presenter.getNotice(CodeViewCallback(this))
        presenter.getStoreAdvertInfo("unionSuspend", CodeStoreCallback(this))
        presenter.getCodeStatus(CodeStatusCallback(this))
    }

    fun setCodeStatus(status: String) {
        mCodeStatus = status
    }

    fun setNeedsRefresh(needsRefresh: Boolean) {
        this.needsRefresh = needsRefresh
    }

    fun setPollingFlag(polling: Boolean) {
        this.polling = polling
    }

    fun setCodeType(codeType: String) {
        this.codeType = codeType
    }

    fun setQrInitialized(initialized: Boolean) {
        qrInitialized = initialized
    }

    /**
     * 申请付款码，同时取付款方式和门店信息；payType 为之后绑卡/提额用的类型
     */
    fun loadCode(showLoading: Boolean = true, payType: String = "") {
        upgradeType = payType
        if (showLoading) {
            ProgressViewDialog.getInstance().showProgressDialog(activity)
        }
        presenter.getCodeInfo(false, QueryResultCallback(this, showLoading, false))
        loadPaymentMethods()
        presenter.getStoreAdvertInfo("ylmad", StoreCodeCallback(this))
    }

    fun refreshQrCode(showLoading: Boolean) {
        if (showLoading) {
            ProgressViewDialog.getInstance().showProgressDialog(activity)
        }
        presenter.getCodeInfo(false, QueryResultCallback(this, showLoading, true))
        presenter.getStoreAdvertInfo("ylmad", RefreshCodeCallback(this))
    }

    /**
     * 停止轮询后重新出码
     */
    fun scheduleRefresh() {
        stopPolling()
        handler.post { refreshQrCode(true) }
    }

    private fun loadPaymentMethods() {
        presenter.getPaymentMethod("1", object : ResultCallback<SortedPayTypesResponse> {
            override fun onResult(data: SortedPayTypesResponse?, isSuccess: Boolean, resultCode: String, resultMsg: String) {
                if (ActivityLifeCycleUtil.isFragmentDestory(activity, this@UnionPayCodeHomeFragment)) {
                    return
                }
                if (isSuccess && data != null) {
                    qrView?.setBankList(data.payTypes)
                }
            }
        })
    }

    fun showQrCodeFor(qrNo: String, showLoading: Boolean, restart: Boolean) {
        if (showLoading) {
            hideLoading()
        }
        var view = qrView
        if (view == null) {
            view = UnionPayCodeQrView(requireContext())
            view.setListener(this)
            showInCodeLayout(view)
            qrView = view
            loadPaymentMethods()
        }
        qrInitialized = true
        view.showCode(qrNo, restart, restart)
    }

    /**
     * 一分钟后自动刷新码
     */
    fun scheduleStatusTimeout() {
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, 60 * 1000L)
    }

    fun pollPendingStatus() {
        if (polling) {
            presenter.getPayResult(PayErrorCallback(this))
        }
    }

    fun pollStatusDelayed() {
        handler.removeCallbacks(pollTask)
        if (polling) {
            handler.postDelayed(pollTask, 2000L)
        }
    }

    fun stopPolling() {
        polling = false
        handler.removeCallbacks(pollTask)
        handler.removeCallbacks(refreshTask)
    }

    fun hideLoading() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    fun showAuthView() {
        val view = UnionPayCodeProcessAuthView(requireContext())
        view.setAuthListener(View.OnClickListener {
            UnionPayCodeHelper.instance.startRealName(requireActivity(), ResultToastCallback(this))
        })
        showInCodeLayout(view)
    }

    fun showApplyView() {
        val view = UnionPayCodeProcessApplyView(requireContext())
        view.setOpenListener(View.OnClickListener { switchCode("00") })
        view.setAgreementListener(View.OnClickListener { homeView?.showLoadingDialog() })
        showInCodeLayout(view)
    }

    /**
     * 暂停后重新开通，和首次开通走同一个页面
     */
    fun showOpenView() {
        showApplyView()
    }

    fun showBindCardView() {
        val view = UnionPayCodeProcessBindCardView(requireContext())
        view.setBindCardListener(View.OnClickListener {
            UnionPayCodeHelper.instance.openQuickPay(requireActivity(), object : ActionCallback {
                override fun onResult(success: Boolean, code: String?, msg: String?, data: Bundle?) {
                    if (success && !ActivityLifeCycleUtil.isFragmentDestory(activity, this@UnionPayCodeHomeFragment)) {
                        initViews()
                        loadCode()
                    }
                }
            })
        })
        showInCodeLayout(view)
    }

    fun showSetPasswordView() {
        UnionPayCodeHelper.instance.setPayPassword(requireActivity(), PasswordCallback(this, false))
    }

    fun showVerifyPasswordView() {
        UnionPayCodeHelper.instance.resetPayPassword(requireActivity(), PasswordCallback(this, true))
    }

    /**
     * 支付密码设置好后重新申请码；pwdVerify 为 true 时告诉服务端密码已验证
     */
    private class PasswordCallback(private val owner: UnionPayCodeHomeFragment, private val pwdVerify: Boolean) : ActionCallback {
        override fun onResult(success: Boolean, code: String?, msg: String?, data: Bundle?) {
            if (ActivityLifeCycleUtil.isFragmentDestory(owner.activity, owner)) {
                return
            }
            if (success) {
                owner.presenter.getCodeInfo(pwdVerify, QueryResultCallback(owner, false, false))
            } else {
                owner.homeView?.showToast(msg)
            }
        }
    }

    /**
     * "00" 开通，"10" 暂停
     */
    private fun switchCode(status: String) {
        presenter.updateCodeStatus(status, QueryResultCallback2(this, object : ActionCallback {
            override fun onResult(success: Boolean, code: String?, msg: String?, data: Bundle?) {
                setCodeStatus(status)
                SwitchNoticeDialog.create().setSuccess("00" == status).show(fragmentManager, "UnionPayCodeSwitchNoticeDialog")
                initViews()
                if ("00" == status) {
                    loadCode()
                } else {
                    stopPolling()
                    showOpenView()
                }
            }
        }))
    }

    /**
     * 提额或绑卡：申请验证信息，服务端下发短信后弹出验证码输入框
     */
    fun callRefreshCode(code: String) {
        upgradeType = code
        ProgressViewDialog.getInstance().showProgressDialog(activity)
        presenter.getBankCardInfo(code, codeType, BindCardCallback(this, code))
    }

    class BindCardCallback(val owner: UnionPayCodeHomeFragment, val code: String) : ResultCallback<MsgResultResponse> {
        override fun onResult(data: MsgResultResponse?, isSuccess: Boolean, resultCode: String, resultMsg: String) {
            ProgressViewDialog.getInstance().dismissProgressDialog()
            if (ActivityLifeCycleUtil.isFragmentDestory(owner.activity, owner)) {
                return
            }
            if (isSuccess && data != null) {
                owner.bindCardInfo = data
                owner.homeView?.showAdvertDialog(data.getPhoneNo(), owner)
            } else if ("0020" == resultCode) {
                owner.homeView?.showFragmentDialog(owner, resultMsg, "\u53d6\u6d88", "\u53bb\u7ed1\u5361", RetryClickListener(this), UnlockClickListener(this))
            } else {
                owner.homeView?.showFragmentDialog(owner, resultMsg, onCancelClickListener = RetryClickListener(this), onOkClickListener = ConfirmClickListener(this))
            }
        }
    }

    private fun showInCodeLayout(view: View) {
        val layout = requireView().findViewById<FrameLayout>(R.id.unionPayCode_code_layout)
        layout.removeAllViews()
        layout.addView(view)
        if (view !is UnionPayCodeQrView) {
            qrView = null
        }
    }

    fun hideBannerLoaderFor() {
        floatWindow?.hide()
        floatWindow = null
    }

    /**
     * 悬浮广告：只显示第一条
     */
    fun loadBannerFor(data: AdvertData?) {
        if (data == null || !data.hasAdvert()) {
            return
        }
        val item = data.adverts[0]
        val window = HomeFloatWindow(requireView().findViewById(R.id.unionPayCode_home_root), item.image, CardClickListener(this, item.url))
        window.show()
        floatWindow = window
    }

    /**
     * 门店信息：图标、名称，点击打开它的地址
     */
    fun showStoreInfoFor(data: AdvertData?) {
        val store = requireView().findViewById<LinearLayout>(R.id.unionPayCode_code_store)
        if (data == null || !data.hasAdvert()) {
            store.visibility = View.GONE
            return
        }
        val item = data.adverts[0]
        requireView().findViewById<TextView>(R.id.unionPayCode_code_store_desc).text = item.name
        VolleyRequestController.getInstance().imageLoader.get(item.image, ImageLoader.getImageListener(
                requireView().findViewById<ImageView>(R.id.unionPayCode_code_store_icon), 0, R.drawable.union_pay_code_bank_default))
        store.setOnClickListener(CardClickListener(this, item.url))
        store.visibility = View.VISIBLE
    }

    // HomeContract.PresenterCallback：登录失效时重新登录后再开始
    override fun onResult(responseCode: String, responseMsg: String) {
        if (ActivityLifeCycleUtil.isFragmentDestory(activity, this)) {
            return
        }
        stopPolling()
        homeView?.showToast(responseMsg)
        UnionPayCodeHelper.instance.logon(requireActivity(), object : ActionCallback {
            override fun onResult(success: Boolean, code: String?, msg: String?, data: Bundle?) {
                if (ActivityLifeCycleUtil.isFragmentDestory(activity, this@UnionPayCodeHomeFragment)) {
                    return
                }
                if (success) {
                    initViews()
                    runNetworkCheck()
                } else {
                    activity?.finish()
                }
            }
        })
    }

    // QrCodeCallback
    override fun showBarCode(show: Boolean, isUpdate: Boolean, code: String?, bitmap: Bitmap) {
        if (show) {
            homeView?.showBarCodeDialog(isUpdate, code ?: "", bitmap)
        }
    }

    override fun showQrCode(show: Boolean, isUpdate: Boolean, code: String?, bitmap: Bitmap) {
        if (show) {
            homeView?.showQrCodeDialog(isUpdate, code ?: "", bitmap, null)
        }
    }

    override fun requestRefresh() {
        refreshQrCode(true)
    }

    override fun showBankList(bankList: ArrayList<SortedPayTypesResponse.PayTypeItem>?) {
        PayMethodDialog.create().setMethods(bankList).setListener(this).showDialog(fragmentManager!!)
    }

    // SmsVerifyEvents
    override fun onSmsNotReceived() {
        homeView?.showNotReceiveNotice()
    }

    override fun onSmsDialogClosed() {
        hideLoading()
    }

    override fun onGetSmsCode(codeSent: Boolean) {
        if (codeSent) {
            setCodeType("Y")
        }
        callRefreshCode(upgradeType)
    }

    override fun onVerifySmsCode(code: String, listener: ActionCallback) {
        val info = bindCardInfo
        presenter.verifyBindCardSmsCode(code, info?.getMsgRltLd(), info?.getQueryId(), UnionPayCodeHelper.instance.hostIp,
                info?.getPhotoQryId(), upgradeType, codeType, ResponseCallback(this, listener, upgradeType))
    }

    // PayMethodController
    override fun onMethodSelected(position: Int, item: SortedPayTypesResponse.PayTypeItem?, callback: ActionCallback) {
        presenter.setPaymentMethod(item, object : ResultCallback<SortedPayTypesResponse> {
            override fun onResult(data: SortedPayTypesResponse?, isSuccess: Boolean, resultCode: String, resultMsg: String) {
                if (ActivityLifeCycleUtil.isFragmentDestory(activity, this@UnionPayCodeHomeFragment)) {
                    return
                }
                if (isSuccess) {
                    callback.onResult(true, resultCode, resultMsg, null)
                    loadPaymentMethods()
                    refreshQrCode(false)
                } else {
                    homeView?.showToast(resultMsg)
                    callback.onResult(false, resultCode, resultMsg, null)
                }
            }
        })
    }

    override fun onClose() {
        // 关闭时保留当前的付款方式
    }

    override fun onAddMethod() {
        UnionPayCodeHelper.instance.openQuickPay(requireActivity(), object : ActionCallback {
            override fun onResult(success: Boolean, code: String?, msg: String?, data: Bundle?) {
                if (success && !ActivityLifeCycleUtil.isFragmentDestory(activity, this@UnionPayCodeHomeFragment)) {
                    loadPaymentMethods()
                }
            }
        })
    }

    // UnionPayCodeMoreDialog.MoreDialogListener
    override fun onRefresh() {
        refreshQrCode(true)
    }

    override fun onSwitchClick(codeStatus: String) {
        switchCode(if ("00" == codeStatus) "10" else "00")
    }

    override fun onFeedback() {
        UnionPayCodeHelper.instance.gotoPageRouter3(requireActivity(), UrlConfig.instance.helpCenterUrl)
    }

    override fun onHelp() {
        UnionPayCodeHelper.instance.gotoPageRouter3(requireActivity(), UrlConfig.instance.helpCenterUrl)
    }
}
