package com.mivaro.mobile.epa.rxdplcommonsdk.auth;

/**
 * Empty final class: nothing to initialise, nothing to override, no state kept.
 */
public final class AuthResultSwitchMap {
}
