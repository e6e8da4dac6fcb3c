package com.netease.nrtc.reporter.deviceinfo;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;

import com.netease.nrtc.base.executor.AsyncExecutor;
import com.netease.nrtc.base.http.HttpUploader;
import com.netease.nrtc.compat.CompatUtils;
import com.netease.nrtc.engine.impl.EngineSession;
import com.netease.nrtc.reporter.BaseReporter;

import java.io.OutputStream;
import java.io.PrintWriter;

import lombok.Lombok;

import org.json.JSONObject;

public class DeviceInfoReporter extends BaseReporter {
    /**
     * Both fields are volatile because dispose and the timer callbacks touch them from different
     * threads.
     */
    private volatile boolean disposed;
    private volatile CountDownTimer retryTimer;

    private DeviceInfoReporter(Context context) {
        super(context);
        this.disposed = false;
    }

    public static void send() {
        (new DeviceInfoReporter(EngineSession.context)).report();
    }

    @Override
    public String eventName() {
        return "deviceinfo";
    }

    @Override
    protected boolean isCommit() {
        // Device info is always sent, with no precondition.
        return true;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void addPrivateFiled(JSONObject object) {
        try {
            JSONObject info = new JSONObject();
            info.put("app_key", EngineSession.appKey);
            info.put("sdk_ver", "4.8.0");
            info.put("platform", "Android");
            info.put("compat_id", CompatUtils.getInstance(this.context).getCompatId());
            info.put("os_ver", String.valueOf(Build.VERSION.SDK_INT));
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("model", Build.MODEL);
            object.put(this.eventName(), info);
        } catch (Throwable thrown) {
            throw Lombok.sneakyThrow(thrown);
        }
    }

    @Override
    public void addFilePart(PrintWriter writer, OutputStream stream) {
    }

    @Override
    protected boolean checkResult(HttpUploader.UploadResult result) {
        boolean success = result != null && result.code == 200;
        // A timer starts only while none is assigned, and the field is never reset to null, so
        // later failed uploads do not open another retry window.
        if (!success && this.retryTimer == null) {
            this.startRetryTimer();
        }

        return success;
    }

    @Override
    public void dispose() {
        // The flag is set before the cancel, so a tick that is already queued still finds it set
        // and skips the upload.
        this.disposed = true;
        if (this.retryTimer != null) {
            this.retryTimer.cancel();
        }

    }

    // Retries the upload every 15 seconds for one minute after a failed attempt.
    private void startRetryTimer() {
        AsyncExecutor.post(() -> {
            // CountDownTimer calls onTick at start and then every 15 s, and onFinish at 60 s. That
            // gives attempts at about 0, 15, 30, 45 and 60 s, so five in all.
            this.retryTimer = new CountDownTimer(60000L, 15000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    DeviceInfoReporter.this.retryReport();
                }

                @Override
                public void onFinish() {
                    DeviceInfoReporter.this.retryReport();
                }
            };
            this.retryTimer.start();
        });
    }

    private void retryReport() {
        // Ticks can still arrive after dispose, and this check drops them.
        if (!this.disposed) {
            this.report();
        }
    }
}
