package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.YXGroupChatPresenter;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.GoodsUrlUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.text.BaseTextMessageView;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 群聊页面，文本消息基类
 *
 */
public abstract class BaseGroupTextMessageView extends BaseTextMessageView {
    protected Map<String, GroupMemberEntity> mGroupMembers;
    protected int mGroupType;
    protected BaseGroupMessageView mBaseView;
    private TextView mTvName;
    private TextView mTvRole;
    private GroupMemberEntity mMessageFrom;
    private GroupMemberEntity currentMember;

    /**
     * 设置社群类型
     */
    public void setGroupType(int groupType) {
        mGroupType = groupType;
    }

    public BaseGroupTextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void forceDelete() {
        if (mBaseView != null) {
            mBaseView.forceDelete(mMessage, mActivity);
        }
    }

    @Override
    protected void copy() {
        YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid", "");
        super.copy();
    }

    @Override
    protected void confirmDelete() {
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
    protected void findView() {
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
    }

    @Override
    protected int getDefaultHeaderRes() {
        if (mBaseView != null) {
            return mBaseView.getDefaultHeadRes();
        } else {
            return com.mivaro.mobile.yunxin.R.drawable.icon_default_contact_head;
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
        if(!isServerMsg()){
            return;
        }
        // 长按头像自动@该成员
        if (mPresenter != null && mPresenter instanceof YXGroupChatPresenter) {
            ((YXGroupChatPresenter)mPresenter).at(mMessageFrom);
        }
    }

    public void setCurrentMember(GroupMemberEntity currentMember) {
        this.currentMember = currentMember;
    }

    public void setGroupMembers(Map<String, GroupMemberEntity> groupMembers) {
        this.mGroupMembers = groupMembers;
    }

    /**
     * 处理左侧名字和头像显示相关
     */
    public GroupMemberEntity handleNameAndAvatar(MsgEntity message, final TextView tvName, TextView tvRole, ImageView avatarView) {
        GroupMemberEntity curMember = null;
        if (tvName == null || tvRole == null || avatarView == null) {
            if(message != null && mGroupMembers != null) {
                GroupMemberEntity memberEntity = mGroupMembers.get(message.getFrom());
                return memberEntity;
            }
            return curMember;
        }
        if (mBaseView == null || mGroupMembers == null || mGroupMembers.isEmpty()) {
            tvName.setText("");
            avatarView.setImageResource(getDefaultHeaderRes());
            return curMember;
        }
        curMember = mGroupMembers.get(message.getFrom());
        mBaseView.showGroupLeftName(curMember, tvName, tvRole);

        if (curMember != null) {
            try {
                if (YunxinPreferenceUtil.getShowUserPicSwitch(context)) {
                    Meteor.with(context).loadImage(curMember.getGroupMemberPortraitUrl(), avatarView, getDefaultHeaderRes());
                } else {
                    avatarView.setImageResource(com.mivaro.mobile.yunxin.R.drawable.couhe_h);
                }
            } catch (Exception e) {
                avatarView.setImageResource(getDefaultHeaderRes());
            }
        } else {
            avatarView.setImageResource(getDefaultHeaderRes());
            tvName.setText("");
        }
        return curMember;
    }

    @Override
    public int[] getMenuItems() {
        if (mMessage != null) {
            if (!isServerMsg()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{0, 2, 1};
                }
                return new int[]{0, 1};
            }else {
                if(GroupMemberCheckHelper.userIsManager(currentMember)){
                    return new int[]{0, 1, 5};
                }
                return new int[]{0, 1};
            }
        }
        return null;
    }

    @Override
    protected void handleClick() {
        // 社群消息中增加url参数点击点位
        if (mMessage != null && !TextUtils.isEmpty(mMessage.getMsgContent())) {
            String msgContent = mMessage.getMsgContent();
            String eletp = null;
            String prdid = "";
            boolean isHttpUrl = false;
            Pattern pattern = Pattern.compile("((?i)(http://|https://)){1}([a-zA-Z0-9\\\\.\\-~!@#$%^&*+?:_/=<>]*)+");
            Matcher matcher = pattern.matcher(msgContent);
            int start;
            int end;
            while (matcher.find()) {
                start = matcher.start();
                end = matcher.end();
                if (start > 0 && end <= msgContent.length()) {
                    msgContent = msgContent.substring(start, end);
                    isHttpUrl = true;
                }
            }
            if (!isHttpUrl) {
                return;
            }
            msgContent = GoodsUrlUtil.getGoodsUrl(msgContent);
            ArrayList<String> data = GoodsUrlUtil.pcOrWapDetailUrl(msgContent);
            if (data != null && data.size() > 1) {
                if (data.size() == 2) {
                    prdid = data.get(1);
                }
                if (data.size() == 3) {
                    eletp = data.get(1);
                    prdid = data.get(2);
                }
            }
            if (!TextUtils.isEmpty(prdid)) {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$eletp$@$prdid$@$shopid$@$groupid$@$targeturl",
                        CommonUtils2.buildQuint("", eletp, "", prdid, "").append(currentMember.getGroupId()).append("$@$").append(msgContent).toString());
            } else {
                YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid$@$groupid$@$targeturl", CommonUtils2.newBuilderString("").append(currentMember.getGroupId()).append("$@$").append(msgContent).toString());
            }

        }
    }

    @Override
    protected void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, final int position) {
        super.showMessage(activity, message, conversation, messageList, position);
        if (mSuperCrownIV != null) {
            //这里关闭群聊的皇冠小人
            mSuperCrownIV.setVisibility(View.GONE);
        }
        mBaseView = new BaseGroupMessageView(mPresenter, context);
        mMessageFrom = handleNameAndAvatar(message, mTvName, mTvRole, mHeaderView);
        if(!message.isExposeured() && mGroupType == 2){
            String msgContent = mMessage.getMsgContent();
            String eletp = null;
            String prdid = "";
            ArrayList<String> data = GoodsUrlUtil.clipGoodsInfoFromUrl(msgContent);
            if (data != null && data.size() > 1) {
                if (data.size() == 2) {
                    prdid = data.get(1);
                }
                if (data.size() == 3) {
                    eletp = data.get(1);
                    prdid = data.get(2);
                }
            }
            if (!TextUtils.isEmpty(prdid)) {
                YunXinDepend.getInstance().setCustomEvent("exposure", "pageid$@$modid$@$eleid$@$eletp$@$prdid$@$shopid$@$groupid$@$targeturl",
                        CommonUtils2.buildQuint("", eletp, "", prdid, "").append(currentMember.getGroupId()).append("$@$").append(msgContent).toString());
            }
            message.setExposeured(true);
        }
    }

}
