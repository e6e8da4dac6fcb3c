package com.mivaro.mobile.epa.rxdplcommonsdk.module.smsverify

import com.mivaro.mobile.epa.mpc.base.BaseView

/**
 * Receives its presenter through setPresenter when SmsVerifyPresenterImpl is constructed.
 */
interface SmsVerifyView : BaseView<SmsVerifyPresenter> {
    fun showMessage(message: String?)
}
