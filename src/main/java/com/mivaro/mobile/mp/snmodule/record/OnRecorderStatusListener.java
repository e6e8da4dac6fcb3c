package com.mivaro.mobile.mp.snmodule.record;

public interface OnRecorderStatusListener {

    void onStart();

    void onPause();

    /**
     * Both bridge modules pass tempFilePath on to the JavaScript side.
     */
    void onStop(String tempFilePath);

    void onFrameRecorded(short[] frameBuffer, boolean isLastFrame);

    void onError(String errMsg);
}
