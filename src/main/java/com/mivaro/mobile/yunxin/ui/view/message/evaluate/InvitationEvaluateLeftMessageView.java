package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;

/**
 * 邀评消息
 */
public class InvitationEvaluateLeftMessageView extends BaseInvitationEvaluateMessageView {
    public InvitationEvaluateLeftMessageView(Context context) {
        this(context, null);
    }

    public InvitationEvaluateLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_invitation_evaluate_left_view;
    }

    @Override
    protected void findView() {
        super.findView();
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

}
