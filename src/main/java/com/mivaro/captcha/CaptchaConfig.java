package com.mivaro.captcha;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Process-wide settings that CaptchaDialog reads in onCreate. A value set after a dialog's
 * onCreate has run is not seen by that dialog.
 */
public class CaptchaConfig {

     static String url = "";
     static String title = "";
     static String message = "";
     private static boolean verified;


    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int dipToPx(Context context, float dipValue) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dipValue * dm.density + 0.5f);
    }

    public static String getUrl() { return url; }

    public static void setUrl(String url) {
        CaptchaConfig.url = url;
    }

    public static String getTitle() { return title ; }

    public static void setTitle(String title) { CaptchaConfig.title = title; }

    public static String getMessage() { return message; }

    public static void setMessage(String message) { CaptchaConfig.message = message; }

    public static boolean isVerified() {return verified;}

    public static void setVerified(boolean verified) {CaptchaConfig.verified = verified;}


}
