package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * Bubble for the user's own messages. isServerMsg is false, so menus offer cancel when allowed
 * instead of checking the manager role.
 */
public class GroupVoiceRightMessageView extends BaseGroupVoiceMessageView {
    public GroupVoiceRightMessageView(Context context) {
        super(context, null);
    }

    public GroupVoiceRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isServerMsg() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Uses the shared right-voice layout from the main module's R, not the group one.
        return R.layout.item_chat_voice_right_view;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity currentConversation,
                            List<MsgEntity> msgList, int msgPosition) {
        // Only delegates; no group-specific rendering is added.
        super.showMessage(activity, entity, currentConversation, msgList, msgPosition);
    }

}
