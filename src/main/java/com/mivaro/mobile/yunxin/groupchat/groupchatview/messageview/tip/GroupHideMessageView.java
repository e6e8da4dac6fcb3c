package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.tip;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.view.message.BaseMessageView;

import java.util.List;

/**
 * description:group隐藏类型的消息
 */
public class GroupHideMessageView extends BaseMessageView {
    public GroupHideMessageView(Context context) {
        this(context, null);
    }

    public GroupHideMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout for hidden group messages. Binding is left entirely to the base class.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_hide_view;
    }

    /**
     * Always reported as not from the server, whatever the message direction.
     */
    @Override
    protected boolean isServerMsg() {
        return false;
    }

    @Override
    public void showMessage(SuningBaseActivity context, MsgEntity entity, ConversationEntity conversation, List<MsgEntity> extraInfo, int messageIndex) {
        super.showMessage(context, entity, conversation, extraInfo, messageIndex);
    }
}
