package com.mivaro.mobile.epa.input;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class PopupHelper {

    static Context context;
    public static int screenHeight;

    /**
     * ct must be an Activity or the cast throws. It is held statically until release is called.
     */
    public static void initScreen(Context ct) {
        context = ct;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    public static void release() {
        if (context != null) {
            context = null;
        }
    }

    /**
     * 触摸内容区域时关闭弹出窗
     *
     * @param popupWindow the popup Window.
     */
    public static void dismissOnTouchOutside(final PopupWindow popupWindow) {
        popupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the content view dismisses the popup and consumes the
                // event.
                popupWindow.dismiss();
                return true;
            }
        });
    }

}
