package com.mivaro.mobile.epa.fingerprintsdk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.fingerprintsdk.R;

/**
 * Description：SDK加载的Window
 */
public class FpProgressDialog {

    /**
     * One shared overlay. Each show replaces any overlay already attached.
     */
    private static FpProgressDialog instance;

    private Activity activity;
    private View progressView;
    private LinearLayout container;

    private boolean cancelable = false;

    public static synchronized FpProgressDialog getInstance() {
        if (instance == null) {
            instance = new FpProgressDialog();
        }
        return instance;
    }

    private void reset() {
        activity = null;
        progressView = null;
        cancelable = false;
        container = null;
    }

    public void dismiss() {
        // All three fields must be set. A failed removeView is ignored, and the state is reset
        // either way.
        if (container == null || progressView == null || activity == null) {
            return;
        }
        try {
            activity.getWindowManager().removeView(container);
        } catch (Exception e) {

        }
        reset();
    }

    private void initContainer(Activity act) {
        reset();
        activity = act;
        // The container uses the application context but is attached through the activity's window
        // manager.
        container = new LinearLayout(activity.getApplicationContext());
        cancelable = false;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    public void show(Activity activity, String msg) {
        show(activity, null, msg);
    }

    public void show(Activity activity, Context context, String msg) {
        // Only one overlay at a time: an earlier one is removed before the null check, so a null
        // activity leaves nothing shown.
        if (container != null) {
            dismiss();
        }

        if (activity == null) {
            return;
        }

        initContainer(activity);
        addProgressView(context, msg);
    }

    /**
     * Description ：添加至Window
     *
     * @param context
     * @param msg
     */
    private void addProgressView(Context context, String msg) {

        if (null == activity) {
            return;
        }
        // Inflates with the given context when one is passed, otherwise with the activity's
        // inflater.
        if (context != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            progressView = inflater.inflate(R.layout.fp_sdk_dialog_progress, null);
        } else {
            progressView = activity.getLayoutInflater().inflate(
                    R.layout.fp_sdk_dialog_progress, null);
        }

        TextView progressTxt = (TextView) progressView.findViewById(R.id.progress_txt);
        // A null or empty msg keeps the layout's default text.
        if (!TextUtils.isEmpty(msg)) {
            progressTxt.setText(msg);
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        progressView.setLayoutParams(params);
        container.addView(progressView);
        // layoutparams
        WindowManager.LayoutParams containerParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN | WindowManager.LayoutParams
                        .FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // add window
        if (!activity.isFinishing()) {
            // Skipped while the activity is finishing. FLAG_NOT_FOCUSABLE keeps key events going
            // to the activity window.
            activity.getWindowManager().addView(container, containerParams);
        }

        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelable is only ever set to false, so a tap on the overlay does not dismiss it.
                if (cancelable) {
                    dismiss();
                }
            }
        });
    }

}
