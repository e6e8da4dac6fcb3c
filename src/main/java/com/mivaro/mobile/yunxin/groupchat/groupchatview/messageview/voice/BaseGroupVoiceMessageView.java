package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.voice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.voice.BaseVoiceMessageView;

import java.util.List;
import java.util.Map;

/**
 * Voice bubble for group chats. Delete, cancel and force-delete go through a BaseGroupMessageView
 * helper that exists only after showMessage has run.
 */
public abstract class BaseGroupVoiceMessageView extends BaseVoiceMessageView {

    public BaseGroupVoiceMessageView(Context context) {
        super(context);
    }

    public BaseGroupVoiceMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected BaseGroupMessageView mBaseView;
    protected Map<String, GroupMemberEntity> mGroupMembers;
    private GroupMemberEntity currentMember;

    @Override
    protected int getDefaultHeaderRes() {
        // Before the first showMessage the helper is null, so the shared default contact head is
        // used.
        return mBaseView != null ? mBaseView.getDefaultHeadRes() : R.drawable.icon_default_contact_head;
    }

    /**
     * Does nothing here; the left view sets the header itself from the sender's member entry.
     */
    @Override
    protected void showHeaderImageView(SuningBaseActivity activity, MsgEntity msgEntity) {

    }

    @Override
    protected void confirmDelete() {
        // Delete, cancel and force-delete do nothing until showMessage has created the helper.
        if (mBaseView != null) {
            mBaseView.confirmDelete(mMessage, mMessageList, mCurConversation);
        }
    }

    @Override
    protected void cancel() {
        if (mBaseView != null) {
            mBaseView.cancel(mActivity, mMessage);
        }
    }

    @Override
    protected void forceDelete() {
        if (mBaseView != null) {
            mBaseView.forceDelete(mMessage, mActivity);
        }
    }

    /**
     * getMenuItems checks this member's manager role on messages where isServerMsg is true.
     */
    public void setCurrentMember(GroupMemberEntity currentMember) {
        this.currentMember = currentMember;
    }


    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity entity, ConversationEntity currentConversation,
                            List<MsgEntity> msgList, int msgPosition) {
        super.showMessage(activity, entity, currentConversation, msgList, msgPosition);
        // The crown icon is hidden for every group voice message.
        if (mSuperCrownIV != null) {
            mSuperCrownIV.setVisibility(View.GONE);
        }
        // The helper is rebuilt on every bind, after super.showMessage, so it uses the current
        // presenter and context.
        mBaseView = new BaseGroupMessageView(mPresenter, context);
    }

    @Override
    protected void copy() {
        // Reports the click event before copying.
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110201");
        super.copy();
    }

    public void setGroupMembers(Map<String, GroupMemberEntity> members) {
        mGroupMembers = members;
    }

    @Override
    public int[] getMenuItems() {
        // Returns null while no message is bound. The first entry depends on the video/voice
        // switch and the voice mode. Own messages add an option when cancelling is allowed;
        // others' messages add one when currentMember is a manager.
        if (mMessage != null) {
            boolean voiceMode = YunxinPreferenceUtil.getVoiceMode(context, false);
            if (YunXinSwitch.getConfigVideoVoiceSwitch(context)) {
                if (voiceMode) {// 语音模式
                    if (!isServerMsg()) {
                        return MessageUtils.isShowCancelOption(mMessage) ? new int[]{4, 2, 1} : new int[]{4, 1};
                    } else {
                        return GroupMemberCheckHelper.userIsManager(currentMember) ? new int[]{4, 1, 5} : new int[]{4, 1};
                    }
                } else {// 听筒模式
                    if (!isServerMsg()) {
                        return MessageUtils.isShowCancelOption(mMessage) ? new int[]{3, 2, 1} : new int[]{3, 1};
                    } else {
                        return GroupMemberCheckHelper.userIsManager(currentMember) ? new int[]{3, 1, 5} : new int[]{3, 1};
                    }
                }
            } else {
                if (!isServerMsg()) {
                    return MessageUtils.isShowCancelOption(mMessage) ? new int[]{2, 1} : new int[]{1};
                } else {
                    return GroupMemberCheckHelper.userIsManager(currentMember) ? new int[]{5, 1} : new int[]{1};
                }
            }
        } else {
            return null;
        }
    }
}
