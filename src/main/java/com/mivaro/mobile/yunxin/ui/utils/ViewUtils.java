package com.mivaro.mobile.yunxin.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Small null-safe helpers the chat screens use to set up their views.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets the visibility of a view when it is there and differs.
     */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Sets one visibility on every view given.
     */
    public static void setViewsVisibility(int visibility, View... views) {
        if (views == null) {
            return;
        }
        for (View view : views) {
            setViewVisibility(view, visibility);
        }
    }

    public static void setViewText(TextView textView, CharSequence text) {
        if (textView != null) {
            textView.setText(text == null ? "" : text);
        }
    }

    public static void setBackgroundDrawable(View view, Drawable drawable) {
        if (view != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * Dims (alpha below 1) or restores the window of the activity behind a popup.
     */
    public static void setBackgroundAlpha(Context context, float alpha) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public static void dismissPopupWindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Sets the alpha of the child at the given index of a group.
     */
    public static void setChildViewAlpha(ViewGroup group, int index, float alpha) {
        if (group != null && index >= 0 && index < group.getChildCount()) {
            group.getChildAt(index).setAlpha(alpha);
        }
    }

    /**
     * Sets the minimum height of a view, given in dp.
     */
    public static void setViewMinimumHeight(Context context, View view, int heightDp) {
        if (context == null || view == null) {
            return;
        }
        view.setMinimumHeight((int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    /**
     * The space between items laid out in one row across the screen: the shown items (at most
     * maxCount) of itemWidth each, with margin on both sides, share out what is left of the width.
     * 0 when one item or none is shown or they do not fit.
     */
    public static int getItemSpace(Context context, int count, int maxCount, int itemWidth, int margin) {
        int shown = Math.min(count, maxCount);
        if (context == null || shown <= 1) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int free = metrics.widthPixels - 2 * margin - shown * itemWidth;
        return free > 0 ? free / (shown - 1) : 0;
    }

    /**
     * Shows an order's state as the text of the view, or hides the view when the state is empty.
     */
    public static void showOrderStateView(Context context, String state, TextView stateView) {
        if (stateView == null) {
            return;
        }
        if (TextUtils.isEmpty(state)) {
            stateView.setVisibility(View.GONE);
        } else {
            stateView.setVisibility(View.VISIBLE);
            stateView.setText(state);
        }
    }
}
