// Stand-in for the PPTV player SDK (com.pplive): a BasePlayerStatusListener that does nothing until overridden.
package com.pplive.player;

import com.pplive.videoplayer.BasePlayerStatusListener;

public class PPTVPlayerStatusListener implements BasePlayerStatusListener {
    @Override public void onPrepared() { }
    @Override public void onStarted() { }
    @Override public void onPaused() { }
    @Override public void onStoped() { }
    @Override public void onCompletion() { }
    @Override public void onError(int category, int what, int extra) { }
    @Override public void onBufferStart() { }
    @Override public void onBufferEnd() { }
    @Override public void onLoading(boolean loading) { }
    @Override public void onSeekComplete(int position, int arg) { }
    @Override public void onProgressUpdate(int current, int duration) { }
    @Override public void onStatus(int status) { }
    @Override public void onSizeChanged(int width, int height) { }
    @Override public void onResolutionChanged(int ft) { }
    @Override public void onPlayInfoErrorCode(String group, String sid) { }
    @Override public void onAdLoading() { }
    @Override public void onAdFinished() { }
    @Override public void onAdError(int type, int code) { }
    @Override public void onAdSizeChanged(int width, int height) { }
    @Override public void onAdWebViewVisibleChanged(int visible) { }
    @Override public void onPauseAdView() { }
    @Override public void onPauseAdFinished() { }
}
