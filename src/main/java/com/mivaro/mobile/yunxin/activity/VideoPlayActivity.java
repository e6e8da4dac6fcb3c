package com.mivaro.mobile.yunxin.activity;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.permission.PermissionResult;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.helper.download.VideoSaveUtils;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.permissionhelper.YXPermissionHelperCreater;

import java.io.File;
import java.util.List;

/**
 * 本地视频播放页，长按弹窗可保存视频
 */
public class VideoPlayActivity extends SuningBaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {

    private static final String TAG = "VideoPlayActivity";
    private SurfaceView mSurfaceView;

    private SurfaceHolder mSufaceHolder;

    private MediaPlayer mPlayer;

    private RelativeLayout mRootLayout;
    private boolean isSaving;
    private TextView mExistView;

    private int mScreenWidth, mScreenHeight;
    private String mPlayFilePath = "";
    private SuningBaseActivity mActivity;

    private AudioManager audioManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_surface_play);
        initView();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mPlayer != null) {
                // Focus is given up only while the video is actually playing, and before pausing.
                // Playback is not resumed automatically when the page returns.
                if (mPlayer.isPlaying()) {
                    this.abandonAudioFocus();
                    mPlayer.pause();
                }
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "#fun=onPause:e=" + e);
        }
        SuningLog.i(TAG, "#fun=onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // On first launch initData has already created the player, so this only runs after
        // surfaceDestroyed, onError or a failed playVideo has released it and set it to null.
        if (mPlayer == null) {
            playVideo();
        }
        SuningLog.i(TAG, "#fun=onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSufaceHolder != null) {
            mSufaceHolder = null;
        }

        try {
            if (mPlayer != null) {
                // Releases focus and the player. It is set to null so the other release paths skip
                // it.
                this.abandonAudioFocus();
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception ex) {
            SuningLog.i(TAG, "#fun=onDestroy Exception=" + ex);
        }
    }

    // on a playback error, release resources and close the page
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        SuningLog.i(TAG, "#fun=onError:onError called");
        switch (what) {
            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                SuningLog.i(TAG, "Play Error=MEDIA_ERROR_SERVER_DIED");
                break;
            case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                SuningLog.i(TAG, "Play Error=MEDIA_ERROR_UNKNOWN");
                break;
            default:
                break;
        }
        switch (extra) {
            case MediaPlayer.MEDIA_ERROR_IO:
                SuningLog.i(TAG, "MEDIA_ERROR_IO");
                break;
            case MediaPlayer.MEDIA_ERROR_MALFORMED:
                SuningLog.i(TAG, "MEDIA_ERROR_MALFORMED");
                break;
            case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
                SuningLog.i(TAG, "MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK");
                break;
            case MediaPlayer.MEDIA_ERROR_TIMED_OUT:
                SuningLog.i(TAG, "MEDIA_ERROR_TIMED_OUT");
                break;
            case MediaPlayer.MEDIA_ERROR_UNSUPPORTED:
                SuningLog.i(TAG, "MEDIA_ERROR_UNSUPPORTED");
                break;
            default:
                break;
        }

        try {
            if (mPlayer != null) {
                this.abandonAudioFocus();
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception ex) {
            SuningLog.i(TAG, "#fun=onDestroy Exception=" + ex);
        }

        if (mActivity != null) {
            mActivity.displayToast("无法播放该视频");
        }
        finish();
        // Returning false means the error is not reported as handled. The page is closing anyway.
        return false;
    }

    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        SuningLog.i(TAG, "#fun=onInfo:some msg or alarm");
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                SuningLog.i(TAG, "MEDIA_INFO_BAD_INTERLEAVING");
                break;
            case MediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                SuningLog.i(TAG, "MEDIA_INFO_METADATA_UPDATE");
                break;
            case MediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                SuningLog.i(TAG, "MEDIA_INFO_NOT_SEEKABLE");
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                SuningLog.i(TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING");
                break;
            default:
                break;
        }
        // Info events are only logged; returning false leaves them unhandled.
        return false;
    }

    // video prepared for player. if surfaceCreate create ,the method will be
    // called

    @Override
    public void onPrepared(MediaPlayer mp) {
        int vWidth = mp.getVideoWidth();
        int vHeight = mp.getVideoHeight();
        SuningLog.i(TAG, "onPrepared vWidth = " + vWidth + ",vHeight = " + vHeight);
        // The screen size is read in initData; it stays 0 if that lookup threw.
        float screenWidth = mScreenWidth;
        float screenHeight = mScreenHeight;
        try {
            // Scale by the larger of the two video-to-screen ratios so the video fits inside the
            // screen with its aspect ratio kept. For example, a 1920x1080 video on a 1080x1920
            // screen gives ratios 1.778 and 0.5625, so the view becomes 1080x608 (607.5 rounded
            // up).
            float scaleRateWidth = vWidth / screenWidth;
            float scaleRateHeight = vHeight / screenHeight;
            float scaleRate = Math.max(scaleRateWidth, scaleRateHeight);
            int layoutParamsWidth = (int) Math.ceil(vWidth / scaleRate);
            int layoutParamsheight = (int) Math.ceil(vHeight / scaleRate);

            android.widget.FrameLayout.LayoutParams surfaceParams = new android.widget.FrameLayout.LayoutParams(
                    layoutParamsWidth, layoutParamsheight);
            mSurfaceView.setLayoutParams(surfaceParams);

            // Playback starts only here, after the surface is sized. surfaceCreated's prepareAsync
            // is what leads to this callback.
            mp.start();
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#onPrepared:Exception=" + e);
        }
    }

    public void onCompletion(MediaPlayer mp) {
        SuningLog.i(TAG, "#fun=onCompletion:onComletion called");
        // Shown once the first playback finishes and kept visible while the video loops.
        mExistView.setVisibility(View.VISIBLE);
        // 播放完成后，继续播放
        this.againPlayVideo();
    }

    public void onSeekComplete(MediaPlayer mp) {
        SuningLog.i(TAG, "#funonSeekComplete:onSeekComplete called");
    }

    // if media width and height change will call this method
    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        SuningLog.i(TAG, "#fun=onVideoSizeChanged:Video Size Change onVideoSizeChanged called");
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SuningLog.i(TAG, "#fun=surfaceChanged:surfaceChanged called");
    }

    // create the surfaceView. prepare play the video. call onPrepared method
    public void surfaceCreated(SurfaceHolder holder) {
        SuningLog.i(TAG, "#fun=surfaceCreated:srefaceCreated called");
        try {
            // This needs mPlayer to exist and have its data source already set by playVideo. If it
            // is null, the exception is caught and only logged.
            mPlayer.setDisplay(holder);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
            SuningLog.i(TAG, "#fun=surfaceCreated:srefaceCreated e=" + e);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            SuningLog.i(TAG, "#fun=surfaceDestroyed:surfaceDestroyed called");
            // The player is released whenever the surface goes away, for example when the page is
            // sent to the background. onResume then sees mPlayer as null and builds a new player,
            // and the next surfaceCreated prepares it again.
            if (mPlayer != null) {
                this.abandonAudioFocus();
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception ex) {
            SuningLog.i(TAG, "#fun=surfaceDestroyed Exception=" + ex);
        }

    }

    /**
     * 保存视频
     */
    private void saveVideo(final PopupWindow popupWindow, String filePath) {

        if ((TextUtils.isEmpty(filePath) && mActivity != null) || popupWindow == null) {
            mActivity.displayToast("视频保存失败");
            // 异常情况下popupwind的关闭
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return;
        }

        // The save runs asynchronously, and both callbacks reset this flag. While it is true,
        // saveVideoPopWindow refuses to open another save menu.
        isSaving = true;
        VideoSaveUtils.saveFile(mActivity.that, filePath, new VideoSaveUtils.SaveFileCallback() {
            @Override
            public void onSuccess(int resultCode) {
                isSaving = false;
                // A result code of 1 means the file was saved; any other success code is treated
                // as the video already existing.
                if (resultCode == 1) {
                    mActivity.displayToast("视频保存成功");
                } else {
                    mActivity.displayToast("该视频已经存在");
                }
            }

            @Override
            public void onFailure() {
                isSaving = false;
                mActivity.displayToast("视频保存失败");
            }
        });
        // The menu is dismissed as soon as the save is started, without waiting for the callback.
        popupWindow.dismiss();
    }

    /**
     * 显示保存视频弹窗
     */
    private void saveVideoPopWindow(final String videoUrl) {

        SuningLog.i(TAG, "_fun#saveVideoPopWindow:isSaving = " + isSaving + " ," + "imageUrl=" + videoUrl);
        if (isSaving) {
            mActivity.displayToast("视频正在保存");
            return;
        }
        LayoutInflater inflater = (LayoutInflater) that.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.popup_pic_menu, null);

        PopupWindow popupWindow = initPopup(menuView);
        // A final copy so the click listeners below can dismiss this same window.
        final PopupWindow menuWindow = popupWindow;
        popupWindow.showAtLocation((View) menuView.findViewById(R.id.llPopup), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        TextView tv_save_pic = (TextView) menuView.findViewById(R.id.tvSavePic);
        TextView tv_cannel = (TextView) menuView.findViewById(R.id.tvCancel);
        TextView tv_forward = (TextView) menuView.findViewById(R.id.tvForward);
        tv_forward.setVisibility(View.GONE);
        tv_save_pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SuningLog.i(TAG, "_fun#saveVideoPopWindow:onClick = " + v);

                YXPermissionHelperCreater.getInstance().startCheckPermission(that, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2705,
                        new YXPermissionHelperCreater.YunXinPermissionCallback() {
                            @Override
                            public void onDialogAgreeResult(boolean isAgree) {

                            }

                            @Override
                            public void onPermissionResult(List<PermissionResult> resultList) {
                                if (resultList == null || resultList.size() == 0) {
                                    return;
                                }

                                // Only the first result is checked, because exactly one permission
                                // is requested. The save runs only if that permission was granted
                                // and it is the storage write permission.
                                PermissionResult result = resultList.get(0);

                                if (!result.isGranted()) {
                                    return;
                                }

                                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(result.getPermission())) {
                                    saveVideo(menuWindow, videoUrl);
                                }
                            }
                        });

            }
        });
        tv_cannel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (menuWindow != null) {
                    menuWindow.dismiss();
                }
            }
        });

    }

    private void initView() {
        mSurfaceView = (SurfaceView) findViewById(R.id.play_surface);
        mExistView = (TextView) findViewById(R.id.play_text);
        mRootLayout = (RelativeLayout) findViewById(R.id.play_main);
        mRootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A single tap anywhere on the page stops playback, releases the player and closes
                // the page.
                try {
                    VideoPlayActivity.this.abandonAudioFocus();
                    if (mPlayer != null) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.stop();
                        }
                    }
                    mPlayer.release();
                    mSufaceHolder = null;
                    mPlayer = null;
                } catch (Exception e) {
                    SuningLog.i(TAG, "#fun=initData Exception=" + e);
                }

                finish();
            }
        });

        mRootLayout.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                saveVideoPopWindow(mPlayFilePath);
                // Returning true consumes the long press, so the single-tap close handler does not
                // also fire.
                return true;
            }
        });

    }

    /**
     * 创建底部弹窗
     */
    public PopupWindow initPopup(View menuView) {
        PopupWindow popupWindow = new PopupWindow(menuView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A transparent background together with outside-touchable lets a touch outside the menu
        // dismiss it. Focusable lets the back key close it first.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.bottomPopupAnimation);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }

    @Override
    public void finish() {
        // With the animation switch on, the base class finishes with its own animation flag and a
        // scale-down exit transition is set on the proxy activity. A failure there is only logged.
        if (YxSwitchManager.getInstance().getNeedActivityAnimSwitch(that)) {
            super.finish(true);
            if (mProxyActivity != null) {
                try {
                    mProxyActivity.overridePendingTransition(0, yunxinAnimScaleSmall);
                } catch (Exception e) {
                    SuningLog.d(TAG, "#fun_finish ex=" + e.getMessage());
                }
            }
        } else {
            super.finish();
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-视频播放";
    }

    private void initData() {
        // Set first so the toasts below work even on the early-exit paths.
        mActivity = this;
        if (this.getIntent() == null) {
            return;
        }
        try {
            mPlayFilePath = this.getIntent().getStringExtra("fileUrl");
            // A missing or nonexistent file closes the page before the surface callback is
            // registered, so no playback is attempted.
            if (TextUtils.isEmpty(mPlayFilePath) || !new File(mPlayFilePath).exists()) {
                if (mActivity != null) {
                    mActivity.displayToast("找不到视频");
                }
                finish();
                return;
            }
            mScreenHeight = this.getDeviceInfoService().getScreenHeight(that);
            mScreenWidth = this.getDeviceInfoService().getScreenWidth(that);
        } catch (Exception e) {
            SuningLog.i(TAG, "#fun=initData:get path exception=" + e);
        }
        audioManager = (AudioManager) mActivity.getSystemService(Context.AUDIO_SERVICE);
        SuningLog.i(TAG, "#fun=initData:get pathString=" + mPlayFilePath);
        mSufaceHolder = mSurfaceView.getHolder();
        // Registering the callback is what leads to surfaceCreated, which prepares the player
        // built just below.
        mSufaceHolder.addCallback(this);
        // This type setting only matters on older platform versions; newer ones set it
        // automatically.
        mSufaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        playVideo();

    }

    private void playVideo() {
        mPlayer = new MediaPlayer();
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnSeekCompleteListener(this);
        mPlayer.setOnVideoSizeChangedListener(this);
        SuningLog.i(TAG, "pathString = " + mPlayFilePath);
        try {
            // Transient focus is requested before the source is set. Every release path below and
            // elsewhere abandons it again.
            this.requestAudioFocus();
            mPlayer.setDataSource(mPlayFilePath);
            SuningLog.i(TAG, "setDataSource called");
        } catch (Exception e) {
            SuningLog.i(TAG, "Exception=" + e);
            // If the source cannot be set, the player is released, the user is told and the page
            // closes.
            try {
                if (mPlayer != null) {
                    this.abandonAudioFocus();
                    if (mPlayer.isPlaying()) {
                        mPlayer.stop();
                    }
                    mPlayer.release();
                    mPlayer = null;
                }
                if (mActivity != null) {
                    mActivity.displayToast("无法播放该视频");
                }
                finish();
            } catch (Exception ex) {
                SuningLog.i(TAG, "#fun=onDestroy Exception=" + ex);
            }
        }
    }

    private void againPlayVideo() {
        try {
            if (mPlayer != null) {
                //视频或者音频的位置设置
                mPlayer.seekTo(0);
                //判断视频播放的状态
                if (!mPlayer.isPlaying()) {
                    mPlayer.start();
                }
            } else {
                playVideo();
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "#fun=againPlayVideo Exception=" + e);
        }
    }

    //请求焦点
    public boolean requestAudioFocus() {
        // No focus listener is passed, so the page gets no callback when another app takes focus.
        // abandonAudioFocus passes the same null listener to release this request.
        int ret = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        if (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        }
        return false;
    }

    //丢弃焦点
    public void abandonAudioFocus() {
        audioManager.abandonAudioFocus(null);
    }

}
