package com.mivaro.mobile.epa.riskcontrolkba.presenter;

/**
 * Declares no state or behaviour.
 */
public class CaptchaPresenter {
}
