package com.mivaro.mobile.epa.dialog.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.moreinfo.aboutus.UserFeedbackActivity;

/**
 * Right after the user takes a screenshot in the app, shows a small pop window at the right edge
 * of the screen with the shot and a button that leads to the feedback screen. A touch outside the
 * window closes it; a new shot replaces it.
 */
public class ScreenshotReporter {

    private static ScreenshotReporter instance;

    private Activity activity;
    private PopupWindow popupWindow;

    private ScreenshotReporter() {
    }

    /**
     * The reporter shows its window over the activity given last.
     */
    public static synchronized ScreenshotReporter getInstance(Activity activity) {
        if (instance == null) {
            instance = new ScreenshotReporter();
        }
        instance.activity = activity;
        return instance;
    }

    public void handleScreenshot(String imagePath) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismiss();
        View content = LayoutInflater.from(activity).inflate(R.layout.screenshot_pop_window, null);
        ImageView shot = (ImageView) content.findViewById(R.id.screenshot_image);
        Bitmap bitmap = decodeThumbnail(imagePath);
        if (bitmap != null) {
            shot.setImageBitmap(bitmap);
        } else {
            shot.setVisibility(View.GONE);
        }
        content.findViewById(R.id.screenshot_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startActivity(new Intent(activity, UserFeedbackActivity.class));
            }
        });
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.END | Gravity.CENTER_VERTICAL, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            popupWindow = null;
        }
    }

    /**
     * A quarter of the shot's width and height; null when the file cannot be read (yet).
     */
    private static Bitmap decodeThumbnail(String imagePath) {
        if (imagePath == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        return BitmapFactory.decodeFile(imagePath, options);
    }
}
