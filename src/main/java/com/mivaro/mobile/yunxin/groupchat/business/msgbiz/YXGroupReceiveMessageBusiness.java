/*
 * Turns an incoming group-chat packet (header plus body map) into a stored message and updates its
 * group conversation. request first records the body's msgVersion, then builds a MsgEntity through
 * buildMsgFromBody and commonBuild. handleNewGroupMessage drops empty, senderless or already
 * stored messages and inserts the rest. It then makes sure the group conversation and the sender's
 * nickname exist locally, fetching them from the server when absent. Once they are available,
 * handleEndMsgEntity sets the unread count, nickname and @-mention state, writes the
 * conversation's last message, triggers refreshes and queues a delayed 1003 handler message.
 */
package com.mivaro.mobile.yunxin.groupchat.business.msgbiz;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupPlusBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.IRequest;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.groupconversation.QueryGroupConversationProcessor;
import com.mivaro.mobile.yunxin.groupchat.groupconversation.QueryGroupMemberInfoProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import text.CommonUtils2;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 新增&更新群消息
 */
public class YXGroupReceiveMessageBusiness extends BaseYXGroupPlusBusiness implements IRequest {

    private static final String TAG = "YXGroupReceiveMessageBusiness";

    public YXGroupReceiveMessageBusiness(Context context, YXUserService userService) {
        super(context, userService);
    }

    /**
     * 封装群消息
     */
    private MsgEntity buildMsgFromBody(Header header, Map<String, ?> body) {
        // The whole build is wrapped so that a failed cast or null dereference on a malformed body
        // yields null instead of throwing into request; request then drops the message.
        try {
            String msgType = (String) body.get("msgType");
            String showType = (String) body.get("showType");
            //需要显示的消息类型.
            if (!"100".equals(msgType) && !"101".equals(msgType) && !"400".equals(msgType) && !"403".equals(msgType) && !"122".equals(msgType)
                    && !"121".equals(msgType) && !"401".equals(msgType) && !"418".equals(msgType) && !"410".equals(msgType) && !"413".equals(msgType)
                    && !"414".equals(msgType) && !"416".equals(msgType) && !"417".equals(msgType) && !"412".equals(msgType) && !"411".equals(msgType)
                    && !"415".equals(msgType) && !"405".equals(msgType) && !"406".equals(msgType) && !"409".equals(msgType) && !"123".equals(msgType)) {
                // An unlisted msgType is not rejected yet: it is still built when showType asks
                // for it.
                SuningLog.i(TAG, "_fun#buildMsgFromBody: invalid msgType = " + msgType);
                // For example msgType "999" with showType {"capp":1} continues, while {"capp":0},
                // a missing showType or unparsable text returns null here.
                if (!showUnrecognizedMsg(showType)) {
                    return null;
                }
            }
            // commonBuild fills sender, direction, read state, ids, time and sequence; the
            // type-specific fields are set below.
            MsgEntity entity = commonBuild(header, body);
            //云信兼容处理.
            entity.setIsShowTip(showUnrecognizedMsg(showType) ? 1 : 0);
            // An empty or missing showTips is replaced by a fixed prompt telling the user to
            // upgrade to view the message.
            entity.setShowTip(TextUtils.isEmpty((String) body.get("showTips")) ? "[由于当前版本过低无法查看此消息，请升级至新版后查看]" : (String) body.get("showTips"));
            String msgContent = (String) body.get("msgCentent");
            //这些类型的内容存放到备份字段.
            if ("101".equals(msgType) || "121".equals(msgType) || "122".equals(msgType)) {
                // Types 101, 121 and 122 keep their content in msgContent1; handleNewGroupMessage
                // accepts a message when either content field is non-empty.
                entity.setMsgContent1(msgContent);
            } else {
                entity.setMsgContent(msgContent);
            }
            //url消息处理.
            if ("100".equals(msgType) && !TextUtils.isEmpty(msgContent) && msgContent.startsWith("www")) {
                String url = new StringBuffer("http://").append(msgContent).toString();
                entity.setMsgContent(url);
            }
            //处理群会话通知消息.
            MsgEntity msgEntity = GroupMessageUtils.handleNoticeMessage(context, entity, getUserId(), body, true);
            // The notice handler's result is returned unchanged, and a null result makes request
            // stop before anything is stored.
            return msgEntity;
        } catch (Exception e) {
            // The raw body is attached to the failure report so the malformed packet can be
            // inspected.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信连接", "", LogStatisticsUtils.getLogCode("appsocket", "2100023"),
                    CommonUtils2.newBuilder("消息报文有误 body = ").append(body.toString()).toString());
            CommonUtils2.logExceptionWithPrefix("_fun#buildMsgFromBody: ", e, TAG);
        }
        // Reached only after an exception was caught above.
        return null;
    }

    /**
     * 公共数据构建
     */
    private MsgEntity commonBuild(Header header, Map<String, ?> body) {
        MsgEntity entity = new MsgEntity();
        // The sender id decides the direction: it is compared with the current user, and a null
        // sender counts as someone else.
        String from = (String) body.get("userId");
        String to = getCustomerUserId(header.getTo());
        //消息发送方为用户自己.
        if (getUserId().equals(from)) {
            // A message from the current user, for example one sent from another device, is stored
            // as read, outgoing (direction 0) and status 3.
            entity.setReadState(1);
            entity.setMsgDirect(0);
            entity.setMsgStatus(3);
            // The app code comes from the header's tappCode, falling back to the configured app
            // code when that is empty.
            if (TextUtils.isEmpty(header.getTappCode())) {
                entity.setAppCode(YunXinConfig.getInstance().getAppCode());
            } else {
                entity.setAppCode(header.getTappCode());
            }
        } else {//消息发送方为他人
            // For others' messages a missing "readed" flag defaults to false, so the message
            // counts as unread in handleEndMsgEntity.
            Boolean readed = (Boolean) getValue(body, "readed");
            if (readed == null) {
                readed = false;
            }
            entity.setReadState(readed ? 1 : 0);
            entity.setMsgDirect(1);
            // Incoming messages take the sender-side app code (fappCode), not the receiver's.
            entity.setAppCode(header.getFappCode());
        }
        entity.setFrom(from);
        entity.setTo(to);
        entity.setCompanyId((String) body.get("companyId"));
        entity.setGroupId((String) body.get("groupId"));
        entity.setMsgId((String) body.get("msgID"));
        entity.setChatType((String) body.get("chatType"));
        entity.setDeviceType((String) body.get("deviceType"));
        // The message time is derived from the header date, not from the body.
        entity.setMsgTime(DataUtils.getMessageTime(header.getDate()));
        entity.setAtTo((String) body.get("atUsers"));
        // msgSeq is parsed into a long and becomes the message version.
        entity.setMsgVersion(StringUtils.parseLongValue((String) getValue(body, "msgSeq")));
        entity.setMsgType((String) body.get("msgType"));
        return entity;
    }


    /**
     * 群消息最终处理
     *
     * <pre>
     *     1.数据更新.
     *     2.本地未读累计.
     *     3.界面数据刷新.
     * </pre>
     */
    private void handleEndMsgEntity(final ConversationEntity entity, final MsgEntity msgEntity) {
        // Either argument being null ends the call with no database write and no refresh.
        if (entity == null)
            return;
        if (msgEntity == null)
            return;
        // The count starts from the conversation's stored unread count and grows by at most one
        // per message.
        int unreadMsgCount = entity.getUnreadMsgCount();
        //未读累计处理.
        if (((msgEntity.getMsgDirect() == 1) && msgEntity.getReadState() == 0) || "10011".equals(msgEntity.getSubBiz()) || "10012".equals(msgEntity.getSubBiz())) {
            if (!"10000".equals(msgEntity.getSubBiz())) {
                unreadMsgCount++;
            }
        }
        SuningLog.i(TAG, "_fun#response: local update msgEntity = " + msgEntity);
        // Type 400 messages keep their own nickname; all others take the locally stored member
        // nickname when one exists.
        if (!"400".equals(msgEntity.getMsgType())) {
            String nickName = YXGroupChatDataBaseManager.queryMsgNickName(context, msgEntity.getFrom(), msgEntity.getGroupId(), msgEntity.getAppCode());
            if (!TextUtils.isEmpty(nickName)) {
                msgEntity.setNickName(nickName);
            }
        }
        //艾特群成员处理.
        if ("123".equals(msgEntity.getMsgType()) && !TextUtils.isEmpty(msgEntity.getAtTo()) && (msgEntity.getAtTo().contains(getUserId()) || msgEntity.getAtTo().contains("AllUser"))) {
            //更新此群会话有人@我的状态.
            YXGroupChatDataBaseManager.getInstance().updateGroupHasAtState(context, msgEntity.getGroupId(), "1");
        }
        //更新到本地数据库
        YXGroupChatDataBaseManager.updateGroupConversationLastMsgAndMsgCount(context, msgEntity, unreadMsgCount);

        //刷新群会话列表
        YXGroupChatMsgHelper.notifyNewsListRefresh(entity.getContactId(), "1");
        //通知其他界面刷新
        YXGroupChatMsgHelper.notifyUpdate(msgEntity, context);

        // The UI-facing handler message is throttled: see sendHandleMessage.
        sendHandleMessage(1003, 1000L, msgEntity);
    }

    /**
     * 处理群通知的用户信息
     */
    private void handleGroupMemberInfo(final MsgEntity msgEntity, final String groupId, final String userId, final ConversationEntity conversationEntity) {
        // The member is looked up as "userId@appCode", pairing the sender with the app code taken
        // from the message.
        String queryId = CommonUtils2.newBuilderTwo(userId, "@").append(msgEntity.getAppCode()).toString();
        // The query, and with it handleEndMsgEntity, runs only when the group id is set and the
        // network is available.
        if (!TextUtils.isEmpty(queryId) && !TextUtils.isEmpty(groupId) && NetworkUtil.isNetworkAvailable(context)) {
            new QueryGroupMemberInfoProcessor(context, new QueryGroupMemberInfoProcessor.CallBackListener() {
                @Override
                public void onResult(List<GroupMemberEntity> list) {
                    // Returned members are saved before finishing, so the nickname lookup in
                    // handleEndMsgEntity can find the sender; an empty result still finishes the
                    // message.
                    if (list != null && list.size() > 0) {
                        YXGroupChatDataBaseManager.addOrUpdateGroupMember(context, list);
                    }
                    handleEndMsgEntity(conversationEntity, msgEntity);
                }
            }).get(groupId, queryId);
        }
    }

    /**
     * 添加新群消息至本地数据库
     */
    private void handleNewGroupMessage(final MsgEntity msgEntity) {
        SuningLog.i(TAG, "_fun#doNewGroupMessage:msgEntity = " + msgEntity);

        // A message with no content in either field is discarded before any database work.
        if (TextUtils.isEmpty(msgEntity.getMsgContent()) && TextUtils.isEmpty(msgEntity.getMsgContent1())) {
            SuningLog.w(TAG, "_fun#response: invalid msg");
            return;
        }
        if (TextUtils.isEmpty(msgEntity.getFrom())) {
            SuningLog.w(TAG, "_fun#doNewGroupMessage:invalid msg!");
            return;
        }
        // Deduplication by msgId: a redelivered message stops here, so it is neither inserted
        // twice nor counted as unread twice.
        boolean existMsg = YXGroupChatDataBaseManager.existGroupMsgByMsgId(context, msgEntity.getMsgId());
        SuningLog.i(TAG, "_fun#doNewGroupMessage:local msg exist = " + existMsg);

        //消息在本地已存在
        if (existMsg) {
            return;
        }

        //添加新消息到本地数据库
        YXGroupChatDataBaseManager.insertGroupMessage(context, msgEntity);

        final String groupId = msgEntity.getGroupId();
        final String userId = msgEntity.getFrom();
        // The conversation and nickname are looked up after the insert, and they decide which of
        // the branches below runs.
        final ConversationEntity entity = YXGroupChatDataBaseManager.getInstance().queryGroupConversationByGroupId(context, groupId);
        String nickName = YXGroupChatDataBaseManager.queryMsgNickName(context, userId, msgEntity.getGroupId(), msgEntity.getAppCode());
        // A known nickname means the sender's member data is already local, so no member query is
        // needed.
        final boolean exist = !TextUtils.isEmpty(nickName);
        //接收到的消息，在本地找不到对应的群会话
        SuningLog.i(TAG, "_fun#response: local conversation = " + entity);
        // For an unknown group, the conversation is fetched with the session id and "G" + groupId,
        // then the same nickname branch runs inside the callback.
        if (entity == null) {
            //请求服务器组信息

            String sessionId = ConnectionManager.getInstance().getSessionId();
            String queryId = CommonUtils2.concatTwo("G", groupId);
            new QueryGroupConversationProcessor(context, new QueryGroupConversationProcessor.CallBackListener() {
                @Override
                public void onResult(GroupConversationInfoEntity conversationInfoEntity) {
                    ConversationEntity conversationEntity = YXGroupChatMsgHelper.handleGroupConversation(context, conversationInfoEntity, true);
                    // A null conversation from the server ends processing; the inserted message
                    // stays but the conversation is not updated.
                    if (conversationEntity != null) {
                        if (!exist) {
                            //本地数据库没有用户数据,则需要请求服务器
                            handleGroupMemberInfo(msgEntity, groupId, userId, conversationEntity);
                        } else {
                            //本地数据库有此用户数据.
                            handleEndMsgEntity(conversationEntity, msgEntity);
                        }
                    }
                }
            }).get(sessionId, queryId);
        } else {
            // Known group: the same branching runs directly, with the stored conversation.
            if (!exist) {
                //本地数据库没有用户数据,则需要请求服务器
                handleGroupMemberInfo(msgEntity, groupId, userId, entity);
            } else {
                //本地数据库有此用户数据.
                handleEndMsgEntity(entity, msgEntity);
            }
        }
    }

    /**
     * 处理业务逻辑
     */
    @Override
    public void request(Header header, Map<String, ?> body) {
        //前期准备
        prepareBuilding(body);
        //消息封装
        MsgEntity msgEntity = buildMsgFromBody(header, body);
        // prepareBuilding has already run, so the message version is stored even when the message
        // itself is dropped here.
        if (msgEntity == null) {
            SuningLog.w(TAG, "_fun#response: build msg is empty");
            return;
        }
        //消息处理
        handleNewGroupMessage(msgEntity);
    }

    /**
     * 延时发送 handler 消息(同类消息未处理时不重复发送)
     */
    void sendHandleMessage(int activeBubble, long delay, MsgEntity bubbleObj) {
        // While a message of this type is still pending, no new one is queued, so a burst inside
        // the 1000 ms delay produces one message carrying the first entity.
        boolean hasActiveMsg = handler.hasMessages(activeBubble);
        if (!hasActiveMsg) {
            Message bubbleMsg = new Message();
            bubbleMsg.what = activeBubble;
            bubbleMsg.obj = bubbleObj;
            handler.sendMessageDelayed(bubbleMsg, delay);
        }
    }

    /**
     * 前期准备
     */
    private void prepareBuilding(Map<String, ?> body) {
        // Values are read through getValue; isEndMsg, chatType and chatID are only logged.
        String isEndMsg = (String) getValue(body, "isEndMsg");
        String msgVersion = (String) getValue(body, "msgVersion");
        String chatType = (String) getValue(body, "chatType");
        String chatId = (String) getValue(body, "chatID");
        SuningLog.i(TAG, CommonUtils2.buildQuint("_fun#response: isEndMsg = ", isEndMsg, ",msgVersion = ", msgVersion, ",chatType = ").append(chatType)
                .append(",chatID = ").append(chatId).toString());
        //更新聊天的最新消息版本号
        if (!TextUtils.isEmpty(msgVersion)) {
            // The group message version is saved before the message is built, whether or not the
            // message is later kept.
            YXGroupChatDataBaseManager.updateUserGroupMsgVersion(context, msgVersion);
        }
    }

    /**
     * 需要显示这种消息
     */
    private boolean showUnrecognizedMsg(String showType) {
        // An empty showType means the message is not shown.
        if (TextUtils.isEmpty(showType))
            return false;
        try {
            // showType must be a JSON object whose "capp" field has integer value 1; any other
            // value returns false.
            JSONObject object = new JSONObject(showType);
            if (object.has("capp")) {
                return object.optInt("capp") == 1;
            } else
                return false;
        } catch (Throwable t) {
            // Parse failures return false, so a malformed showType hides an unrecognized message
            // instead of failing the build.
            return false;
        }
    }
}
