package com.mivaro.mobile.mp.snmodule.audio;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.snview.saudio.SAudio;

import java.util.HashMap;
import java.util.Map;

/**
 * Bridge for one shared inner audio context, played by an SAudio view under the activity's content
 * view. Status codes differ from the background module (1 idle, 2 playing, 3 paused). SAUDIO_ID
 * also differs, so both players can be attached at the same time.
 */
public class SInnerAudioContextModule extends SBaseModule {
    private static final int STATUS_INIT = 1;
    private static final int STATUS_START = 2;
    private static final int STATUS_PAUSE = 3;
    private static final int STATUS_STOP = 4;

    private String mSrc;
    private int mStartTime;
    private boolean mAutoplay;
    private boolean mLoop;
    private boolean mObeyMuteSwitch = true;
    private double mVolume;

    private Handler mHandler;

    private boolean mOnCanplayCallback;
    private boolean mOnPlayCallback;
    private boolean mOnPauseCallback;
    private boolean mOnStopCallback;
    private boolean mOnEndedCallback;
    private boolean mOnTimeUpdateCallback;
    private boolean mOnErrorCallback;
    private boolean mOnWaitingCallback;
    private boolean mOnSeekingCallback;
    private boolean mOnSeekedCallback;

    private static final int SAUDIO_ID = 199999;

    private int mPlayStatus = STATUS_INIT;

    public SInnerAudioContextModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * This method does not post its work, so callers must already be on the UI thread, as play()
     * is.
     */
    private void handlePlay(final String path) {
        ViewGroup parentView = (ViewGroup) SInnerAudioContextModule.this.getCurrentActivity()
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);

        SAudio sAudio = new SAudio(SInnerAudioContextModule.this.getCurrentActivity());
        sAudio.setId(SInnerAudioContextModule.SAUDIO_ID);
        sAudio.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        parentView.addView(sAudio);


        sAudio.setOnPlayStatusListener(new SAudio.OnPlayStatusListener() {
            @Override
            public void onBindplay() {
                if (SInnerAudioContextModule.this.mOnPlayCallback) {
                    SInnerAudioContextModule.this.sendEventToJs("onPlay", null);
                }
            }

            // Ending keeps both the view and the playing status, so a later play() takes the
            // stop-and-restart branch.
            @Override
            public void onBindended() {
                if (SInnerAudioContextModule.this.mOnEndedCallback) {
                    SInnerAudioContextModule.this.sendEventToJs("onEnded", null);
                }

            }

            @Override
            public void onBindpause() {
                if (SInnerAudioContextModule.this.mOnPauseCallback) {
                    SInnerAudioContextModule.this.sendEventToJs("onPause", null);
                }
            }

            @Override
            public void onStop() {
                if (SInnerAudioContextModule.this.mOnStopCallback) {
                    SInnerAudioContextModule.this.sendEventToJs("onStop", null);
                }
            }

            @Override
            public void onCanplay() {
                if (SInnerAudioContextModule.this.mOnCanplayCallback) {
                    SInnerAudioContextModule.this.sendEventToJs("onCanplay", null);
                }
            }

            @Override
            public void onBinderror(int errCode) {
                // The player's code is translated by getCodeAndMsg. The properties come from the
                // view that is still attached.
                Map<String, Object> map = getCodeAndMsg(errCode);
                SAudio sAudio = getSAudio();
                WritableMap data = SInnerAudioContextModule.this.getProps(sAudio);
                data.putInt("errCode", (Integer) map.get("errCode"));
                data.putString("errMsg", (String) map.get("errMsg"));

                if (SInnerAudioContextModule.this.mOnErrorCallback) {
                    SInnerAudioContextModule.this.sendEventToJs("onError", data);
                }
            }

            @Override
            public void onBindtimeupdate(long cur,
                                         long pre) {
                if (SInnerAudioContextModule.this.mOnTimeUpdateCallback) {
                    SInnerAudioContextModule.this.sendEventToJs("onTimeUpdate", null);
                }
            }

            @Override
            public void onBindwaiting() {
                if (SInnerAudioContextModule.this.mOnWaitingCallback) {
                    SInnerAudioContextModule.this.sendEventToJs("onWaiting", null);
                }
            }

            @Override
            public void onSeeking() {
                if (SInnerAudioContextModule.this.mOnSeekingCallback) {
                    SInnerAudioContextModule.this.sendEventToJs("onSeeking", null);
                }
            }

            @Override
            public void onSeeked() {
                if (SInnerAudioContextModule.this.mOnSeekedCallback) {
                    SInnerAudioContextModule.this.sendEventToJs("onSeeked", null);
                }
            }
        });

        // mStartTime is 0 unless init supplied a positive value.
        sAudio.setSeekTime(mStartTime);
        sAudio.setUrl(path);

        sAudio.setMode(4);
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("https") || path.startsWith("http")) {
                sAudio.setMode(4);
            } else {
                sAudio.setMode(4);
            }
        }

        try {
            sAudio.play();
        } catch (Exception e) {
            // A synchronous failure in play() is reported as code 10001, and only when onError is
            // registered.
            WritableMap data = SInnerAudioContextModule.this.getProps(sAudio);
            data.putInt("errCode", 10001);
            data.putString("errMsg", "系统错误");

            if (mOnErrorCallback) {
                sendEventToJs("onError", data);
            }
        }
    }

    /**
     * Mapping: 2 gives 10002 (network), 3 gives 10004 (format), 4 gives 10003 (file). Any other
     * code, including 0 or 1, gives -1 with the unknown-error text. 3 and 4 do not map in
     * ascending order.
     */
    private Map<String, Object> getCodeAndMsg(int errCode) {
        int code = -1;
        String msg = "未知错误";

        if (2 == errCode) {
            code = 10002;
            msg = "网络错误";
        } else if (3 == errCode) {
            code = 10004;
            msg = "格式错误";
        } else if (4 == errCode) {
            code = 10003;
            msg = "文件错误";
        }

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("errCode", code);
        map.put("errMsg", msg);
        return map;
    }

    private SAudio getSAudio() {
        ViewGroup parentView = (ViewGroup) SInnerAudioContextModule.this.getCurrentActivity()
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);

        SAudio sAudio = parentView.findViewById(SAUDIO_ID);

        return sAudio;
    }

    /**
     * Only stops playback. Listener flags and init settings stay in place for the next play.
     */
    @ReactMethod
    public void destroy() {
        stop();
    }

    /**
     * Replies through a "getProps" event rather than a callback. With no view attached, only the
     * stored settings are sent.
     */
    @ReactMethod
    public void getProps() {
        sendEventToJs("getProps", getProps(getSAudio()));
    }

    @ReactMethod
    public void init(ReadableMap params) {
        String temp = params.getString("src");
        // An empty src, a startTime <= 0 or a volume <= 0 leaves the previous value in place, so
        // init cannot reset them to empty or zero.
        if (!TextUtils.isEmpty(temp)) {
            mSrc = temp;
        }

        int startTime = params.getInt("startTime");

        if (startTime > 0) {
            mStartTime = startTime;
        }

        // autoplay, loop and obeyMuteSwitch are overwritten on every call. Apart from autoplay,
        // they and volume are only stored and echoed through getProps; nothing here applies them
        // to the player.
        mAutoplay = params.getBoolean("autoplay");
        mLoop = params.getBoolean("loop");
        mObeyMuteSwitch = params.getBoolean("obeyMuteSwitch");

        double volume = params.getDouble("volume");
        if (volume > 0) {
            mVolume = volume;
        }

        // Autoplay starts only from idle, so a second init while playing does not restart
        // playback.
        if (mAutoplay && !TextUtils.isEmpty(mSrc) && mPlayStatus == STATUS_INIT) {
            play();
        }
    }

    @ReactMethod
    public void offCanplay() {
        // Each event has a single flag, not a listener list, so one off call cancels every earlier
        // on call for that event.
        this.mOnCanplayCallback = false;
    }

    @ReactMethod
    public void offEnded(Callback callback) {
        this.mOnEndedCallback = false;
    }

    @ReactMethod
    public void offError(Callback callback) {
        this.mOnErrorCallback = false;
    }

    @ReactMethod
    public void offPause() {
        this.mOnPauseCallback = false;
    }

    @ReactMethod
    public void offPlay() {
        this.mOnPlayCallback = false;
    }

    @ReactMethod
    public void offSeeked(Callback callback) {
        this.mOnSeekedCallback = false;
    }

    @ReactMethod
    public void offSeeking(Callback callback) {
        this.mOnSeekingCallback = false;
    }

    @ReactMethod
    public void offStop() {
        this.mOnStopCallback = false;
    }

    @ReactMethod
    public void offTimeUpdate(Callback callback) {
        this.mOnTimeUpdateCallback = false;
    }

    @ReactMethod
    public void offWaiting(Callback callback) {
        this.mOnWaitingCallback = false;
    }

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

    @ReactMethod
    public void pause() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // playOrPause toggles, so it is called only from the playing state.
                if (mPlayStatus == STATUS_START) {
                    SAudio sAudio = getSAudio();

                    sAudio.playOrPause();

                    mPlayStatus = STATUS_PAUSE;
                }
            }
        });
    }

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
                        // The current view is stopped and removed here, before handlePlay adds a
                        // new view with the same id.
                        getSAudio().stop();
                        removeSAudio();
                        handlePlay(mSrc);
                        mPlayStatus = STATUS_START;
                    }
                } else if (mPlayStatus == STATUS_PAUSE) {
                    SAudio sAudio = getSAudio();
                    sAudio.playOrPause();
                    mPlayStatus = STATUS_START;
                }
            }
        });
    }

    @ReactMethod
    public void seek(final double position) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayStatus == STATUS_START || mPlayStatus == STATUS_PAUSE) {
                    SAudio sAudio = getSAudio();
                    // The position is truncated toward zero, so 12.9 becomes 12.
                    sAudio.seek((int) position);
                }
            }
        });
    }

    @Override
    public void sendEventToJs(String eventName, Object params) {
        // A null payload is replaced with the current property snapshot, so every forwarded event
        // carries state. Once the view is removed, that snapshot holds only the stored settings.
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
                if (mPlayStatus == STATUS_START || mPlayStatus == STATUS_PAUSE) {
                    SAudio sAudio = getSAudio();

                    sAudio.stop();
                    // Back to idle with the view removed. Flags and init settings are kept.
                    mPlayStatus = STATUS_INIT;

                    removeSAudio();
                }
            }
        });
    }

    private void removeSAudio() {
        ViewGroup parentView = (ViewGroup) SInnerAudioContextModule.this.getCurrentActivity()
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);

        parentView.removeView(getSAudio());
    }

    private WritableMap getProps(SAudio sAudio) {
        WritableMap data = Arguments.createMap();
        // duration, currentTime, paused and buffered are left out when no view is attached.
        if (sAudio != null) {
            data.putInt("duration", (int) sAudio.getDuration());
            data.putInt("currentTime", (int) sAudio.getCurrentPosition());
            data.putBoolean("paused", sAudio.isPaused());
            data.putInt("buffered", (int) sAudio.getCurrentBuffered());
        }
        data.putString("src", mSrc);
        data.putInt("startTime", mStartTime);
        data.putBoolean("autoplay", mAutoplay);
        data.putBoolean("loop", mLoop);
        data.putBoolean("obeyMuteSwitch", mObeyMuteSwitch);
        data.putDouble("volume", mVolume);
        return data;
    }

    @Override
    public String getName() {
        return "SInnerAudioContextModule";
    }
}
