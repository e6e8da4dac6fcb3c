package com.mivaro.mobile.yunxin.ui.base;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatConstant;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.ui.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderCheckEntitiy;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.TemplateMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.network.logical.AddCustNickNameProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.EvaluationProcessor;
import com.mivaro.mobile.yunxin.ui.network.logical.QueryCustNickNameProcessor;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.io.File;

/**
 * Presenter of the chat screens (online service, point-to-point and after-sale chats). The
 * message rows, dialogs and helpers of a chat reach their screen through it: most calls go on to
 * the screen (YXChatContract.BaseChatView); the presenter itself asks the server for the user's
 * chat nickname and sets it, submits the service evaluation and keeps whether new messages count
 * as read.
 */
public class YXChatPresenter extends YXBasePresenter<YXChatContract.BaseChatView> {

    /** answers of QueryCustNickNameProcessor, AddCustNickNameProcessor and EvaluationProcessor */
    private static final int MSG_QUERY_NICKNAME_SUCCESS = 589825;
    private static final int MSG_ADD_NICKNAME_SUCCESS = 589827;
    private static final int MSG_ADD_NICKNAME_FAILED = 589828;
    private static final int MSG_EVALUATION_SUCCESS = 458771;
    private static final int MSG_EVALUATION_FAILED = 458772;

    private final MyHandler mHandler = new MyHandler(this);

    /**
     * Whether a message arriving now is read at once (the user is at the bottom of the list) or
     * counts as unread.
     */
    private boolean mJudgeMsgIsRead = false;

    private YXUserInfo mUserInfo;

    public YXChatPresenter(YXChatContract.BaseChatView view) {
        attachView(view);
    }

    private Context context() {
        YXChatContract.BaseChatView view = getView();
        return view == null ? null : view.getThat();
    }

    @Override
    protected void handleMessage(Message msg) {
        YXChatContract.BaseChatView view = getView();
        if (view == null) {
            return;
        }
        switch (msg.what) {
            case MSG_QUERY_NICKNAME_SUCCESS:
                String nickName = msg.obj instanceof String ? (String) msg.obj : null;
                if (TextUtils.isEmpty(nickName)) {
                    view.showAddNickNameDialog();
                } else if (mUserInfo != null) {
                    mUserInfo.yxNickName = nickName;
                }
                break;
            case MSG_ADD_NICKNAME_SUCCESS:
                if (mUserInfo != null && msg.obj instanceof String) {
                    mUserInfo.yxNickName = (String) msg.obj;
                }
                view.dismissAddNickNameDialog();
                break;
            case MSG_ADD_NICKNAME_FAILED:
                view.displayToast("昵称设置失败，请稍后再试");
                break;
            case MSG_EVALUATION_SUCCESS:
                view.handleEvaluateResult(true, (EvaluationEntity) msg.obj);
                break;
            case MSG_EVALUATION_FAILED:
                view.handleEvaluateResult(false, (EvaluationEntity) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * The group's conversation counts no unread message any more, and the conversation list
     * shows it so.
     */
    public void clearGroupUnreadMessage(SuningBaseActivity activity, String groupId) {
        if (activity == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        YXGroupChatDataBaseManager.updateGroupConversationUnreadMsgCount(activity, groupId);
        YXGroupChatMsgHelper.notifyNewsListRefresh(groupId, YXGroupChatConstant.NotifyType.UPDATE_SINGLE_GROUP_CONVERSATION);
    }

    /**
     * Stores the conversation the user just wrote in (a service channel by its channel id; a
     * group or point chat by its contact id), and the welcome message when one is given.
     */
    public void saveConversationInfoAndWelcomeMessage(ConversationEntity conversation, String welcomeMsg, String from) {
        Context context = context();
        if (context == null || conversation == null) {
            return;
        }
        if (TextUtils.isEmpty(conversation.getChannelId())) {
            YXGroupChatDataBaseManager.addOrUpdateGroupConversation(context, conversation);
        } else {
            DataBaseManager.addConversation(context, conversation, false);
        }
        if (!TextUtils.isEmpty(welcomeMsg)) {
            DataBaseManager.insertMessage(context, ChatUtils.addWelcomeMessage(conversation, welcomeMsg, from));
        }
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        detachView();
    }

    // ---- state kept here

    public boolean isJudgeMsgIsRead() {
        return mJudgeMsgIsRead;
    }

    public void setJudgeMsgIsRead(boolean judgeMsgIsRead) {
        mJudgeMsgIsRead = judgeMsgIsRead;
    }

    /**
     * The platform's own shops (contact type "1").
     */
    public boolean isSelfShop(ConversationEntity conversation) {
        return conversation != null && "1".equals(conversation.getContactType());
    }

    // ---- nickname

    /**
     * Without a chat nickname the user is asked for one before chatting; a nickname the server
     * knows is taken over.
     */
    public void checkYunXinNickName(Context context, YXUserInfo userInfo) {
        mUserInfo = userInfo;
        if (userInfo == null || !TextUtils.isEmpty(userInfo.yxNickName) || TextUtils.isEmpty(userInfo.custNum)) {
            return;
        }
        new QueryCustNickNameProcessor(context, mHandler).post(ConnectionManager.getInstance().getSessionId());
    }

    public void addYunXinNickName(String nickName) {
        YXChatContract.BaseChatView view = getView();
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(nickName == null ? null : nickName.trim())) {
            view.displayToast("请输入昵称");
            return;
        }
        YXUserInfo userInfo = mUserInfo != null ? mUserInfo : view.getUserInfo();
        if (userInfo == null) {
            return;
        }
        mUserInfo = userInfo;
        new AddCustNickNameProcessor(context(), mHandler).post(nickName.trim(), userInfo.custNum);
    }

    // ---- evaluation and order check

    /**
     * Sends the user's evaluation of the chat's service; the screen shows the answer.
     */
    public void onEvaluateSubmit(EvaluationEntity evaluation, ConversationEntity conversation) {
        if (evaluation == null || conversation == null) {
            return;
        }
        evaluation.setChatId(conversation.getChatId());
        evaluation.setCompanyId(conversation.getCompanyID());
        new EvaluationProcessor(context(), mHandler).post(evaluation);
    }

    /**
     * The order check was answered (the order can no longer be changed): the answer goes into the
     * chat as a tip.
     */
    public void handleCheckBtnClick(ConversationEntity conversation, OrderCheckEntitiy data) {
        YXChatContract.BaseChatView view = getView();
        if (view == null || data == null) {
            return;
        }
        MsgEntity tip = ChatUtils.createTipMessage(conversation, data.getModifiable(), 0, "4001", DataUtils.getStepMessageTime());
        if (tip != null) {
            view.createOrderCheckTipMsg(tip);
        }
    }

    // ---- robot events: the screen acts on them

    public void doRobotClickEvent(RobotMsgTemplate.EventObj event, String text) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.doRobotClickEvent(event, text);
        }
    }

    public void doRobotClickEvent(Template2MsgEntity.EventObj event, String text) {
        doRobotClickEvent(null, event, text);
    }

    public void doRobotClickEvent(Template2MsgEntity robotMsg, Template2MsgEntity.EventObj event, String text) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.doRobotPreSaleClickEvent(robotMsg, event, text);
        }
    }

    // ---- handed on to the screen

    public ConversationEntity getCurConversation() {
        YXChatContract.BaseChatView view = getView();
        return view == null ? null : view.getCurConversation();
    }

    public boolean isNormalTalk() {
        YXChatContract.BaseChatView view = getView();
        return view != null && view.isNormalTalk();
    }

    public boolean isSuper() {
        YXChatContract.BaseChatView view = getView();
        return view != null && view.isSuper();
    }

    public boolean hasOrder() {
        YXChatContract.BaseChatView view = getView();
        return view != null && view.hasOrder();
    }

    public boolean hasOrderNo() {
        YXChatContract.BaseChatView view = getView();
        return view != null && view.hasOrderNo();
    }

    public boolean hasOrderCode() {
        YXChatContract.BaseChatView view = getView();
        return view != null && view.hasOrderCode();
    }

    public void sendMessage(int msgType, String content, File file, String fileType) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.sendMessage(msgType, content, file, fileType);
        }
    }

    public void sendLocalMsg(String content, String videoUrl) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.sendLocalMsg(content, videoUrl);
        }
    }

    public void sendGoodsLinkMsg(String content) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.sendGoodsLinkMsg(content);
        }
    }

    public void sendCancelMessage(MsgEntity msg) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.sendCancelMessage(msg);
        }
    }

    public void onResendMessage(int position, MsgEntity msg) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.onResendMessage(position, msg);
        }
    }

    public void deleteMessage(int position, MsgEntity msg) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.deleteMessage(position, msg);
        }
    }

    public void updateMessage(MsgEntity msg) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.updateMessage(msg);
        }
    }

    public void refreshChatFragment() {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.refreshChatFragment();
        }
    }

    public void calculationUnReadMessage(int count) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.calculationUnReadMessage(count);
        }
    }

    public void displayToast(String msg) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.displayToast(msg);
        }
    }

    public void hideKeyboard() {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.hideKeyboard();
        }
    }

    public void changeFocus(boolean requestFocus) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.changeFocus(requestFocus);
        }
    }

    public void onSelectToBottom() {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.onSelectToBottom();
        }
    }

    public void goWebView(String url, BusyWebView.YunXinCallBack callBack) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.goWebView(url, callBack);
        }
    }

    public void closeWebView() {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.closeWebView();
        }
    }

    public void bindCustomerManager() {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.bindCustomerManager();
        }
    }

    public void appoint(TemplateMsgEntity.EventObj event) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.appoint(event);
        }
    }

    public void changeToSelectChannel() {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.changeToSelectChannel();
        }
    }

    public void changeToTransferOtherChannel(String channelId) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.changeToTransferOtherChannel(channelId);
        }
    }

    public void changeToTransferOtherChannel(String channelId, boolean flag) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.changeToTransferOtherChannel(channelId, flag);
        }
    }

    /**
     * A channel of the navigation lists products; channelCode, oldChatId and oldChannelGroup are
     * the ones the navigation row holds.
     */
    public void showProductList(ChannelItemEntity channelItem, String channelCode, String oldChatId, String oldChannelGroup) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.showProductList(channelItem, channelCode, oldChatId, oldChannelGroup);
        }
    }

    /**
     * A channel of the navigation needs an order first: the order list opens from the current
     * chat, without the phone orders.
     */
    public void order(ChannelItemEntity channelItem, String channelCode, String oldChatId, String oldChannelGroup) {
        YXChatContract.BaseChatView view = getView();
        if (view != null) {
            view.order(channelItem, false, true, channelCode, oldChatId, oldChannelGroup);
        }
    }
}
