package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * Outgoing video bubble. While a message has status 1, the download ring shows its upload
 * progress.
 */
public class GroupVideoRightMessageView extends BaseGroupVideoMessageView {
    public GroupVideoRightMessageView(Context context) {
        this(context, null);
    }

    public GroupVideoRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_video_right_view;
    }

    @Override
    public void showMessage(SuningBaseActivity context, MsgEntity entity, ConversationEntity conversation, List<MsgEntity> extraInfo, int messageIndex) {
        super.showMessage(context, entity, conversation, extraInfo, messageIndex);
        if (mMessage == null) {
            return;
        }

        // Status 1 is treated as uploading. Any other status falls through to the shared download
        // or play state.
        if(mMessage.getMsgStatus() == 1 ) {//正在上传中
            ViewUtils.setViewVisibility(mVideoPlayIcon, View.GONE);
            ViewUtils.setViewVisibility(mDownloadProgress, View.VISIBLE);
            mDownloadProgress.setProgress(mMessage.getMsgStatus() == 1 ? mMessage.getProgress() : 100);
            // Once progress reaches 100, the play icon comes back even though the status is still
            // 1.
            if( mDownloadProgress.getProgress() == 100 ){
                ViewUtils.setViewVisibility(mDownloadProgress, View.GONE);
                ViewUtils.setViewVisibility(mVideoPlayIcon, View.VISIBLE);
            }
        }else{
            showDownLoadProgressOrPlayIcon();
        }
    }

    /**
     * Always reported as not from the server.
     */
    @Override
    protected boolean isServerMsg() {
        return false;
    }
}
