package com.mivaro.share;

/**
 * ShareManager calls onError with an empty message when the app is missing or a request fails.
 */
public interface MiniProgramCallback {
    void onError(MiniProgramErrorCode errCode, String msg);
}
