package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DimenUtils;

import java.util.List;

/**
 * <p>Class: BaseTimeMessageView </p>
 * <p>Description: 有时间戳BaseView </p>
 */
public abstract class BaseTimeMessageView extends BaseMenuMessageView {

    /**
     * 消息-时间
     */
    protected TextView mTimeView;

    public BaseTimeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overrides must call super or mTimeView is never bound.
     */
    @CallSuper
    @Override
    protected void findView() {
        super.findView();
        try {
            mTimeView = (TextView) findViewById(R.id.item_time);
        } catch (Exception e) {
        }
    }

    /**
     * This walks back from the previous item to the nearest message with a positive time, skipping
     * types "131" and "216". It returns 0 when the list is missing or nothing qualifies. Example:
     * at position 5, if item 4 is "216" and item 3 has time 1000, the result is 1000.
     */
    public long getLastMsgTime() {
        if (mMessageList != null) {
            for (int i = mPosition - 1; i >= 0; i--) {
                MsgEntity messageEntity = mMessageList.get(i);
                if (messageEntity != null && messageEntity.getMsgTime() > 0
                        && !"131".equals(messageEntity.getMsgType()) && !"216".equals(messageEntity.getMsgType())) {
                    return mMessageList.get(i).getMsgTime();
                }
            }
        }
        return 0;
    }

    @Override
    protected void showMessage(SuningBaseActivity activity, MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, int position) {
        super.showMessage(activity, message, conversation, messageList, position);
        //welcome块分开处理
        //时间设置

        if (message == null || mTimeView == null || mMessageList == null) {
            return;
        }

        // A "214" message takes its time from the following message when there is one, otherwise
        // from DataUtils.getStepMessageTime().
        if ("214".equals(message.getMsgType())) {
            welcomeTimeStr();
        } else {
            String timeStr = DataUtils.getMsgShowDate(message.getMsgTime(), true);
            if (!TextUtils.isEmpty(timeStr)) {
                // The first item always shows its time when the formatted string is non-empty.
                if (mPosition == 0) {
                    ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
                    mTimeView.setText(timeStr);
                } else if (mPosition == 1) {
                    // At position 1, a preceding "216" forces the time to show. Any other
                    // predecessor falls through to the same gap test used for later items.
                    MsgEntity messageEntity = mMessageList.get(mPosition - 1);
                    if (messageEntity != null && "216".equals(messageEntity.getMsgType())) {
                        ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
                        mTimeView.setText(timeStr);
                    } else {
                        long lastMsgTime = getLastMsgTime();
                        if (DataUtils.msgTimeIsShow(message.getMsgTime(), lastMsgTime)) {
                            ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
                            mTimeView.setText(timeStr);
                        } else {
                            ViewUtils.setViewVisibility(mTimeView, View.GONE);
                        }
                    }
                } else {
                    long lastMsgTime = getLastMsgTime();
                    if (DataUtils.msgTimeIsShow(message.getMsgTime(), lastMsgTime)) {
                        ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
                        mTimeView.setText(timeStr);
                    } else {
                        ViewUtils.setViewVisibility(mTimeView, View.GONE);
                    }
                }
            } else {
                ViewUtils.setViewVisibility(mTimeView, View.GONE);
            }
        }
    }


    private void welcomeTimeStr() {
        String timeStr;
        // This needs a message after the current one. At the end of the list it falls back to the
        // step time.
        if (mMessageList.size() >= 2 && mPosition + 1 < mMessageList.size()) {
            timeStr = DataUtils.getMsgShowDate(mMessageList.get(mPosition + 1).getMsgTime(), true);
        } else {
            timeStr = DataUtils.getMsgShowDate(DataUtils.getStepMessageTime(), true);
        }
        if (!TextUtils.isEmpty(timeStr)) {
            ViewUtils.setViewVisibility(mTimeView, View.VISIBLE);
            mTimeView.setText(timeStr);
        } else {
            ViewUtils.setViewVisibility(mTimeView, View.GONE);
        }
    }

    @Override
    protected int getScrollTop() {
        if (mTimeView != null && mTimeView.getVisibility() != View.GONE) {
            // The scroll target lies below the visible time label. Example: top 100, 50dp at
            // density 2 gives 100px, and a label height of 40 gives 100 + 100 + 40 - 1 = 239.
            int scrollTop = getTop() + DimenUtils.dip2px(getContext(), 50.0F);
            return scrollTop + mTimeView.getHeight() - 1;
        }
        return super.getScrollTop();
    }
}
