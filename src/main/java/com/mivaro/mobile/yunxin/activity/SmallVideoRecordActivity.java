package com.mivaro.mobile.yunxin.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.PictureUtils;
import com.mivaro.mobile.yunxin.view.VideoRecordView;

import java.io.File;

/**
 * 小视频录制
 */
public class SmallVideoRecordActivity extends SuningBaseActivity implements View.OnClickListener{
    private static final String TAG = "SmallVideoRecordActivity";
    public static final String INTENT_ACTION_RECORD_SUCCESS = "intent.action.video.record.success";

    private String from;
    private SuningBaseActivity mActivity;

    private VideoRecordView mVideoRecordView;
    private LinearLayout mBackView;

    /**
     * Every message constant in this handler has its own value, so each branch below matches
     * exactly one callback.
     */
    private final int MSG_RECORD_VIDEO_SUCCESS = 0x784000;
    private final int MSG_RECORD_VIDEO_FAILED = 0x784001;
    private final int MSG_RELEASE_RECORD_CAMAER = 0x784002;

    private final int MSG_RECORD_VIDEO_TO_SHORT = 0x784003;
    private final int MSG_IS_RECORDING = 0x784004;
    private int MSG_BACK_TO_RECORD = 0x784005;
    private void initView(View layout) {
        mVideoRecordView = (VideoRecordView) layout.findViewById(R.id.videoView);
        mVideoRecordView.setOnRecordListener(mOnRecordListener);
        mBackView = (LinearLayout) findViewById(R.id.back);
        mBackView.setOnClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Recorder callbacks can arrive after the screen starts finishing. In that case they
            // are dropped, so no broadcast, toast or view change happens on a closing activity.
            if(mActivity == null || that ==  null || mActivity.isFinishing() || that.isFinishing()){
                SuningLog.w(TAG,"_fun#handleMessage:current activity is finish!");
                return;
            }
            if (msg.what == MSG_RECORD_VIDEO_SUCCESS) {
                File videoFile = (File) msg.obj;
                Intent intent = new Intent(INTENT_ACTION_RECORD_SUCCESS);
                // Receivers get the video's absolute path and the caller's "from" tag, which lets
                // them tell which screen started the recording.
                intent.putExtra("path", videoFile.getAbsolutePath());
                intent.putExtra("from", from);
                LocalBroadcastManager.getInstance(that).sendBroadcast(intent);
                finish();
            }
            if (msg.what == MSG_RECORD_VIDEO_FAILED) {
                mActivity.displayToast("录制视频失败");
                finish();
            }
            if(msg.what == MSG_RECORD_VIDEO_TO_SHORT){
                if(mBackView !=  null){
                    mBackView.setVisibility(View.VISIBLE);
                }
            }
            // The back button is hidden while recording and shown again when a recording is too
            // short or the user returns to recording.
            if(msg.what == MSG_IS_RECORDING){
                if(mBackView !=  null){
                    mBackView.setVisibility(View.GONE);
                }
            }
            if(msg.what == MSG_BACK_TO_RECORD){
                if(mBackView !=  null){
                    mBackView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    private VideoRecordView.OnRecordListener mOnRecordListener = new VideoRecordView.OnRecordListener() {
     @Override
     public void onRecording() {
            mHandler.sendEmptyMessage(MSG_IS_RECORDING);
     }

     @Override
     public void onRecordFailed() {
            mHandler.sendEmptyMessage(MSG_RECORD_VIDEO_FAILED);
     }

     @Override
     public void onRecordTimeTooShort() {
         mHandler.sendEmptyMessage(MSG_RECORD_VIDEO_TO_SHORT);
     }

     @Override
     public void onBackRecord() {
         mHandler.sendEmptyMessage(MSG_BACK_TO_RECORD);
     }

        @Override
        public void onRecordSuccess(File file) {
        	SuningLog.i(TAG, "_fun#onRecordSuccess:file = " + file.getAbsolutePath());
            // A missing or zero-length file counts as a failed recording.
            if (file.exists() && file.length() > 0) {
                Bitmap bitmap = PictureUtils.getVideoThumbnail(file.getAbsolutePath());
                if (bitmap != null && !bitmap.isRecycled()) {
                    int point = file.getName().indexOf(".");
                    if (point != -1) {
                        // The thumbnail uses the file name up to the first dot, so "abc.mp4"
                        // becomes "abc.png" in the video cache directory. Names without a dot get
                        // no thumbnail, but the recording still succeeds.
                        String thumbnailFilePath = FilesUtils.cacheVideoDirectory() + file.getName().substring(0, point) + ".png";
                        PictureUtils.saveBitmap(bitmap, thumbnailFilePath);
                    }
                }
                // The result goes through the handler, so the broadcast and finish run on the
                // handler's thread. That is the thread that created this activity.
                Message msg = new Message();
                msg.what = MSG_RECORD_VIDEO_SUCCESS;
                msg.obj = file;
                mHandler.sendMessage(msg);
            } else {
                Message msg = new Message();
                msg.what = MSG_RECORD_VIDEO_FAILED;
                mHandler.sendMessage(msg);
            }
     }
    };

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SuningLog.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_small_video_recoder);
        from = getIntent().getStringExtra("from");
        try {
            // If view setup fails, the failure is only logged to statistics and the screen stays
            // open.
            initView(getWindow().getDecorView());
        } catch (Exception ex) {
            LogStatisticsUtils.getInstance(this).doLogStatisticsFail(this, "云信会话页面", "", LogStatisticsUtils.getLogCode("appyxvideo", "2100018"), "异常:");
        }
    }

    @Override
    public void onDestroy() {
        SuningLog.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen ends the recording session. The activity does not stay in the back
        // stack.
        finish();
    }

    @Override
    public String getStatisticsTitle() {
        return "云信消息-小视频";
    }


}
