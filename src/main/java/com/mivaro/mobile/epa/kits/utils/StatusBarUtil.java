package com.mivaro.mobile.epa.kits.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.mivaro.mobile.epa.kits.common.App_Config;

/**
 * StatusBar Util
 */

public class StatusBarUtil {
    private static final int DEFAULT_STATUS_BAR_HEIGHT_DP = 50;    // 默认切角高度 50dp


    // Above 5.0: set translucent status bar
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        StatusBarUtil.setStatusBarColor(activity, Color.TRANSPARENT);
    }

    // Above 5.0: set translucent status bar of DialogFragment
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setTransparentDialogStatusBar(DialogFragment dialogFragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        StatusBarUtil.setDialogStatusBarColor(dialogFragment, Color.TRANSPARENT);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setDialogStatusBarColor(DialogFragment dialogFragment, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (dialogFragment == null) {
                return;
            }
            dialogFragment.getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogFragment.getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialogFragment.getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            dialogFragment.getDialog().getWindow().setStatusBarColor(colorId);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setStatusBarColor(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().setStatusBarColor(colorId);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        ViewGroup winContent = (ViewGroup) activity.findViewById(android.R.id.content);
        if (winContent.getChildCount() <= 0) {
            return;
        }
        ViewGroup rootView = (ViewGroup) winContent.getChildAt(0);
        if (rootView != null) {
            rootView.setFitsSystemWindows(fitSystemWindows);
        }
    }

    /**
     * 设置切角，要切角的view.setTopView(context, view);
     *
     * @param context
     * @param topView
     */
    public static void setTopView(Context context, ViewGroup topView) {
        topView.measure(0, 0);
        int width = topView.getMeasuredWidth();
        int height = topView.getMeasuredHeight();
        ViewGroup.MarginLayoutParams lp;
        if (topView.getLayoutParams() != null)
            lp = (ViewGroup.MarginLayoutParams) topView.getLayoutParams();
        else
            lp = new ViewGroup.MarginLayoutParams(width, height);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            lp.topMargin = -(int) (DEFAULT_STATUS_BAR_HEIGHT_DP * App_Config.APP_MOBILE_DENSITY + 0.5f);

        } else {
            int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (identifier > 0) {
                lp.topMargin = context.getResources().getDimensionPixelSize(identifier)
                        - (int) (DEFAULT_STATUS_BAR_HEIGHT_DP * App_Config.APP_MOBILE_DENSITY + 0.5f);
            }

        }
        topView.setLayoutParams(lp);
    }
}
