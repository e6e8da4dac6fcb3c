/*
 * Shows voice messages received from others and adds a red dot that stays visible until the clip
 * is marked read. Playing a clip first sets isRead to "1" in the message JSON, hides the dot and
 * writes the message content back to the database, then hands off to the base playback.
 */
package com.mivaro.mobile.yunxin.ui.view.message.voice;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.download.OnDownloadListener;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;

import java.util.List;

/**
 * 别人发的语音消息
 *
 */
public class VoiceLeftMessageView extends BaseVoiceMessageView implements OnDownloadListener {
    /**
     * Unread marker, hidden once the message content carries isRead "1".
     */
    protected ImageView mItemVoiceRedPoint;

    public VoiceLeftMessageView(Context context) {
        this(context, null);
    }

    @Override
    protected void findView() {
        super.findView();
        mItemVoiceRedPoint = (ImageView) findViewById(R.id.item_voice_red_point);
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_voice_left_view;
    }

    public VoiceLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void showMessage(final SuningBaseActivity activity, final MsgEntity message, final ConversationEntity conversation, List<MsgEntity> datas, int currentPosition) {
        super.showMessage(activity, message, conversation, datas, currentPosition);
        if (mItemVoiceRedPoint == null || mMessage == null || mActivity == null) {
            return;
        }
        // The read flag is taken from msgContent. Any value other than "1", including an empty
        // one, shows the dot.
        String isRead = MessageUtils.getVoiceMsgIsRead(message.getMsgContent());
        if (!TextUtils.isEmpty(isRead) && String.valueOf(1).equals(isRead)) {
            ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.GONE);
        } else {
            ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.VISIBLE);
        }
    }

    @Override
    protected void startPlayVoice() {
        if (mItemVoiceRedPoint == null || mMessage == null || context == null) {
            return;
        }
        try {
            // The message is marked read before the database write below, so that write stores the
            // updated JSON. The write runs on every play, including the replay after a download
            // adds fileUrl.
            if (!String.valueOf(1).equals(MessageUtils.getVoiceMsgReadState(mMessage))) {
                MessageUtils.setJsonMsgContent(mMessage, "isRead", String.valueOf(1));
                ViewUtils.setViewVisibility(mItemVoiceRedPoint, View.GONE);
            }
            // Chat type "3" updates the point message and its conversation's last message content;
            // other types update only the message content.
            if ("3".equals(mMessage.getChatType())) {
                DataBaseManager.updatePointMessageContent(context, mMessage.getMsgContent(), mMessage.getMsgContent1(), mMessage.getMsgId());
                DataBaseManager.updatePointConversationLastMsgContentByMsgId(context, mMessage.getMsgContent(), mMessage.getMsgId());
            } else {
                DataBaseManager.updateMessageContent(context, mMessage.getMsgContent(), mMessage.getMsgContent1(), mMessage.getMsgId());
            }
            super.startPlayVoice();
        } catch (Exception e) {
        }
    }
}
