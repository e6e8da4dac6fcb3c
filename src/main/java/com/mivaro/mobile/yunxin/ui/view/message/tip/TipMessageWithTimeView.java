package com.mivaro.mobile.yunxin.ui.view.message.tip;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseTimeMessageView;

import text.CommonUtils2;

import java.util.List;

/**
 * 包含系统时间的提示语
 */

public class TipMessageWithTimeView
        extends BaseTimeMessageView {

    protected TextView mCommonTipText;

    public TipMessageWithTimeView(Context context) {
        this(context, null);
    }

    public TipMessageWithTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_tip_view;
    }

    @Override
    protected void findView() {
        super.findView();
        mCommonTipText = (TextView) findViewById(R.id.tip_text);
    }

    @Override
    protected boolean isServerMsg() {
        // The side follows the message direction, because one layout serves both directions.
        return mMessage != null && mMessage.isReceiveMsg();
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msg, ConversationEntity curConversation, List<MsgEntity> list, int position) {
        super.showMessage(activity, msg, curConversation, list, position);

        if (mMessage == null) {
            return;
        }

        // An empty nickname tip falls back to the conversation's contact name. That name is
        // written back to the message, so later renders keep it. The tip is hidden if it is still
        // empty.
        if (mMessage.isNickNameMsg()) {
            if (TextUtils.isEmpty(mMessage.getMsgContent())) {
                if (mCurConversation != null) {
                    mMessage.setMsgContent(mCurConversation.getContactName());
                }
            }
            if (TextUtils.isEmpty(mMessage.getMsgContent())) {
                ViewUtils.setViewVisibility(mCommonTipText, View.GONE);
            } else {
                ViewUtils.setViewVisibility(mCommonTipText, View.VISIBLE);
                String tip = mMessage.getMsgContent();
                // The literal text "null", in any case, is swapped for a fixed name. The shown tip
                // is "name:content1", for example "A:hello".
                if ("null".equalsIgnoreCase(tip)) {
                    tip = "示例商城";
                }
                tip = CommonUtils2.newBuilderTwo(tip, ":").append(mMessage.getMsgContent1()).toString();
                mCommonTipText.setText(tip);
            }
        } else if (mMessage.isCancelMsgTip()) {
            ViewUtils.setViewVisibility(mCommonTipText, View.VISIBLE);
            // Wording depends on who withdrew the message: the other side or the user.
            mCommonTipText.setText(mMessage.isReceiveMsg() ?
                    context.getResources().getString(R.string.cancel_other_message) :
                    context.getResources().getString(R.string.cancel_my_message));
        } else if (mMessage.isBindManagerSuccessMsg()) {
            ViewUtils.setViewVisibility(mCommonTipText, View.VISIBLE);
            // Decoded once into getMsgContent1; later renders reuse the cached text.
            if (!TextUtils.isEmpty(mMessage.getMsgContent()) && TextUtils.isEmpty(mMessage.getMsgContent1()))
                mMessage.setMsgContent1(MessageUtils.decodeRobotSentTextJson(mMessage.getMsgContent()));
            mCommonTipText.setText(mMessage.getMsgContent1());
        } else {
            ViewUtils.setViewVisibility(mCommonTipText, View.VISIBLE);
            mCommonTipText.setText(mMessage.getMsgContent());
        }
    }

    @Override
    protected String getMenuCopyText() {
        // Tips offer neither copy text nor a menu.
        return null;
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }
}
