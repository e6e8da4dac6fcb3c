package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.database.DataBaseOpenHelper;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * Static readers over the local group tables. Every query binds current_user_id to the login id,
 * so each account only sees its own rows. On an Exception each reader logs and returns null or 0
 * instead of throwing.
 */
public class YXGroupChatDataBaseManager implements IYXGroupChatDataBaseManager {

    /**
     * Returns members of groupId whose role equals groupOwnerOrAdminRole and whose
     * group_member_state is 0. Returns null for an empty groupId or a failed query, and an empty
     * list when no row matches. When queryAdmin is true, isOwner is ignored.
     */
    public static List<GroupMemberEntity> queryGroupMemberNumForGroupManager(Context context,String groupId,String groupOwnerOrAdminRole,boolean queryAdmin,boolean isOwner){
        try {
            if(TextUtils.isEmpty(groupId)){
                SuningLog.w("YXGroupChatDataBaseManager","_fun#queryGroupManagerRole:groupId is empty");
                return null;
            }
            Cursor cursor = null;
            List<GroupMemberEntity> groupMemberList = null;
            GroupMemberEntity groupMemberEntity = null;
            // first flag limits the result to six rows, second one leaves out the current user
            String sql = queryAdmin
                    ? "Select distinct friend_id, group_member_nickname, group_member_username, group_member_portrait_url, group_member_role, group_member_isForbidden_talk, group_member_state, current_user_id, group_id, group_member_pinyin_letters, group_member_appcode from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role = ? and group_member_state = 0 limit 6"
                    : isOwner
                    ? CommonUtils2.newStringBuilder("Select distinct friend_id, group_member_nickname, group_member_username, group_member_portrait_url, group_member_role, group_member_isForbidden_talk, group_member_state, current_user_id, group_id, group_member_pinyin_letters, group_member_appcode from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role = ? and group_member_state = 0 and friend_id != ")
                    .append(DataBaseManager.getLoginId(context)).toString()
                    : "Select distinct friend_id, group_member_nickname, group_member_username, group_member_portrait_url, group_member_role, group_member_isForbidden_talk, group_member_state, current_user_id, group_id, group_member_pinyin_letters, group_member_appcode from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role = ? and group_member_state = 0";
            try {
                // Arguments must follow the three placeholders in order: login id, group id, role.
                // The isOwner branch adds the login id to the SQL text after the last placeholder,
                // so it still takes exactly three arguments.
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql, new String[]{DataBaseManager.getLoginId(context),groupId,groupOwnerOrAdminRole});
                groupMemberList = new ArrayList<GroupMemberEntity>();
                while (cursor.moveToNext()){
                    groupMemberEntity = new GroupMemberEntity();
                    groupMemberEntity.setName(cursor.getString(cursor.getColumnIndex("group_member_nickname")));
                    groupMemberEntity.setUserName(cursor.getString(cursor.getColumnIndex("group_member_username")));
                    groupMemberEntity.setGroupMemberPortraitUrl(cursor.getString(cursor.getColumnIndex("group_member_portrait_url")));
                    // Role and state are read as ints and stored as strings, so a stored 1 becomes
                    // "1".
                    groupMemberEntity.setGroupMemberRole("" + cursor.getInt(cursor.getColumnIndex("group_member_role")));
                    groupMemberEntity.setIsMemberForbidden(cursor.getString(cursor.getColumnIndex("group_member_isForbidden_talk")));
                    groupMemberEntity.setFriendId(cursor.getString(cursor.getColumnIndex("friend_id")));
                    groupMemberEntity.setMemberState("" + cursor.getInt(cursor.getColumnIndex("group_member_state")));
                    groupMemberEntity.setCurrentUserId(cursor.getString(cursor.getColumnIndex("current_user_id")));
                    groupMemberEntity.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
                    groupMemberEntity.setHumpPinYin(cursor.getString(cursor.getColumnIndex("group_member_pinyin_letters")));
                    groupMemberEntity.setAppCode(cursor.getString(cursor.getColumnIndex("group_member_appcode")));
                    groupMemberList.add(groupMemberEntity);
                }
            } catch (Exception ex){
                SuningLog.e("YXGroupChatDataBaseManager","_fun#queryGroupManagerRole:occurred exception" +ex);
                return null;
            } finally {
                if(cursor != null){
                    cursor.close();
                }
            }
            return groupMemberList;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static int queryGroupMemberNumbers(Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return 0;
        }
        return 0;
    }

    /**
     * Returns the logged-in user's own role in the group, as a decimal string. friend_id is bound
     * to the login id as well. Returns null for an empty groupId, no matching row, or an error.
     */
    public static String queryGroupMemberRole(Context context,String groupId){
        try {
            if(TextUtils.isEmpty(groupId)){
                SuningLog.w("YXGroupChatDataBaseManager","_fun#queryGroupMemberRole:groupId or friendId is empty");
                return null;
            }
            Cursor cursor = null;
            String groupMemberRole = null;
            try {
                String sql = "select group_member_role from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ";
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql,new String[]{DataBaseManager.getLoginId(context),groupId,DataBaseManager.getLoginId(context)});
                if(cursor == null || cursor.getCount() <= 0){
                    return null;
                }
                // If several rows match, only the first one is read.
                cursor.moveToFirst();
                groupMemberRole = "" + cursor.getInt(cursor.getColumnIndex("group_member_role"));
            } catch (Exception ex){
                SuningLog.e("YXGroupChatDataBaseManager","_fun#queryGroupMemberRole:occurred exception" +ex);
                return null;
            } finally {
                if(cursor != null){
                    cursor.close();
                }
            }
            return groupMemberRole;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Query group member role special user.<br>
     * @param context the context
     * @param groupId the id of group
     */
    public static List<GroupConversationInfoEntity.UserRole> queryGroupMemberSpecialUsers(Context context,String groupId){
        try {
            Cursor cursor = null;
            List<GroupConversationInfoEntity.UserRole> userRoles = null;
            GroupConversationInfoEntity.UserRole userRole;
            try {
                String currentUserId = DataBaseManager.getLoginId(context);
                // Role <> 0 picks every member who holds a nonzero role. If nothing matches, the
                // result is null, not an empty list. groupId is not checked for emptiness before
                // the query.
                String sql = "select friend_id,group_member_role,group_member_appcode from t_new_groupMember where current_user_id = ? and group_id = ? and group_member_role <> 0 ";
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql,new String[]{currentUserId,groupId});
                if(cursor == null || cursor.getCount() <= 0){
                    return null;
                }
                userRoles = new ArrayList<>();
                while (cursor.moveToNext()){
                    userRole = new GroupConversationInfoEntity.UserRole();
                    userRole.setUserId(cursor.getString(cursor.getColumnIndex("friend_id")));
                    userRole.setUserRole("" + cursor.getInt(cursor.getColumnIndex("group_member_role")));
                    userRole.setAppCode(cursor.getString(cursor.getColumnIndex("group_member_appcode")));
                    userRoles.add(userRole);
                }
            } catch (Exception ex){
                SuningLog.e("YXGroupChatDataBaseManager","_fun#queryGroupMemberSpecialUsers:occurred exception "+ex);
                return null;
            } finally {
                if(cursor != null){
                    cursor.close();
                }
            }
            return userRoles;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Returns the message with this id for the logged-in user. Returns null for a null context, an
     * empty id, no row, a row marked deleted, or an error.
     */
    public static MsgEntity queryGroupMessageByMsgId(Context context,String groupMsgId){
        try {
            if(context == null || TextUtils.isEmpty(groupMsgId)){
                return null;
            }
            Cursor cursor = null;
            MsgEntity groupMessage = null;
            String sql = "";
            try {
                sql = "select * from t_new_groupMessage where current_user_id = ? and group_msg_id = ? ";
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql,new String[] {DataBaseManager.getLoginId(context), groupMsgId });
                if(cursor != null && cursor.getCount() > 0){
                    // Column indexes are resolved once, before the row is read; select * makes
                    // every listed column available.
                    int groupIdIndex = cursor.getColumnIndex("group_id");
                    int groupMsgIdIndex = cursor.getColumnIndex("group_msg_id");
                    int fromIndex = cursor.getColumnIndex("friend_id");
                    int groupMsgDrecitionIndex = cursor.getColumnIndex("group_msg_direction");
                    int groupMsgContentIndex = cursor.getColumnIndex("group_msg_content");
                    int groupMsgTypeIndex = cursor.getColumnIndex("group_msg_type");
                    int groupMsgSendStateIndex = cursor.getColumnIndex("group_msg_send_state");
                    int groupMsgTimeIndex = cursor.getColumnIndex("group_msg_time");
                    int groupMsgRaadStateIndex = cursor.getColumnIndex("group_msg_read_state");
                    int groupFileUrlIndex = cursor.getColumnIndex("group_file_url");
                    cursor.getColumnIndex("group_ims_height");
                    cursor.getColumnIndex("group_ims_width");
                    int groupMsgVersionIndex = cursor.getColumnIndex("group_msg_version");
                    int groupMsgDeleteIndex = cursor.getColumnIndex("group_msg_delete");
                    int groupAppCodeIndex = cursor.getColumnIndex("group_app_code");
                    int groupAtUsersIndex = cursor.getColumnIndex("group_atusers");
                    int msgIsShowTipIndex = cursor.getColumnIndex("is_show_tip");
                    int msgShowTipIndex = cursor.getColumnIndex("show_tip");
                    // only the first row counts; a deleted message gives no result
                    if (cursor.moveToNext()){
                        if(cursor.getInt(groupMsgDeleteIndex) == 0){
                            groupMessage = new MsgEntity();
                            groupMessage.setMsgId(cursor.getString(groupMsgIdIndex));
                            groupMessage.setFrom(cursor.getString(fromIndex));
                            groupMessage.setMsgDirect(cursor.getInt(groupMsgDrecitionIndex));
                            groupMessage.setGroupId(cursor.getString(groupIdIndex));
                            groupMessage.setMsgContent(cursor.getString(groupMsgContentIndex));
                            groupMessage.setMsgType(cursor.getString(groupMsgTypeIndex));
                            groupMessage.setMsgStatus(cursor.getInt(groupMsgSendStateIndex));
                            groupMessage.setMsgTime(cursor.getLong(groupMsgTimeIndex));
                            groupMessage.setReadState(cursor.getInt(groupMsgRaadStateIndex));
                            // The file url is carried in the msgContent1 field of the entity.
                            groupMessage.setMsgContent1(cursor.getString(groupFileUrlIndex));
                            groupMessage.setMsgVersion(cursor.getLong(groupMsgVersionIndex));
                            groupMessage.setAppCode(cursor.getString(groupAppCodeIndex));
                            groupMessage.setAtTo(cursor.getString(groupAtUsersIndex));
                            groupMessage.setIsShowTip(cursor.getInt(msgIsShowTipIndex));
                            groupMessage.setShowTip(cursor.getString(msgShowTipIndex));
                            SuningLog.i("YXGroupChatDataBaseManager","_fun#queryConversationLastMsgEntity: "+groupMessage);
                        }
                    }
                }
            } catch (Exception ex){
                SuningLog.e("YXGroupChatDataBaseManager","_fun#queryConversationLastMsgEntity:occurred exception"+ex);
                return null;
            } finally {
                if(cursor != null){
                    cursor.close();
                }
            }
            return groupMessage;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    /**
     * Counts messages by fetching every matching row and taking the cursor's row count. A null
     * context, an empty groupId, no messages and a failed query all give 0.
     */
    public static long queryGroupMsgCounts(Context context,String groupId){
        if(context != null && !TextUtils.isEmpty(groupId)){
            String sql = "";
            Cursor cursor = null;
            try{
                sql = "select * from t_new_groupMessage where current_user_id = ? and group_id = ?";
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql,new String[]{DataBaseManager.getLoginId(context),groupId});
                if(cursor != null){
                    return  cursor.getCount();
                }
            } catch (Exception ex){
                SuningLog.e("YXGroupChatDataBaseManager","_fun#queryGroupChatMessagesBySection:occurred exception"+ex);
                return 0;
            } finally {
                if(cursor != null){
                    cursor.close();
                }
            }
        }
        return 0;
    }

    /**
     * Reads group_read_msg_version from the first matching group info row. Returns 0 when no row
     * exists or the read throws.
     */
    public static long queryGroupMsgReadVersion(Context context,String groupId){
        String sql = "";
        long msgVersion = 0;
        Cursor cursor = null;
        try{
            sql = "select * from t_new_groupInfo where current_user_id = ? and group_id = ?";
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql,new String[]{DataBaseManager.getLoginId(context),groupId});
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                msgVersion = cursor.getLong(cursor.getColumnIndex("group_read_msg_version"));
                SuningLog.i("YXGroupChatDataBaseManager","_fun#queryGroupMsgReadVersion:msgVersion = "+msgVersion);
            }
        } catch (Exception ex){
            SuningLog.e("YXGroupChatDataBaseManager","_fun#queryGroupMsgReadVersion:occurred exception"+ex);
            msgVersion = 0;
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return msgVersion;
    }

    /**
     * Returns the group_mute value as stored. It returns 0 for an empty groupId, no row, or an
     * error, so 0 alone does not show that a row was read.
     */
    public static int queryGroupMuteState(Context context,String groupId){
        if(TextUtils.isEmpty(groupId)){
            SuningLog.w("YXGroupChatDataBaseManager","_fun#queryGroupMuteState:groupId is empty");
            return 0;
        }
        // The database is obtained before the try block, so an exception raised here is not caught
        // by this method.
        SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = null;
        int groupMuteState = 0;
        try {
            String sql = "select group_mute from t_new_groupInfo where current_user_id = ? and group_id = ? ";
            cursor = db.rawQuery(sql, new String[]{DataBaseManager.getLoginId(context),groupId});
            if(cursor == null || cursor.getCount() <= 0){
                return 0;
            }
            cursor.moveToFirst();
            groupMuteState = cursor.getInt(cursor.getColumnIndex("group_mute"));
        }catch (Exception ex){
            SuningLog.e("YXGroupChatDataBaseManager","_fun#queryGroupMuteState:occurred exception"+ex);
            groupMuteState = 0;
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return groupMuteState;
    }

    /**
     * 查询通知内容.<br>
     */
    public static String queryGroupNotice(Context context, String groupId) {
        try {
            if (context == null || TextUtils.isEmpty(groupId)) {
                return null;
            }
            Cursor cursor = null;
            String noticeContent = null;
            try {
                String sql = "select group_notice from t_new_groupInfo where current_user_id = ? and group_id = ?";
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql, new String[]{DataBaseManager.getLoginId(context),groupId});
                if (cursor != null && cursor.moveToNext()) {
                    // Index 0 is group_notice because it is the only selected column. The result
                    // stays null when no row matches.
                    noticeContent = cursor.getString(0);
                }

            } catch (Exception e) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupNotice:occurred exception" + e);
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return noticeContent;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    public static int queryGroupNoticeState(Context context,String groupId){
        // A null context or an empty groupId gives 0, the same value as a missing row.
        if(context == null || TextUtils.isEmpty(groupId))
            return 0;
        int groupNoticeState = 0;
        Cursor cursor = null;
        try {
            String sql = "select group_notice_state from t_new_groupInfo where current_user_id = ? and group_id = ?";
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql,new String[]{DataBaseManager.getLoginId(context),groupId});
            if(cursor != null && cursor.moveToNext()){
                // Index 0 depends on the select listing only group_notice_state; adding columns in
                // front of it would shift this read.
                groupNoticeState = cursor.getInt(0);
            }
        } catch (Exception ex){
            SuningLog.e("YXGroupChatDataBaseManager","_fun#queryGroupNoticeState:occurred exception"+ex);
            groupNoticeState = 0;
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        return groupNoticeState;
    }

    /**
     * Returns group_user_num as the stored string, without parsing it. Returns null for an empty
     * groupId, no matching row, or an error.
     */
    public static String queryGroupNum(Context context, String groupId) {
        try {
            if (TextUtils.isEmpty(groupId)) {
                SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupNum:groupId is empty");
                return null;
            }
            Cursor cursor = null;
            String groupNum = null;
            try {
                String sql = "select group_user_num from t_new_groupInfo where current_user_id = ? and group_id = ?";
                cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql, new String[]{DataBaseManager.getLoginId(context), groupId});
                if (cursor == null || cursor.getCount() <= 0) {
                    return null;
                }
                cursor.moveToFirst();
                // If several group info rows match, the first one wins.
                groupNum = cursor.getString(cursor.getColumnIndex("group_user_num"));
            } catch (Exception ex) {
                SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupInfoForGroupManager:occurred exception" + ex);
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return groupNum;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

}
