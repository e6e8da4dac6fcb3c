package com.mivaro.mobile.mp.snmodule.record;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered as SMPRecorderManager. An event is sent only for the kinds that JS has opted into
 * through the onStart, onPause, onStop, onFrameRecorded and onError methods. The flags are never
 * cleared, so once an event is enabled it stays on for this module instance.
 */
public class SRecordManagerModule extends SBaseModule{

    @Override
    public String getName() {
        return "SMPRecorderManager";
    }

    /**
     * This recorder belongs to this module and is separate from the one in SRecordModule.
     */
    private RecorderAdpater mRecorder = new RecorderAdpater();

    private boolean mOnStartCallback;
    private boolean mOnPauseCallback;
    private boolean mOnStopCallback;
    private boolean mOnFrameRecordedCallback;
    private boolean mOnErrorCallback;

    public SRecordManagerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void pause() {
        mRecorder.pause();
    }

    @ReactMethod
    public void resume() {
        try {
            mRecorder.resume();
        } catch (IOException e) {
            SMPLog.e(e.toString());
        }
    }

    @ReactMethod
    public void stop() {
        mRecorder.stop();
    }

    @ReactMethod
    public void start(ReadableMap data) {
        mRecorder.setDuration(data.getInt("duration"));
        mRecorder.setSampleRate(data.getInt("sampleRate"));
        mRecorder.setNumberOfChannels(data.getInt("numberOfChannels"));
        mRecorder.setEncodeBitRate(data.getInt("encodeBitRate"));
        mRecorder.setFormat(data.getString("format"));
        mRecorder.setFrameSize(data.getInt("frameSize"));
        mRecorder.setAudioSource(data.getString("audioSource"));
        // A new listener is installed on every start. It reads the flags when an event fires, so
        // opting in after start still takes effect.
        mRecorder.setOnRecorderStatusListener(new OnRecorderStatusListener() {
            @Override
            public void onStart() {
                if (mOnStartCallback) {
                    sendEventToJs("onStart", null);
                }
            }

            @Override
            public void onPause() {
                if (mOnPauseCallback) {
                    sendEventToJs("onPause", null);
                }
            }

            @Override
            public void onStop(String tempFilePath) {
                if (mOnStopCallback) {
                    WritableMap resultMap = Arguments.createMap();
                    resultMap.putString("tempFilePath", tempFilePath);
                    sendEventToJs("onStop", resultMap);
                }
            }

            @Override
            public void onFrameRecorded(short[] frameBuffer, boolean isLastFrame) {
                if (mOnFrameRecordedCallback) {
                    WritableMap resultMap = Arguments.createMap();
                    // Each 16-bit sample is widened to an int so it can go into the bridge list.
                    // For example, a 1024-sample frame becomes 1024 Integers.
                    List<Integer> arrayList = new ArrayList<>(frameBuffer.length);
                    for (int i : frameBuffer) {
                        arrayList.add(i);
                    }
                    resultMap.putArray("frameBuffer", Arguments.fromList(arrayList));
                    resultMap.putBoolean("isLastFrame", isLastFrame);
                    sendEventToJs("onFrameRecorded", resultMap);
                }
            }

            @Override
            public void onError(String errMsg) {
                if (mOnErrorCallback) {
                    WritableMap resultMap = Arguments.createMap();
                    resultMap.putString("errMsg", errMsg);
                    sendEventToJs("onError", resultMap);
                }
            }
        });
        // A failed start is sent as an onError event only if JS opted in. It is always logged.
        try {
            mRecorder.start();
        } catch (IOException e) {
            if (mOnErrorCallback) {
                WritableMap resultMap = Arguments.createMap();
                resultMap.putString("errMsg", e.getMessage());
                sendEventToJs("onError", resultMap);
            }
            SMPLog.e(e.toString());
        }

    }

    @ReactMethod
    public void onStart() {
        mOnStartCallback = true;
    }

    @ReactMethod
    public void onPause() {
        mOnPauseCallback = true;
    }

    @ReactMethod
    public void onStop() {
        mOnStopCallback = true;
    }

    @ReactMethod
    public void onFrameRecorded() {
        mOnFrameRecordedCallback = true;
    }

    @ReactMethod
    public void onError() {
        mOnErrorCallback = true;
    }
}
