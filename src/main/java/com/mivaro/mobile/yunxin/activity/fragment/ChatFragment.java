package com.mivaro.mobile.yunxin.activity.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.base.YXBaseChatFragment;
import com.mivaro.mobile.yunxin.ui.base.YXChatPresenter;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MessageEvent;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.listener.MessageEventListener;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.io.File;

/**
 * The chat with a service channel: the channel comes as the "gId" extra of the screen; the
 * conversation is the stored one of that channel, or a new one. Messages go out through the chat
 * socket (chat type "1") and the channel's new messages are added as they come in.
 */
public class ChatFragment extends YXBaseChatFragment {

    private static final String TAG = "ChatFragment";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ChatFragment() {
    }

    @SuppressLint("ValidFragment")
    public ChatFragment(SuningBaseActivity ctx) {
        super(ctx);
    }

    @Override
    public YXChatPresenter createPresenter() {
        return new YXChatPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_chat, container, false);
        EventNotifier.getInstance().registerMessageEventListener(new MsgAction[]{MsgAction.ACTION_IN_NEW_MSG}, mEventListener);
        initView(view);
        handleConversationSwitch();
        if (!checkNeedLogin()) {
            getLoginInfo();
        }
        return view;
    }

    /**
     * Takes the channel of the screen's intent: its stored conversation, or a new one; then shows
     * its title and shop entry.
     */
    public void handleConversationSwitch() {
        if (that == null || that.getIntent() == null) {
            return;
        }
        String channelId = that.getIntent().getStringExtra("gId");
        if (TextUtils.isEmpty(channelId)) {
            SuningLog.w(TAG, "_fun#handleConversationSwitch:no channel");
            return;
        }
        mConversation = DataBaseManager.queryConversationByChannelId(that, channelId);
        if (mConversation == null) {
            mConversation = new ConversationEntity();
            mConversation.setChannelId(channelId);
        }
        mMsgList.clear();
        setCurrentConversation();
        setChatTitle();
        setEnterShop();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    protected void setChatTitle() {
        if (mTitleView == null) {
            return;
        }
        String name = mConversation == null ? null : mConversation.getContactName();
        mTitleView.setText(TextUtils.isEmpty(name) || "null".equalsIgnoreCase(name) ? "" : name);
    }

    /** The shop entry shows for a channel of a shop, and opens the shop. */
    protected void setEnterShop() {
        if (btnEnterShop == null) {
            return;
        }
        final String shopCode = mConversation == null ? null : mConversation.getShopCode();
        if (TextUtils.isEmpty(shopCode)) {
            btnEnterShop.setVisibility(View.GONE);
            return;
        }
        btnEnterShop.setVisibility(View.VISIBLE);
        btnEnterShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityJumpUtils.gotoShop(mActivity, shopCode);
            }
        });
    }

    @Override
    public void sendMessage(int type, String content, File file, String other) {
        if (mUserInfo == null) {
            displayToast(getString(R.string.get_user_info_failed));
            return;
        }
        if (mConversation == null) {
            return;
        }
        if ((1 == type || 5 == type || 6 == type) && file == null) {
            return;
        }
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgDirect(0);
        msgEntity.setMsgTime(DataUtils.getStepMessageTime());
        msgEntity.setMsgStatus(1);
        msgEntity.setChatType("1");
        msgEntity.setChannelId(mConversation.getChannelId());
        msgEntity.setChatId(mConversation.getChatId());
        msgEntity.setCompanyId(mConversation.getCompanyID());
        msgEntity.setFrom(mUserInfo.custNum);
        msgEntity.setTo(mConversation.getContactId());
        msgEntity.setMsgHeaderUrl(mUserInfo.headImageUrl);
        if (type == 0) {
            msgEntity.setMsgType("100");
            msgEntity.setMsgContent(content);
            addMessage(msgEntity);
            ChatManager.getInstance().sendTextMessage(mConversation, msgEntity);
        } else if (type == 1 || type == 5 || type == 6) {
            if (type == 1) {
                msgEntity.setMsgType("101");
                msgEntity.setMsgContent(file.getAbsolutePath());
            } else {
                String msgType = type == 5 ? "121" : "122";
                String media = MessageUtils.getMediaMsgContentByMsgType(that, msgType, file);
                if (TextUtils.isEmpty(media)) {
                    return;
                }
                msgEntity.setMsgType(msgType);
                msgEntity.setMsgContent(media);
            }
            addMessage(msgEntity);
            ChatManager.getInstance().sendImageMessage(mConversation, msgEntity);
        }
    }

    private void addMessage(MsgEntity msgEntity) {
        mMsgList.add(msgEntity);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        scrollToBottom(true);
    }

    @Override
    public void showPicture(Bitmap bitmap, String path) {
        if (!TextUtils.isEmpty(path)) {
            sendMessage(1, "", new File(path), "");
        }
    }

    @Override
    public void onPictureFail() {
        displayToast("发送失败，请重试");
    }

    @Override
    public void sendInputingMsg(String initText) {
    }

    @Override
    public void changeToSelectChannel() {
    }

    @Override
    public boolean isNormalTalk() {
        return mConversation != null;
    }

    @Override
    public ConversationEntity getCurConversation() {
        return mConversation;
    }

    @Override
    public void back() {
        hideKeyboard();
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    public boolean onBackPressed() {
        back();
        return true;
    }

    @Override
    public String getStatisticsTitle() {
        return "云信会话页面";
    }

    @Override
    public void onDestroy() {
        EventNotifier.getInstance().unregisterMessageEventListener(mEventListener);
        super.onDestroy();
    }

    private final MessageEventListener mEventListener = new MessageEventListener() {
        @Override
        public void onEvent(final MessageEvent event) {
            if (!(event instanceof ReceiveMsgEvent)) {
                return;
            }
            final MsgEntity msg = ((ReceiveMsgEvent) event).getMsgEntity();
            if (msg == null || mConversation == null || !TextUtils.equals(mConversation.getChannelId(), msg.getChannelId())) {
                return;
            }
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    addMessage(msg);
                    ChatManager.getInstance().sendReadedMsgVersionConfirm(mUserInfo, msg);
                }
            });
        }
    };
}
