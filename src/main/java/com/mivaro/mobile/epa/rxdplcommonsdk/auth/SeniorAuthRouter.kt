package com.mivaro.mobile.epa.rxdplcommonsdk.auth

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthHelper
import com.mivaro.mobile.epa.advancedauth.ui.AuthResult2
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager
import com.mivaro.mobile.epa.kits.common.SourceConfig
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.primaryrealname.PrimaryRealNameProxy
import com.mivaro.mobile.epa.rxdplcommonsdk.config.AuthStateManager
import com.mivaro.mobile.epa.rxdplcommonsdk.config.RxdEnvConfig
import com.mivaro.mobile.epa.rxdplcommonsdk.authinfo.AuthInfoHelper
import com.mivaro.mobile.epa.rxdplcommonsdk.authinfo.AuthInfoPresenter
import com.mivaro.mobile.epa.rxdplcommonsdk.authinfo.AuthInfoView
import com.mivaro.mobile.epa.rxdplcommonsdk.model.UserInfoModel
import com.mivaro.mobile.epa.rxdplcommonsdk.module.forceseniorauth.seniorauthreviewing.RxdSeniorAuthReviewingActivity

object SeniorAuthRouter {

    private lateinit var presenter: AuthInfoPresenter
    private lateinit var appContext: Context
    private lateinit var resultListener: SeniorAuthResultListener//用于回调

    /*
        外部拿到前置条件跳转到高级认证接口
    */
    public fun judgeAuthStatus(context: Context, onGotForceSeniorAuthResultListener: SeniorAuthResultListener) {
        appContext = context
        resultListener = onGotForceSeniorAuthResultListener
        AuthInfoHelper(callbackListener)
        presenter.attachView(callbackListener)
        LogUtils.e("~~~devuser~~~ >>> judgeAuthStatus() >>> ", AuthStateManager.authStatus.isPassed.toString())
        if (AuthStateManager.authStatus.isPassed) {
            openSeniorAuthReviewing(appContext)
        } else {
            LogUtils.e("~~~devuser~~~ >>> judgeAuthStatus() >>> ", AuthStateManager.authStatus.code)
            when (AuthStateManager.authStatus.code) {
                "01" -> {
                    startPrimaryRealName(appContext)
                }
                "02" -> {
                    openAdvancedAuth(appContext)
                }
                "03" -> {
                    resultListener.onAuthFinished()
                }
                else -> {
                    presenter.request()
                }
            }
        }
    }

    private fun startExchangeRandomNum() {
        ExchangeRandomNumUtils.sendExchangeRequest(
            RxdEnvConfig.userId,
            ExchangeRandomNumUtils.PlatformType.fromValue(RxdEnvConfig.authType.toString()),
            RxdEnvConfig.mobile,
            RxdEnvConfig.token,
            appContext,
            RxdEnvConfig.cookieStore,
            ExchangeRandomNumCallback
        )

    }

    private fun startPrimaryRealName(context: Context) {
        PrimaryRealNameProxy.start(RxdEnvConfig.userId,
            PrimaryRealNameProxy.ClientSource.fromValue(RxdEnvConfig.authType.toString()),
            RxdEnvConfig.mobile, context,
            VolleyRequestController.getInstance().getCookieStore(), "", "",
            RxdEnvConfig.token, false, PrimaryRealNameCallback
        )
    }

    private fun openSeniorAuthReviewing(context: Context) {
        context.startActivity(Intent(context, RxdSeniorAuthReviewingActivity::class.java))
    }

    private fun openAdvancedAuth(context: Context) {
        AdvancedAuthHelper.doAdvancedRealName(
            context,
            RxdEnvConfig.userId,
            SourceConfig.SourceType.OTHER_ANDROID,
            RxdEnvConfig.mobile!!,
            "4",
            "",
            RxdEnvConfig.cookieStore,
            AdvancedAuthCallback
        )
    }

    private var callbackListener: AuthInfoView = object : AuthInfoView {
        override fun onSeniorAuthReviewing() {
            //信息审核中
            openSeniorAuthReviewing(appContext)
        }

        override fun onAdvancedAuth() {
            //去往高实名
            openAdvancedAuth(appContext)
        }

        override fun onAuthFinished() {
            //完成
            resultListener.onAuthFinished()
        }

        override fun showToast(msg: String) {
            //弹框
            val context = appContext
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showMessage(context, msg, Toast.LENGTH_LONG)
            }
        }

        override fun onPrimaryRealName() {
            //去往初级实名
            startPrimaryRealName(appContext)
        }

        override fun setPresenter(iPresenter: AuthInfoPresenter) {
            presenter = iPresenter
        }

    }
    private object PrimaryRealNameCallback : PrimaryRealNameProxy.ResultCallback {
        override fun callBack(
            processResult: PrimaryRealNameProxy.ProcessResult?,
            success: Boolean, message: String?
        ) {
            if (success) {
                AuthStateManager.updateUserInfo(
                    UserInfoModel(
                        RandomPassManager.getCurrentInfo()
                    )
                )
                startExchangeRandomNum()
            }

        }
    }

    private object ExchangeRandomNumCallback : ExchangeRandomNumUtils.ResultCallback {
        override fun callBack(
            resultCode: ExchangeRandomNumUtils.ResultCode2?,
            resultInfo: RandomPassInfo?, message: String?
        ) {
            AuthStateManager.updateUserInfo(UserInfoModel(resultInfo))
        }
    }

    private object AdvancedAuthCallback : AdvancedAuthHelper.AuthStatusCallback {
        override fun update(result: AuthResult2?) {
            result?.let {
                when (it) {
                    AuthResult2.FAILURE -> {
                        ToastUtil.showMessage("")
                    }
                    AuthResult2.ABORT -> {
                        ToastUtil.showMessage("")
                    }
                    else -> {
                    }
                }
            }
            startExchangeRandomNum()
        }

    }


    interface SeniorAuthResultListener {
        fun onAuthFinished()
    }

}
