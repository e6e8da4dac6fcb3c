package com.altevan.impl;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;

import com.altevan.FHCallBack;
import com.altevan.FHLive;
import com.altevan.FHParams;
import com.altevan.FHSurfaceView;
import com.altevan.bean.AnsEvent;
import com.altevan.bean.DataEvent;
import com.altevan.bean.FHContents;
import com.altevan.bean.FHLog;
import com.altevan.bean.FrameData;
import com.altevan.bean.Ids;
import com.altevan.bean.OnUerInfo;
import com.altevan.bean.SessionKey;
import com.altevan.bean.StateReport;
import com.altevan.bean.UiEvent;
import com.altevan.impl.presenter.ChatPresenter;
import com.altevan.utils.NetworkUtil2;
import com.altevan.utils.SecurityUtil;
import com.altevan.utils.StringUtils2;
import com.altevan.utils.WaterMarkHelper;
import com.altevan.utils.YuvUtil;
import com.google.gson.Gson;
import com.mivaro.mobile.paysdk.kernel.utils.ShakeDetector;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatChannelInfo;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatLiveCompositingLayout;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.video.AVChatCameraCapturer;
import com.netease.nrtc.engine.rawapi.EngineConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import text.CommonUtils2;

public class LiveVideoSession extends FHLive implements AVChatStateObserver {
    private static LiveVideoSession instance;
    //横屏
    private boolean landscape = false;
    //音频或视频
    private boolean videoEnabled = false;
    //是否开播
    private boolean openLive = false;
    //直播链接
    protected String liveUrl = "";
    protected String liveTitle = "";
    //应用信息
    protected String appKey = "";
    //客户ID
    protected String customerId = "";
    //房间ID
    protected String roomId = "";
    //聊天室ID
    protected String chatRoomId = "";
    //唯一ID
    protected String uid;
    private int pendingCount = 0;
    //创建房间重试次数
    private int createRoomRetries = 0;
    //进入房间重试次数
    private int joinRoomRetries = 0;
    //屏幕固定
    private int fixedMode = -1;
    //画面宽高比
    private int cropRatio = 1;
    //画布
    private FHSurfaceView localSurfaceView, surfaceView1, surfaceView2, surfaceView3;
    private TextureView textureView;
    //水印
    private Bitmap waterMarkBitmap;
    //水印位置
    private int waterMarkX, waterMarkY;
    private ShakeDetector rotationSensor;
    //监听回调
    protected FHCallBack callBack;
    //screen
    private boolean screenMode;
    //presenter
    private ChatPresenter presenter = new ChatPresenter();
    //screen
    protected static ScreenEncoder screenCapture;
    //ppt
    private PptFrameSource pptPlayer;
    //设备管理
    private MediaProjectionManager projectionManager;
    //activity
    private Activity activity;
    private String sessionKey, uaccid;
    private int viewWidth = 0, viewHeight = 0;
    /**
     * Centre of localSurfaceView in window coordinates, set by the layout listener and read by
     * focusAt.
     */
    private int centerX = 0, centerY = 0;
    protected Context context;
    /**
     * Time of the last ACTION_UP, used to detect double taps.
     */
    private long lastTouchTime = 0L;
    /**
     * Set only by startSession; makes the next fetched session key lead to a join.
     */
    private boolean joinAfterKey = false;
    private boolean beautyEnabled = true;
    /**
     * True once slot 1 holds a remote account.
     */
    private boolean remoteJoined = false;
    private long startTime = 0L;
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private AVChatCameraCapturer cameraCapturer = null;
    private int screenRequestCode = 1;
    /**
     * Remote accounts shown in surfaceView1..3. Empty or null means the slot is free.
     */
    private String account1 = "", account2 = "", account3 = "";

    /**
     * callBack is not null-checked, so setFhCallBack must run first.
     */
    @Override
    protected void addCallBack(int code, String msg) {
        callBack.onEvent(code, msg);
    }

    @Override
    public void addWaterMark(Bitmap bitmap, int paddingLeft, int paddingBottom) {
        this.waterMarkBitmap = bitmap;
        this.waterMarkX = paddingLeft;
        this.waterMarkY = paddingBottom;
    }

    @Override
    public void autoFocus() {
        //自动对焦
        CommonUtils2.postUiEvent("", true, "camera_focus", EventBus.getDefault());
    }

    /**
     * Room failures are posted from SDK callbacks as a DataEvent and handled here on a background
     * thread. After a 100 ms pause they are reposted as a UiEvent of the same type with the
     * success flag set, so mainEvent retries on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void backEvent(DataEvent event) {
        if (event != null) {
            if (event.getType().equals("createroomerror") || event.getType().equals("joinroomerror")) {
                if (event.getType().equals("createroomerror")) {
                    SystemClock.sleep(100);
                    EventBus.getDefault().post(new UiEvent(event.getMsg(), true, event.getType()));
                } else if (event.getType().equals("joinroomerror")) {
                    SystemClock.sleep(100);
                    EventBus.getDefault().post(new UiEvent(event.getMsg(), true, event.getType()));
                }
            }
        }
    }


    /**
     * PPT and screen sources are stopped before the camera. The arm64 finish is used only on an
     * arm64 device when FHParams.getArm64() is "1".
     */
    @Override
    public void cancellive() {
        logEvent("停止会话");
        //先停止pptplayer
        if (pptPlayer != null) {
            pptPlayer.stop();
        }

        if (screenCapture != null) {
            screenCapture.stop();
        }
        joinAfterKey = false;
        CameraManager2.getInstance().setCapturing(false);
        CameraManager2.getInstance().releaseCamera();
        SnapVideoCapturer.getInstance().onCapturerStopped();
        AVChatManager.getInstance().stopVideoPreview();
        AVChatManager.getInstance().disableVideo();
        if (YuvUtil.isArm64Device() && FHParams.getArm64().equals("1")) {
            YuvUtil.mSessionFinish();
        } else {
            YuvUtil.SessionFinish();
        }
        // The leave result is ignored, and RTC is disabled right after without waiting for it.
        AVChatManager.getInstance().leaveRoom2(roomId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
        AVChatManager.getInstance().disableRtc();
        // Slots become null here rather than empty. The isNullOrEmpty checks elsewhere accept
        // either, and equals against a null slot is always false.
        account1 = null;
        account2 = null;
        account3 = null;
    }


    /**
     * Camera mode uses quality strategy 2; PPT and screen modes use 3.
     */
    @Override
    public void changeCamare() {
        logEvent("摄像头模式");
        //先停止录屏和pptplayer
        if (screenCapture != null) {
            screenCapture.stop();
        }
        if (pptPlayer != null) {
            pptPlayer.stop();
        }
        //开启摄像头模式
        YuvUtil.SessionFinish();
        CameraManager2.getInstance().setCapturing(true);
        AVChatManager.getInstance().setVideoQualityStrategy(2);
        if (videoEnabled) {
            AVChatManager.getInstance().startVideoPreview();
        }

    }

    /**
     * initPPT runs first, so pptPlayer is never null here, unlike in changePPT(String).
     */
    @Override
    public void changePPT(String nativePhotoPath, int heightPixels, int screenWidthPx, int screenHeightPx) {
        logEvent("ppt模式" + nativePhotoPath + heightPixels);
        initPPT(heightPixels);
        if (screenCapture != null) {
            screenCapture.stop();
        }
        //关闭摄像头模式
        CameraManager2.getInstance().setCapturing(false);
        YuvUtil.SessionFinish();
        // On first start the player starts, reloads the image and then loads it at the given
        // screen size. A running player only loads the sized image.
        if (!pptPlayer.isRunning()) {
            //设置视频推流策略为ppt
            AVChatManager.getInstance().setVideoQualityStrategy(3);
            pptPlayer.start();
            pptPlayer.reloadImage(nativePhotoPath);
            pptPlayer.loadImageSized(nativePhotoPath, screenWidthPx, screenHeightPx);
        } else {
            pptPlayer.loadImageSized(nativePhotoPath, screenWidthPx, screenHeightPx);
        }
    }

    /**
     * initScreen must have set projectionManager. The permission result comes back to the fragment
     * with this request code and must then be passed to startScreen.
     */
    @TargetApi(21)
    @Override
    public void changeScreen(Fragment fragment, int requestCode) {
        logEvent("录屏模式");
        if (screenCapture != null) {
            if (screenCapture.isRecording()) {
                screenCapture.stop();
            }
        }
        YuvUtil.SessionFinish();
        screenMode = true;
        screenRequestCode = requestCode;
        Intent captureIntent = projectionManager.createScreenCaptureIntent();
        fragment.startActivityForResult(captureIntent, screenRequestCode);
    }

    /**
     * Only drops the PPT, screen and capturer references; stopping them is done in cancellive.
     * rotationSensor is set in startVideo, so this needs startVideo to have run.
     */
    @Override
    public void finishLive() {
        logEvent("结束会话");
        cropRatio = 1;
        rotationSensor.unregister();
        if (cameraCapturer != null) {
            cameraCapturer = null;
        }
        if (pptPlayer != null) {
            pptPlayer = null;
        }
        if (screenCapture != null) {
            screenCapture = null;
        }
        roomId = "";
        sessionKey = null;
        observeChatState(false);
        // Later room events no longer reach this shared instance.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void getWaterStain(String lng) {
        presenter.loadWaterStainConfig(lng);
    }

    @Override
    public void init(String uid, String appKey, String roomId, String chatRoomId, String liveUrl) {
        // An empty uid is rejected with an error, and all previous values are kept.
        if (StringUtils2.isNullOrEmpty(uid)) {
            addCallBack(FHCallBack.FH_VIDEO_ERROR, "uid not null！");
            return;
        }
        this.uid = uid;
        this.appKey = appKey;
        this.roomId = roomId;
        this.chatRoomId = chatRoomId;
        this.liveUrl = liveUrl;
        logEvent("初始化会话");
    }


    @Override
    public String getAccount1() {
        return CommonUtils2.appendTwoReturn(new StringBuilder(), account1, "");
    }

    @Override
    public String getAccount2() {
        return CommonUtils2.appendTwoReturn(new StringBuilder(), account2, "");
    }


    @Override
    public String getAccount3() {
        return CommonUtils2.appendTwoReturn(new StringBuilder(), account3, "");
    }

    @Override
    public String getUaccid() {
        return uaccid;
    }


    @Override
    public void initPPT(int rotate) {
        if (pptPlayer == null) {
            pptPlayer = new PptFrameSource(rotate);
        } else {
            pptPlayer.setRotation(rotate);
        }
    }

    @RequiresApi(api = 21)
    @Override
    public void initScreen(Activity activity, int heightPixels) {
        this.activity = activity;
        screenCapture = new ScreenEncoder(heightPixels);
        projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

    }

    @RequiresApi(api = 21)
    @Override
    public void initScreen(Activity activity, int heightPixels, int screenWidthPx, int screenHeightPx) {
        this.activity = activity;
        screenCapture = new ScreenEncoder(heightPixels, screenWidthPx, screenHeightPx);
        projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

    }

    /**
     * Acts on the listed types only, on the main thread, and only when the event's success flag is
     * set. backEvent relies on this by reposting failures with the flag set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(UiEvent event) {
        if (event != null) {
            if (event.getType().equals("fhliverestart") || event.getType().equals("joinroomerror")
                    || event.getType().equals("createroomerror") || event.getType().equals("fh_error_back") || event.getType().equals("initroom")
                    || event.getType().equals("fhopenlive") || event.getType().equals("fhjoinlive") || event.getType().equals("getSessionKey") || event.getType().equals("noti_onUserJoin") || event.getType().equals("getAccid") || event.getType().equals("take_snap_local") || event.getType().equals("camera_focus")) {
                if (event.getSuc()) {
                    if (event.getType().equals("camera_focus")) {
                        CameraManager2.getInstance().resetFocus();
                    }
                    // Posted by onUserJoined. The joined account gets a view only if it appears in
                    // the chat room member list; duplicate entries in the list render it again.
                    if (event.getType().equals("getAccid")) {
                        presenter.getChatRoomMembers(chatRoomId, new FHCallBack() {
                            @Override
                            public void onEvent(int type, String msg) {
                                if (type == FHCallBack.FH_VIDEO_SUCCESS) {
                                    Ids ids = (Ids) CommonUtils2.fromJsonString(msg, Ids.class);
                                    if (ids != null) {
                                        if (ids.getData() != null) {
                                            if (ids.getData().length > 0) {
                                                for (String s : ids.getData()) {
                                                    if (s.equals(event.getMsg())) {
                                                        //刷新页面
                                                        handleUserJoin(event.getMsg());
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }
                    if (event.getType().equals("take_snap_local")) {
                        FrameData frameData = (FrameData) event.getObj();
                        if (frameData != null) {
                            String jpegName;
                            if (FHLog.getmContext() != null) {
                                // Snapshot files are named by the current time in milliseconds.
                                // They go under the app's external pictures folder, or under
                                // com.fhlog/tmp on external storage when FHLog has no context;
                                // parent folders are created first.
                                jpegName = FHLog.getmContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()
                                        + "/" + new Date().getTime() + ".jpeg";
                            } else {
                                jpegName = Environment.getExternalStorageDirectory() + "/com.fhlog/tmp/" + new Date().getTime() + ".jpeg";
                            }
                            File file = new File(jpegName);
                            if (!file.getParentFile().exists()) {
                                file.getParentFile().mkdirs();
                            }
                            YuvUtil.YUV420ToJPEG(frameData.getData(), frameData.getWidth(), frameData.getHeigth(), jpegName);
                            callBack.onEvent(FHCallBack.FH_VIDEO_IMG, jpegName);
                        }
                    }
                    if (event.getType().equals("noti_onUserJoin")) {
                        OnUerInfo onUerInfo = new Gson().fromJson(event.getMsg(), OnUerInfo.class);
                        if (onUerInfo != null) {
                            onUerInfo.getuType().equals("4");
                        }
                    }
                    if (event.getType().equals("getSessionKey")) {
                        logEvent("开启加密模式");
                        // Encrypted start: a locally generated nonce is passed through
                        // FHParams.getRsa and sent with appKey. The reply carries the server nonce
                        // and the encrypted session key.
                        final String nnonce = SecurityUtil.generateShortRandomToken();
                        String encrypt = FHParams.getRsa(nnonce);
                        presenter.requestSessionKey(encrypt, appKey, new FHCallBack() {
                            @Override
                            public void onEvent(int type, String msg) {
                                if (type == FHCallBack.FH_VIDEO_SUCCESS) {
                                    SessionKey sessionKey = (SessionKey) CommonUtils2.fromJsonString(msg, SessionKey.class);
                                    // The AES key comes from appKey, the offset 8 and the client
                                    // nonce followed by the server nonce, so the two nonces must
                                    // stay in this order.
                                    StringBuilder generateNonce = new StringBuilder().append(nnonce).append(sessionKey.getSnonce());
                                    String encryptKey = CommonUtils2.appendSubstringFromIndex(appKey, 8, generateNonce);
                                    LiveVideoSession.this.sessionKey = SecurityUtil.decryptAes(encryptKey, sessionKey.getSessionkey());
                                    // joinAfterKey is set only by startSession after a restart,
                                    // and it forces a join even for the host. It is cleared first
                                    // so that a later key fetch follows openLive.
                                    if (joinAfterKey) {
                                        joinAfterKey = false;
                                        CommonUtils2.postUiEvent("", true, "fhjoinlive", EventBus.getDefault());
                                    } else {
                                        if (openLive) {
                                            CommonUtils2.postUiEvent("", true, "fhopenlive", EventBus.getDefault());
                                        } else {
                                            CommonUtils2.postUiEvent("", true, "fhjoinlive", EventBus.getDefault());
                                        }
                                    }
                                } else {
                                    //密钥获取失败直接返回一个失败情况给到调用层
                                    callBack.onEvent(FHCallBack.FH_VIDEO_ERROR, msg);
                                }
                            }
                        });
                    }
                    if (event.getType().equals("fh_error_back")) {
                        this.callBack.onEvent(FHCallBack.FH_VIDEO_ERROR, event.getMsg());
                    }
                    if (event.getType().equals("joinroomerror")) {
                        joinRoom();
                    }
                    if (event.getType().equals("createroomerror")) {
                        createRoom2();
                    }

                    // Restart rebinds the texture view and reopens the camera at 720x1280 before
                    // running the open/join flow again through startSession.
                    if (event.getType().equals("fhliverestart")) {
                        CameraManager2.getInstance().bindTextureView(textureView);
                        //打开摄像头
                        CameraManager2.getInstance().openCamera();
                        //开启预览
                        CameraManager2.getInstance().startPreview(textureView.getSurfaceTexture(), 720, 1280);
                        startSession();
                    }
                    // startRtc comes first so that the engine is enabled and configured before the
                    // local view is bound and the room is joined.
                    if (event.getType().equals("fhjoinlive")) {
                        startRtc("", landscape);
                        renderLocalView(localSurfaceView);
                        joinRoom();
                    }
                    // The host passes liveUrl and creates the room; createRoom2 joins once
                    // creation succeeds.
                    if (event.getType().equals("fhopenlive")) {
                        startRtc(liveUrl, landscape);
                        renderLocalView(localSurfaceView);
                        createRoom2();
                    }
                }
            }

        }

    }


    /**
     * 静音所有
     *
     * @param muted
     */
    @Override
    public void muteAllAudio(boolean muted) {
        logEvent(CommonUtils2.concatBoolean("全体静音", muted));
        muteLocalAudio(muted);
        muteAllRemoteAudio(muted);
    }

    /**
     * 静音远程
     *
     * @param muted
     */
    @Override
    public void muteAllRemoteAudio(boolean muted) {
        logEvent(CommonUtils2.concatBoolean("静音远程", muted));
        AVChatManager.getInstance().muteAllRemoteAudio(muted);
    }

    /**
     * 静音本地
     *
     * @param muted
     */
    @Override
    public void muteLocalAudio(boolean muted) {
        logEvent(CommonUtils2.concatBoolean("静音本地", muted));
        AVChatManager.getInstance().muteLocalAudio(muted);
    }

    /**
     * 视频推流
     *
     * @param muted
     */
    @Override
    public void muteLocalVideo(boolean muted) {
        logEvent(CommonUtils2.concatBoolean("暂停本地视频推送", muted));
        AVChatManager.getInstance().muteLocalVideo(muted);
    }

    @Override
    public void onAVRecordingCompletion(String s, String filePath) {
        logEvent("用户音视频数据录制结束");
        callBack.onVideoEvent("录制完成", "" + filePath);
    }

    @Override
    public void onAudioDeviceChanged(int i, Set<Integer> set, boolean b) {
        logEvent("音频设备变化");
    }

    @Override
    public void onAudioEffectPlayEvent(int i, int event) {

    }

    @Override
    public void onAudioEffectPreload(int i, int result) {

    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioMixingEvent(int i) {

    }

    @Override
    public void onAudioMixingProgressUpdated(long l, long durationMs) {

    }

    @Override
    public void onAudioRecordingCompletion(String s) {
        logEvent("语音录制结束。");
    }

    @Override
    public void onCallEstablished() {
        logEvent("会话成功建立");
    }

    @Override
    public void onConnectionTypeChanged(int i) {
        logEvent(CommonUtils2.concatInt("客户端网络类型发生变化：", i));

    }

    /**
     * Code 3002 is handled as a microphone failure, and 1002 and 1003 as a camera failure. Each is
     * sent to the chat room, the callback and the log.
     */
    @Override
    public void onDeviceEvent(int i, String s) {
        if (i == 3002) {
            sendStateReport("客户麦克风没有正常打开！");
            callBack.onEvent(FHCallBack.FH_VIDEO_ERROR, FHContents.getFhLiveMicrError());
            logError(FHContents.getFhLiveMicrError());
        }
        if (i == 1003 || i == 1002) {
            sendStateReport("客户摄像头没有正常打开！");
            callBack.onEvent(FHCallBack.FH_VIDEO_ERROR, FHContents.getFhLiveCameraError());
            logError(FHContents.getFhLiveCameraError());
        }
    }

    @Override
    public void onDisconnectServer(int code) {
        callBack.onEvent(FHCallBack.FH_VIDEO_ERROR, FHContents.getFhLiveDroppedLive());
    }


    @Override
    public void onFirstVideoFrameAvailable(String s) {
        logEvent(CommonUtils2.concat("用户第一帧视频数据绘制前通知.", s));
        callBack.onVideoEvent("onFirstVideoFrameAvailable", s);
    }

    @Override
    public void onFirstVideoFrameRendered(String s) {
        logEvent(CommonUtils2.concat("第一帧绘制通知", s));
        callBack.onVideoEvent("onFirstVideoFrameRendered", s);
    }


    @Override
    public void onJoinedChannel(int i, String s, String videoFile, int elapsed) {
        // Any code other than 200 is reported as a network error.
        if (i != 200) {
            logEvent(CommonUtils2.concatInt("服务器连接回调出错：", i));
            callBack.onEvent(FHCallBack.FH_VIDEO_ERROR, FHContents.getFhLiveInternetAbnormal());

        }
    }

    @Override
    public void onLeaveChannel() {
        logEvent("退出房间");
    }

    @Override
    public void onLiveEvent(int i) {
        if (i == 504) {
            logError("直播链接失败");
        }
        if (i == 506) {
            logError("直播推流失败");
        }
    }

    @Override
    public void onLowStorageSpaceWarning(long l) {
        logEvent("本地存储空间不足");
        callBack.onVideoEvent("本地录制警告", "本地存储空间不足，请及时关闭所有录制服务！");
    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {
        // Quality 2 or higher is reported only for accounts that hold no slot, such as the own
        // account.
        if (i >= 2) {
            if (!s.equals(account1) && !s.equals(account2) && !s.equals(account3)) {
                callBack.onEvent(FHCallBack.FH_VIDEO_INTERNET_ERROR, FHContents.getFhLiveInternetWeak());
            }
        }
    }


    @Override
    public void onPause() {
        logEvent("onPause");
        AVChatManager.getInstance().muteLocalVideo(true);
        AVChatManager.getInstance().muteLocalAudio(true);
    }

    @Override
    public void onProtocolIncompatible(int i) {
        logEvent("双方协议版本不兼容");
    }

    @Override
    public void onPublishVideoResult(int i) {
        logEvent(CommonUtils2.concatInt("发布视频流回调", i));
    }

    @Override
    public void onRemotePublishVideo(String s, int[] ints) {

    }

    @Override
    public void onRemoteUnpublishVideo(String s) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    /**
     * Unmutes local audio and video even if they were muted before onPause.
     */
    @Override
    public void onResume() {
        logEvent("onResume");
        AVChatManager.getInstance().muteLocalVideo(false);
        AVChatManager.getInstance().muteLocalAudio(false);
    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {

    }

    @Override
    public void onSubscribeAudioResult(int i) {

    }

    @Override
    public void onSubscribeVideoResult(String s, int i, int result) {

    }

    /**
     * Only a non-empty path is forwarded.
     */
    @Override
    public void onTakeSnapshotResult(String s, boolean b, String file) {
        if (!StringUtils2.isNullOrEmpty(file)) {
            callBack.onEvent(FHCallBack.FH_VIDEO_IMG, file);
        }
    }

    /**
     * ---------------------回调方法--------------------------
     */
    @Override
    public void onUnpublishVideoResult(int i) {
        logEvent(CommonUtils2.concatInt("停止发布视频流回调", i));
    }

    @Override
    public void onUnsubscribeAudioResult(int i) {

    }

    @Override
    public void onUnsubscribeVideoResult(String s, int i, int result) {

    }

    @Override
    public void onUserJoined(String s) {
        EventBus.getDefault().post(new UiEvent(CommonUtils2.concat(s, ""), true, "getAccid"));
    }

    @Override
    public void onUserLeave(String s, int i) {
        callBack.onVideoEvent("onUserLeave", "" + s);

        // Any exception, such as from a slot view that was never set, is swallowed. The
        // onUserLeave callback has already gone out and the log line still runs.
        try {
            //如果是自己离开房间，则直接返回不做处理
            if (!StringUtils2.isNullOrEmpty(uaccid) && uaccid.equals(s)) {
                return;
            } else {
                //看哪个成员退出
                if (s.equals(account1)) {
                    remoteJoined = false;
                    account1 = "";
                } else if (s.equals(account2)) {
                    // Each stream is first bound to a fresh view that is not in the layout, then
                    // bound again to its real slot below, so every slot ends with a new binding.
                    FHSurfaceView v = new FHSurfaceView(context);
                    FHSurfaceView v2 = new FHSurfaceView(context);
                    FHSurfaceView v3 = new FHSurfaceView(context);
                    AVChatManager.getInstance().setupLocalVideoRender(v, false, 0);
                    AVChatManager.getInstance().setupRemoteVideoRender(account1, v2, false, 0);
                    if (!StringUtils2.isNullOrEmpty(account3)) {
                        AVChatManager.getInstance().setupRemoteVideoRender(account3, v3, false, 0);
                    }
                    if (!StringUtils2.isNullOrEmpty(uaccid)) {
                        localSurfaceView.setUid(uaccid);//uid
                        AVChatManager.getInstance().setupLocalVideoRender(localSurfaceView, false, 0);
                    }
                    if (!StringUtils2.isNullOrEmpty(account1)) {
                        surfaceView1.setUid(account1);//uid
                        AVChatManager.getInstance().setupRemoteVideoRender(surfaceView1.getUid(), surfaceView1, false, 0);
                    }
                    // Slots are compacted: account3 moves into slot 2 and slot 3 is hidden. With
                    // no account3, slot 2 itself is hidden.
                    if (!StringUtils2.isNullOrEmpty(account3)) {
                        account2 = account3;
                        surfaceView2.setUid(account2);//uid
                        AVChatManager.getInstance().setupRemoteVideoRender(surfaceView2.getUid(), surfaceView2, false, 0);
                        account3 = "";
                        surfaceView3.setUid("");//uid
                        surfaceView3.setVisibility(View.GONE);
                    } else {
                        account2 = "";
                        surfaceView2.setUid("");//uid
                        surfaceView2.setVisibility(View.GONE);
                    }

                    callBack.onEvent(FHCallBack.FH_VIDEO_MSG, "onuserleave");
                } else if (s.equals(account3)) {
                    FHSurfaceView v = new FHSurfaceView(context);
                    FHSurfaceView v2 = new FHSurfaceView(context);
                    FHSurfaceView v3 = new FHSurfaceView(context);
                    AVChatManager.getInstance().setupLocalVideoRender(v, false, 0);
                    AVChatManager.getInstance().setupRemoteVideoRender(account1, v2, false, 0);
                    if (!StringUtils2.isNullOrEmpty(account2)) {
                        AVChatManager.getInstance().setupRemoteVideoRender(account2, v3, false, 0);
                    }

                    if (!StringUtils2.isNullOrEmpty(uaccid)) {
                        localSurfaceView.setUid(uaccid);//uid
                        AVChatManager.getInstance().setupLocalVideoRender(localSurfaceView, false, 0);
                    }
                    if (!StringUtils2.isNullOrEmpty(account1)) {
                        surfaceView1.setUid(account1);//uid
                        AVChatManager.getInstance().setupRemoteVideoRender(surfaceView1.getUid(), surfaceView1, false, 0);
                    }
                    if (!StringUtils2.isNullOrEmpty(account2)) {
                        surfaceView2.setUid(account2);//uid
                        AVChatManager.getInstance().setupRemoteVideoRender(surfaceView2.getUid(), surfaceView2, false, 0);
                    }
                    // Slot 2 keeps its account; only slot 3 is cleared and hidden.
                    account3 = "";
                    surfaceView3.setUid("");//uid
                    surfaceView3.setVisibility(View.GONE);
                    callBack.onEvent(FHCallBack.FH_VIDEO_MSG, "onuserleave");
                }
            }

        } catch (Exception e) {

        }
        logEvent(CommonUtils2.concat("用户离开房间:", s));
    }

    @Override
    public void onVideoFpsReported(String s, int i) {
        logEvent(CommonUtils2.concatInt("用户视频画面fps更新", i));
    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean b) {
        return true;
    }

    @Override
    public void onVideoFrameResolutionChanged(String s, int i, int height, int rotate) {
        logEvent(CommonUtils2.buildWithInts("用户画面尺寸改变通知", i, "::", height, "::").append(rotate).toString());
    }

    //主要方法

    /**
     * 暂停后可调用进入PPT模式
     */
    @Override
    public void pauseVideo(String lng) {
        // PPT rotation is fixed at 180 before switching.
        logEvent("会话暂停");
        initPPT(180);
        changePPT(lng);
    }

    /**
     * 强制刷新当前页面
     */
    @Override
    public void restart() {
        logEvent("重启会话");
        CommonUtils2.postUiEvent("", true, "fhliverestart", EventBus.getDefault());
    }

    /**
     * 解除暂停后返回至pause前视频状态
     */
    @Override
    public void resumeVideo() {
        // Returns to camera mode, not to screen mode.
        logEvent("会话恢复");
        changeCamare();
    }

    @Override
    public void sendChatRoomMsg(String msg, String key, int tagType) {
        presenter.sendRoomMessage(uid, key, chatRoomId, tagType, msg);
    }

    @Override
    public void sendCustomMsg(String msg) {
        presenter.sendCustomerMessage(uid, appKey, msg);
    }

    @Override
    public void sendTextMsg(String msg) {
        presenter.sendImMessage(uid, appKey, msg);
    }


    @Override
    public void setAccount1(String accid) {
        this.account1 = accid;
    }

    @Override
    public void setAccount2(String accid) {
        this.account2 = accid;

    }

    @Override
    public void setAddress(String msg) {
        logEvent(CommonUtils2.concat("设置本地地址：", msg));
        WaterMarkHelper.getInstance().updateTimestamp(msg);
    }

    @Override
    public void setBeauty(boolean enable) {
        beautyEnabled = enable;
    }


    @Override
    public void setCropRatio(int ratio) {
        //设置画面裁切方式
        logEvent(CommonUtils2.concatInt("设置画面宽高比：", ratio));
        this.cropRatio = ratio;
        CameraManager2.getInstance().setAspectMode(ratio);
    }

    @Override
    public void setFhCallBack(FHCallBack fhCallBack) {
        logEvent("设置回调");
        this.callBack = fhCallBack;
        if (presenter != null && callBack != null) {
            presenter.setCallBack(this.callBack);
        }

    }

    @Override
    public void setFixed(int fixed) {
        fixedMode = fixed;
    }


    @Override
    public void setSpeaker(boolean enaber) {
        logEvent(CommonUtils2.concatBoolean("开启外放", enaber));
        AVChatManager.getInstance().setSpeaker(enaber);
    }


    @Override
    public void setSurfaceView(FHSurfaceView localSurfaceView, FHSurfaceView view2, FHSurfaceView surfaceView2, FHSurfaceView surfaceView3) {
        // A null local view is rejected. The other three may be null, but they are used without
        // checks when remote users join or leave.
        if (localSurfaceView == null) {
            addCallBack(FHCallBack.FH_VIDEO_ERROR, "localSurfaceView not null！");
            return;
        }
        logEvent("设置画布");
        this.localSurfaceView = localSurfaceView;
        this.surfaceView1 = view2;
        this.surfaceView2 = surfaceView2;
        this.surfaceView3 = surfaceView3;
    }


    @Override
    public void setUaccid(String naccid) {
        this.uaccid = naccid;
    }

    @Override
    public void setVideoCaptureOrientation(int orientation) {
        AVChatParameters parameters = new AVChatParameters();
        parameters.setInteger(AVChatParameters.KEY_VIDEO_CAPTURE_ORIENTATION, orientation);
        AVChatManager.getInstance().setParameters(parameters);

    }

    @Override
    public void setVideoLand(boolean isLand) {

        FHParams.setVideoIsLand(isLand);
    }


    @Override
    public void setVideoQuality(int quality) {
        logEvent(CommonUtils2.concatInt("调整视频质量", quality));
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_QUALITY, quality);
    }


    @Override
    public void setmCusuid(String customerId) {
        logEvent(CommonUtils2.concat("客户id:", customerId));
        this.customerId = customerId;
    }

    @Override
    public void startAVRecording() {
        boolean avRecording = AVChatManager.getInstance().startAVRecording(uaccid);
        //添加监听
        setupViewListeners(localSurfaceView);
        logEvent(CommonUtils2.concatBoolean("开启本地录制", avRecording));
    }

    /**
     * 开启屏幕模式，传入intent
     */
    @TargetApi(21)
    @Override
    public void startScreen(int resultCode, Intent data) {
        logEvent("开启录屏");
        if (pptPlayer != null) {
            pptPlayer.stop();
        }
        // A null projection ends with only an error callback. PPT has already been stopped by this
        // point.
        MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        if (mediaProjection == null) {
            callBack.onEvent(FHCallBack.FH_VIDEO_ERROR, "init error！");
            return;
        }
        CameraManager2.getInstance().setCapturing(false);
        AVChatManager.getInstance().setVideoQualityStrategy(3);
        screenCapture.setProjection(mediaProjection);
        screenCapture.startLastFrameTimer();
        screenCapture.start();
    }


    /**
     * setSurfaceView(TextureView) and setFhCallBack must run before this, since textureView and
     * callBack are used without null checks. The rest of the start flow continues through events
     * in mainEvent.
     */
    @Override
    public void startVideo(Context context, boolean openVideo, boolean isOpenLive, boolean landscape) {
        // EventBus rejects a second registration of the same subscriber, so repeated starts check
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        observeChatState(true);
        //注册观察者
        this.context = context;
        this.videoEnabled = openVideo;
        this.openLive = isOpenLive;
        this.landscape = landscape;
        rotationSensor = ShakeDetector.getInstance(context);
        CameraManager2.getInstance().setFixedOrientation(landscape);
        CameraManager2.getInstance().openCamera();
        CameraManager2.getInstance().startPreview(textureView.getSurfaceTexture(), 720, 1280);
        logEvent("开启视频会话：视频：" + openVideo + "柜员:" + isOpenLive + "横屏:" + landscape);
        // An empty or "0" encryption type means no encryption. sessionKey is cleared so that
        // startRtc takes the plain branch.
        if (StringUtils2.isNullOrEmpty(FHParams.getEncryptVideoType()) || FHParams.getEncryptVideoType().equals("0")) {
            sessionKey = null;
            if (isOpenLive) {
                CommonUtils2.postUiEvent("", true, "fhopenlive", EventBus.getDefault());
            } else {
                CommonUtils2.postUiEvent("", true, "fhjoinlive", EventBus.getDefault());
            }
        } else {
            //开启加密
            //先去请求sessionKey
            CommonUtils2.postUiEvent("", true, "getSessionKey", EventBus.getDefault());
        }
        // A shake triggers auto focus.
        rotationSensor.setListener(new ShakeDetector.ShakeListener() {
            @Override
            public void onStart() {
                autoFocus();
            }
        });
        rotationSensor.register();
    }


    @Override
    public void stopAVRecording() {
        boolean avRecording = AVChatManager.getInstance().stopAVRecording(uaccid);
        logEvent(CommonUtils2.concatBoolean("结束本地录制", avRecording));
    }

    @Override
    public void switchCamera() {
        CameraManager2.getInstance().switchCamera();
    }

    /**
     * Swaps the streams shown by two views, using a temporary third view. It needs a joined remote
     * and uids on both views; otherwise nothing happens.
     */
    @Override
    public void switchSurface(FHSurfaceView v1, final FHSurfaceView v2) {
        //有远端用户且两个画布都有uid时才能互换
        if (remoteJoined && !StringUtils2.isNullOrEmpty(v1.getUid()) && !StringUtils2.isNullOrEmpty(v2.getUid())) {
            FHSurfaceView v3 = new FHSurfaceView(context);
            // When v1 shows the own account, the local stream is parked on v3. v1 then takes v2's
            // remote stream, and v2 takes the local stream.
            if (!v1.getUid().isEmpty() && v1.getUid().equals(uaccid)) {
                v3.setUid(uaccid);
                AVChatManager.getInstance().setupLocalVideoRender(v3, false, 0);
                v1.setUid(v2.getUid());//流ID
                AVChatManager.getInstance().setupRemoteVideoRender(v2.getUid(), v1, false, 0);
                v2.setUid(v3.getUid());//uid
                AVChatManager.getInstance().setupLocalVideoRender(v2, false, 0);
            } else if (!v2.getUid().isEmpty() && v2.getUid().equals(uaccid)) {
                v3.setUid(uaccid);
                AVChatManager.getInstance().setupLocalVideoRender(v3, false, 0);
                v2.setUid(v1.getUid());//流ID
                AVChatManager.getInstance().setupRemoteVideoRender(v1.getUid(), v2, false, 0);
                v1.setUid(v3.getUid());//uid
                AVChatManager.getInstance().setupLocalVideoRender(v1, false, 0);
            } else {
                // For two remote views, v1's stream is parked on v3, v1 takes v2's stream, and v2
                // takes the parked one. Example: v1=A and v2=B end as v1=B and v2=A.
                v3.setUid(v1.getUid());
                AVChatManager.getInstance().setupRemoteVideoRender(v1.getUid(), v3, false, 0);
                v1.setUid(v2.getUid());//流ID
                AVChatManager.getInstance().setupRemoteVideoRender(v2.getUid(), v1, false, 0);
                v2.setUid(v3.getUid());//uid
                AVChatManager.getInstance().setupRemoteVideoRender(v3.getUid(), v2, false, 0);
            }
        }
    }

    @Override
    public void takeSnap(String lg) {
        logEvent("截图");
        // With a remote in slot 1, that stream is captured and the path arrives through
        // onTakeSnapshotResult. Otherwise the local capturer is asked for a frame.
        if (!StringUtils2.isNullOrEmpty(account1)) {
            AVChatManager.getInstance().takeSnapshot(account1);
        } else {
            SnapVideoCapturer.getInstance().requestSnap();
        }

    }


    @Override
    public void transfer() {
        logEvent("转接");
        cancellive();
    }

    @Override
    public void uptLandscape(boolean isLand) {
        AVChatParameters parameters = new AVChatParameters();
        if (isLand) {
            parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, true);
        } else {
            parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
        }
        AVChatManager.getInstance().setParameters(parameters);

    }

    /**
     * initPPT must have run before this.
     */
    @Override
    public void uptPPT(String lng) {
        pptPlayer.loadImage(lng);
    }

    @Override
    public void uptScreen(int rotation, int width, int height, int left, int refresh, int orientation, int cutWidth) {
        ScreenEncoder.configure(rotation, width, height, left, refresh, orientation, cutWidth);
    }

    /**
     * The choice is stored so that changeCamare and startRtc only start preview for video
     * sessions.
     */
    @Override
    public void videoOrAudio(boolean enable) {
        logEvent(CommonUtils2.concatBoolean("音视频切换,视频：", enable));
        if (enable) {
            AVChatManager.getInstance().startVideoPreview();
        } else {
            AVChatManager.getInstance().stopVideoPreview();
        }
        videoEnabled = enable;

    }


    /**
     * Used by restart. It makes the same choice as startVideo, but with encryption on it sets
     * joinAfterKey so the fetched key leads to a join.
     */
    public void startSession() {
        if (StringUtils2.isNullOrEmpty(FHParams.getEncryptVideoType()) || FHParams.getEncryptVideoType().equals("0")) {
            sessionKey = null;
            if (openLive) {
                CommonUtils2.postUiEvent("", true, "fhopenlive", EventBus.getDefault());
            } else {
                CommonUtils2.postUiEvent("", true, "fhjoinlive", EventBus.getDefault());
            }
        } else {
            //开启了加密，重走流程
            joinAfterKey = true;
            CommonUtils2.postUiEvent("", true, "getSessionKey", EventBus.getDefault());
        }
    }

    /**
     * 创建房间
     */
    protected void createRoom2() {
        // At most 3 create attempts per run; each failure goes through backEvent and mainEvent and
        // comes back here. On the fourth call the counter is reset and the error is reported once.
        if (createRoomRetries < 3) {
            createRoomRetries++;
            AVChatManager.getInstance().createRoom(roomId, null, new AVChatCallback<AVChatChannelInfo>() {
                @Override
                public void onSuccess(AVChatChannelInfo avChatChannelInfo) {
                    onCreateSuccess(avChatChannelInfo);
                }

                public void onCreateSuccess(AVChatChannelInfo avChatChannelInfo) {
                    joinRoom();
                    logEvent("创建房间成功！");
                }

                @Override
                public void onFailed(int i) {
                    // Code 417 is treated as the room already existing, and the flow goes straight
                    // to join.
                    if (i == 417) {
                        //已创建房间//直接进入房间
                        joinRoom();
                        logEvent("房间已创建！");
                    } else {
                        EventBus.getDefault().post(new DataEvent("", "createroomerror"));
                        logError(CommonUtils2.concatInt("创建房间失败：", i));
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    EventBus.getDefault().post(new DataEvent("", "createroomerror"));
                    logError(CommonUtils2.newBuilder("创建房间出错：").append(throwable.toString()).toString());

                }

            });
        } else {
            createRoomRetries = 0;
            logError("创建房间失败：已重试3次");
            addCallBack(FHCallBack.FH_VIDEO_SYSTEM_ERROR, FHContents.getFhLiveInternetAbnormal());
        }

    }

    /**
     * 加入房间
     */
    protected void joinRoom() {
        // Reaching join ends the create phase, so the create retry count is reset here.
        createRoomRetries = 0;
        // Joins have the same limit of 3. Success, failure code 9 and exhaustion all reset the
        // counter.
        if (joinRoomRetries < 3) {
            joinRoomRetries++;
            AVChatManager.getInstance().joinRoom2(roomId, AVChatType.VIDEO, new AVChatCallback<AVChatData>() {
                @Override
                public void onSuccess(AVChatData avChatData) {
                    onJoinSuccess(avChatData);
                }

                public void onJoinSuccess(AVChatData avChatData) {
                    logEvent("进入房间成功");
                    joinRoomRetries = 0;
                    // Camera capture is turned on only when the PPT source is not running, so a
                    // join during PPT mode keeps sending slide frames.
                    if (!(pptPlayer != null && pptPlayer.isRunning())) {
                        CameraManager2.getInstance().setCapturing(true);
                    }
                    SnapVideoCapturer.getInstance().onCapturerStarted(true);
                    addCallBack(FHCallBack.FH_VIDEO_SUCCESS, FHContents.getFhLiveStartSuccess() + avChatData.getChatId());
                }

                @Override
                public void onFailed(int i) {
                    // Failure code 9 is treated as a successful join. It is reported without a
                    // chat id and does not turn capture on.
                    if (i == 9) {
                        logEvent("进入房间成功");
                        joinRoomRetries = 0;
                        addCallBack(FHCallBack.FH_VIDEO_SUCCESS, FHContents.getFhLiveStartSuccess());
                    } else {
                        EventBus.getDefault().post(new DataEvent("", "joinroomerror"));
                        logError(CommonUtils2.concatInt("进入房间失败：", i));
                    }
                }

                @Override
                public void onException(Throwable throwable) {
                    EventBus.getDefault().post(new DataEvent("", "joinroomerror"));
                    logError(CommonUtils2.newBuilder("进入房间出错：").append(throwable.toString()).toString());
                }
            });
        } else {
            // After 3 failed joins, the network message decides whether saveIp is called; an empty
            // message or the no-network message skips it. A state report goes to the chat room in
            // every case.
            String tringege = NetworkUtil2.getNetworkErrorMessage(context);
            if (StringUtils2.isNullOrEmpty(tringege)) {
                //网络错误
                addCallBack(FHCallBack.FH_VIDEO_SYSTEM_ERROR, FHContents.getFhLiveInternetAbnormal());
            } else {
                if (tringege.equals("当前无网络连接,请在设置中打开网络！"))
                    addCallBack(FHCallBack.FH_VIDEO_SYSTEM_ERROR, FHContents.getFhLiveInternetAbnormal());
                else {
                    presenter.saveIp(uid, tringege);
                    addCallBack(FHCallBack.FH_VIDEO_SYSTEM_ERROR, FHContents.getFhLiveInternetAbnormal());
                }
            }
            sendStateReport("客户没有正常进入房间！");
            logError("进入房间出错：已重试3次");
            addCallBack(FHCallBack.FH_VIDEO_SYSTEM_ERROR, FHContents.getFhLiveInternetAbnormal());
            joinRoomRetries = 0;
        }
    }

    @RequiresApi(api = 21)
    @Override
    public void initScreen(Activity activity, int heightPixels, int screenWidthPx, int screenHeightPx, int top, int rotate, int left, int width) {
        this.activity = activity;
        // This overload starts the last-frame timer at init; startScreen starts it again.
        screenCapture = new ScreenEncoder(heightPixels, screenWidthPx, screenHeightPx, top, rotate, left, width);
        screenCapture.startLastFrameTimer();
        projectionManager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * Created lazily on the first call.
     */
    public static LiveVideoSession getInstance7() {
        if (instance == null) {
            instance = new LiveVideoSession();
        }
        return instance;
    }

    @Override
    public void setSurfaceView(FHSurfaceView giveSurfaceView, String uid) {
        try {
            logEvent("切换画布" + uid);
            AVChatManager.getInstance().setupRemoteVideoRender(uid, giveSurfaceView, false, 0);
        } catch (Exception e) {

        }
    }

    @TargetApi(21)
    @Override
    public void changeScreen(Activity activity, int requestCode) {
        if (screenCapture != null && screenCapture.isRecording()) {
            screenCapture.stop();
        }
        YuvUtil.SessionFinish();
        screenMode = true;
        screenRequestCode = requestCode;
        Intent captureIntent = projectionManager.createScreenCaptureIntent();
        activity.startActivityForResult(captureIntent, screenRequestCode);
    }

    @Override
    public void setSurfaceView(TextureView textureView) {
        this.textureView = textureView;
        this.textureView.setVisibility(View.VISIBLE);
        CameraManager2.getInstance().bindTextureView(textureView);
    }

    private void setupViewListeners(FHSurfaceView localSurfaceView) {
        final FHSurfaceView view = localSurfaceView;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // Each call adds another layout listener and replaces the touch listener on the view.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                int viewX = location[0];
                int viewY = location[1];
                viewHeight = view.getHeight();
                viewWidth = view.getWidth();
                // The centre is only updated once the view has a non-zero size. It uses the view's
                // position in its window.
                if (viewHeight != 0 && viewWidth != 0) {
                    centerX = viewWidth / 2 + viewX;
                    centerY = viewHeight / 2 + viewY;
                }
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        break;
                    case MotionEvent.ACTION_UP:
                        long curTime = new Date().getTime();
                        //双击
                        if (curTime - lastTouchTime < 500L) {
                            lastTouchTime = curTime;
                            autoFocus();
                        } else {
                            lastTouchTime = curTime;
                            // Until the first layout pass has measured the view, taps are not
                            // consumed and no focus happens. This also keeps focusAt from dividing
                            // by zero, with or without the 16/9 widening.
                            if (viewHeight == 0 || viewWidth == 0) return false;
                            float mx = event.getRawX();
                            float my = event.getRawY();
                            focusAt((int) mx, (int) my);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void logError(String log) {
        FHLog.addLog("[错误] 视频会话:\n" + log);
    }

    /**
     * 渲染本地画面
     *
     * @param localSurfaceView
     */
    protected void renderLocalView(FHSurfaceView localSurfaceView) {
        localSurfaceView.setZOrderMediaOverlay(true);
        localSurfaceView.setUid(uaccid);
        AVChatManager.getInstance().setupLocalVideoRender(localSurfaceView, false, 0);
    }

    /**
     * 设置远程画布
     *
     * @param accountId
     * @param surfaceView
     */
    protected void renderRemoteView(String accountId, FHSurfaceView surfaceView) {
        logEvent(CommonUtils2.concat("加载远程画面:", accountId));
        surfaceView.setUid(accountId);//uid
        surfaceView.setZOrderMediaOverlay(true);
        AVChatManager.getInstance().setupRemoteVideoRender(accountId, surfaceView, false, 0);
    }

    protected void observeChatState(boolean start) {
        // Always registers the shared instance from getInstance7, not this.
        AVChatManager.getInstance().observeAVChatState(LiveVideoSession.getInstance7(), start);
    }


    /**
     * 初始化音视频参数
     *
     * @param liveUrl
     * @param landscape
     */
    protected void startRtc(String liveUrl, boolean landscape) {
        // Runs before the local view is bound and before create or join. With a session key, the
        // engine starts with an EngineConfig and takes the encrypted branch below; without one it
        // runs in plain live mode.
        if (StringUtils2.isNullOrEmpty(sessionKey)) {
            AVChatManager.getInstance().enableRtc();
        } else {
            EngineConfig.Builder build1 = new EngineConfig.Builder();
            EngineConfig engineConfig = build1.build();
            AVChatManager.getInstance().enableRtc(engineConfig);
        }
        AVChatManager.getInstance().setupVideoCapturer(SnapVideoCapturer.getInstance());
        AVChatParameters parameters = new AVChatParameters();
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        //use视频模式
        AVChatLiveCompositingLayout layout = new AVChatLiveCompositingLayout();
        // The layout has a host area and three n_host_area entries, which matches
        // n_host_area_number 3. All four share the same width and height rates and sit at position
        // 0 or 5000 on each axis, one per combination. Main size 720x1280 matches the preview size
        // used for the camera.
        layout.setExtraInfo("{\"version\":0,\"set_host_as_main\":false,\"host_area\":{\"adaption\":1,\"position_x\":5000,\"position_y\":0,\"width_rate\":5000,\"height_rate\":5000},\"special_show_mode\":true,\"n_host_area_number\":3,\"main_width\":720,\"main_height\":1280,\"background\":{\"rgb_r\":204,\"rgb_g\":204,\"rgb_b\":204},\"n_host_area_0\":{\"position_x\":0,\"position_y\":0,\"width_rate\":5000,\"height_rate\":5000,\"adaption\":1},\"n_host_area_1\":{\"position_x\":0,\"position_y\":5000,\"width_rate\":5000,\"height_rate\":5000,\"adaption\":1},\"n_host_area_2\":{\"position_x\":5000,\"position_y\":5000,\"width_rate\":5000,\"height_rate\":5000,\"adaption\":1}}");
        layout.setMode(4);
        parameters.set(AVChatParameters.KEY_SESSION_LIVE_COMPOSITING_LAYOUT, layout);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FIXED_CROP_RATIO, cropRatio);
        parameters.setBoolean(AVChatParameters.KEY_VIDEO_ROTATE_IN_RENDING, false);
        // Capture orientation is 1 for landscape and 0 for portrait; setVideoCaptureOrientation
        // can change it later.
        if (landscape) {
            parameters.setInteger(AVChatParameters.KEY_VIDEO_CAPTURE_ORIENTATION, 1);
        } else {
            parameters.setInteger(AVChatParameters.KEY_VIDEO_CAPTURE_ORIENTATION, 0);
        }
        parameters.setString(AVChatParameters.KEY_VIDEO_ENCODER_MODE, "media_codec_software"); // use software encoder
        parameters.setInteger(AVChatParameters.KEY_VIDEO_QUALITY, 6);
        parameters.setInteger(AVChatParameters.KEY_VIDEO_FRAME_RATE, 15);

        //视屏方向
        parameters.setInteger(AVChatParameters.KEY_DEVICE_DEFAULT_ROTATION, 1);

        parameters.set(AVChatParameters.Key.createSpecializedKey("key_device_fixed_rotation"), 0);
        // Encrypted sessions turn live mode off and never set the live URL. Here liveUrl only
        // enables server speaker recording.
        if (!StringUtils2.isNullOrEmpty(sessionKey)) {
            //开启了加密
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
            parameters.set(AVChatParameters.KEY_SERVER_VIDEO_RECORD, true);
            parameters.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 0);
            if (!StringUtils2.isNullOrEmpty(liveUrl)) {
                AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SERVER_RECORD_SPEAKER, true);
            }
            parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, false);
            //加密配置
            parameters.set(AVChatParameters.Key.createSpecializedKey("key_video_encrypt_type"), 3);
            parameters.set(AVChatParameters.Key.createSpecializedKey("key_video_encrypt_key"), sessionKey);
        } else {
            AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SERVER_AUDIO_RECORD, true);
            parameters.set(AVChatParameters.KEY_SERVER_VIDEO_RECORD, true);
            parameters.set(AVChatParameters.KEY_SERVER_RECORD_MODE, 0);
            //直播模式
            parameters.setBoolean(AVChatParameters.KEY_SESSION_LIVE_MODE, true);
            // A join passes an empty liveUrl, so only the host path sets a live URL.
            if (!StringUtils2.isNullOrEmpty(liveUrl)) {
                AVChatManager.getInstance().setParameter(AVChatParameters.KEY_SESSION_LIVE_URL, liveUrl);
            }
        }
        AVChatManager.getInstance().setParameters(parameters);
        AVChatManager.getInstance().enableVideo();
        // Video is enabled for every session, but preview starts only when video was requested.
        if (videoEnabled) {
            AVChatManager.getInstance().startVideoPreview();
        }
        logEvent("初始化音视频");
    }

    private void logEvent(String log) {
        FHLog.addLog("[事件] 视频会话:\n" + log);
    }

    /**
     * set the camera focus
     *
     * @param x
     * @param y
     */
    private void focusAt(final int x, final int y) {
        // Maps a raw touch point into the camera focus space of -1000..1000 on each axis, measured
        // from the view centre. Example with a 720-wide view centred at x=360: a tap at x=540
        // gives (540-360)*2000/720 = 500, so the focus rect spans 400..600 horizontally.
        int rectL, rectT, rectR, rectB;
        int screenWidth;
        int screenHeigth;
        // Crop ratio 4 widens the width by 16/9 before scaling. A 720-wide view is treated as 1280
        // wide, so the same tap at x=540 gives 180*2000/1280 = 281.
        if (cropRatio == 4) {
            screenWidth = viewWidth * 16 / 9;
            screenHeigth = viewHeight;
        } else {
            screenWidth = viewWidth;
            screenHeigth = viewHeight;
        }
        int focusX = (x - centerX) * 2000 / screenWidth;
        int focusY = (y - centerY) * 2000 / screenHeigth;
        // The rect is 200 units on a side around the focus point. Near an edge it shrinks rather
        // than shifts: a tap at x=720 gives focusX 1000, rectL 900 and rectR 1100, and rectR is
        // clamped to 1000.
        rectL = focusX - 100;
        rectT = focusY - 100;
        rectR = focusX + 100;
        rectB = focusY + 100;
        // Each edge is clamped on its own to -1000..1000. A point past the boundary can collapse
        // the rect to zero width: focusX 1200 gives rectL 1100 and rectR 1300, and both become
        // 1000.
        if (rectL < -1000) {
            rectL = -1000;
        }
        if (rectL > 1000) {
            rectL = 1000;
        }
        if (rectT < -1000) {
            rectT = -1000;
        }
        if (rectT > 1000) {
            rectT = 1000;
        }
        if (rectR > 1000) {
            rectR = 1000;
        }

        if (rectR < -1000) {
            rectR = -1000;
        }
        if (rectB > 1000) {
            rectB = 1000;
        }
        if (rectB < -1000) {
            rectB = -1000;
        }
        CameraManager2.getInstance().focusAt(new Rect(rectL, rectT, rectR, rectB));
    }

    /**
     * Sends the error as JSON through the chat room under the key state_report with tag 0.
     */
    private void sendStateReport(String error) {
        StateReport stateReport = new StateReport();
        stateReport.setInfo(error);
        String json = new Gson().toJson(stateReport);
        sendChatRoomMsg(json, "state_report", 0);
    }

    /**
     * 切换至ppt模式
     *
     * @param lng
     */
    @Override
    public void changePPT(String lng) {
        // initPPT must have run before this. Otherwise only an error is sent back, after any
        // screen capture has already been stopped.
        logEvent(CommonUtils2.concat("ppt模式", lng));
        if (screenCapture != null) {
            screenCapture.stop();
        }
        if (pptPlayer == null) {
            addCallBack(FHCallBack.FH_VIDEO_ERROR, "please init ppt！");
            return;
        }
        //关闭摄像头模式;
        YuvUtil.SessionFinish();
        CameraManager2.getInstance().setCapturing(false);
        if (!pptPlayer.isRunning()) {
            //设置视频推流策略为ppt
            AVChatManager.getInstance().setVideoQualityStrategy(3);
            pptPlayer.start();
            pptPlayer.reloadImage(lng);
        } else {
            pptPlayer.loadImage(lng);
        }
    }

    /**
     * 用户加入房间后分配画布
     *
     * @param s
     */
    public void handleUserJoin(String s) {
        // Gives a joining account a view slot: the own account goes to localSurfaceView, then
        // remote accounts fill account1/surfaceView1, account2/surfaceView2 and
        // account3/surfaceView3. A fourth distinct remote account arriving while all three slots
        // are taken gets no view.
        logEvent(CommonUtils2.concat("用户加入房间:", s));
        callBack.onVideoEvent("onUserJoin", "" + s);
        if (!StringUtils2.isNullOrEmpty(uaccid) && uaccid.equals(s)) {
            renderLocalView(localSurfaceView);
        } else if (!StringUtils2.isNullOrEmpty(account2) && s.equals(account2)) {
            account2 = s;
            surfaceView2.setVisibility(View.VISIBLE);
            renderRemoteView(account2, surfaceView2);
        } else if (!StringUtils2.isNullOrEmpty(account1) && !account1.equals("" + s)) {
            // When slot 1 holds someone else, slot 2 is used if it is empty. Otherwise slot 3 is
            // used, but only when it is empty or already belongs to this account.
            if (!StringUtils2.isNullOrEmpty(account2) && !s.equals(account2)) {
                if (StringUtils2.isNullOrEmpty(account3) || s.equals(account3)) {
                    account3 = s;
                    surfaceView3.setVisibility(View.VISIBLE);
                    renderRemoteView(account3, surfaceView3);
                }
            } else {
                account2 = s;
                surfaceView2.setVisibility(View.VISIBLE);
                renderRemoteView(account2, surfaceView2);
            }
        } else {
            // Reached when slot 1 is empty or already holds this account.
            account1 = s;
            // surfaceView1 may carry another uid after switchSurface. If that uid is the own
            // account and localSurfaceView has no uid, the remote stream is drawn into
            // localSurfaceView instead. Any other uid leaves the new account without a visible
            // view.
            if (!StringUtils2.isNullOrEmpty(surfaceView1.getUid()) && !surfaceView1.getUid().equals(account1)) {
                if (surfaceView1.getUid().equals(uaccid) && StringUtils2.isNullOrEmpty(localSurfaceView.getUid())) {
                    localSurfaceView.setVisibility(View.VISIBLE);
                    localSurfaceView.setUid(account1);
                    AVChatManager.getInstance().setupRemoteVideoRender(localSurfaceView.getUid(), localSurfaceView, false, 0);
                }
            } else {
                surfaceView1.setVisibility(View.VISIBLE);
                surfaceView1.setUid(account1);
                AVChatManager.getInstance().setupRemoteVideoRender(surfaceView1.getUid(), surfaceView1, false, 0);
            }
            // This gates switchSurface. It is set only here and cleared only when account1 leaves.
            remoteJoined = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void ansEvent(AnsEvent event) {
    }
}
