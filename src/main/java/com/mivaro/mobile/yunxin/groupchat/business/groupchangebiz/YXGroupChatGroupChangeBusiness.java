package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.YXGroupChatPullGroupChangeBody;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMsgDeleteAndCancelEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupNewNoticeEvent;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import text.CommonUtils2;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles "0407" replies to the group-change pull. It applies each listed change locally, then
 * stores the last entry's msgSeq and reports it back with a "0404" packet.
 */
public class YXGroupChatGroupChangeBusiness extends BaseYXGroupBusiness {
    private static final String TAG = "YXGroupChatGroupChangeBusiness";

    public YXGroupChatGroupChangeBusiness(Context context) {
        super(context);
    }

    @Override
    protected void response(Map<String, ?> map) {
        handlePacket(map);
    }

    @Override
    public String getBizType() {
        return "0407";
    }

    private void handlePacket(Map<String, ?> map) {
        // Only a "10000" retCode is processed. Any other reply is dropped without changing the
        // stored version.
        if ("10000".equals(getValue(map, "retCode"))) {
            double minGroupConfigSeq = (Double) getValue(map, "minGroupConfigSeq");
            double maxGroupConfigSeq = (Double) getValue(map, "maxGroupConfigSeq");
            double arrGroupConfigSeq = (Double) getValue(map, "arrGroupConfigSeq");
            double msgSeqNum = (Double) getValue(map, "msgSeqNum");
            double arrSeqNum = (Double) getValue(map, "arrSeqNum");
            String isNeedGoonPull = (String) getValue(map, "isNeedGoonPull");

            List<Map<String, ?>> msgList = (List<Map<String, ?>>) getValue(map, "list");
            // An empty or absent list sends no version upload, so getMsgList always sees at least
            // one entry.
            if (msgList != null && msgList.size() > 0) {
                getMsgList(msgList);
            }
        }
    }

    /**
     * One try covers the whole batch. A failure on any entry, such as unparsable content JSON,
     * stops the remaining entries and skips the version update.
     */
    private void getMsgList(List<Map<String, ?>> msgList) {
        try {
            for (Map<String, ?> msg : msgList) {
                String msgType = (String) msg.get("msgType");
                // The content is looked up under the key "msgCentent"; changing the spelling
                // changes which field is read.
                String msgContent = (String) msg.get("msgCentent");
                String msgId = "10003".equals(msgType) ? "" : new JSONObject(msgContent).optString("msgID");
                String groupId = (String) msg.get("groupId");
                if ("10009".equals(msgType)) {
                    // The type is written before the row is re-read, so the entity passed on
                    // already carries the cancelled type.
                    YXGroupChatDataBaseManager.updateMsgType(context, msgId, "10009");
                    MsgEntity groupMessage = YXGroupChatDataBaseManager.queryGroupMessageByMsgId(context, msgId);
                    GroupMessageUtils.updateCancelConversationLastMsg(context, groupMessage, "10009");
                    YXGroupChatMsgHelper.notifyNewsListRefresh(groupId, "1");
                    YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMsgDeleteAndCancelEvent(
                            GroupMsgAction.ACTION_GROUP_MSG_CANCEL, msgId, true));
                } else if ("10008".equals(msgType)) {
                    // Force delete: a message this user sent keeps its row with fixed replacement
                    // text. A received one is blanked and removed from the database.
                    YXGroupChatDataBaseManager.updateMsgType(context, msgId, "10008");
                    MsgEntity groupMessage = YXGroupChatDataBaseManager.queryGroupMessageByMsgId(context, msgId);
                    if (groupMessage != null) {
                        if (!groupMessage.isReceiveMsg()) {
                            groupMessage.setMsgContent("已被强制删除");
                        } else {
                            groupMessage.setMsgContent("");
                            YXGroupChatDataBaseManager.deleteGroupMessageByMsgId(context, msgId);
                        }
                        // Runs after a possible delete, using fields already loaded into
                        // groupMessage. For received messages the conversation's last content
                        // becomes empty.
                        YXGroupChatDataBaseManager.updateGroupConversationLastMsgContentAndNameByMsgId(context, groupMessage.getMsgContent(), groupMessage.getMsgId(), groupMessage.getNickName(), "10008");
                    }
                    // The refresh and event fire even when no local copy of the message exists.
                    YXGroupChatMsgHelper.notifyNewsListRefresh(groupId, "1");
                    YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMsgDeleteAndCancelEvent(
                            GroupMsgAction.ACTION_GROUP_MSG_FROCE_DELETE, msgId, true));
                } else if ("10003".equals(msgType)) {
                    SuningLog.d(TAG, "有新公告：" + msgContent);
                    // For "10003" the content itself is the notice. It is stored only when
                    // non-empty, the group id is known and it is shorter than 5000 characters.
                    if (!TextUtils.isEmpty(msgContent) && !TextUtils.isEmpty(groupId) && msgContent.length() < 5000) {
                        YXGroupChatDataBaseManager.updateGroupNotice(context, groupId, msgContent);
                        // State is reset to 0 each time a notice is stored.
                        YXGroupChatDataBaseManager.updateGroupNoticeState(context, groupId, 0);
                        YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupNewNoticeEvent(
                                GroupMsgAction.ACTION_GROUP_NEW_NOTICE, groupId));
                    }
                }

            }
            // The last entry's msgSeq becomes the new version. Entries of unhandled types still
            // count as received.
            if (msgList.get(msgList.size() - 1) != null) {
                String msgSeq = (String) msgList.get(msgList.size() - 1).get("msgSeq");
                YXGroupChatDataBaseManager.updateUserGroupMsgVersion(context, msgSeq);
                uploadGroupVersion(msgSeq);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Only raises the force-delete event; the database is not touched. Empty content or bad JSON
     * leaves msgId empty, so no event fires.
     */
    private void handleForceDeleteOrCancelMsg(Map<String, ?> map) {
        String msgContent = (String) map.get("msgCentent");
        String msgId = "";
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                msgId = new JSONObject(msgContent).optString("msgID");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(msgId)) {
            YXGroupMsgDeleteAndCancelEvent event = new YXGroupMsgDeleteAndCancelEvent(GroupMsgAction
                    .ACTION_GROUP_MSG_FROCE_DELETE, msgId, true);
            YXGroupEventNotifier.getInstance().notifyEvent(event);
        }
    }

    /**
     * 上传群本地版本
     */
    private void uploadGroupVersion(String version) {
        CommonUtils2.logInfoConcat("_fun#uploadGroupVersion:version = ", version, TAG);
        String loginId = getUserId();
        // The same random id is used as both the header id and the body msgID.
        String msgId = UUID.randomUUID().toString();

        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz("0404");
        header.setId(msgId);
        header.setType("1");
        header.setFrom(loginId);
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        header.setFappCode(YunXinConfig.getInstance().getAppCode());
        header.setTappCode(YunXinConfig.getInstance().getAppCode());

        YXGroupChatPullGroupChangeBody body = new YXGroupChatPullGroupChangeBody();
        body.setMsgID(msgId);
        body.setChatType("2");
        body.setUserId(loginId);
        body.setUserAppCode(YunXinConfig.getInstance().getAppCode());
        body.setMsgSeq(version + "");
        body.setTime(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));

        SuningLog.i(TAG, "_fun#pullMessage:body = " + body);
        ChatManager.getInstance().sendPacket(new Packet(header, body), null);
    }
}
