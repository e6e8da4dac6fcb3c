package com.mivaro.mobile.epa.unionpay.code.home

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.unionpay.code.ActionCallback
import com.mivaro.mobile.epa.unionpay.code.presenter.ResultCallback
import com.mivaro.mobile.epa.unionpay.code.response.QrStatusResponse

class QueryResultCallback2(private val owner: UnionPayCodeHomeFragment, private val callback: ActionCallback) : ResultCallback<QrStatusResponse> {

    override fun onResult(data: QrStatusResponse?, suc: Boolean, code: String, msg: String) {
        // Skips all work once the fragment is gone, so a late response touches no view.
        if (!ActivityLifeCycleUtil.isFragmentDestory(owner.activity, owner)) {
            if (suc) {
                callback.onResult(true, code, msg, null)
            } else {
                // On failure the callback is never invoked; only a toast with msg is shown.
                owner.homeView?.showToast(msg)
            }
        }
    }
}
