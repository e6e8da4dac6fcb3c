package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;

import java.util.List;

public abstract class BaseMessageView extends FrameLayout {
    protected Context context;

    protected YXChatPresenter mPresenter;

    /**
     * 消息的实体
     */
    protected MsgEntity mMessage;
    /**
     * 当前的Activity
     */
    protected SuningBaseActivity mActivity;
    /**
     * 消息集合
     */
    protected List<MsgEntity> mMessageList;
    /**
     * 当前的会话
     */
    protected ConversationEntity mCurConversation;
    /**
     * 消息在列表中的位置
     */
    protected int mPosition;

    public BaseMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated before findView, and both run inside this constructor. Subclass
        // findView overrides therefore run before the subclass's own field initializers, and any
        // initialized field would overwrite what findView set.
        inflate(context, getLayoutId(), this);
        findView();
    }

    protected abstract int getLayoutId();

    @CallSuper
    protected void findView() {
        // A missing blank view is tolerated. It simply stays null.
        try {
            // 空白视图
            mBlankView = findViewById(R.id.item_blank);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 展示聊天布局
     *
     * @param activity       mActivity
     * @param msg            当前的数据
     * @param conversation   当前的会话
     * @param messageList    消息的列表
     * @param position       当前的位置
     */
    @CallSuper
    protected void showMessage(SuningBaseActivity activity, MsgEntity msg,
                               ConversationEntity conversation, List<MsgEntity>
                                       messageList, int position) {
        this.mActivity = activity;
        // activity must be non-null. From here on, context is the activity's context rather than
        // the one passed to the constructor.
        this.context = activity.that;
        this.mMessage = msg;
        this.mCurConversation = conversation;
        this.mMessageList = messageList;
        this.mPosition = position;
        if (mBlankView != null) {
            boolean needShow = false;

            // The blank view shows only under the last message in the list. If the list is null it
            // stays hidden.
            if (mMessageList != null && position == mMessageList.size() - 1) {
                needShow = true;
            }
            mBlankView.setVisibility(needShow ? View.VISIBLE : View.GONE);
        }
        // This runs on every bind, but the presenter counts only when isJudgeMsgIsRead() is true.
        calculationUnReadMessage(position);
    }

    /**
     * 标志来自服务端的消息
     *
     * @return true :来自服务端
     */
    protected abstract boolean isServerMsg();


    /**
     * 判断是点对点消息
     *
     * @return true : 点对点消息
     */
    protected boolean isPointChat() {
        return mMessage != null &&
                "3".equals(mMessage.getChatType());
    }


    /**
     * 设置Presenter
     *
     * @param presenter P
     */
    public void setPresenter(YXChatPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * 计算聊天会话中的未读消息
     *
     * @param position 当前消息的位置
     */
    protected void calculationUnReadMessage(int position) {
        if (mPresenter != null) {
            if (mPresenter.isJudgeMsgIsRead()) {
                mPresenter.calculationUnReadMessage(position);
            }
        }
    }

    /**
     * 空白view
     */
    private View mBlankView;
}
