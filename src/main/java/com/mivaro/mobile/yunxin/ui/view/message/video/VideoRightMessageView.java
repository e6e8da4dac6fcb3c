package com.mivaro.mobile.yunxin.ui.view.message.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * Sent-side video row. While message status is 1, the ring shows the message's own progress.
 */
public class VideoRightMessageView extends BaseVideoMessageView {

    public VideoRightMessageView(Context context) {
        this(context, null);
    }

    public VideoRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_video_right_view;
    }

    @Override
    protected void findView() {
        super.findView();
    }

    @Override
    protected boolean isServerMsg() {
        return false;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity cors, List<MsgEntity> msgs, int position) {
        super.showMessage(activity, msg, cors, msgs, position);
        // The base binding may leave mMessage null.
        if (mMessage == null) return;
        if (mMessage.getMsgStatus() == 1) {
            ViewUtils.setViewVisibility(mVideoPlayIcon,View.GONE);
            ViewUtils.setViewVisibility(mDownloadProgress,View.VISIBLE);
            int process = mMessage.getMsgStatus() != 1 ? 100 : mMessage.getProgress();
            mDownloadProgress.setProgress(process);
            // At 100 the ring is hidden again and the play icon returns. For example, status 1
            // with progress 100 shows the icon.
            if (mDownloadProgress.getProgress() == 100) {
                ViewUtils.setViewVisibility(mDownloadProgress,View.GONE);
                ViewUtils.setViewVisibility(mVideoPlayIcon,View.VISIBLE);
            }
        } else {
            // Any other status uses the same download-state check as received videos.
            showDownLoadProgressOrPlayIcon();
        }
    }
}
