package com.mivaro.mobile.yunxin.ui.view.message.voicetext;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.view.message.BaseStateMessageView;

import java.util.List;

/**
 * 语音文本消息--左
 */
public class VoiceTextMessageView extends BaseStateMessageView {

    protected TextView mTextView;
    private VoicePlayView mVoicePlayView;

    public VoiceTextMessageView(Context context) {
        super(context, null);
    }

    @Override
    protected void findView() {
        super.findView();
        mTextView = (TextView) findViewById(R.id.item_text);
        mVoicePlayView = (VoicePlayView) findViewById(R.id.voicePlayView);
        // The long press is consumed, so no click also fires on the bubble.
        findViewById(R.id.chat_layout).setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                showMenu();
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_voice_text_left_view;
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    /**
     * The base class removes the message, then the cached audio file is deleted from disk.
     */
    @Override
    protected void confirmDelete() {
        super.confirmDelete();
        mVoicePlayView.confirmDelete();
    }

    /**
     * Item 4 is offered when earpiece mode is stored, 3 otherwise, and both only while the voice
     * switch is on. Item 1 is always listed. Returns null when no message is bound.
     */
    @Override
    public int[] getMenuItems() {
        if (mMessage != null) {
            // 获取语音开关
            boolean voiceMode = YunxinPreferenceUtil.getVoiceMode(context, false);

            if (YunXinSwitch.getConfigVideoVoiceSwitch(context)) {
                if (voiceMode) {
                    // 听筒
                    return new int[]{4, 1};
                } else {
                    // 扬声器
                    return new int[]{3, 1};
                }
            }

            return new int[]{1};
        }

        return null;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> dataList, int position) {
        super.showMessage(activity, message, conversation, dataList, position);

        // With a null message the views keep whatever the previous binding showed.
        if (message == null) return;

        Gson gson = new Gson();
        VoiceTextContentBean voiceContentBean = null;
        // Malformed content is ignored. The bean stays null, so the text and the play view keep
        // the previous binding's data.
        try {
            voiceContentBean = gson.fromJson(message.getMsgContent(), VoiceTextContentBean.class);
        } catch (Exception e) {
        }
        if (voiceContentBean != null) {
            mTextView.setText(voiceContentBean.getMsgText());
            // 自定义语音播放
            mVoicePlayView.setData(mActivity, mPresenter, context, mMessage, voiceContentBean);
        }
    }

    @Override
    protected void voiceEarpiece() {
        super.voiceEarpiece();
        mVoicePlayView.voiceEarpiece();
    }

    @Override
    protected void voiceSpeaker() {
        super.voiceSpeaker();
        mVoicePlayView.voiceSpeaker();
    }
}
