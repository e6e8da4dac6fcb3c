package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.RedPacketRainInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.database.DataBaseOpenHelper;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import text.CommonUtils2;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers over the group chat tables. Every query and update is scoped to
 * DataBaseManager.getLoginId, so rows of other accounts are never read or changed, apart from the
 * rows under "-1" noted below. Failures are logged and swallowed, never rethrown.
 */
public class YXGroupChatDataBaseManager implements IYXGroupChatDataBaseManager {

    public static RedPacketRainInfoEntity queryRedPacketRainInfo(Context context, String groupId) {
        RedPacketRainInfoEntity queryRedPacketRainInfoEntity = null;
        // Returns null without touching the database when the context or group id is missing.
        if (context == null || TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryRedPacketRainInfo:groupId is empty");
            return queryRedPacketRainInfoEntity;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String currentUserId = DataBaseManager.getLoginId(context);
            // Only rows with activity_status 0 are read. Among them, the single row with the
            // greatest preheat_start_time wins. For example, with preheat times "10" and "20", the
            // row with "20" is returned.
            String queryRedPacketRainInfoSql = "select * from t_red_packet_rainInfo where current_user_id = ? and group_id = ?  and activity_status = 0 order by preheat_start_time desc limit 1 ";
            cursor = db.rawQuery(queryRedPacketRainInfoSql, new String[] { currentUserId, groupId });
            if (cursor != null && cursor.getCount() > 0) {
                // A fresh cursor sits before the first row, and reading columns without this move
                // would throw.
                cursor.moveToFirst();
                queryRedPacketRainInfoEntity = new RedPacketRainInfoEntity();
                queryRedPacketRainInfoEntity.setActivityCode(cursor.getString(cursor.getColumnIndex("activity_code")));
                queryRedPacketRainInfoEntity.setTimePeriodCode(
                        cursor.getString(cursor.getColumnIndex("time_period_code")));
                queryRedPacketRainInfoEntity.setPreheatStartTime(
                        cursor.getString(cursor.getColumnIndex("preheat_start_time")));
                queryRedPacketRainInfoEntity.setStartTime(cursor.getString(cursor.getColumnIndex("start_time")));
                queryRedPacketRainInfoEntity.setEndTime(cursor.getString(cursor.getColumnIndex("end_time")));
                queryRedPacketRainInfoEntity.setDealType(cursor.getString(cursor.getColumnIndex("deal_type")));
                queryRedPacketRainInfoEntity.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
                queryRedPacketRainInfoEntity.setCurrentUserId(
                        cursor.getString(cursor.getColumnIndex("current_user_id")));
                queryRedPacketRainInfoEntity.setActivityStatus(
                        cursor.getInt(cursor.getColumnIndex("activity_status")));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryRedPacketRainInfo:occurred exception" + e);
            // If a getter throws partway through, the half-filled entity is dropped, so callers
            // get either a complete entity or null.
            queryRedPacketRainInfoEntity = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return queryRedPacketRainInfoEntity;
    }

    /**
     * Returns null, not an empty map, when the inputs are empty, no section rows exist, or the
     * query fails, so callers must null-check. If two rows share an anchor, the row read later
     * overwrites the earlier one.
     */
    public static Map<Long, String> querySection(Context context, String groupId) {
        Map<Long, String> msgSectionMap = null;
        if (context == null || TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#querySection:groupId or context is empty");
            return msgSectionMap;
        }
        Cursor cursor = null;
        try {

            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String currentUserId = DataBaseManager.getLoginId(context);
            String querySectionSql = "select * from t_group_message_section where current_user_id = ? and group_id = ?";
            cursor = db.rawQuery(querySectionSql, new String[] { currentUserId, groupId });
            if (cursor != null && cursor.getCount() > 0) {
                msgSectionMap = new HashMap<Long, String>();
                // The cursor starts before the first row, so moveToNext alone visits every row,
                // including the first.
                while (cursor.moveToNext()) {
                    msgSectionMap.put(cursor.getLong(cursor.getColumnIndex("anchor")),
                            cursor.getString(cursor.getColumnIndex("group_msg_section")));
                }
                return msgSectionMap;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#insertGroupMember:occurred exception" + e);
            msgSectionMap = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgSectionMap;
    }

    public static boolean querySelfIsForbidden(Context context, String groupId) {
        Cursor cursor = null;
        boolean isForbidden = false;
        // Missing input counts as not forbidden.
        if (null == context || TextUtils.isEmpty(groupId)) {
            return isForbidden;
        }
        // 只有角色为"0"的成员才需要判断是否被禁言
        String memberRole = queryGroupMemberRole(context, groupId);
        // Only a member whose role is "0" can be muted. Any other role, including a null role,
        // returns false without reading the ban flags.
        if (!"0".equals(memberRole)) {
            return isForbidden;
        }
        SQLiteDatabase db = null;
        try {
            db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String getIfForbiddenFromGroupInfo = "select group_is_forbidden_talk from t_new_groupInfo where current_user_id = ? and group_id = ?";

            cursor = db.rawQuery(getIfForbiddenFromGroupInfo, new String[] { DataBaseManager.getLoginId(context),
                    groupId });

            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // 此处查询结果，如果是1，表示全员禁言，
                if ("1".equals(cursor.getString(cursor.getColumnIndex("group_is_forbidden_talk")))) {
                    isForbidden = true;
                    return isForbidden;
                }

            }
            // The first cursor must be closed before the variable is reused. The finally block
            // only sees the last cursor assigned, so without this the first one would leak.
            if (cursor != null) {
                cursor.close();
            }

            String getIfForbiddenFromMemberInfo = "select group_member_isForbidden_talk from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ";

            // friend_id is bound to the login id, so this reads the current user's own member row
            // and no one else's.
            cursor = db.rawQuery(getIfForbiddenFromMemberInfo,
                    new String[] { DataBaseManager.getLoginId(context), groupId, DataBaseManager.getLoginId(context) });
            if (null != cursor && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // 此处查询结果，如果是1，表示自己被单独禁言
                if ("1".equals(
                        cursor.getString(cursor.getColumnIndex("group_member_isForbidden_talk")))) {
                    isForbidden = true;
                    return isForbidden;
                }
            }

        } catch (Exception e) {
            // Any failure is reported as "not forbidden", because isForbidden is still false here.
            SuningLog.w("querySelfIsForbidden-->" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // 以上没有查到，则群和个人都没有被禁言，返回false
        return isForbidden;
    }

    /**
     * Returns "" when no t_userInfo row exists for the login id or the query fails. It returns
     * null when the stored group_version is NULL.
     */
    public static String queryUserMsgVersion(Context context) {
        Cursor cursor = null;
        String msgVersion = "";
        try {
            String currentUserId = DataBaseManager.getLoginId(context);
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String getUserGroupSql = "select group_version from t_userInfo where user_id = ?";
            cursor = db.rawQuery(getUserGroupSql, new String[] { currentUserId });
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                msgVersion = cursor.getString(cursor.getColumnIndex("group_version"));
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryUserMsgVersion:msgVersion = " + msgVersion);
                return msgVersion;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryUserMsgVersion:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgVersion;
    }

    /**
     * maxMsgSeq is stored as the given text without parsing. An empty sequence is ignored, so it
     * cannot be cleared through this method.
     */
    public static void updateCurrentMessageSeq(Context context, String groupId, String maxMsgSeq) {
        if (context == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(maxMsgSeq)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateCurrentMessageSeq:params is empty");
            return;
        }
        try {
            String updateGroupSeqSql = "update t_new_groupInfo set yx_group_current_maxMsgSeq=? where current_user_id=? and group_id = ?";
            DataBaseOpenHelper.getInstance(context).execSQL(updateGroupSeqSql,
                    new Object[] { maxMsgSeq, DataBaseManager.getLoginId(context), groupId });
        } catch (Exception e) {
            CommonUtils2.logException("_fun#updateCurrentMessageSeq:occurred exception", e,
                    "YXGroupChatDataBaseManager");
        }
    }

    /**
     * 更新群聊会话的最后更新时间
     */
    public static void updateGroupChatMaxConversationUpdateTime(Context context, long maxTime, String groupid) {
        if (null == context || TextUtils.isEmpty(groupid))
            return;
        SQLiteDatabase db = null;
        try {

            db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String userId = DataBaseManager.getLoginId(context);
            // Rows stored under current_user_id "-1" are updated along with the login user's,
            // limited to chat_type "2". maxTime is bound as decimal text, for example 1234 becomes
            // "1234".
            String sql = "update t_pointConversation set contact_lastupdate_time =?  where (current_user_id=? or current_user_id=?) and chat_type=? and contact_id = ?";
            db.execSQL(sql, new Object[] {
                    String.valueOf(maxTime), userId, "-1", "2",
                    groupid });

        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager",
                    "_fun#updateGroupChatMaxConversationUpdateTime:occurred exception " + e);
        }

    }

    /**
     * There are no input guards. A null draft is written as NULL, and last_msg_time is refreshed
     * on every call.
     */
    public static void updateGroupConversationDraftMsg(Context context, String contactId, String drafMsg) {
        SuningLog.i("YXGroupChatDataBaseManager",
                "_fun#updateConversationDraftMsg:contactId =" + contactId + ",drafMsg = " + drafMsg);
        try {
            String updatePointConversationDraftSql = "update t_pointConversation set draft_content=?,last_msg_time=? where contact_id = ? and current_user_id = ?";
            DataBaseOpenHelper.getInstance(context).execSQL(updatePointConversationDraftSql,
                    new Object[] { drafMsg, DataUtils.getStepMessageTime(),
                    contactId, DataBaseManager.getLoginId(context) });
        } catch (Exception e) {
            CommonUtils2.logException("_fun#updateConversationDraftMsg:occurred exception", e,
                    "YXGroupChatDataBaseManager");
        }
    }

    public static void updateGroupConversationIcon(Context context, String contactId, String contactIcon) {
        // An empty icon is ignored, so this method cannot clear a stored portrait.
        if (context == null || TextUtils.isEmpty(contactId) || TextUtils.isEmpty(contactIcon)) {
            return;
        }

        try {
            String updateSql = "update t_pointConversation set contact_portrait_url = ? where contact_id = ? and current_user_id = ?";

            DataBaseOpenHelper.getInstance(context).execSQL(updateSql,
                    new Object[] { contactIcon, contactId, DataBaseManager.getLoginId(context) });

        } catch (Exception e) {
            CommonUtils2.logException("_fun#updateGroupConversationIcon:occurred exception", e,
                    "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Null strings are written as "" so the text columns never receive NULL. The conversation row
     * is matched by the message's group id used as contact_id. A null entity throws inside the try
     * and is only logged.
     */
    public static void updateGroupConversationLastMsgAndMsgCount(Context context, MsgEntity entity, int unreadCount) {
        SuningLog.i("YXGroupChatDataBaseManager",
                "_fun#updatePointConversationLastMsgAndMsgCount:entity = " + entity + ",unreadCount = " + unreadCount);
        try {
            String updatePointConversationLastMsgSql = "update t_pointConversation set unread_msg_count=?,last_msg_id=?,last_msg_nickname=?,last_msg_content=?,last_msg_time=?,last_msg_state=?,last_msg_type=?,last_msg_direct=? where contact_id=? and current_user_id=?";
            DataBaseOpenHelper.getInstance(context).execSQL(updatePointConversationLastMsgSql,
                    new Object[] { unreadCount,
                            entity.getMsgId() != null ? entity.getMsgId() : "",
                            entity.getNickName() != null ? entity.getNickName() : "",
                            entity.getMsgContent() != null ? entity.getMsgContent() : "",
                            entity.getMsgTime(), entity.getMsgStatus(), entity.getMsgType() != null
                                    ? entity.getMsgType() : "", entity.getMsgDirect(),
                            entity.getGroupId(), DataBaseManager.getLoginId(context) });
        } catch (Exception e) {
            CommonUtils2.logException("_fun#updatePointConversationLastMsgAndMsgCount:occurred exception", e,
                    "YXGroupChatDataBaseManager");
        }
    }

    public static void updateGroupConversationLastMsgContentAndNameByMsgId(Context context, String lastMsg, String msgId,
            String lastNickName, String contentType) {
        CommonUtils2.logWithValue("_fun#updatePointConversationLastMsgStatusByMsgId:msgId = ", msgId,
                "YXGroupChatDataBaseManager");
        try {
            // The row is matched by last_msg_id, so only a conversation whose current last message
            // is msgId changes. Any other id updates nothing.
            String updatePointConversationLastMsgStatusByMsgIdSql = "update t_pointConversation set last_msg_content=?,last_msg_nickname = ? ,last_msg_type = ? where last_msg_id=? and current_user_id=?";
            DataBaseOpenHelper.getInstance(context).execSQL(updatePointConversationLastMsgStatusByMsgIdSql,
                    new Object[] { lastMsg, lastNickName, contentType, msgId, DataBaseManager.getLoginId(context) });
        } catch (Exception e) {
            CommonUtils2.logException("_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception", e,
                    "YXGroupChatDataBaseManager");
        }
    }

    public static void updateGroupConversationName(Context context, String contactId, String contactName) {
        // An empty name is ignored, so a stored nickname cannot be blanked here.
        if (context == null || TextUtils.isEmpty(contactId) || TextUtils.isEmpty(contactName)) {
            return;
        }
        try {
            String updateSql = "update t_pointConversation set contact_nickname = ? where contact_id = ? and current_user_id = ?";

            DataBaseOpenHelper.getInstance(context).execSQL(updateSql,
                    new Object[] { contactName, contactId, DataBaseManager.getLoginId(context) });

        } catch (Exception e) {
            CommonUtils2.logException("_fun#updateGroupConversationName:occurred exception", e,
                    "YXGroupChatDataBaseManager");
        }

    }

    public static void updateGroupConversationUnreadMsgCount(Context context, String contactId) {
        try {
            // The "<> 0" filter leaves rows that are already zero untouched. Rows under
            // current_user_id "-1" are reset together with the login user's.
            String updateUnreadMsgCount = "update t_pointConversation set unread_msg_count = 0 where (current_user_id=? or current_user_id=?) and unread_msg_count <> 0 and contact_id = ?";
            DataBaseOpenHelper.getInstance(context).execSQL(updateUnreadMsgCount, new Object[] {
                    DataBaseManager.getLoginId(context), "-1", contactId });
        } catch (Exception e) {
            CommonUtils2.logException("_fun#updateGroupConversationUnreadMsgCount:occurred exception", e,
                    "YXGroupChatDataBaseManager");
        }
    }

    public static void updateGroupDismassState(Context context, String isDismass, String groupId) {
        // Only groupId is checked. isDismass is stored as given, including null.
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupDismassState:groupId is empty");
            return;
        }
        try {
            String updateGroupDismassState = "update t_new_groupInfo set group_dismiss = ? where current_user_id = ? and group_id = ? ";
            DataBaseOpenHelper.getInstance(context).execSQL(updateGroupDismassState,
                    new String[] { isDismass, DataBaseManager.getLoginId(context), groupId });
        } catch (Exception e) {
            CommonUtils2.logException("_fun#updateGroupDismassState:occurred exception", e,
                    "YXGroupChatDataBaseManager");
        }

    }

    public static void updateGroupForbiddenTalk(Context context, String groupId, String isForblid) {
        // An empty flag is ignored, so the column keeps its previous value.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(isForblid)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#upateGroupForbiddenTalk:groupId or isForbiddenTalk is empty");
            return;
        }
        try {
            String updateIsForbiddenSql = "update t_new_groupInfo set group_is_forbidden_talk = ? where current_user_id = ? and group_id = ? ";

            DataBaseOpenHelper.getInstance(context).execSQL(updateIsForbiddenSql,
                    new Object[] { isForblid, DataBaseManager.getLoginId(context), groupId });
        } catch (Exception ex) {
            CommonUtils2.logException("_fun#upateGroupForbiddenTalk:occurred exception", ex,
                    "YXGroupChatDataBaseManager");
        }
    }

    public static void updateGroupIcon(Context context, String groupId, String groupIcon) {
        SuningLog.i("YXGroupChatDataBaseManager",
                "_fun#updateGroupMemberNumber:groupId = " + groupId + ",iconUrl = " + groupIcon);
        // The log line above runs before this guard, so calls that change nothing are logged too.
        if (TextUtils.isEmpty(groupIcon) || TextUtils.isEmpty(groupId)) {
            return;
        }

        try {
            String updatePointConversationLastMsgStatusByMsgIdSql = "update t_new_groupInfo set group_portrait_url=? where group_id=? and current_user_id=?";
            DataBaseOpenHelper.getInstance(context).execSQL(updatePointConversationLastMsgStatusByMsgIdSql,
                    new Object[] { groupIcon, groupId, DataBaseManager.getLoginId(context) });
        } catch (Exception e) {
            CommonUtils2.logException("_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception", e,
                    "YXGroupChatDataBaseManager");
        }
    }

    /**
     * 更新群组信息
     */
    private static void updateGroupInfo(Context context, GroupInfoEntity infoEntity) {
        if (context == null || infoEntity == null) {
            return;
        }

        SuningLog.i("YXGroupChatDataBaseManager", "_fun#insertGroupInfo:entity =" + infoEntity);
        try {
            if (TextUtils.isEmpty(infoEntity.getGroupNotice())) {
                if (!TextUtils.isEmpty(infoEntity.getHistorySwitch())) {
                    updateGroupInfoWithHistoryNoNotice(context, infoEntity);
                } else {
                    // The 25 bind values follow the placeholder order exactly: 23 SET columns,
                    // then group_id and current_user_id for the WHERE clause. Adding a column
                    // means inserting its value at the same position.
                    String sql = "update t_new_groupInfo set current_user_id=?,group_id=?,group_nick_name=?,group_portrait_url=?,group_my_nick_name=?,group_mute=?,group_isTop=?,group_signal=?,group_level=?,group_label = ? ,group_state=?,group_appcode=?,group_notice_changed_time=?,group_msg_version=?,group_server_versions=?,group_update_time=?,group_in_address_book=?,group_type=?,group_dismiss=?,group_is_forbidden_talk=?,group_quit=?,group_user_num=?,group_catalog_id = ?where group_id = ? and current_user_id = ?";
                    DataBaseOpenHelper.getInstance(context).execSQL(sql, new Object[] {
                            DataBaseManager.getLoginId(context), infoEntity.getGroupId(),
                            infoEntity.getGroupNickName(), infoEntity.getGroupPortraitUrl(),
                            infoEntity.getGroupMyNickName(),
                            infoEntity.getGroupMute(), infoEntity.getGroupIsTop(), infoEntity.getGroupSignal(),
                            infoEntity.getGroupLevel(), infoEntity.getGroupLabel(),
                            infoEntity.getGroupState(), infoEntity.getGroupAppcode(),
                            infoEntity.getGroupNoticeChangedTime(), infoEntity.getGroupMsgVersion(),
                            infoEntity.getGroupServerVersions(), infoEntity.getGroupUpdateTime(),
                            infoEntity.getGroupInAddressBook(),
                            infoEntity.getGroupType(), infoEntity.getDismiss(), infoEntity.getIsForbiddenTalk(),
                            infoEntity.getQuit(), infoEntity.getGroupUserNum(), infoEntity.getCatalogId(),
                            infoEntity.getGroupId(),
                            DataBaseManager.getLoginId(context) });
                }

            } else {// 带有有群公告
                if (!TextUtils.isEmpty(infoEntity.getHistorySwitch())) {
                    updateGroupInfoWithHistoryAndNotice(context, infoEntity);
                } else {
                    // This is the same as the no-notice statement plus group_notice after
                    // group_my_nick_name, giving 26 bind values. Both lists must be kept aligned.
                    String sql = "update t_new_groupInfo set current_user_id=?,group_id=?,group_nick_name=?,group_portrait_url=?,group_my_nick_name=?,group_notice=?,group_mute=?,group_isTop=?,group_signal=?,group_level=?,group_label = ? ,group_state=?,group_appcode=?,group_notice_changed_time=?,group_msg_version=?,group_server_versions=?,group_update_time=?,group_in_address_book=?,group_type=?,group_dismiss=?,group_is_forbidden_talk=?,group_quit=?,group_user_num=?,group_catalog_id = ?where group_id = ? and current_user_id = ?";
                    DataBaseOpenHelper.getInstance(context).execSQL(sql, new Object[] {
                            DataBaseManager.getLoginId(context), infoEntity.getGroupId(),
                            infoEntity.getGroupNickName(), infoEntity.getGroupPortraitUrl(),
                            infoEntity.getGroupMyNickName(), infoEntity.getGroupNotice(),
                            infoEntity.getGroupMute(), infoEntity.getGroupIsTop(), infoEntity.getGroupSignal(),
                            infoEntity.getGroupLevel(), infoEntity.getGroupLabel(),
                            infoEntity.getGroupState(), infoEntity.getGroupAppcode(),
                            infoEntity.getGroupNoticeChangedTime(), infoEntity.getGroupMsgVersion(),
                            infoEntity.getGroupServerVersions(), infoEntity.getGroupUpdateTime(),
                            infoEntity.getGroupInAddressBook(),
                            infoEntity.getGroupType(), infoEntity.getDismiss(), infoEntity.getIsForbiddenTalk(),
                            infoEntity.getQuit(), infoEntity.getGroupUserNum(), infoEntity.getCatalogId(),
                            infoEntity.getGroupId(),
                            DataBaseManager.getLoginId(context) });
                }
            }
        } catch (Exception ex) {
            CommonUtils2.logException("_fun#updateGroupInfo:occurred exception", ex, "YXGroupChatDataBaseManager");
        }
    }

}
