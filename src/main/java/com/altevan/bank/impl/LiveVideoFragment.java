package com.altevan.bank.impl;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.altevan.FHCallBack;
import com.altevan.FHLive;
import com.altevan.FHSurfaceView;
import com.altevan.bank.FHBank;
import com.altevan.bank.FHBankBusi;
import com.altevan.bank.FHBankCallBack;
import com.altevan.bank.FHLiveActivity;
import com.altevan.bank.MResource;
import com.altevan.bank.bean.ChatMsg;
import com.altevan.bank.bean.JoinInfo;
import com.altevan.bank.bean.SwitchSurfaceInfo;
import com.altevan.bank.bean.User;
import com.altevan.bank.impl.view.FloatViewManager;
import com.altevan.bank.utils.FHPhoneStateListener;
import com.altevan.bank.utils.FloatingPermissionCompat;
import com.altevan.bank.utils.StringUtil;
import com.altevan.bank.utils.SystemUtil;
import com.altevan.bean.AnsEvent;
import com.altevan.bean.DataEvent;
import com.altevan.bean.FHContents;
import com.altevan.bean.UiEvent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import text.CommonUtils2;

/**
 * Drives one video call session. The surfaces, the overlay view, addLayout and savePath are static
 * and are set through the static setters before the fragment exists. initView dereferences the
 * surfaces, so setSurfaces must run before the view is created. Requests arrive as EventBus
 * events.
 */
public class LiveVideoFragment extends BaseFragment {
    private String userId;
    private String sessionId;
    private TelephonyManager tm;
    private FHPhoneStateListener li;
    private int lastPhoneState = TelephonyManager.CALL_STATE_IDLE;
    private int appPhoneState = TelephonyManager.CALL_STATE_RINGING;
    private boolean onPhone = false;//本地的来电状态。
    boolean switchCamera = true;

    private static String savePath;

    private String reason = "";

    private List<ChatMsg> chatMsgs = new ArrayList<>();

    private static FHSurfaceView remoteSurface;//远端画面
    private static FHSurfaceView selfSurface;//本地画面
    private static FHSurfaceView thirdSurface, fourthSurface;
    private TextureView cameraTexture;
    private boolean voice = false;//是否视频
    private boolean mute = false;


    private String timestamp = "";
    private String uploadFilePath = "";


    private boolean resumeCurrentMetting = false;

    private boolean onTransferClose = false;

    private static View overlayView;

    private boolean transferConfirmed = false;

    private boolean camera = true;
    boolean autoBackScreen = false;

    private static RelativeLayout addLayout;

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(UiEvent event) {
        if (event != null &&
                (event.getType().equals("takeSnapshot") ||
                        event.getType().equals("closeVideo") ||
                        event.getType().equals("tellerCloseVideo") ||
                        event.getType().equals("restart") ||
                        event.getType().equals("backMetting") ||
                        event.getType().equals("notification") ||
                        event.getType().equals("uptTellerStatus") ||
                        event.getType().equals("reLogin") ||
                        event.getType().equals("tellerVideoType") ||
                        event.getType().equals("uptVideoQuality") ||
                        event.getType().equals("muteLocalVideo") ||
                        event.getType().equals("muteLocalAudio") ||
                        event.getType().equals("muteRemoteAudio") ||
                        event.getType().equals("fh_phone_state") ||
                        event.getType().equals("1st_frame") ||
                        event.getType().equals("newNotification") ||
                        event.getType().equals("onHomeBack") ||
                        event.getType().equals("initVideo") ||
                        event.getType().equals("switchCamera") ||
                        event.getType().equals("uptVideoType") ||
                        event.getType().equals("sendMsg") ||
                        event.getType().equals("removeFloat") ||
                        event.getType().equals("error_msg_show_pop") ||
                        event.getType().equals("switchSurface")
                )) {
            if (event.getType().equals("switchSurface")) {
                SwitchSurfaceInfo switchSurfaceInfo = (SwitchSurfaceInfo) event.getObj();
                if (switchSurfaceInfo != null) {
                    FHLive.getInstance().switchSurface(switchSurfaceInfo.getSurfaceViewA(), switchSurfaceInfo.getSurfaceViewB());
                }
            }
            if (event.getType().equals("error_msg_show_pop")) {
                if (StringUtil.isEmpty(event.getMsg())) {
                    callBack.onVideoEvent("onError", FHContents.FH_LIVE_INTERNET_ABNORMAL);
                } else {
                    callBack.onVideoEvent("onError", event.getMsg());
                }
            }
            if (event.getType().equals("muteLocalAudio")) {
                // Only the exact text "true" mutes; any other message unmutes. A null message
                // throws.
                if (event.getMsg().equals("true")) {
                    FHLive.getInstance().muteLocalAudio(true);
                } else {
                    FHLive.getInstance().muteLocalAudio(false);
                }
            }
            if (event.getType().equals("muteRemoteAudio")) {
                if (event.getMsg().equals("true")) {
                    FHLive.getInstance().muteAllRemoteAudio(true);
                } else {
                    FHLive.getInstance().muteAllRemoteAudio(false);
                }
            }
            if (event.getType().equals("removeFloat")) {
                bindCallView();
            }
            if (event.getType().equals("sendMsg")) {
                sendCustomMessage(event.getMsg());
            }
            if (event.getType().equals("uptVideoType")) {
                if (event.getMsg().equals("video")) {
                    openCamera();
                } else if (event.getMsg().equals("audio")) {
                    closeCamera();
                } else if (event.getMsg().equals("screen")) {
                    openScreen();
                }
            }
            if (event.getType().equals("switchCamera")) {
                toggleCamera();
            }
            if (event.getType().equals("onHomeBack")) {
                if (autoBackScreen) {
                    FHLiveActivity.returnStartActivity = true;
                    CommonUtils2.postUiEvent(true + "", true, "muteLocalVideo", EventBus.getDefault());
                }
            }
            if (event.getType().equals("newNotification")) {
                if (autoBackScreen) {
                    FHLive.getInstance().muteLocalVideo(true);
                    callBack.onVideoEvent("newNotice", "新通知!");
                }
            }
            if (event.getType().equals("fh_phone_state")) {
                // The event object must be an Integer; null or another type throws here.
                int state = (int) event.getObj();
                setPhoneState(state);
            }
            if (event.getType().equals("muteLocalVideo")) {
                setLocalVideoMute(event);
            }
            if (event.getType().equals("uptVideoQuality")) {

                // Any message other than "highvideo" selects quality 6.
                if (event.getMsg().equals("highvideo")) {
                    highVideo = true;
                    FHLive.getInstance().setVideoQuality(5);
                } else {
                    highVideo = false;
                    FHLive.getInstance().setVideoQuality(6);
                }
            }
            if (event.getType().equals("tellerVideoType")) {
                if (event.getMsg().equals("startppt") || event.getMsg().equals("startscr")) {
                    ajustVideoSize();
                } else {
                    setBigVideo();
                }
            }
            if (event.getType().equals("reLogin")) {
                // A reLogin target equal to the last one or to the current user is ignored.
                // reLoginId is stored before the reply, so a repeat of the same command that
                // arrives while the request is pending is also ignored. CallState is reset to the
                // new id only on success.
                if (!reLoginId.equals(event.getMsg()) && !userId.equals(event.getMsg())) {
                    reLoginId = event.getMsg() + "";
                    //客服发来了relogin 指令，此时应该退出原有的session，跟新的客服进行交互
                    FHBankBusi.getInstance().relogin(userId, event.getMsg(), sessionId, new FHBankCallBack() {
                        @Override
                        public void onEvent(int state, String msg) {
                            if (state != FHBankCallBack.FH_VIDEO_SUCCESS) {
                                CommonUtils2.postUiEvent(msg, true, "error_msg_show_pop", EventBus.getDefault());
                            } else {
                                CallState.setLoggedIn(false);
                                CallState.setCallState(0);
                                CallState.setUserId(reLoginId);
                            }
                        }
                    });
                }
            }
            if (event.getType().equals("uptTellerStatus")) {
                if (event.getMsg().equals("pause")) {
                    // The pause tone plays only when a save path was set. Resume always stops
                    // playback.
                    if (!StringUtil.isEmpty(savePath)) {
                        AudioPlayer.getInstance().playUrl(savePath);
                    }
                    callBack.onVideoEvent("uptTellerstatus", "onPauseTeller");
                } else {
                    AudioPlayer.getInstance().stop();
                    callBack.onVideoEvent("uptTellerstatus", "onResumeTeller");
                }
            }
            if (event.getType().equals("notification")) {
                if (event.getMsg().startsWith("transferclose")) {
                    //转接坐席释放资源
                    FHLive.getInstance().videoOrAudio(voice);
                    FHLive.getInstance().cancellive();
                    onTransferClose = true;
                    EventBus.getDefault().post(new AnsEvent("", "show_float_error"));
                }
                if (event.getMsg().startsWith("confirm")) {
                    transferConfirmed = true;
                    // The session id is the text after the first '#', so "confirm#abc" gives
                    // "abc". With no '#', indexOf is -1 and the whole message becomes the session
                    // id. The join result reaches initVideo, which takes the transfer path because
                    // transferConfirmed is now true.
                    sessionId = event.getMsg().substring(event.getMsg().indexOf("#") + 1);
                    joinRoom();
                    if (voice) {
                        sendUserMessage("videoon");
                    } else {
                        sendUserMessage("videooff");
                    }
                }
            }
            if (event.getType().equals("backMetting")) {
                backMeetting();
            }
            if (event.getType().equals("initVideo")) {
                initVideo(event.getMsg());
            }
            if (event.getType().equals("restart")) {
                FHLive.getInstance().cancellive();
                FHLive.getInstance().restart();
            }
            if (event.getType().equals("takeSnapshot")) {
                StringUtil.isEmpty(uploadFilePath);
            }

            if (event.getType().equals("closeVideo")) {
                FHBankBusi.getInstance().leave(userId);
                finishCall();
            }
            if (event.getType().equals("tellerCloseVideo")) {
                finishCall();
            }
        }
    }

    /**
     * Runs on an EventBus async thread, so the sleeps here do not block the UI.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void ansEvent(AnsEvent ansEvent) {
        if (ansEvent != null &&
                (
                        ansEvent.getType().equals("show_float_error") ||
                                ansEvent.getType().equals("setSpeaker")
                )) {
            if (ansEvent.getType().equals("setSpeaker")) {
                // After 2 s the speaker is enabled only if the timestamp still matches. A later
                // onResume replaces the timestamp, so only the latest resume's request takes
                // effect.
                SystemClock.sleep(2000);
                if (!StringUtil.isEmpty(timestamp) && ansEvent.getMsg().equals(timestamp)) {
                    FHLive.getInstance().setSpeaker(true);
                }
            }

            if (ansEvent.getType().equals("show_float_error")) {
                // After 5 s the type is reposted as a UiEvent on the main thread.
                SystemClock.sleep(5000);
                EventBus.getDefault().post(new UiEvent("", true, ansEvent.getType()));
            }
        }
    }

    private void initVideo(String lives) {
        // If parsing fails, the raw join reply is shown as the error text.
        JoinInfo joinInfo = (JoinInfo) CommonUtils2.fromJsonString(lives, JoinInfo.class);
        if (joinInfo != null) {
            // A confirmed transfer reuses the surfaces already bound to the SDK, so it only
            // re-inits and restarts instead of starting video.
            if (transferConfirmed) {
                //转接坐席：重新初始化后重启视频
                FHLive.getInstance().init(userId, sessionId, joinInfo.getRoomid(), joinInfo.getChatroomid(), joinInfo.getAddress());
                FHLive.getInstance().restart();
            } else {
                FHLive.getInstance().init(userId, sessionId, joinInfo.getRoomid(), joinInfo.getChatroomid(), joinInfo.getAddress());
                FHLive.getInstance().setSurfaceView(selfSurface, remoteSurface, thirdSurface, fourthSurface);
                FHLive.getInstance().startVideo(getActivity(), voice, mute, false);
                // Screen capture setup needs API 21 or higher.
                if (Build.VERSION.SDK_INT >= 21) {
                    FHLive.getInstance().initScreen(activity, 0);
                }
            }
        } else {
            CommonUtils2.postUiEvent(lives, true, "error_msg_show_pop", EventBus.getDefault());
        }
    }

    /**
     * Shrinks the remote view to a 9:16 portrait box. Integer division truncates width/9 first.
     * Example: 1440x2400 gives 1440/9*16 = 2560 > 2400, so width becomes 1350. 1080x2400 gives
     * 1920 < 2400, so height becomes 1920.
     */
    private void ajustVideoSize() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) remoteSurface.getLayoutParams();
        int width = params.width;
        int height = params.height;

        // MATCH_PARENT or WRAP_CONTENT params are negative, so the display size is used instead.
        if (width <= 0 || height <= 0) {
            WindowManager wm = getActivity().getWindowManager();
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            width = size.x;
            height = size.y;
        }

        if (width / 9 * 16 > height) {
            width = 9 * height / 16;
        }

        if (width / 9 * 16 < height) {
            height = 16 * width / 9;
        }
        params.width = width;
        params.height = height;
        remoteSurface.setLayoutParams(params);
    }

    private void setBigVideo() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) remoteSurface.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        remoteSurface.setLayoutParams(params);
    }

    boolean highVideo = false;

    @Override
    protected int getLayoutId() {
        return MResource.getIdByName(activity, "layout", "fh_fragment_live_new");
    }

    @Override
    protected void initView() {
        addLayout = (RelativeLayout) rootView.findViewById(MResource.getIdByName(activity, "id", "rl_video_add"));

        View v = overlayView;
        if (v != null) {
            // Removing first keeps the cached overlay from being added twice when this layout
            // already holds it.
            addLayout.removeView(v);
            addLayout.addView(v);
        }
        setBigVideo();
        // Puts the small surfaces above the remote surface.
        selfSurface.setZOrderMediaOverlay(true);
        selfSurface.setZOrderMediaOverlay(true);
        thirdSurface.setZOrderMediaOverlay(true);
        fourthSurface.setZOrderMediaOverlay(true);
        cameraTexture = (TextureView) rootView.findViewById(MResource.getIdByName(activity, "id", "sv_camera_t"));
        FHLive.getInstance().setSurfaceView(cameraTexture);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void backEvent(DataEvent event) {
        if (event != null) {
            if (event.getType().equals("joinroomerror") && event.getType().equals("joinroomerror")) {
                SystemClock.sleep(1000);
            }
        }
    }

    @Override
    protected void initData() {
        // If registering the phone listener fails, the call continues without call-state handling.
        try {
            li = new FHPhoneStateListener();
            tm = (TelephonyManager) getActivity().getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(li, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (Exception e) {
        }

        userId = getArguments().getString("uid");
        sessionId = getArguments().getString("sessionid");
        // "isvideo" true means a video call and shows the local preview.
        voice = getArguments().getBoolean("isvideo");
        if (voice) {
            selfSurface.setVisibility(View.VISIBLE);
        } else {
            selfSurface.setVisibility(View.GONE);
        }
        callBack.onVideoEvent("onStart", voice + "");
        joinRoom();
    }

    private void openCamera() {
        voice = true;
        FHLive.getInstance().changeCamare();
        FHLive.getInstance().videoOrAudio(true);
        sendUserMessage("videoon");
    }

    private void closeCamera() {
        voice = false;
        FHLive.getInstance().changeCamare();
        FHLive.getInstance().videoOrAudio(false);
        sendUserMessage("videooff");
    }

    private void openScreen() {

        // Without overlay permission, this only asks for it; sharing must be requested again
        // afterwards.
        if (FloatingPermissionCompat.get().check(activity)) {//判断是否有悬浮窗权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Request code 1001 is matched in onActivityResult.
                FHLive.getInstance().changeScreen(this, 1001);
            } else {
                callBack.onVideoEvent("onError", "您的手机暂时不支持这个功能！");
            }
            sendUserMessage("videoon");
        } else {
            FloatingPermissionCompat.get().apply(activity);
        }
    }

    private void toggleCamera() {
        camera = !camera;
        FHLive.getInstance().switchCamera();
    }

    private void joinRoom() {
        // The result is posted as an event, so initVideo and error handling run on the main thread
        // through mainEvent.
        FHBankBusi.getInstance().join(userId, sessionId, new FHBankCallBack() {
            @Override
            public void onEvent(int state, String msg) {
                CommonUtils2.discardConcat(msg, "_");
                if (state == FHBankCallBack.FH_VIDEO_SUCCESS) {
                    CommonUtils2.postUiEvent(msg, true, "initVideo", EventBus.getDefault());
                } else {
                    CommonUtils2.postUiEvent(msg, true, "error_msg_show_pop", EventBus.getDefault());
                }
            }
        });
    }

    private String reLoginId = "";

    /**
     * RINGING mutes audio and video once; onPhone keeps repeated rings from resending. OFFHOOK
     * ends the live stream and marks it for restart. IDLE acts only if onPhone was set. It
     * restarts only when the call was answered, then unmutes in every case.
     */
    private void setPhoneState(int state) {
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            if (!onPhone) {
                onPhone = true;
                FHLive.getInstance().muteAllAudio(true);
                FHLive.getInstance().muteLocalVideo(true);
                FHBankBusi.getInstance().cusOnThePhone(userId, sessionId, "1");
            }
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            resumeCurrentMetting = true;
            onPhone = true;
            FHBankBusi.getInstance().cusOnThePhone(userId, sessionId, "1");
            FHLive.getInstance().cancellive();
        } else {
            if (onPhone) {
                FHBankBusi.getInstance().cusOnThePhone(userId, sessionId, "0");
                if (resumeCurrentMetting) {
                    resumeCurrentMetting = false;
                    EventBus.getDefault().post(new UiEvent("", true, "fh_auto_back"));
                    FHLive.getInstance().restart();
                }
                onPhone = false;
                FHLive.getInstance().muteLocalVideo(false);
                FHLive.getInstance().muteAllAudio(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Answers the screen capture request made in openScreen. Cancel shows a toast. Otherwise
        // the call is minimised and capture starts with the granted result.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(activity, MResource.getIdByName(activity, "string", "fh_u_cancel_screen"), Toast.LENGTH_SHORT).show();
            } else {
                autoBackScreen = true;
                FHBank.getInstance().minVideo();
                FHLive.getInstance().startScreen(resultCode, data);
            }
        }

    }

    private void bindCallView() {
        FloatViewManager.getInstance().hide(activity);
        // Rebinds the first account to whichever surface currently shows it. selfSurface must have
        // a uid set.
        if (selfSurface.getUid().equals(FHLive.getInstance().getAccount1())) {
            FHLive.getInstance().setSurfaceView(selfSurface, FHLive.getInstance().getAccount1());
        } else {
            FHLive.getInstance().setSurfaceView(remoteSurface, FHLive.getInstance().getAccount1());
        }
    }

    private void backMeetting() {
        autoBackScreen = false;
        bindCallView();
        FHLive.getInstance().changeCamare();
        FHLive.getInstance().muteLocalVideo(false);
    }

    protected void sendUserMessage(String message) {
        User user = new User();
        user.setUid(userId);
        user.setUtype(0);
        // The sender is serialised as a User with type 0 and uid set to this user's id.
        FHLive.getInstance().sendChatRoomMsg("" + new Gson().toJson(user), message, 0);
    }

    private void sendCustomMessage(String message) {
        FHLive.getInstance().sendCustomMsg(message);
    }

    private void setLocalVideoMute(UiEvent event) {
        if (event.getMsg().equals("true")) {
            FHLive.getInstance().muteLocalVideo(true);
        } else {
            FHLive.getInstance().muteLocalVideo(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // addLayout is static, so its children, including the overlay, are cleared here.
        addLayout.removeAllViews();
    }

    @Override
    public void onResume() {
        bindBackKey();
        super.onResume();
        // A new timestamp invalidates any pending setSpeaker request from an earlier resume.
        timestamp = new Date().getTime() + "";
        EventBus.getDefault().post(new AnsEvent(timestamp, "setSpeaker"));
    }

    /**
     * Back is consumed on key up and reported as "BACK". Key down and other keys fall through.
     */
    private void bindBackKey() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {//监听按键抬起事件
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            callBack.onVideoEvent("BACK", "");
                            //捕捉返回事件按键
                            return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Order matters: rebind the surfaces, swap the shared static callback, then tear down the SDK.
     * Until setCallBack runs again, SDK events reach this placeholder and not the caller's
     * callback.
     */
    private void finishCall() {
        SystemUtil.setIsmetting(false);
        bindCallView();
        callBack = new FHBankCallBack() {
            @Override
            public void onCallEvent(String msg, String content) {
                super.onCallEvent(msg, content);
            }
        };

        FHLive.getInstance().cancellive();
        FHLive.getInstance().finishLive();
        AudioPlayer.getInstance().stop();
        CommonUtils2.postUiEvent("", true, "finishVideo", EventBus.getDefault());
    }

    public static void setCachedView(View view) {
        overlayView = view;
    }

    public static void setSurfaces(FHSurfaceView Remote, FHSurfaceView Inside, FHSurfaceView Third, FHSurfaceView Fourth) {
        remoteSurface = Remote;
        selfSurface = Inside;
        thirdSurface = Third;
        fourthSurface = Fourth;
    }

    /**
     * Static: replaces the shared callback and maps SDK results. "onuserleave" messages go out as
     * a UiEvent, other messages as "newMsg", and every other non-success state as "onError".
     */
    public static void setCallBack(FHBankCallBack callBack) {
        BaseFragment.callBack = callBack;
        FHLive.getInstance().setFhCallBack(new FHCallBack() {
            @Override
            public void onEvent(int state, String msg) {
                if (state != FHCallBack.FH_VIDEO_SUCCESS) {
                    if (state == FHCallBack.FH_VIDEO_MSG) {
                        if (msg.equals("onuserleave")) {
                            CommonUtils2.postUiEvent("", true, msg, EventBus.getDefault());
                        } else {
                            BaseFragment.callBack.onVideoEvent("newMsg", msg);
                        }
                    } else if (state == FHCallBack.FH_VIDEO_SYSTEM_ERROR) {
                        BaseFragment.callBack.onVideoEvent("onError", msg);
                    } else {
                        BaseFragment.callBack.onVideoEvent("onError", msg);
                    }
                }
            }

            @Override
            public void onVideoEvent(String msg, String content) {
                super.onVideoEvent(msg, content);
                if (msg.equals("onFirstVideoFrameAvailable")) {
                    BaseFragment.callBack.onVideoEvent("1stFrame", "");
                }
            }
        });

    }

    public static LiveVideoFragment newInstance(String userid, String sessionid, boolean voice) {
        Bundle bundle = new Bundle();
        LiveVideoFragment fragment = new LiveVideoFragment();
        // Concatenation turns a null id into the text "null".
        bundle.putString("uid", userid + "");
        bundle.putString("sessionid", sessionid + "");
        bundle.putBoolean("isvideo", voice);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void setSavePath(String saveP) {
        savePath = saveP;
    }
}
