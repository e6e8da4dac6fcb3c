// Stand-in for the PPTV player SDK (com.pplive): told of the player's state.
package com.pplive.videoplayer;

public interface BasePlayerStatusListener {
    void onPrepared();

    void onStarted();

    void onPaused();

    void onStoped();

    void onCompletion();

    void onError(int category, int what, int extra);

    void onBufferStart();

    void onBufferEnd();

    void onLoading(boolean loading);

    void onSeekComplete(int position, int arg);

    void onProgressUpdate(int current, int duration);

    void onStatus(int status);

    void onSizeChanged(int width, int height);

    void onResolutionChanged(int ft);

    void onPlayInfoErrorCode(String group, String sid);

    void onAdLoading();

    void onAdFinished();

    void onAdError(int type, int code);

    void onAdSizeChanged(int width, int height);

    void onAdWebViewVisibleChanged(int visible);

    void onPauseAdView();

    void onPauseAdFinished();
}
