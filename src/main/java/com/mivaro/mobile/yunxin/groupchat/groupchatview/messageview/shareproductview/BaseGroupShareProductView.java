package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.shareproductview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupStateMessageView;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.groupchat.groupshareproduct.GroupProductInfo;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;

import java.util.List;

/**
 * 群聊中分享商品消息的基础视图
 */

public abstract class BaseGroupShareProductView extends BaseGroupStateMessageView {
    private TextView mTvName;
    private TextView mTvRole;
    private TextView mTextView;
    protected GroupProductView mProductView;
    private GroupProductInfo mProductInfo;//商品详情
    private GroupMemberEntity mMessageFrom;//消息发送人

    public BaseGroupShareProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setLongClickViewSelect(boolean selected) {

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
    protected void findView() {
        super.findView();
        mProductView = (GroupProductView) findViewById(R.id.product_content_layout);
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
        mTextView = (TextView) findViewById(R.id.item_text);
        mProductView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mProductInfo is null when the content did not decode as a product, and a card
                // with an empty URL has nowhere to go, so the click does nothing in either case.
                if (null != context && mProductInfo != null && !TextUtils.isEmpty(mProductInfo.getProductUrl())) {
                    BaseModule.homeBtnForward(context, mProductInfo.getProductUrl());
                    if (mCurConversation != null) {
                        // The tracking call needs the conversation ids; without a conversation
                        // only the tracking is skipped, and the forward above still happens.
                        InterestGroupHidePointUtils.shareProductCardClickHidePoints(9,mCurConversation.getContactId()
                                ,mCurConversation.getGroupCatalogId(),mProductInfo.getProductUrl());
                    }
                }
            }

        });
        mProductView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                // Returning true consumes the long press, so the click listener does not also fire
                // after the menu opens.
                return true;
            }
        });
    }

    @Override
    public int[] getMenuItems() {
        // Returns null when no message is bound. Own messages get the extra option only when
        // MessageUtils allows a cancel; other members' messages get it only when the current
        // member is a manager.
        if (mMessage != null) {
            if (!isServerMsg()) {
                if (MessageUtils.isShowCancelOption(mMessage)) {
                    return new int[]{2, 1};
                }
                return new int[]{1};
            }
            if (GroupMemberCheckHelper.userIsManager(currentMember)) {
                return new int[]{1, 5};
            }
            return new int[]{1};
        }
        return null;
    }

    @Override
    protected void onAvatarClick() {
        executeClickAvatar(mMessageFrom);
    }

    @Override
    protected void onAvatarLongClick() {
        // Long pressing the avatar of your own message does nothing.
        if (!isServerMsg()) {//我发送的消息 不做长按
            return;
        }
        executeLongClickAvatar(mMessageFrom);
    }

    @Override
    public void showMessage(SuningBaseActivity parent, MsgEntity message,
                            ConversationEntity conversation, List<MsgEntity> messages, int index) {
        super.showMessage(parent, message, conversation, messages, index);
        // When any of these is null or empty, the name, avatar, fields and views keep whatever the
        // previous call set.
        if (message != null && conversation != null && messages != null
                && !TextUtils.isEmpty(message.getMsgContent())) {
            mMessageFrom = handleNameAndAvatar(message, mTvName, mTvRole, mHeaderView);
            String msgContent = message.getMsgContent();
            mProductInfo = MessageUtils.decodeObjectFromJson(msgContent, GroupProductInfo.class);
            // Content that does not decode as GroupProductInfo is shown as plain text, and the
            // product card is hidden.
            if (mProductInfo == null) {
                mTextView.setText(msgContent);
                mProductView.setVisibility(View.GONE);
                mTextView.setVisibility(View.VISIBLE);
            } else {
                if (!TextUtils.isEmpty(mProductInfo.getPs())) {
                    mTextView.setVisibility(View.VISIBLE);
                } else {
                    mTextView.setVisibility(View.GONE);
                }
                // The text is set even when it is hidden, so an empty note replaces the text left
                // by an earlier message.
                mTextView.setText(mProductInfo.getPs());
                mProductView.setVisibility(View.VISIBLE);
                mProductView.updateView(mProductInfo);
            }

        }
    }
}
