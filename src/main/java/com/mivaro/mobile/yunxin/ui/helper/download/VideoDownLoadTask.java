package com.mivaro.mobile.yunxin.ui.helper.download;

import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.ImageMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;

/**
 * Download task for a video message. Progress and completion go to the UI through EventNotifier,
 * keyed by the message id.
 */
public class VideoDownLoadTask extends BrokenPointDownloadTask {
    private MsgEntity mMsgEntity;
    private OnCompleteListener mListener;

    public VideoDownLoadTask(MsgEntity msgEntity, String downloadUrl, String filePath, String fileName, OnDownloadListener onDownloadListener,
                             OnCompleteListener listener) {
        super(downloadUrl, filePath, fileName, onDownloadListener);
        mMsgEntity = msgEntity;
        mListener = listener;
    }

    private void notifyUpdateProgress(int percentDone) {
        ImageMsgEvent event = new ImageMsgEvent(MsgAction.ACTION_DOWNLOAD_PROGRESS, mMsgEntity.getMsgId());
        event.setProgress(percentDone);
        EventNotifier.getInstance().notifyEvent(event);
    }

    @Override
    protected void downloadFail() {
        // Failure also calls downloadComplete on the listener, so it runs whether the download
        // succeeds or fails.
        if (null != mListener) {
            mListener.downloadComplete(downloadUrl);
        }

        //通知ui上进度条的隐藏
        if (null != mMsgEntity) {
            // Sends the same ACTION_DOWNLOAD_COMPLETE event as on success, so the progress bar
            // hides either way.
            ImageMsgEvent event2 = new ImageMsgEvent(MsgAction.ACTION_DOWNLOAD_COMPLETE, mMsgEntity.getMsgId());
            EventNotifier.getInstance().notifyEvent(event2);
        }
        super.downloadFail();
    }

    /**
     * 下载回调-进度
     */
    @Override
    protected void downloadProgress(int percentDone) {
        super.downloadProgress(percentDone);
        if (null != mMsgEntity) {
            // When the entity is not marked as downloading, every progress value is forwarded.
            if (!mMsgEntity.isDownloading()) {
                notifyUpdateProgress(percentDone);
            } else {
                // Otherwise only multiples of 10 that differ from the stored progress are sent.
                // For example, 37 is dropped and 40 is sent.
                if (percentDone % 10 == 0 && mMsgEntity.getProgress() != percentDone) {
                    notifyUpdateProgress(percentDone);
                }
            }
        }
    }

    @Override
    protected void downloadSuccess() {
        if (null != mListener) {
            mListener.downloadComplete(downloadUrl);
        }

        //通知ui上进度条的隐藏
        if (null != mMsgEntity) {
            ImageMsgEvent event2 = new ImageMsgEvent(MsgAction.ACTION_DOWNLOAD_COMPLETE, mMsgEntity.getMsgId());
            EventNotifier.getInstance().notifyEvent(event2);
        }
        super.downloadSuccess();
    }

    public interface OnCompleteListener {

        void downloadComplete(String downloadUrl);

    }
}
