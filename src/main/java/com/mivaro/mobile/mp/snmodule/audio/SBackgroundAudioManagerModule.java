/*
 * Runs one background audio player for JavaScript, made on demand as a 1x1 SAudio view with id
 * 99999 added to the current activity's content view. init stores the source and metadata, and
 * each on* method turns on one kind of event. play, pause, seek and stop are posted to the main
 * looper and move mPlayStatus between INIT, START and PAUSE, adding or removing the view as
 * needed. The player's listener sends the enabled events to JavaScript, each carrying a snapshot
 * of playback state and stored metadata, and on end it removes the view and returns to INIT.
 */
package com.mivaro.mobile.mp.snmodule.audio;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snmodule.SModuleConstants;
import com.mivaro.mobile.mp.snview.saudio.SAudio;

public class SBackgroundAudioManagerModule extends SBaseModule {

    @Override
    public String getName() {
        return SModuleConstants.MODULE_NAME_SBACKGROUNDAUDIOMANAGERMODULE;
    }

    private static final int STATUS_INIT = 1;
    private static final int STATUS_START = 2;
    private static final int STATUS_PAUSE = 3;
    private static final int STATUS_STOP = 4;
    /**
     * The player view is found and removed by this id, so at most one view with it should be
     * attached at a time.
     */
    private static final int SAUDIO_ID = 99999;

    /**
     * Read and written by the posted runnables and by the player's listener callbacks.
     */
    private int mPlayStatus = STATUS_INIT;
    private String mSrc;
    private int mStartTime;
    private String mTitle;
    private String mEpname;
    private String mSinger;
    private String mCoverImgUrl;
    private String mWebUrl;
    private String mProtocol;

    /**
     * Bridge methods do not run on the main thread, but views may be added, removed and driven
     * only there, so the playback commands are posted through this handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public SBackgroundAudioManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * The props go back as a "getProps" event rather than a return value; with no player view only
     * the stored metadata is filled.
     */
    @ReactMethod
    public void getProps() {
        sendEventToJs("getProps", getProps(getSAudio()));
    }

    /**
     * Only non-empty strings and a positive startTime overwrite stored values, so a later init
     * missing a field keeps the earlier value and no field can be cleared this way.
     */
    @ReactMethod
    public void init(ReadableMap readableMap) {
        String src = null;
        if (!TextUtils.isEmpty(src = readableMap.getString("src"))) {
            mSrc = src;
        }
        int startTime = readableMap.getInt("startTime");
        if (startTime > 0) {
            mStartTime = startTime;
        }
        String title = null;
        if (!TextUtils.isEmpty(title = readableMap.getString("title"))) {
            mTitle = title;
        }
        String epname = null;
        if (!TextUtils.isEmpty(epname = readableMap.getString("epname"))) {
            mEpname = epname;
        }
        String singer = null;
        if (!TextUtils.isEmpty(singer = readableMap.getString("singer"))) {
            mSinger = singer;
        }
        String coverImgUrl = null;
        if (!TextUtils.isEmpty(coverImgUrl = readableMap.getString("coverImgUrl"))) {
            mCoverImgUrl = coverImgUrl;
        }
        String webUrl = null;
        if (!TextUtils.isEmpty(webUrl = readableMap.getString("webUrl"))) {
            mWebUrl = webUrl;
        }
        String protocol = null;
        if (!TextUtils.isEmpty(protocol = readableMap.getString("protocol"))) {
            mProtocol = protocol;
        }
    }

    /**
     * These flags are only ever set to true, so once JavaScript subscribes to an event it stays on
     * for the module's lifetime.
     */
    private boolean mOnCanplayCallback;
    private boolean mOnEndedCallback;
    private boolean mOnErrorCallback;
    private boolean mOnPauseCallback;
    private boolean mOnPlayCallback;
    private boolean mOnSeekedCallback;
    private boolean mOnSeekingCallback;
    private boolean mOnStopCallback;
    private boolean mOnTimeUpdateCallback;
    private boolean mOnWaitingCallback;


    @ReactMethod
    public void onCanplay() {
        mOnCanplayCallback = true;
    }

    @ReactMethod
    public void onEnded() {
        mOnEndedCallback = true;
    }

    @ReactMethod
    public void onError() {
        mOnErrorCallback = true;
    }

    @ReactMethod
    public void onPause() {
        mOnPauseCallback = true;
    }

    @ReactMethod
    public void onPlay() {
        mOnPlayCallback = true;
    }

    @ReactMethod
    public void onSeeked() {
        mOnSeekedCallback = true;
    }

    @ReactMethod
    public void onSeeking() {
        mOnSeekingCallback = true;
    }

    @ReactMethod
    public void onStop() {
        mOnStopCallback = true;
    }

    @ReactMethod
    public void onTimeUpdate() {
        mOnTimeUpdateCallback = true;
    }

    @ReactMethod
    public void onWaiting() {
        mOnWaitingCallback = true;
    }

    /**
     * Pausing is done by toggling with playOrPause, which is why it only happens from START.
     */
    @ReactMethod
    public void pause() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayStatus == STATUS_START) {
                    getSAudio().playOrPause();
                    mPlayStatus = STATUS_PAUSE;
                }
            }
        });

    }

    /**
     * With mSrc "a.mp3": INIT makes a new player and moves to START; a second play stops it,
     * removes it and makes a fresh one from mStartTime; after pause, play resumes the same view.
     */
    @ReactMethod
    public void play() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayStatus == STATUS_INIT) {
                    if (!TextUtils.isEmpty(mSrc)) {
                        handlePlay(mSrc);
                        mPlayStatus = STATUS_START;
                    }

                } else if (mPlayStatus == STATUS_START) {
                    if (!TextUtils.isEmpty(mSrc)) {
                        getSAudio().stop();
                        // The old view is removed before handlePlay adds a new one, so getSAudio
                        // finds only the new player with SAUDIO_ID.
                        removeSAudio();
                        handlePlay(mSrc);
                        mPlayStatus = STATUS_START;
                    }
                } else if (mPlayStatus == STATUS_PAUSE) {
                    getSAudio().playOrPause();
                    mPlayStatus = STATUS_START;
                }
            }
        });
    }

    @ReactMethod
    public void seek(final double seconds) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayStatus == STATUS_START || mPlayStatus == STATUS_PAUSE) {
                    SAudio sAudio = getSAudio();
                    sAudio.seek((int) seconds);
                }

            }
        });
    }

    /**
     * Every listener callback passes null, so each event carries the current props snapshot
     * instead.
     */
    @Override
    public void sendEventToJs(@NonNull String eventName, Object params) {
        if (params == null) {
            super.sendEventToJs(eventName, getProps(getSAudio()));
        } else {
            super.sendEventToJs(eventName, params);
        }
    }

    @ReactMethod
    public void stop() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Resetting to INIT and removing the view means the next play builds a new player
                // from mSrc.
                if (mPlayStatus == STATUS_START || mPlayStatus == STATUS_PAUSE) {
                    SAudio sAudio = getSAudio();
                    sAudio.stop();
                    mPlayStatus = STATUS_INIT;
                    removeSAudio();
                }
            }
        });
    }

    /**
     * Returns null when no view with SAUDIO_ID is under the content view.
     */
    private SAudio getSAudio() {
        ViewGroup body = (ViewGroup) getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        return (SAudio) body.findViewById(SAUDIO_ID);
    }


    /**
     * duration, currentTime and buffered are cast from their numeric types to int; the metadata
     * fields are always written, as null if never set.
     */
    private WritableMap getProps(SAudio sAudio) {
        WritableMap result = Arguments.createMap();
        if (sAudio != null) {
            result.putInt("duration", (int) sAudio.getDuration());
            result.putInt("currentTime", (int) sAudio.getCurrentPosition());
            result.putBoolean("paused", sAudio.isPaused());
            result.putInt("buffered", (int) sAudio.getCurrentBuffered());
        }
        result.putString("src", mSrc);
        result.putInt("startTime", mStartTime);
        result.putString("title", mTitle);
        result.putString("epname", mEpname);
        result.putString("singer", mSinger);
        result.putString("coverImgUrl", mCoverImgUrl);
        result.putString("webUrl", mWebUrl);
        result.putString("protocol", mProtocol);

        return result;
    }

    private void removeSAudio() {

        ViewGroup body = (ViewGroup) getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        body.removeView(getSAudio());
    }

    /**
     * Each call builds a new SAudio, so callers must remove any earlier one first to keep
     * SAUDIO_ID unique.
     */
    private void handlePlay(final String audioUrl) {
        final ViewGroup body = (ViewGroup) getCurrentActivity().getWindow().getDecorView().findViewById(android.R.id.content);
        SAudio sAudio = new SAudio(getCurrentActivity());
        sAudio.setId(SAUDIO_ID);
        // A 1x1 size keeps the player in the view hierarchy while taking almost no screen space.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(1, 1);
        sAudio.setLayoutParams(layoutParams);
        body.addView(sAudio);
        sAudio.setOnPlayStatusListener(new SAudio.OnPlayStatusListener() {
            @Override
            public void onBindended() {
                if (mOnEndedCallback) {
                    sendEventToJs("onEnded", null);
                }
                // Ending resets the status and removes the view, so the next play starts a fresh
                // player from the INIT branch.
                mPlayStatus = STATUS_INIT;
                removeSAudio();

            }

            @Override
            public void onBinderror(int errcode) {
                // An error does not change mPlayStatus or remove the view.
                if (mOnErrorCallback) {
                    sendEventToJs("onError", null);
                }
            }

            @Override
            public void onBindpause() {
                if (mOnPauseCallback) {
                    sendEventToJs("onPause", null);
                }
            }

            @Override
            public void onBindplay() {
                if (mOnPlayCallback) {
                    sendEventToJs("onPlay", null);
                }
            }

            @Override
            public void onBindtimeupdate(long currentTime, long duration) {
                if (mOnTimeUpdateCallback) {
                    // The currentTime and duration arguments are not forwarded; the event carries
                    // the props snapshot taken from the view.
                    sendEventToJs("onTimeUpdate", null);
                }
            }

            @Override
            public void onBindwaiting() {
                if (mOnWaitingCallback) {
                    sendEventToJs("onWaiting", null);
                }
            }

            @Override
            public void onCanplay() {
                if (mOnCanplayCallback) {
                    sendEventToJs("onCanplay", null);
                }
            }

            @Override
            public void onSeeked() {
                if (mOnSeekedCallback) {
                    sendEventToJs("onSeeked", null);
                }
            }

            @Override
            public void onSeeking() {
                if (mOnSeekingCallback) {
                    sendEventToJs("onSeeking", null);
                }
            }

            @Override
            public void onStop() {
                if (mOnStopCallback) {
                    sendEventToJs("onStop", null);
                }
            }
        });
        // The stored start time is applied to each new player before the url is set and play
        // starts.
        sAudio.setSeekTime(mStartTime);
        sAudio.setUrl(audioUrl);
        // The branches below set the same mode 4, so the mode does not depend on the url.
        sAudio.setMode(4);
        if (!TextUtils.isEmpty(audioUrl)) {
            if (audioUrl.startsWith("https") || audioUrl.startsWith("http")) {
                sAudio.setMode(4);
            } else {
                sAudio.setMode(4);
            }
        }
        // A failing play is reported as onError only if JavaScript subscribed, and the caller
        // still sets START.
        try {
            sAudio.play();
        } catch (Exception e) {
            if (mOnErrorCallback) {
                sendEventToJs("onError", null);
            }
        }
    }
}
