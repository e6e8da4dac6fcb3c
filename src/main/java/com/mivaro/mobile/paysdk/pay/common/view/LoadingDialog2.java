package com.mivaro.mobile.paysdk.pay.common.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;

/**
 * Process-wide single instance showing at most one progress view. Every show method dismisses the
 * previous one first.
 */
public class LoadingDialog2
{
    private View dialogView;
    private TextView messageText;
    private ViewGroup parent;
    private LinearLayout container;
    boolean cancelable = false;

    private LoadingDialog2() {
    }

    private static LoadingDialog2 instance;

    public static synchronized LoadingDialog2 getInstance() {
        if (instance == null) {
            instance = new LoadingDialog2();
        }

        return instance;
    }

    /**
     * Needs dialogView, container and parent set by a show method. The 20 margins are pixels.
     */
    private void layoutAndShow() {
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.container.setLayoutParams(containerParams);
        this.container.setBackgroundColor(VoiceUtils.getPayColor(R.color.paysdk_transparent));
        LinearLayout.LayoutParams dialogParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogParams.gravity = Gravity.CENTER;
        dialogParams.setMargins(20, 0, 20, 0);
        this.container.addView(this.dialogView, dialogParams);
        // When no parent was found, nothing is attached and nothing appears, but the fields stay
        // set until dismiss.
        if (this.parent != null) {
            this.parent.addView(this.container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        this.container.setOnClickListener(new ProgressCancelListener(this));
    }

    /**
     * Callable when nothing is shown: the null checks skip removal, and the fields are still
     * reset, including cancelable back to false.
     */
    public void dismiss() {
        if (this.parent != null) {
            if (this.container != null) {
                this.parent.removeView(this.container);
            }
        }

        this.cancelable = false;
        this.dialogView = null;
        this.parent = null;
        this.container = null;
    }

    /**
     * Attaches to sheet_layout_base. Does nothing if the activity is finishing.
     */
    public void showProgressCancelable(Activity activity, String message, boolean cancelable) {
        if (!VoiceUtils.isActivityFinishedSimple(activity)) {
            // The old container must be removed before the fields are overwritten, or it would
            // stay on screen with no reference left.
            this.dismiss();
            this.dialogView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, (ViewGroup)null);
            this.messageText = (TextView)this.dialogView.findViewById(R.id.progress_txt);
            this.parent = (ViewGroup)activity.getWindow().findViewById(R.id.sheet_layout_base);
            this.cancelable = cancelable;
            this.container = new LinearLayout(activity);
            // An empty or null message keeps the layout's default text.
            if (!TextUtils.isEmpty(message)) {
                this.messageText.setText(message);
            }

            this.layoutAndShow();
        }

    }

    /**
     * A non-back key returns true. Back with cancelable set returns false and leaves the view
     * shown. Back with a view shown dismisses it and returns false. Back with nothing shown
     * returns true.
     */
    public boolean handleBackKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.cancelable) {
                return false;
            }

            if (this.parent != null && this.dialogView != null && this.container != null) {
                this.dismiss();
                return false;
            }
        }

        return true;
    }

    /**
     * Tries layout_base first, then sheet_layout_base. Always sets cancelable to true.
     */
    public void showProgress(Activity activity, String message) {
        if (!VoiceUtils.isActivityFinishedSimple(activity)) {
            this.dismiss();
            this.dialogView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, (ViewGroup)null);
            this.messageText = (TextView)this.dialogView.findViewById(R.id.progress_txt);
            this.parent = (ViewGroup)activity.getWindow().findViewById(R.id.layout_base);
            if (this.parent == null) {
                this.parent = (ViewGroup)activity.getWindow().findViewById(R.id.sheet_layout_base);
            }

            this.cancelable = true;
            this.container = new LinearLayout(activity);
            if (!TextUtils.isEmpty(message)) {
                this.messageText.setText(message);
            }

            this.layoutAndShow();
        }

    }

    /**
     * Same as showProgressInParent with cancelable true and no parent, so it looks up layout_base.
     */
    public void showProgressModal(Activity activity, String message) {
        this.showProgressInParent(activity, message, true, null);
    }

    /**
     * Attaches to sheet_pay_base_container.
     */
    public void showProgressInSheet(Activity activity, String message, boolean cancelable) {
        if (!VoiceUtils.isActivityFinishedSimple(activity)) {
            this.dismiss();
            this.dialogView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, (ViewGroup)null);
            this.messageText = (TextView)this.dialogView.findViewById(R.id.progress_txt);
            this.parent = (ViewGroup)activity.getWindow().findViewById(R.id.sheet_pay_base_container);
            this.cancelable = cancelable;
            this.container = new LinearLayout(activity);
            if (!TextUtils.isEmpty(message)) {
                this.messageText.setText(message);
            }

            this.layoutAndShow();
        }

    }

    /**
     * A given parent is used as is. Otherwise it looks up layout_base, with no fallback to the
     * sheet layout.
     */
    public void showProgressInParent(Activity activity, String message, boolean cancelable, ViewGroup parent) {
        if (!VoiceUtils.isActivityFinishedSimple(activity)) {
            this.dismiss();
            this.dialogView = activity.getLayoutInflater().inflate(R.layout.paysdk_dialog_progress, (ViewGroup)null);
            this.messageText = (TextView)this.dialogView.findViewById(R.id.progress_txt);
            if (parent != null) {
                this.parent = parent;
            } else {
                this.parent = (ViewGroup)activity.getWindow().findViewById(R.id.layout_base);
            }

            this.cancelable = cancelable;
            this.container = new LinearLayout(activity);
            if (!TextUtils.isEmpty(message)) {
                this.messageText.setText(message);
            }

            this.layoutAndShow();
        }
    }
}
