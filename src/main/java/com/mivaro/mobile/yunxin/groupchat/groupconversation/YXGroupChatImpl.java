package com.mivaro.mobile.yunxin.groupchat.groupconversation;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.YXIGroupChat;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz.YXGroupChatGroupChangeNoticeBusiness;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberRoleChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.degrade.YXGroupChatDegradeTask;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.NotRepeatRequestHelper;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.List;

/**
 * context is set only by queryGroupConversationList, and every handler here uses it for database
 * work.
 */
public class YXGroupChatImpl implements YXIGroupChat {
    private Context context;
    /**
     * Set before the request and cleared only in onResult; while set, further queries return at
     * once.
     */
    private boolean isGroupConversationListLoading = false;

    @Override
    public void getGroupSwitch(Context context) {
        try {
            new YXGroupChatDegradeTask(context).execute();
        } catch (Exception e) {

        }
    }

    /**
     * Only "1" and "2" act; any other non-empty value leaves everything unchanged.
     */
    public void handleGroupQuit(ConversationEntity conversationInfo, GroupInfoEntity extGroupInfoEntity,
                                String isQuit) {
        if (conversationInfo == null || TextUtils.isEmpty(isQuit) || extGroupInfoEntity == null) {
            return;
        }
        if ("1".equals(isQuit)) { // 移除
            YXGroupChatDataBaseManager.deleteGroupMsgByGroupId(context, conversationInfo.getContactId());
            YXGroupChatDataBaseManager.deleteGroupMembersByGroupId(context, conversationInfo.getContactId());
            YXGroupChatDataBaseManager.deleteGroupInfoByGroupId(context, conversationInfo.getContactId());
            YXGroupChatMsgHelper.deleteGroupConversationByGroupId(context, conversationInfo.getContactId());

            YXGroupChatDataBaseManager.deleteGroupMsgSectionByGroupId(context, conversationInfo.getContactId());
            // The in-memory sections are cleared after their database rows, so both are gone
            // before the list refresh.
            YXGroupChatMsgHelper.getInstance().clearlGroupSectionByGroupId(conversationInfo.getContactId());
            YXGroupChatMsgHelper.notifyNewsListRefresh(conversationInfo.getContactId(), "3");
        } else if ("2".equals(isQuit)) { // 被移出，保留消息展示
            YXGroupChatDataBaseManager.addOrUpdateGroupInfo(context, extGroupInfoEntity);
            MsgEntity msgEntity = conversationInfo.getLastMsgEntity();
            if (msgEntity != null) {
                // The last message's version is used both for newest-message handling and as the
                // stored max version; only its text is replaced with the removal notice.
                long version = msgEntity.getMsgVersion();
                YXGroupChatMsgHelper.getInstance().handleNewestMsg(context, extGroupInfoEntity.getGroupId(), version);
                msgEntity.setMsgContent("您已被移出此群");
                YXGroupChatMsgHelper.getInstance().setGroupMaxVersion(context, extGroupInfoEntity.getGroupId(), msgEntity.getMsgVersion());
            }
            // Zeroed before saving, so the stored conversation keeps a member count of 0.
            conversationInfo.setGroupUserNum(0);
            YXGroupChatMsgHelper.addOrUpdateGroupConversation(context, conversationInfo);
            YXGroupChatMsgHelper.notifyNewsListRefresh(conversationInfo.getContactId(), "1");
            YXGroupChatMsgHelper.notifyGroupChatRefresh(conversationInfo, "5");
        }
    }

    public void handleGroupDismiss(ConversationEntity conversationInfo, GroupInfoEntity extGroupInfoEntity) {
        if (conversationInfo == null) {
            return;
        }
        YXGroupChatDataBaseManager.addOrUpdateGroupInfo(context, extGroupInfoEntity);
        MsgEntity msgEntity = conversationInfo.getLastMsgEntity();
        if (msgEntity != null) {
            msgEntity.setMsgContent("本群已解散");
        }
        conversationInfo.setGroupUserNum(0);
        YXGroupChatMsgHelper.addOrUpdateGroupConversation(context, conversationInfo);
        YXGroupChatMsgHelper.notifyNewsListRefresh(conversationInfo.getContactId(), "1");
        YXGroupChatMsgHelper.notifyGroupChatRefresh(conversationInfo, "4");
    }

    /**
     * Entries that are null, lack a session property or cannot be converted are skipped. The
     * unread, change-notice and refresh steps after the loop run once per batch, and only for a
     * non-empty list.
     */
    private void handleGroupConversationList(List<GroupConversationInfoEntity> gcis) {
        if (gcis == null || gcis.size() == 0) {
            return;
        }
        for (GroupConversationInfoEntity groupConversation : gcis) {
            if (groupConversation == null) {
                continue;
            }
            GroupConversationInfoEntity.SessionProperty sessionProperty = groupConversation.getSessionProperty();
            if (sessionProperty == null) {
                continue;
            }
            ConversationEntity conversationInfo = YXGroupChatMsgHelper.getConversationFromGroupConversation(context, groupConversation);
            if (conversationInfo == null) {
                continue;
            }
            GroupInfoEntity extGroupInfoEntity = YXGroupChatMsgHelper.getGroupInfoFromGroupConversation(context, groupConversation);

            String groupId = conversationInfo.getContactId();

            // Holds maxViewSeq; it is stored only for dismissed or quit groups.
            String userSessionStatus = sessionProperty.getMaxViewSeq();
            long minViewSeq = StringUtils.parseLongValue(sessionProperty.getMinViewSeq());
            long localminViewSeq = StringUtils.parseLongValue(YXGroupChatDataBaseManager.queryMinGroupSectionVisiableMsgVersion(context, groupId));
            // The local minimum visible sequence only moves forward: server 120 with local 100
            // stores 120, while server 80 with local 100 keeps 100.
            if (minViewSeq > localminViewSeq) {
                YXGroupChatDataBaseManager.addOrUpdateMinViewSeq(context, groupId, minViewSeq + "");
                YXGroupChatMsgHelper.setGroupMinVersion(context, groupId, minViewSeq);
            } else if (YXGroupChatDataBaseManager.getGroupMsgCount(context, groupId) == 0) {
                conversationInfo.setLastMsgEntity(null);
            }

            // Dismissal is checked before quit. Either one stores maxViewSeq and ends this entry,
            // so no version, conversation, read-sequence or role updates follow.
            if (!"0".equals(sessionProperty.getIsDismiss())) { // 解散
                handleGroupDismiss(conversationInfo, extGroupInfoEntity);
                YXGroupChatDataBaseManager.addOrUpdateMaxViewSeq(context, groupId, userSessionStatus);
                continue;
            }

            if (!"0".equals(sessionProperty.getIsQuit())) { // 退出
                handleGroupQuit(conversationInfo, extGroupInfoEntity, sessionProperty.getIsQuit());
                YXGroupChatDataBaseManager.addOrUpdateMaxViewSeq(context, groupId, userSessionStatus);
                continue;
            }

            // A version of 0 or less skips newest-message handling, but the raw sequence string is
            // still stored below.
            long serverVersion = StringUtils.parseLongValue(groupConversation.getCurrentMessageSeq());
            if (serverVersion > 0) {
                YXGroupChatMsgHelper.getInstance().handleNewestMsg(context, groupId, serverVersion);
            }

            YXGroupChatMsgHelper.addOrUpdateGroupConversation(context, conversationInfo);
            YXGroupChatDataBaseManager.updateCurrentMessageSeq(context, groupId, groupConversation.getCurrentMessageSeq());
            YXGroupChatDataBaseManager.addOrUpdateGroupInfo(context, extGroupInfoEntity);
            YXGroupChatDataBaseManager.updateGroupMsgReadVersion(context, groupId, conversationInfo.getUserReadSeq());

            List<GroupConversationInfoEntity.UserRole> userRoles = groupConversation.getSpecialUsers();
            if (userRoles != null && userRoles.size() > 0) {
                YXGroupChatDataBaseManager.insertGroupMemberRoles(context, userRoles, groupId);
            }


            // Read after the server roles were inserted, so removeAll (by UserRole equality)
            // leaves only locally stored special users missing from the server list; those are
            // reset to "0", written back, and the event carries the server list.
            List<GroupConversationInfoEntity.UserRole> dbSpecialList = YXGroupChatDataBaseManager.queryGroupMemberSpecialUsers(context, groupId);
            if (dbSpecialList != null && dbSpecialList.size() > 0) { // 角色发生变化
                if (userRoles != null && userRoles.size() > 0) {
                    dbSpecialList.removeAll(userRoles);
                }
                if (dbSpecialList.size() > 0) {
                    for (GroupConversationInfoEntity.UserRole userRole : dbSpecialList) {
                        userRole.setUserRole("0");
                    }
                    YXGroupChatDataBaseManager.insertGroupMemberRoles(context, dbSpecialList, groupId);
                    YXGroupMemberRoleChangeEvent event = new YXGroupMemberRoleChangeEvent(GroupMsgAction.ACTION_GROUP_MEMBER_ROLE_CHANGE, groupId, userRoles);
                    YXGroupEventNotifier.getInstance().notifyEvent(event);
                }
            }
        }
        if (YXBaseChatService.getInstance() != null) {
            MessageUtils.notifyUpdateUnreadMsg(YXUserService.getInstance(), MessageUtils.getNotifyUnreadMsgEntity(context));
        }
        YXGroupChatGroupChangeNoticeBusiness.sendPullGroupChangeMsg(context);
        YXGroupChatMsgHelper.notifyNewsListRefresh();
    }

    @Override
    public void queryGroupConversationList(final Context context) {
        // The map is reset on every call, even when the request is then skipped for no network or
        // for a request already in flight.
        NotRepeatRequestHelper.getInstance().resetGroupManagerMap();
        if (context == null || !NetworkUtil.isNetworkAvailable(context)) {
            return;
        }
        if (isGroupConversationListLoading) {
            return;
        }
        this.context = context;
        isGroupConversationListLoading = true;
        String sessionId = ConnectionManager.getInstance().getSessionId();
        // An empty stored update time is sent as "0".
        String groupChatMaxUpdateTime = YXGroupChatDataBaseManager.getGroupChatMaxUpdateTime(context);
        if (TextUtils.isEmpty(groupChatMaxUpdateTime)) {
            groupChatMaxUpdateTime = "0";
        }
        QueryGroupConversationListProcessor queryGroupConversationListProcessor = new QueryGroupConversationListProcessor(context, new QueryGroupConversationListProcessor.CallBackListener() {
            @Override
            public void onResult(List<GroupConversationInfoEntity> groupConversationInfoEntityList) {
                isGroupConversationListLoading = false;
                handleGroupConversationList(groupConversationInfoEntityList);
            }
        });
        queryGroupConversationListProcessor.get(sessionId, groupChatMaxUpdateTime);
    }

}
