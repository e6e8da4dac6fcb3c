package com.mivaro.mobile.epa.paymentcode.open

/**
 * Has no members; the activity casts to SmsVerifyPresenterImpl to make its calls.
 */
interface SmsVerifyPresenter
