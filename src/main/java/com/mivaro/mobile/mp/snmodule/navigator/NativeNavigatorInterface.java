package com.mivaro.mobile.mp.snmodule.navigator;

import android.app.Activity;

import com.facebook.react.bridge.Callback;

/** Implemented by the host and passed to SNavigatorModule: opens a native page of the host by url. */
public interface NativeNavigatorInterface {
    void navigateTo(Activity activity, String openUrl, Callback success, Callback fail);
}
