package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;

import java.util.List;

public abstract class BaseHeaderMessageView extends BaseTimeMessageView{

    /**
     * 头像控件
     */
    protected ImageView mHeaderView;

    public BaseHeaderMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findView() {
        super.findView();
        // A failed lookup or cast is swallowed, which leaves mHeaderView null. Every later use
        // checks for null.
        try {
            // 头像
            mHeaderView = (ImageView) findViewById(R.id.item_header);
            if (mHeaderView != null) {
                mHeaderView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mMessage and mCurConversation are read when the click happens, so they
                        // reflect the message bound most recently. Type "3" with app code "SNMD"
                        // opens the detail page; every other case goes to onAvatarClick.
                        if ("3".equals(mMessage.getChatType())
                                && mCurConversation != null
                                && "SNMD".equals(mCurConversation.getAppcode())) {
                            ActivityJumpUtils.goShoppingGuideDetail(mActivity.that, mCurConversation.getContactId());
                        } else {
                            BaseHeaderMessageView.this.onAvatarClick();
                        }
                    }
                });
                addAvatarLongClickListener();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 添加头像点击监听
     */
    private void addAvatarClickListener() {
        if (mHeaderView == null) {
            return;
        }
        mHeaderView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseHeaderMessageView.this.onAvatarClick();
            }
        });
    }

    /**
     * 是否添加头像长按监听
     */
    private void addAvatarLongClickListener() {
        if (mHeaderView == null) {
            return;
        }
        mHeaderView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                BaseHeaderMessageView.this.onAvatarLongClick();
                // Returning true consumes the long press, so a click is not also delivered.
                return true;
            }
        });
    }

    /**
     * 头像点击
     */
    protected void onAvatarClick() {
        // ignore
    }

    /**
     * 头像长按
     */
    protected void onAvatarLongClick() {
        // ignore
    }

    protected int getDefaultHeaderRes() {
        if (mMessage != null && "3".equals(mMessage.getChatType())) {
            return R.drawable.icon_default_contact_head;
        } else {
            return R.drawable.head01;
        }
    }

    /**
     * 显示头像
     *
     * @param msg      msg
     */
    protected void showHeaderImageView(SuningBaseActivity activity, MsgEntity msg) {
        if (mHeaderView == null) {
            return;
        }
        // This reads mMessage rather than msg. It matches because showMessage assigns mMessage
        // before calling this.
        int defaultResId = getDefaultHeaderRes();
        // Only chat types "3" and "1" set the avatar here. Any other type leaves the image as it
        // was.
        if ("3".equals(msg.getChatType())) {
            if (mCurConversation == null || activity == null) {
                mHeaderView.setImageResource(defaultResId);
            } else {
                // Type "3" takes its avatar from the conversation's contact URL, not from the
                // message. Without a conversation or an activity it falls back to the default
                // image.
                Meteor.with(activity)
                        .loadImage(mCurConversation.getContactUrl(),
                                mHeaderView, defaultResId);

            }
        } else if ("1".equals(msg.getChatType())) {
            // An empty header URL or a missing activity shows the default image instead of
            // loading.
            if (!TextUtils.isEmpty(msg.getMsgHeaderUrl()) && activity != null) {
                Meteor.with(activity)
                        .loadImage(msg.getMsgHeaderUrl(),
                                mHeaderView, defaultResId);
            } else {
                mHeaderView.setImageResource(defaultResId);
            }
        }
    }

    @Override
    protected void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        super.showMessage(activity, msg, conversation, messageList, position);
        // Only messages for which isServerMsg() is true get an avatar. super.showMessage must run
        // first so mMessage and mCurConversation belong to this message.
        if (isServerMsg() && mHeaderView != null && msg != null) {
            showHeaderImageView(activity, msg);
        }
    }
}
