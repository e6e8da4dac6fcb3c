package com.mivaro.mobile.epa.fingerprintsdk.util;

import android.app.Activity;
import android.view.View;

import com.ifaa.sdk.auth.AuthenticatorCallback;
import com.ifaa.sdk.auth.IAuthenticator;
import com.ifaa.sdk.auth.message.AuthenticatorMessage;
import com.ifaa.sdk.auth.message.AuthenticatorResponse;
import com.mivaro.mobile.epa.fingerprintsdk.R;
import com.mivaro.mobile.epa.fingerprintsdk.view.FingerprintDialog;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

/**
 * Static state shared by every dialog shown here, so only one verify flow can be tracked at a
 * time. Starting a new flow resets these values, and callbacks still running from an earlier flow
 * then read the new ones.
 */
public class FingerprintDialogUtil {

    /**
     * Set by the retry button before the authenticator is cancelled, so that a later onResult with
     * 102 calls onRetry.
     */
    static boolean tryAgainClicked = false;
    /**
     * Set by the cancel button before the authenticator is cancelled. onResult 102 reads it to
     * choose onCancel over onRetry.
     */
    static boolean cancelClicked = false;
    /**
     * Failures counted from onResult 101 (resultFailCount) and from onStatus 103
     * (statusFailCount). When their sum reaches 3 the pay flow ends with an error.
     */
    static int resultFailCount = 0;
    static int statusFailCount = 0;
    /**
     * True once a button has ended the flow. Results 100 and 102 that arrive after that are
     * dropped, so the listener is not called twice.
     */
    static boolean dialogDismissed = false;

    /**
     * 未录入指纹的对话框处理
     */
    public static void showNoEnrolledDialog(final Activity activity) {
        if (ActivityUtils.isUnavailable(activity)) {
            return;
        }
        FingerprintDialog.showMessageDialog(activity.getFragmentManager(), -1, R.string
                .fp_no_enrolled_dialog_content, -1, null, R.string.fp_dialog_know, new
                View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The activity may have gone while the dialog was open, so it is checked
                        // again at click time.
                        if (!ActivityUtils.isUnavailable(activity)) {
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 用于开通指纹SDK内部的指纹验证的回调方法
     */
    public interface OpenVerifyListener {

        /**
         * 验证成功
         *
         * @param data 验证返回的数据
         */
        void onSuccess(String data);

        /**
         * 验证失败
         *
         * @param msg 错误信息
         */
        void onError(String msg);

        /**
         * 取消验证
         */
        void onCancel();
    }

    /**
     * 开通指纹SDK内部的指纹验证处理
     */

    public static void showOpenVerifyDialog(final Activity activity, String originalData, final
    OpenVerifyListener listener) {
        if (ActivityUtils.isUnavailable(activity)) {
            return;
        }
        final IAuthenticator authenticator = FpProxyUtils.getInstance().getAuthenticator();
        // With no authenticator the activity is finished and the listener is never called.
        if (authenticator == null) {
            activity.finish();
            return;
        }
        final FingerprintDialog fpDialog = FingerprintDialog.showOpenVerifyDialog(activity.getFragmentManager(), R
                .string.fp_verify_open_dialog_title, R.string
                .fp_verify_open_dialog_small_content, R.string.fp_dialog_cancel, new
                View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (authenticator != null) {
                            authenticator.cancel();
                        }
                        // Set before the listener is notified, so results from the cancelled
                        // authenticator are ignored.
                        dialogDismissed = true;
                        if (listener != null) {
                            listener.onCancel();
                        } else {
                            if (ActivityUtils.isUnavailable(activity)) {
                                return;
                            }
                            activity.finish();
                        }
                    }
                });
        // Reset after the dialog is created and before process(). Otherwise a true value left from
        // an earlier flow would swallow this flow's result.
        dialogDismissed = false;
        AuthenticatorMessage msg = new AuthenticatorMessage(2, 2);
        msg.setData(originalData);
        authenticator.process(msg, new OpenVerifyCallback(fpDialog, listener, activity));
    }

    /**
     * 指纹支付的回调方法，由业务方自行决定操作
     */
    public interface FpVerifyListener {

        /**
         * 验证成功
         */
        void onSuccess(String data);

        /**
         * 验证失败
         */
        void onError(String msg);

        /**
         * 点击取消或取消验证
         */
        void onCancel();

        /**
         * 点击重试按钮
         */
        void onRetry();
    }

    /**
     * 支付指纹弹框处理
     *
     * @param activity       需要弹出指纹对话框的Activity
     * @param originalData   用于做指纹验证的数据
     * @param listener       回调监听器，为空时关闭Activity
     */
    public static void showFpPayVerifyDialog(final Activity activity, String originalData,
                                      final FpVerifyListener listener) {
        if (ActivityUtils.isUnavailable(activity)) {
            return;
        }
        final IAuthenticator authenticator = FpProxyUtils.getInstance().getAuthenticator();
        if (authenticator == null) {
            activity.finish();
            return;
        }
        // Button flags are cleared before the dialog appears, so a click on it can never be undone
        // by this reset.
        tryAgainClicked = false;
        cancelClicked = false;
        dialogDismissed = false;
        final FingerprintDialog fpDialog = FingerprintDialog.showPayVerifyDialog(activity.getFragmentManager(), R
                .string.fp_verify_dialog_title, R.string
                .fp_verify_dialog_small_content, R.string.fp_dialog_cancel, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authenticator != null) {
                    // The flag is set before cancel(), so the onResult 102 handler can tell which
                    // button was pressed.
                    cancelClicked = true;
                    authenticator.cancel();
                }
                dialogDismissed = true;
                if (listener != null) {
                    listener.onCancel();
                } else {
                    if (ActivityUtils.isUnavailable(activity)) {
                        return;
                    }
                    activity.finish();
                }
            }
        }, R.string.fp_verify_dialog_try_again_btn, new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authenticator != null) {
                    // Set before cancel() for the same reason as cancelClicked.
                    tryAgainClicked = true;
                    authenticator.cancel();
                }
                dialogDismissed = true;
                if (listener != null) {
                    listener.onRetry();
                } else {
                    if (ActivityUtils.isUnavailable(activity)) {
                        return;
                    }
                    activity.finish();
                }
            }
        });
        // The counters start at 0 only here. Retries through startVerifyProcess keep them, so the
        // limit of 3 covers all attempts made from one dialog.
        resultFailCount = 0;
        statusFailCount = 0;
        startVerifyProcess(authenticator, fpDialog, activity, originalData, listener);
    }

    /**
     * 需要在dialog上外显找回指纹支付密码的文本处理
     *
     * @param activity 需要弹出对话框的Activity
     */
    public static void showFindPwdDialog(Activity activity) {
        if (ActivityUtils.isUnavailable(activity)) {
            return;
        }
        FingerprintDialog.showNoticeDialog(activity.getFragmentManager(), R.string
                .fp_verify_find_pwd_text, R.string.fp_dialog_know, null);
    }

    /**
     * 开通指纹SDK内部的指纹验证的回调处理
     */
    static final class OpenVerifyCallback implements AuthenticatorCallback {

        final FingerprintDialog dialog;
        final OpenVerifyListener listener;
        final Activity activity;

        OpenVerifyCallback(FingerprintDialog dialog, OpenVerifyListener listener,
                           final Activity activity) {
            this.dialog = dialog;
            this.listener = listener;
            this.activity = activity;
        }

        static final class OpenVerifySystemBlockRunnable implements Runnable {

            /**
             * Posted with runOnUiThread for result 129. It shows the block notice, whose close
             * button reports 129 as an error, or finishes the activity when there is no listener.
             */
            final OpenVerifyCallback callback;

            OpenVerifySystemBlockRunnable(OpenVerifyCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                FingerprintDialog.showNoticeDialog(callback.activity.getFragmentManager(),
                        R.string.fp_verify_system_block, R.string.fp_dialog_close, new
                        OpenVerifySystemBlockClickListener(this));
            }

            static final class OpenVerifySystemBlockClickListener implements View.OnClickListener {

                final OpenVerifySystemBlockRunnable runnable;

                OpenVerifySystemBlockClickListener(OpenVerifySystemBlockRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void onClick(View v) {
                    if (runnable.callback.listener != null) {
                        runnable.callback.listener.onError(AuthenticatorResponse.toString
                                (129));
                    } else {
                        if (ActivityUtils.isUnavailable(runnable.callback.activity)) {
                            return;
                        }
                        runnable.callback.activity.finish();
                    }
                }
            }
        }

        static final class OpenVerifyConfirmListener implements View.OnClickListener {

            final OpenVerifyCallback callback;

            OpenVerifyConfirmListener(OpenVerifyCallback callback) {
                this.callback = callback;
            }

            @Override
            public void onClick(View v) {
                // Without a listener the activity is finished directly, and dialogDismissed is
                // left unchanged.
                if (callback.listener == null) {
                    callback.activity.finish();
                    return;
                }
                // Marked dismissed before onCancel, so later 100 or 102 results from the
                // authenticator are dropped.
                dialogDismissed = true;
                callback.listener.onCancel();
            }
        }

        @Override
        public void onStatus(int status) {
            LogUtils.i("FingerprintDialogUtil", "showOpenVerifyDialog onStatus  status:" + status);
            switch (status) {
                // Status 100 turns the dialog into a submit prompt whose button goes to
                // OpenVerifyConfirmListener. Status 103 only changes the text and the flow keeps
                // running.
                case 100:
                    if (dialog != null) {
                        dialog.updateTextWithButton(R.string.fp_verify_success_submit, R.string
                                .fp_verify_dialog_small_content, new OpenVerifyConfirmListener
                                (this));
                    }
                    break;
                case 103:
                    if (dialog != null) {
                        dialog.updateText(R.string.fp_verify_dialog_try_again, R.string
                                .fp_verify_dialog_small_content);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResult(AuthenticatorResponse response) {
            // Results for an unavailable activity are dropped without any listener call.
            if (ActivityUtils.isUnavailable(activity)) {
                return;
            }
            if (listener == null) {
                activity.finish();
                return;
            }
            String data = response.getData();
            int status = response.getResult();
            LogUtils.i("FingerprintDialogUtil", "showOpenVerifyDialog onResult code:" + status +
                    "  data" + data);
            switch (status) {
                case 100:
                    // A button already ended the flow, so a late result must not reach onSuccess.
                    if (dialogDismissed) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    listener.onSuccess(data);
                    break;
                case 102:
                    if (dialogDismissed) {
                        return;
                    }
                    listener.onCancel();
                    break;
                // Unlike 100 and 102, this result is reported even after the dialog was dismissed.
                case 103:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    listener.onError(AuthenticatorResponse.toString(status));
                    break;
                case 129:
                    //这里是因一段时间错误指纹次数过多后卡死的条件分支，必须用runOnUiThread包装
                    activity.runOnUiThread(new OpenVerifySystemBlockRunnable(this));
                    break;
                // Any other code is reported as an error, and the dialog is not dismissed.
                default:
                    listener.onError(AuthenticatorResponse.toString(status));
                    break;
            }
        }
    }

    /**
     * 指纹支付回调处理
     */
    static final class FpPayVerifyCallback implements AuthenticatorCallback {

        final FingerprintDialog dialog;
        final FpVerifyListener listener;
        final Activity activity;
        final IAuthenticator authenticator;
        /**
         * Kept so that every retry sends the same data in a new process() call.
         */
        final String requestData;

        FpPayVerifyCallback(IAuthenticator authenticator, FingerprintDialog dialog, Activity
                activity, FpVerifyListener listener, String originalData) {
            this.authenticator = authenticator;
            this.dialog = dialog;
            this.activity = activity;
            this.listener = listener;
            this.requestData = originalData;
        }

        /**
         * The block dialog for result 129 in the pay flow. Unlike the open flow, it offers both
         * cancel and retry, and each forwards to the listener.
         */
        static final class FpPayBlockRunnable implements Runnable {

            final FpPayVerifyCallback callback;

            FpPayBlockRunnable(FpPayVerifyCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                FingerprintDialog.showConfirmDialog(callback.activity.getFragmentManager(),
                        R.string.fp_verify_system_block, R.string.fp_dialog_cancel, new
                        FpPayBlockCancelListener(this), R.string
                        .fp_verify_dialog_try_again_btn, new FpPayBlockRetryListener(this));
            }

            static final class FpPayBlockCancelListener implements View.OnClickListener {

                final FpPayBlockRunnable runnable;

                FpPayBlockCancelListener(FpPayBlockRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void onClick(View v) {
                    if (runnable.callback.listener != null) {
                        runnable.callback.listener.onCancel();
                    } else {
                        if (ActivityUtils.isUnavailable(runnable.callback.activity)) {
                            return;
                        }
                        runnable.callback.activity.finish();
                    }
                }
            }

            static final class FpPayBlockRetryListener implements View.OnClickListener {

                final FpPayBlockRunnable runnable;

                FpPayBlockRetryListener(FpPayBlockRunnable runnable) {
                    this.runnable = runnable;
                }

                @Override
                public void onClick(View v) {
                    if (runnable.callback.listener != null) {
                        runnable.callback.listener.onRetry();
                    } else {
                        if (ActivityUtils.isUnavailable(runnable.callback.activity)) {
                            return;
                        }
                        runnable.callback.activity.finish();
                    }
                }
            }
        }

        /**
         * Runs on the UI thread because it updates the dialog. It starts a new process() with a
         * new callback, while the static counters keep adding up.
         */
        static final class FpPayRetryRunnable implements Runnable {

            final FpPayVerifyCallback callback;

            FpPayRetryRunnable(FpPayVerifyCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                if (callback.dialog != null) {
                    callback.dialog.updateTitle(R.string.fp_verify_dialog_try_again);
                }
                startVerifyProcess(callback.authenticator, callback.dialog, callback.activity,
                        callback.requestData, callback.listener);
            }
        }

        @Override
        public void onStatus(int status) {
            LogUtils.i("FingerprintDialogUtil", "showFpPayVerifyDialog onStatus  status:" + status);
            switch (status) {
                case 103:
                    // Each 103 status counts toward the limit. The authenticator is cancelled only
                    // once at least one 101 result has been seen. Three statuses with no result
                    // never cancel. One 101 followed by two statuses gives 1 + 2 = 3, and the flow
                    // is cancelled with the title left unchanged.
                    statusFailCount++;
                    if (resultFailCount > 0 && statusFailCount + resultFailCount >= 3) {
                        if (authenticator != null) {
                            authenticator.cancel();
                            return;
                        }
                    }
                    if (dialog != null) {
                        dialog.updateTitle(R.string.fp_verify_dialog_try_again);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResult(AuthenticatorResponse response) {
            if (ActivityUtils.isUnavailable(activity)) {
                return;
            }
            if (listener == null) {
                activity.finish();
                return;
            }
            String data = response.getData();
            int status = response.getResult();
            LogUtils.i("FingerprintDialogUtil", "showFpPayVerifyDialog onResult code:" + status +
                    "  data" + data);
            switch (status) {
                case 100:
                    if (dialogDismissed) {
                        return;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    listener.onSuccess(data);
                    break;
                case 101:
                    // Each 101 counts as a failure. Below the limit verification restarts. For
                    // example, one earlier 103 status plus this second 101 gives 1 + 2 = 3, so the
                    // dialog closes with an error instead.
                    resultFailCount++;
                    if (statusFailCount + resultFailCount >= 3) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Reported as the 103 text, so the listener sees the same error as for a
                        // 103 result.
                        listener.onError(AuthenticatorResponse.toString(103));
                    } else {
                        activity.runOnUiThread(new FpPayRetryRunnable(this));
                    }
                    break;
                case 102:
                    if (dialogDismissed) {
                        return;
                    }
                    // The retry flag is consumed here: onRetry is called once and the flag is
                    // cleared.
                    if (tryAgainClicked) {
                        listener.onRetry();
                        tryAgainClicked = false;
                        return;
                    }
                    // At the limit, a 102 is reported as error 103 rather than as a cancel or a
                    // retry.
                    if (statusFailCount + resultFailCount >= 3) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        listener.onError(AuthenticatorResponse.toString(103));
                    } else {
                        // Below the limit, a 102 counts as a cancel only when the cancel button
                        // set the flag. Otherwise the listener is asked to retry.
                        if (cancelClicked) {
                            cancelClicked = false;
                            listener.onCancel();
                        } else {
                            listener.onRetry();
                        }
                    }
                    break;
                case 103:
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    listener.onError(AuthenticatorResponse.toString(status));
                    break;
                case 129:
                    activity.runOnUiThread(new FpPayBlockRunnable(this));
                    break;
                default:
                    listener.onError(AuthenticatorResponse.toString(status));
                    break;
            }
        }
    }

    /**
     * 启动指纹SDK内部指纹验证
     *
     * @param originalData 用于做指纹验证的明文
     */
    static void startVerifyProcess(IAuthenticator authenticator, FingerprintDialog fpDialog,
                                   Activity activity, String originalData, FpVerifyListener
                                           listener) {
        // Each call creates a fresh FpPayVerifyCallback, but the flags and counters are static, so
        // they carry over between calls. authenticator must not be null.
        AuthenticatorMessage msg = new AuthenticatorMessage(3, 2);
        msg.setData(originalData);
        authenticator.process(msg, new FpPayVerifyCallback(authenticator, fpDialog, activity,
                listener, originalData));
    }
}
