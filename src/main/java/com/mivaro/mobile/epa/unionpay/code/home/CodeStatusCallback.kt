package com.mivaro.mobile.epa.unionpay.code.home

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.unionpay.code.presenter.ResultCallback
import com.mivaro.mobile.epa.unionpay.code.response.QrStatusResponse

internal class CodeStatusCallback(val fragment: UnionPayCodeHomeFragment) : ResultCallback<QrStatusResponse> {

    override fun onResult(data: QrStatusResponse?, success: Boolean, errCode: String, errMsg: String) {
        if (ActivityLifeCycleUtil.isFragmentDestory(fragment.activity, fragment)) {
            // 如果Fragment已被卸载，则不操作UI
            return
        }

        // On failure a dialog offers a retry through RefreshClickListener, which reaches the
        // fragment through this callback.
        if (success && data != null) {
            // The status is stored first, and the switch reads it back from the fragment.
            fragment.setCodeStatus(data.getStatus())

            // Statuses other than "00", "10" and "90" change nothing on screen.
            when (fragment.codeStatus) {
                "00" ->
                    fragment.loadCode()

                "10" ->
                    fragment.showOpenView()

                "90" ->
                    fragment.showApplyView()
            }

        } else {
            // 查询状态失败，弹窗提示并可重试
            fragment.homeView?.showFragmentDialog(fragment, errMsg, null, null, null, RefreshClickListener(this))
        }
    }
}
