package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacket;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.YXGroupChatPresenter;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupStateMessageView;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

import text.CommonUtils2;

import java.util.List;

/**
 * Chat row for one red packet message. Subclasses pick the layout and say whether the row is the
 * server side. The content JSON is parsed into RedPacketEntity on every showMessage.
 */
public abstract class BaseRedPacketMessageView extends BaseGroupStateMessageView {

    private static final String TAG = "BaseRedPacketMessageVie";
    protected RedPacektView mRedPacketView;
    protected RedPacketEntity mRedPacketEntity;

    private TextView mTvName;
    private TextView mTvRole;
    private GroupMemberEntity mMessageFrom;

    public BaseRedPacketMessageView(Context context) {
        this(context, null);
    }

    public BaseRedPacketMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void confirmDelete() {
        executeDeleteMsg();
    }

    /**
     * Records the message id and packet id with the group chat presenter. It does nothing unless
     * both ids are non-empty and the presenter is a YXGroupChatPresenter.
     */
    protected void dealOpenPacketKey() {
        if (mRedPacketEntity != null && mRedPacketEntity.getPacketContent() != null
                && !TextUtils.isEmpty(mRedPacketEntity.getPacketContent().redPocketId) && mMessage != null &&
                !TextUtils.isEmpty(mMessage.getMsgId()) &&
                mPresenter != null &&
                mPresenter instanceof YXGroupChatPresenter) {
            ((YXGroupChatPresenter) mPresenter).addRedPacketOpenKey(mMessage.getMsgId(),
                    mRedPacketEntity.getPacketContent().redPocketId);
        }
    }

    @Override
    protected void findView() {
        super.findView();
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);

        mRedPacketView = (RedPacektView) findViewById(R.id.red_packet_content_layout);
        if (null != mRedPacketView)
            mRedPacketView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            YunXinDepend.getInstance().setCustomEvent("comclick", "pageid$@$modid$@$eleid",
                                    "14311$@$1431102$@$143110219");
                            // Clicks do nothing until an entity with an event block has been
                            // parsed, or while no activity is bound.
                            if (mRedPacketEntity != null && mRedPacketEntity.getPacketEvent() != null) {
                                if (mActivity != null) {
                                    // Open state 0 means the packet is still unopened. It routes
                                    // to the open page with openUrl as background and records the
                                    // open key. Any other state goes straight to lookUrl.
                                    if (mRedPacketEntity.getOpenState() == 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("requestCode", YXBaseChatFragment.REQUEST_CODE_RED_PACKET);
                                        bundle.putString("background", mRedPacketEntity.getPacketEvent().openUrl);
                                        ActivityJumpUtils.pageRouter(mActivity.that, 0, "1002", "", bundle);
                                        dealOpenPacketKey();
                                    } else {
                                        ActivityJumpUtils.jumpPageRouter(mActivity.that, mRedPacketEntity.getPacketEvent().lookUrl);
                                    }
                                }
                            }

                        }
                    });
        // Returning true consumes the long press, so no click fires after the menu opens.
        mRedPacketView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                return true;
            }
        });
    }

    @Override
    protected int getChatItemId() {
        return R.id.red_packet_content_layout;
    }
    @Override
    public int[] getMenuItems() {
        // Only menu item 1 is offered, and none before a message is bound.
        if (mMessage != null) {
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
        // Only the server side row reacts to a long press on the avatar.
        if (!isServerMsg())
            return;
        executeLongClickAvatar(mMessageFrom);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation, List<MsgEntity> mMsgList, int position) {
        super.showMessage(activity, msg, conversation, mMsgList, position);

        // Returns before parsing when any input is missing or the content is empty. The previous
        // entity and card then stay as they were.
        if (msg == null || conversation == null || mMsgList == null || TextUtils.isEmpty(msg.getMsgContent()))
            return;
        mMessageFrom = handleNameAndAvatar(msg, mTvName, mTvRole, mHeaderView);
        RedPacketEntity content = null;
        // A malformed payload is logged and content stays null. initView then leaves the card
        // untouched, while mRedPacketEntity becomes null, so clicks do nothing.
        try {
            content = new Gson().fromJson(msg.getMsgContent(), RedPacketEntity.class);
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("#fun_showMessage parse RedPacketEntity error =", e, TAG);
        }
        mRedPacketView.initView(content);
        mRedPacketEntity = content;
    }
}
