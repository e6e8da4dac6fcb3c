package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.tip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseTimeMessageView;

import java.util.List;
import java.util.Map;

/**
 * Tip row for group notices. It rewrites the message text on mMessage before showing it, so later
 * binds see the rewritten text.
 */
public class GroupChatNoticeMessageView extends BaseTimeMessageView {

    protected TextView mCommonTipText;
    protected GroupMemberEntity mMessageFrom;
    private Map<String, GroupMemberEntity> groupMembers;

    public GroupChatNoticeMessageView(Context context) {
        this(context, null);
    }

    public GroupChatNoticeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        mCommonTipText = findViewById(R.id.tip_text);
    }

    @Override
    protected int getLayoutId() {
        return (R.layout.item_chat_group_notice_view);
    }

    @Override
    protected boolean isServerMsg() {
        return mMessage != null && mMessage.isReceiveMsg();
    }

    @Override
    protected String getMenuCopyText() {
        return null;
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    /**
     * Keyed by sender id (getFrom). Until this is set, showMessage leaves the tip untouched.
     */
    public void setGroupMembers(Map<String, GroupMemberEntity> groupMembers) {
        this.groupMembers = groupMembers;
    }

    @Override
    public void showMessage(SuningBaseActivity context, MsgEntity entity, ConversationEntity conversation, List<MsgEntity> extraInfo, int messageIndex) {
        super.showMessage(context, entity, conversation, extraInfo, messageIndex);
        if (mMessage != null && groupMembers != null) {
            mMessageFrom = groupMembers.get(mMessage.getFrom());
            // For a recall seen by a receiver, the sender's name is used, or the raw sender id
            // when the member is not in the map. The sender sees a first-person notice.
            if (("10009").equals(entity.getMsgType())) { // 10009 撤回消息 或者 10008 已删除
                if (mMessage.isReceiveMsg()) {
                    String senderName = ((mMessageFrom != null) ? mMessageFrom.getName() : mMessage.getFrom());
                    mMessage.setMsgContent(senderName + "撤回了一条消息");
                } else {
                    mMessage.setMsgContent("您撤回了一条消息");
                }
            } else if (("10008").equals(entity.getMsgType())) {
                mMessage.setMsgContent("已被强制删除");
            } else if (("400").equals(entity.getMsgType()) && (mMessage.getMsgContent().contains("{nickName}") || mMessage.getMsgContent().contains("{admin}"))) {
                String senderName = ((mMessageFrom != null) ? mMessageFrom.getName() : mMessage.getFrom());
                String newContent = GroupMessageUtils.replaceContentHasSpecialStr(this.context, mMessage.getMsgContent(), mMessage.getFrom(), senderName);
                mMessage.setMsgContent(newContent);
            }
            // The tip is made visible on every bind that has both a message and a member map.
            ViewUtils.setViewVisibility(mCommonTipText, View.VISIBLE);
            mCommonTipText.setText(mMessage.getMsgContent());
        }

    }
}
