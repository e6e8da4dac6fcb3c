package com.mivaro.mobile.epa.scancode.result;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.zxing.client.result.ParsedResult;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.scancode.CaptureController;
import com.mivaro.mobile.epa.scancode.dialog.ConfirmDialogFragment;
import com.mivaro.mobile.epa.scancode.dialog.DialogListener;
import text.CommonUtils2;

/**
 * Base for handlers of a decoded scan result. It holds the activity and parsed result and shows
 * the shared confirm dialogs that subclasses and payment callbacks use.
 */
public abstract class ResultHandler {

    private final ParsedResult parsedResult;
    private final Activity activity;
    /**
     * May stay null, so every preview restart checks it first.
     */
    protected CaptureController scanManager;

    ResultHandler(Activity activity, ParsedResult result) {
        parsedResult = result;
        this.activity = activity;
    }

    final Activity getActivity() {
        return activity;
    }

    public final ParsedResult getParsedResult() {
        return parsedResult;
    }

    void showConfirmDialog(String msg, DialogListener completedListener) {
        Bundle data = CommonUtils2.createSingleBundle("content", msg);
        data.putString("leftBtnTxt", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.dialog_cancel));
        data.putString("rightBtnTxt", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.dialog_confirm));
        showDialogFragment(data, completedListener);
    }

    void showMessageDialog(String msg, DialogListener completedListener) {
        Bundle data = new Bundle();
        if (!TextUtils.isEmpty(null)) {
            data.putString("title", null);
        }
        data.putString("content", msg);
        data.putString("leftBtnTxt", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.dialog_confirm));
        showDialogFragment(data, completedListener);
    }

    void showUrlDialog(String msg, DialogListener completedListener) {
        Bundle data = new Bundle();
        data.putString("content", String.format(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.scan_url_tips), msg));
        data.putString("leftBtnTxt", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.dialog_cancel));
        data.putString("rightBtnTxt", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.dialog_confirm));
        showDialogFragment(data, completedListener);
    }

    /**
     * 打开url路径
     *
     * @param url 地址
     */
    final void openUrl(String url) {
        String u = url.startsWith("HTTP://") ? "http" + url.substring(4) : (url.startsWith("HTTPS://") ? "https" + url.substring(5) : url);

        // When no activity handles the URL, startIntentSafely shows its own alert.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(u));
        try {
            startIntentSafely(intent);
        } catch (ActivityNotFoundException e) {
            String failureMessage = "Nothing available to handle " + intent;
        }
    }

    /**
     * 扫码支付失败之后弹窗是否继续还是结束
     *
     * @param msg               弹窗要显示的信息
     * @param completedListener 监听
     */
    void showContinueDialog(String msg,  DialogListener completedListener) {
        // The payment callbacks pair this with FinishDialogListener. The left button then finishes
        // the activity and the right one resumes scanning.
        Bundle data = CommonUtils2.createSingleBundle("content", msg);
        data.putString("leftBtnTxt", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.scan_continue_n));
        data.putString("rightBtnTxt", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.scan_continue_y));
        showDialogFragment(data, completedListener);
    }

    final void startIntentSafely(Intent intent) {
        // A null intent is ignored without any message.
        if (intent != null) {
            try {
                // When the task is reset from the launcher, the launched screen is cleared from
                // this task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                String launchMessage = "Launching intent: " + intent + " with extras: " + intent.getExtras();
                activity.startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                // When no activity can take the intent, an alert with a single OK button reports
                // it instead of the exception escaping.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.msg_intent_failed);
                builder.setPositiveButton(R.string.button_ok, null);
                builder.show();
            }
        }
    }

    /**
     * Title, cancel and ok are added only when non-empty, so a dialog can leave out its title or
     * either button.
     */
    void showTitledDialog(String title, String message, String cancel, String ok, DialogListener completedListener) {
        Bundle data = new Bundle();
        if (!TextUtils.isEmpty(title)) {
            data.putString("title", title);
        }
        data.putString("content", message);
        if (!TextUtils.isEmpty(cancel)) {
            data.putString("leftBtnTxt", cancel);
        }
        if (!TextUtils.isEmpty(ok)) {
            data.putString("rightBtnTxt", ok);
        }
        showDialogFragment(data, completedListener);
    }

    void showKnownDialog(String msg, DialogListener completedListener) {
        Bundle data = CommonUtils2.createSingleBundle("content", msg);
        data.putString("leftBtnTxt", com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.dialog_known));
        showDialogFragment(data, completedListener);
    }

    /**
     * The activity must be a FragmentActivity, or the cast throws. The listener is set before the
     * dialog is shown, so its button callbacks reach it.
     */
    private void showDialogFragment(Bundle data, DialogListener completedListener) {
        ConfirmDialogFragment.newInstance().setListener(completedListener);
        ConfirmDialogFragment.newInstance().showDialog(((FragmentActivity) activity).getSupportFragmentManager(), data);
    }

    /**
     * Confirm opens the URL and finishes the scan activity. Cancel only dismisses, and dismissal
     * restarts the preview when possible.
     */
    public class OpenUrlDialogListener implements DialogListener {

        private String url;

        public OpenUrlDialogListener(String url) {
            this.url = url;
        }

        @Override
        public void dismissListener() {
            if (null != scanManager) {
                scanManager.restartPreviewAfterDelay(0L);
            }
        }

        @Override
        public void leftBtnListener() {
            ConfirmDialogFragment.newInstance().dismiss();
        }

        @Override
        public void rightListener() {
            openUrl(url);
            ConfirmDialogFragment.newInstance().dismissAllowingStateLoss();
            getActivity().finish();
        }
    }

    /**
     * Both buttons only dismiss the dialog. dismissListener restarts the preview when a
     * scanManager exists.
     */
    public class PreviewRestartDialogListener implements DialogListener {

        @Override
        public void dismissListener() {
            if (null != scanManager) {
                scanManager.restartPreviewAfterDelay(0L);
            }
        }

        @Override
        public void leftBtnListener() {
            ConfirmDialogFragment.newInstance().dismissAllowingStateLoss();
        }

        @Override
        public void rightListener() {
            ConfirmDialogFragment.newInstance().dismissAllowingStateLoss();
        }
    }

    /**
     * 对话框  确认  监听
     */
    public class FinishDialogListener implements DialogListener {


        /**
         * Does nothing, because each button decides for itself whether to finish or resume.
         */
        public void dismissListener() {
        }

        /**
         * The left button ends the scan activity. The right button dismisses and resumes scanning
         * so the user can try again.
         */
        public void leftBtnListener() {
            ConfirmDialogFragment.newInstance().dismissAllowingStateLoss();
            if (null != getActivity()) {
                getActivity().finish();
            }
        }

        public void rightListener() {
            ConfirmDialogFragment.newInstance().dismissAllowingStateLoss();
            if (null != scanManager) {
                scanManager.restartPreviewAfterDelay(0L);
            }
        }
    }

    /**
     * Only the left button acts: it dismisses the dialog and finishes the activity. Dismissal
     * alone does not restart scanning.
     */
    public class LeftFinishDialogListener implements DialogListener {

        public void dismissListener() {
        }

        public void leftBtnListener() {
            ConfirmDialogFragment.newInstance().dismissAllowingStateLoss();
            if (null != getActivity()) {
                getActivity().finish();
            }
        }

        public void rightListener() {
        }
    }


}
