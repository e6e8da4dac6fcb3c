/*
 * Shows voice messages sent by the user, using the sending-side layout. Binding and playback come
 * entirely from BaseVoiceMessageView: showMessage only delegates, and no read marker is kept.
 */
package com.mivaro.mobile.yunxin.ui.view.message.voice;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * 自己发的语音消息
 *
 */
public class VoiceRightMessageView extends BaseVoiceMessageView {
    public VoiceRightMessageView(Context context) {
        this(context, null);
    }

    /**
     * Returns false here, where the received-message view returns true.
     */
    @Override
    protected boolean isServerMsg() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_voice_right_view;
    }

    public VoiceRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void showMessage(final SuningBaseActivity activity, final MsgEntity message, final ConversationEntity conversation, List<MsgEntity> datas, int currentPosition) {
        super.showMessage(activity, message, conversation, datas, currentPosition);
    }
}
