package com.mivaro.mobile.yunxin.ui.view.message.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * 展示消息提示语的文本消息
 */

public class NotRecognizeMessageView
        extends TextLeftMessageView {

    public NotRecognizeMessageView(Context context) {
        super(context);
    }

    public NotRecognizeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getMenuCopyText() {
        // Copies the tip, matching what showMessage displays, not the raw content.
        return mMessage.getShowTip();
    }

    @Override
    public int[] getMenuItems() {
        int[] items = null;
        if (mMessage != null) {
            // A single menu item; null when no message is bound.
            items = new int[]{1};
        }
        return items;
    }

    @Override
    protected void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity curConversation, List<MsgEntity> list, int position) {
        super.showMessage(activity, msg, curConversation, list, position);
        if (msg == null) {
            return;
        }

        // Overrides the text set by the base class. The long-press listener is replaced, so it no
        // longer toggles link spans.
        mTextView.setText(mMessage.getShowTip());
        mTextView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showMenu();
                return false;
            }
        });
    }
}
