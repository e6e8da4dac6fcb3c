package com.mivaro.mobile.mp.snmodule.record;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.mivaro.mobile.mp.snmodule.SBaseModule;
import com.mivaro.mobile.mp.util.SMPLog;

import java.io.IOException;

/**
 * Registered as SMPRecorder. It always records MP3 and reports through the success and fail
 * callbacks. It also receives the RECORD_AUDIO permission result.
 */
public class SRecordModule extends SBaseModule implements PermissionListener {

    @Override
    public String getName() {
        return "SMPRecorder";
    }
    private RecorderAdpater mRecorder = new RecorderAdpater();

    private Callback mOnSuccessCallback;
    private Callback mOnFailCallback;
    private Callback mRequestPermissionCallback;
    public SRecordModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Throws IllegalStateException when there is no current Activity, or when that Activity cannot
     * request permissions.
     */
    private PermissionAwareActivity getPermissionAwareActivity() {
        Activity activity = getCurrentActivity();
        if (activity == null) {
            throw new IllegalStateException("Tried to use permissions API while not attached to an Activity.");
        } else if (!(activity instanceof PermissionAwareActivity)) {
            throw new IllegalStateException("Tried to use permissions API but the host Activity doesn't implement PermissionAwareActivity.");
        }

        return (PermissionAwareActivity) activity;
    }

    private void onHandleError() {
        if (mOnFailCallback != null) {
            mOnFailCallback.invoke();
        }
    }

    /**
     * The callbacks are stored in fields so that the listener and onHandleError report to the pair
     * from the latest call.
     */
    private void startRecordImpl(Callback onSuccessCallback, Callback onFailCallback) {
        mRecorder.setFormat(FormatType.s_MP3);
        mOnSuccessCallback = onSuccessCallback;
        mOnFailCallback = onFailCallback;
        mRecorder.setOnRecorderStatusListener(new OnRecorderStatusListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onStop(String tempFilePath) {
                if (mOnSuccessCallback != null) {
                    mOnSuccessCallback.invoke(tempFilePath);
                }
            }

            @Override
            public void onFrameRecorded(short[] frameBuffer, boolean isLastFrame) {

            }

            @Override
            public void onError(String errMsg) {
                SMPLog.e("SRecordModule", errMsg);
                onHandleError();
            }
        });
        try {
            mRecorder.start();
        } catch (IOException e) {
            SMPLog.e("SRecordModule", e.toString());
            onHandleError();
        }
    }

    @ReactMethod
    public void startRecord(final Callback onSuccessCallback, final Callback onFailCallback) {
        // Below API 23, permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT < 23) {
            startRecordImpl(onSuccessCallback, onFailCallback);
        } else {
            boolean isGrant = ContextCompat.checkSelfPermission(getReactApplicationContext().getBaseContext(),
                    Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            if (isGrant) {
                startRecordImpl(onSuccessCallback, onFailCallback);
            } else {
                PermissionAwareActivity permissionAwareActivity = getPermissionAwareActivity();
                // Kept in a field because the result arrives later through
                // onRequestPermissionsResult, which passes the grant array as the first argument.
                mRequestPermissionCallback = new Callback() {
                    @Override
                    public void invoke(Object... args) {
                        int[] grantResults = (int[]) args[0];
                        // An empty result array, as after a cancelled request, counts as a denial.
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            //permission allow
                            startRecordImpl(onSuccessCallback, onFailCallback);
                        } else {
                            onFailCallback.invoke();
                        }
                    }
                };
                // This activity reports the result back to this module. The result handler does
                // not check the request code 1000.
                permissionAwareActivity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1000, this);
            }
        }
    }

    @ReactMethod
    public void stopRecord() {
        mRecorder.stop();
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions,
                                              int[] grantResults) {
        // This field is set just before requestPermissions is called, so it is present when the
        // result of that request arrives.
        mRequestPermissionCallback.invoke(grantResults, getPermissionAwareActivity());
        return true;
    }
}
