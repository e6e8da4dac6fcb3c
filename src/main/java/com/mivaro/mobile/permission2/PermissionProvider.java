package com.mivaro.mobile.permission2;

/**
 * Marker type. Callback strategies and presenters cast it to AppSettingsOpener before acting on
 * it.
 */
public interface PermissionProvider {

}
