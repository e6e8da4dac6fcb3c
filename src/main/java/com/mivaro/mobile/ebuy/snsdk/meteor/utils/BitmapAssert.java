package com.mivaro.mobile.ebuy.snsdk.meteor.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * Debug checks of loaded images: warns when an image is much larger than the view that shows it
 * (more than twice its width or height), which wastes memory.
 */
public class BitmapAssert {

    private static final String TAG = "BitmapAssert";

    public static void assertBitmap(Bitmap bitmap, Object model) {
        assertSize(bitmap.getWidth(), bitmap.getHeight(), model, null);
    }

    public static void assertBitmap(Bitmap bitmap, Object model, View view) {
        assertSize(bitmap.getWidth(), bitmap.getHeight(), model, view);
    }

    public static void assertDrawable(Drawable drawable, Object model) {
        assertSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), model, null);
    }

    public static void assertDrawable(Drawable drawable, Object model, View view) {
        assertSize(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), model, view);
    }

    private static void assertSize(int width, int height, Object model, View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            if (SuningLog.logEnabled) {
                SuningLog.d(TAG, "loaded " + width + "x" + height + " from " + model);
            }
            return;
        }
        if (width > view.getWidth() * 2 || height > view.getHeight() * 2) {
            SuningLog.w(TAG, "image " + width + "x" + height + " from " + model + " is shown in a "
                    + view.getWidth() + "x" + view.getHeight() + " view");
        }
    }
}
