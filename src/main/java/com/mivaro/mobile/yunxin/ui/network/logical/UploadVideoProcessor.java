package com.mivaro.mobile.yunxin.ui.network.logical;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;

import java.io.File;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class UploadVideoProcessor implements Runnable {

    private static final String TAG = "UploadVideoProcessor";
    private String videoUrl;
    private String thumbnailUrl;
    private Context context;
    private MsgEntity videoMsg;
    /**
     * One count per upload (video and thumbnail). Each is counted down on success and on failure,
     * so await in run() returns only after both have reported. A latch cannot be reset, so a
     * second run() on the same instance would not wait.
     */
    private CountDownLatch countDownLatch = new CountDownLatch(2);
    private UploadVideoListener listener;

    /**
     * Builds a new message whose content holds the local file paths, read back in run().
     */
    public UploadVideoProcessor(@NonNull Context context, @NonNull String localVideoFileUrl, @NonNull UploadVideoListener listener) {
        this.context = context;
        this.listener = listener;
        String mediaMsgContent = MessageUtils.getMediaMsgContentByMsgType(context, "122", new File(localVideoFileUrl));
        this.videoMsg = new MsgEntity();
        this.videoMsg.setMsgContent(mediaMsgContent);
    }

    /**
     * Uses the content of an existing message, which must already hold the JSON read in run().
     */
    public UploadVideoProcessor(Context context, MsgEntity videoMsg, UploadVideoListener listener) {
        this.context = context;
        this.listener = listener;
        this.videoMsg = videoMsg;
    }

    /**
     * Blocks the calling thread on the latch until both uploads report, so it belongs off the main
     * thread. The listener gets exactly one onSuccess or onFailed per run.
     */
    @Override
    public void run() {
        //localVideoFilePath和localThumbnailUrl来自待上传的视频msg
        String msgContent = videoMsg.getMsgContent();
        String localVideoFilePath = null;
        String localThumbnailUrl = null;
        try {
            JSONObject jsonObject = new JSONObject(msgContent);
            localVideoFilePath = jsonObject.optString("fileUrl");
            localThumbnailUrl = jsonObject.optString("thumbnailUrl");

            SuningLog.i(TAG, "run:video file upload localVideoFilePath = " + localVideoFilePath);
            SuningLog.i(TAG, "run:video file upload localThumbnailUrl = " + localThumbnailUrl);
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(videoMsg);
            }
            return;
        }
        // The switch only picks the uploader class. The endpoints, callbacks and latch handling
        // are the same in both branches.
        if (YxSwitchManager.getInstance().getNeedUseNewUploaderSwitch(context)) {
            //上传视频文件
            new NewUploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {
                @Override
                public void onProgress(int progress) {
                    // Only the video upload reports progress; thumbnail progress is dropped.
                    if (listener != null) {
                        listener.onProgress(videoMsg, progress);
                    }
                }

                @Override
                public void onSuccess(String url) {
                    SuningLog.i(TAG, "onSuccess:video file upload success = " + url);
                    videoUrl = url;
                    countDownLatch.countDown();
                }

                @Override
                public void onFailed() {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                            YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadfile", "2102"),
                            new StringBuilder("上传文件失败_会员编码：").append(LogStatisticsUtils.getCustNum(context)).toString(),
                            getClass());

                    countDownLatch.countDown();
                }
            }, YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyOnLineUploadMediaUrl())
                    .upload(localVideoFilePath);
            //上传视频缩略图
            new NewUploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(String url) {
                    SuningLog.i(TAG, "onSuccess:thumbnail file upload success = " + url);
                    thumbnailUrl = url;
                    countDownLatch.countDown();
                }

                @Override
                public void onFailed() {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                            YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadthumbnailimage", "2102"),
                            new StringBuilder("上传缩略图失败_会员编码：").append(LogStatisticsUtils.getCustNum(context)).toString(),
                            getClass());

                    countDownLatch.countDown();
                }
            }, YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyOnLineUploadImgUrl())
                    .upload(localThumbnailUrl);
        } else {
            //上传视频文件
            new UploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {
                @Override
                public void onProgress(int progress) {
                    if (listener != null) {
                        listener.onProgress(videoMsg, progress);
                    }
                }

                @Override
                public void onSuccess(String url) {
                    SuningLog.i(TAG, "onSuccess:video file upload success = " + url);
                    videoUrl = url;
                    countDownLatch.countDown();
                }

                @Override
                public void onFailed() {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                            YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadfile", "2102"),
                            new StringBuilder("上传文件失败_会员编码：").append(LogStatisticsUtils.getCustNum(context)).toString(),
                            getClass());

                    countDownLatch.countDown();
                }
            }, YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyOnLineUploadMediaUrl())
                    .upload(localVideoFilePath);
            //上传视频缩略图
            new UploadFileProcessor(context, new UploadFileProcessor.UploadFileListener() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(String url) {
                    SuningLog.i(TAG, "onSuccess:thumbnail file upload success = " + url);
                    thumbnailUrl = url;
                    countDownLatch.countDown();
                }

                @Override
                public void onFailed() {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面",
                            YunxinChatConfig.getInstance(context).getChatTimelyOnLineUploadMediaUrl(), LogStatisticsUtils.getLogCode("appuploadthumbnailimage", "2102"),
                            new StringBuilder("上传缩略图失败_会员编码：").append(LogStatisticsUtils.getCustNum(context)).toString(),
                            getClass());

                    countDownLatch.countDown();
                }
            }, YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyOnLineUploadImgUrl())
                    .upload(localThumbnailUrl);
        }
        // await has no timeout. It returns only once both callbacks have counted down.
        try {
            countDownLatch.await();
            SuningLog.i(TAG, "all upload success");
            SuningLog.i(TAG, "videoUrl = " + videoUrl);
            SuningLog.i(TAG, "thumbnailUrl = " + thumbnailUrl);
            // Only the video URL decides success. A failed thumbnail still yields onSuccess, with
            // thumbnailUrl null; JSONObject.put then leaves out the "thumbnailUrl" key.
            if (!TextUtils.isEmpty(videoUrl)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("thumbnailUrl", thumbnailUrl);
                jsonObject.put("fileUrl", videoUrl);
                // The remote URLs go into msgContent1, while msgContent keeps the local paths.
                videoMsg.setMsgContent1(jsonObject.toString());
                if (listener != null) {
                    listener.onSuccess(videoMsg, videoUrl);
                }
            } else {
                if (listener != null) {
                    listener.onFailed(videoMsg);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailed(videoMsg);
            }
        }
    }

    public interface UploadVideoListener {
        void onProgress(MsgEntity videoMsg, int progress);

        void onSuccess(MsgEntity videoMsg, String videoFileUrl);

        void onFailed(MsgEntity videoMsg);
    }
}
