package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.view.message.BaseTimeMessageView;

import java.util.List;

/**
 * 功能描述：评价成功消息
 */
public class EvaluateSuccessMessageView extends BaseTimeMessageView {

    private TextView mSeparateTV;

    public EvaluateSuccessMessageView(Context context) {
        this(context, null);
    }

    public EvaluateSuccessMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_evaluate_success_view;
    }

    @Override
    protected void findView() {
        super.findView();
        mSeparateTV = (TextView) findViewById(R.id.tv_separate);
    }

    @Override
    protected boolean isServerMsg() {
        return false;
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity mMsgEntity, ConversationEntity mCurConversation, List<MsgEntity> mMsgEntityList, int mStartPosition) {
        super.showMessage(activity,mMsgEntity,mCurConversation,mMsgEntityList,mStartPosition);
        if(mMsgEntity == null){
            return;
        }
        mSeparateTV.setText(mMsgEntity.getMsgContent());
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

}
