package com.mivaro.mobile.epa.rxdplcommonsdk.module.smsverify

import com.mivaro.mobile.epa.rxdplcommonsdk.base.BasePresenter

/**
 * Implemented by SmsVerifyPresenterImpl; attachView changes which view receives responses.
 */
interface SmsVerifyPresenter : BasePresenter<SmsVerifyView>
