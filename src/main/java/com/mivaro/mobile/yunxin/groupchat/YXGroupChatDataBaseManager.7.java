package com.mivaro.mobile.yunxin.groupchat;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.datebase.IYXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.database.DataBaseOpenHelper;

import text.CommonUtils2;

/**
 * @Class: YXGroupChatDataBaseManager
 * @Description: 组聊数据库管理类
 */

public class YXGroupChatDataBaseManager implements IYXGroupChatDataBaseManager {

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
     * Rewrites a stored message row matched by group_msg_id alone. Null ids, sender, content, type
     * and file url are stored as empty strings rather than NULL. Image height and width are always
     * written as 0. group_file_url is taken from getMsgContent1.
     */
    public static void updateGroupMessage(Context context, MsgEntity data) {
        if (context != null && data != null) {
            try {
                DataBaseOpenHelper.getInstance(context).execSQL(
                        "update t_new_groupMessage set current_user_id =? ,group_id=?, group_msg_id=?,friend_id=?,group_msg_direction=? ,"
                                + "group_msg_content=? ,group_msg_type=? ,group_msg_send_state=? ,group_msg_time=?,group_msg_read_state=? ,"
                                + "group_file_url=? ,group_ims_height=? ,group_ims_width=? ,group_msg_version=? where group_msg_id=?",
                        new Object[]{DataBaseManager.getLoginId(context), data.getGroupId() == null ? "" : data.getGroupId(),
                                data.getMsgId() == null ? "" : data.getMsgId(), data.getFrom() == null ? "" : data.getFrom(),
                                data.getMsgDirect(), data.getMsgContent() == null ? "" : data.getMsgContent(),
                                data.getMsgType() == null ? "" : data.getMsgType(), data.getMsgStatus(),
                                data.getMsgTime(), data.getReadState(), data.getMsgContent1() != null ? data.getMsgContent1() : "",
                                0, 0, data.getMsgVersion(), data.getMsgId()});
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
}
