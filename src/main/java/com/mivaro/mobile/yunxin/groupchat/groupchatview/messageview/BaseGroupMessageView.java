package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.YXGroupChatPresenter;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.service.im.manager.SendMessageMonitor;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;

import java.util.List;

/**
 * Message actions shared by group chat bubbles: recall, delete, force delete, avatar taps, and the
 * sender name and role label.
 */
public class BaseGroupMessageView {

    private YXChatPresenter mPresenter;

    private Context context;

    public BaseGroupMessageView(YXChatPresenter mPresenter, Context context) {
        this.mPresenter = mPresenter;
        this.context = context;
    }


    /**
     * 发送撤回消息
     *
     * @param activity
     * @param message  需要撤回的消息体
     */
    public void cancel(SuningBaseActivity activity, final MsgEntity message) {
        // The click event is recorded before the null and network checks, so it is counted even
        // when nothing is sent.
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110203");
        if (activity == null) {
            return;
        }
        // Offline, only an alert is shown and the message is left untouched. The alert's button
        // listener does nothing besides dismissing.
        if (NetworkUtil.isNetworkAvailable(activity.that)) {
            // When isShowCancelOption rejects the message, a toast about the 2-minute limit is
            // shown instead of sending the recall.
            if (MessageUtils.isShowCancelOption(message)) {
                // The loading view only appears when a presenter exists to send the recall, so it
                // is never shown without a request to end it.
                if (mPresenter != null) {
                    activity.displayInnerLoadView("消息撤回中...");
                    mPresenter.sendCancelMessage(message);
                }
            } else {
                activity.displayToast("撤回消息超过2min");
            }
        } else {
            View.OnClickListener networkNotError = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            };
            String retryTxt = context.getResources().getString(R.string.chat_cancel_not_error);
            String confirm = context.getResources().getString(com.mivaro.mobile.yunxin.R.string.chat_dialog_confirm);

            activity.displayChatAlertMessage(retryTxt, confirm, networkNotError, true);
        }
    }


    public int getDefaultHeadRes() {
        return com.mivaro.mobile.yunxin.R.drawable.icon_default_contact_head;

    }

    /**
     * 删除会话聊天消息
     *
     * @param singleMessage
     * @param messageList
     * @param curConversation
     */
    public void confirmDelete(final MsgEntity singleMessage, final List<MsgEntity> messageList,
                              final ConversationEntity curConversation) {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110202");
        if (null == messageList || null == curConversation || null == singleMessage) {
            return;
        }
        // Tracking for the message is cancelled before its row is removed, so a pending send for a
        // deleted message is no longer monitored.
        SendMessageMonitor.getInstance().cancelTrack(singleMessage.getMsgId());
        int size = messageList.size();
        // Index and size are taken while messageList still holds the message. The presenter
        // removes it from the list only at the end of this method.
        int messageIndex = messageList.indexOf(singleMessage);
        YXGroupChatDataBaseManager.deleteGroupMessageByMsgId(context, singleMessage.getMsgId());
        // For example, with 5 messages, deleting index 4 makes index 3 the conversation's last
        // message, and with 1 message the last message becomes null. A message that is not in an
        // empty list gives -1 == -1, which also clears the last message.
        if (messageIndex == (size - 1)) { //如果删除的是列表的最后一条消息则需要更新展示记录
            MsgEntity lastMessage = ((size - 2) >= 0) ? messageList.get(size - 2) : null;
            YXGroupChatDataBaseManager.getInstance().updateGroupConversationLastMsg(context, lastMessage, curConversation.getContactId());
        }
        if (mPresenter != null) {
            mPresenter.deleteMessage(messageIndex, singleMessage);
        }
    }

    /**
     * 强制删除群聊消息
     *
     * @param mMessage
     * @param mActivity
     */
    public void forceDelete(final MsgEntity mMessage, SuningBaseActivity mActivity) {
        if (mMessage == null || mActivity == null) {
            return;
        }
        // The presenter's forceDelete runs only after the user confirms in the dialog. Cancel just
        // closes the dialog.
        View.OnClickListener confirm = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The confirm click event is recorded even when the presenter is not a
                // YXGroupChatPresenter and nothing is deleted.
                if (mPresenter != null && mPresenter instanceof YXGroupChatPresenter && mMessage != null) {
                    ((YXGroupChatPresenter) mPresenter).forceDelete(mMessage);
                }
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110204");
            }
        };
        View.OnClickListener cancel = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        };
        String retryTxt = context.getResources().getString(R.string.chat_confirm_froce_delete);
        String cancelTxt = context.getResources().getString(com.mivaro.mobile.yunxin.R.string.chat_dialog_cancel);
        String confirmTxt = context.getResources().getString(com.mivaro.mobile.yunxin.R.string.chat_dialog_confirm);
        mActivity.displayChatAlertMessage(retryTxt, cancelTxt, cancel, confirmTxt, confirm);
    }

    public void onAvatarLongClick(GroupMemberEntity currentMember) {
        if (mPresenter != null) {
            if (mPresenter instanceof YXGroupChatPresenter) {
                ((YXGroupChatPresenter) mPresenter).at(currentMember);
            }
        }
    }

    public void onAvatarClick(GroupMemberEntity currentMember) {
        if (mPresenter != null) {
            ((YXGroupChatPresenter) mPresenter).jumpGroupMemberDetail(currentMember);
        }
    }

    public void showGroupLeftName(GroupMemberEntity member,TextView tvGroupLeftName,TextView tvMidleLable) {

        // A null member clears the name and hides the role label, so reused views do not show the
        // previous sender.
        if (member == null) {
            tvGroupLeftName.setText("");
            tvMidleLable.setVisibility(View.GONE);
        } else {
            //处理群成员名称
            if (TextUtils.isEmpty(member.getName())) {
                tvGroupLeftName.setText("");
            } else {
                tvGroupLeftName.setText(member.getName());
            }
            //处理群成员标识，管理员、群主
            if ("1".equals(member.getGroupMemberRole())) {
                //标识为管理员
                tvMidleLable.setVisibility(View.VISIBLE);
                tvMidleLable.setText("管理员");
            } else if ("2".equals(member.getGroupMemberRole())) {
                //标识为群主
                tvMidleLable.setVisibility(View.VISIBLE);
                tvMidleLable.setText("群主");
            } else {
                tvMidleLable.setVisibility(View.GONE);
            }
        }
    }

    /**
     * businessType is ignored, so member keys are the bare accid. This matches lookups by
     * message.getFrom().
     */
    public String createMemberKey(String accid, String businessType) {
        return accid;
    }
}
