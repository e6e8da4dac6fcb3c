package com.mivaro.mobile.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.IntRange;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

/**
 * Translucent status bar helpers.
 */
public class TranslucentBarUtil {
    /**
     * -1000 means no color has been captured yet. The first setTranslucent call with an activity
     * replaces it, and the value is then shared by all activities.
     */
    public static int originalStatusBarColor = -1000;

    public static void setTranslucent(Activity activity, boolean transparent) {
        // getStatusBarColor and setStatusBarColor need API 21. Asus devices and a null activity
        // are left untouched.
        if (Build.VERSION.SDK_INT >= 21 && !"asus".equalsIgnoreCase(Build.MANUFACTURER) && activity != null) {
            Window window = activity.getWindow();
            if(originalStatusBarColor == -1000){
                int originalColor = activity.getWindow().getStatusBarColor();
                // -1 is the int form of 0xFFFFFFFF, the same value as Color.WHITE.
                int realStatusBarColor = -1;
                // white keeps -1, transparent stays transparent, anything else becomes black
                if(originalColor != Color.BLACK){
                    if(originalColor != Color.WHITE){
                        if(originalColor == Color.TRANSPARENT){
                            realStatusBarColor = Color.TRANSPARENT;
                        }else{
                            realStatusBarColor = Color.BLACK;
                        }
                    }
                }else{
                    realStatusBarColor = Color.BLACK;
                }
                originalStatusBarColor = realStatusBarColor;
            }
            // The status bar color only applies when translucent status is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set. The layout flags let content draw under
            // the bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (transparent) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // This restores the captured color, so a bar that was made transparent goes back
                // to white, black or transparent.
                window.setStatusBarColor(originalStatusBarColor);
            }
        }
    }

    public
    @IntRange(from = 0, to = 75)
    static int getStatusBarHeight(Context context) {
        int height = 0;
        // Returns 0 below API 21 and on asus, which matches setTranslucent doing nothing there.
        if (Build.VERSION.SDK_INT >= 21 && !"asus".equalsIgnoreCase(Build.MANUFACTURER)) {
            context = context.getApplicationContext();
            int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                height = context.getResources().getDimensionPixelSize(resId);
            }
            SuningLog.e("TranslucentBarUtil==" + height);
            // A missing or zero system dimen falls back to 72 px.
            if (height == 0) {
                height = (int) (72);
            }
        }
        return height;
    }

}
