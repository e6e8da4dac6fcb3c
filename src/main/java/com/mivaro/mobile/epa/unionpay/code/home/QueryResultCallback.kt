package com.mivaro.mobile.epa.unionpay.code.home

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.unionpay.code.authflow.UnionPayCodeHelper
import com.mivaro.mobile.epa.unionpay.code.presenter.ResultCallback
import com.mivaro.mobile.epa.unionpay.code.response.QrCodeResponse

/**
 * showLoading and restart are passed unchanged to showQrCodeFor.
 */
internal class QueryResultCallback(private val fragment: UnionPayCodeHomeFragment, private val showLoading: Boolean, private val restart: Boolean) : ResultCallback<QrCodeResponse> {

    override fun onResult(response: QrCodeResponse?, success: Boolean, errCode: String, errMsg: String) {
        // Dismissed before the lifecycle check so the progress dialog is closed even when the
        // fragment is gone.
        ProgressViewDialog.getInstance().dismissProgressDialog()

        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            // 如果Fragment已被卸载，则不操作UI
            return
        }

        if (success && response != null) {
            // On success the order is: mark refresh needed, show the code, arm the status timeout,
            // then start polling.
            fragment.setNeedsRefresh(true)
            fragment.showQrCodeFor(response.qrNo, showLoading, restart)

            fragment.scheduleStatusTimeout()

            fragment.setPollingFlag(true)
            fragment.pollPendingStatus()

        } else {
            // Every failure stops polling, and only the generic branch may restart it.
            fragment.stopPolling()

            when (errCode) {
                "3640" -> if (UnionPayCodeHelper.instance.isAuthPassed) {
                    fragment.showVerifyPasswordView()
                } else {
                    fragment.showSetPasswordView()
                }

                "3650" ->
                    fragment.homeView?.showRightButtonDialog(fragment, "您的账户已经被冻结，不能使用银联码，请联系客服寻求帮助")

                else -> {
                    fragment.homeView?.showToast(errMsg)

                    fragment.scheduleStatusTimeout()

                    // 已展示码时才恢复轮询
                    val codeView = fragment.qrView
                    // A missing view counts as empty text, so polling resumes only when a code is
                    // already on screen.
                    val codeText = codeView?.getCodeText()?:""
                    if (!TextUtils.isEmpty(codeText)) {
                        fragment.setPollingFlag(true)
                        fragment.pollPendingStatus()
                    }
                }
            }
        }
    }
}
