package com.mivaro.mobile.yunxin.groupchat.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatConstant;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.business.bizhelper.YXGroupChatPullGroupChangeBody;
import com.mivaro.mobile.yunxin.groupchat.event.ConversationUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.event.GroupChatUpdateEvent;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatHistoryMsgEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.helper.IGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.body.PullGroupMsgListBody;
import com.mivaro.mobile.yunxin.ui.service.im.event.EventNotifier;
import com.mivaro.mobile.yunxin.ui.service.im.event.MsgAction;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ChatManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.RuntimeUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 群消息处理: keeps, for each group, the sections of message versions (msgSeq) stored here, the
 * lowest version the user may see (min_view_seq) and the versions below a cleared history, and
 * decides from them whether the chat screen reads a range from the database or asks the server
 * for it ("0406"). A section is a run of consecutive versions, kept as start to end, both
 * included; the database keeps them as "start-end,start-end" with the newest start as anchor.
 * It also sends the group events that the chat screen and the conversation list listen to.
 */
public class YXGroupChatMsgHelper implements IGroupChatMsgHelper {

    private static final String TAG = "YXGroupChatMsgHelper";
    /** messages read for one screen or one pull of history */
    static final int PAGE_SIZE = 20;
    private static final String PREFS_ENTRY_TIME = "yx_group_entry_time";

    private static final Map<String, Long> minVersions = new ConcurrentHashMap<>();
    private static final Map<String, Long> deleteVersions = new ConcurrentHashMap<>();
    private final Map<String, TreeMap<Long, Long>> sections = new ConcurrentHashMap<>();

    private static class Holder {
        static final YXGroupChatMsgHelper INSTANCE = new YXGroupChatMsgHelper();
    }

    public static YXGroupChatMsgHelper getInstance() {
        return Holder.INSTANCE;
    }

    // ---- conversations ----

    @Override
    public void deleteGroupConversation(Context context, String groupId) {
        deleteGroupConversationByGroupId(context, groupId);
        notifyNewsListRefresh(groupId, YXGroupChatConstant.NotifyType.DELETE_SINGLE_GROUP_CONVERSATION);
    }

    public static void deleteGroupConversationByGroupId(Context context, String groupId) {
        YXGroupChatDataBaseManager.deleteGroupConversitionByGroupId(context, groupId);
    }

    public static void addOrUpdateGroupConversation(Context context, ConversationEntity conversation) {
        if (context == null || conversation == null || TextUtils.isEmpty(conversation.getContactId())) {
            return;
        }
        YXGroupChatDataBaseManager.addOrUpdateGroupConversation(context, conversation);
    }

    /**
     * The group's conversation as the conversation list stores it, or null without a conversation
     * id. The group id is the conversation id without its "G".
     */
    public static ConversationEntity getConversationFromGroupConversation(Context context, GroupConversationInfoEntity info) {
        if (info == null || TextUtils.isEmpty(info.getConversationId())) {
            return null;
        }
        String groupId = info.getConversationId().replace("G", "");
        ConversationEntity conversation = new ConversationEntity();
        conversation.setContactId(groupId);
        conversation.setChartType("2");
        conversation.setContactName(info.getSessionName());
        conversation.setContactUrl(info.getSessionImage());
        conversation.setAppcode(info.getCompanyCode());
        conversation.setGroupUserNum(StringUtils.parseIntValue(info.getSessionUserNum()));
        conversation.setUnreadMsgCount(StringUtils.parseIntValue(info.getUnReadNum()));
        conversation.setUserReadSeq(info.getUserReadSeq());
        conversation.setGroupCatalogId(info.getCatalogId());
        conversation.setLastUpdateTime(StringUtils.parseLongValue(info.getLastModifyTime()));
        GroupConversationInfoEntity.SessionProperty property = info.getSessionProperty();
        if (property != null) {
            conversation.setIsTop("1".equals(property.getIsTop()) ? 1 : 0);
            conversation.setIsMute("1".equals(property.getDisturb()) ? 1 : 0);
            conversation.setHasAt(property.getHasAt());
            conversation.setGroupRole(property.getRole());
            conversation.setGroupDismissState(property.getIsDismiss());
            conversation.setGroupQuitState(property.getIsQuit());
        }
        GroupConversationInfoEntity.MessageInfo lastInfo = info.getLastMessageInfo();
        if (lastInfo != null) {
            MsgEntity lastMsg = new MsgEntity();
            lastMsg.setMsgId(lastInfo.getMessageSeq());
            lastMsg.setGroupId(groupId);
            lastMsg.setChatType("2");
            lastMsg.setFrom(lastInfo.getUserId());
            lastMsg.setMsgDirect(TextUtils.equals(lastInfo.getUserId(), DataBaseManager.getLoginId(context)) ? 0 : 1);
            lastMsg.setNickName(lastInfo.getNickName());
            lastMsg.setMsgType(lastInfo.getMsgType());
            lastMsg.setMsgContent(lastInfo.getContent());
            lastMsg.setMsgVersion(StringUtils.parseLongValue(lastInfo.getMessageSeq()));
            lastMsg.setMsgTime(DataUtils.getMessageTime(lastInfo.getSendTime()));
            lastMsg.setMsgStatus(3);
            conversation.setLastMsgEntity(lastMsg);
        }
        return conversation;
    }

    /** The group's own record (name, image, notice, welcome, states) from the same reply. */
    public static GroupInfoEntity getGroupInfoFromGroupConversation(Context context, GroupConversationInfoEntity info) {
        if (info == null || TextUtils.isEmpty(info.getConversationId())) {
            return null;
        }
        GroupInfoEntity groupInfo = new GroupInfoEntity();
        groupInfo.setGroupId(info.getConversationId().replace("G", ""));
        groupInfo.setCurrentUserId(DataBaseManager.getLoginId(context));
        groupInfo.setGroupNickName(info.getSessionName());
        groupInfo.setGroupPortraitUrl(info.getSessionImage());
        groupInfo.setGroupUserNum(info.getSessionUserNum());
        groupInfo.setGroupNotice(info.getGroupNote());
        groupInfo.setGroupWelcome(info.getGroupWelcome());
        groupInfo.setHistorySwitch(info.getHistorySwitch());
        groupInfo.setCatalogId(info.getCatalogId());
        groupInfo.setGroupAppcode(info.getCompanyCode());
        groupInfo.setGroupType(StringUtils.parseIntValue(info.getGroupType()));
        groupInfo.setGroupUpdateTime(StringUtils.parseLongValue(info.getLastModifyTime()));
        GroupConversationInfoEntity.SessionProperty property = info.getSessionProperty();
        if (property != null) {
            groupInfo.setDismiss(property.getIsDismiss());
            groupInfo.setQuit(property.getIsQuit());
            groupInfo.setIsForbiddenTalk(property.getIsForbiddenTalk());
            groupInfo.setGroupIsTop("1".equals(property.getIsTop()) ? 1 : 0);
            groupInfo.setGroupMute("1".equals(property.getDisturb()) ? 1 : 0);
        }
        return groupInfo;
    }

    /**
     * Stores the group and its conversation from a server reply and, when notify is set, tells the
     * conversation list. Null when the reply names no conversation.
     */
    public static ConversationEntity handleGroupConversation(Context context, GroupConversationInfoEntity info, boolean notify) {
        ConversationEntity conversation = getConversationFromGroupConversation(context, info);
        if (conversation == null) {
            return null;
        }
        YXGroupChatDataBaseManager.addOrUpdateGroupInfo(context, getGroupInfoFromGroupConversation(context, info));
        addOrUpdateGroupConversation(context, conversation);
        if (notify) {
            notifyNewsListRefresh(conversation.getContactId(), YXGroupChatConstant.NotifyType.UPDATE_SINGLE_GROUP_CONVERSATION);
        }
        return conversation;
    }

    // ---- events ----

    /** The conversation list refreshes all group conversations. */
    public static void notifyNewsListRefresh() {
        notifyNewsListRefresh(null, YXGroupChatConstant.NotifyType.UPDATE_ALL_GROUP_CONVERSATION);
    }

    /** type is one of YXGroupChatConstant.NotifyType ("1" update, "3" delete, ...). */
    public static void notifyNewsListRefresh(String groupId, String type) {
        ConversationUpdateEvent event = new ConversationUpdateEvent(MsgAction.ACTION_GROUP_CONVERSATION_UPDATE);
        event.setGroupId(groupId);
        event.setType(type);
        EventNotifier.getInstance().notifyEvent(event);
    }

    /** The open chat of this conversation learns that the group was dismissed ("4") or left ("5"). */
    public static void notifyGroupChatRefresh(ConversationEntity conversation, String type) {
        if (conversation == null) {
            return;
        }
        ConversationUpdateEvent event = new ConversationUpdateEvent(MsgAction.ACTION_GROUP_CONVERSATION_UPDATE);
        event.setGroupId(conversation.getContactId());
        event.setConversation(conversation);
        event.setType(type);
        EventNotifier.getInstance().notifyEvent(event);
    }

    /** One new message for the open chat. */
    public static void notifyUpdate(MsgEntity msgEntity, Context context) {
        if (msgEntity == null) {
            return;
        }
        GroupChatUpdateEvent event = new GroupChatUpdateEvent(GroupMsgAction.ACTION_GROUP_CHAT_NEW_MSG);
        event.setGroupId(msgEntity.getGroupId());
        event.setMessage(msgEntity);
        event.setType(YXGroupChatConstant.NotifyType.GROUP_CHAT_NEW_GROUP_MSG);
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    /** A range of versions [start, end) that the server sent is stored; the open chat reads it. */
    public static void notifyGroupChatNewMsgList(String groupId, long startMsgVersion, long endMsgVersion) {
        GroupChatUpdateEvent event = new GroupChatUpdateEvent(GroupMsgAction.ACTION_GROUP_CHAT_NEW_MSG);
        event.setGroupId(groupId);
        event.setStartMsgVersion(startMsgVersion);
        event.setEndMsgVersion(endMsgVersion);
        event.setType(YXGroupChatConstant.NotifyType.GROUP_CHAT_NEW_GROUP_MSG_LIST);
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    // ---- visible versions ----

    public static void setGroupMinVersion(Context context, String groupId, long minVersion) {
        if (!TextUtils.isEmpty(groupId)) {
            minVersions.put(groupId, minVersion);
        }
    }

    /** Versions below deleteVersion were cleared from this device and are not fetched again. */
    public static void setGroupDeleteMsgVersion(Context context, String groupId, long deleteVersion) {
        if (!TextUtils.isEmpty(groupId)) {
            deleteVersions.put(groupId, deleteVersion);
        }
    }

    /** The lowest version the user may see in the group (0 when none is known). */
    public long getGroupMinVersion(Context context, String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return 0;
        }
        Long minVersion = minVersions.get(groupId);
        if (minVersion == null) {
            minVersion = StringUtils.parseLongValue(YXGroupChatDataBaseManager.queryMinGroupSectionVisiableMsgVersion(context, groupId));
            minVersions.put(groupId, minVersion);
        }
        return minVersion;
    }

    /** The lowest version still shown here: the group's minimum, or the first after a cleared history. */
    public long getMinVisualMsgVersion(Context context, String groupId) {
        long minVersion = getGroupMinVersion(context, groupId);
        Long deleteVersion = TextUtils.isEmpty(groupId) ? null : deleteVersions.get(groupId);
        return deleteVersion != null && deleteVersion > minVersion ? deleteVersion : minVersion;
    }

    /** The highest version the user may see, for a group the user was removed from. */
    public void setGroupMaxVersion(Context context, String groupId, long maxVersion) {
        YXGroupChatDataBaseManager.addOrUpdateMaxViewSeq(context, groupId, String.valueOf(maxVersion));
    }

    public void clearlGroupSectionByGroupId(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return;
        }
        sections.remove(groupId);
        minVersions.remove(groupId);
        deleteVersions.remove(groupId);
    }

    // ---- sections ----

    private TreeMap<Long, Long> loadSections(Context context, String groupId) {
        TreeMap<Long, Long> groupSections = sections.get(groupId);
        if (groupSections != null) {
            return groupSections;
        }
        groupSections = new TreeMap<>();
        Map<Long, String> stored = YXGroupChatDataBaseManager.querySection(context, groupId);
        if (stored != null) {
            for (String section : stored.values()) {
                if (TextUtils.isEmpty(section)) {
                    continue;
                }
                for (String range : section.split(",")) {
                    String[] bounds = range.split("-");
                    if (bounds.length == 2) {
                        long start = StringUtils.parseLongValue(bounds[0]);
                        long end = StringUtils.parseLongValue(bounds[1]);
                        if (start > 0 && end >= start) {
                            addRange(groupSections, start, end);
                        }
                    }
                }
            }
        }
        sections.put(groupId, groupSections);
        return groupSections;
    }

    /** Adds [start, end] and joins it with the sections it touches or overlaps. */
    static void addRange(TreeMap<Long, Long> groupSections, long start, long end) {
        Map.Entry<Long, Long> before = groupSections.floorEntry(start);
        if (before != null && before.getValue() >= start - 1) {
            start = before.getKey();
            end = Math.max(end, before.getValue());
            groupSections.remove(before.getKey());
        }
        Map.Entry<Long, Long> after = groupSections.ceilingEntry(start);
        while (after != null && after.getKey() <= end + 1) {
            end = Math.max(end, after.getValue());
            groupSections.remove(after.getKey());
            after = groupSections.ceilingEntry(start);
        }
        groupSections.put(start, end);
    }

    private void saveSections(Context context, String groupId, TreeMap<Long, Long> groupSections) {
        StringBuilder section = new StringBuilder();
        for (Map.Entry<Long, Long> entry : groupSections.entrySet()) {
            if (section.length() > 0) {
                section.append(',');
            }
            section.append(entry.getKey()).append('-').append(entry.getValue());
        }
        long anchor = groupSections.isEmpty() ? 0 : groupSections.lastKey();
        YXGroupChatDataBaseManager.addOrUpdateGroupMsgSection(context, groupId, section.toString(), anchor);
    }

    /** A message of this version is stored here (sent, or received one at a time). */
    public void updateSection(Context context, long msgVersion, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId) || msgVersion <= 0) {
            return;
        }
        synchronized (this) {
            TreeMap<Long, Long> groupSections = loadSections(context, groupId);
            addRange(groupSections, msgVersion, msgVersion);
            saveSections(context, groupId, groupSections);
        }
    }

    /** The messages of a server reply are stored. */
    public void updateSectionWhenReceiveMsg(Context context, List<MsgEntity> msgList, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId) || msgList == null || msgList.isEmpty()) {
            return;
        }
        synchronized (this) {
            TreeMap<Long, Long> groupSections = loadSections(context, groupId);
            for (MsgEntity msgEntity : msgList) {
                if (msgEntity != null && msgEntity.getMsgVersion() > 0) {
                    addRange(groupSections, msgEntity.getMsgVersion(), msgEntity.getMsgVersion());
                }
            }
            saveSections(context, groupId, groupSections);
        }
    }

    /**
     * The first version of the chat's first screen, which ends at maxVersion: at most one page
     * back, not below the section that holds maxVersion nor below the visible minimum. A version
     * in no section gives the page before it, read from what is stored.
     */
    public long handleMsgIntoGroupChatUI(Context context, String groupId, long maxVersion) {
        if (context == null || TextUtils.isEmpty(groupId) || maxVersion <= 0) {
            return maxVersion;
        }
        long start = Math.max(1, maxVersion - PAGE_SIZE + 1);
        synchronized (this) {
            Map.Entry<Long, Long> section = loadSections(context, groupId).floorEntry(maxVersion);
            if (section != null && section.getValue() >= maxVersion) {
                start = Math.max(section.getKey(), start);
            }
        }
        return Math.max(start, Math.min(maxVersion, getMinVisualMsgVersion(context, groupId)));
    }

    /**
     * History before firstVersion: a range stored here goes to the chat as a history event
     * [start, firstVersion); a range with gaps here is asked of the server, whose reply comes as
     * a new message list. Nothing is older than the visible minimum: the chat then gets an empty
     * range.
     */
    public void handleHistoryMsg(Context context, String groupId, long firstVersion, int type) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        long minVersion = getMinVisualMsgVersion(context, groupId);
        long start = Math.max(Math.max(minVersion, 1), firstVersion - PAGE_SIZE);
        if (firstVersion <= start) {
            notifyHistory(groupId, firstVersion, firstVersion, type);
            return;
        }
        Map.Entry<Long, Long> section;
        synchronized (this) {
            section = loadSections(context, groupId).floorEntry(firstVersion - 1);
        }
        if (section != null && section.getValue() >= firstVersion - 1) {
            notifyHistory(groupId, Math.max(start, section.getKey()), firstVersion, type);
            return;
        }
        // Outside the sections, a range that is stored whole is read here (and becomes a section);
        // a range with gaps is asked of the server.
        List<MsgEntity> stored = YXGroupChatDataBaseManager.queryGroupChatMessagesBySection(context, start, firstVersion, groupId);
        if (stored != null && stored.size() == firstVersion - start) {
            updateSectionWhenReceiveMsg(context, stored, groupId);
            notifyHistory(groupId, start, firstVersion, type);
        } else {
            sendPullGroupMsgList(context, groupId, start, firstVersion, minVersion);
        }
    }

    private void notifyHistory(String groupId, long start, long end, int type) {
        YXGroupChatHistoryMsgEvent event = new YXGroupChatHistoryMsgEvent(GroupMsgAction.ACTION_GROUP_HISTOURY_MSG);
        event.setGroupId(groupId);
        event.setStartMsgVersion(start);
        event.setEndMsgVersion(end);
        event.setType(type);
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    /** The server holds messages up to serverVersion: the ones above the newest stored here are asked for. */
    public void handleNewestMsg(Context context, String groupId, long serverVersion) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        long localMax = YXGroupChatDataBaseManager.getGroupMsgLastContainDeleteVersion(context, groupId);
        long minVersion = getMinVisualMsgVersion(context, groupId);
        long start = Math.max(localMax + 1, minVersion);
        if (serverVersion >= start) {
            sendPullGroupMsgList(context, groupId, start, serverVersion + 1, minVersion);
        }
    }

    /** "0406": asks for the group's messages of versions [start, end). */
    private void sendPullGroupMsgList(Context context, String groupId, long start, long end, long minVersion) {
        String loginId = DataBaseManager.getLoginId(context);
        String msgId = UUID.randomUUID().toString();
        Header header = buildHeader(YXGroupChatConstant.BizType.GROUP_CHAT_NEW_MSG_LIST, msgId, loginId);

        PullGroupMsgListBody body = new PullGroupMsgListBody();
        body.setMsgID(msgId);
        body.setUserId(loginId);
        body.setUserAppCode(YunXinConfig.getInstance().getAppCode());
        body.setGroupId(groupId);
        body.setStartMsgSeq(String.valueOf(start));
        body.setEndMsgSeq(String.valueOf(end));
        body.setMinViewSeq(String.valueOf(minVersion));
        body.setTime(header.getDate());
        SuningLog.i(TAG, "_fun#sendPullGroupMsgList:body = " + body);
        ChatManager.getInstance().sendPacket(new Packet(header, body), null);
    }

    /** "0403": the user has read the group up to msgSeq. */
    public void sendMsgReadPacket(String userId, long msgSeq, String groupId) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(groupId) || msgSeq <= 0) {
            return;
        }
        String msgId = UUID.randomUUID().toString();
        Header header = buildHeader(YXGroupChatConstant.BizType.UPLOAD_GROUP_CHAT_READED_MSG_VERSION, msgId, userId);

        YXGroupChatPullGroupChangeBody body = new YXGroupChatPullGroupChangeBody();
        body.setMsgID(msgId);
        body.setChatType("2");
        body.setUserId(userId);
        body.setUserAppCode(YunXinConfig.getInstance().getAppCode());
        body.setGroupId(groupId);
        body.setMsgSeq(String.valueOf(msgSeq));
        body.setTime(header.getDate());
        ChatManager.getInstance().sendPacket(new Packet(header, body), null);
    }

    private static Header buildHeader(String biz, String msgId, String from) {
        Header header = new Header();
        header.setAppVer(RuntimeUtils.getAppVersion());
        header.setBiz(biz);
        header.setId(msgId);
        header.setType("1");
        header.setFrom(from);
        header.setDate(DataUtils.getMessageHeaderDate(DataUtils.getStepMessageTime()));
        header.setFappCode(YunXinConfig.getInstance().getAppCode());
        header.setTappCode(YunXinConfig.getInstance().getAppCode());
        return header;
    }

    // ---- entry statistics ----

    public long getEntryGroupChatTime(Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return 0;
        }
        return entryPreferences(context).getLong(groupId, 0);
    }

    public void setEntryGroupChatTime(Context context, String groupId, long time) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        entryPreferences(context).edit().putLong(groupId, time).apply();
    }

    private static SharedPreferences entryPreferences(Context context) {
        return context.getSharedPreferences(PREFS_ENTRY_TIME + "_" + DataBaseManager.getLoginId(context), Context.MODE_PRIVATE);
    }
}
