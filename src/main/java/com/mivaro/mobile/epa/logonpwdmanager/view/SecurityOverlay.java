package com.mivaro.mobile.epa.logonpwdmanager.view;

import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.logonpwdmanager.R;

public class SecurityOverlay {
    /**
     * Covers the screen with a full-size overlay that takes no focus or touches and keeps the
     * screen on. After 3 seconds it is removed and a toast tells the user to redo the operation.
     */
    public static void showSecurityOverlay(Application app){
        final WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater layoutInflater = (LayoutInflater) app.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = layoutInflater.inflate(R.layout.rlp_sdk_security_center,null);
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        p.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        p.format = PixelFormat.TRANSLUCENT;
        // API 26 and later require TYPE_APPLICATION_OVERLAY for app overlays. Both types need
        // overlay permission, otherwise addView throws.
        if (Build.VERSION.SDK_INT >= 26) {
            //android8.0修改方案
            p.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            p.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
        }
        windowManager.addView(contentView, p);
        RLPCircleProgressView progress = (RLPCircleProgressView) contentView.findViewById(R.id.sc_progressbar);
        // Uses the same 3000 ms as the removal delay, so the ring completes as the overlay goes.
        progress.start(3000);
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    windowManager.removeView(contentView);
                }catch (Exception e){

                } finally {
                    // The toast shows even if removal fails, e.g. when the view was already
                    // detached.
                    EpaCommonUtils.showToast("侦测到本次操作过长，为保障账户安全，需重新操作");
                }
            }
        },3000);
    }
}
