package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.YXGroupChatGroupChangeBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.YXGroupChatGroupChangeNoticeBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.YXGroupChatGroupInfoChangeBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.msgbiz.YXGroupBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.msgbiz.YXGroupMessageListBusiness;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.groupchatview.chatview.YXGroupChatMsgReadBusiness;
import com.mivaro.mobile.yunxin.groupchat.groupconversation.YXGroupChatImpl;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.SendMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.manager.GroupSendMessageMonitor;
import com.mivaro.mobile.yunxin.ui.service.im.manager.SendMessageMonitor;

import java.util.List;

/**
 * Chat service that adds group-chat handlers and group message handling to the base service. Group
 * features use the delegate that onCreate installs.
 */
public class ChatService extends YXBaseChatService {
    private YXIGroupChat groupChatConversationImpl = new YXGroupChatImpl();

    @Override
    protected void addBusiness() {
        // Any exception here is swallowed. A failure stops registration of every handler after it,
        // and nothing reports it.
        try {
            super.addBusiness();
            mBussinessProvider
                    .addBusiness(new YXGroupChatGroupChangeNoticeBusiness(that));//动态通知
            mBussinessProvider.addBusiness(new YXGroupBusiness(that,
                    YXUserService.getInstance()));
            mBussinessProvider.addBusiness(new YXGroupMessageListBusiness(that));
            mBussinessProvider
                    .addBusiness(new YXGroupChatGroupChangeBusiness(that));
            mBussinessProvider
                    .addBusiness(new YXGroupChatGroupInfoChangeBusiness(that));
            mBussinessProvider.addBusiness(new YXGroupChatMsgReadBusiness(that));
        } catch (Exception e) {
        }
    }

    @Override
    protected void doSendFailedGroupMsg(MsgEntity mMsgEntity) {
        if (mMsgEntity == null) {
            return;
        }
        //变更群消息状态
        mMsgEntity.setMsgStatus(2);
        // Status 2 is set on the entity, the database row and the event below; keep the three
        // equal.
        DataBaseManager.updateGroupMessageSendStatus(that, 2, mMsgEntity.getMsgId());
        // Tracking is cancelled in both monitors so that neither reports this message again later.
        SendMessageMonitor.getInstance().cancelTrack(mMsgEntity.getMsgId());
        GroupSendMessageMonitor.getInstance().cancelTrack(mMsgEntity.getMsgId());
        IYXGroupChatDataBaseManager ydb = GroupForYunxinHelper.getGroupDataBaseManager();

        // 更新会话
        ConversationEntity conversationEntity = ydb.queryGroupConversationByGroupId(that, mMsgEntity.getGroupId());
        // The conversation preview is refreshed only when the failed message is its latest one. A
        // failed older message must not replace the preview.
        if (conversationEntity != null && !TextUtils.isEmpty(conversationEntity.getLastMsgId()) && conversationEntity.getLastMsgId().equals(mMsgEntity.getMsgId())) {
            ydb.updateGroupConversationLastMsg(that, mMsgEntity, mMsgEntity.getGroupId());
        }
        //通知ui状态变化
        SendMsgEvent statusChangeEvent = new SendMsgEvent(
                MsgAction.ACTION_OUT_MSG_STATUS_CHANGED, mMsgEntity.getMsgId());
        statusChangeEvent.setMsgStatus(2);
        // The event carries the entity so listeners can redraw without reading the database.
        statusChangeEvent.setEntity(mMsgEntity);
        EventNotifier.getInstance().notifyEvent(statusChangeEvent);
    }

    @Override
    protected void getGroupSwitch(Context context) {
        if (groupChatConversationImpl != null) {
            groupChatConversationImpl.getGroupSwitch(context);
        }
    }

    @Override
    public void onCreate() {
        try {
            // The delegate must be installed before super.onCreate and before anything touches
            // GroupForYunxinHelper, because that class reads the delegate once when it loads.
            GroupInitHelper.init();//初始化代理
            super.onCreate();
            // Group start is announced only after base setup finishes. Any exception in this block
            // is swallowed.
            SendMsgEvent sendMsgEvent = new SendMsgEvent(MsgAction.ACTION_GROUP_START, null);
            EventNotifier.getInstance().notifyEvent(sendMsgEvent);
        } catch (Exception e) {
        }
    }


    @Override
    public void queryGroupConversationList(Context context) {
        // With the group chat switch off, no group conversations are queried.
        if (!YxSwitchManager.getInstance().getGroupChatSwitch(context)) {
            return;
        }
        if (groupChatConversationImpl != null) {
            groupChatConversationImpl.queryGroupConversationList(context);
        }
    }

    @Override
    protected List<MsgEntity> queryGroupMessageAllSending(Context context) {
        return GroupForYunxinHelper.getGroupDataBaseManager().queryGroupMessageAllSending(context);
    }
}
