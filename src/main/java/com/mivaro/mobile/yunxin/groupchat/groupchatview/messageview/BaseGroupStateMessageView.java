package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.List;
import java.util.Map;

/**
 * Base view for group chat state messages. It resolves the sender from mGroupMembers and delegates
 * message actions to BaseGroupMessageView.
 */
public abstract class BaseGroupStateMessageView extends BaseStateMessageView implements IGroupViewHasLeftView, IGroupViewHoldsMember {

    protected GroupMemberEntity currentMember;
    protected BaseGroupMessageView mBaseView;
    protected Map<String, GroupMemberEntity> mGroupMembers;

    public BaseGroupStateMessageView(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showMessage(SuningBaseActivity mActivity,
                               MsgEntity mMessage, ConversationEntity mCurConversation,
                               List<MsgEntity> messageList, int groupIndex) {

        super.showMessage(mActivity, mMessage, mCurConversation, messageList, groupIndex);
        // Built after super.showMessage so it captures mPresenter and context as they stand after
        // that call. A new helper is created on every bind.
        mBaseView = new BaseGroupMessageView(mPresenter, context);
    }

    private void setHeaderViewImageRes(ImageView imageView, int drawableIntId) {
        if (null == imageView) {
            return;
        }
        imageView.setImageResource(drawableIntId);
    }

    @Override
    public void setGroupMembers(Map<String, GroupMemberEntity> groupMembers) {
        this.mGroupMembers = groupMembers;
    }

    @Override
    public void setCurrentMember(GroupMemberEntity currentMember) {
        this.currentMember = currentMember;
    }

    protected void displayInnerLoading() {
        if (mActivity != null) {
            mActivity.displayInnerLoadView();
        }

    }

    protected void hideInnerLoading() {
        if (mActivity != null) {
            mActivity.hideInnerLoadView();
        }
    }


    /**
     * 处理是否展示群成员名称及群成员角色
     *
     * @param message
     * @param tvGroupLeftName
     * @param tvGroupLeftMiddleLable
     * @param groupLeftAvatarSdv
     */
    @Override
    public GroupMemberEntity handleNameAndAvatar(MsgEntity message, TextView tvGroupLeftName, TextView tvGroupLeftMiddleLable, ImageView groupLeftAvatarSdv) {
        GroupMemberEntity member = null;
        //判断图标或名称视图是否为null
        if (tvGroupLeftName == null || tvGroupLeftMiddleLable == null) {
            if (message == null || mGroupMembers == null) {
                return member;
            }
            member = mGroupMembers.get(message.getFrom());
            return member;
        }
        //判断群成员是否为空
        if (mBaseView == null || mGroupMembers == null || mGroupMembers.isEmpty()) {
            tvGroupLeftName.setText("");
            setHeaderViewImageRes(groupLeftAvatarSdv, getDefaultHeaderRes());
            return member;
        } else {
            // Members are keyed by the sender id from message.getFrom(), the same key
            // createMemberKey produces.
            member = mGroupMembers.get(message.getFrom());
            mBaseView.showGroupLeftName(member, tvGroupLeftName, tvGroupLeftMiddleLable);
        }
        if (member != null) {
            try {
                // When the user-picture switch is off, a fixed placeholder replaces every
                // portrait. Any exception from the switch read or the image load falls back to the
                // default head.
                boolean isShow = YunxinPreferenceUtil.getShowUserPicSwitch(context);
                if (isShow) {
                    Meteor.with(context).loadImage(member.getGroupMemberPortraitUrl(),
                            groupLeftAvatarSdv, getDefaultHeaderRes());
                } else {
                    setHeaderViewImageRes(groupLeftAvatarSdv, R.drawable.couhe_h);
                }
            } catch (Exception e) {
                setHeaderViewImageRes(groupLeftAvatarSdv, getDefaultHeaderRes());
            }
        } else {
            setHeaderViewImageRes(groupLeftAvatarSdv, getDefaultHeaderRes());
            tvGroupLeftName.setText("");
        }
        return member;
    }

    @Override
    public void executeClickAvatar(GroupMemberEntity currentMember) {
        if (mBaseView != null) {
            mBaseView.onAvatarClick(currentMember);
        }
    }

    @Override
    public void executeLongClickAvatar(GroupMemberEntity currentMember) {
        if (mBaseView != null) {
            mBaseView.onAvatarLongClick(currentMember);
        }
    }

    protected void executeCancelMsg() {
        if (mBaseView != null) {
            mBaseView.cancel(mActivity, mMessage);
        }
    }

    protected void executeDeleteMsg() {
        if (mBaseView != null) {
            mBaseView.confirmDelete(mMessage, mMessageList, mCurConversation);
        }
    }

    protected void executeForceDeleteMsg() {
        if (mBaseView != null) {
            mBaseView.forceDelete(mMessage, mActivity);
        }
    }
}
