package com.mivaro.mobile.epa.rxdplcommonsdk.authinfo

import com.mivaro.mobile.epa.rxdplcommonsdk.base.BasePresenter

/**
 * Presenter contract for the auth info screen, bound to AuthInfoView.
 */
interface AuthInfoPresenter : BasePresenter<AuthInfoView> {
    fun requestData()
}
