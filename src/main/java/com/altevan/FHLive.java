/*
 * Declares the live audio/video call API that apps program against; every method except
 * getInstance is abstract, so all behavior comes from the object LiveVideoSession.getInstance()
 * returns. The methods cover setup (callback, address, init, surface views), call control
 * (startVideo, finishLive, transfer, cancellive, restart), media toggles, screen and PPT layout,
 * recording and messaging. setFhCallBack and the protected addCallBack(int, String) hook have the
 * same shape as FHCallBack.onEvent(int, String), which lets an implementation pass its event codes
 * on to the app's callback. The only call-order rule stated here is that startScreen must be
 * called from onActivityResult, with that callback's request code and Intent.
 */
package com.altevan;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.TextureView;

import com.altevan.impl.LiveVideoSession;

/**
 * Several int parameters here have matching constants in FHParams. The QUALITY_ codes there carry
 * the same description as setVideoQuality. The 0/1/2/4 values documented for setCropRatio match
 * CROP_RATIO_NONE, CROP_RATIO_16_9, CROP_RATIO_4_3 and CROP_RATIO_1_1. The ORIENTATION_ constants,
 * 0 to 3, are described as capture directions, as setVideoCaptureOrientation is. The three
 * setSurfaceView overloads take different inputs: four FHSurfaceViews, one view for a given uid,
 * or a TextureView for the local preview.
 */
public abstract class FHLive {


    /**
     * 获取调用实例
     */
    public static FHLive getInstance() {
        // Delegates to LiveVideoSession.getInstance(); whether repeated calls hand back the same
        // object is decided by that method.
        return LiveVideoSession.getInstance();
    }


    /**
     * 关联FHCallBack
     */
    public abstract void setFhCallBack(FHCallBack callBack);

    /**
     * 设置服务器地址
     */
    public abstract void setAddress(String address);

    /**
     * 根据坐标添加水印
     */
    public abstract void addWaterMark(Bitmap bitmap, int x, int y);

    /**
     * Unlike addWaterMark, this takes only text, with no bitmap or position. It returns void
     * despite the get prefix, so nothing comes back from this call itself.
     */
    public abstract void getWaterStain(String content);


    /**
     * 事件回调
     */
    protected abstract void addCallBack(int what, String msg);

    /**
     * 填写对接编号
     */
    public abstract void setAccount1(String nbr);

    /**
     * 填写对接编号
     */
    public abstract void setAccount2(String nbr);

    /**
     * 设置客户uid
     */
    public abstract void setmCusuid(String cusuid);

    /**
     * Takes a bare int; no constants for it are defined anywhere in this document.
     */
    public abstract void setFixed(int fixed);


    /**
     * 初始化
     */
    public abstract void init(String appId, String appKey, String uaccid, String token, String address);


    /**
     * 设置摄像头采集方向
     */
    public abstract void setVideoCaptureOrientation(int orientation);

    /**
     * 设置SurfaceView
     */
    public abstract void setSurfaceView(FHSurfaceView localView, FHSurfaceView remoteView, FHSurfaceView screenView, FHSurfaceView pptView);

    /**
     * 设置指定uid的SurfaceView
     */
    public abstract void setSurfaceView(FHSurfaceView surfaceView, String uid);

    /**
     * 切换SurfaceView
     */
    public abstract void switchSurface(FHSurfaceView remoteView, FHSurfaceView screenviews);

    /**
     * 设置本地预览画面
     */
    public abstract void setSurfaceView(TextureView textureView);

    /**
     * 开启音视频通话
     *
     * @param context  当前上下文
     * @param record   是否打开录制
     */
    public abstract void startVideo(Context context, boolean icon, boolean siplimit, boolean record);

    /**
     * 结束通话
     */
    public abstract void finishLive();

    /**
     * 设置视频是否横屏
     */
    public abstract void setVideoLand(boolean isLandscape);

    /**
     * 更新横竖屏
     */
    public abstract void uptLandscape(boolean isLandscape);

    /**
     * 初始化PPT
     */
    public abstract void initPPT(int max);

    /**
     * 设置uaccid
     */
    public abstract void setUaccid(String uaccid);

    /**
     * 获取uaccid
     */
    public abstract String getUaccid();

    /**
     * 视频转接
     */
    public abstract void transfer();

    /**
     * 切换听筒与扬声器
     */
    public abstract void setSpeaker(boolean isSpeaker);

    /**
     * 设置美颜
     */
    public abstract void setBeauty(boolean beauty);

    /**
     * 切换视频与音频模式
     */
    public abstract void videoOrAudio(boolean isAudioOnly);

    /**
     * 关闭本地视频
     */
    public abstract void muteLocalVideo(boolean mute);

    /**
     * 发送聊天室消息
     */
    public abstract void sendChatRoomMsg(String api, String params, int from);

    /**
     * 暂停视频
     */
    public abstract void pauseVideo(String uid);

    /**
     * 恢复视频
     */
    public abstract void resumeVideo();

    /**
     * 静音所有远程音频
     */
    public abstract void muteAllRemoteAudio(boolean mute);

    /**
     * 取消直播
     */
    public abstract void cancellive();

    /**
     * 重新开始
     */
    public abstract void restart();

    /**
     * 切换摄像头
     */
    public abstract void switchCamera();

    /**
     * 开启屏幕共享,此方法必须在onActivityResult中方调用
     */
    public abstract void startScreen(int requestCode, Intent data);

    /**
     * 横竖屏切换
     */
    public abstract void changeScreen(Fragment context, int type);
    /**
     * 横竖屏切换
     */
    public abstract void changeScreen(Activity context, int type);
    /**
     * 初始化屏幕区域
     */
    public abstract void initScreen(Activity context, int height);
    /**
     * 初始化屏幕区域
     */
    public abstract void initScreen(Activity context, int height, int bottom, int weight);

    /**
     * 初始化屏幕区域
     */
    public abstract void initScreen(Activity context, int bottom, int right, int top, int height, int marginLeft, int marginTop, int marginRight);
    /**
     * 更新屏幕区域
     */
    public abstract void uptScreen(int bottom, int right, int top, int height, int marginLeft, int marginTop, int marginRight);

    /**
     * 切换PPT
     */
    public abstract void changePPT(String path, int fmargin, int markMarginTop, int markMarginRight);
    /**
     * 切换PPT
     */
    public abstract void changePPT(String path);

    /**
     * 更新PPT
     */
    public abstract void uptPPT(String path);
    /**
     * 切换摄像头
     */
    public abstract void changeCamare();
    /**
     * 静音所有音频
     */
    public abstract void muteAllAudio(boolean mute);

    /**
     * 切换视频分辨率
     *
     * @param quality 分辨率。采集率越高视频越清晰。但是'
     *                服务器的码流带宽以及处理压力都会上升
     */
    public abstract void setVideoQuality(int quality);

    /**
     * 裁剪比例 0无/1 16比9/2 4比3/4 1比1
     *
     * @param cropRatio 裁剪比例
     */
    public abstract void setCropRatio(int cropRatio);

    /**
     * 关闭本地音频
     */
    public abstract void muteLocalAudio(boolean openSP);

    /**
     * 恢复
     */
    public abstract void onResume();

    /**
     * 发送文本消息
     */
    public abstract void sendTextMsg(String api);

    /**
     * 截图
     *
     * @param accid 文件路径
     */
    public abstract void takeSnap(String accid);

    /**
     * 自动对焦
     */
    public abstract void autoFocus();

    /**
     * 暂停
     */
    public abstract void onPause();

    /**
     * 停止录制
     */
    public abstract void stopAVRecording();

    /**
     * 获取对接编号
     */
    public abstract String getAccount2();

    /**
     * 开始录制
     */
    public abstract void startAVRecording();

    /**
     * 发送自定义消息
     */
    public abstract void sendCustomMsg(String content);


    /**
     * 获取对接编号
     */
    public abstract String getAccount1();

    /**
     * 获取对接编号
     */
    public abstract String getAccount3();


}
