package com.mivaro.mobile.epa.launcher.newfinance.model;

/**
 * Marker interface with no members.
 */
public interface SessionManager {
}
