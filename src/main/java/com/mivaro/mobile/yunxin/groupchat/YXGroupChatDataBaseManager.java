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

}
