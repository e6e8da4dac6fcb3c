package com.mivaro.mobile.epa.account.state;

/**
 * Process-wide account flags read by the base screens and the launcher.
 */
public class AccountState {
    /**
     * Set on exit, after logout, so nothing re-enters the account state during teardown.
     */
    public static boolean locked;
    /**
     * While set, every base screen closes itself as soon as it is created.
     */
    public static boolean kickOut;
    /**
     * While set, the launcher skips building its tabs.
     */
    public static boolean restarting;
    /**
     * Cleared when an external pay request has to log on first.
     */
    public static boolean logonState;
}
