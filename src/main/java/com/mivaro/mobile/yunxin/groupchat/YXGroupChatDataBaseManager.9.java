package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.database.DataBaseOpenHelper;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Group-chat persistence over t_pointConversation, t_new_groupInfo and t_new_groupMessage. Every
 * query and update is scoped to the id returned by DataBaseManager.getLoginId, so rows of other
 * logged-in users are never read or changed.
 */
public class YXGroupChatDataBaseManager implements IYXGroupChatDataBaseManager {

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
     * Holder idiom: INSTANCE is built when the JVM first initializes this nested class. That makes
     * creation lazy, and class initialization runs only once even under concurrent access.
     */
    private static class YXGroupChatDataBaseManagerBuilder {
        public static YXGroupChatDataBaseManager INSTANCE = new YXGroupChatDataBaseManager();
    }

    /**
     * The constructor is private, so outside code cannot create instances; the holder's field is
     * the one instance this class creates.
     */
    private YXGroupChatDataBaseManager() {
    }
}
