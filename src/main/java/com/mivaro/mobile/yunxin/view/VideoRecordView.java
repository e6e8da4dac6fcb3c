package com.mivaro.mobile.yunxin.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.utils.common.CameraHelper;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 录制小视频视图类
 *
 */
public class VideoRecordView extends LinearLayout implements MediaPlayer.OnCompletionListener,
        MediaRecorder.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
    private static final String TAG = "VideoRecordView";
    private static final int MSG_REFRESH_PROGRESS = 0x01;
    private static final int MSG_RELEASE_CAMERA_VIEW = 0x02;
    private static final int MSG_HIDE_CANCEL_VIEW = 0x03;
    private static final int MSG_FINISHI_RECORD = 0x04;
    private Camera mCamera;
    private CameraPreviewView mCameraView;
    private VideoProcessView mProgressBar;
    private Button mRecordView;
    private Button btnVideoSend;
    private Button btnVideoCancel;
    private LinearLayout circleAnimation;
    private FrameLayout mSurfaceFrameLayout;
    private TextView mZoomTipView;
    private MediaRecorder mMediaRecorder;
    private Timer mTimer;
    private int mTimeCount;// 时间计数
    private OnRecordListener mOnRecordListener;

    /**
     * Measured in 10 ms timer ticks, not milliseconds: 1500 ticks = 15 s. Also the progress bar's
     * maximum, so progress values are ticks.
     */
    private static final int mRecordMaxTime = 1500;
    /**
     * 100 ticks = 1 s. A shorter recording is deleted and reported through onRecordTimeTooShort.
     */
    private static final int mRecordMinTime = 100;
    private File mRecordFile = null;
    private final Context mContext;
    public FrameLayout timeShortLayout;
    private SurfaceView mVideoSurfaceView;
    private SurfaceHolder mSufaceHolder;
    private MediaPlayer mPlayer;
    private String mPlayFilePath = "";
    private int mScreenHeight;
    private int mScreenWidth;
    private boolean isFinishRecord;
    private boolean isInitCameraFinished;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (MSG_REFRESH_PROGRESS == what) {
                Integer progress = (Integer) msg.obj;
                mProgressBar.setProgress(progress);
            } else if (MSG_RELEASE_CAMERA_VIEW == what) {
                freeCameraView();
            } else if (MSG_FINISHI_RECORD == what) {
                circleAnimation.setVisibility(INVISIBLE);
                btnVideoSend.setVisibility(VISIBLE);
                btnVideoCancel.setVisibility(VISIBLE);
                mVideoSurfaceView.setVisibility(VISIBLE);
                freeCameraView();
                initVideoData();
                playVideo();
            }
        }
    };

    public VideoRecordView(Context context) {
        this(context, null);
    }

    public VideoRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoRecordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.video_recorder_view, this);
        mContext = context;

        mProgressBar = (VideoProcessView) findViewById(R.id.progressBar);
        mProgressBar.setMax(mRecordMaxTime);

        mRecordView = (Button) findViewById(R.id.record);
        btnVideoSend = (Button) findViewById(R.id.btn_video_send);
        btnVideoCancel = (Button) findViewById(R.id.btn_video_cancel);
        circleAnimation = (LinearLayout) findViewById(R.id.layout_circle_animation);
        timeShortLayout = (FrameLayout) findViewById(R.id.layout_time_short);
        mRecordView.setOnTouchListener(mRecordOnTouchListener);
        mSurfaceFrameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        mZoomTipView = (TextView) findViewById(R.id.zoomTip);
        try {
            mVideoSurfaceView = (SurfaceView) findViewById(R.id.video_surface);
            // 获取holder
            mSufaceHolder = mVideoSurfaceView.getHolder();
            mSufaceHolder.addCallback(this);
            mSufaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            isInitCameraFinished = false;
            WindowManager wm = (WindowManager) mContext.getApplicationContext().getSystemService(
                    Context.WINDOW_SERVICE);
            // Screen size in pixels, captured once at construction. onPrepared scales the playback
            // view against it.
            mScreenHeight = wm.getDefaultDisplay().getHeight();
            mScreenWidth = wm.getDefaultDisplay().getWidth();
            isFinishRecord = false;
            boolean result = initCamera();
            if (!result) {
                SuningLog.i(TAG, "_fun#VideoRecordView:init camera failed");
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#VideoRecordView:Exception=" + e);
        }


        btnVideoCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cleared first. initCamera sets it back to true only when a camera opens, which
                // re-enables recording on touch.
                isInitCameraFinished = false;
                // The camera is null only after a finished recording has freed it, so this resets
                // to record mode only from the playback state.
                if (mCamera == null) {
                    if (null != mOnRecordListener) {
                        mOnRecordListener.onBackRecord();
                    }
                    btnVideoSend.setVisibility(GONE);
                    btnVideoCancel.setVisibility(GONE);
                    mRecordView.setVisibility(VISIBLE);
                    initCamera();
                    // Releases the player and deletes the unsent recording after the new camera
                    // preview is set up.
                    freeVideo();
                }
            }
        });

        btnVideoSend.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set only when a recording passed the minimum length and its file exists.
                if (isFinishRecord) {
                    sendVideoRecord();
                }
            }
        });
    }

    private void createRecordDir() {
        File sampleDir = new File(FilesUtils.cacheVideoDirectory());
        if (!sampleDir.exists()) {
            sampleDir.mkdirs();
        }
        // Plain concatenation, so cacheVideoDirectory() must end with a path separator. The name
        // is 32 hex digits plus ".mp4", a dashless random UUID.
        mRecordFile = new File(FilesUtils.cacheVideoDirectory() + UUID.randomUUID().toString().replaceAll("-", "") + ".mp4");
        SuningLog.d(TAG, "_fun#createRecordDir:" + mRecordFile.getAbsolutePath());
    }

    /**
     * 录制完成
     */
    private void doRecordFinish() {
        try {
            stopRecorded();
            SuningLog.i(TAG, "_fun#onRecordFinish");
            // With no listener, recording is stopped but the view is left as it is. No playback
            // and no deletion happen.
            if (null == mOnRecordListener) {
                SuningLog.w(TAG, "_fun#onRecordFinish:record listener is null!");
                return;
            }
            // mTimeCount is in 10 ms ticks, so this rejects anything under 1 s.
            if (mTimeCount < mRecordMinTime) {
                SuningLog.w(TAG, "_fun#onRecordFinish:record time too short!");
                if (null != mOnRecordListener) {
                    mOnRecordListener.onRecordTimeTooShort();
                }
                btnVideoCancel.setVisibility(View.GONE);
                btnVideoSend.setVisibility(View.GONE);
                timeShortLayout.setVisibility(View.VISIBLE);
                circleAnimation.setVisibility(View.GONE);
                mRecordView.setVisibility(View.VISIBLE);
                timeShortLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        timeShortLayout.setVisibility(View.GONE);
                    }
                }, 2000);
                if (mRecordFile != null) {
                    mRecordFile.delete();
                }
            } else {
                if (null != mRecordFile && mRecordFile.exists()) {
                    isFinishRecord = true;
                    // Switching to playback is posted to handler so freeing the camera view and
                    // starting the player run on the handler's thread.
                    Message message = new Message();
                    message.what = MSG_FINISHI_RECORD;
                    handler.sendMessage(message);
                } else {
                    SuningLog.w(TAG, "_fun#onRecordFinish:record file is not exist");
                    if (null != mOnRecordListener) {
                        mOnRecordListener.onRecordFailed();
                    }
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#doRecordFinish:exception = " + e);
        }
    }

    //未发送，释放播放资源并删除录制文件
    private void freeVideo() {
        try {
            // Clearing the holder here makes playVideo fetch a fresh one next time.
            if (mSufaceHolder != null) {
                mSufaceHolder = null;
            }
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
            mVideoSurfaceView.setVisibility(INVISIBLE);

            // Deletes the unsent recording, and clears the reference so send cannot pass a deleted
            // file.
            if (mRecordFile != null && mRecordFile.exists()) {
                mRecordFile.delete();
                mRecordFile = null;
            }
            SuningLog.i(TAG, "#fun=mRecordFile=" + mRecordFile);
        } catch (Exception e) {
            SuningLog.e(TAG, "#fun=initData" + " Exception=" + e);
        }
    }

    /**
     * 初始化录制相关
     *
     * @throws IOException
     */
    private void initRecord() throws IOException {
        try {
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.reset();
            // Fallback size used only when no camera was opened.
            int[] videoSize = {320, 240};
            if (mCamera != null) {
                videoSize = CameraHelper.getOptionsCameraSupportedVideoSizes(mCamera);
                // The recorder must be handed the camera and the camera unlocked before any source
                // is set, or setVideoSource(CAMERA) cannot reach it.
                mMediaRecorder.setCamera(mCamera);
                mCamera.unlock();
            }
            mMediaRecorder.setOnErrorListener(this);
            mMediaRecorder.setPreviewDisplay(mCameraView.getCameraPreviewHolder().getSurface());

            // Step 2: Set sources
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setVideoSize(videoSize[0], videoSize[1]);
            // 512 * 1024 = 524288 bits per second.
            mMediaRecorder.setVideoEncodingBitRate(512 * 1024);
            // Stored as playback rotation in the MP4, so players show the portrait camera frames
            // upright.
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mMediaRecorder.setMaxDuration(15 * 1000);
            // Step 4: Set output file
            mMediaRecorder.setOutputFile(mRecordFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#initRecord:exception = " + e);
        }
    }

    private void initVideoData() {
        try {
            if (mPlayFilePath != null) {
                mPlayFilePath = null;
            }
            // Throws when no recording file exists. The exception is caught and logged, and the
            // path is left null.
            mPlayFilePath = mRecordFile.getAbsolutePath();
            SuningLog.i(TAG, "#fun=initData:get pathString=" + mPlayFilePath);
            if (!TextUtils.isEmpty(mPlayFilePath) && new File(mPlayFilePath).exists()) {
                return;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "#fun=initData:get path exception=" + e);
        }
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mPlayFilePath);
            SuningLog.i(TAG, "_fun#playVideo:pathString = " + mPlayFilePath);
            mPlayer.setOnPreparedListener(this);
            // freeVideo clears the holder, so it is fetched again from the surface view.
            if (mSufaceHolder == null) {
                mSufaceHolder = mVideoSurfaceView.getHolder();
            }
            mPlayer.setDisplay(mSufaceHolder);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            SuningLog.e(TAG, "_fun#playVideo:Exception = " + e);
            // On failure the half-built player is released and left null.
            if (null != mPlayer) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
        }
        SuningLog.i(TAG, "_fun#playVideo:finish");
    }

    /**
     * 检查是否可以进行录制
     */
    private boolean prepareVideoRecorder() {
        // Recording is allowed only while external storage is mounted.
        if (!FilesUtils.isSDCardMounted()) {
            return false;
        }
        return true;
    }

    public interface OnRecordFinishListener {
        public void onRecordFinish();
    }

    /**
     * 释放录制资源
     */
    private void releaseRecord() {
        if (null != mMediaRecorder) {
            try {
                mMediaRecorder.release();
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#releaseRecord:exception = " + e);
            }
        }
        mMediaRecorder = null;
    }

    //录制完成，回调录制成功
    private void sendVideoRecord() {
        SuningLog.w(TAG, "_fun#onRecordFinish:record success");
        if (null != mOnRecordListener) {
            mOnRecordListener.onRecordSuccess(mRecordFile);
        }
    }

    /**
     * 设置刷新进度
     */
    private void setProgress(int progress) {
        SuningLog.i(TAG, "_fun#setProgress = " + progress);
        Message message = new Message();
        message.what = MSG_REFRESH_PROGRESS;
        message.obj = progress;
        handler.sendMessage(message);
    }

    /**
     * 开始录制
     */
    private boolean startRecord() {
        try {
            if (prepareVideoRecorder()) {
                createRecordDir();
                initRecord();
                return true;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#startRecord:exception = " + e);
        }
        return false;
    }

    /**
     * 结束录制
     */
    private void stopRecorded() {
        SuningLog.i(TAG, "_fun#stopRecorded");
        // Progress is reset before anything else, so the bar clears even if stopping the recorder
        // fails.
        setProgress(0);
        mProgressBar.setRemove(false);
        try {
            if (null != mTimer) {
                mTimer.cancel();
            }
            if (null != mMediaRecorder) {
                // The error listener and preview are detached before stop. stop() throws if no
                // valid data was recorded yet, for example when released right after pressing.
                // That exception is caught so releaseRecord still runs.
                mMediaRecorder.setOnErrorListener(null);
                mMediaRecorder.setPreviewDisplay(null);
                mMediaRecorder.stop();
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#stopRecorded:exception = " + e);
        }
        releaseRecord();
    }

    /**
     * 释放相机资源
     */
    public void freeCameraResource() {
        SuningLog.i(TAG, "_fun#freeCameraResource");
        try {
            if (mCamera != null) {
                // Clearing the preview callback before stopPreview and release keeps frames from
                // reaching a released camera.
                mCamera.setPreviewCallback(null);
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
                // Removal of the preview view is posted to handler because this method also runs
                // from the background thread started in stop().
                handler.sendEmptyMessage(MSG_RELEASE_CAMERA_VIEW);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#freeCameraResource occurred exception = " + e);
        }
    }

    public void freeCameraView() {
        if (mCameraView != null) {
            mCameraView.setOpCamera(false);
            // The view is told to stop using the camera first, then removed 200 ms later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSurfaceFrameLayout.removeView(mCameraView);
                    mCameraView = null;
                }
            }, 200);
        }
    }

    /**
     * 监听触摸事件
     */
    private OnTouchListener mRecordOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            mZoomTipView.setVisibility(View.GONE);
            // The record controls switch to the recording state even when the camera is not ready,
            // but recording itself starts only after a successful initCamera.
            if (action == MotionEvent.ACTION_DOWN) {
                mRecordView.setVisibility(View.GONE);
                btnVideoCancel.setVisibility(View.GONE);
                btnVideoSend.setVisibility(View.GONE);
                circleAnimation.setVisibility(View.VISIBLE);
                if (isInitCameraFinished) {
                    record(new OnRecordFinishListener() {
                        @Override
                        public void onRecordFinish() {
                            doRecordFinish();
                        }
                    });
                }

            } else if (action == MotionEvent.ACTION_UP) {
                // At the maximum the timer has already called doRecordFinish, so releasing the
                // finger then must not finish a second time.
                if (mTimeCount < mRecordMaxTime) {
                    doRecordFinish();
                }
            }
            // Consuming every event is what delivers the later ACTION_UP to this listener.
            return true;
        }
    };


    /**
     * 初始化相机
     *
     * @return 相机初始化成功、失败
     */
    public boolean initCamera() {
        try {
            SuningLog.i(TAG, "_fun#initCamera");
            // Any open camera is released first, because a second open of the same camera fails
            // while it is held.
            if (mCamera != null) {
                // 释放相机资源
                freeCameraResource();
            }
            mZoomTipView.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(mContext, R.anim.video_double_click);
            mZoomTipView.startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mZoomTipView.clearAnimation();
                    mZoomTipView.setVisibility(GONE);
                }
            });
            // 打开相机并获取相机实例
            final int cameraID = CameraHelper.getDefaultCameraID();
            mCamera = CameraHelper.getCameraInstance(cameraID);
            // 创建预览视图
            mCameraView = new CameraPreviewView(getContext());
            // The preview keeps a 4:3 width to height ratio.
            mCameraView.setViewWHRatio((float) (4f / 3f));
            mCameraView.setOpCamera(true);
            mCameraView.setCamera(mCamera, cameraID);
            // JPEG quality 100, the maximum the camera parameters accept.
            CameraHelper.setCameraJpeg(mCamera, 100);
            mCameraView.addPreviewEventListener(new CameraPreviewView.PreviewEventListener() {
                @Override
                public void onPrePreviewStart() {
                    SuningLog.e(TAG, "_fun#initCamera: = 预览前");
                }

                @Override
                public void onPreviewStarted() {
                    SuningLog.e(TAG, "_fun#initCamera: = 预览成功后");
                }

                @Override
                public void onAutoFocusComplete(boolean success) {

                }

                @Override
                public void onPreviewFailed() {

                }

                @Override
                public void onPreviewDestoryed() {
                    // When the preview surface goes away, recording stops and the camera is
                    // released on a background thread.
                    stop();
                    SuningLog.e(TAG, "_fun#initCamera: = 预览失败");
                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // Index 0 puts the preview beneath the frame's other children so they stay visible on
            // top.
            mSurfaceFrameLayout.addView(mCameraView, 0, layoutParams);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#initCamera:exception = " + e);
            freeCameraResource();
            return false;
        }

        // No exception but no camera either. This still counts as failure, and recording stays
        // disabled.
        if (mCamera == null) {
            return false;
        }

        isInitCameraFinished = true;
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        SuningLog.i(TAG, "_fun#onCompletion = " + mp);
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mr != null) {
            try {
                // Resetting returns the recorder to its idle state. Failures while resetting are
                // ignored.
                mr.reset();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        SuningLog.i(TAG, "_fun#onInfo = " + mp);
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback is started here, not in playVideo, because prepareAsync returns before the
        // player is ready.
        mPlayer = mp;
        SuningLog.i(TAG, "_fun#onPrepared = " + mp);
        int vWidth = mp.getVideoWidth();
        int vHeight = mp.getVideoHeight();
        SuningLog.i(TAG, "_fun#onPrepared:onPrepared vWidth = " + vWidth + ",vHeight = " + vHeight);
        SuningLog.i(TAG, "_fun#onPrepared:onPreparedAfter vWidth = " + mScreenWidth + ",vHeight = " + mScreenHeight);
        try {
            // Only shrinks, never enlarges. Both sides are divided by the larger ratio to keep the
            // aspect. Example: a 1280x720 video on a 1080x1920 screen gives ratios 1.185 and
            // 0.375, so it becomes 1080x608.
            if (vWidth > mScreenWidth || vHeight > mScreenHeight) {
                float wRatio = (float) vWidth / (float) mScreenWidth;
                float hRatio = (float) vHeight / (float) mScreenHeight;
                float ratio = Math.max(wRatio, hRatio);

                vWidth = (int) Math.ceil((float) vWidth / ratio);
                vHeight = (int) Math.ceil((float) vHeight / ratio);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(vWidth, vHeight);
                mVideoSurfaceView.setLayoutParams(params);

                SuningLog.i(TAG, "_fun#onPrepared:onPreparedAfter vWidth = " + vWidth + ",vHeight = " + vHeight);
            }
            mPlayer.start();
            mPlayer.setLooping(true);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onPrepared:Exception=" + e);
        }

    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        SuningLog.i(TAG, "_fun#onSeekComplete = " + mp);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        SuningLog.i(TAG, "_fun#onVideoSizeChanged = " + mp);
    }

    /**
     * 录制视频
     *
     * @param onRecordFinishListener 录制完成监听器
     */
    public void record(final OnRecordFinishListener onRecordFinishListener) {
        SuningLog.i(TAG, "_fun#record:start record");
        mProgressBar.setRemove(true);
        setProgress(0);
        try {
            boolean isInitSuccess = startRecord();
            // onRecording is sent before the start result is checked, so a listener can get
            // onRecording followed by onRecordFailed.
            if (null != mOnRecordListener) {
                mOnRecordListener.onRecording();
            }
            SuningLog.i(TAG, "_fun#record:start record result = " + isInitSuccess);
            if (!isInitSuccess) {
                if (null != mOnRecordListener) {
                    mOnRecordListener.onRecordFailed();
                }
                return;
            }
            // Reset before scheduling, so the first tick reports 1.
            mTimeCount = 0;// 时间计数器重新赋值
            mTimer = new Timer();
            mTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    mTimeCount++;
                    SuningLog.i(TAG, "_fun#record:schedule time = " + mTimeCount);
                    Message message = new Message();
                    message.what = MSG_REFRESH_PROGRESS;
                    message.obj = mTimeCount;
                    handler.sendMessage(message);
                    // Equality fires exactly once, on the 1500th tick. The timer keeps running
                    // until stopRecorded cancels it. This callback runs on the Timer's thread, not
                    // the thread that owns handler.
                    if (mTimeCount == mRecordMaxTime) {// 达到指定时间，录制结束
                        if (null != onRecordFinishListener) {
                            onRecordFinishListener.onRecordFinish();
                        }
                    }
                }
            }, 0, 10);// 每10毫秒计数一次，计满1500次即15秒
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#record:exception = " + e);
        }
    }

    /**
     * 设置录制监听器
     *
     * @param onRecordListener
     */
    public void setOnRecordListener(OnRecordListener onRecordListener) {
        mOnRecordListener = onRecordListener;
    }

    /**
     * 停止录制
     */
    public void stop() {
        SuningLog.i(TAG, "_fun#stop");
        // Stopping and releasing run off the calling thread. The view removal they trigger is
        // posted back through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                stopRecorded();
                freeCameraResource();
            }
        }).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        SuningLog.i(TAG, "_fun#surfaceChanged = " + holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        SuningLog.i(TAG, "#fun=surfaceCreated:srefaceCreated called");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        try {
            SuningLog.i(TAG, "#fun=surfaceDestroyed:surfaceDestroyed called");
            // The display surface is gone, so the player is released. Playback must be started
            // again through playVideo.
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.stop();
                }
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "#fun=surfaceDestroyed" + " Exception=" + e);
        }
    }

    /**
     * 录制监听器
     *
     */
    public interface OnRecordListener {
        /**
         * 返回，不发送
         */
        public void onBackRecord();

        /**
         * 录制失败
         */
        public void onRecordFailed();

        /**
         * 录制成功
         */
        public void onRecordSuccess(File file);

        /**
         * 录制时间太短
         */
        public void onRecordTimeTooShort();

        /**
         * 录制中
         */
        public void onRecording();
    }
}
