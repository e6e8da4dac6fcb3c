package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.RedPacketRainInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.database.DataBaseOpenHelper;
import com.mivaro.mobile.yunxin.ui.database.GenericSQLiteOpenHelper;

import text.CommonUtils2;

/**
 * Static helpers that write group chat rows, plus the two interface queries. Every statement
 * filters on the login id from DataBaseManager. Each method logs and swallows its own exceptions,
 * so callers get no failure signal.
 */
public class YXGroupChatDataBaseManager implements IYXGroupChatDataBaseManager {

    /**
     * Stores updateTime as text in group_update_time. Rows kept under current_user_id "-1" match
     * as well as the login user's rows, unlike the other group info updates here, which match the
     * login user only. A null context or an empty groupId does nothing.
     */
    public static void updateGroupUpdateTime(Context context,long updateTime,String groupId) {
        if(context == null || TextUtils.isEmpty(groupId)){
            return;
        }
        SQLiteDatabase db = null;
        try {
            db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            String loginId = DataBaseManager.getLoginId(context);
            //群资料表
            String updateGroupInfoSql = "update t_new_groupInfo set group_update_time =?  where (current_user_id=? or current_user_id=?) and group_id = ?";
            db.execSQL(updateGroupInfoSql, new Object[]{String.valueOf(updateTime),loginId,"-1", groupId});
        }catch (Exception e){
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupMaxUpdateTime:occurred exception " + e);
        }
    }

    /**
     * 更新群成员版本号
     */
    public static void updateGroupVersion(Context context, String groupId, String version) {
        // An empty version is refused rather than written, so group_member_version is never
        // blanked through this method. Only the login user's row matches, not rows under "-1".
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(version)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupVersion:groupId or version is empty");
            return;
        }
        try {
            GenericSQLiteOpenHelper instance = DataBaseOpenHelper.getInstance(context);
            String userId = DataBaseManager.getLoginId(context);
            String sql = "update t_new_groupInfo set group_member_version=? where current_user_id = ? and group_id = ? ";
            instance.execSQL(sql, new Object[]{version,userId,groupId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupVersion:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * welcome is not checked, so an empty value overwrites the stored group_welcome. Only groupId
     * is required.
     */
    public static void updateGroupWelcome(Context mContext, String groupId, String welcome) {
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupWelcome:groupId is empty");
            return;
        }
        try {
            GenericSQLiteOpenHelper instance = DataBaseOpenHelper.getInstance(mContext);
            String sql = "update t_new_groupInfo set group_welcome =? where current_user_id = ? and group_id = ?  ";
            instance.execSQL(sql, new Object[]{welcome, DataBaseManager.getLoginId(mContext), groupId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupWelcome:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * There is no group_id in the filter, so the avatar changes for this friend in every group of
     * the current user. An empty avatar is refused, so it cannot blank a stored URL.
     */
    public static void updateMemberAvatar(Context context, String avatar,String friendId) {
        if (context == null || TextUtils.isEmpty(friendId) || TextUtils.isEmpty(avatar)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateMemberUserName:avatar or friendId is empty");
            return;
        }
        try {
            GenericSQLiteOpenHelper instance = DataBaseOpenHelper.getInstance(context);
            String sql = "update t_new_groupMember set group_member_portrait_url=? where current_user_id = ? and friend_id = ? ";
            instance.execSQL(sql, new Object[]{avatar, DataBaseManager.getLoginId(context), friendId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateMemberUserName:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * This has the same scope as updateMemberAvatar: the friend is renamed in every group member
     * row of the current user. Empty names are ignored.
     */
    public static void updateMemberUserName(Context context, String userName,String friendId) {
        if (context == null || TextUtils.isEmpty(friendId) || TextUtils.isEmpty(userName)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateMemberUserName:userName or friendId is empty");
            return;
        }
        try {
            GenericSQLiteOpenHelper instance = DataBaseOpenHelper.getInstance(context);
            String sql = "update t_new_groupMember set group_member_username=? where current_user_id = ? and friend_id = ? ";
            instance.execSQL(sql, new Object[]{userName, DataBaseManager.getLoginId(context), friendId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateMemberUserName:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }


    /**
     * msgType is written as given, without a check. Only the current user's copy of the message
     * changes.
     */
    public static void updateMsgType(Context context, String msgId, String msgType) {
        if (context == null || TextUtils.isEmpty(msgId)) {
            return;
        }
        CommonUtils2.logInfoConcat("_fun#deleteGroupMessageByMsgId:msgId = ", msgId, "YXGroupChatDataBaseManager");
        try {
            GenericSQLiteOpenHelper instance = DataBaseOpenHelper.getInstance(context);
            String sql = "update t_new_groupMessage set group_msg_type = ? where group_msg_id = ? and current_user_id= ?";
            instance.execSQL(sql, new Object[]{msgType, msgId, DataBaseManager.getLoginId(context)});

        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#deleteGroupMsgByGroupId:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }


    /**
     * Overwrites every column of one conversation row except contact_id and current_user_id.
     * entity is not null-checked here, so a null ends in the catch below. If no row matches,
     * nothing is inserted.
     */
    private static void updatePointConversation(Context context, ConversationEntity entity) {
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updatePointConversation:entity =" + entity);

        try {
            GenericSQLiteOpenHelper instance = DataBaseOpenHelper.getInstance(context);
            String sql = "update t_pointConversation set contact_type=?,contact_nickname=?,contact_remarks_name=?,contact_portrait_url=?,contact_appcode=?,last_msg_id=?,draft_content=?,unread_msg_count=?,chat_state=?,chat_type=?,contact_lastupdate_time=?,last_msg_nickname = ? ,last_msg_content = ? ,last_msg_time=?,last_msg_state=?,last_msg_type=?,last_msg_direct=?,is_disable=?,os_shop_id=?,queue_num=?,is_top=?,is_mute=?,group_user_read_seq=?,group_has_at=?,group_user_num=?,group_role=? where contact_id = ? and current_user_id = ?";

            // The order must follow the SET list in the SQL exactly: 26 column values, then
            // contact_id and the login id, for 28 placeholders in all. Text columns fall back to
            // "" so they store empty text instead of null. The other values go in as the getters
            // return them.
            Object[] params = new Object[]{
                    entity.getContactType() != null ? entity.getContactType() : "",//contact_type
                    entity.getContactName() != null ? entity.getContactName() : "",//contact_nickname
                    entity.getContactNikeName() != null ? entity.getContactNikeName() : "",//contact_remarks_name
                    entity.getContactUrl() != null ? entity.getContactUrl() : "",//contact_portrait_url
                    entity.getAppcode() != null ? entity.getAppcode() : "",//contact_appcode
                    entity.getLastMsgId(),//last_msg_id
                    entity.getDraftContent() != null ? entity.getDraftContent() : "",//draft_content
                    entity.getUnreadMsgCount(),//unread_msg_count
                    entity.getChatState(),//chat_state
                    entity.getChartType(),//chat_type
                    entity.getLastUpdateTime(),//contact_lastupdate_time
                    entity.getLastMsgNickName(),//last_msg_nickname
                    entity.getLastMsgContent(),// last_msg_content
                    entity.getLastMsgTime(),//last_msg_time
                    entity.getLastMsgStatus(), //last_msg_state
                    entity.getLastMsgType(), //last_msg_type
                    entity.getLastMsgDirect(),//last_msg_direct
                    entity.getIsDisable(), //is_disable
                    entity.getShopCode() != null ? entity.getShopCode() : "",//os_shop_id
                    entity.getQueueNum(),//queue_num
                    entity.getIsTop(), //is_top
                    entity.getIsMute(),//is_mute
                    entity.getUserReadSeq(), //group_user_read_seq
                    entity.getHasAt(), //group_has_at
                    entity.getGroupUserNum(),//group_user_num
                    entity.getGroupRole(), //group_role
                    entity.getContactId(),
                    DataBaseManager.getLoginId(context)

            };

            instance.execSQL(sql, params);
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updatePointConversation:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /***
     * 更新红包雨活动信息
     * */
    public static void updateRedPacketRainInfo(Context context, RedPacketRainInfoEntity entity) {
        // A row is identified by group, user, activity code and time period together. When no row
        // matches, nothing is written and no row is inserted.
        if (context == null || entity == null) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateRedPacketRainInfo:entity =" + entity);

        try {
            GenericSQLiteOpenHelper instance = DataBaseOpenHelper.getInstance(context);
            String sql = "update t_red_packet_rainInfo set preheat_start_time=?,start_time=?,end_time=?,deal_type = ? where group_id = ? and current_user_id = ? and activity_code = ? and time_period_code = ? ";

            Object[] params = new Object[]{
                    entity.getPreheatStartTime(),//预热开始时间
                    entity.getStartTime(),//开始时间
                    entity.getEndTime(),// 结束时间
                    entity.getDealType(), //处理方式
                    entity.getGroupId(), //群组id
                    DataBaseManager.getLoginId(context),
                    entity.getActivityCode(),//活动编号
                    entity.getTimePeriodCode(),//时间段编号
            };

            instance.execSQL(sql, params);
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateRedPacketRainInfo:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /***
     * 更新红包雨活动信息状态
     * */
    public static void updateRedPacketRainStatus(Context context, RedPacketRainInfoEntity entity) {
        if (context == null || entity == null) {
            return;
        }
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateRedPacketRainStatus:entity =" + entity);

        try {
            GenericSQLiteOpenHelper instance = DataBaseOpenHelper.getInstance(context);
            // activity_status is always set to 1 and only the four key fields of entity are read,
            // so repeated calls leave the same result.
            String sql = "update t_red_packet_rainInfo set activity_status = 1 where group_id = ? and current_user_id = ? and activity_code = ? and time_period_code = ? ";

            Object[] params = new Object[]{
                    entity.getGroupId(), //群组id
                    DataBaseManager.getLoginId(context),
                    entity.getActivityCode(),//活动编号
                    entity.getTimePeriodCode(),//时间段编号
            };

            instance.execSQL(sql, params);
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateRedPacketRainStatus:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * 更新t_userInfo表中的 群消息版本号
     */
    public static void updateUserGroupMsgVersion(Context context, String lastMsgVersion) {
        // This logs before the null check, so a null version shows as null in the log but is
        // stored as "".
        CommonUtils2.logInfoConcat("_fun#updateUserInfoMsgVersion:updateUserInfoMsgVersion = ", lastMsgVersion, "YXGroupChatDataBaseManager");
        // null becomes empty text, so group_version is never set to NULL here.
        if (lastMsgVersion == null) {
            lastMsgVersion = "";
        }
        try {
            GenericSQLiteOpenHelper instance = DataBaseOpenHelper.getInstance(context);
            // This table is filtered by user_id rather than current_user_id.
            String sql = "update t_userInfo set group_version=? where user_id=?";
            instance.execSQL(sql, new Object[]{lastMsgVersion, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateUserInfoMsgVersion:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    @Override
    public MsgEntity queryConversationLastMsgEntity(Context context, String groupId) {

        // A null context or an empty groupId returns null without querying.
        if (context == null || TextUtils.isEmpty(groupId)) {
            return null;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            // Fetches the newest non-deleted message of the group for the login user. Limit 1
            // means the loop below runs at most once. The delete flag is bound as the string "0"
            // because rawQuery takes only string arguments.
            cursor = db.rawQuery(
                    "select * from t_new_groupMessage where current_user_id = ? and group_id = ? and group_msg_delete = ? order by group_msg_time desc limit 1",
                    new String[]{DataBaseManager.getLoginId(context), groupId, "0"});
            if (cursor != null && cursor.getCount() > 0) {
                int group_id = cursor.getColumnIndex("group_id");//群组id
                int group_msg_id = cursor.getColumnIndex("group_msg_id");//消息id
                int user_id = cursor.getColumnIndex("friend_id");//user_id
                int group_msg_direction = cursor.getColumnIndex("group_msg_direction");//消息方向
                int group_msg_content = cursor.getColumnIndex("group_msg_content");//message内容
                int group_msg_type = cursor.getColumnIndex("group_msg_type");//消息类型
                int group_msg_send_state = cursor.getColumnIndex("group_msg_send_state");//消息发送状态
                int msg_time = cursor.getColumnIndex("group_msg_time");//消息时间
                int msg_read_state = cursor.getColumnIndex("group_msg_read_state");//消息读的状态
                int group_file_url = cursor.getColumnIndex("group_file_url");//文件的URL地址
                cursor.getColumnIndex("group_ims_height");
                cursor.getColumnIndex("group_ims_width");
                int group_msg_version = cursor.getColumnIndex("group_msg_version");//消息版本号
                int group_msg_delete = cursor.getColumnIndex("group_msg_delete");//是否删除
                int group_app_code = cursor.getColumnIndex("group_app_code");
                int group_atusers = cursor.getColumnIndex("group_atusers");// @ 人
                int is_show_tip = cursor.getColumnIndex("is_show_tip");// 是否展示提示
                int show_tip = cursor.getColumnIndex("show_tip");// 提示文案

                while (cursor.moveToNext()) {
                    int deleteMsg = cursor.getInt(group_msg_delete);
                    if (deleteMsg != 0) {
                        return null;
                    }
                    MsgEntity entity = new MsgEntity();

                    entity.setMsgId(cursor.getString(group_msg_id));
                    entity.setFrom(cursor.getString(user_id));
                    entity.setMsgDirect(cursor.getInt(group_msg_direction));
                    entity.setGroupId(cursor.getString(group_id));
                    entity.setMsgContent(cursor.getString(group_msg_content));
                    entity.setMsgType(cursor.getString(group_msg_type));
                    entity.setMsgStatus(cursor.getInt(group_msg_send_state));
                    entity.setMsgTime(cursor.getLong(msg_time));
                    entity.setReadState(cursor.getInt(msg_read_state));
                    entity.setMsgContent1(cursor.getString(group_file_url));
                    entity.setMsgVersion(cursor.getLong(group_msg_version));
                    entity.setAppCode(cursor.getString(group_app_code));
                    entity.setAtTo(cursor.getString(group_atusers));
                    entity.setIsShowTip(cursor.getInt(is_show_tip));
                    entity.setShowTip(cursor.getString(show_tip));

                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryConversationLastMsgEntity: " + entity);
                    return entity;
                }
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryConversationLastMsgEntity:occurred exception" + e);
        } finally {
            // This runs on every return above as well, so the cursor is closed whether an entity,
            // null or an exception came out.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    @Override
    public ConversationEntity queryGroupConversationByGroupId(Context context, final String groupId) {

        Cursor cursor = null;
        try {
            SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
            // The group info subquery is filtered by the login id before the join, so the join
            // cannot pick up another account's row for the same group. The left join keeps the
            // conversation even when no group info row exists, and the m_ columns then read as
            // null. Every column gets a c_ or m_ alias because both tables have current_user_id,
            // so the lookups below must use the aliased names. The login id is bound twice, once
            // for the subquery and once for the outer filter, and chat_type is bound as "2".
            // groupId is not checked, so a null value fails binding and ends in the catch, giving
            // null.
            cursor = db.rawQuery("select c.contact_id as c_contact_id,c.current_user_id as c_current_user_id,c.contact_type as c_contact_type,c.contact_nickname as c_contact_nickname,c.contact_remarks_name as c_contact_remarks_name,c.contact_portrait_url as c_contact_portrait_url,c.contact_appcode as c_contact_appcode,c.last_msg_id as c_last_msg_id,c.draft_content as c_draft_content,c.unread_msg_count as c_unread_msg_count,c.chat_state as c_chat_state,c.chat_type as c_chat_type,c.contact_lastupdate_time as c_contact_lastupdate_time,c.last_msg_nickname as c_last_msg_nickname,c.last_msg_content as c_last_msg_content,c.last_msg_time as c_last_msg_time,c.last_msg_state as c_last_msg_state,c.last_msg_type as c_last_msg_type,c.last_msg_direct as c_last_msg_direct,c.is_disable as c_is_disable,c.os_shop_id as c_os_shop_id,c.queue_num as c_queue_num,c.is_top as c_is_top,c.is_mute as c_is_mute,c.group_user_read_seq as c_group_user_read_seq,c.group_has_at as c_group_has_at,c.group_user_num as c_group_user_num,c.group_role as c_group_role,m.group_id as m_group_id,m.group_dismiss as m_group_dismiss,m.group_catalog_id as m_group_catalog_id,m.group_quit as m_group_quit from t_pointConversation c left join (select * from t_new_groupInfo where current_user_id = ?) m on c.contact_id = m.group_id where c.current_user_id = ? and c.chat_type = ? and c.contact_id = ?",
                    new String[]{DataBaseManager.getLoginId(context), DataBaseManager.getLoginId(context), "2", groupId});
            if (cursor != null && cursor.getCount() > 0) {
                int contact_id = cursor.getColumnIndex("c_contact_id");
                int contact_type = cursor.getColumnIndex("c_contact_type");
                int contact_name = cursor.getColumnIndex("c_contact_nickname");
                int contact_nick_name = cursor.getColumnIndex("c_contact_remarks_name");
                int contact_portrait_url = cursor.getColumnIndex("c_contact_portrait_url");
                int contact_appcode = cursor.getColumnIndex("c_contact_appcode");
                int last_msg_id = cursor.getColumnIndex("c_last_msg_id");
                int draft_content = cursor.getColumnIndex("c_draft_content");
                int unread_msg_count = cursor.getColumnIndex("c_unread_msg_count");
                int chat_state = cursor.getColumnIndex("c_chat_state");
                int chat_type = cursor.getColumnIndex("c_chat_type");
                int last_update_time = cursor.getColumnIndex("c_contact_lastupdate_time");
                int last_msg_nickname = cursor.getColumnIndex("c_last_msg_nickname");//发送方的昵称
                int last_msg_content = cursor.getColumnIndex("c_last_msg_content");
                int msg_time = cursor.getColumnIndex("c_last_msg_time");
                int last_msg_state = cursor.getColumnIndex("c_last_msg_state");
                int last_msg_type = cursor.getColumnIndex("c_last_msg_type");
                int last_msg_direct = cursor.getColumnIndex("c_last_msg_direct");
                int is_disable = cursor.getColumnIndex("c_is_disable");
                int shop_id = cursor.getColumnIndex("c_os_shop_id");
                int queue_num = cursor.getColumnIndex("c_queue_num");
                int is_top = cursor.getColumnIndex("c_is_top");
                int is_mute = cursor.getColumnIndex("c_is_mute");
                int group_user_read_seq = cursor.getColumnIndex("c_group_user_read_seq");
                int group_has_at = cursor.getColumnIndex("c_group_has_at");
                int group_user_num = cursor.getColumnIndex("c_group_user_num");
                int group_role = cursor.getColumnIndex("c_group_role");
                int group_dismiss = cursor.getColumnIndex("m_group_dismiss");
                int group_quit_dismiss = cursor.getColumnIndex("m_group_quit");
                int group_catalog_id = cursor.getColumnIndex("m_group_catalog_id");

                // Only the first row is mapped and returned.
                while (cursor.moveToNext()) {
                    ConversationEntity pointConversation = new ConversationEntity();
                    pointConversation.setContactId(cursor.getString(contact_id));
                    pointConversation.setContactType(cursor.getString(contact_type));
                    pointConversation.setContactName(cursor.getString(contact_name));
                    pointConversation.setContactNikeName(cursor.getString(contact_nick_name));
                    pointConversation.setContactUrl(cursor.getString(contact_portrait_url));
                    pointConversation.setAppcode(cursor.getString(contact_appcode));
                    pointConversation.setDraftContent(cursor.getString(draft_content));
                    pointConversation.setUnreadMsgCount(cursor.getInt(unread_msg_count));
                    pointConversation.setChatState(cursor.getInt(chat_state));
                    pointConversation.setChartType(cursor.getString(chat_type));
                    pointConversation.setLastUpdateTime(cursor.getLong(last_update_time));
                    pointConversation.setIsDisable(cursor.getInt(is_disable));
                    pointConversation.setShopCode(cursor.getString(shop_id));
                    pointConversation.setQueueNum(cursor.getInt(queue_num));
                    pointConversation.setIsTop(cursor.getInt(is_top));
                    pointConversation.setIsMute(cursor.getInt(is_mute));
                    pointConversation.setUserReadSeq(cursor.getString(group_user_read_seq));
                    pointConversation.setHasAt(cursor.getString(group_has_at));
                    pointConversation.setGroupUserNum(cursor.getInt(group_user_num));
                    pointConversation.setGroupRole(cursor.getInt(group_role));
                    pointConversation.setGroupDismissState(cursor.getString(group_dismiss));
                    pointConversation.setGroupQuitState(cursor.getString(group_quit_dismiss));
                    // last_msg_time feeds both the conversation and its last message entity.
                    pointConversation.setLastMsgTime(cursor.getLong(msg_time));
                    pointConversation.setGroupCatalogId(cursor.getString(group_catalog_id));
                    // 最后一条消息
                    String id = cursor.getString(last_msg_id);
                    // A last message entity is attached only when last_msg_id is non-empty.
                    // Otherwise the conversation gets none from this method.
                    if (!TextUtils.isEmpty(id)) {
                        MsgEntity lastMsgEntity = new MsgEntity();
                        lastMsgEntity.setMsgId(id);
                        lastMsgEntity.setMsgContent(cursor.getString(last_msg_content));
                        lastMsgEntity.setMsgStatus(cursor.getInt(last_msg_state));
                        lastMsgEntity.setMsgType(cursor.getString(last_msg_type));
                        lastMsgEntity.setMsgTime(cursor.getLong(msg_time));
                        lastMsgEntity.setMsgDirect(cursor.getInt(last_msg_direct));
                        lastMsgEntity.setNickName(cursor.getString(last_msg_nickname));
                        pointConversation.setLastMsgEntity(lastMsgEntity);
                    }
                    return pointConversation;
                }
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupConversationByGroupId:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
