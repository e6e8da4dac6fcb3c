package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.redpacketrain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.groupchat.R;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.YXGroupChatPresenter;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.BaseGroupStateMessageView;
import com.mivaro.mobile.yunxin.groupchat.grouputils.InterestGroupHidePointUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ToastUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.List;

/**
 * Chat row for a red packet rain card. The container is hidden whenever the message cannot be
 * shown and made visible again only after the content decodes.
 */
public abstract class BaseRedPacketRainView extends BaseGroupStateMessageView {
    private View mContainer;
    private TextView mTvName;
    private TextView mTvRole;
    private GroupMemberEntity mMessageFrom;

    private TextView mCover;
    private RelativeLayout mLayout;
    private TextView mTvRadPacketTitle;
    private TextView mTvRadPacketDesc;

    public BaseRedPacketRainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void displayContainer() {
        mContainer.setVisibility(VISIBLE);
    }

    private void hideContainer() {
        mContainer.setVisibility(GONE);
    }


    @Override
    protected void confirmDelete() {
        executeDeleteMsg();
    }


    @Override
    protected void findView() {
        super.findView();
        mContainer = findViewById(R.id.item_container);
        mTvName = (TextView) findViewById(R.id.item_name);
        mTvRole = (TextView) findViewById(R.id.item_role);
        mCover = (TextView) findViewById(R.id.tv_rad_packet_rain_cover);
        mLayout = (RelativeLayout) findViewById(R.id.chat_layout);
        mTvRadPacketTitle = (TextView) findViewById(R.id.tv_red_packet_rain_title);
        mTvRadPacketDesc = (TextView) findViewById(R.id.tv_red_packet_rain_desc);
    }

    @Override
    protected int getDefaultHeaderRes() {
        return R.drawable.icon_default_contact_head;
    }

    @Override
    public int[] getMenuItems() {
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
        if (!isServerMsg())
            return;
        executeLongClickAvatar(mMessageFrom);
    }
    @Override
    public void showMessage(final SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation, List<MsgEntity> mMsgList, int position) {
        super.showMessage(activity, msg, conversation, mMsgList, position);
        // Any missing input hides the whole row instead of showing an empty card.
        if (msg == null || TextUtils.isEmpty(msg.getMsgContent()) || context == null || mCurConversation == null) {
            hideContainer();
            return;
        }
        final RedPacketRainEntity redRainEntity = MessageUtils.decodeObjectFromJson(msg.getMsgContent(), RedPacketRainEntity.class);
        // Content that fails to decode is treated like missing content.
        if (redRainEntity == null) {
            hideContainer();
            return;
        }
        displayContainer();
        mMessageFrom = handleNameAndAvatar(msg, mTvName, mTvRole, mHeaderView);
        mTvRadPacketTitle.setText(redRainEntity.getRedRainTitle());
        mTvRadPacketDesc.setText(redRainEntity.getSubtitle());
        if (redRainEntity.isOpenState()) {
            mCover.setVisibility(View.VISIBLE);
        } else {
            mCover.setVisibility(View.GONE);
        }
        // Captured as finals so the click listener, replaced on each bind, acts on this message's
        // values.
        final String type = redRainEntity.getType();
        final long startTimeMillis = redRainEntity.getStartTimeMillis();
        final long endTimeMillis = redRainEntity.getEndTimeMillis();
        final String groupId = msg.getGroupId();
        final String groupCatalogId = mCurConversation.getGroupCatalogId();

        mLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end check uses DataUtils.getStepMessageTime, not the device clock, and an
                // opened rain also counts as ended. The presenter refreshes the end state, a toast
                // is shown, and nothing else runs.
                if (DataUtils.getStepMessageTime() >= endTimeMillis || redRainEntity.isOpenState()) {
                    if (mPresenter != null && mPresenter instanceof YXGroupChatPresenter) {
                        ((YXGroupChatPresenter) mPresenter).refreshRedPacketRainEnd(
                                redRainEntity.getActivityCode(), redRainEntity.getTimePeriodCode());
                    }
                    ToastUtils.showToast(context, context.getResources().getString(R.string.red_packer_rain_end));
                    return;
                }
                // Types other than TYPE_PRE and TYPE_ING make the click do nothing once the end
                // check passes.
                if (TextUtils.equals(type, RedPacketRainEntity.TYPE_PRE)) {
                    // The countdown uses the device clock, unlike the end check above.
                    long timeLeftMillis = startTimeMillis - System.currentTimeMillis();
                    // The start has already passed but the end has not, so the rain is entered
                    // directly.
                    if (timeLeftMillis < 0) {
                        if (mPresenter != null && mPresenter instanceof YXGroupChatPresenter) {
                            ((YXGroupChatPresenter) mPresenter).jumpRedPacketRain(redRainEntity);
                        }
                    } else {
                        // Example: 125000 ms left gives timeLeft 125, minLeft 2 and secLeft 5,
                        // shown with the minutes format. Under 60 s only the seconds format is
                        // used.
                        int timeLeft = (int) timeLeftMillis / 1000;
                        int minLeft = timeLeft / 60;
                        int secLeft = timeLeft - 60 * minLeft;
                        String minLeftString = context.getResources().getString(R.string.minutes_left);
                        String secondLeftString = context.getResources().getString(R.string.second_left);
                        if (minLeft > 0) {
                            ToastUtils.showToast(context, String.format(minLeftString, minLeft, secLeft));
                        } else {
                            ToastUtils.showToast(context, String.format(secondLeftString, secLeft));
                        }
                    }
                    // Click tracking for a pre-start card is sent whether the countdown was shown
                    // or the rain was entered.
                    InterestGroupHidePointUtils.commonCardClickHidePoints("14311",
                            "1431102", 16, groupId, groupCatalogId, "");
                } else if (TextUtils.equals(type, RedPacketRainEntity.TYPE_ING)) {
                    if (mPresenter != null && mPresenter instanceof YXGroupChatPresenter) {
                        ((YXGroupChatPresenter) mPresenter).jumpRedPacketRain(redRainEntity);
                    }
                    InterestGroupHidePointUtils.commonCardClickHidePoints("14311",
                            "1431102", 17, groupId, groupCatalogId, "");
                }
            }
        });

        // Exposure is reported once per message. Only the two known types set the flag, so
        // messages of other types are never marked.
        if (!msg.isExposeured()) {
            if (TextUtils.equals(type, RedPacketRainEntity.TYPE_PRE)) {
                InterestGroupHidePointUtils.exposureHidePoints(16,
                        msg.getGroupId(), mCurConversation.getGroupCatalogId());
                msg.setExposeured(true);
            } else if (TextUtils.equals(type, RedPacketRainEntity.TYPE_ING)) {
                InterestGroupHidePointUtils.exposureHidePoints(17,
                        msg.getGroupId(), mCurConversation.getGroupCatalogId());
                msg.setExposeured(true);
            }
        }
    }

}
