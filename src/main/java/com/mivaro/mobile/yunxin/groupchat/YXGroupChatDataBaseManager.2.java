package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.database.DataBaseOpenHelper;

import text.CommonUtils2;

public class YXGroupChatDataBaseManager implements IYXGroupChatDataBaseManager {

    /**
     * Holder class for the lazy singleton. The JVM initialises it on the first getInstance() call
     * and does so only once, so no locking is needed.
     */
    private static class YXGroupChatDataBaseManagerBuilder {
        public static YXGroupChatDataBaseManager INSTANCE = new YXGroupChatDataBaseManager();
    }

    public static YXGroupChatDataBaseManager getInstance() {
        return YXGroupChatDataBaseManagerBuilder.INSTANCE;
    }

    /**
     * 判断群消息是否存在
     *
     * @param context
     * @param msgId
     */
    public static boolean existGroupMsgByMsgId(Context context, String msgId) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(msgId)) {
            return false;
        }
        CommonUtils2.logInfoConcat("_fun#queryMsgVersionById:msgId = ", msgId, "YXGroupChatDataBaseManager");

        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                    "select group_msg_id from t_new_groupMessage where group_msg_id =? and current_user_id= ?",
                    new String[] { msgId, DataBaseManager.getLoginId(context) });
            if (cursor != null && cursor.getCount() > 0) {
                return true;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#deleteGroupMsgByGroupId:occurred exception" + e);

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * Writes all 28 columns, including group_notice, group_welcome and group_intro. The column
     * list and the value array must stay in the same order and the same length: 28 names, 28
     * placeholders and 28 values. Any failure is logged and swallowed, so the caller cannot tell
     * whether the row was written.
     */
    private static void insertGroupInfo(Context context, GroupInfoEntity conversation) {
        if (context == null || conversation == null) {
            return;
        }

        SuningLog.i("YXGroupChatDataBaseManager", "_fun#insertGroupInfo: conversation = " + conversation);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "insert into t_new_groupInfo(current_user_id,group_id,group_nick_name,group_portrait_url,group_my_nick_name,"
                            +
                            "group_notice,group_welcome,group_mute,group_isTop,group_create_time,group_signal,group_level,group_label,"
                            +
                            "group_state,group_appcode,group_notice_changed_time,group_msg_version,group_member_version,group_server_versions,group_update_time,group_in_address_book,group_type,group_dismiss,group_is_forbidden_talk,group_quit,group_user_num,group_intro,group_catalog_id) "
                            +
                            "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[] {
                            DataBaseManager.getLoginId(context), conversation.getGroupId(),
                            conversation.getGroupNickName(),
                            conversation.getGroupPortraitUrl(),
                            conversation.getGroupMyNickName(),
                            conversation.getGroupNotice(),
                            conversation.getGroupWelcome(), conversation.getGroupMute(),
                            conversation.getGroupIsTop(), conversation.getGroupCreateTime(),
                            conversation.getGroupSignal(), conversation.getGroupLevel(),
                            conversation.getGroupLabel(), conversation.getGroupState(),
                            conversation.getGroupAppcode(),
                            conversation.getGroupNoticeChangedTime(),
                            conversation.getGroupMsgVersion(),
                            conversation.getGroupMemberVersion(),
                            conversation.getGroupServerVersions(),
                            conversation.getGroupUpdateTime(),
                            conversation.getGroupInAddressBook(),
                            conversation.getGroupType(),
                            conversation.getDismiss(),
                            conversation.getIsForbiddenTalk(), conversation.getQuit(),
                            conversation.getGroupUserNum(),
                            conversation.getGroupIntro(),
                            conversation.getCatalogId() });
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#insertGroupInfo:occurred exception ", e,
                    "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Chooses one of four insert shapes from two fields, whether the notice is empty and whether
     * the history switch is empty. A column left out of the statement takes the table default
     * instead of a null or empty value. None of the four shapes writes group_welcome or
     * group_intro, unlike insertGroupInfo.
     */
    private static void insertGroupInfoNoGroupNotice(Context context, GroupInfoEntity conversation) {
        if (context == null || conversation == null) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#insertGroupInfoNoGroupNotice: conversation = " + conversation);
        try {
            // When the notice is empty, group_notice is left out of the statement rather than
            // written as empty.
            if (TextUtils.isEmpty(conversation.getGroupNotice())) {
                if (!TextUtils.isEmpty(conversation.getHistorySwitch())) {
                    // The helper throws instead of catching, so its failures land in the catch
                    // below and are logged there.
                    insertGroupInfoWithHistorySwitchNoNotice(context, conversation);
                } else {
                    // No notice and no history switch: 25 columns, 25 placeholders, 25 values.
                    DataBaseOpenHelper.getInstance(context).execSQL(
                            "insert into t_new_groupInfo(current_user_id,group_id,group_nick_name,group_portrait_url,group_my_nick_name,"
                                    +
                                    "group_mute,group_isTop,group_create_time,group_signal,group_level,group_label,group_state,group_appcode,"
                                    +
                                    "group_notice_changed_time,group_msg_version,group_member_version,group_server_versions,group_update_time,group_in_address_book,group_type,group_dismiss,group_is_forbidden_talk,group_quit,group_user_num,group_catalog_id) "
                                    +
                                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new Object[] {
                                    DataBaseManager.getLoginId(context),
                                    conversation.getGroupId(), conversation.getGroupNickName(),
                                    conversation.getGroupPortraitUrl(),
                                    conversation.getGroupMyNickName(),
                                    conversation.getGroupMute(),
                                    conversation.getGroupIsTop(),
                                    conversation.getGroupCreateTime(),
                                    conversation.getGroupSignal(), conversation.getGroupLevel(),
                                    conversation.getGroupLabel(), conversation.getGroupState(),
                                    conversation.getGroupAppcode(),
                                    conversation.getGroupNoticeChangedTime(),
                                    conversation.getGroupMsgVersion(),
                                    conversation.getGroupMemberVersion(),
                                    conversation.getGroupServerVersions(),
                                    conversation.getGroupUpdateTime(),
                                    conversation.getGroupInAddressBook(),
                                    conversation.getGroupType(),
                                    conversation.getDismiss(),
                                    conversation.getIsForbiddenTalk(),
                                    conversation.getQuit(),
                                    conversation.getGroupUserNum(),
                                    conversation.getCatalogId() });
                }

            } else {
                // Notice present: group_notice is written. The history switch still decides the
                // shape.
                if (!TextUtils.isEmpty(conversation.getHistorySwitch())) {
                    insertGroupInfoWithHistorySwitchAndNotice(context, conversation);
                } else {
                    // Notice without history switch: 26 columns, 26 placeholders, 26 values.
                    DataBaseOpenHelper.getInstance(context).execSQL(
                            "insert into t_new_groupInfo(current_user_id,group_id,group_nick_name,group_portrait_url,group_my_nick_name,"
                                    +
                                    "group_notice,group_mute,group_isTop,group_create_time,group_signal,group_level,group_label,"
                                    +
                                    "group_state,group_appcode,group_notice_changed_time,group_msg_version,group_member_version,group_server_versions,group_update_time,group_in_address_book,group_type,group_dismiss,group_is_forbidden_talk,group_quit,group_user_num,group_catalog_id) "
                                    +
                                    "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                            new Object[] {
                                    DataBaseManager.getLoginId(context), conversation.getGroupId(),
                                    conversation.getGroupNickName(),
                                    conversation.getGroupPortraitUrl(),
                                    conversation.getGroupMyNickName(),
                                    conversation.getGroupNotice(),
                                    conversation.getGroupMute(),
                                    conversation.getGroupIsTop(),
                                    conversation.getGroupCreateTime(),
                                    conversation.getGroupSignal(), conversation.getGroupLevel(),
                                    conversation.getGroupLabel(), conversation.getGroupState(),
                                    conversation.getGroupAppcode(),
                                    conversation.getGroupNoticeChangedTime(),
                                    conversation.getGroupMsgVersion(),
                                    conversation.getGroupMemberVersion(),
                                    conversation.getGroupServerVersions(),
                                    conversation.getGroupUpdateTime(),
                                    conversation.getGroupInAddressBook(),
                                    conversation.getGroupType(),
                                    conversation.getDismiss(),
                                    conversation.getIsForbiddenTalk(),
                                    conversation.getQuit(),
                                    conversation.getGroupUserNum(),
                                    conversation.getCatalogId() });

                }
            }

        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix(
                    "_fun#insertGroupInfoNoGroupNotice:occurred exception ", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Notice and history switch both present: 27 columns, 27 placeholders, 27 values. It does no
     * null checks of its own; it relies on insertGroupInfoNoGroupNotice having checked context and
     * conversation. Exceptions go up to that caller.
     */
    private static void insertGroupInfoWithHistorySwitchAndNotice(Context context,
            GroupInfoEntity conversation) throws Exception {
        DataBaseOpenHelper.getInstance(context).execSQL(
                "insert into t_new_groupInfo(current_user_id,group_id,group_nick_name,group_portrait_url,group_my_nick_name,"
                        +
                        "group_history_switch,group_notice,group_mute,group_isTop,group_create_time,group_signal,group_level,group_label,"
                        +
                        "group_state,group_appcode,group_notice_changed_time,group_msg_version,group_member_version,group_server_versions,group_update_time,group_in_address_book,group_type,group_dismiss,group_is_forbidden_talk,group_quit,group_user_num,group_catalog_id) "
                        +
                        "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[] {
                        DataBaseManager.getLoginId(context), conversation.getGroupId(),
                        conversation.getGroupNickName(),
                        conversation.getGroupPortraitUrl(),
                        conversation.getGroupMyNickName(),
                        conversation.getHistorySwitch(),
                        conversation.getGroupNotice(), conversation.getGroupMute(),
                        conversation.getGroupIsTop(), conversation.getGroupCreateTime(),
                        conversation.getGroupSignal(), conversation.getGroupLevel(),
                        conversation.getGroupLabel(), conversation.getGroupState(),
                        conversation.getGroupAppcode(),
                        conversation.getGroupNoticeChangedTime(),
                        conversation.getGroupMsgVersion(),
                        conversation.getGroupMemberVersion(),
                        conversation.getGroupServerVersions(),
                        conversation.getGroupUpdateTime(),
                        conversation.getGroupInAddressBook(),
                        conversation.getGroupType(),
                        conversation.getDismiss(),
                        conversation.getIsForbiddenTalk(), conversation.getQuit(),
                        conversation.getGroupUserNum(),
                        conversation.getCatalogId() });
    }

    /**
     * History switch without notice: 26 columns, 26 placeholders, 26 values. Like the helper
     * above, it relies on the caller for null checks and for catching exceptions.
     */
    private static void insertGroupInfoWithHistorySwitchNoNotice(Context context,
            GroupInfoEntity conversation) throws Exception {
        DataBaseOpenHelper.getInstance(context).execSQL(
                "insert into t_new_groupInfo(current_user_id,group_id,group_nick_name,group_portrait_url,group_my_nick_name,"
                        +
                        "group_history_switch,group_mute,group_isTop,group_create_time,group_signal,group_level,group_label,"
                        +
                        "group_state,group_appcode,group_notice_changed_time,group_msg_version,group_member_version,group_server_versions,group_update_time,group_in_address_book,group_type,group_dismiss,group_is_forbidden_talk,group_quit,group_user_num,group_catalog_id) "
                        +
                        "values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[] {
                        DataBaseManager.getLoginId(context), conversation.getGroupId(),
                        conversation.getGroupNickName(),
                        conversation.getGroupPortraitUrl(),
                        conversation.getGroupMyNickName(),
                        conversation.getHistorySwitch(), conversation.getGroupMute(),
                        conversation.getGroupIsTop(), conversation.getGroupCreateTime(),
                        conversation.getGroupSignal(), conversation.getGroupLevel(),
                        conversation.getGroupLabel(), conversation.getGroupState(),
                        conversation.getGroupAppcode(),
                        conversation.getGroupNoticeChangedTime(),
                        conversation.getGroupMsgVersion(),
                        conversation.getGroupMemberVersion(),
                        conversation.getGroupServerVersions(),
                        conversation.getGroupUpdateTime(),
                        conversation.getGroupInAddressBook(),
                        conversation.getGroupType(),
                        conversation.getDismiss(),
                        conversation.getIsForbiddenTalk(), conversation.getQuit(),
                        conversation.getGroupUserNum(),
                        conversation.getCatalogId() });
    }

    /**
     * 根据Group_id和消息版本号获取群聊消息
     *
     * @param context
     * @param groupId
     * @param max_version
     */
    public static MsgEntity getGroupMaxVersionMsg(Context context, String groupId, long max_version) {
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        Cursor cursor = null;
        try {
            // The version is bound as a string like every other argument. The query is limited to
            // the logged-in user's rows.
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                    "select * from t_new_groupMessage where current_user_id=? and group_id = ? and group_msg_version = ?",
                    new String[] { DataBaseManager.getLoginId(context), groupId, String.valueOf(max_version) });
            // Only the first matching row is turned into an entity. Any other rows with the same
            // version are ignored.
            if (cursor != null && cursor.getCount() > 0) {
                // friend_name_col holds the index of group_id, and that value is what ends up in
                // setGroupId.
                int friend_name_col = cursor.getColumnIndex("group_id");
                int msg_id_col = cursor.getColumnIndex("group_msg_id");
                int from_col = cursor.getColumnIndex("friend_id");
                int direct_col = cursor.getColumnIndex("group_msg_direction");
                int content_col = cursor.getColumnIndex("group_msg_content");
                int message_type_col = cursor.getColumnIndex("group_msg_type");
                int message_status_col = cursor.getColumnIndex("group_msg_send_state");
                int message_time_col = cursor.getColumnIndex("group_msg_time");
                int readstate_col = cursor.getColumnIndex("group_msg_read_state");
                int con1_col = cursor.getColumnIndex("group_file_url");
                cursor.getColumnIndex("group_ims_height");
                cursor.getColumnIndex("group_ims_width");
                int msg_version = cursor.getColumnIndex("group_msg_version");

                cursor.getColumnIndex("group_msg_delete");
                int msg_appCode = cursor.getColumnIndex("group_app_code");
                int msg_at_users = cursor.getColumnIndex("group_atusers");
                int msg_show_tip = cursor.getColumnIndex("is_show_tip");
                int msg_tip = cursor.getColumnIndex("show_tip");

                // getCount() > 0 was checked above, so moving to the first row cannot fail here.
                cursor.moveToFirst();

                MsgEntity entity = new MsgEntity();
                // getColumnIndex returns -1 for a column the table lacks. Reading index -1 throws,
                // which is caught below and gives a null result.
                entity.setMsgId(cursor.getString(msg_id_col));
                entity.setFrom(cursor.getString(from_col));
                entity.setMsgDirect(cursor.getInt(direct_col));
                entity.setGroupId(cursor.getString(friend_name_col));
                entity.setMsgContent(cursor.getString(content_col));
                entity.setMsgType(cursor.getString(message_type_col));
                entity.setMsgStatus(cursor.getInt(message_status_col));
                entity.setMsgTime(cursor.getLong(message_time_col));
                entity.setReadState(cursor.getInt(readstate_col));
                entity.setMsgContent1(cursor.getString(con1_col));
                entity.setMsgVersion(cursor.getLong(msg_version));

                entity.setAppCode(cursor.getString(msg_appCode));

                entity.setAtTo(cursor.getString(msg_at_users));
                entity.setIsShowTip(cursor.getInt(msg_show_tip));
                entity.setShowTip(cursor.getString(msg_tip));

                return entity;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#getGroupMsgLastVersion:occurred exception " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    /**
     * 根据Group_id获取群聊的Version
     *
     * @param context
     * @param groupId
     */
    public static long getGroupMsgLastVersion(Context context, String groupId) {
        if (context == null) {
            return 0;
        }
        if (TextUtils.isEmpty(groupId)) {
            return 0;
        }
        Cursor cursor = null;
        try {
            // max() always returns exactly one row, even when nothing matches, and that row's
            // value is then NULL. So moveToNext() succeeds, and the final return 0 is reached only
            // on a null context, an empty id or an exception.
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                    "select max(group_msg_version) as max_version from t_new_groupMessage where current_user_id=? and group_id = ? and group_msg_delete = ?",
                    new String[] { DataBaseManager.getLoginId(context), groupId, "0" });
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getLong(cursor.getColumnIndex("max_version"));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#getGroupMsgLastVersion:occurred exception " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }


    /**
     * 根据Group_id获取群聊的version（包含已删除消息）
     *
     * @param context
     * @param groupId
     */
    public static long getGroupMsgLastContainDeleteVersion(Context context, String groupId) {
        if (context == null) {
            return 0;
        }
        if (TextUtils.isEmpty(groupId)) {
            return 0;
        }
        Cursor cursor = null;
        try {
            // As above, the aggregate yields one row even for a group with no messages.
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                    "select max(group_msg_version) as max_version from t_new_groupMessage where current_user_id=? and group_id = ? ",
                    new String[] { DataBaseManager.getLoginId(context), groupId });
            if (cursor != null && cursor.moveToNext()) {
                return cursor.getLong(cursor.getColumnIndex("max_version"));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#getGroupMsgLastVersion:occurred exception " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * 根据Group_id获取群聊的消息数
     *
     * @param context
     * @param groupId
     */
    public static long getGroupMsgCount(Context context, String groupId) {
        if (context == null) {
            return 0;
        }
        if (TextUtils.isEmpty(groupId)) {
            return 0;
        }
        Cursor cursor = null;
        try {
            // count(*) always yields one row, so zero matches come back as 0 from the cursor
            // rather than from the fallback.
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                    "select count(*) from t_new_groupMessage where current_user_id=? and group_id = ? and group_msg_delete = ?",
                    new String[] { DataBaseManager.getLoginId(context), groupId, "0" });
            if (cursor != null && cursor.moveToNext()) {
                // The count is read as an int and widened to the long return type.
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager","_fun#getGroupMsgCount:occurred exception " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }
    /**
     * 获取群聊信息的最大更新时间
     * @param context
     */
    public static  String getGroupChatMaxUpdateTime(Context context) {
        if (context == null) {
            return "0";
        }
        Cursor cursor = null;
        try {
            // Rows stored under current_user_id "-1" are included alongside the logged-in user's
            // rows. Changing the login id does not hide them.
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                    "select max(group_update_time) as max_time from t_new_groupInfo where (current_user_id=? or current_user_id=?)",
                    new String[] { DataBaseManager.getLoginId(context), "-1"});
            // max() still returns one row when the table is empty, so an empty table is answered
            // by the cursor read, not by the "0" fallback below.
            if (cursor != null && cursor.moveToNext()) {
                return String.valueOf(cursor.getLong(cursor.getColumnIndex("max_time")));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#getGroupChatMaxUpdateTime:occurred exception " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0";
    }

    /**
     * 获取群聊会话的最大更新时间
     * @param context
     */
    public static  String getGroupChatMaxConversationUpdateTime(Context context) {
        if (context == null) {
            return "0";
        }
        Cursor cursor = null;
        try {
            // Only rows with chat_type "2" are considered. Rows under the logged-in user and under
            // "-1" are both included.
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                "select max(contact_lastupdate_time) as max_time from t_pointConversation where (current_user_id=? or current_user_id=?) and chat_type=?",
                    new String[] { DataBaseManager.getLoginId(context), "-1", "2"});
            // As with the other aggregates, one row comes back even when no conversation matches.
            if (cursor != null && cursor.moveToNext()) {
                return String.valueOf(cursor.getLong(cursor.getColumnIndex("max_time")));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#getGroupChatMaxConversationUpdateTime:occurred exception " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return "0";
    }

}
