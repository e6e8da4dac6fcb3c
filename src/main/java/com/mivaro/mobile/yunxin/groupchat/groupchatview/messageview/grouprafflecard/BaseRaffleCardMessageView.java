package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouprafflecard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupStateMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;

import java.util.List;

/**
 * *内容模板卡片
 */
public abstract class BaseRaffleCardMessageView extends BaseGroupStateMessageView {

    private TextView mTvName;
    private TextView mTvRole;
    private ImageView mPic;
    private TextView mTitle;
    private TextView mSubTitle;
    private RelativeLayout mChatLayout;
    private GroupMemberEntity mMessageFrom;

    public BaseRaffleCardMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
        mPic = (ImageView) findViewById(R.id.iv_raffle_pic);
        mTitle = (TextView) findViewById(R.id.tv_raffle_title);
        mSubTitle = (TextView) findViewById(R.id.tv_raffle_subtitle);
        mChatLayout = (RelativeLayout) findViewById(R.id.chat_layout);
        mChatLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                return true;
            }
        });
    }

    @Override
    protected void cancel() {
        executeCancelMsg();
    }

    @Override
    protected void confirmDelete() {
        executeDeleteMsg();
    }

    @Override
    protected int getDefaultHeaderRes() {
        return R.drawable.icon_default_contact_head;
    }

    @Override
    protected void onAvatarClick() {
        executeClickAvatar(mMessageFrom);
    }

    @Override
    protected void onAvatarLongClick() {
        if(!isServerMsg()){
            return;
        }
        executeLongClickAvatar(mMessageFrom);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, final int position) {
        super.showMessage(activity, message, conversation, messageList, position);
        mMessageFrom = handleNameAndAvatar(message, mTvName, mTvRole, mHeaderView);
        //解析content数据，进行填充
        String msgContent = message.getMsgContent();
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                YXRaffleCardEntity messageTipEntity = new Gson().fromJson(msgContent, YXRaffleCardEntity.class);
                if (messageTipEntity != null) {
                    mTitle.setText(messageTipEntity.getTitle());
                    mSubTitle.setText(messageTipEntity.getDes());
                    YXImageUtils.loadImageWithDefault(context, mPic, messageTipEntity.getImageUrl(), R.drawable.default_background_small);
                    final String routeUrl = messageTipEntity.getRouteUrl();
                    final String groupId = message.getGroupId();
                    final String catelogId = mCurConversation.getGroupCatalogId();
                    mChatLayout.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(routeUrl)) {
                                BaseModule.homeBtnForward(context, routeUrl);
                            }
                            InterestGroupHidePointUtils.commonCardClickHidePoints("14311", "", 15, groupId, catelogId, routeUrl);
                        }
                    });

                }

            } catch (Exception e) {

            }
        }

    }


    @Override
    public int[] getMenuItems() {
        if (mMessage != null) {
            if(!isServerMsg()){
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{2, 1};
                }
                return new int[]{1};
            }else {
                if(GroupMemberCheckHelper.userIsManager(currentMember)){
                    return new int[]{1, 5};
                }
                return new int[]{1};
            }
        }
        return null;
    }
}
