package com.mivaro.mobile.epa.launcher.mypage.m;

import android.content.Context;
import android.view.View;

import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;

/**
 * Click base for page entries. Subclasses put the navigation in doAction, and onGapClick wraps it
 * with the callback hooks.
 */
public abstract class BaseAction extends OnGapClickListener {

    public interface ActionCallback {
        void onBefore();//与OnGapClickListener有关
        void onAfter();//与OnGapClickListener有关
        void callBackAction();//与Action动作有关
    }

    protected boolean directOpen;

    protected Context context;

    protected String url;

    protected ActionCallback callback;

    public BaseAction(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void setDirectOpen(boolean bool) {
        this.directOpen = bool;
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public abstract void doAction();

    @Override
    public void onGapClick(View v) {

        // Order per click: onAfter, then onBefore, then doAction, then callBackAction. With no
        // callback set, only doAction runs.
        if (callback != null) {
            callback.onAfter();
            callback.onBefore();
        }

        doAction();

        if (callback != null) {
            callback.callBackAction();
        }

    }

}
