package com.altevan.bank.impl.view;

import android.content.Context;
import android.view.WindowManager;

import com.altevan.FHLive;
import com.altevan.bank.VideoOnClickLisenter;
import com.altevan.bean.UiEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton holding at most one FloatView. show reuses it until hide removes it.
 */
public class FloatViewManager {
    private static FloatViewManager instance;
    private FloatView floatView;

    public static FloatViewManager getInstance() {
        if (instance == null) {
            instance = new FloatViewManager();
        }
        return instance;
    }


    public void show(Context context, VideoOnClickLisenter lisenter) {
        // The context is used only when the view is first created; later calls keep the existing
        // view.
        if (this.floatView == null) {
            this.floatView = new FloatView(context);
        }
        if (lisenter != null) {
            floatView.setLisenter(lisenter);
        }
        // Requests the teller type so the view's upttellertype handler can choose video or image.
        EventBus.getDefault().post(new UiEvent("", true, "gettellertype"));
        FHLive.getInstance().setSurfaceView(floatView.getSurface(), FHLive.getInstance().getAccount1());
    }

    public void setImage(int draId) {
        if (floatView != null) {
            floatView.setViewImg(draId);
        }
    }


    public void hide(Context context) {
        if (this.floatView != null) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // The field is cleared only after removal succeeds. A failing removeView leaves it
                // set, and the exception is ignored.
                windowManager.removeView(this.floatView);
                this.floatView = null;
            } catch (Exception e) {
                //do nothing
            }
        }
    }
}
