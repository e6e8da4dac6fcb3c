package com.eldero.android.utilslibrary;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * -1 and 0xFEFFFFFF mark a style field as unset, and ShowToastTask skips unset fields.
 */
public class ToastUtils2 {

    static Toast toast;
    /**
     * Posting to the main looper lets showText be called from any thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    static int gravity = -1;
    static int xOffset = -1;
    static int yOffset = -1;
    static int backgroundColor = 0xFEFFFFFF;
    static int backgroundRes = -1;
    static int textColor = 0xFEFFFFFF;
    static int textSize = -1;

    /**
     * Must run on the main thread. ShowToastTask calls it there.
     */
    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }


    public static void showResource(@StringRes int resId) {
        postToast(AppContext.getContext().getResources().getText(resId).toString(), Toast.LENGTH_SHORT);
    }

    private static void postToast(CharSequence text, int duration) {
        handler.post(new ShowToastTask(duration, text));
    }

    public static void showText(@NonNull CharSequence text) {
        postToast(text, Toast.LENGTH_SHORT);
    }
}
