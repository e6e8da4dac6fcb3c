package com.altevan.bank.impl;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.view.View;

import com.altevan.FHSurfaceView;
import com.altevan.bank.FHBank;
import com.altevan.bank.FHBankCallBack;
import com.altevan.bank.FHLiveActivity;
import com.altevan.bank.VideoOnClickLisenter;
import com.altevan.bank.bean.SwitchSurfaceInfo;
import com.altevan.bank.impl.busi.CallFragment;
import com.altevan.bank.impl.view.FloatViewManager;
import com.altevan.bank.utils.FloatingPermissionCompat;
import com.altevan.bean.FHLog;
import com.altevan.bean.UiEvent;

import org.greenrobot.eventbus.EventBus;
import text.CommonUtils2;

/**
 * Mostly forwards calls as EventBus UiEvents that LiveVideoFragment.mainEvent acts on. Without a
 * started fragment, those calls change nothing here.
 */
public class FHBankImpl extends FHBank {
    private Activity activity;
    private FHBankCallBack callBack;

    private LiveVideoFragment liveFragment;

    private static FHBankImpl instance2;

    /**
     * Created on first call with no locking, so call it first from a single thread.
     */
    public static FHBankImpl getInstance5() {
        if (instance2 == null) {
            instance2 = new FHBankImpl();
        }
        return instance2;
    }

    @Override
    public void init(Activity activity, FHBankCallBack callBack) {

        this.activity = activity;
        this.callBack = callBack;
        liveFragment = new LiveVideoFragment();
        LiveVideoFragment.setCallBack(callBack);
    }

    @Override
    public void startFragment(int id, String confId, boolean opt) {
        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
        // The user id comes from CallState, and opt becomes the fragment's "isvideo" flag.
        transaction.replace(id, LiveVideoFragment.newInstance(CallState.getUserId(), confId, opt));
        // Allows committing after state is saved, at the cost of losing the transaction if state
        // is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void setSurface(FHSurfaceView Remote, FHSurfaceView Inside, FHSurfaceView Third, FHSurfaceView Fourth) {
        // Must be called before the fragment's view is created, because initView uses these
        // surfaces.
        LiveVideoFragment.setSurfaces(Remote, Inside, Third, Fourth);
    }

    @Override
    public void uptVideoType(String key) {
        CommonUtils2.postUiEvent(key, true, "uptVideoType", EventBus.getDefault());
    }

    @Override
    public void back() {
        CommonUtils2.postUiEvent("", true, "backMetting", EventBus.getDefault());
    }

    @Override
    public void switchSurface(FHSurfaceView surfaceViewA, FHSurfaceView surfaceViewB) {
        // A pair with a null surface is ignored.
        if (surfaceViewA != null && surfaceViewB != null) {
            EventBus.getDefault().post(new UiEvent(new SwitchSurfaceInfo(surfaceViewA, surfaceViewB), true, "switchSurface"));
        }
    }

    @Override
    public void backLive(Activity act) {
        // The activity is started before the event is posted so the fragment can resume the
        // meeting.
        act.startActivity(FHLiveActivity.newInstance(act));
        CommonUtils2.postUiEvent("", true, "backMetting", EventBus.getDefault());
    }

    @Override
    public void backLive() {
        CommonUtils2.postUiEvent("", true, "onHomeBack", EventBus.getDefault());
    }

    @Override
    public void removeFloatView() {
        CommonUtils2.postUiEvent("", true, "removeFloat", EventBus.getDefault());
    }

    @Override
    public void muteLocalVideo(boolean isMute) {
        // The flag travels as "true" or "false"; only "true" mutes on the receiving side.
        EventBus.getDefault().post(new UiEvent(isMute + "", true, "muteLocalVideo"));
    }
    @Override
    public void muteLocalAudio(boolean isMute) {
        EventBus.getDefault().post(new UiEvent(isMute + "", true, "muteLocalAudio"));
    }

    @Override
    public void muteRemoteAudio(boolean isMute) {
        EventBus.getDefault().post(new UiEvent(isMute + "", true, "muteRemoteAudio"));
    }

    @Override
    public void sendMsg(String msg) {
        CommonUtils2.postUiEvent(msg, true, "sendMsg", EventBus.getDefault());
    }


    @Override
    public void quit() {
        CommonUtils2.postUiEvent("", true, "quit", EventBus.getDefault());
    }

    @Override
    public void minVideo() {
        CommonUtils2.postUiEvent("", true, "fhMinLive", EventBus.getDefault());
    }

    @Override
    public void onRestart(Activity activity) {
        FHLiveActivity.backLiveActivity(activity);
    }

    @Override
    public void switchCamera() {
        CommonUtils2.postUiEvent("", true, "switchCamera", EventBus.getDefault());
    }

    @Override
    public void addFloatView(Activity activity, VideoOnClickLisenter onClickLisenter) {
        FloatViewManager.getInstance().show(activity, onClickLisenter);
    }

    @Override
    public void addViewVideo(View view) {
        LiveVideoFragment.setCachedView(view);
    }

    @Override
    public void applyFloat(Activity activity) {
        FloatingPermissionCompat.get().apply(activity);
    }

    @Override
    public boolean checkFloat(Context ctx) {
        return FloatingPermissionCompat.get().check(ctx);
    }

    @Override
    public void setViewImg(int id) {
        FloatViewManager.getInstance().setImage(id);
    }

    @Override
    public void addViewCall(View view) {
        CallFragment.setOverlayView(view);
    }

    @Override
    public void closeVideo() {
        CommonUtils2.postUiEvent("", true, "closeVideo", EventBus.getDefault());
    }

    @Override
    public void openDebug(boolean commonUtilsOpen) {
        FHLog.isdebug = commonUtilsOpen;
    }

    @Override
    public void call(Activity activity, String content, int accountType, int priorityFlag, String entranceId, FHBankCallBack callBack) {
        // The callback is stored statically before the activity starts so it is ready when the
        // activity reads it.
        FHLiveActivity.setCallBack(callBack);
        activity.startActivity(FHLiveActivity.newInstance(activity, content, accountType, priorityFlag, entranceId, ""));
    }

    @Override
    public void call(Activity activity, String content, int accountType, int priorityFlag, String entranceId, String extra, FHBankCallBack callBack) {
        FHLiveActivity.setCallBack(callBack);
        activity.startActivity(FHLiveActivity.newInstance(activity, content, accountType, priorityFlag, entranceId, extra));
    }

    @Override
    public void setPath(String path) {
        LiveVideoFragment.setSavePath(path);
    }
}
