package com.mivaro.mobile.epa.utils.fingerprintlogon;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.utils.EpaUtils;

/**
 * 指纹认证类，对应底层指纹认证SDK：FingerprintManager。
 */

public class FingerprintAuthenticator {
    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static FingerprintAuthenticator instance;

    private FingerprintManager fingerprintManager;//指纹认证SDK主类
    private CancellationSignal cancellationSignal;//取消信号
    private int failCount;//验证失败次数

    private int errorCount;//错误次数
    private boolean supported;
    private AuthCallback callback;

    /**
     * supported becomes true only on API 23 or higher and only if the FingerprintManager class
     * loads; any exception leaves it false and fingerprintManager null.
     */
    private FingerprintAuthenticator() {
        if (isSupported()) {
            try {
                Class.forName("android.hardware.fingerprint.FingerprintManager");
                supported = true;
                fingerprintManager = (FingerprintManager) EPApp.instance.getSystemService(Context.FINGERPRINT_SERVICE);
                cancellationSignal = new CancellationSignal();
            } catch (Exception e) {
                supported = false;
            }
        }
    }

    public static FingerprintAuthenticator getInstance() {
        if (instance == null) {
            // The second null check inside the lock keeps two threads that both saw null from each
            // creating an instance.
            synchronized ("lock") {
                if (instance == null) {
                    instance = new FingerprintAuthenticator();
                }
            }
        }
        return instance;
    }

    private boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }


    /**
     * 检测指纹能否支持
     */
    public boolean isFingerprintAvailable() {
        // A rooted device always reports no fingerprint support, whatever its hardware.
        if (EpaUtils.isDeviceRooted()) {
            return false;
        }

        // Any exception from the system service is treated as unavailable rather than passed on.
        try {
            if (isSupported() && supported
                    && null != fingerprintManager
                    && fingerprintManager.isHardwareDetected()) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 取消指纹认证
     */
    public void cancel() {
        if (isSupported()) {
            // Canceling only an uncanceled signal means USR_CANCEL reaches the callback at most
            // once per signal.
            if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
                if (callback != null) {
                    callback.onResult(AuthStatus.USR_CANCEL, "USR_CANCEL", -1);
                }
            }
        }
    }

    /**
     * 是否录入指纹
     */
    public boolean hasEnrolledFingerprints() {
        try {
            if (isFingerprintAvailable()) {
                return fingerprintManager.hasEnrolledFingerprints();
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 开始指纹认证
     */
    public void authenticate(final AuthCallback callback) {
        // failCount restarts with every session, so the three-failure limit is per session;
        // errorCount carries over between sessions.
        this.callback = callback;
        failCount = 0;
        if (isSupported() && isFingerprintAvailable() && hasEnrolledFingerprints()) {
            // A new signal is needed for each session because a canceled CancellationSignal stays
            // canceled.
            cancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintCallback(), null);
        }
    }

    /**
     * 置空callback后取消指纹认证，防止不恰当的回调
     */
    public void release() {
        // The callback is cleared first, so the cancel() that follows delivers no USR_CANCEL.
        callback = null;
        cancel();
    }

    /**
     * 系统指纹认证回调
     */
    @TargetApi(23)
    public class FingerprintCallback extends FingerprintManager.AuthenticationCallback {

        /**
         * One FingerprintCallback is created per authenticate call, so each session reports at
         * most one SYS_ERROR.
         */
        private boolean errorNotified;

        /**
         * The signal of the session this callback belongs to, captured when it is created.
         */
        private final CancellationSignal signal = cancellationSignal;

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // An error arriving after our own cancel, or after one error was already reported, is
            // swallowed and only drops the signal.
            if (errorNotified || (signal != null && signal.isCanceled())) {
                if (cancellationSignal == signal) {
                    cancellationSignal = null;
                }
            } else {
                errorNotified = true;
                errorCount = 0;
                if (callback != null) {
                    callback.onResult(AuthStatus.SYS_ERROR, errString == null ? "" : errString.toString(), errorCode);
                }
            }
        }

        @Override
        public void onAuthenticationFailed() {
            // For example, failures 1 and 2 report SYS_FAILED and failure 3 cancels with
            // PRG_CANCEL. Once errorCount passes 5 across sessions, one failure is silently
            // dropped and the count restarts.
            failCount++;
            errorCount++;
            if (errorCount <= 5) {
                if (failCount == 3) {
                    failCount = 0;
                    if (isSupported() && cancellationSignal != null && !cancellationSignal.isCanceled()) {
                        cancellationSignal.cancel();
                        if (callback != null) {
                            callback.onResult(AuthStatus.PRG_CANCEL, "PRG_CANCEL", -1);

                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(AuthStatus.SYS_FAILED, "SYS_FAILED", -1);
                    }
                }
            } else {
                errorCount = 0;
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        }


        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            // The caller is told of success before the signal is dropped; errorCount restarts from
            // zero.
            if (callback != null) {
                callback.onResult(AuthStatus.SYS_SUCCEEDED, "SYS_SUCCEEDED", -1);
            }
            if (null != cancellationSignal) {
                cancellationSignal = null;
            }
            errorCount = 0;
        }
    }

    /**
     * 回调接口
     */
    public interface AuthCallback {
        void onResult(AuthStatus result, String message, int code);
    }

    /**
     * 指纹认证结果状态类型
     */
    public enum AuthStatus {
        SYS_FAILED,
        SYS_ERROR,
        SYS_SUCCEEDED,
        PRG_CANCEL,
        USR_CANCEL
    }
}
