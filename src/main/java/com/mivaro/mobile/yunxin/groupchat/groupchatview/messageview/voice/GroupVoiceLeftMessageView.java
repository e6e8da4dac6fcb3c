package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.YXGroupChatPresenter;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupMessageView;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;

import java.util.List;
import java.util.Map;

/**
 * Bubble for messages from other members. isServerMsg is true, so menu options depend on the
 * manager check rather than on cancelling.
 */
public class GroupVoiceLeftMessageView extends BaseGroupVoiceMessageView {
    public GroupVoiceLeftMessageView(Context context) {
        this(context, null);
    }

    public GroupVoiceLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    protected ImageView mItemVoiceRedPoint;
    private TextView mTvName;
    private TextView mTvRole;

    @Override
    protected void findView() {
        super.findView();
        mItemVoiceRedPoint = (ImageView) findViewById(R.id.item_voice_red_point);
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_group_voice_left_view;
    }

    private GroupMemberEntity mMessageFrom;

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity currentConversation,
                            List<MsgEntity> msgList, int msgPosition) {
        super.showMessage(activity, entity, currentConversation, msgList, msgPosition);

        // Nothing below runs unless the red point view, the message and the activity all exist.
        if (mItemVoiceRedPoint == null || mMessage == null || mActivity == null) {
            return;
        }

        String voiceMsgIsRead = MessageUtils.getVoiceMsgIsRead(entity.getMsgContent());
        // The red point shows unless isRead is exactly "1"; a missing or other value counts as
        // unread.
        if (TextUtils.isEmpty(voiceMsgIsRead) || !String.valueOf(1).equals(voiceMsgIsRead)) {
            ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.GONE);
        }
        // Without a member map or helper, the name is blanked and the role hidden, and the header
        // image is left as it was.
        if (mGroupMembers == null || mGroupMembers.isEmpty() || mBaseView == null) {
            mTvName.setText("");
            mTvRole.setVisibility(View.GONE);
            return;
        }
        // mMessageFrom stays null when the sender is not in the map; that null is then passed on
        // to avatar click and @-mention.
        String key = mBaseView.createMemberKey(mMessage.getFrom(), mMessage.getAppCode());
        mMessageFrom = mGroupMembers.get(key);
        mBaseView.showGroupLeftName(mMessageFrom, mTvName, mTvRole);
        if (mMessageFrom != null) {
            try {
                // The portrait loads only when the show-picture switch is on, otherwise a fixed
                // drawable is used. Any exception falls back to the default head.
                if(YunxinPreferenceUtil.getShowUserPicSwitch(context)){
                    Meteor.with(context).loadImage(mMessageFrom.getGroupMemberPortraitUrl(), mHeaderView, getDefaultHeaderRes());
                }else{
                    mHeaderView.setImageResource(com.mivaro.mobile.yunxin.R.drawable.couhe_h);
                }
            } catch (Exception e) {
                mHeaderView.setImageResource(getDefaultHeaderRes());
            }
        } else {
            mHeaderView.setImageResource(getDefaultHeaderRes());
        }
    }

    @Override
    protected void startPlayVoice() {
        if (mItemVoiceRedPoint == null || mMessage == null || context == null) {
            return;
        }
        try {
            // The first play marks the message read and hides the red point. The content is still
            // written to both the group message table and the conversation's last message on every
            // play.
            String msgReadState = MessageUtils.getVoiceMsgReadState(mMessage);
            if (!String.valueOf(1).equals(msgReadState)) {
                MessageUtils.setJsonMsgContent(mMessage, "isRead", String.valueOf(1));
                ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.GONE);
            }

            YXGroupChatDataBaseManager.updateGroupMessageContent(context, mMessage, mMessage.getMsgContent());
            DataBaseManager.updatePointConversationLastMsgContentByMsgId(context, mMessage.getMsgContent(), mMessage.getMsgId());
            // Playback starts only after both writes; if either throws, the voice is not played.
            super.startPlayVoice();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onAvatarClick() {
        if (mBaseView != null) {
            mBaseView.onAvatarClick(mMessageFrom);
        }
    }

    @Override
    protected void onAvatarLongClick() {
        // Only a group-chat presenter can @-mention the sender.
        if (mPresenter != null && mPresenter instanceof YXGroupChatPresenter) {
            YXGroupChatPresenter chatPresenter = (YXGroupChatPresenter) mPresenter;
            chatPresenter.at(mMessageFrom);
        }
    }
}
