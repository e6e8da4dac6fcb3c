package com.altevan.bank;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.altevan.FHSurfaceView;
import com.altevan.bank.impl.FHBankImpl;

/**
 * Abstract facade for the call screen. Callers reach the implementation only through getInstance,
 * which hands off to FHBankImpl.
 */
public abstract class FHBank {

    public static FHBank getInstance() {
        return FHBankImpl.getInstance();
    }

    public abstract void init(Activity activity, FHBankCallBack fhBankCallBack);

    /**
     * chatMode takes FHBankParams.FH_CHAT_MODE_AUDIO (1) or FH_CHAT_MODE_VIDEO (3).
     */
    public abstract void call(Activity activity, String fhUId, int fhUType, int chatMode, String callParams, FHBankCallBack fhBankCallBack);

    public abstract void call(Activity activity, String fhUId, int fhUType, int chatMode, String callParams, String extData, FHBankCallBack fhBankCallBack);

    public abstract void setSurface(FHSurfaceView localSV, FHSurfaceView localSub, FHSurfaceView remoteSV, FHSurfaceView remoteSub);//自定义本地画面

    public abstract void switchSurface(FHSurfaceView localSV, FHSurfaceView remoteSV);

    public abstract void addFloatView(Activity activity, VideoOnClickLisenter lisenter);

    public abstract void addViewCall(View callView);

    public abstract void addViewVideo(View videoView);

    public abstract void removeFloatView();

    public abstract void backLive(Activity activity);//返回指定播放activity

    public abstract void backLive();

    @Deprecated
    public abstract void back();

    public abstract void minVideo();

    public abstract void closeVideo();

    public abstract void quit();

    /**
     * FHLiveActivity adds the float view only after this returns true. Otherwise it calls
     * applyFloat or shows a toast.
     */
    public abstract boolean checkFloat(Context context);

    public abstract void muteLocalVideo(boolean mute);

    public abstract void muteLocalAudio(boolean mute);

    public abstract void muteRemoteAudio(boolean mute);

    public abstract void sendMsg(String msg);

    public abstract void setPath(String path);

    public abstract void uptVideoType(String type);

    @Deprecated
    public abstract void setViewImg(int id);

    /**
     * Used by FHLiveActivity when checkFloat is false.
     */
    public abstract void applyFloat(Activity activity);

    public abstract void switchCamera();//切换摄像头

    public abstract void onRestart(Activity activity);

    public abstract void startFragment(int id,String fragment,boolean isSharedElement);//打开指定fragment

    public abstract void openDebug(boolean isOpen);//是否开启debug模式

}
