package com.mivaro.mobile.components.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

/**
 * Static entry points. A null context, an empty message or a non-positive resId is ignored
 * silently. sUseCustomToast chooses between the manager's window queue and a system Toast carrying
 * the same custom view.
 */
public class SuningToaster {
    /**
     * 开关：true时使用自定义窗口版SuningToast，否则使用系统Toast承载
     */
    private static boolean sUseCustomToast = false;

    /**
     * 显示带图片的Toast
     * @param context
     * @param message
     * @param drawable  图片
     * @param durations 持续时间 > 1500, 显示时间Toast.LENGTH_LONG; 否则Toast.LENGTH_SHORT
     */
    public static void showImageMessage(Context context, CharSequence message,
                                        Drawable drawable, int durations){
        // Checked here so neither path shows an empty toast.
        if(context == null || TextUtils.isEmpty(message)){
            return;
        }
        if (sUseCustomToast) {
            SuningToast.createWithImage(context, message, drawable, durations).show();
        } else {
            ToasterUtil.showToastWithImage(context, message, drawable, durations);
        }
    }

    /**
     * 显示普通Toast
     *
     * @param context
     * @param resId
     */
    public static void showMessage(Context context, int resId) {
        // Non-positive ids are rejected; any other unknown id still makes getText throw.
        if (context == null || resId <= 0) {
            return;
        }
        showMessage(context, context.getText(resId));
    }

    /**
     * 显示Tick Toast
     *
     * @param context
     * @param resId
     */
    public static void showTickMessage(Context context, int resId) {
        if (context == null || resId <= 0) {
            return;
        }
        showTickMessage(context, context.getText(resId));
    }

    /**
     * 显示普通Toast
     *
     * @param context
     * @param message
     */
    public static void showMessage(Context context, CharSequence message) {
        // SHORT is 1500, which is not above 1500, so the system Toast path uses LENGTH_SHORT.
        showMessage(context, message, SuningToast.Duration.SHORT);
    }

    /**
     * 显示Tick Toast
     *
     * @param context
     * @param message
     */
    public static void showTickMessage(Context context, CharSequence message) {
        showTickMessage(context, message, SuningToast.Duration.SHORT);
    }

    /**
     * 显示普通Toast
     *
     * @param context
     * @param resId
     * @param durations 显示时长
     */
    public static void showMessage(Context context, int resId, int durations) {
        if (context == null || resId <= 0) {
            return;
        }
        showMessage(context, context.getText(resId), durations);
    }

    /**
     * 显示Tick Toast
     *
     * @param context
     * @param resId
     * @param durations 显示时长
     */
    public static void showTickMessage(Context context, int resId, int durations) {
        if (context == null || resId <= 0) {
            return;
        }
        showTickMessage(context, context.getText(resId), durations);
    }

    /**
     * 显示普通Toast
     *
     * @param context
     * @param message
     * @param durations
     */
    public static void showMessage(Context context, CharSequence message, int durations) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }

        // In custom mode durations above 3000 are capped. The system Toast path only compares them
        // with 1500.
        if (sUseCustomToast) {
            SuningToast.create(context, message, durations).show();
        } else {
            ToasterUtil.showToast(context, message, durations);
        }
    }

    /**
     * 显示Tick Toast
     *
     * @param context
     * @param message
     * @param durations
     */
    public static void showTickMessage(Context context, CharSequence message, int durations) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }

        if (sUseCustomToast) {
            SuningToast.createWithTick(context, message, durations).show();
        } else {
            ToasterUtil.showToastWithTick(context,message,durations);
        }
    }


    /**
     * 显示带图片的Toast
     * @param context
     * @param resId
     * @param drawable
     */
    public static void showImageMessage(Context context,int resId,Drawable drawable){
        if(context == null || resId <= 0){
            return;
        }
        showImageMessage(context,context.getText(resId),drawable);
    }

    /**
     * 显示带图片的Toast,默认显示1500ms
     * @param context
     * @param message
     * @param drawable
     */
    public static void showImageMessage(Context context,CharSequence message,Drawable drawable){
        // Defaults to 1500 ms, which the system Toast path shows as LENGTH_SHORT.
        showImageMessage(context, message, drawable, com.mivaro.mobile.components.toast.SuningToast.Duration.SHORT);
    }


    /**
     * 显示带图片的Toast
     * @param context
     * @param resId
     * @param drawable
     * @param durations 持续时间 > 1500, 显示时间Toast.LENGTH_LONG; 否则Toast.LENGTH_SHORT
     */
    public static void showImageMessage(Context context,int resId,Drawable drawable,int durations){
        if(context == null || resId <= 0){
            return;
        }
        showImageMessage(context,context.getText(resId),drawable,durations);
    }

    /**
     * 自定义弹出位置
     * @param context
     * @param resId
     * @param gravity
     * @param xOffset
     * @param yOffset
     * @param durations
     */
    public static void showMessage(Context context,int resId,int gravity,int xOffset,int yOffset,int durations){
        if(context == null || resId <= 0){
            return;
        }
        showMessage(context,context.getText(resId),gravity,xOffset,yOffset,durations);
    }

    /**
     * 自定义弹出位置
     * @param context
     * @param message
     * @param durations
     * @param gravity
     * @param xOffset
     * @param yOffset
     */
    public static void showTickMessage(Context context,CharSequence message,int durations,int gravity,int xOffset,int yOffset){
        if(context == null || TextUtils.isEmpty(message)){
            return;
        }

        if (sUseCustomToast) {
            // setGravity runs after creation, replacing the default half-screen y offset.
            SuningToast toast = SuningToast.createWithTick(context, message, durations);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        } else {
            ToasterUtil.showToastWithTick(context, message, durations, gravity, xOffset, yOffset);
        }
    }

    /**
     * 自定义弹出位置
     * @param context
     * @param message
     * @param gravity
     * @param xOffset
     * @param yOffset
     * @param durations
     */
    public static void showMessage(Context context,CharSequence message,int gravity,int xOffset,int yOffset,int durations){
        if(context == null || TextUtils.isEmpty(message)){
            return;
        }

        if (sUseCustomToast) {
            SuningToast toast = SuningToast.create(context, message, durations);
            // Same ordering: the caller's gravity and offsets override the constructor defaults.
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
        } else {
            ToasterUtil.showGravityToast(context, message,gravity, xOffset, yOffset, durations);
        }
    }
}
