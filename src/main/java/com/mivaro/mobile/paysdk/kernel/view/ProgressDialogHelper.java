package com.mivaro.mobile.paysdk.kernel.view;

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
import com.mivaro.mobile.paysdk.kernel.R;

/**
 * A process-wide helper that places a full-size transparent overlay holding the progress view onto
 * the activity's base layout. Its fields track one overlay at a time, so dismiss before showing
 * again.
 */
public class ProgressDialogHelper {
    private static ProgressDialogHelper instance = null;
    /**
     * While true, both taps and the back key are blocked from dismissing the overlay. dismiss
     * resets it.
     */
    boolean locked = false;
    private LinearLayout overlayLayout;
    private View progressView;

    private TextView messageView;

    private ViewGroup parentView;

    private ProgressDialogHelper() {
    }

    private void layoutOverlay() {
        RelativeLayout.LayoutParams outerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        outerLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.overlayLayout.setLayoutParams(outerLayoutParams);
        this.overlayLayout.setBackgroundColor(VoiceUtils.getKernelColor(R.color.paysdk_transparent));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // These margins are raw pixels, not dp: 20 px on the left and right.
        params.setMargins(20, 0, 20, 0);
        this.overlayLayout.addView(this.progressView, params);
        // If no base layout was found, nothing is attached and nothing shows, but the fields stay
        // set until dismiss.
        if (parentView != null){
            parentView.addView(this.overlayLayout,
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
        }
        this.overlayLayout.setOnClickListener(new ProgressCancelListener(this));
    }

    public static synchronized ProgressDialogHelper getInstance() {
        if (instance == null) {
            instance = new ProgressDialogHelper();
        }
        return instance;
    }

    public void dismiss() {
        if ((this.parentView != null) && (this.overlayLayout != null)) {
            this.parentView.removeView(this.overlayLayout);
        }
        this.locked = false;
        this.progressView = null;
        this.parentView = null;
        this.overlayLayout = null;
    }

    /**
     * Returns false when back hits a locked overlay or dismisses the current one. Returns true for
     * other keys, or when no overlay is up.
     */
    public boolean onKeyPressed(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.locked) {
                return false;
            }
            if ((this.parentView != null) && (this.progressView != null) && (this.overlayLayout != null)) {
                dismiss();
                return false;
            }
        }
        return true;
    }

    /**
     * Always locked, so neither a tap nor back removes it; only dismiss() does.
     */
    public void show(Activity activity, String message) {
        this.progressView = activity.getLayoutInflater().inflate(R.layout.pay_kernel_dialog_progress, null);
        this.messageView = ((TextView) this.progressView.findViewById(R.id.progress_txt));
        this.parentView = ((ViewGroup) activity.getWindow().findViewById(R.id.layout_base));
        this.locked = true;
        this.overlayLayout = new LinearLayout(activity);
        if (!TextUtils.isEmpty(message)) {
            this.messageView.setText(message);
        }
        layoutOverlay();

    }

    public void showWithCancelable(Activity activity, String message, boolean cancelable) {
        this.progressView = activity.getLayoutInflater().inflate(R.layout.pay_kernel_dialog_progress, null);
        this.messageView = ((TextView) this.progressView.findViewById(R.id.progress_txt));
        // Resolves the ids by name at runtime and falls back to sheet_layout_base when layout_base
        // is not in the window.
        this.parentView = (ViewGroup) activity.getWindow().findViewById(VoiceUtils.getKernelIdentifier("layout_base", "id"));
        if(parentView == null){
            this.parentView = (ViewGroup) activity.getWindow().findViewById(VoiceUtils.getKernelIdentifier("sheet_layout_base", "id"));
        }
        // locked takes the inverse of cancelable, so true allows tap and back dismissal and
        // false blocks them.
        this.locked = !cancelable;
        this.overlayLayout = new LinearLayout(activity);
        if (!TextUtils.isEmpty(message)) {
            this.messageView.setText(message);
        }
        layoutOverlay();
    }

}
