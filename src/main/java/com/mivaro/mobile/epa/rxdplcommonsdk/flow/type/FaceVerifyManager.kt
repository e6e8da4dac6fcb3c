package com.mivaro.mobile.epa.rxdplcommonsdk.flow.type

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.sensetime.liveness.silent.session.SessionManager
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.RiskTokenUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.rxdplatformloansdk.home.LoanHome.LoanHomeCallback
import com.mivaro.mobile.epa.rxdplcommonsdk.R
import com.mivaro.mobile.epa.rxdplcommonsdk.config.ChannelConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.config.ConfigHolder
import com.mivaro.mobile.epa.rxdplcommonsdk.config.PartnerConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.config.QuotaConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.config.RxdEnvConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.faceverify.FaceVerifier
import com.mivaro.mobile.epa.rxdplcommonsdk.quota.QuotaPresenter
import com.mivaro.mobile.epa.rxdplcommonsdk.quota.QuotaPresenterImpl
import com.mivaro.mobile.epa.rxdplcommonsdk.quota.QuotaView
import com.mivaro.mobile.epa.rxdplcommonsdk.module.smsverify.SmsVerifyLauncher
import com.mivaro.mobile.epa.rxdplcommonsdk.ui.dialog.RxdCommonDialog

/**
 * 人脸识别流程管理
 */
object FaceVerifyManager {
    private var bizCode: String? = null
    private lateinit var activity: Activity
    private lateinit var onGotCsiVerifyResultListener: OnGotCsiVerifyResultListener
    private val presenterCallback = PresenterCallbackImpl()
    private lateinit var queryCsiModeContractIPresenter: QuotaPresenter
    private var contractNo: String? = null
    private var loanNo: String? = null
    private lateinit var sourceType: SourceType

    /**
     * 开始人脸识别流程
     */
    fun startVerify(activity: Activity, sourceType: SourceType, onGotCsiVerifyResultListener: OnGotCsiVerifyResultListener) {
        FaceVerifyManager.activity = activity
        FaceVerifyManager.sourceType = sourceType
        FaceVerifyManager.onGotCsiVerifyResultListener = onGotCsiVerifyResultListener
        // presenter 由 onPresenterAttached 回调赋值
        QuotaPresenterImpl(presenterCallback)
        queryCsiModeContractIPresenter.attachView(presenterCallback)

        when (FaceVerifyManager.sourceType) {
            SourceType.CONSUME_QUOTA_APPLY,
            SourceType.WITHDRAW_QUOTA_APPLY -> {
                bizCode = "FTIS-M-013"
                reportEvent("")
            }
            SourceType.CONSUME_PRE_CREDIT,
            SourceType.WITHDRAW_PRE_CREDIT -> {
                bizCode = "FTIS-M-013"
                reportEvent("")
            }
            SourceType.PLATFORM_ACTIVATE -> {
                bizCode = "FTIS-M-013"
                val params = Bundle().apply {
                    putString("custSource", QuotaConfig.custType)
                    putString("quotaPartnerNo", PartnerConfig.quotaPartnerNo)
                    putString("quotaType", PartnerConfig.quotaType)
                    putString("terminal", ChannelConfig.terminal)
                    putString("appToken", RiskTokenUtil.getInstance().token)
                }
                queryCsiModeContractIPresenter.queryActivateCsiMode(params)
                ProgressViewDialog.getInstance().showProgressDialog(activity)
            }
            else -> {
            }
        }
    }

    /**
     * 短信验证
     */
    private fun startSmsVerify(activity: Context, bizCode: String?, custNo: String?) {
        with(SmsVerifyLauncher) {
            start(activity, sourceType, bizCode, custNo, SmsVerifyCallback())
        }
    }

    /**
     * 人脸识别
     */
    private fun startFaceDetect(activity: Activity, custNo: String?) {
        FaceVerifier.startFaceVerify(activity, custNo, FaceDetectCallback(activity, custNo))
    }

    /**
     * 按事件码查询校验方式
     */
    private fun reportEvent(event: String) {
        val params = Bundle().apply {
            putString("channelType", ChannelConfig.channelType)
            putString("channelCode", ChannelConfig.channelCode)
            putString("eventCode", event)
            putString("terminal", ChannelConfig.terminal)
            putString("creditLine", QuotaConfig.creditLine)
            putString("appToken", RiskTokenUtil.getInstance().token)
            putString("appId", RxdEnvConfig.appId)
            putString("", ChannelConfig.userChannel)
            putString("customerType", QuotaConfig.custType)
            putString("quotaType", QuotaConfig.quotaType)
        }
        queryCsiModeContractIPresenter.queryCsiMode(params)
        ProgressViewDialog.getInstance().showProgressDialog(activity)
    }

    /**
     * 业务类型
     */
    enum class SourceType(sourceType: String) {
        /**
         * 消费预授信额度激活
         */
        CONSUME_PRE_CREDIT("CONSUME_PRE_CREDIT"),
        /**
         * 消费正式额度申请
         */
        CONSUME_QUOTA_APPLY("CONSUME_QUOTA_APPLY"),
        /**
         * 提现预授信额度激活
         */
        WITHDRAW_PRE_CREDIT("WITHDRAW_PRE_CREDIT"),
        /**
         * 提现正式额度申请
         */
        WITHDRAW_QUOTA_APPLY("WITHDRAW_QUOTA_APPLY"),
        CREDIT_CENTER("CREDIT_CENTER"),
        /**
         * 平台额度激活
         */
        PLATFORM_ACTIVATE("PLATFORM_ACTIVATE")
    }

    /**
     * 人脸识别流程结果回调
     *
     */
    interface OnGotCsiVerifyResultListener {

    }

    /**
     * 人脸识别回调
     */
    class FaceDetectCallback(
            private val activity: Activity,
            private val contractNo: String?) : FaceVerifier.FaceVerifyResultListener {
        /**
         * 人脸识别成功回调
         *
         */
        override fun onFaceDetectSuccess() {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()
            // 统计代码：人脸识别已同意
            when (sourceType) {
                SourceType.CONSUME_PRE_CREDIT -> LogUtils.sc("clickno", ResUtil.getString(activity,
                        R.string.rxd_statistic_click_pre_credit_consume_face_verify_agreed))
                SourceType.CONSUME_QUOTA_APPLY -> LogUtils.sc("clickno",
                        ResUtil.getString(activity, R.string.rxd_statistic_click_quota_apply_consume_face_verify_agreed))
                SourceType.WITHDRAW_PRE_CREDIT -> LogUtils.sc("clickno", ResUtil.getString(activity,
                        R.string.rxd_statistic_click_pre_credit_withdraw_face_verify_agreed))
                else -> {
                }
            }
            SessionManager.getInstance().notifyClosing(activity)
            (onGotCsiVerifyResultListener as LoanHomeCallback).onVerifyFinished()
        }

        /**
         * 人脸识别失败回调
         *
         */
        override fun onFaceDetectFailed() {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()
            SessionManager.getInstance().notifyClosing(activity)
            RxdCommonDialog.showWithTextsAndFlags(activity.fragmentManager,
                    "人脸识别失败",
                    "",
                    "",
                    "",
                    "",
                    FaceDetectRetryListener,
                    View.OnClickListener { startFaceDetect(activity, contractNo) },
                    isNeedDismiss = true,
                    isFalseDismiss = true,
                    isShowTopButton = true,
                    isShowTopButtonString = true)
        }

        object FaceDetectRetryListener : View.OnClickListener {
            override fun onClick(view: View) {
                (onGotCsiVerifyResultListener as LoanHomeCallback).onFaceVerifyCancel()
            }
        }
    }

    /**
     * 短信验证回调
     */
    class SmsVerifyCallback : SmsVerifyLauncher.OnGotSmsVerifyResultListener {
        /**
         * 短信验证成功
         *
         */
        override fun onSmsVerifySuccess() {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()
            (onGotCsiVerifyResultListener as LoanHomeCallback).backToLoanHome()
        }

        /**
         * 短信验证重试
         *
         */
        override fun onSmsVerifyRetry() {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()
            (onGotCsiVerifyResultListener as LoanHomeCallback).onVerifyFinished()

        }

    }

    /**
     * 协议查询回调
     */
    class PresenterCallbackImpl : QuotaView {
        override fun onPresenterError(msg: String) {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(activity, msg, Toast.LENGTH_LONG)
            }
        }

        override fun onPresenterAttached(iPresenter: QuotaPresenter) {
            queryCsiModeContractIPresenter = iPresenter
        }

        /**
         * 协议查询成功回调
         */
        override fun onContractReady() {
            if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                return
            }
            ProgressViewDialog.getInstance().dismissProgressDialog()
            // 查询的最终协议编号
            when (sourceType) {
                SourceType.CONSUME_PRE_CREDIT,
                SourceType.CONSUME_QUOTA_APPLY,
                SourceType.WITHDRAW_PRE_CREDIT,
                SourceType.WITHDRAW_QUOTA_APPLY -> {
                    contractNo = ConfigHolder.creditVerification?.verifieId
                    loanNo = ConfigHolder.creditVerification!!.verification
                }
                SourceType.PLATFORM_ACTIVATE -> {
                    contractNo = ConfigHolder.activateVerification?.verifieId
                    loanNo = ConfigHolder.activateVerification!!.verification
                }
                else -> {
                }
            }

            when (loanNo) {
                "00" -> (onGotCsiVerifyResultListener as LoanHomeCallback).onFaceVerifyMode()
                "01" -> (onGotCsiVerifyResultListener as LoanHomeCallback).onSmsVerifyMode()
                "02" -> {
                    RxdCommonDialog.showWithResIds(activity.fragmentManager,
                            R.string.rxd_blank_string,
                            R.string.rxd_platform_loan_active_notice,
                            R.string.rxd_blank_string,
                            R.string.rxd_cancel,
                            R.string.rxd_confirm,
                            ContinueClickListener,
                            RetryClickListener,
                            isNeedDismiss = false,
                            isShowTopButton = true)

                }
                "03" -> {
                    RxdCommonDialog.showWithResIds(activity.fragmentManager,
                            R.string.rxd_blank_string,
                            R.string.rxd_platform_loan_active_notice,
                            R.string.rxd_blank_string,
                            R.string.rxd_cancel,
                            R.string.rxd_confirm,
                            LoanHomeClickListener,
                            ContractClickListener,
                            isNeedDismiss = false,
                            isShowTopButton = true)
                }
                else -> {
                }
            }
        }

        object ContinueClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                (onGotCsiVerifyResultListener as LoanHomeCallback).backToLoanHome()
            }
        }

        object RetryClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                startSmsVerify(activity, bizCode, contractNo)
            }
        }

        object LoanHomeClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                (onGotCsiVerifyResultListener as LoanHomeCallback).backToLoanHome()
            }
        }

        object ContractClickListener : View.OnClickListener {
            override fun onClick(view: View) {
                startFaceDetect(activity, contractNo)
            }
        }
    }

}
