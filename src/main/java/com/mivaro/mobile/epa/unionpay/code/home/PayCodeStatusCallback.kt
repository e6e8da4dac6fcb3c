package com.mivaro.mobile.epa.unionpay.code.home

import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.unionpay.code.presenter.ResultCallback
import com.mivaro.mobile.epa.unionpay.code.response.AuthFlagResponse

/**
 * Handles the auth-flag query. On success the flag is stored as pendingToken before branching, so
 * even an unrecognized flag leaves it set.
 */
internal class PayCodeStatusCallback(private val fragment: UnionPayCodeHomeFragment) : ResultCallback<AuthFlagResponse> {

    override fun onResult(flag: AuthFlagResponse?, success: Boolean, errCode: String, errMsg: String) {
        // Once the fragment has no activity or is detached, no UI work is done.
        if (fragment.activity == null || fragment.isDetached) {
            // 该页面已经DESTROY
            return
        }

        if (success && flag != null) {
            val authFlag = flag.authFlag
            fragment.pendingToken = authFlag

            // "01" shows the auth view. "02" and "03" both show progress and load banners with
            // that flag. Any other flag shows errMsg in a dialog.
            when (authFlag) {
                "01" -> // 显示安全校验界面
                    fragment.showAuthView()

                "02" ->
                {
                    ProgressViewDialog.getInstance().showProgressDialog(fragment.activity)
                    fragment.loadBannerList(authFlag)
                }

                "03" ->
                {
                    ProgressViewDialog.getInstance().showProgressDialog(fragment.activity)
                    fragment.loadBannerList(authFlag)
                }
                else -> fragment.homeView?.showRightButtonDialog(fragment, errMsg)
            }

        } else {
            fragment.homeView?.showRightButtonDialog(fragment, errMsg)
        }
    }
}
