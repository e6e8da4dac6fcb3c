package com.mivaro.mobile.epa.unionpay.code.home

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.unionpay.code.ActionCallback
import com.mivaro.mobile.epa.unionpay.code.presenter.ResultCallback
import com.mivaro.mobile.epa.unionpay.code.response.MsgResultResponse

/**
 * The callback hears true on success or when a dialog takes over, and false only on the toast
 * path.
 */
class ResponseCallback(val owner: UnionPayCodeHomeFragment, val callback: ActionCallback, val payType: String) : ResultCallback<MsgResultResponse> {

    override fun onResult(data: MsgResultResponse?, isSuccess: Boolean, responseCode: String, responseMsg: String) {
        if (!ActivityLifeCycleUtil.isFragmentDestory(owner.activity, owner)) {
            // Success needs both the flag and a body; success with null data takes the error path.
            if (isSuccess && data != null) {
                owner.hideLoading()
                // The progress dialog is shown right after hiding loading and before
                // refreshQrCode(false).
                ProgressViewDialog.getInstance().showProgressDialog(owner.activity)
                owner.refreshQrCode(false)
                callback.onResult(true, responseCode, responseMsg, null)
            } else {
                // Codes 0020 and 0010 report true and return early, so no toast is shown for them.
                when (responseCode) {
                    "0020" -> {
                        // Code type N is set before the bind-card dialog, whose OK button starts
                        // quick pay.
                        owner.setCodeType("N")
                        callback.onResult(true, responseCode, responseMsg, null)
                        owner.homeView?.showFragmentDialog(owner, responseMsg,
                                okText = "去绑卡", onOkClickListener = UnbindDialogClickListener(this@ResponseCallback))
                        return
                    }
                    "0010" -> {
                        callback.onResult(true, responseCode, responseMsg, null)
                        owner.homeView?.let {
                            // OK retries through RetryClickListener2, which sets code type Y
                            // first.
                            it.showFragmentDialog(owner, responseMsg, onOkClickListener = RetryClickListener2(this@ResponseCallback))
                        }
                        return
                    }
                }
                // Any other code, or success without data, shows a toast and reports false.
                owner.homeView?.apply {
                    showToast(responseMsg)
                }
                callback.onResult(false, responseCode, responseMsg, null)
            }
        }
    }
}
