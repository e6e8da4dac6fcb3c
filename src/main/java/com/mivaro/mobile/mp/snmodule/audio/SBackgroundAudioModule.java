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

/**
 * React Native bridge for one background track. An SAudio view attached to the current activity's
 * content view plays it, and SAUDIO_ID finds that view again. mPlayStatus is reported to JS as
 * "status": 0 paused, 1 playing, 2 idle.
 */
public class SBackgroundAudioModule extends SBaseModule {
    private static final int STATUS_PAUSE = 0;

    private static final int STATUS_START = 1;

    private static final int STATUS_INIT = 2;

    private static final int STATUS_STOP = 4;

    private boolean mOnPlayCallback;

    private boolean mOnPauseCallback;

    private boolean mOnStopCallback;

    private Callback mOnSeekSuccessCallback;

    private Callback mOnPlaySuccessCallback;

    private Callback mOnPlayFailCallback;

    private String mDataUrl;

    private Handler mHandler;

    private static final int SAUDIO_ID = 9999;

    private int mPlayStatus = STATUS_INIT;

    public SBackgroundAudioModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Every view operation is posted to this main-looper handler so it runs on the UI thread,
        // since bridge methods arrive on another thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds a fresh player view for each playback. Stop and natural end both remove it, so only
     * one view should carry SAUDIO_ID when lookups run.
     */
    private void handlePlay(final String path) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (SBackgroundAudioModule.this.getCurrentActivity() == null) {
                    mPlayStatus = STATUS_INIT;
                    if (mOnPlayFailCallback != null) {
                        mOnPlayFailCallback.invoke();
                    }
                    return;
                }
                ViewGroup parentView = (ViewGroup) SBackgroundAudioModule.this.getCurrentActivity().getWindow()
                        .getDecorView()
                        .findViewById(android.R.id.content);

                SAudio sAudio = new SAudio(SBackgroundAudioModule.this.getCurrentActivity());
                sAudio.setId(SBackgroundAudioModule.SAUDIO_ID);
                // A 1x1 size keeps the player attached to the window while taking almost no space.
                sAudio.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
                parentView.addView(sAudio);
                mPlayStatus = STATUS_START;


                sAudio.setOnPlayStatusListener(new SAudio.OnPlayStatusListener() {
                    @Override
                    public void onBindplay() {
                        if (SBackgroundAudioModule.this.mOnPlayCallback) {
                            SBackgroundAudioModule.this.sendEventToJs("onBackgroundAudioPlay", null);
                        }
                    }

                    @Override
                    public void onBindended() {
                        if (SBackgroundAudioModule.this.mOnStopCallback) {
                            SBackgroundAudioModule.this.sendEventToJs("onBackgroundAudioStop", null);
                        }
                        // Natural end returns to idle and detaches the view, so the next play
                        // creates a new one.
                        mPlayStatus = STATUS_INIT;

                        removeSAudio();
                    }

                    @Override
                    public void onBindpause() {
                        if (SBackgroundAudioModule.this.mOnPauseCallback) {
                            SBackgroundAudioModule.this.sendEventToJs("onBackgroundAudioPause", null);
                        }
                    }

                    @Override
                    public void onStop() {
                        if (SBackgroundAudioModule.this.mOnStopCallback) {
                            SBackgroundAudioModule.this.sendEventToJs("onBackgroundAudioStop", null);
                        }
                    }

                    @Override
                    public void onCanplay() {

                    }

                    @Override
                    public void onBinderror(int error) {
                        if (mOnPlayFailCallback != null) {
                            mOnPlayFailCallback.invoke();
                        }

                    }

                    @Override
                    public void onBindtimeupdate(long currentPosition
                            , long duration) {

                    }

                    @Override
                    public void onBindwaiting() {

                    }

                    @Override
                    public void onSeeking() {

                    }

                    @Override
                    public void onSeeked() {
                        if (mOnSeekSuccessCallback != null) {
                            mOnSeekSuccessCallback.invoke();
                        }
                    }
                });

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

                    // Success means only that play() returned without throwing. A later load error
                    // arrives through onBinderror and the fail callback.
                    if (mOnPlaySuccessCallback != null) {
                        mOnPlaySuccessCallback.invoke();
                    }

                } catch (Exception e) {
                    mPlayStatus = STATUS_INIT;
                    removeSAudio();
                    if (mOnPlayFailCallback != null) {
                        mOnPlayFailCallback.invoke();
                    }
                }
            }
        });
    }

    private SAudio getSAudio() {
        ViewGroup parentView = (ViewGroup) SBackgroundAudioModule.this.getCurrentActivity()
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);

        // Returns null when no player is attached, so callers check mPlayStatus before using the
        // result.
        SAudio sAudio = parentView.findViewById(SAUDIO_ID);

        return sAudio;
    }

    @ReactMethod
    public void getBackgroundAudioPlayerState(Callback success, Callback fail) {
        if (success != null) {
            try {
                int duration = 0;
                int currentPosition = 0;
                String dataUrl = "";

                // While idle no view exists, so zeros and an empty dataUrl are reported. Any
                // exception, such as a missing view, goes to fail. Nothing at all is invoked when
                // success is null.
                if (mPlayStatus != STATUS_INIT) {
                    SAudio sAudio = getSAudio();
                    duration = (int) sAudio.getDuration();
                    currentPosition = (int) sAudio.getCurrentPosition();
                    dataUrl = mDataUrl;
                }

                WritableMap data = Arguments.createMap();
                data.putInt("duration", duration);
                data.putInt("currentPosition", currentPosition);
                data.putInt("status", mPlayStatus);
                data.putInt("downloadPercent", 0);
                data.putString("dataUrl", dataUrl);

                success.invoke(data);
            } catch (Exception e) {
                if (fail != null) {
                    fail.invoke();
                }
            }
        }
    }

    @ReactMethod
    public void onBackgroundAudioPause() {
        // These only switch event forwarding on; nothing in this class switches it off again.
        mOnPauseCallback = true;
    }

    @ReactMethod
    public void onBackgroundAudioPlay() {
        mOnPlayCallback = true;
    }

    @ReactMethod
    public void onBackgroundAudioStop() {
        mOnStopCallback = true;
    }

    @ReactMethod
    public void pauseBackgroundAudio() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // playOrPause toggles, so it is only called from the playing state to avoid
                // resuming instead of pausing.
                if (mPlayStatus == STATUS_START && getCurrentActivity() != null) {
                    SAudio sAudio = getSAudio();

                    sAudio.playOrPause();

                    mPlayStatus = STATUS_PAUSE;
                }
            }
        });
    }

    @ReactMethod
    public void playBackgroundAudio(ReadableMap params, Callback success, Callback fail) {
        String dataUrl = params.getString("dataUrl");
        String title = params.getString("title");
        String coverImgUrl = params.getString("coverImgUrl");

        // These replace the url and callbacks of any earlier call.
        mDataUrl = dataUrl;
        mOnPlaySuccessCallback = success;
        mOnPlayFailCallback = fail;

        // In the idle and playing branches status changes here at once, before the posted
        // handlePlay has created the view.
        if (mPlayStatus == STATUS_INIT) {
            handlePlay(dataUrl);
            mPlayStatus = STATUS_START;
        } else if (mPlayStatus == STATUS_START) {
            // Both calls post to the same handler, so they run in order. The old view is stopped
            // and removed before the new one with the same id is added.
            stopBackgroundAudio();
            handlePlay(dataUrl);
            mPlayStatus = STATUS_START;
        } else if (mPlayStatus == STATUS_PAUSE) {
            // Resumes the existing player. The new dataUrl is stored but not loaded in this
            // branch.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPlayStatus == STATUS_PAUSE) {
                        SAudio sAudio = getSAudio();
                        sAudio.playOrPause();
                        mPlayStatus = STATUS_START;
                    }
                }
            });
        }
    }

    @ReactMethod
    public void seekBackgroundAudio(ReadableMap params, Callback success, final Callback fail) {
        final int position = params.getInt("position");

        // Kept for onSeeked. fail fires only when seek() throws, and neither callback is called
        // while idle.
        mOnSeekSuccessCallback = success;

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPlayStatus == STATUS_START || mPlayStatus == STATUS_PAUSE) {
                    try {
                        SAudio sAudio = getSAudio();
                        sAudio.seek(position);
                    } catch (Exception e) {
                        if (fail != null) {
                            fail.invoke();
                        }
                    }
                }
            }
        });
    }

    @ReactMethod
    public void stopBackgroundAudio() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if ((mPlayStatus == STATUS_START || mPlayStatus == STATUS_PAUSE)
                        && getCurrentActivity() != null) {
                    SAudio sAudio = getSAudio();

                    sAudio.stop();
                    // Back to idle with the view removed, so the next play goes through
                    // handlePlay.
                    mPlayStatus = STATUS_INIT;

                    removeSAudio();
                }
            }
        });
    }

    private void removeSAudio() {
        ViewGroup parentView = (ViewGroup) SBackgroundAudioModule.this.getCurrentActivity()
                .getWindow()
                .getDecorView()
                .findViewById(android.R.id.content);

        parentView.removeView(getSAudio());
    }

    @Override
    public String getName() {
        return "SBackgroundAudioModule";
    }
}
