package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.database.DataBaseOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only static lookups over the local group tables. Every query is scoped to the logged-in
 * account through current_user_id, so rows stored for another account on the same device are never
 * returned. Each method closes its cursor in finally and logs any exception instead of throwing
 * it.
 */
public class YXGroupChatDataBaseManager implements IYXGroupChatDataBaseManager {
    public static GroupInfoEntity queryGroupInfoForGroupManager(Context context, String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupInfoForGroupManager:groupId is empty");
            return null;
        }
        Cursor cursor = null;
        try {
            // The database comes from the shared open helper and is only read here.
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            cursor = database.rawQuery("select * from t_new_groupInfo where current_user_id = ? and group_id = ?", new String[]{DataBaseManager.getLoginId(context), groupId});
            // If several rows match, only the first is read.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GroupInfoEntity vo = new GroupInfoEntity();
                vo.setGroupNickName(cursor.getString(cursor.getColumnIndex("group_nick_name")));
                vo.setGroupPortraitUrl(cursor.getString(cursor.getColumnIndex("group_portrait_url")));
                vo.setGroupMyNickName(cursor.getString(cursor.getColumnIndex("group_my_nick_name")));
                // group_mute and group_type are read as ints; every other field here is read as a
                // string.
                vo.setGroupMute(cursor.getInt(cursor.getColumnIndex("group_mute")));
                vo.setIsForbiddenTalk(cursor.getString(cursor.getColumnIndex("group_is_forbidden_talk")));
                vo.setGroupUserNum(cursor.getString(cursor.getColumnIndex("group_user_num")));
                vo.setGroupMemberVersion(cursor.getString(cursor.getColumnIndex("group_member_version")));
                vo.setGroupNotice(cursor.getString(cursor.getColumnIndex("group_notice")));
                vo.setGroupIntro(cursor.getString(cursor.getColumnIndex("group_intro")));
                vo.setGroupWelcome(cursor.getString(cursor.getColumnIndex("group_welcome")));
                vo.setGroupNoticeState(cursor.getString(cursor.getColumnIndex("group_notice_state")));
                vo.setGroupType(cursor.getInt(cursor.getColumnIndex("group_type")));
                vo.setCatalogId(cursor.getString(cursor.getColumnIndex("group_catalog_id")));
                return vo;
            }
        } catch (Exception e) {
            // The exception is swallowed, so a failed read looks the same to the caller as a
            // missing group: both return null.
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupInfoForGroupManager:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    public static List<MsgEntity> queryGroupChatMessagesBySection(Context context, long sectionLastVersion, long firstVersion, String groupId) {
        // Versions form the half-open range [sectionLastVersion, firstVersion). For example, 100
        // and 105 return versions 100 to 104. Equal bounds would match nothing, so they return
        // early. A reversed range reaches the query, matches no rows and also ends in null.
        if (TextUtils.isEmpty(groupId) || context == null || firstVersion - sectionLastVersion == 0) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupChatMessage:groupId is empty");
            return null;
        }
        Cursor cursor = null;
        try {
            List<MsgEntity> msgs = null;
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            // Only rows with group_msg_delete "0" are returned. Results are sorted by time, not by
            // version, so the list order can differ from version order.
            cursor = database.rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_msg_version >= ? and group_msg_version < ? and group_msg_delete = ? and group_id = ?order by group_msg_time asc", new String[]{
                    DataBaseManager.getLoginId(context), String.valueOf(sectionLastVersion), String.valueOf(firstVersion), "0", groupId});
            if (cursor != null && cursor.getCount() > 0) {
                int remoteIdIndex = cursor.getColumnIndex("group_id");
                int idIndex = cursor.getColumnIndex("group_msg_id");
                int fromIndex = cursor.getColumnIndex("friend_id");
                int directIndex = cursor.getColumnIndex("group_msg_direction");
                int contentIndex = cursor.getColumnIndex("group_msg_content");
                int typeIndex = cursor.getColumnIndex("group_msg_type");
                int statusIndex = cursor.getColumnIndex("group_msg_send_state");
                int timeIndex = cursor.getColumnIndex("group_msg_time");
                int unreadCountIndex = cursor.getColumnIndex("group_msg_read_state");
                int fileUrlIndex = cursor.getColumnIndex("group_file_url");
                int heightIndex = cursor.getColumnIndex("group_ims_height");
                int widthIndex = cursor.getColumnIndex("group_ims_width");
                int versionIndex = cursor.getColumnIndex("group_msg_version");
                int deleteIndex = cursor.getColumnIndex("group_msg_delete");
                int appcodeIndex = cursor.getColumnIndex("group_app_code");
                int atUserIndex = cursor.getColumnIndex("group_atusers");
                int showTipIndex = cursor.getColumnIndex("is_show_tip");
                int showTipStrIndex = cursor.getColumnIndex("show_tip");
                msgs = new ArrayList<>();
                // The cursor starts before the first row, so moveToNext visits every row,
                // including the first.
                while (cursor.moveToNext()) {
                    MsgEntity msgEntity = new MsgEntity();
                    msgEntity.setMsgId(cursor.getString(idIndex));
                    msgEntity.setFrom(cursor.getString(fromIndex));
                    msgEntity.setMsgDirect(cursor.getInt(directIndex));
                    msgEntity.setGroupId(cursor.getString(remoteIdIndex));
                    msgEntity.setMsgContent(cursor.getString(contentIndex));
                    msgEntity.setMsgType(cursor.getString(typeIndex));
                    msgEntity.setMsgStatus(cursor.getInt(statusIndex));
                    msgEntity.setMsgTime(cursor.getLong(timeIndex));
                    msgEntity.setReadState(cursor.getInt(unreadCountIndex));
                    msgEntity.setMsgContent1(cursor.getString(fileUrlIndex));
                    msgEntity.setMsgVersion(cursor.getLong(versionIndex));
                    msgEntity.setAppCode(cursor.getString(appcodeIndex));
                    msgEntity.setAtTo(cursor.getString(atUserIndex));
                    msgEntity.setIsShowTip(cursor.getInt(showTipIndex));
                    msgEntity.setShowTip(cursor.getString(showTipStrIndex));
                    // Every message loaded here gets chat type "2". No column is read for it.
                    msgEntity.setChatType("2");
                    msgs.add(msgEntity);
                }
                // An empty result gives null, not an empty list. Callers must handle null for a
                // missing group, an empty range and a failed read.
                return msgs;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupChatMessagesBySection:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Returns the raw group_is_forbidden_talk string. It is null when the group row is missing,
     * groupId is empty or the read fails.
     */
    public static String queryGroupForbiddenTalk(Context context, String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupInfoForGroupManager:groupId is empty");
            return null;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            cursor = database.rawQuery("select group_is_forbidden_talk from t_new_groupInfo where current_user_id = ? and group_id = ?", new String[]{DataBaseManager.getLoginId(context), groupId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                return cursor.getString(cursor.getColumnIndex("group_is_forbidden_talk"));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupForbiddenTalk:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Returns "" rather than null for bad input, a missing row or a failure, so callers can
     * compare strings without a null check.
     */
    public static String queryCurrentMessageSeq(Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryCurrentMessageSeq:params is empty");
            return "";
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            cursor = database.rawQuery("select yx_group_current_maxMsgSeq from t_new_groupInfo where current_user_id = ? and group_id =?",
                    new String[]{DataBaseManager.getLoginId(context), groupId});
            // On a fresh cursor, moveToNext lands on the first row. It returns false when nothing
            // matched, which covers the empty case without getCount.
            if (cursor != null && cursor.moveToNext()) {
                // Index 0 is the only column selected.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryCurrentMessageSeq:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    public static MsgEntity queryConversationLastMsgNotDeleteMsgEntity(Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return null;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            // Picks the single non-deleted row with the highest group_msg_version, not the latest
            // time. Rows of type "403" and "10008" are never chosen as the last message.
            cursor = database.rawQuery("select * from t_new_groupMessage where current_user_id = ? and group_id = ? and group_msg_delete = ? and group_msg_type != ? and group_msg_type != ? order by group_msg_version desc limit 1"
                    , new String[]{DataBaseManager.getLoginId(context), groupId, "0", "403", "10008"});
            if (cursor != null && cursor.getCount() >= 1) {
                // The index variable names differ from the columns they hold; go by the column
                // strings. For example, contentIndex holds group_msg_id and timeIndex holds
                // group_msg_content.
                int idIndex = cursor.getColumnIndex("group_id");
                int contentIndex = cursor.getColumnIndex("group_msg_id");
                int typeIndex = cursor.getColumnIndex("friend_id");
                int statusIndex = cursor.getColumnIndex("group_msg_direction");
                int timeIndex = cursor.getColumnIndex("group_msg_content");
                int unreadCountIndex = cursor.getColumnIndex("group_msg_type");
                int lastMsgIndex = cursor.getColumnIndex("group_msg_send_state");
                int imageCountIndex = cursor.getColumnIndex("group_msg_time");
                int fileUrlIndex = cursor.getColumnIndex("group_msg_read_state");
                int heightIndex = cursor.getColumnIndex("group_file_url");
                int widthIndex = cursor.getColumnIndex("group_ims_height");
                int appcodeIndex = cursor.getColumnIndex("group_ims_width");
                int msgVersionIndex = cursor.getColumnIndex("group_msg_version");
                int deleteIndex = cursor.getColumnIndex("group_msg_delete");
                int appCodeIndex = cursor.getColumnIndex("group_app_code");
                int atUsersIndex = cursor.getColumnIndex("group_atusers");
                int showTipIndex = cursor.getColumnIndex("is_show_tip");
                int showTipStrIndex = cursor.getColumnIndex("show_tip");
                if (cursor.moveToFirst()) {
                    // Returns null if a deleted row comes back, so callers never get a deleted
                    // message.
                    if (cursor.getInt(deleteIndex) != 0) {
                        return null;
                    }

                    MsgEntity vo = new MsgEntity();
                    vo.setMsgId(cursor.getString(contentIndex));
                    vo.setFrom(cursor.getString(typeIndex));
                    vo.setMsgDirect(cursor.getInt(statusIndex));
                    vo.setGroupId(cursor.getString(idIndex));
                    vo.setMsgContent(cursor.getString(timeIndex));
                    vo.setMsgType(cursor.getString(unreadCountIndex));
                    vo.setMsgStatus(cursor.getInt(lastMsgIndex));
                    vo.setMsgTime(cursor.getLong(imageCountIndex));
                    vo.setReadState(cursor.getInt(fileUrlIndex));
                    vo.setMsgContent1(cursor.getString(heightIndex));
                    vo.setMsgVersion(cursor.getLong(msgVersionIndex));
                    vo.setAppCode(cursor.getString(appCodeIndex));
                    vo.setAtTo(cursor.getString(atUsersIndex));
                    vo.setIsShowTip(cursor.getInt(showTipIndex));
                    vo.setShowTip(cursor.getString(showTipStrIndex));
                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryConversationLastMsgEntity: " + vo);
                    return vo;
                }
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryConversationLastMsgEntity:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 查询群聊历史记录开关的值
     *
     * @return 未查到时返回空串
     */
    public static String queryGroupHistorySwitch(Context context, String groupId) {
        // Bad input gives "", the same value as a missing row, so callers cannot tell the two
        // apart.
        if (context == null || TextUtils.isEmpty(groupId)) {
            return "";
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            cursor = database.rawQuery("select group_history_switch from t_new_groupInfo where current_user_id = ? and group_id = ?"
                    , new String[]{DataBaseManager.getLoginId(context), groupId});
            if (cursor != null && cursor.moveToNext()) {
                // Index 0 is the only selected column, group_history_switch.
                return cursor.getString(0);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupHistorySwitch:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }

    public static GroupMemberEntity queryGroupMemberByIdAndAppCode(Context context, String groupId, String friendId, String appCode) {
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupManagerRole:groupId is empty");
            return null;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            // Matches on group and friend id only. If the same friend id appears more than once,
            // the first row wins.
            cursor = database.rawQuery("Select * from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ",
                    new String[]{DataBaseManager.getLoginId(context), groupId, friendId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                GroupMemberEntity vo = new GroupMemberEntity();
                vo.setName(cursor.getString(cursor.getColumnIndex("group_member_nickname")));
                vo.setUserName(cursor.getString(cursor.getColumnIndex("group_member_username")));
                vo.setGroupMemberPortraitUrl(cursor.getString(cursor.getColumnIndex("group_member_portrait_url")));
                vo.setGroupMemberRole(cursor.getString(cursor.getColumnIndex("group_member_role")));
                vo.setIsMemberForbidden(cursor.getString(cursor.getColumnIndex("group_member_isForbidden_talk")));
                vo.setFriendId(cursor.getString(cursor.getColumnIndex("friend_id")));
                // The member state is stored as an int but kept as a string on the entity, so 1
                // becomes "1".
                vo.setMemberState("" + cursor.getInt(cursor.getColumnIndex("group_member_state")));
                // current_user_id and group_id are copied from the row; they equal the login id
                // and groupId bound into the query.
                vo.setCurrentUserId(cursor.getString(cursor.getColumnIndex("current_user_id")));
                vo.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
                vo.setHumpPinYin(cursor.getString(cursor.getColumnIndex("group_member_pinyin_letters")));
                vo.setAppCode(cursor.getString(cursor.getColumnIndex("group_member_appcode")));
                return vo;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupManagerRole:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
