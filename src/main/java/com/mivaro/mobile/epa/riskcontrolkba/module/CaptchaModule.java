package com.mivaro.mobile.epa.riskcontrolkba.module;

/**
 * This class declares no fields or methods.
 */
public class CaptchaModule {

}
