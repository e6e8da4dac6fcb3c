package com.mivaro.mobile.mp.snview.svideo;

import android.content.Context;
import android.content.res.Configuration;

public class DisplayUtil {

    public static boolean isPad(Context context){
        if ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE){
            return true;
        }else{
            return false;
        }
    }

    public static String getPlatform(Context context){
        String plateForm;
        if (isPad(context)) {
            plateForm = "";
        } else {
            plateForm = "phone";
        }
        return plateForm;
    }
}
