package com.mivaro.mobile.epa.mpc.home

import com.mivaro.mobile.epa.mpc.api.RequestCallback2
import com.mivaro.mobile.epa.mpc.model.AccountInfo
import com.mivaro.mobile.epa.mpc.model.HomeConfig

class HomeCallback(private val presenter: MpcHomeV2Activity.HomeActivityHelper) : RequestCallback2 {
    override fun onFail(code: String, msg: String) {

    }

    override fun onError(error: Any, msg: String) {

    }

    override fun onSuccess(code: String, response: Any) {
        if (response is AccountInfo) {
            presenter.updateHomeConfig(response.homeConfig)
            // Arrears are flagged only when hasArrearsOrder is exactly "1".
            presenter.updateArrearsState("1" == response.hasArrearsOrder)
        }
    }

    override fun onPartialResult(code: String, response: Any) {
        if (response is HomeConfig) {
            presenter.updateHomeConfig(response)
        } else if (response is String && "contentInfo is null" == response) {
            presenter.updateHomeConfig(null)
        }
    }

    override fun onFinish() {

    }
}
