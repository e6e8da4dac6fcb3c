package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;

import java.util.List;

/**
 * <p>Class: BaseStateMessageView </p>
 * <p>Description: 消息状态BaseView </p>
 */
public abstract class BaseStateMessageView extends BaseHeaderMessageView {


    public BaseStateMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 已读未读状态
     */
    protected TextView mReadStateView;
    /**
     * 发送失败
     */
    protected ImageView mErrorView;
    /**
     * 发送进度条
     */
    protected ProgressBar mSendState;
    protected ImageView mSuperCrownIV;


    @Override
    protected void findView() {
        super.findView();
        try {
            // The status views are looked up only for messages not sent by the server. For server
            // messages they stay null, which is why showMessage tests isServerMsg first. A failed
            // lookup is swallowed and also leaves the fields null.
            if (!isServerMsg()) {
                mReadStateView = (TextView) findViewById(com.mivaro.mobile.yunxin.R.id.item_readState);
                mErrorView = (ImageView) findViewById(com.mivaro.mobile.yunxin.R.id.item_error);
                mSendState = (ProgressBar) findViewById(com.mivaro.mobile.yunxin.R.id.item_progress);
                mSuperCrownIV = (ImageView) findViewById(com.mivaro.mobile.yunxin.R.id.super_crown_iv);
            }

        } catch (Exception e) {

        }

    }

    /**
     * This returns false when no activity is bound, which hides read state.
     */
    private boolean isShowReadState() {
        SuningBaseActivity mActivity = this.mActivity;
        if (mActivity != null) {
            return mActivity.isShowReadState();
        }
        return false;
    }

    @Override
    protected void showMessage(SuningBaseActivity activity, final MsgEntity message, ConversationEntity conversation, List<MsgEntity> messageList, final int position) {
        super.showMessage(activity, message, conversation, messageList, position);

        if (!isServerMsg() && message != null) {

            //会员皇冠图标
            if (mSuperCrownIV != null && mActivity != null) {
                YXUserService userService = YXUserService.getInstance();
                if (userService != null && userService.getUserInfo() != null && userService.isSupperVIP()) {
                    mSuperCrownIV.setVisibility(View.VISIBLE);
                } else {
                    mSuperCrownIV.setVisibility(View.GONE);
                }
            }

            //已读未读
            if (isShowReadState() && message.getMsgStatus() == 3) {
                if (1 == message.getReadFlag()) {
                    ViewUtils.setViewVisibility(mReadStateView, View.VISIBLE);
                    mReadStateView.setText("已读");
                    mReadStateView.setTextColor(ContextCompat.getColor(context, R.color.yx_good_detail_divider_gray));
                } else if (YxSwitchManager.getInstance().getNeedShowUnReadSwitch(context)) {
                    ViewUtils.setViewVisibility(mReadStateView, View.VISIBLE);
                    mReadStateView.setText("未读");
                    mReadStateView.setTextColor(ContextCompat.getColor(context, R.color.yx_commodity_price));
                } else {
                    ViewUtils.setViewVisibility(mReadStateView, View.GONE);
                }
            } else {
                //隐藏状态
                ViewUtils.setViewVisibility(mReadStateView, View.INVISIBLE);
            }

            //发送进度 失败
            int msgStatus = message.getMsgStatus();
            // A status other than 1, 2 or 3 leaves the error and progress views as an earlier bind
            // set them.
            if (msgStatus == 1) {
                //还在发送
                ViewUtils.setViewVisibility(mErrorView, View.INVISIBLE);
                ViewUtils.setViewVisibility(mSendState, View.VISIBLE);
            } else if (msgStatus == 3) {
                //发送结束
                ViewUtils.setViewVisibility(mErrorView, View.INVISIBLE);
                ViewUtils.setViewVisibility(mSendState, View.INVISIBLE);
            } else if (msgStatus == 2) {
                //发送失败
                ViewUtils.setViewVisibility(mErrorView, View.VISIBLE);
                ViewUtils.setViewVisibility(mSendState, View.INVISIBLE);
                // The listener captures this bind's position and message, and the resend uses
                // both.
                mErrorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YXChatPresenter mPresenter = BaseStateMessageView.this.mPresenter;
                        if (mPresenter != null) {
                            mPresenter.onResendMessage(position, message);
                        }
                    }
                });
            }
        }
    }
}
