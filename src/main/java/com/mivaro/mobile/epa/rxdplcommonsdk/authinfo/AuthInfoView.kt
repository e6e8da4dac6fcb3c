package com.mivaro.mobile.epa.rxdplcommonsdk.authinfo

import com.mivaro.mobile.epa.mpc.base.BaseView

/**
 * View side of auth info; it receives its presenter through setPresenter.
 */
interface AuthInfoView : BaseView<AuthInfoPresenter> {
    fun showMessage(message: String?)
}
