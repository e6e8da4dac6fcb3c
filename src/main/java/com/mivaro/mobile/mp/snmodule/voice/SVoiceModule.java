package com.mivaro.mobile.mp.snmodule.voice;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snview.saudio.SAudio;

/**
 * 音频模块，
 */
public class SVoiceModule extends SBaseModule {

    private static final int SAUDIO_ID = 9999;
    private static final int STATUS_INIT = 1;
    private static final int STATUS_START = 2;
    private static final int STATUS_PAUSE = 3;
    private static final int STATUS_STOP = 4;
    private int mDuration;//音频时长
    Callback mOnSuccessCallback;
    Callback mOnFailCallback;
    /**
     * Starts at STATUS_INIT.
     */
    private int mPlayStatus = 1;
    private Handler mHandler;

    @Override
    public String getName() {
        return null;
    }

    public SVoiceModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Bound to the main looper, so work posted from bridge calls runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    @ReactMethod
    public void playVoice(final ReadableMap source, final Callback successCallback, final Callback errorCallback) {
        // Read on the calling thread; only the captured url reaches the posted runnable.
        final String url = source.getString("filePath");
        mDuration = source.getInt("duration");
        // Each call replaces the stored callbacks, so only the latest call's callbacks are
        // reached.
        mOnSuccessCallback = successCallback;
        mOnFailCallback = errorCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handlePlay(url);
            }
        });
    }

    private void handlePlay(final String pUrl) {

    }

    private SAudio getSAudio() {
        return null;
    }

    @ReactMethod
    public void pauseVoice() {

    }

    @ReactMethod
    public void stopVoice() {
    }

    private void removeSAudio() {

    }

}
