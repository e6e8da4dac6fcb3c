package com.mivaro.mobile.paysdk.kernel.fingerprint;

import android.app.Activity;
import android.view.View;

import com.ifaa.sdk.api.AuthenticatorManager;
import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.monitor.MonitorCache;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import text.CommonUtils2;

/**
 * 指纹支付工具类
 */

public class FingerprintPayUtil {

    public interface CancelListener {
        void cancel();
    }

    public interface VerifyResultListener {
        /**
         * 验证成功
         */
        void success(String data);

        /**
         * 输入支付密码
         */
        void onInputPassword();

        /**
         * 取消
         */
        void onCancelled(int state);
    }

    /**
     * Single shared instance, so the counters and cancelState carry over between verifications.
     */
    private static FingerprintPayUtil instance;
    /**
     * noMatchCount plus failedCount caps retries. Once the sum reaches 3, automatic
     * re-verification stops.
     */
    public int noMatchCount = 0;
    public int failedCount = 0;
    /**
     * 0 means no choice yet, 1 means the user picked password input from the dialog button, and 2
     * means the dialog was cancelled. It is read when result 102 arrives.
     */
    private int cancelState = 0;
    /**
     * A value of 1 makes the next verifyFingerprint call show the again text. It is reset to 0
     * right after that text is chosen.
     */
    private int verifyAgain = 0;
    public String verifyData;
    private IAuthenticator authenticator;

    /**
     * Runs once. If the application is not set at that moment, authenticator stays null and every
     * verifyFingerprint call returns without a dialog.
     */
    private FingerprintPayUtil() {
        if (PayKernelApplication.getApplication() != null)
            authenticator = AuthenticatorManager.create(PayKernelApplication.getApplication(), 1, "YOUR_IFAA_APP_ID");
    }

    public static FingerprintPayUtil getInstance() {
        if (instance == null) {
            synchronized (FingerprintPayUtil.class) {
                if(instance == null){
                    instance = new FingerprintPayUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 验密
     */
    public void verifyFingerprint(final Activity activity, String verifyData, final VerifyResultListener listener) {
        // Returns silently when the activity is finishing or no authenticator exists. In those
        // cases the listener receives no call.
        LogUtils2.logDebug("PaySdkFingerprintPayUtil", "showFpPayVerifyDialog");
        if(VoiceUtils.isActivityFinishedSimple(activity)){
            return;
        }
        this.verifyData = verifyData;
        final IAuthenticator authenticator = FingerprintPayUtil.getInstance().authenticator;
        if (null == authenticator) return;
        // Reset on every attempt, so a choice made in an earlier dialog does not change how result
        // 102 is reported.
        cancelState = 0;
        FingerprintPayDialog dialog = FingerprintPayDialog.showByResource(activity.getFragmentManager(), verifyAgain == 0 ?
                        R.string.paysdk2_fingerprint_verify_begin_text : R.string.paysdk2_fingerprint_verify_again_text,
                R.string.paysdk2_fingerprint_button_input_pwd_text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(null != authenticator){
                            authenticator.cancel();
                            // Records that onInputPassword is already being called here, so a
                            // following cancelled (102) result does not report it again.
                            cancelState = 1;
                            listener.onInputPassword();
                        }
                    }
                }, new CancelListener() {
                    @Override
                    public void cancel() {
                        if(null != authenticator){
                            authenticator.cancel();
                            // A cancelled result after this reports onCancelled(2) instead of
                            // password input.
                            cancelState = 2;
                        }
                    }
                });
        // 启动指纹识别
        AuthenticatorMessage message = new AuthenticatorMessage(3, 2);
        message.setData(verifyData);
        // Cleared after the text is chosen, so the again text appears only on the retry directly
        // after a failure.
        verifyAgain = 0;
        // 回调
        authenticator.process(message, new VerifyCallback(activity, listener, dialog, authenticator));
    }

    /**
     * 指纹验证回调类
     */
    public class VerifyCallback implements AuthenticatorCallback {

        public FingerprintPayDialog dialog;

        public VerifyResultListener listener;

        public Activity activity;

        public VerifyCallback(Activity activity, VerifyResultListener listener, FingerprintPayDialog dialog, IAuthenticator authenticator) {
            this.activity = activity;
            this.listener = listener;
            this.dialog = dialog;
        }

        @Override
        public void onResult(final AuthenticatorResponse authenticatorResponse) {
            // Results arriving after the activity has finished are dropped without any listener
            // call.
            if (VoiceUtils.isActivityFinishedSimple(activity)) {
                return;
            }
            final String data = authenticatorResponse.getData();
            final int result = authenticatorResponse.getResult();
            LogUtils2.logDebug("PaySdkFingerprintPayUtil", "authenticatorResponse code: " + result);
            // The current dialog is dismissed on the callback's thread before the UI work is
            // posted. The branches below either report to the listener or show a new text-only
            // dialog.
            if(dialog != null){
                dialog.dismissQuietly();
            }
            MonitorCache.getInstance().addRecord("validateFingerprint", result, authenticatorResponse.toString());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (result) {
                        case 100: // success
                            if (null != listener) {
                                listener.success(data);
                            }
                            break;
                        case 129: // locked by the system
                            if(dialog != null){
                                // A lockout clears both retry counters, so the next verification
                                // starts from zero attempts.
                                getFingerprintPayUtil().noMatchCount = 0;
                                getFingerprintPayUtil().failedCount = 0;
                                dialog.showOnlyText(activity.getFragmentManager(), R.string.paysdk2_fingerprint_verify_locked_text,
                                        R.string.paysdk2_fingerprint_button_input_pwd_text, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (null != listener) {
                                                    listener.onInputPassword();
                                                }
                                            }
                                        }, new CancelListener() {
                                            @Override
                                            public void cancel() {
                                                LogUtils2.logDebug("PaySdkFingerprintPayUtil", "SYSTEMBLOCK cancel");
                                                if (null != listener) {
                                                    listener.onCancelled(2);
                                                    cancelState = 2;
                                                }
                                            }
                                        });
                            }
                            break;
                        case 113: // timeout
                            if(dialog != null){
                                dialog.showOnlyText(activity.getFragmentManager(), R.string.paysdk2_fingerprint_verify_timeout_text,
                                        R.string.paysdk2_fingerprint_button_input_pwd_text, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (null != listener) {
                                                    listener.onInputPassword();
                                                }
                                            }
                                        }, new CancelListener() {
                                            @Override
                                            public void cancel() {
                                                LogUtils2.logDebug("PaySdkFingerprintPayUtil", "TIMEOUT cancel");
                                                if (null != listener) {
                                                    listener.onCancelled(2);
                                                    cancelState = 2;
                                                }
                                            }
                                        });
                            }
                            break;
                        case 101: // verification failed
                            verifyAgain = 1;
                            // Example: after two no-match statuses (noMatchCount 2), this failure
                            // makes the sum 3. The overflow dialog is then shown and both counters
                            // reset. A sum of 1 or 2 restarts verification with the again text.
                            failedCount ++;
                            LogUtils2.logDebug("PaySdkFingerprintPayUtil", "total verify failed : " + (noMatchCount + failedCount));
                            FingerprintPayUtil fingerprintPayUtil = getFingerprintPayUtil();
                            if (fingerprintPayUtil.noMatchCount+ fingerprintPayUtil.failedCount < 3) {
                                fingerprintPayUtil.verifyFingerprint(activity, fingerprintPayUtil.verifyData, listener);
                            } else {
                                if(dialog != null){
                                    // Cleared so the next verification after this overflow starts
                                    // with the begin text.
                                    fingerprintPayUtil.verifyAgain = 0;
                                    dialog.showOnlyText(activity.getFragmentManager(), R.string.paysdk2_fingerprint_verify_overflow_text,
                                            R.string.paysdk2_fingerprint_button_input_pwd_text, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (listener != null) {
                                                        listener.onInputPassword();
                                                    }
                                                }
                                            }, new CancelListener() {
                                                @Override
                                                public void cancel() {
                                                    LogUtils2.logDebug("PaySdkFingerprintPayUtil", "FAILURE cancel");
                                                    if (null != listener) {
                                                        listener.onCancelled(2);
                                                        cancelState = 2;
                                                    }
                                                }
                                            });
                                }
                                fingerprintPayUtil.noMatchCount = 0;
                                fingerprintPayUtil.failedCount = 0;
                            }
                            break;
                        case 103: // no match
                            if(dialog != null) {
                                // Uses the OK button text. When a dialog exists, only noMatchCount
                                // is reset here and failedCount keeps its value.
                                dialog.showOnlyText(activity.getFragmentManager(), R.string.paysdk2_fingerprint_verify_overflow_text,
                                                R.string.paysdk2_fingerprint_button_ok_text, new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        if (null != listener) {
                                                            listener.onInputPassword();
                                                        }
                                                    }
                                                }, new CancelListener() {
                                                    @Override
                                                    public void cancel() {
                                                        LogUtils2.logDebug("PaySdkFingerprintPayUtil", "NO_MATCH cancel");
                                                        if (null != listener) {
                                                            listener.onCancelled(2);
                                                            cancelState = 2;
                                                        }
                                                    }
                                                });
                                noMatchCount = 0;
                            }
                            break;
                        case 102: // cancelled
                            LogUtils2.logDebug("PaySdkFingerprintPayUtil", CommonUtils2.newBuilderString("authenticatorResponse mCancelPay: ").append(cancelState).toString());
                            // cancelState 1 means the button already called onInputPassword, so
                            // nothing is reported. A value of 2 reports onCancelled(2). A value of
                            // 0 falls back to password input.
                            if (null != listener && getFingerprintPayUtil().cancelState != 1) {
                                if (cancelState == 2) {
                                    listener.onCancelled(2);
                                } else {
                                    listener.onInputPassword();
                                }
                            }
                            break;
                        default:
                            if(dialog != null){
                                dialog.showOnlyText(activity.getFragmentManager(), R.string.paysdk2_fingerprint_verify_default_text,
                                        R.string.paysdk2_fingerprint_button_input_pwd_text, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (null != listener) {
                                                    listener.onInputPassword();
                                                }
                                            }
                                        }, new CancelListener() {
                                            @Override
                                            public void cancel() {
                                                LogUtils2.logDebug("PaySdkFingerprintPayUtil", "default cancel");
                                                if (null != listener) {
                                                    listener.onCancelled(2);
                                                    cancelState = 2;
                                                }
                                            }
                                        });
                            }
                            break;
                    }
                }
            });
        }

        @Override
        public void onStatus(int status) {
            LogUtils2.logDebug("PaySdkFingerprintPayUtil", "authenticatorResponse status: " + status);
            // Status 103 counts toward the three-attempt limit and only changes the dialog text.
            // The dialog stays open.
            if (status == 103) {
                MonitorCache.getInstance().addRecord("validateFingerprint", 103, "RESULT_NO_MATCH");
                noMatchCount ++;
                if(dialog != null){
                    dialog.setImgTextRes(R.string.paysdk2_fingerprint_verify_again_text);
                }
            }
        }

        /**
         * Gives the anonymous listeners the outer instance. Because the constructor is private and
         * only getInstance creates one, this is the singleton.
         */
        final FingerprintPayUtil getFingerprintPayUtil() {
            return FingerprintPayUtil.this;
        }
    }

}
