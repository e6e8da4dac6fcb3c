package com.mivaro.mobile.yunxin.ui.helper;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.event.ReceiveMsgEvent;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * Read-receipt handling. Messages this class sends are built with direction 0, so direction 1 is
 * taken as incoming. Every public entry point except receiveMsgUpdateReadStateInUI returns early
 * when the read switch is off.
 */
public class MsgHasReadHelper {
    
    private static final String TAG = "MsgHasReadHelper";
    
    private static String isNeedMsgHasRead = "";

    /**
     * Builds the receipt body, e.g. {"msgVersion":12,"msgTime":<formatted time>}. Returns null on
     * failure, and callers send that null as content.
     */
    private static String getMsgContent(long msgVersion, long msgTime) {
        String content = null;
        try {
            JSONObject o = new JSONObject();
            o.put("msgVersion", msgVersion);
            o.put("msgTime", DataUtils.getMessageBodyDate(msgTime));
            content = o.toString();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getMsgContent:" + e);
        }
        return content;
    }

    /**
     * A null context cannot read the config, so the switch counts as on.
     */
    public static boolean isOpenMsgHasReadSwitch(Context context) {
        boolean isOpenMsgHasReadSwitch = true;
        if(context != null){
           isOpenMsgHasReadSwitch = YunXinSwitch.getConfigNeedIsOpenMsgHasRead(context);
        }
        return isOpenMsgHasReadSwitch;
    }

    public static void receiveMsgUpdateReadStateInDB(Context context, MsgEntity msgEntity){
        SuningLog.i(TAG, "_fun#receiveMsgUpdateReadStateInDB:msgEntity = " + msgEntity);
        if(!isOpenMsgHasReadSwitch(context)){
            return;
        }
        if(msgEntity == null){
            return;
        }
        // An incoming message of one of the listed types means the other side has seen ours, so
        // our messages up to its time are flagged read in the database.
        if (1 == msgEntity.getMsgDirect()) {
            // 把发给别人的消息刷成已读
            if (setMsgRead(msgEntity.getMsgType())) {
                try {
                    DataBaseManager.updateMessageReadFlag(context, msgEntity.getMsgTime(), msgEntity.getChannelId());
                } catch (Exception ex) {
                    SuningLog.e(TAG, "_fun#receiveMsgUpdateReadStateInDB: ex=" + ex);
                }
            }
        }
    }

    public static void receiveMsgUpdateReadStateInUI(Context context, List<MsgEntity> msgs, MsgEntity msgEntity) {
        // msgEntity must not be null here. The switch is checked later, inside refreshMsgReadFlag.
        if (1 == msgEntity.getMsgDirect()) {
            // 把发给别人的消息刷成已读
            if (setMsgRead(msgEntity.getMsgType())) {
                refreshMsgReadFlag(context, msgs, msgEntity);
            }
        }
    }

    public static void receiveOtherReadMsg(Context context, MsgEntity msgEntity) {
        SuningLog.i(TAG, "_fun#receiveOtherReadMsg:msgEntity=" + msgEntity);
        if(!isOpenMsgHasReadSwitch(context)){
            return;
        }
        if (msgEntity != null) {
            try {
                // The other side's msgTime replaces the entity time before the event is sent, so
                // listeners see the time it was read up to. If parsing fails, the event still goes
                // out with the original time.
                JSONObject jsonObject = new JSONObject(msgEntity.getMsgContent());
                // 以下字段需要对方发给我端获取
                String msgTime = jsonObject.optString("msgTime");
                if(!TextUtils.isEmpty(msgTime)){
                    long msgTimeLong = DataUtils.getDate(msgTime, "yyyy-MM-dd HH:mm:ss SSS");
                    msgEntity.setMsgTime(msgTimeLong);
                    DataBaseManager.updateMessageReadFlag(context, msgTimeLong, msgEntity.getChannelId());
                }
            } catch (Exception ex) {
                SuningLog.e(TAG, "_fun#receiveOtherReadMsg: ex=" + ex);
            }
            ReceiveMsgEvent chatReceiveMsgEvent = new ReceiveMsgEvent(MsgAction.ACTION_IN_READ_MSG, msgEntity.getMsgId());
            chatReceiveMsgEvent.setMsgEntity(msgEntity);
            chatReceiveMsgEvent.setChatType(msgEntity.getChatType());
            EventNotifier.getInstance().notifyEvent(chatReceiveMsgEvent);
        }
    }

    public static void receiveSelfReadMsg(Context context, String channelId,
            String msgContent) {
        if(!isOpenMsgHasReadSwitch(context)){
            return;
        }
        SuningLog.i(TAG, "_fun#receiveSelfReadMsg:channelId="+channelId+",msgContent="+msgContent);
        try {
            // A missing field gives an empty version from optString, and that is stored as is.
            JSONObject jsonObject = new JSONObject(msgContent);
            String msgVersion = jsonObject.optString("msgVersion");
            DataBaseManager.insertReadMsg(context, channelId, msgVersion);
        } catch (Exception ex) {
            SuningLog.e(TAG, "_fun#receiveSelfReadMsg: ex=" + ex);
        }
    }

    public static void refreshMsgReadFlag(Context context, List<MsgEntity> data, MsgEntity item) {
        if(!isOpenMsgHasReadSwitch(context)){
            return;
        }
        if (item != null && data != null && !data.isEmpty()) {
            for (MsgEntity entity : data) {
                if (entity != null && entity.getMsgDirect() == 0) {
                    // The comparison is inclusive. With item time 1000, our messages at 900 and
                    // 1000 are flagged and one at 1001 is not.
                    if (entity.getMsgTime() <= item.getMsgTime()) {
                        // 对方消息已读
                        entity.setReadFlag(1);
                    }
                }
            }
        }
    }

    /**
     * userInfo and conversationEntity must be non-null. Callers check both before calling.
     */
    private static void sendReadMsg(final String content, final YXUserInfo userInfo, final ConversationEntity conversationEntity) {
        SuningLog.i(TAG, "_fun#sendReadMsg:content=" + content);
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgDirect(0);
        msgEntity.setMsgTime(DataUtils.getStepMessageTime());
        msgEntity.setMsgStatus(1);
        msgEntity.setChatType("1");
        msgEntity.setFrom(userInfo.custNum);
        msgEntity.setTo(conversationEntity.getContactId());
        msgEntity.setChatId(conversationEntity.getChatId());
        msgEntity.setMsgHeaderUrl(userInfo.headImageUrl);
        msgEntity.setCompanyId(conversationEntity.getCompanyID());
        msgEntity.setAppCode("SNYT");
        msgEntity.setMsgType("151");
        msgEntity.setChannelId(conversationEntity.getChannelId());
        msgEntity.setMsgContent(content);
        ChatManager.getInstance().sendPacket(msgEntity);
    }

    public static void sendReadNoticeWhenGoPage(final Context context, final YXUserInfo userInfo, final ConversationEntity conversationEntity) {
        if(!isOpenMsgHasReadSwitch(context)){
            return;
        }
        if(ConnectionManager.getInstance() == null || !ConnectionManager.getInstance().isConnected()){
            SuningLog.i(TAG, "_fun#sendReadNoticeWhenGoPage: connection un connected!");
            return;
        }
        // The database queries run on a worker thread, and the null checks happen there too.
        TaskManager.execute(new Runnable() {
            @Override
            public void run() {
                SuningLog.i(TAG, "_fun#sendReadNoticeWhenGoPage:userInfo=" + userInfo + ",conversationEntity=" + conversationEntity);
                if(userInfo != null && conversationEntity != null){
                    String msgVersion = DataBaseManager.queryMsgVersion(context, conversationEntity.getChannelId());
                    MsgEntity msgEntity = DataBaseManager.queryLastReceiveMessageVersion(context, conversationEntity.getChannelId());
                    if(msgEntity != null) {//有收到的消息
                        long newVersion = msgEntity.getMsgVersion();
                        String msgContent = getMsgContent(msgEntity.getMsgVersion(), msgEntity.getMsgTime());
                        // Sends only when a version above 0 exists and either no version has been
                        // recorded or the recorded one is older. With "5" recorded and 7 received
                        // it sends. With "7" recorded it does not.
                        if(TextUtils.isEmpty(msgVersion) && newVersion > 0){//未发送过已读且有版本，发送
                            sendReadMsg(msgContent, userInfo, conversationEntity);
                        }else if(!TextUtils.isEmpty(msgVersion) && newVersion > 0 && StringUtils.parseLongValue(msgVersion) < newVersion){//比较版本号
                            //msgVersion 小于正常消息msgVersion 则发送
                            sendReadMsg(msgContent, userInfo, conversationEntity);
                        }
                    }
                }
            }
        });
    }

    public static void sendReadNoticeWhenReceiveMsg(Context context, YXUserInfo userInfo, ConversationEntity conversationEntity, MsgEntity msgEntity) {
        SuningLog.i(TAG, "_fun#sendReadNoticeWhenReceiveMsg:userInfo=" + userInfo + ",conversationEntity=" + conversationEntity + ",msgEntity=" + msgEntity);
        // The null check comes before the switch lookup, so a null message never reads the config.
        if(msgEntity == null){
            return;
        }
        if(!isOpenMsgHasReadSwitch(context)){
            return;
        }
        if(ConnectionManager.getInstance() == null || !ConnectionManager.getInstance().isConnected()){
            SuningLog.i(TAG, "_fun#sendReadNoticeWhenReceiveMsg: connection un connected!");
            return;
        }
        // Messages without a positive version never trigger a receipt.
        if(msgEntity.getMsgVersion() > 0){
            String msgContent = getMsgContent(msgEntity.getMsgVersion(), msgEntity.getMsgTime());
            if(userInfo != null && conversationEntity != null) {
                sendReadMsg(msgContent, userInfo, conversationEntity);
            }
        }
    }
    
    /**
     * Despite the name this only tests the type and changes no state. It is true only for the
     * listed types.
     */
    private static boolean setMsgRead(String msgType) {
        return "128".equals(msgType)//awb
        || "140".equals(msgType)//自动回复
        || "311".equals(msgType)//第三方互动跟单消息
        || "100".equals(msgType)//第三方文本消息
        || "101".equals(msgType)//第三方图片消息
        || "105".equals(msgType)//第三方语音消息
        || "121".equals(msgType)//买家B端
        || "122".equals(msgType)//卖家B端电子凭证消息
        || "131".equals(msgType)//普通客户群
        ;
    }

}
