package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.database.DataBaseOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 本地数据库群聊数据处理类
 */

public class YXGroupChatDataBaseManager implements IYXGroupChatDataBaseManager {

    /**
     * [群聊/群基础信息] 根据groupId 获取群信息更新时间
     *
     * @param context
     * @param groupId
     * @return
     */
    public static long queryGroupUpdateTime(final Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return 0L;
        }

        long groupUpdateTime = 0L;
        Cursor cursor = null;
        try {
            // Every query in this class is scoped by current_user_id. Rows stored for other
            // logged-in accounts are never returned.
            String sql = "select group_update_time from t_new_groupInfo where group_id = ? and current_user_id = ?";
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context)
                    .getReadableDatabase();
            cursor = database.rawQuery(sql, new String[]{groupId,
                    DataBaseManager.getLoginId(context)});
            // With no row the result stays 0. That is the same value returned for bad input or an
            // exception, so callers cannot tell these cases apart.
            if (cursor.moveToFirst()) {
                groupUpdateTime = cursor.getLong(cursor.getColumnIndex("group_update_time"));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupMaxUpdateTime:occurred exception " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return groupUpdateTime;
    }

    /**
     * [群聊/群基础信息] 根据groupId 温馨提示
     *
     * @param context
     * @param groupId
     * @return
     */
    public static String queryGroupWelcome(final Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return null;
        }

        String groupWelcome = null;
        Cursor cursor = null;
        try {
            String sql = "select group_welcome from t_new_groupInfo where current_user_id = ? and group_id = ?";
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context)
                    .getReadableDatabase();
            cursor = database.rawQuery(sql, new String[]{DataBaseManager.getLoginId(context),
                    groupId});
            // On a fresh cursor, moveToNext lands on the first row. Only one welcome text is read
            // even if several rows match.
            if (cursor != null && cursor.moveToNext()) {
                groupWelcome = cursor.getString(0);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupNotice:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return groupWelcome;
    }

    /**
     * [群聊/群基础信息] 根据groupId 获取群成员Version
     *
     * @param context
     * @param groupId
     * @return
     */
    public static String queryGroupVersion(final Context context, String groupId) {
        // Only null is rejected here. An empty groupId still reaches the query and simply matches
        // no row.
        if (context == null || groupId == null) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryGroupVersion:groupId is empty");
            return null;
        }
        String groupVersion = null;

        Cursor cursor = null;
        try {
            String sql = "select group_member_version from t_new_groupInfo where current_user_id = ? and group_id = ?";
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context)
                    .getReadableDatabase();
            cursor = database
                    .rawQuery(sql, new String[]{DataBaseManager.getLoginId(context), groupId});
            // An empty result leaves the version null. Null is also returned for bad input or an
            // exception.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                groupVersion = cursor
                        .getString(cursor.getColumnIndex("group_member_version"));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupVersion:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return groupVersion;
    }

    /**
     * [群聊/消息] 根据groupId 查询最近十条未删除的群聊消息，按时间正序返回
     *
     * @param context
     * @param groupMaxMsgVersionCruise 当前群聊最大的版本，为0时不查询
     * @param groupId                  群Id
     * @return
     */
    public static List<MsgEntity> queryLastTenMsgList(final Context context, long groupMaxMsgVersionCruise, String groupId) {
        // A version of 0 means there is nothing to load, so no query is run. Callers must handle
        // null here, as well as for an empty result and for any exception.
        if (context == null || groupMaxMsgVersionCruise == 0 || TextUtils.isEmpty(groupId)) {
            return null;
        }
        Cursor cursor = null;
        List<MsgEntity> msgList = null;

        try {

            // Ordered newest first with a limit of ten, so this picks the ten latest undeleted
            // messages. The list is reversed below to give oldest-first order. For example, with
            // message times 1 to 15 the query yields 15 down to 6, and the returned list runs 6 to
            // 15.
            String sql = "select * from t_new_groupMessage where current_user_id = ? and group_id = ? and group_msg_delete = ? order by group_msg_time desc limit 0,10";
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context)
                    .getReadableDatabase();
            cursor = database.rawQuery(sql, new String[]{DataBaseManager.getLoginId(context),
                    groupId, "0"});
            // No matching rows gives null, never an empty list. The finally block still closes the
            // cursor on this early return.
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            }
            int groupId_index = cursor.getColumnIndex("group_id");
            int groupMsgId_index = cursor.getColumnIndex("group_msg_id");
            int groupMsgFriendId_index = cursor
                    .getColumnIndex("friend_id");
            int groupMsgDirection_index = cursor
                    .getColumnIndex("group_msg_direction");
            int groupMsgContent_Index = cursor
                    .getColumnIndex("group_msg_content");
            int groupMsgType_Index = cursor.getColumnIndex("group_msg_type");
            int groupMsgSendState_index = cursor
                    .getColumnIndex("group_msg_send_state");
            int groupMsgTime_index = cursor.getColumnIndex("group_msg_time");
            int groupMsgReadState_index = cursor
                    .getColumnIndex("group_msg_read_state");
            int groupFileUrl_index = cursor.getColumnIndex("group_file_url");
            cursor.getColumnIndex("group_ims_height");
            cursor.getColumnIndex("group_ims_width");
            int groupMsgVersion_index = cursor
                    .getColumnIndex("group_msg_version");
            cursor.getColumnIndex("group_msg_delete");
            int groupAppCode_index = cursor.getColumnIndex("group_app_code");
            int group_AtUsers_index = cursor.getColumnIndex("group_atusers");

            int groupIsShowTip_index = cursor.getColumnIndex("is_show_tip");
            int groupShowTip_index = cursor.getColumnIndex("show_tip");


            msgList = new ArrayList<MsgEntity>();
            while (cursor.moveToNext()) {
                MsgEntity msgEntity = new MsgEntity();
                msgEntity.setMsgId(cursor.getString(groupMsgId_index));
                msgEntity.setFrom(cursor.getString(groupMsgFriendId_index));
                msgEntity.setMsgDirect(cursor.getInt(groupMsgDirection_index));
                msgEntity.setGroupId(cursor.getString(groupId_index));
                msgEntity.setMsgContent(cursor.getString(groupMsgContent_Index));
                msgEntity.setMsgType(cursor.getString(groupMsgType_Index));
                msgEntity.setMsgStatus(cursor.getInt(groupMsgSendState_index));
                msgEntity.setMsgTime(cursor.getLong(groupMsgTime_index));
                msgEntity.setReadState(cursor.getInt(groupMsgReadState_index));
                msgEntity.setMsgContent1(cursor.getString(groupFileUrl_index));
                msgEntity.setMsgVersion(cursor.getLong(groupMsgVersion_index));
                msgEntity.setAppCode(cursor.getString(groupAppCode_index));
                msgEntity.setAtTo(cursor.getString(group_AtUsers_index));
                msgEntity.setIsShowTip(cursor.getInt(groupIsShowTip_index));
                msgEntity.setShowTip(cursor.getString(groupShowTip_index));
                msgList.add(msgEntity);
            }
            // Reversal turns the newest-first query order into chronological order. Callers get
            // the oldest of the ten first.
            Collections.reverse(msgList);
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupChatMessagesBySection:occurred exception" + e);
            // On any failure while reading rows the partly filled list is dropped and null is
            // returned.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgList;
    }

    /**
     * gruop_id 群Id
     * query msg_time
     *
     * @param context
     * @param msgVersion
     * @param groupId
     * @return
     */
    public static long queryMsgTimeByMsgVersion(final Context context, long msgVersion, String groupId) {
        // The database is opened outside the try, so an exception from here reaches the caller
        // instead of the handler below. The context is not checked for null first.
        SQLiteDatabase database = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        Cursor cursor = null;
        long msgTime = 0;
        try {
            // The version is bound as its decimal string. Only the first matching row is used, and
            // 0 is returned when none matches or on error.
            String sql = "select group_msg_time from t_new_groupMessage where current_user_id = ? and group_msg_version = ? and group_id = ?";
            cursor = database.rawQuery(sql, new String[]{DataBaseManager.getLoginId(context),
                    String.valueOf(msgVersion),
                    groupId});
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                msgTime = cursor.getLong(cursor.getColumnIndex("group_msg_time"));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupChatMessagesBySection:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgTime;
    }

    /**
     * [群聊/消息 ]根据groupId 的msgId 获取群聊 msgVersion
     *
     * @param context
     * @param msgId   消息id
     * @return
     */
    public static long queryMsgVersionById(final Context context, String msgId) {
        // Empty input returns 0 without a query, the same value as "no such message".
        if (context == null || TextUtils.isEmpty(msgId)) {
            return 0l;
        }
        long msgVersion = 0l;
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryMsgVersionById:msgId = " + msgId);
        Cursor cursor = null;
        try {
            String sql = "select group_msg_version from t_new_groupMessage where group_msg_id =? and current_user_id= ?";
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context)
                    .getReadableDatabase();
            cursor = database.rawQuery(sql, new String[]{msgId, DataBaseManager.getLoginId(context)});
            if (cursor == null) {
                return 0l;
            }
            // Only the first match is used if one message id exists under several rows.
            if (cursor.getCount() > 0 && cursor != null) {
                cursor.moveToFirst();
                msgVersion = cursor.getLong(cursor
                        .getColumnIndex("group_msg_version"));
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#deleteGroupMsgByGroupId:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgVersion;
    }

    /**
     * [群聊/消息 ]根据groupId 获取群聊分段中可见消息的最小版本
     *
     * @param context 上下文
     * @param groupId 群Id
     * @return
     */
    public static String queryMinGroupSectionVisiableMsgVersion(final Context context,
                                                                String groupId) {
        // The version is returned as a string. The empty string is the result when no section row
        // exists, when the cursor is null, or on an exception.
        String msgVersion = "";
        Cursor cursor = null;

        try {
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context)
                    .getReadableDatabase();
            String loginUserId = DataBaseManager.getLoginId(context);
            // Only the first section row for the group is read, taking its min_view_seq.
            String sql = "select min_view_seq from t_group_message_section where current_user_id = ? and group_id = ?";
            cursor = database.rawQuery(sql, new String[]{loginUserId, groupId});
            if (cursor == null) {
                return "";
            }
            if (cursor.moveToFirst()) {
                msgVersion = cursor.getString(0);
                SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryMinGroupSectionVisiableMsgVersion:msgVersion = " + msgVersion);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryMinGroupSectionVisiableMsgVersion:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgVersion;
    }

    /**
     * [群聊/消息 ]根据groupId 获取群聊分段中可见消息的最大版本
     *
     * @param context 上下文
     * @param groupId 群Id
     * @return
     */
    public static String queryMaxGroupSectionVisiableMsgVersion(final Context context,
                                                                String groupId) {
        String msgVersion = "";
        Cursor cursor = null;

        try {
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context)
                    .getReadableDatabase();
            String loginUserId = DataBaseManager.getLoginId(context);
            String sql = "select max_view_seq from t_group_message_section where current_user_id = ? and group_id = ?";
            cursor = database.rawQuery(sql, new String[]{loginUserId, groupId});
            // As with the minimum lookup, no section row yields the empty string rather than null.
            if (cursor == null || cursor.getCount() <= 0) {
                return "";
            }
            cursor.moveToFirst();
            msgVersion = cursor.getString(cursor.getColumnIndex("max_view_seq"));
            SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryMaxGroupSectionVisiableMsgVersion:msgVersion = " + msgVersion);
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryMaxGroupSectionVisiableMsgVersion:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return msgVersion;
    }

    /**
     * [群聊/消息] 查询群聊昵称
     *
     * @param context
     * @param friendId
     * @param groupId
     * @return
     */
    public static String queryMsgNickName(final Context context, String friendId, String groupId, String type) {
        // Missing arguments give an empty string, not null, so callers can use the result directly
        // as display text.
        if (context == null || TextUtils.isEmpty(friendId) || TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#existMessageByMsgId:params is empty");
            return "";
        }
        String groupMsgNickName = "";
        Cursor cursor = null;
        try {
            String sql = "select group_member_nickname from t_new_groupMember where current_user_id = ? and group_id =? and friend_id = ?";
            SQLiteDatabase database = DataBaseOpenHelper.getInstance(context)
                    .getReadableDatabase();
            cursor = database.rawQuery(sql, new String[]{DataBaseManager.getLoginId(context),
                    groupId, friendId});
            if (cursor == null) {
                return "";
            }
            // An empty string is returned when the member row is absent. A stored null nickname is
            // returned as null.
            if (cursor.moveToNext()) {
                groupMsgNickName = cursor.getString(0);
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryMsgNickName:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return groupMsgNickName;
    }

    /**
     * [群聊/列表信息] 根据群Id查询本地群聊信息
     *
     * @param context
     * @param groupId
     * @return
     */
    public static MsgEntity queryLocalLastEntity(final Context context, String groupId) {
        // Only the group id is checked. The context is used below without a null check.
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#queryLocalLastEntity:groupId is null");
            return null;
        }
        Cursor cursor = null;
        MsgEntity entity;

        // The subquery keeps only the current user's member rows and groups them by contactNo
        // before joining on group_id. Because the where clause tests m.group_id, conversations
        // with no joined member row never appear. Rows with conversationType 1 are excluded.
        String sql = "select c.conversationType as c_conversationType,c.contactId as c_contactId,c.contactNo as c_contactNo,c.channelId as c_channelId,c.channelState as c_channelState,c.chartType as c_chartType,c.chatId as c_chatId,c.contactName as c_contactName,c.contactUrl as c_contactUrl,c.contactType as c_contactType,c.companyId as c_companyId,c.shopCode as c_shopCode,c.detailUrl as c_detailUrl,c.isTop as c_isTop,c.show_up as c_show_up,c.show_parent_id as c_show_parent_id,c.show_description as c_show_description,c.is_leaf as c_is_leaf,c.show_num as c_show_num,c.show_unread as c_show_unread,c.show_unread_count as c_show_unread_count,c.is_mute as c_is_mute,c.channel_type as c_channel_type,c.channel_child_type as c_channel_child_type,c.channel_smart_associate as c_channel_smart_associate,c.channel_title_anim as c_channel_title_anim,c.business_nav_switch as c_business_nav_switch,m.contactNo as m_contactNo,m.content as m_content,m.contentOther as m_contentOther,m.msgId as m_msgId,m.channelId as m_channelId,m.deviceType as m_deviceType,m.chatType as m_chatType,m.readType as m_readType,m.msgType as m_msgType,m.contentFlat as m_contentFlat,m.contentType as m_contentType,m.fromWhere as m_fromWhere,m.toWhere as m_toWhere,m.chatId as m_chatId,m.companyId as m_companyId,m.headerUrl as m_headerUrl,m.create_time as m_create_time,m.is_show_tip as m_is_show_tip,m.show_tip as m_show_tip from t_conversation c left join (select * from (select * from t_new_groupMember where current_user_id=?  order by group_create_time asc) group by contactNo ) m on c.contactNo = m.group_id where c.loginId=? and m.group_id=? and c.conversationType <> ? ";
        try {
            // Placeholder order matters. The first login id binds the member subquery, the second
            // binds c.loginId, then the group id, then the excluded conversation type.
            String[] sqlparams = new String[]{DataBaseManager.getLoginId(context),
                    DataBaseManager.getLoginId(context), groupId, String.valueOf(1)
            };
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase()
                    .rawQuery(sql, sqlparams);
            // Only the first row is read, even if the join yields several.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                entity = new MsgEntity();
                entity.setContactNo(cursor.getString(cursor.getColumnIndex("m_contactNo")));
                // The group id comes from the argument, not from a column, so it always matches
                // the request.
                entity.setGroupId(groupId);
                entity.setMsgContent(cursor.getString(cursor.getColumnIndex("m_content")));
                entity.setMsgContent1(cursor.getString(cursor.getColumnIndex("m_contentOther")));
                entity.setMsgId(cursor.getString(cursor.getColumnIndex("m_msgId")));
                entity.setChannelId(cursor.getString(cursor.getColumnIndex("m_channelId")));
                entity.setDeviceType(cursor.getString(cursor.getColumnIndex("m_deviceType")));
                entity.setChatType(cursor.getString(cursor.getColumnIndex("m_chatType")));
                entity.setMsgType(cursor.getString(cursor.getColumnIndex("m_msgType")));
                // These three columns are read as strings and parsed. A null or non-numeric value
                // throws NumberFormatException, which the catch turns into a null result.
                entity.setReadState(Integer.parseInt(cursor.getString(cursor.getColumnIndex("m_readType"))));
                entity.setMsgDirect(Integer.parseInt(cursor.getString(cursor.getColumnIndex("m_contentFlat"))));
                entity.setMsgStatus(Integer.parseInt(cursor.getString(cursor.getColumnIndex("m_contentType"))));
                entity.setFrom(cursor.getString(cursor.getColumnIndex("m_fromWhere")));
                entity.setTo(cursor.getString(cursor.getColumnIndex("m_toWhere")));
                entity.setChatId(cursor.getString(cursor.getColumnIndex("m_chatId")));
                entity.setCompanyId(cursor.getString(cursor.getColumnIndex("m_companyId")));
                entity.setMsgHeaderUrl(cursor.getString(cursor.getColumnIndex("m_headerUrl")));
                entity.setMsgTime(cursor.getLong(cursor.getColumnIndex("m_create_time")));
                entity.setIsShowTip(cursor.getInt(cursor.getColumnIndex("m_is_show_tip")));
                entity.setShowTip(cursor.getString(cursor.getColumnIndex("m_show_tip")));
                return entity;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryLocalLastEntity:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached when there is no matching conversation or when reading fails.
        return null;
    }

}
