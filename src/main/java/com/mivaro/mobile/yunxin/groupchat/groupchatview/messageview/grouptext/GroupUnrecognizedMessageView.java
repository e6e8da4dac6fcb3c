package com.mivaro.mobile.yunxin.groupchat.groupchatview.messageview.grouptext;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * @title 未识别的消息
 */
public class GroupUnrecognizedMessageView extends GroupTextLeftMessageView {

    public GroupUnrecognizedMessageView(Context context) {
        super(context);
    }

    public GroupUnrecognizedMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, final int position) {
        super.showMessage(activity, message, conversation, messageList, position);
        if (mMessage == null) {
            return;
        }
        mTextView.setText(mMessage.getShowTip());
    }

    @Override
    protected String getMenuCopyText() {
        return mMessage.getShowTip();
    }

}
