package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.groupimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.image.BaseImageMessageView;

import java.util.List;
import java.util.Map;

/**
 * Image message row for group chat: looks up the sender in the group member map by getFrom() to
 * show name, role and avatar.
 */
public abstract class BaseGroupImageMessageView extends BaseImageMessageView {

    private TextView mTvName;
    private TextView mTvRole;
    protected Map<String, GroupMemberEntity> mGroupMembers;
    protected BaseGroupMessageView mBaseView;
    private GroupMemberEntity currentMember;
    private GroupMemberEntity mMessageFrom;

    public BaseGroupImageMessageView(Context context) {
        super(context);
    }

    public BaseGroupImageMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void cancel() {
        if (mBaseView != null) {
            mBaseView.cancel(mActivity, mMessage);
        }
    }

    @Override
    protected void confirmDelete() {
        if (mBaseView != null) {
            mBaseView.confirmDelete(mMessage, mMessageList, mCurConversation);
        }
    }

    @Override
    protected void copy() {
        // Reports a click event before copying.
        YunXinDepend.getInstance().setCustomEvent("comclick",
                "pageid$@$modid$@$eleid", "14311$@$1431102$@$143110201");
        super.copy();
    }

    @Override
    protected void findView() {
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }


    @Override
    protected void forceDelete() {
        mBaseView.forceDelete(mMessage, mActivity);
    }


    @Override
    protected int getDefaultHeaderRes() {
        if (mBaseView != null) {
            return mBaseView.getDefaultHeadRes();
        } else {
            return R.drawable.icon_default_contact_head;
        }
    }

    /**
     * Own messages offer item 2 only when MessageUtils allows cancelling; others' messages offer
     * item 5 only to a manager. currentMember must be set before this runs. Null when no message
     * is bound.
     */
    @Override
    public int[] getMenuItems() {
        if (mMessage != null) {
            if (!isServerMsg()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{2, 1};
                } else {
                    return new int[]{1};
                }
            } else {
                // 管理员显示额外的菜单项
                if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                    return new int[]{1, 5};
                } else {
                    return new int[]{1};
                }
            }
        }
        return null;
    }


    /**
     * Without all three views nothing is drawn and only the sender lookup runs. Past that check
     * the entity must be non-null. With no base view or member map, the name is blanked and the
     * default head shown, returning null.
     */
    public GroupMemberEntity handleNameAndAvatar(MsgEntity entity, TextView mTvName, TextView mTvRole, ImageView mHeaderView) {
        if (mTvName == null || mTvRole == null || mHeaderView == null) {
            if (entity != null && mGroupMembers != null) {
                return mGroupMembers.get(entity.getFrom());
            }
            return null;
        }
        GroupMemberEntity fromEntity = null;
        if (mBaseView == null || mGroupMembers == null || mGroupMembers.isEmpty()) {
            mTvName.setText("");
            mHeaderView.setImageResource(getDefaultHeaderRes());
            return fromEntity;
        }
        fromEntity = mGroupMembers.get(entity.getFrom());
        mBaseView.showGroupLeftName(fromEntity, mTvName, mTvRole);
        if (fromEntity != null) {
            try {
                // With the picture switch off, every sender gets the same fixed image instead of a
                // portrait.
                if (YunxinPreferenceUtil.getShowUserPicSwitch(context)) {
                    Meteor.with(context).loadImage(fromEntity.getGroupMemberPortraitUrl(), mHeaderView, getDefaultHeaderRes());
                } else {
                    mHeaderView.setImageResource(com.mivaro.mobile.yunxin.R.drawable.couhe_h);
                }
            } catch (Exception e) {
                // A loading failure falls back to the default head but still returns the sender,
                // so avatar clicks keep working.
                mHeaderView.setImageResource(getDefaultHeaderRes());
                return fromEntity;
            }
        } else {
            mHeaderView.setImageResource(getDefaultHeaderRes());
            // Unknown sender: the name is cleared after showGroupLeftName has run.
            mTvName.setText("");
        }
        return fromEntity;
    }

    @Override
    protected void onAvatarClick() {
        if (mBaseView != null) {
            mBaseView.onAvatarClick(mMessageFrom);
        }
    }

    @Override
    protected void onAvatarLongClick() {
        // Only rows from other members react to a long press on the avatar.
        if (!isServerMsg()) {
            return;
        }
        if (mBaseView != null) {
            mBaseView.onAvatarLongClick(mMessageFrom);
        }
    }


    public void setCurrentMember(GroupMemberEntity currentMember) {
        this.currentMember = currentMember;
    }

    public void setGroupMembers(Map<String, GroupMemberEntity> gMembers) {
        this.mGroupMembers = gMembers;
    }

    @Override
    public void showMessage(SuningBaseActivity aty, MsgEntity msg, ConversationEntity conv, List<MsgEntity> msgList, int position) {
        super.showMessage(aty, msg, conv, msgList, position);
        // Group rows never show the crown, whatever the base view set.
        if (mSuperCrownIV != null) {
            mSuperCrownIV.setVisibility(GONE);
        }
        // Created before handleNameAndAvatar, which needs it; until the first showMessage, cancel
        // and confirmDelete do nothing.
        mBaseView = new BaseGroupMessageView(mPresenter, context);
        mMessageFrom = handleNameAndAvatar(msg, mTvName, mTvRole, mHeaderView);
    }

}
