package com.mivaro.mobile.yunxin.ui.view.message.video;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

/**
 * Received-side video row. Besides the base binding, it only chooses between the download ring and
 * the play icon.
 */
public class VideoLeftMessageView extends BaseVideoMessageView {

    public VideoLeftMessageView(Context context) {
        this(context, null);
    }

    public VideoLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_video_left_view;
    }

    @Override
    protected void findView() {
        super.findView();
    }

    @Override
    protected boolean isServerMsg() {
        return true;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity cors, List<MsgEntity> msgs, int position) {
        super.showMessage(activity, msg, cors, msgs, position);
        // Runs after the base binding, which sets mMessage.
        showDownLoadProgressOrPlayIcon();
    }
}
