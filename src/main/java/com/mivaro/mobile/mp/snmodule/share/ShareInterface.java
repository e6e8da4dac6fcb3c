package com.mivaro.mobile.mp.snmodule.share;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Callback;

/** Implemented by the host and passed to ShareModule: shares a url, and sees the share screen's result. */
public interface ShareInterface {
    void share(Activity activity, String shareUrl, Callback success, Callback fail);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
