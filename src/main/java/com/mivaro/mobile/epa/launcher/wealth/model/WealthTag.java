package com.mivaro.mobile.epa.launcher.wealth.model;

/**
 * Marker interface with no members, so implementing it adds no methods.
 */
public interface WealthTag {
}
