package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.video;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * Incoming video bubble. It is always counted as a server message.
 */
public class GroupVideoLeftMessageView extends BaseGroupVideoMessageView {
    public GroupVideoLeftMessageView(Context context) {
        this(context, null);
    }

    public GroupVideoLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.item_chat_group_video_left_view);
    }

    @Override
    public void showMessage(SuningBaseActivity context, MsgEntity entity, ConversationEntity conversation, List<MsgEntity> extraInfo, int messageIndex) {
        // The play-icon or progress state is refreshed after the base binding on every showMessage
        // call.
        super.showMessage(context, entity, conversation, extraInfo, messageIndex);
        showDownLoadProgressOrPlayIcon();
    }
}
