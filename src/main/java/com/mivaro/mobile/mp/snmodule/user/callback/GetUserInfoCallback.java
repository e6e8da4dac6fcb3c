package com.mivaro.mobile.mp.snmodule.user.callback;

import android.os.Bundle;

import android.support.annotation.NonNull;

/**
 * Told the outcome of a host user info query: the user info in extra, with the key under which it
 * holds the user id, or the error.
 */
public interface GetUserInfoCallback {
    void onQueryFail(int errCode, String errMsg);

    void onQuerySuccess(@NonNull String keyNameOfUserId, @NonNull Bundle extra);
}
