package com.mivaro.mobile.permission.ui;

/**
 * Marker type. AppSettingsOpener casts it to DialogPresenter to show dialogs.
 */
public interface Presenter {
}
