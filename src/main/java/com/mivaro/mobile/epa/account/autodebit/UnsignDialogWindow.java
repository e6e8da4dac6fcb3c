package com.mivaro.mobile.epa.account.autodebit;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.lang.ref.WeakReference;

/**
 * Full-screen translucent overlay added straight to the activity's window manager and removed by a
 * delayed message about one second later.
 */
public class UnsignDialogWindow {

    /**
     * Shared instance, created lazily on the first getInstance call.
     */
    private static UnsignDialogWindow instance;

    /**
     * Held weakly so a shown overlay does not keep a finished activity alive.
     */
    private WeakReference<Activity> activityRef;
    private LinearLayout layout;
    private View view;

    // Removes the overlay once the delayed message arrives
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 1, the one show schedules, triggers removal.
            if (msg.what == 1) {
                dismiss();
            }
        }
    };

    public UnsignDialogWindow(){}

    public synchronized static UnsignDialogWindow getInstance() {
        if (null == instance) {
            instance = new UnsignDialogWindow();
        }
        return instance;
    }

    private void reset() {
        activityRef = null;
        view = null;
        layout = null;
    }

    public void dismiss() {
        // Repeated calls with nothing shown do nothing.
        if (null == layout || null == view) {
            return;
        }
        if (null != activityRef && null != activityRef.get()) {
            // A failed removal, for example after addView itself failed, is swallowed so the
            // fields are still cleared.
            try {
                WindowManager wm = activityRef.get().getWindowManager();
                wm.removeView(layout);
            } catch (Exception e) {
            }
            activityRef = null;
            view = null;
            layout = null;
        }
    }

    public void show(Activity activity, int resId, int imgResId) {
        // Any overlay still on screen is removed before a new one is built.
        if (layout != null) {
            dismiss();
        }
        if (activity == null) {
            return;
        }
        reset();
        activityRef = new WeakReference<Activity>(activity);
        layout = new LinearLayout(activityRef.get().getApplicationContext());
        if (null != activityRef && null != activityRef.get()) {
            LayoutInflater inflater = activityRef.get().getLayoutInflater();
            view = inflater.inflate(R.layout.auto_debit_unsign_dialog, null);
            TextView text = (TextView) view.findViewById(R.id.dialog_text);
            ImageView img = (ImageView) view.findViewById(R.id.dialog_img);
            // Zero for resId hides the text, and zero for imgResId hides the image.
            if (0 == resId) {
                text.setVisibility(View.GONE);
            } else {
                text.setText(CommonUtils2.getAppStringById(resId));
                text.setVisibility(View.VISIBLE);
            }
            if (0 != imgResId) {
                img.setImageResource(imgResId);
            } else {
                img.setVisibility(View.GONE);
            }
            LayoutParams viewParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            view.setLayoutParams(viewParams);
            layout.addView(view);
            // FLAG_NOT_FOCUSABLE leaves key input with the activity underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);
            // A finishing activity gets no overlay, and no dismiss message is scheduled.
            if (!activityRef.get().isFinishing()) {
                try {
                    WindowManager wm = activityRef.get().getWindowManager();
                    wm.addView(layout, params);
                } catch (Exception e) {

                }
                handler.sendEmptyMessageDelayed(1, 1000);
            }
        }

    }

}
