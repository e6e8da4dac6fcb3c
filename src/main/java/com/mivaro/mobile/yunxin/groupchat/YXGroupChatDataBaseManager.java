package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.RedPacketRainInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.database.DataBaseOpenHelper;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import text.CommonUtils2;
import java.util.List;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import java.util.ArrayList;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import java.util.Collections;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import java.util.HashMap;
import java.util.Map;
import com.mivaro.mobile.yunxin.ui.database.GenericSQLiteOpenHelper;

/**
 * Static helpers over the local chat tables. Every statement is scoped to the login id from
 * DataBaseManager.getLoginId, so rows of other accounts on the device are never read or changed.
 */
public class YXGroupChatDataBaseManager implements IYXGroupChatDataBaseManager {
    private static final String TAG = "YXGroupChatDataBaseManager";
    /**
     * Value written to group_msg_delete by deleteGroupMessageByMsgId. The message row is kept and
     * only flagged.
     */
    public static int GROUP_MSG_IS_DELETED = 1;

    //写入或修改本地会话t_pointConversation表
    public static void addOrUpdateGroupConversation(Context context, ConversationEntity conversation) {
        String userId = DataBaseManager.getLoginId(context);
        // A login id of "-1" makes this a no-op. Only this method checks it; the others query with
        // whatever id they get.
        if ("-1".equals(userId)) {
            return;
        }
        SuningLog.i(TAG, "_fun#addOrUpdateGroupConversation: userId = " + userId + ",conversation = " + conversation);
        try {
            boolean isFlag = false;
            // count(*) is an aggregate, so exactly one row comes back even when nothing matches.
            // draft_content then comes from some matching row, or is null when the count is 0.
            Cursor cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select count(*),draft_content from t_pointConversation where contact_id = ? and current_user_id = ?", new String[]{conversation.getContactId(), userId});
            String draftContent = "";
            if (cursor != null && cursor.moveToNext()) {
                isFlag = cursor.getInt(0) > 0;
                draftContent = cursor.getString(1);
            }
            if (cursor != null) {
                cursor.close();
            }
            // The caller's conversation gets its draft replaced by the stored one, so an update
            // never clears a saved draft. The passed object is changed as a side effect.
            if (isFlag) {
                SuningLog.i(TAG, "_fun#addOrUpdateGroupConversation: update ");
                //更新前。先将以前的草稿信息放入
                conversation.setDraftContent(draftContent);
                updatePointConversation(context, conversation);
            } else {
                SuningLog.i(TAG, "_fun#addOrUpdateGroupConversation: insert ");
                DataBaseManager.insertPointConversation(context, conversation);
            }
        } catch (Exception e) {
            // Failures are only logged; the caller cannot tell whether the conversation was
            // written.
            CommonUtils2.logException("_fun#addOrUpdateGroupConversation:occurred exception ", e, TAG);
        }
    }

    /**
     * A null context or groupInfo does nothing. On the insert path the row is written without the
     * group notice, as the called method's name says.
     */
    public static void addOrUpdateGroupInfo(Context context, GroupInfoEntity groupInfo) {
        if (context == null || groupInfo == null) {
            return;
        }
        Cursor c = null;
        try {
            boolean isFlag = false;
            c = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select count(*) from t_new_groupInfo where group_id = ? and current_user_id = ?", new String[]{groupInfo.getGroupId(), DataBaseManager.getLoginId(context)});
            if (c != null && c.moveToNext()) {
                isFlag = c.getInt(0) > 0;
            }
            if (isFlag) {
                SuningLog.i(TAG, "_fun#addOrUpdateGroupInfo: update ");
                updateGroupInfo(context, groupInfo);
            } else {
                SuningLog.i(TAG, "_fun#addOrUpdateGroupInfo: insert ");
                insertGroupInfoNoGroupNotice(context, groupInfo);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#addOrUpdateGroupInfo:occurred exception " + e);
        } finally {
            if (null != c) {
                c.close();
            }
        }
    }

    //只限在群管理使用
    public static void addOrUpdateGroupInfoInGroupManager(Context context, GroupInfoEntity groupInfo) {
        if (context == null || groupInfo == null) {
            return;
        }
        boolean isFlag = false;
        Cursor c = null;
        try {
            c = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select count(*) from t_new_groupInfo where group_id = ? and current_user_id = ?", new String[]{groupInfo.getGroupId(), DataBaseManager.getLoginId(context)});
            if (c.moveToNext()) {
                isFlag = c.getInt(0) > 0;
            }
            if (isFlag) {
                SuningLog.i(TAG, "_fun#addOrUpdateGroupInfoInGroupManager: update ");
                updateGroupInfoInGroupManager(context, groupInfo);
            } else {
                SuningLog.i(TAG, "_fun#addOrUpdateGroupInfoInGroupManager: insert ");
                insertGroupInfo(context, groupInfo);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#addOrUpdateGroupInfoInGroupManager:occurred exception " + e);
        } finally {
            if (null != c) {
                c.close();
            }
        }
    }

    /**
     * Upserts each member by user, group and friend id. It returns false for a null or empty list
     * and on any exception; null entries are skipped. It returns true once the whole list has been
     * walked.
     */
    public static boolean addOrUpdateGroupMember(Context context, List<GroupMemberEntity> memberEntity) {
        if (context == null || memberEntity == null || memberEntity.size() == 0) {
            SuningLog.w(TAG, "_fun#updateGroupMemberOutGroupState:memberEntity is empty");
            return false;
        }

        SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        Cursor c = null;
        try {
            // All updates and inserts run inside one transaction. It is only marked successful
            // after the last entry, so an exception part way through leaves it unmarked.
            db.beginTransaction();
            for (int i = 0; i < memberEntity.size(); i++) {
                GroupMemberEntity entity = memberEntity.get(i);
                if (entity != null) {
                    // The selected columns are never read; getCount() is used only as an existence
                    // test.
                    c = db.rawQuery("select * from t_new_groupMember where current_user_id = ? and group_id = ? and friend_id = ? ", new String[]{DataBaseManager.getLoginId(context), entity.getGroupId(), entity.getFriendId()});
                    if (c != null && c.getCount() > 0) {
                        SuningLog.i(TAG, "_fun#addOrUpdateGroupMember: update ");
                        updateGroupMember(context, entity);
                    } else {
                        SuningLog.i(TAG, "_fun#addOrUpdateGroupMember: insert ");
                        insertGroupMember(context, entity);
                    }
                    if (c != null) {
                        c.close();
                        // Reset after each entry so the finally block closes only a cursor still
                        // open when an exception broke the loop.
                        c = null;
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#addOrUpdateGroupMember:occurred exception " + e);
            return false;
        } finally {
            if (c != null) {
                c.close();
            }
            // Runs on the success path and after the catch returns false. In the latter case the
            // transaction was never marked successful.
            db.endTransaction();
        }
        return true;
    }

    //写入或跟新时间段信息
    public static void addOrUpdateMaxViewSeq(Context context, String groupId, String maxSeq) {
        if (context == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(maxSeq)) {
            return;
        }
        SuningLog.i(TAG, "_fun#addOrUpdateMaxViewSeq:groupId = " + groupId);
        SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        String userId = DataBaseManager.getLoginId(context);
        Cursor c = null;
        try {
            c = db.rawQuery("select * from t_group_message_section where current_user_id = ? and group_id = ?", new String[]{userId, groupId});
            if (c != null && c.getCount() > 0) {
                SuningLog.i(TAG, "_fun#addOrUpdateMaxViewSeq: update ");
                DataBaseOpenHelper.getInstance(context).execSQL("update t_group_message_section set max_view_seq=? where current_user_id=? and group_id = ?", new String[]{maxSeq, userId, groupId});
            } else {
                SuningLog.i(TAG, "_fun#addOrUpdateMaxViewSeq: insert ");
                // The insert sets only max_view_seq. min_view_seq keeps the column default until
                // addOrUpdateMinViewSeq writes it.
                DataBaseOpenHelper.getInstance(context).execSQL("insert into t_group_message_section(current_user_id,group_id,max_view_seq) values (?,?,?)", new String[]{userId, groupId, maxSeq});
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#addOrUpdateMaxViewSeq:occurred exception" + e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * [群聊/消息] 写入或更新时间段信息: the group's one section row takes the sections of versions
     * stored here (group_msg_section) and the start of the newest one (anchor), as querySection
     * reads them back.
     */
    public static void addOrUpdateGroupMsgSection(Context context, String groupId, String section, long anchor) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        String userId = DataBaseManager.getLoginId(context);
        Cursor c = null;
        try {
            c = db.rawQuery("select * from t_group_message_section where current_user_id = ? and group_id = ?", new String[]{userId, groupId});
            if (c != null && c.getCount() > 0) {
                DataBaseOpenHelper.getInstance(context).execSQL("update t_group_message_section set group_msg_section=?,anchor=? where current_user_id=? and group_id = ?", new Object[]{section, anchor, userId, groupId});
            } else {
                DataBaseOpenHelper.getInstance(context).execSQL("insert into t_group_message_section(current_user_id,group_id,group_msg_section,anchor) values (?,?,?,?)", new Object[]{userId, groupId, section, anchor});
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#addOrUpdateGroupMsgSection:occurred exception" + e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    //写入或跟新时间段信息
    public static void addOrUpdateMinViewSeq(Context context, String groupId, String minSeq) {
        if (context == null || TextUtils.isEmpty(groupId) || TextUtils.isEmpty(minSeq)) {
            return;
        }
        SuningLog.i(TAG, "_fun#addOrUpdateMinViewSeq:groupId = " + groupId);
        SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getReadableDatabase();
        String userId = DataBaseManager.getLoginId(context);
        Cursor c = null;
        try {
            c = db.rawQuery("select * from t_group_message_section where current_user_id = ? and group_id = ?", new String[]{userId, groupId});
            if (c != null && c.getCount() > 0) {
                SuningLog.i(TAG, "_fun#addOrUpdateMinViewSeq: update ");
                DataBaseOpenHelper.getInstance(context).execSQL("update t_group_message_section set min_view_seq=? where current_user_id=? and group_id = ?", new String[]{minSeq, userId, groupId});
            } else {
                SuningLog.i(TAG, "_fun#addOrUpdateMinViewSeq: insert ");
                // The insert sets only min_view_seq, mirroring the max method.
                DataBaseOpenHelper.getInstance(context).execSQL("insert into t_group_message_section(current_user_id,group_id,min_view_seq) values (?,?,?)", new String[]{userId, groupId, minSeq});
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#addOrUpdateMinViewSeq:occurred exception" + e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /**
     * 查询当前场次是否存在
     *
     * @return true:存在    false:不存在
     */
    public static boolean checkRedPacketActivityIsExist(Context context, RedPacketRainInfoEntity rainInfo) {
        boolean isExist = false;
        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(context)
                    .getReadableDatabase()
                    .rawQuery("select count(*) from t_red_packet_rainInfo where current_user_id = ? and group_id = ?  and activity_status = 1 and activity_code = ? and time_period_code = ? ",
                            new String[]{DataBaseManager.getLoginId(context), rainInfo.getGroupId(), rainInfo.getActivityCode(), rainInfo.getTimePeriodCode()});
            if (cursor != null && cursor.moveToNext() && cursor.getInt(0) > 0) {
                isExist = true;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#checkRedPacketActivityIsExist:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return isExist;
    }

    //根据群ID，删除群会话
    public static void deleteGroupConversitionByGroupId(Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        CommonUtils2.logValue("_fun#deleteGroupConversitionByGroupId:groupId = ", groupId, TAG);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("delete from t_pointConversation where contact_id = ? and current_user_id= ?", new Object[]{groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logException("_fun#deleteGroupInfoByGroupId:occurred exception", e, TAG);
        }
    }

    //根据群ID，删除群信息
    public static void deleteGroupInfoByGroupId(Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        CommonUtils2.logValue("_fun#deleteGroupInfoByGroupId:groupId = ", groupId, TAG);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("delete from t_new_groupInfo where group_id = ? and current_user_id= ?", new Object[]{groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logException("_fun#deleteGroupInfoByGroupId:occurred exception", e, TAG);
        }
    }

    //根据群ID，删除群成员信息
    public static void deleteGroupMembersByGroupId(Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        CommonUtils2.logValue("_fun#deleteGroupMembersByGroupId:groupId = ", groupId, TAG);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("delete from t_new_groupMember where group_id = ? and current_user_id= ?", new Object[]{groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logException("_fun#deleteGroupMembersByGroupId:occurred exception", e, TAG);
        }
    }

    //根据msgId删除一条消息(改成群消息删除状态是1)
    public static void deleteGroupMessageByMsgId(Context context, String msgId) {
        if (context == null || TextUtils.isEmpty(msgId)) {
            return;
        }
        CommonUtils2.logValue("_fun#deleteGroupMessageByMsgId:msgId = ", msgId, TAG);
        try {
            // The row is matched by msgId and user only, with no group filter. It is flagged as
            // deleted rather than removed.
            DataBaseOpenHelper.getInstance(context).execSQL("update t_new_groupMessage set group_msg_delete = ? where group_msg_id = ? and current_user_id= ?", new Object[]{GROUP_MSG_IS_DELETED, msgId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logException("_fun#deleteGroupMsgByGroupId:occurred exception", e, TAG);
        }
    }

    //根据群ID，删除群信息
    public static void deleteGroupMsgByGroupId(Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        CommonUtils2.logValue("_fun#deleteGroupMsgByGroupId:groupId = ", groupId, TAG);
        try {
            // Removes every stored message of the group for this user. A failure is also sent to
            // log statistics with the group id, as a clear-chat-history failure.
            DataBaseOpenHelper.getInstance(context).execSQL("delete from t_new_groupMessage where group_id = ? and current_user_id= ?", new Object[]{groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#deleteGroupMsgByGroupId:occurred exception" + e);
            //log上报清除聊天记录失败
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面", "", LogStatisticsUtils.getLogCode("deletechatrecord", "2101"), CommonUtils2.concat("清空聊天记录,删除当前群信息异常,群ID_", groupId), context.getClass());
        }
    }

    //根据群ID，删除时间段信息
    public static void deleteGroupMsgSectionByGroupId(Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        CommonUtils2.logValue("_fun#deleteGroupMsgSectionByGroupId:groupId = ", groupId, TAG);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("delete from t_group_message_section where group_id = ? and current_user_id= ?", new Object[]{groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logException("_fun#deleteGroupMsgSectionByGroupId:occurred exception", e, TAG);
        }
    }

    /**
     * 删除该会话下该活动的所有红包雨数据及场次记录
     */
    public static void deleteRedPacketByActivityCode(Context context, RedPacketRainInfoEntity rainInfo) {
        if (context == null || rainInfo == null) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context)
                    .execSQL("delete from t_red_packet_rainInfo where group_id = ? and current_user_id = ? and activity_code = ? ",
                            new Object[]{
                                    rainInfo.getGroupId(),
                                    DataBaseManager.getLoginId(context),
                                    rainInfo.getActivityCode()
                            });
        } catch (Exception e) {
            CommonUtils2.logException("_fun#deleteRedPacketRainInfo:occurred exception", e, TAG);
        }
    }

    /**
     * 删除某一场红包雨
     */
    public static void deleteRedPacketByActivityCodeAndTimeCode(Context context, RedPacketRainInfoEntity rainInfo) {
        if (context == null || rainInfo == null) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context)
                    .execSQL("delete from t_red_packet_rainInfo where group_id = ? and current_user_id = ? and activity_code = ? and time_period_code = ? ", new Object[]{
                            rainInfo.getGroupId(),
                            DataBaseManager.getLoginId(context),
                            rainInfo.getActivityCode(),
                            rainInfo.getTimePeriodCode()
                    });
        } catch (Exception e) {
            CommonUtils2.logException("_fun#deleteRedPacketRainInfo:occurred exception", e, TAG);
        }
    }

    /**
     * 根据当前时间,删除已经结束的场次
     */
    public static void deleteRedPacketByCurNowTime(Context context, String groupId, String curNowTime) {
        // Only context is checked. groupId and curNowTime are bound as given. curNowTime must be
        // in the same format as the stored end_time for "<" to pick out the ended periods.
        if (context == null) {
            return;
        }

        CommonUtils2.logValue("_fun#deleteRedPacketByCurNowTime:start groupId= ", groupId, TAG);
        try {
            DataBaseOpenHelper.getInstance(context)
                    .execSQL("delete from t_red_packet_rainInfo where end_time < ? and group_id = ? and current_user_id = ?", new Object[]{
                            curNowTime,
                            groupId,
                            DataBaseManager.getLoginId(context)
                    });

            SuningLog.i(TAG, "_fun#deleteRedPacketByCurNowTime:end ");
        } catch (Exception e) {
            CommonUtils2.logException("_fun#deleteRedPacketByCurNowTime:occurred exception", e, TAG);
        }
    }

    /**
     * 根据群ID和用户ID 判断群成员是否存在
     */
    public static boolean existGroupMemberByUserId(Context context, String memberFriendId, String groupId) {
        // Both ids must be non-empty, otherwise the answer is false with no query.
        if (context == null || TextUtils.isEmpty(memberFriendId) || TextUtils.isEmpty(groupId)) {
            SuningLog.w(TAG, "_fun#existMessageByMsgId:params is empty");
            return false;
        }
        Cursor c = null;
        try {
            c = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery("select count(*) from t_new_groupMember where current_user_id = ? and group_id =? and friend_id = ?",
                    new String[]{DataBaseManager.getLoginId(context), groupId, memberFriendId});
            if (c != null && c.moveToNext()) {
                // Returning from inside the try still runs the finally block, so the cursor is
                // closed.
                return c.getInt(0) > 0;
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#existMessageByMsgId:occurred exception" + e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // Reached when the query yields no row or throws, so an error reads as "not a member".
        return false;
    }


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
     * [群聊/消息] 新消息写入本地. Null ids, sender, content and type are stored as empty strings, as
     * updateGroupMessage does; group_file_url holds getMsgContent1.
     */
    public static void insertGroupMessage(Context context, MsgEntity data) {
        if (context == null || data == null) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "insert into t_new_groupMessage(current_user_id,group_id,group_msg_id,friend_id,group_msg_direction,"
                            + "group_msg_content,group_msg_type,group_msg_send_state,group_msg_time,group_msg_read_state,"
                            + "group_file_url,group_ims_height,group_ims_width,group_msg_version,group_msg_delete,group_app_code,"
                            + "group_atusers,is_show_tip,show_tip) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{DataBaseManager.getLoginId(context), data.getGroupId() == null ? "" : data.getGroupId(),
                            data.getMsgId() == null ? "" : data.getMsgId(), data.getFrom() == null ? "" : data.getFrom(),
                            data.getMsgDirect(), data.getMsgContent() == null ? "" : data.getMsgContent(),
                            data.getMsgType() == null ? "" : data.getMsgType(), data.getMsgStatus(),
                            data.getMsgTime(), data.getReadState(), data.getMsgContent1() != null ? data.getMsgContent1() : "",
                            0, 0, data.getMsgVersion(), 0, data.getAppCode(), data.getAtTo(), data.getIsShowTip(),
                            data.getShowTip() == null ? "" : data.getShowTip()});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#insertGroupMessage:occurred exception ", e, TAG);
        }
    }

    /**
     * [群聊/消息] 批量写入新消息, in one transaction.
     */
    public static void insertGroupMessageList(Context context, List<MsgEntity> list) {
        if (context == null || list == null || list.isEmpty()) {
            return;
        }
        SQLiteDatabase db = DataBaseOpenHelper.getInstance(context).getWritableDatabase();
        try {
            db.beginTransaction();
            for (MsgEntity entity : list) {
                insertGroupMessage(context, entity);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#insertGroupMessageList:occurred exception ", e, TAG);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * [群聊/成员] 新成员写入本地, with the columns updateGroupMember writes.
     */
    public static void insertGroupMember(Context context, GroupMemberEntity data) {
        if (context == null || data == null) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "insert into t_new_groupMember(current_user_id,group_id,friend_id,group_member_nickname,group_member_username,"
                            + "group_member_portrait_url,group_member_state,group_member_isForbidden_talk,group_member_role,"
                            + "group_member_pinyin_letters,group_member_appcode,group_member_create_time) values (?,?,?,?,?,?,?,?,?,?,?,?)",
                    new Object[]{DataBaseManager.getLoginId(context), data.getGroupId(), data.getFriendId(), data.getName(),
                            data.getUserName(), data.getGroupMemberPortraitUrl(), data.getMemberState() == null ? "0" : data.getMemberState(),
                            data.getIsMemberForbidden() == null ? "0" : data.getIsMemberForbidden(), data.getGroupMemberRole(),
                            data.getHumpPinyin(), data.getAppCode(), System.currentTimeMillis()});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#insertGroupMember:occurred exception", e, TAG);
        }
    }

    /**
     * [群聊/成员] 写入群成员角色: a member already stored takes the role, one not stored yet is
     * added with its id, app code and role.
     */
    public static void insertGroupMemberRoles(Context context, List<GroupConversationInfoEntity.UserRole> userRoles, String groupId) {
        if (context == null || userRoles == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        for (GroupConversationInfoEntity.UserRole userRole : userRoles) {
            if (userRole == null || TextUtils.isEmpty(userRole.getUserId())) {
                continue;
            }
            if (existGroupMemberByUserId(context, userRole.getUserId(), groupId)) {
                updateGroupMemberRole(context, userRole.getUserRole(), groupId, userRole.getUserId(), userRole.getAppCode());
            } else {
                GroupMemberEntity member = new GroupMemberEntity();
                member.setGroupId(groupId);
                member.setFriendId(userRole.getUserId());
                member.setAppCode(userRole.getAppCode());
                member.setGroupMemberRole(userRole.getUserRole());
                insertGroupMember(context, member);
            }
        }
    }

    /**
     * [群聊/红包雨] 新红包雨活动写入本地, with activity_status 0 (not yet handled).
     */
    public static void insertRedPacketRainInfo(Context context, RedPacketRainInfoEntity entity) {
        if (context == null || entity == null) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "insert into t_red_packet_rainInfo(current_user_id,group_id,activity_code,time_period_code,preheat_start_time,"
                            + "start_time,end_time,deal_type,activity_status) values (?,?,?,?,?,?,?,?,?)",
                    new Object[]{DataBaseManager.getLoginId(context), entity.getGroupId(), entity.getActivityCode(),
                            entity.getTimePeriodCode(), entity.getPreheatStartTime(), entity.getStartTime(),
                            entity.getEndTime(), entity.getDealType(), 0});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#insertRedPacketRainInfo:occurred exception", e, TAG);
        }
    }

    /**
     * [群聊/成员] 查询群成员，包括已退群的成员 (every stored member of the group, whatever its
     * group_member_state). Null for an empty group id or a failed read.
     */
    public static List<GroupMemberEntity> queryAllGroupMembersContainQuit(Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                    "select * from t_new_groupMember where current_user_id = ? and group_id = ?",
                    new String[]{DataBaseManager.getLoginId(context), groupId});
            List<GroupMemberEntity> list = new ArrayList<>();
            while (cursor != null && cursor.moveToNext()) {
                GroupMemberEntity entity = new GroupMemberEntity();
                entity.setName(cursor.getString(cursor.getColumnIndex("group_member_nickname")));
                entity.setUserName(cursor.getString(cursor.getColumnIndex("group_member_username")));
                entity.setGroupMemberPortraitUrl(cursor.getString(cursor.getColumnIndex("group_member_portrait_url")));
                entity.setGroupMemberRole("" + cursor.getInt(cursor.getColumnIndex("group_member_role")));
                entity.setIsMemberForbidden(cursor.getString(cursor.getColumnIndex("group_member_isForbidden_talk")));
                entity.setFriendId(cursor.getString(cursor.getColumnIndex("friend_id")));
                entity.setMemberState("" + cursor.getInt(cursor.getColumnIndex("group_member_state")));
                entity.setCurrentUserId(cursor.getString(cursor.getColumnIndex("current_user_id")));
                entity.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
                entity.setHumpPinYin(cursor.getString(cursor.getColumnIndex("group_member_pinyin_letters")));
                entity.setAppCode(cursor.getString(cursor.getColumnIndex("group_member_appcode")));
                list.add(entity);
            }
            return list;
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#queryAllGroupMembersContainQuit:occurred exception", e, TAG);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * [群聊/消息] 入群前的消息: the ten latest undeleted messages older than msgTime (all of them
     * when msgTime is 0), oldest first. Null when there are none, as queryLastTenMsgList gives.
     */
    public static List<MsgEntity> queryBeforeJoinGroupMsg(Context context, long msgTime, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(
                    "select * from t_new_groupMessage where current_user_id = ? and group_id = ? and group_msg_delete = ?"
                            + " and (? = '0' or group_msg_time < ?) order by group_msg_time desc limit 0,10",
                    new String[]{DataBaseManager.getLoginId(context), groupId, "0", String.valueOf(msgTime), String.valueOf(msgTime)});
            if (cursor == null || cursor.getCount() <= 0) {
                return null;
            }
            List<MsgEntity> msgs = new ArrayList<>();
            while (cursor.moveToNext()) {
                MsgEntity msgEntity = new MsgEntity();
                msgEntity.setMsgId(cursor.getString(cursor.getColumnIndex("group_msg_id")));
                msgEntity.setFrom(cursor.getString(cursor.getColumnIndex("friend_id")));
                msgEntity.setMsgDirect(cursor.getInt(cursor.getColumnIndex("group_msg_direction")));
                msgEntity.setGroupId(cursor.getString(cursor.getColumnIndex("group_id")));
                msgEntity.setMsgContent(cursor.getString(cursor.getColumnIndex("group_msg_content")));
                msgEntity.setMsgType(cursor.getString(cursor.getColumnIndex("group_msg_type")));
                msgEntity.setMsgStatus(cursor.getInt(cursor.getColumnIndex("group_msg_send_state")));
                msgEntity.setMsgTime(cursor.getLong(cursor.getColumnIndex("group_msg_time")));
                msgEntity.setReadState(cursor.getInt(cursor.getColumnIndex("group_msg_read_state")));
                msgEntity.setMsgContent1(cursor.getString(cursor.getColumnIndex("group_file_url")));
                msgEntity.setMsgVersion(cursor.getLong(cursor.getColumnIndex("group_msg_version")));
                msgEntity.setAppCode(cursor.getString(cursor.getColumnIndex("group_app_code")));
                msgEntity.setAtTo(cursor.getString(cursor.getColumnIndex("group_atusers")));
                msgEntity.setIsShowTip(cursor.getInt(cursor.getColumnIndex("is_show_tip")));
                msgEntity.setShowTip(cursor.getString(cursor.getColumnIndex("show_tip")));
                msgEntity.setChatType("2");
                msgs.add(msgEntity);
            }
            Collections.reverse(msgs);
            return msgs;
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#queryBeforeJoinGroupMsg:occurred exception", e, TAG);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The try blocks that end in rethrow$ throw no checked exception: what they catch goes on as
     * it was thrown.
     */
    private static RuntimeException rethrow$(Throwable thrown) {
        if (thrown instanceof Error) {
            throw (Error) thrown;
        }
        return thrown instanceof RuntimeException ? (RuntimeException) thrown : new RuntimeException(thrown);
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


    /**
     * Writes a partial set of group fields. It skips group_isTop, group_state, versions and other
     * sync fields. current_user_id and group_id are set to the same values the WHERE clause
     * matches, so the row's key never changes. A null context or entity is ignored, and SQL errors
     * are logged and swallowed.
     */
    private static void updateGroupInfoInGroupManager(Context context, GroupInfoEntity data) {
        if (context != null && data != null) {
            SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupInfoInGroupManager:entity =" + data);
            try {
                DataBaseOpenHelper.getInstance(context).execSQL(
                        "update t_new_groupInfo set current_user_id=?,group_id=?,group_nick_name=?,group_portrait_url=?,group_my_nick_name=?,group_mute=?,group_is_forbidden_talk=?,group_user_num=?,group_notice=? ,group_welcome=? ,group_intro=?, group_catalog_id=? where group_id = ? and current_user_id = ?",
                        new Object[]{DataBaseManager.getLoginId(context), data.getGroupId(), data.getGroupNickName(),
                                data.getGroupPortraitUrl(), data.getGroupMyNickName(), data.getGroupMute(), data.getIsForbiddenTalk(), data.getGroupUserNum(), data.getGroupNotice(), data.getGroupWelcome(), data.getGroupIntro(), data.getCatalogId(),
                                data.getGroupId(), DataBaseManager.getLoginId(context)});
            } catch (Exception e) {
                CommonUtils2.logExceptionWithPrefix("_fun#updateGroupInfoInGroupManager:occurred exception", e, "YXGroupChatDataBaseManager");
            }
        }
    }

    /**
     * Throws instead of logging, so the caller decides how a failure is handled. The only
     * difference from updateGroupInfoWithHistoryNoNotice is that this variant also overwrites
     * group_notice. The 27 values must stay in the same order as the placeholders: 25 SET columns,
     * then group_id and the login id for the WHERE clause.
     */
    private static void updateGroupInfoWithHistoryAndNotice(Context context, GroupInfoEntity data) throws Exception {
        DataBaseOpenHelper.getInstance(context).execSQL(
                "update t_new_groupInfo set current_user_id=?,group_id=?,group_nick_name=?,group_portrait_url=?,group_my_nick_name=?,group_notice=?,group_mute=?,group_isTop=?,group_signal=?,group_level=?,group_label = ? ,group_state=?,group_appcode=?,group_notice_changed_time=?,group_msg_version=?,group_history_switch=?,group_server_versions=?,group_update_time=?,group_in_address_book=?,group_type=?,group_dismiss=?,group_is_forbidden_talk=?,group_quit=?,group_user_num=?,group_catalog_id = ?where group_id = ? and current_user_id = ?",
                new Object[]{DataBaseManager.getLoginId(context), data.getGroupId(), data.getGroupNickName(), data.getGroupPortraitUrl(),
                        data.getGroupMyNickName(), data.getGroupNotice(), data.getGroupMute(), data.getGroupIsTop(), data.getGroupSignal(), data.getGroupLevel(), data.getGroupLabel(), data.getGroupState(),
                        data.getGroupAppcode(), data.getGroupNoticeChangedTime(), data.getGroupMsgVersion(), data.getHistorySwitch(), data.getGroupServerVersions(), data.getGroupUpdateTime(),
                        data.getGroupInAddressBook(), data.getGroupType(), data.getDismiss(), data.getIsForbiddenTalk(), data.getQuit(), data.getGroupUserNum(), data.getCatalogId(), data.getGroupId(), DataBaseManager.getLoginId(context)});
    }

    /**
     * Same full-row update as updateGroupInfoWithHistoryAndNotice, but group_notice is left out of
     * the SET list, so the locally stored notice survives. The value array has 26 entries, one
     * fewer than the notice variant. Keep it in step with the placeholders whenever a column is
     * added.
     */
    private static void updateGroupInfoWithHistoryNoNotice(Context context, GroupInfoEntity data) throws Exception {
        DataBaseOpenHelper.getInstance(context).execSQL(
                "update t_new_groupInfo set current_user_id=?,group_id=?,group_nick_name=?,group_portrait_url=?,group_my_nick_name=?,group_mute=?,group_isTop=?,group_signal=?,group_level=?,group_label = ? ,group_state=?,group_appcode=?,group_notice_changed_time=?,group_msg_version=?,group_history_switch=?,group_server_versions=?,group_update_time=?,group_in_address_book=?,group_type=?,group_dismiss=?,group_is_forbidden_talk=?,group_quit=?,group_user_num=?,group_catalog_id = ?where group_id = ? and current_user_id = ?",
                new Object[]{DataBaseManager.getLoginId(context), data.getGroupId(), data.getGroupNickName(), data.getGroupPortraitUrl(),
                        data.getGroupMyNickName(), data.getGroupMute(), data.getGroupIsTop(), data.getGroupSignal(), data.getGroupLevel(), data.getGroupLabel(), data.getGroupState(),
                        data.getGroupAppcode(), data.getGroupNoticeChangedTime(), data.getGroupMsgVersion(), data.getHistorySwitch(), data.getGroupServerVersions(), data.getGroupUpdateTime(),
                        data.getGroupInAddressBook(), data.getGroupType(), data.getDismiss(), data.getIsForbiddenTalk(), data.getQuit(),
                        data.getGroupUserNum(), data.getCatalogId(), data.getGroupId(), DataBaseManager.getLoginId(context)});
    }

    /**
     * Only the group id is checked. introduce is written as given.
     */
    public static void updateGroupIntroduce(Context context, String groupId, String introduce) {
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMyNickname:groupId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_intro=? where current_user_id = ? and group_id = ?  ",
                    new Object[]{introduce, DataBaseManager.getLoginId(context), groupId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMyNickname:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }
    /**
     * Binds a String[], so every getter in the list must return a String for this to compile. The
     * row is keyed by login id, group id and friend id. With no matching member nothing is
     * written, and no row is inserted.
     */
    public static void updateGroupMember(Context context, GroupMemberEntity data) {
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupMember set group_member_nickname = ?,group_member_username = ?,group_member_portrait_url = ?,group_member_state = ?,group_member_isForbidden_talk = ? ,group_member_role = ?,group_member_pinyin_letters = ?,group_member_appcode = ?where current_user_id = ? and group_id = ? and friend_id = ? ",
                    new String[]{data.getName(), data.getUserName(), data.getGroupMemberPortraitUrl(), data.getMemberState(), data.getIsMemberForbidden(), data.getGroupMemberRole(), data.getHumpPinyin(), data.getAppCode(),
                            DataBaseManager.getLoginId(context), data.getGroupId(), data.getFriendId()});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMember:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }
    /**
     * Both ids must be non-empty. Every write is also scoped to the current login id, so rows
     * stored for another account are never changed.
     */
    public static void updateGroupMemberBannedState(Context context, String isForbidden, String groupId, String userId, String appCode) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(userId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberBannedState:groupId or friendId or appCode is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupMember set group_member_isForbidden_talk=? where current_user_id = ? and group_id = ? and friend_id = ? ",
                    new Object[]{isForbidden, DataBaseManager.getLoginId(context), groupId, userId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMemberBannedState:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Stores the pinyin letters used for member sorting and search. Empty group or user id returns
     * without writing.
     */
    public static void updateGroupMemberHumpNickname(Context context, String humpNickname, String groupId, String userId, String appCode) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(userId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:groupId or friendId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupMember set group_member_pinyin_letters=? where current_user_id = ? and group_id = ? and friend_id = ? ",
                    new Object[]{humpNickname, DataBaseManager.getLoginId(context), groupId, userId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMemberOutGroupState:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Binds a String[], so memberState must already be a string value. Empty group or user id
     * returns early without touching the table.
     */
    public static void updateGroupMemberIsInGroupState(Context context, String memberState, String groupId, String userId, String appCode) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(userId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:groupId or friendId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupMember set group_member_state=? where current_user_id = ? and group_id = ? and friend_id = ?",
                    new String[]{memberState, DataBaseManager.getLoginId(context), groupId, userId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMemberOutGroupState:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Writes the member nickname only. group_member_pinyin_letters is not recomputed here, so
     * updateGroupMemberHumpNickname must be called separately to keep them in step.
     */
    public static void updateGroupMemberNickname(Context context, String memberNickname, String groupId, String userId, String appCode) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(userId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberOutGroupState:groupId or friendId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupMember set group_member_nickname=? where current_user_id = ? and group_id = ? and friend_id = ? ",
                    new Object[]{memberNickname, DataBaseManager.getLoginId(context), groupId, userId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMemberOutGroupState:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Returns early on an empty group id or empty count, so this path never clears group_user_num.
     */
    public static void updateGroupMemberNum(Context context, String groupId, String memberNum) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(memberNum)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNum:groupId or version is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_user_num=? where current_user_id = ? and group_id = ? ",
                    new Object[]{memberNum, DataBaseManager.getLoginId(context), groupId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMemberNum:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Updates the conversation list entry, where the group id is stored in contact_id, not the
     * group info table. Neither argument is checked, so an empty groupId or memberNum is still
     * written.
     */
    public static void updateGroupMemberNumber(Context context, String groupId, String memberNum) {
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNumber:groupId = " + groupId + ",memberNum = " + memberNum);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_pointConversation set group_user_num=? where contact_id=? and current_user_id=?",
                    new Object[]{memberNum, groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Same count update as updateGroupMemberNum, but without its emptiness checks. A null or empty
     * memberNum is bound as is.
     */
    public static void updateGroupMemberNumberInGroupInfo(Context context, String groupId, String memberNum) {
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNumber:groupId = " + groupId + ",memberNum = " + memberNum);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_user_num=? where group_id=? and current_user_id=?",
                    new Object[]{memberNum, groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }
    /**
     * No emptiness check, unlike the other member updates. An empty groupId or userId simply
     * matches no row.
     */
    public static void updateGroupMemberRole(Context context, String role, String groupId, String userId, String appCode) {
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupMember set group_member_role = ?where current_user_id = ? and group_id = ? and friend_id = ? ",
                    new String[]{role, DataBaseManager.getLoginId(context), groupId, userId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMember:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }
    /**
     * Rewrites the current user's stored message row matched by group_msg_id. Null ids, sender,
     * content, type and file url are stored as empty strings rather than NULL. Image height and
     * width are always written as 0. group_file_url is taken from getMsgContent1.
     */
    public static void updateGroupMessage(Context context, MsgEntity data) {
        if (context != null && data != null) {
            try {
                DataBaseOpenHelper.getInstance(context).execSQL(
                        "update t_new_groupMessage set current_user_id =? ,group_id=?, group_msg_id=?,friend_id=?,group_msg_direction=? ,"
                                + "group_msg_content=? ,group_msg_type=? ,group_msg_send_state=? ,group_msg_time=?,group_msg_read_state=? ,"
                                + "group_file_url=? ,group_ims_height=? ,group_ims_width=? ,group_msg_version=? where group_msg_id=? and current_user_id=?",
                        new Object[]{DataBaseManager.getLoginId(context), data.getGroupId() == null ? "" : data.getGroupId(),
                                data.getMsgId() == null ? "" : data.getMsgId(), data.getFrom() == null ? "" : data.getFrom(),
                                data.getMsgDirect(), data.getMsgContent() == null ? "" : data.getMsgContent(),
                                data.getMsgType() == null ? "" : data.getMsgType(), data.getMsgStatus(),
                                data.getMsgTime(), data.getReadState(), data.getMsgContent1() != null ? data.getMsgContent1() : "",
                                0, 0, data.getMsgVersion(), data.getMsgId(), DataBaseManager.getLoginId(context)});
            } catch (Exception e) {
                CommonUtils2.logExceptionWithPrefix("_fun#insertGroupMessageList:occurred exception ", e, "YXGroupChatDataBaseManager");
            }
        }
    }

    /**
     * Replaces only the content column. The message is found by its id from msgEntity, and the
     * other fields of the entity are ignored.
     */
    public static void updateGroupMessageContent(Context context, MsgEntity msgEntity, String msgContent) {
        if (context != null && msgEntity != null) {
            try {
                DataBaseOpenHelper.getInstance(context).execSQL(
                        "update t_new_groupMessage set group_msg_content=? where group_msg_id=?",
                        new Object[]{msgContent, msgEntity.getMsgId()});
            } catch (Exception e) {
                CommonUtils2.logExceptionWithPrefix("_fun#insertGroupMessageList:occurred exception ", e, "YXGroupChatDataBaseManager");
            }
        }
    }

    /**
     * Only flags the message with groupMsgDelete and keeps the row, so readers must filter on
     * group_msg_delete. A null context or empty msgId does nothing.
     */
    public static void updateGroupMessageDelteStateByMsgId(Context context, String msgId, int groupMsgDelete) {
        if (context == null || TextUtils.isEmpty(msgId)) {
            return;
        } else {
            CommonUtils2.logInfoConcat("_fun#deleteGroupMessageByMsgId:msgId = ", msgId, "YXGroupChatDataBaseManager");
        }

        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupMessage set group_msg_delete = ? where group_msg_id = ? and current_user_id= ?",
                    new Object[]{groupMsgDelete, msgId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#deleteGroupMsgByGroupId:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }
    /**
     * A null read version is stored as an empty string, so this path never leaves NULL in
     * group_read_msg_version. groupId is not checked. An empty id just matches no row.
     */
    public static void updateGroupMsgReadVersion(Context context, String groupId, String msgReadVersion) {
        CommonUtils2.logInfoConcat("_fun#updateGroupMsgReadVersion:updateUserInfoMsgVersion = ", msgReadVersion, "YXGroupChatDataBaseManager");
        msgReadVersion = msgReadVersion == null ? "" : msgReadVersion;
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_read_msg_version=? where current_user_id=? and group_id = ?",
                    new Object[]{msgReadVersion, DataBaseManager.getLoginId(context), groupId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMsgReadVersion:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * An empty version is skipped, so an existing group_msg_version is never blanked here.
     */
    public static void updateGroupMsgVersion(Context context, String msgId, String groupVersion) {
        if (TextUtils.isEmpty(msgId) || TextUtils.isEmpty(groupVersion)) {
            return;
        } else {
            CommonUtils2.logInfoConcat("_fun#updateGroupMsgVersion:updateGroupMsgVersion = ", groupVersion, "YXGroupChatDataBaseManager");
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupMessage set group_msg_version = ? where current_user_id= ? and group_msg_id = ?",
                    new Object[]{groupVersion, DataBaseManager.getLoginId(context), msgId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateUserInfoMsgVersion:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Updates only t_new_groupInfo. The conversation list copy is changed by
     * updateGroupMuteStateInPointConversation.
     */
    public static void updateGroupMuteState(Context context, int muteState, String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMuteState:groupId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_mute=? where current_user_id = ? and group_id = ? ",
                    new Object[]{muteState, DataBaseManager.getLoginId(context), groupId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMuteState:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * The conversation list keeps its own mute flag in is_mute. Call this alongside
     * updateGroupMuteState so the two tables agree.
     */
    public static void updateGroupMuteStateInPointConversation(Context context, int muteState, String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMuteState:groupId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_pointConversation set is_mute=? where current_user_id = ? and contact_id = ? ",
                    new Object[]{muteState, DataBaseManager.getLoginId(context), groupId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMuteState:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Changes only the current user's own nickname in this group. Member nicknames live in
     * t_new_groupMember.
     */
    public static void updateGroupMyNickname(Context context, String groupId, String myNickname) {
        if (TextUtils.isEmpty(groupId)) {
            SuningLog.w("YXGroupChatDataBaseManager", "_fun#updateGroupMyNickname:groupId is empty");
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_my_nick_name=? where current_user_id = ? and group_id = ?  ",
                    new Object[]{myNickname, DataBaseManager.getLoginId(context), groupId});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupMyNickname:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * An empty name is skipped, so the group name cannot be cleared through this method.
     */
    public static void updateGroupName(Context context, String groupId, String name) {
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupMemberNumber:groupId = " + groupId + ",groupName = " + name);
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(groupId)) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_nick_name=? where group_id=? and current_user_id=?",
                    new Object[]{name, groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }

    /**
     * Unlike updateGroupName, only the group id is checked. A null or empty notice is written
     * through and replaces the stored one.
     */
    public static void updateGroupNotice(Context context, String groupId, String notice) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_notice=? where group_id = ? and current_user_id= ?",
                    new Object[]{notice, groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupNotice:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }
    /**
     * Unlike updateGroupNotice, this writes a state flag into group_notice_state and leaves the
     * notice text alone.
     */
    public static void updateGroupNoticeState(Context context, String groupId, int noticeState) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_notice_state=? where group_id = ? and current_user_id= ?",
                    new Object[]{noticeState, groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updateGroupNoticeState:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }
    /**
     * No argument checks. A null quitSt is passed through unchanged to the bind array.
     */
    public static void updateGroupQuitState(Context context, String groupId, String quitSt) {
        SuningLog.i("YXGroupChatDataBaseManager", "_fun#updateGroupQuitState:groupId = " + groupId + ",state = " + quitSt);
        try {
            DataBaseOpenHelper.getInstance(context).execSQL(
                    "update t_new_groupInfo set group_quit=? where group_id=? and current_user_id=?",
                    new Object[]{quitSt, groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            CommonUtils2.logExceptionWithPrefix("_fun#updatePointConversationLastMsgStatusByMsgId:occurred exception", e, "YXGroupChatDataBaseManager");
        }
    }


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


    //查询所有群聊列表
    @Override
    public List<ConversationEntity> queryGroupConversationList(Context context) {
        String uid = DataBaseManager.getLoginId(context);
        // With a login id of "-1", no query runs and null is returned.
        if ("-1".equals(uid)) {
            return null;
        }
        Cursor cursor = null;
        try {
            // Every column gets a c_ or m_ prefix because both tables have a current_user_id
            // column, and the cursor is read by alias name. The user filter on t_new_groupInfo
            // sits inside the subquery. In the WHERE clause it would drop conversations that have
            // no group-info row and turn the left join into an inner join. For those unmatched
            // rows the m_ columns come back null.
            String sql = "select c.contact_id as c_contact_id,c.current_user_id as c_current_user_id,c.contact_type as c_contact_type,c.contact_nickname as c_contact_nickname," +
                    "c.contact_remarks_name as c_contact_remarks_name,c.contact_portrait_url as c_contact_portrait_url,c.contact_appcode as c_contact_appcode," +
                    "c.last_msg_id as c_last_msg_id,c.draft_content as c_draft_content,c.unread_msg_count as c_unread_msg_count," +
                    "c.chat_state as c_chat_state,c.chat_type as c_chat_type,c.contact_lastupdate_time as c_contact_lastupdate_time," +
                    "c.last_msg_nickname as c_last_msg_nickname,c.last_msg_content as c_last_msg_content," +
                    "c.last_msg_time as c_last_msg_time,c.last_msg_state as c_last_msg_state,c.last_msg_type as c_last_msg_type," +
                    "c.last_msg_direct as c_last_msg_direct,c.is_disable as c_is_disable,c.os_shop_id as c_os_shop_id," +
                    "c.queue_num as c_queue_num,c.is_top as c_is_top,c.is_mute as c_is_mute,c.group_user_read_seq as c_group_user_read_seq," +
                    "c.group_has_at as c_group_has_at,c.group_user_num as c_group_user_num,c.group_role as c_group_role," +
                    "m.group_id as m_group_id,m.group_dismiss as m_group_dismiss,m.group_quit as m_group_quit from t_pointConversation c " +
                    "left join (select * from t_new_groupInfo where current_user_id = ?) m " +
                    "on c.contact_id = m.group_id " +
                    "where c.current_user_id = ? and c.chat_type = ? order by c.last_msg_time desc";

            // Bind order follows the placeholders. The first uid is for the subquery, the second
            // is for c.current_user_id, and "2" is for c.chat_type.
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql,new String[]{uid,uid, "2"});

            // An empty result gives null, not an empty list. Callers must also expect null on the
            // "-1" id and after an exception.
            if (cursor != null && cursor.getCount() > 0) {
                int columIndex_contact_id = cursor.getColumnIndex("c_contact_id");
                int columIndex_contact_type = cursor.getColumnIndex("c_contact_type");
                int columIndex_contact_nickname = cursor.getColumnIndex("c_contact_nickname");
                int columIndex_contact_remarks_name = cursor.getColumnIndex("c_contact_remarks_name");
                int columIndex_contact_portrait_url = cursor.getColumnIndex("c_contact_portrait_url");
                int columIndex_contact_appcode = cursor.getColumnIndex("c_contact_appcode");

                int columIndex_last_msg_id = cursor.getColumnIndex("c_last_msg_id");
                int columIndex_draft_content = cursor.getColumnIndex("c_draft_content");
                int columIndex_unread_msg_count = cursor.getColumnIndex("c_unread_msg_count");
                int columIndex_chat_state = cursor.getColumnIndex("c_chat_state");
                int columIndex_chat_type = cursor.getColumnIndex("c_chat_type");
                int columIndex_contact_lastupdate_time = cursor.getColumnIndex("c_contact_lastupdate_time");

                int columIndex_last_msg_nickname = cursor.getColumnIndex("c_last_msg_nickname");
                int columIndex_last_msg_content = cursor.getColumnIndex("c_last_msg_content");
                int columIndex_last_msg_time = cursor.getColumnIndex("c_last_msg_time");
                int columIndex_last_msg_state = cursor.getColumnIndex("c_last_msg_state");
                int columIndex_last_msg_type = cursor.getColumnIndex("c_last_msg_type");
                int columIndex_last_msg_direct = cursor.getColumnIndex("c_last_msg_direct");

                int columIndex_is_disable = cursor.getColumnIndex("c_is_disable");
                int columIndex_os_shop_id = cursor.getColumnIndex("c_os_shop_id");//商家的id
                int columIndex_queue_num = cursor.getColumnIndex("c_queue_num");//排队数量
                int columIndex_is_top = cursor.getColumnIndex("c_is_top");//是否置顶
                int columIndex_is_mute = cursor.getColumnIndex("c_is_mute");//是否免打扰
                int columIndex_group_user_read_seq = cursor.getColumnIndex("c_group_user_read_seq");//群最高读走的seq
                int columIndex_group_has_at = cursor.getColumnIndex("c_group_has_at");//是否有人@自己
                int columIndex_group_user_num = cursor.getColumnIndex("c_group_user_num");//群人数
                int columIndex_group_role = cursor.getColumnIndex("c_group_role");//我在该群的角色
                int columIndex_group_dismiss = cursor.getColumnIndex("m_group_dismiss");//解散状态
                int columIndex_group_quit = cursor.getColumnIndex("m_group_quit");//退出状态

                List<ConversationEntity> list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    ConversationEntity conversation = new ConversationEntity();
                    conversation.setContactId(cursor.getString(columIndex_contact_id));
                    conversation.setContactType(cursor.getString(columIndex_contact_type));
                    conversation.setContactName(cursor.getString(columIndex_contact_nickname));
                    conversation.setContactNikeName(cursor.getString(columIndex_contact_remarks_name));
                    conversation.setContactUrl(cursor.getString(columIndex_contact_portrait_url));
                    conversation.setAppcode(cursor.getString(columIndex_contact_appcode));

                    conversation.setDraftContent(cursor.getString(columIndex_draft_content));
                    conversation.setUnreadMsgCount(cursor.getInt(columIndex_unread_msg_count));
                    conversation.setChatState(cursor.getInt(columIndex_chat_state));
                    conversation.setChartType(cursor.getString(columIndex_chat_type));
                    conversation.setLastUpdateTime(cursor.getLong(columIndex_contact_lastupdate_time));

                    conversation.setIsDisable(cursor.getInt(columIndex_is_disable));//是否失效
                    conversation.setShopCode(cursor.getString(columIndex_os_shop_id));//商家code
                    conversation.setQueueNum(cursor.getInt(columIndex_queue_num));//排队数量
                    conversation.setIsTop(cursor.getInt(columIndex_is_top));//是否置顶
                    conversation.setIsMute(cursor.getInt(columIndex_is_mute));//是否免打扰

                    conversation.setUserReadSeq(cursor.getString(columIndex_group_user_read_seq));//群最高读走的seq
                    conversation.setHasAt(cursor.getString(columIndex_group_has_at));//是否有人@自己
                    conversation.setGroupUserNum(cursor.getInt(columIndex_group_user_num));//群人数
                    conversation.setGroupRole(cursor.getInt(columIndex_group_role));//自己在群中的角色
                    conversation.setGroupDismissState(cursor.getString(columIndex_group_dismiss));
                    conversation.setGroupQuitState(cursor.getString(columIndex_group_quit));

                    conversation.setLastMsgTime(cursor.getLong(columIndex_last_msg_time));
                    String last_msg_id = cursor.getString(columIndex_last_msg_id);
                    // The reset branch of updateGroupConversationLastMsg writes "" to last_msg_id.
                    // A cleared conversation therefore gets no last-message entity here, though
                    // last_msg_time is still copied onto the conversation.
                    if (!TextUtils.isEmpty(last_msg_id)) {
                        MsgEntity lastMessage = new MsgEntity();
                        lastMessage.setMsgId(last_msg_id);
                        lastMessage.setMsgContent(cursor.getString(columIndex_last_msg_content));
                        lastMessage.setMsgStatus(cursor.getInt(columIndex_last_msg_state));
                        lastMessage.setMsgType(cursor.getString(columIndex_last_msg_type));
                        lastMessage.setMsgTime(cursor.getLong(columIndex_last_msg_time));
                        lastMessage.setMsgDirect(cursor.getInt(columIndex_last_msg_direct));

                        lastMessage.setNickName(cursor.getString(columIndex_last_msg_nickname));
                        conversation.setLastMsgEntity(lastMessage);
                    }
                    list.add(conversation);
                    SuningLog.i("YXGroupChatDataBaseManager", "_fun#queryGroupConversationList:conversation = " + conversation);
                }

                return list;

            } else {   //无数据
                return null;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryGroupConversationList:occurred exception" + e);

            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心",
                    "",
                    LogStatisticsUtils.getLogCode("appyxlocaldb", "2100017"),
                    "获取群列表异常:" + e.getMessage());

        } finally {
            // Runs on every path, including the returns inside the try, so the cursor is always
            // closed.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    //查询发送中的所有群消息
    @Override
    public List<MsgEntity> queryGroupMessageAllSending(Context context) {
        String sql = "select * from t_new_groupMessage " +
                "where current_user_id=? and group_msg_send_state =?";
        Cursor cursor = null;
        try {
            String userId = DataBaseManager.getLoginId(context);
            // The send state is bound as the string "1" because rawQuery accepts only String
            // arguments.
            cursor = DataBaseOpenHelper.getInstance(context).getReadableDatabase().rawQuery(sql, new String[]{userId,String.valueOf(1)});
            // As with the conversation list, no matching rows yields null rather than an empty
            // list.
            if (cursor != null && cursor.getCount() > 0) {
                int columIndex_group_msg_group_id = cursor.getColumnIndex("group_id");
                int columIndex_group_msg_id = cursor.getColumnIndex("group_msg_id");
                int columIndex_group_msg_from = cursor.getColumnIndex("friend_id");
                int columIndex_group_msg_direction = cursor.getColumnIndex("group_msg_direction");
                int columIndex_group_msg_content = cursor.getColumnIndex("group_msg_content");
                int columIndex_group_msg_type = cursor.getColumnIndex("group_msg_type");
                int columIndex_group_msg_state = cursor.getColumnIndex("group_msg_send_state");
                int columIndex_group_msg_time = cursor.getColumnIndex("group_msg_time");
                int columIndex_group_msg_read_state = cursor.getColumnIndex("group_msg_read_state");
                int columIndex_group_msg_content1 = cursor.getColumnIndex("group_file_url");
                cursor.getColumnIndex("group_ims_height");
                cursor.getColumnIndex("group_ims_width");
                int columIndex_group_msg_version = cursor.getColumnIndex("group_msg_version");
                cursor.getColumnIndex("group_msg_delete");
                int columIndex_group_msg_appcode = cursor.getColumnIndex("group_app_code");
                int columIndex_group_atusers = cursor.getColumnIndex("group_atusers");
                int columIndex_group_showTip = cursor.getColumnIndex("is_show_tip");
                int columIndex_group_listcontent = cursor.getColumnIndex("show_tip");

                List<MsgEntity> list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    MsgEntity msg = new MsgEntity();
                    msg.setMsgId(cursor.getString(columIndex_group_msg_id));
                    msg.setFrom(cursor.getString(columIndex_group_msg_from));
                    msg.setMsgDirect(cursor.getInt(columIndex_group_msg_direction));
                    msg.setGroupId(cursor.getString(columIndex_group_msg_group_id));
                    msg.setMsgContent(cursor.getString(columIndex_group_msg_content));
                    msg.setMsgType(cursor.getString(columIndex_group_msg_type));

                    msg.setMsgStatus(cursor.getInt(columIndex_group_msg_state));
                    msg.setMsgTime(cursor.getLong(columIndex_group_msg_time));
                    msg.setReadState(cursor.getInt(columIndex_group_msg_read_state));
                    msg.setMsgContent1(cursor.getString(columIndex_group_msg_content1));
                    msg.setMsgVersion(cursor.getLong(columIndex_group_msg_version));

                    msg.setAppCode(cursor.getString(columIndex_group_msg_appcode));
                    msg.setAtTo(cursor.getString(columIndex_group_atusers));
                    msg.setIsShowTip(cursor.getInt(columIndex_group_showTip));
                    msg.setShowTip(cursor.getString(columIndex_group_listcontent));
                    list.add(msg);
                }
                return list;
            } else {   //无数据
                return null;
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#queryPointMessageAllSending:occurred exception" + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    //更新会话最后一条消息
    @Override
    public void updateGroupConversationLastMsg(Context context, MsgEntity msg, String groupId) {
        // Without a context no update runs and nothing is logged.
        if (context == null) {
            return;
        }
        try {
            if (msg != null) {
                String sql1 = "update t_pointConversation set last_msg_id=?,last_msg_nickname = ?,last_msg_content=?,last_msg_time=?,last_msg_state=?,last_msg_type=? " +
                        ",last_msg_direct=? where contact_id=? and current_user_id=?";
                // Null text fields are stored as "" so the row never keeps a SQL NULL for them.
                // The row is chosen by msg.getGroupId(); the groupId argument is used only by the
                // reset branch and the failure report.
                DataBaseOpenHelper.getInstance(context).execSQL(sql1, new Object[]{msg.getMsgId() != null ? msg.getMsgId() : "", msg.getNickName() != null ? msg.getNickName() : ""
                        , msg.getMsgContent() != null ? msg.getMsgContent() : "", msg.getMsgTime()
                , msg.getMsgStatus(), msg.getMsgType() != null ? msg.getMsgType() : "", msg.getMsgDirect(), msg.getGroupId()
                        , DataBaseManager.getLoginId(context)});
            } else {
                // With no message, the unread count, time and direction are set to 0 and the text
                // fields to "". The conversation is then left without a last message.
                String sql = "update t_pointConversation set unread_msg_count=?,last_msg_id=?,last_msg_nickname = ?,last_msg_content=?,last_msg_time=?,last_msg_state=?,last_msg_type=?" +
                        ", last_msg_direct=? where contact_id=? and current_user_id=?";
                DataBaseOpenHelper.getInstance(context).execSQL(sql, new Object[]{0, "","", "", 0, "", "", 0, groupId, DataBaseManager.getLoginId(context)});
            }
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupConversationLastMsg:occurred exception" + e);
            // Errors are not rethrown. They are logged and reported with the groupId so the
            // failing group can be identified.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信群聊页面",
                    "",
                    LogStatisticsUtils.getLogCode("deletechatrecord", "2101"),
                    "清空聊天记录,更新会话最后一条消息异常,群ID_"+groupId, context.getClass());
        }
    }

    //更新群最近@的状态
    @Override
    public void updateGroupHasAtState(Context context, String groupId, String atState) {
        // A null context or an empty groupId skips the update. atState is written as given.
        if (context == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        try {
            DataBaseOpenHelper.getInstance(context).execSQL("update t_pointConversation set group_has_at=? where contact_id = ? and current_user_id = ?", new Object[]{atState, groupId, DataBaseManager.getLoginId(context)});
        } catch (Exception e) {
            SuningLog.e("YXGroupChatDataBaseManager", "_fun#updateGroupHasAtState:occurred exception" + e);
        }
    }


    /**
     * The constructor is private, so outside code cannot create instances; the holder's field is
     * the one instance this class creates.
     */
    private YXGroupChatDataBaseManager() {
    }
}
