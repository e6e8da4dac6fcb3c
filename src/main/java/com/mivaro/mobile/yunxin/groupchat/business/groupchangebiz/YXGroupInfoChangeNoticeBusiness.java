package com.mivaro.mobile.yunxin.groupchat.business.groupchangebiz;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupPlusBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.IRequest;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.event.GroupMsgAction;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatForbiddenEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatGroupInfoEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupChatMemberNicknameEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupEventNotifier;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMemberRoleChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupMessageEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupPersonForbiddenChangeEvent;
import com.mivaro.mobile.yunxin.groupchat.event.YXGroupRedPacketRainEvent;
import com.mivaro.mobile.yunxin.groupchat.groupmanager.utils.NotRepeatRequestHelper;
import com.mivaro.mobile.yunxin.groupchat.groupmember.PinyinUtils;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.RedPacketRainInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YXGroupInfoChangeNoticeBusiness extends BaseYXGroupPlusBusiness implements IRequest {

    private static final String TAG = "YXGroupInfoChangeNotice";

    public YXGroupInfoChangeNoticeBusiness(Context context) {
        super(context, null);
    }

    @Override
    public void request(Header header, Map<String, ?> params) {
        String msgType = (String) params.get("msgType");
        String groupId = (String) params.get("groupId");
        // Dispatch is on the msgType string only. An unknown or null msgType is ignored without
        // logging. Every handler reads its payload from the "msgCentent" key.
        if ("10006".equals(msgType)) {
            //10006 ：管理员设置通知
            handleSetManagerPacket(header, params);
        } else if ("10002".equals(msgType)) {
            //10002：群聊信息变更通知
            handleGroupInfoChangePacket(header, params);
        } else if ("10010".equals(msgType)) {
            //10010 ：解除禁言通知
            handleGroupRelievePacket(params);
        } else if ("10000".equals(msgType)) {
            //10000 ：新增群成员
            handleAddGroupMsg(params);
        } else if ("10001".equals(msgType)) {
            //10001 ：退群通知
            handleQuitGroupMsg(params);
        } else if ("10004".equals(msgType)) {
            //10004 ：群解散通知
            handleGroupDissolvePacket(params);
        } else if ("10005".equals(msgType)) {
            //10005 ：禁言通知
            handleGroupForbidden(params);
        } else if ("10007".equals(msgType)) {
            //10007 ：群名片变更通知
            handleGroupName(groupId, (String) params.get("msgCentent"));
        } else if ("10011".equals(msgType)) {
            //10011 :设置个人禁言状态
            handlePersonForbidden(params);
        } else if ("10012".equals(msgType)) {
            //10012 :取消个人禁言状态
            handlePersonCancelForbidden(params);
        } else if ("10016".equals(msgType)) {
            //红包雨通知
            handleRedPacketRain(params);
        } else if ("10014".equals(msgType)) {
            //群简介设置消息
            handleGroupIntro(params);
        }
    }





    /**
     * Any failure, including a null or malformed msgCentent, is swallowed and nothing is written.
     * optString gives "" when groupIntro is absent, so a missing field stores an empty
     * introduction.
     */
    private void handleGroupIntro(Map<String, ?> params) {
        try {
            String content = (String) params.get("msgCentent");
            String groupId = (String) params.get("groupId");
            JSONObject json = new JSONObject(content);

            String groupIntro = json.optString("groupIntro");
            YXGroupChatDataBaseManager.updateGroupIntroduce(context,groupId,groupIntro);
        }catch (Exception e){

        }



    }


    private void handleRedPacketRain(Map<String, ?> params) {
        try {
            String content = (String) params.get("msgCentent");
            SuningLog.i(TAG,"redPacketContent"+"="+content);
            String groupId = (String)params.get("groupId");
            SuningLog.i(TAG,"groupId"+"="+groupId);
            if(content!=null){
                JSONObject jsonObject = new JSONObject(content);

                String activityCode = jsonObject.optString("activityCode");
                String timePeriodCode = jsonObject.optString("timePeriodCode");
                String preheatStartTime = jsonObject.optString("preheatStartTime");
                String startTime = jsonObject.optString("startTime");
                String endTime = jsonObject.optString("endTime");
                String dealType = jsonObject.optString("dealType");
                RedPacketRainInfoEntity redPacketRainInfoEntity = new RedPacketRainInfoEntity();
                redPacketRainInfoEntity.setGroupId(groupId);
                redPacketRainInfoEntity.setActivityCode(activityCode);
                redPacketRainInfoEntity.setTimePeriodCode(timePeriodCode);
                redPacketRainInfoEntity.setPreheatStartTime(preheatStartTime);
                redPacketRainInfoEntity.setStartTime(startTime);
                redPacketRainInfoEntity.setEndTime(endTime);
                redPacketRainInfoEntity.setDealType(dealType);

                // An empty dealType inserts, "1" deletes by activity and time period codes, "3"
                // deletes by activity code only, and "2" updates. Any other value changes nothing
                // in the database but still sends the event below.
                if(TextUtils.isEmpty(dealType)){
                    //插入红包雨数据
                    YXGroupChatDataBaseManager.insertRedPacketRainInfo(context,redPacketRainInfoEntity);

                }else if("1".equals(dealType)){
                    YXGroupChatDataBaseManager.deleteRedPacketByActivityCodeAndTimeCode(context,redPacketRainInfoEntity);
                }else if("3".equals(dealType)){
                    YXGroupChatDataBaseManager.deleteRedPacketByActivityCode(context,redPacketRainInfoEntity);
                }else if("2".equals(dealType)){
                    YXGroupChatDataBaseManager.updateRedPacketRainInfo(context,redPacketRainInfoEntity);
                }

                // This is sent for every parsed payload, whatever dealType did, so listeners
                // should reload state rather than assume a row was inserted.
                notifyRedPacketRain(groupId,redPacketRainInfoEntity);
            }
        }catch (Exception e){

        }
    }

    private void notifyRedPacketRain(String groupId, RedPacketRainInfoEntity redPacketRainInfoEntity) {
        YXGroupMessageEvent event = new YXGroupRedPacketRainEvent(groupId,redPacketRainInfoEntity);
        event.setGroupMsgAction(GroupMsgAction.ACTION_GROUP_RED_PACKET_RAIN);
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    private void handleAddGroupMsg(Map<String, ?> params) {
        String msgContent = (String) params.get("msgCentent");
        String groupId = (String) params.get("groupId");
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(msgContent);
            String userId = json.optString("userId");
            String userAppCode = json.optString("userAppCode");
            String groupMemberNum = json.optString("groupMemberNum");
            String memberStatus = json.optString("userState");
            String memberBannedStatus = json.optString("isForbiddenTalk");
            String userNickname = json.optString("nickName");
            String userName = json.optString("username");
            String userRole = json.optString("userRole");
            String userImage = json.optString("userImage");
            GroupMemberEntity entity = new GroupMemberEntity();
            entity.setFriendId(userId);
            entity.setAppCode(userAppCode);
            entity.setMemberState(memberStatus);
            entity.setIsMemberForbidden(memberBannedStatus);
            entity.setName(userNickname);
            entity.setGroupMemberRole(userRole);
            entity.setGroupMemberPortraitUrl(userImage);
            entity.setUserName(userName);
            entity.setGroupId(groupId);
            // setName must run before this line because the pinyin is built from the stored name.
            entity.setHumpPinYin(PinyinUtils.getHumpPinyin(entity.getName()));
            List<GroupMemberEntity> arraylist = new ArrayList<>();
            arraylist.add(entity);
            // addOrUpdateGroupMember takes a list, so the single new member is wrapped in one.
            YXGroupChatDataBaseManager.addOrUpdateGroupMember(context, arraylist);
            // The member count is written to both the member table and the group info, and both
            // must stay in step.
            YXGroupChatDataBaseManager.updateGroupMemberNumber(context, groupId, groupMemberNum);
            YXGroupChatDataBaseManager.updateGroupMemberNumberInGroupInfo(context, groupId, groupMemberNum);
            // changeType 0 marks an addition, and handleQuitGroupMsg passes 1 for a departure.
            notifyGroupMemberChange(userId, userAppCode, groupId, 0, null, groupMemberNum);
            // A manager-change event is also sent so views listing roles reload after a join.
            YXGroupEventNotifier.getInstance().notifyEvent(new YXGroupMessageEvent(GroupMsgAction.ACTION_GROUP_MANAGER_CHANGE, null));
        } catch (Exception e) {
        }
    }

    /**
     * 处理解散群通知消息
     *
     * @param params
     */
    private void handleGroupDissolvePacket(Map<String, ?> params) {
        String groupId = (String) params.get("groupId");
        String msgContent = (String) params.get("msgCentent");
        String time = (String) params.get("time");

        if (TextUtils.isEmpty(msgContent)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(msgContent);
            String opType = json.optString("dismissType");
            // time comes from params, not from the JSON body. Its text must match this pattern,
            // down to the millisecond field, for the conversation and group update times.
            long userMsgTime = DataUtils.getFormatTime("yyyy-MM-dd HH:mm:ss SSS", time);

            // The conversation is updated both in the database and in this entity before it is
            // written back. Setting the dismiss state and zero members here keeps the rewrite
            // below from restoring the old values.
            ConversationEntity entity = YXGroupChatDataBaseManager.getInstance().queryGroupConversationByGroupId(context, groupId);
            YXGroupChatDataBaseManager.updateGroupDismassState(context, opType, groupId);
            entity.setGroupDismissState(opType);
            entity.setGroupUserNum(0);
            YXGroupChatMsgHelper.addOrUpdateGroupConversation(context, entity);
            YXGroupChatDataBaseManager.updateGroupChatMaxConversationUpdateTime(context, userMsgTime, groupId);
            YXGroupChatDataBaseManager.updateGroupUpdateTime(context, userMsgTime, groupId);
            YXGroupChatMsgHelper.notifyNewsListRefresh(entity.getContactId(), "1");
            YXGroupChatMsgHelper.notifyGroupChatRefresh(entity, "4");

        } catch (Exception e) {
        }
    }


    /**
     * 群禁言相关更新（ 消息10005）
     */
    private void handleGroupForbidden(Map<String, ?> params) {
        String groupId = (String) params.get("groupId");
        String msgContent = (String) params.get("msgCentent");
        try {
            JSONObject json = new JSONObject(msgContent);
            String type = json.optString("type");
            if ("2".equals(type)) {
                YXGroupChatDataBaseManager.updateGroupForbiddenTalk(context, groupId, "1");
            }
        } catch (Exception e) {

        }
        // The event is sent even when parsing fails or type is not "2", so the UI is told about a
        // group ban that may not have been stored.
        YXGroupMessageEvent event = new YXGroupChatForbiddenEvent(GroupMsgAction.ACTION_GROUP_FORBIDDEN_NOTICE, true);
        event.setGroupId(groupId);
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * 群禁言解除更新（ 消息10010）
     */
    private void handleGroupRelievePacket(Map<String, ?> params) {
        String groupId = (String) params.get("groupId");
        String msgContent = (String) params.get("msgCentent");
        try {
            JSONObject json = new JSONObject(msgContent);
            String type = json.optString("type");
            if ("2".equals(type)) {
                YXGroupChatDataBaseManager.updateGroupForbiddenTalk(context, groupId, "0");
            }
        } catch (Exception e) {

        }

        // The same applies here: the unban event goes out whatever happened to the database write
        // above.
        YXGroupMessageEvent event = new YXGroupChatForbiddenEvent(GroupMsgAction.ACTION_GROUP_FORBIDDEN_NOTICE, false);
        event.setGroupId(groupId);
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * 退群相关更新（ 消息10001）
     */

    private void handleQuitGroupMsg(Map<String, ?> params) {
        String msgContent = (String) params.get("msgCentent");
        String groupId = (String) params.get("groupId");
        if (TextUtils.isEmpty(msgContent)) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context
                    , "云信群聊页面", ""
                    , LogStatisticsUtils.getLogCode("leavegroup", "2102")
                    , "服务器报文数据为空,群ID_" + groupId, YXGroupInfoChangeNoticeBusiness.class);
            return;
        }
        try {
            JSONObject json = new JSONObject(msgContent);
            JSONArray array = json.optJSONArray("users");
            // Only the first entry of users is handled. Any further users in the same notice are
            // ignored.
            JSONObject obj = array.optJSONObject(0);
            String quitUserId = obj.optString("userId");
            String quitUserAppCode = obj.optString("userAppCode");
            String groupMemberNum = json.optString("groupMemberNum");
            String adminUserId = json.optString("optUserId");
            String adminAppCode = json.optString("optUserAppCode");
            String isForceQuit = json.optString("isForce");
            // isForce "1" marks a forced removal and gives state "2". Any other value, including
            // absent, gives "1".
            String quitGroupState = "1".equals(isForceQuit) ? "2" : "1";

            // Null is returned when no prompt applies, and then no message is stored and the
            // conversation's last message is left as is.
            MsgEntity msgEntity = createQiutGroupMsg(quitUserId, quitUserAppCode, isForceQuit, groupId, adminUserId, adminAppCode);
            if (msgEntity != null) {
                YXGroupChatDataBaseManager.insertGroupMessage(context, msgEntity);
                YXGroupChatDataBaseManager.getInstance().updateGroupConversationLastMsg(context, msgEntity, groupId);
            }

            // The group's own quit state and its request-dedupe entry change only when the
            // logged-in user was force-removed. Other members' removals touch just their member
            // row.
            if ("2".equals(quitGroupState)) {
                if (DataBaseManager.getLoginId(context).equals(quitUserId)) {
                    YXGroupChatDataBaseManager.updateGroupQuitState(context, groupId, quitGroupState);
                    NotRepeatRequestHelper.getInstance().removeGroupId(groupId);
                }

            }

            YXGroupChatDataBaseManager.updateGroupMemberIsInGroupState(context, quitGroupState, groupId, quitUserId, quitUserAppCode);
            YXGroupChatDataBaseManager.updateGroupMemberNumber(context, groupId, groupMemberNum);
            YXGroupChatDataBaseManager.updateGroupMemberNumberInGroupInfo(context, groupId, groupMemberNum);
            notifyGroupMemberChange(quitUserId, quitUserAppCode, groupId, 1, msgEntity, groupMemberNum);
            YXGroupChatMsgHelper.notifyNewsListRefresh(groupId, "1");

        } catch (Exception e) {
            // Failures here are reported under log code 2101, and an empty payload under 2102, so
            // the two cases can be told apart.
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context
                    , "云信群聊页面", ""
                    , LogStatisticsUtils.getLogCode("leavegroup", "2101")
                    , "退群异常,群ID_" + groupId, YXGroupInfoChangeNoticeBusiness.class);
        }
    }

    /**
     * 处理个人取消禁言
     *
     * @param params
     */
    private void handlePersonCancelForbidden(Map<String, ?> params) {
        try {
            String msgContent = (String) params.get("msgCentent");
            String groupId = (String) params.get("groupId");
            JSONObject json = new JSONObject(msgContent);
            String userAppCode = json.optString("userAppCode");
            String userId = json.optString("userId");
            // "0" clears the member's ban, and the matching handler writes "1". The event carries
            // only the group id, so listeners must re-read member state.
            YXGroupChatDataBaseManager.updateGroupMemberBannedState(context, "0", groupId, userId, userAppCode);
            notifyPersonForbiddenChange(groupId);
        } catch (Exception e) {
        }
    }

    /**
     * 处理个人设置禁言
     *
     * @param params
     */
    private void handlePersonForbidden(Map<String, ?> params) {
        try {
            String msgContent = (String) params.get("msgCentent");
            String groupId = (String) params.get("groupId");
            JSONObject json = new JSONObject(msgContent);
            String userAppCode = json.optString("userAppCode");
            String userId = json.optString("userId");
            YXGroupChatDataBaseManager.updateGroupMemberBannedState(context, "1", groupId, userId, userAppCode);
            notifyPersonForbiddenChange(groupId);
        } catch (Exception e) {
        }
    }

    /**
     * 管理员设置消息处理，更新群成员角色并发出角色变更通知
     *
     * @param header
     * @param params
     */
    private void handleSetManagerPacket(Header header, Map<String, ?> params) {
        String groupId = (String) params.get("groupId");
        String msgContent = (String) params.get("msgCentent");
        // appCode comes from the outer params, not from the JSON body with userId.
        String appCode = (String) params.get("appCode");

        if (TextUtils.isEmpty(msgContent)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(msgContent);
            String userId = json.optString("userId");
            String role = json.optString("admin");
            // Only "1" in admin grants the role, and any other value or a missing field revokes
            // it.
            String superManager = "1".equals(role) ? "1" : "0";
            YXGroupChatDataBaseManager.updateGroupMemberRole(context, superManager, groupId, userId, appCode);
            YXGroupMemberRoleChangeEvent event = new YXGroupMemberRoleChangeEvent(GroupMsgAction.ACTION_GROUP_MEMBER_ROLE_CHANGE, groupId, superManager, userId);
            YXGroupEventNotifier.getInstance().notifyEvent(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理群名称群图标变更的消息
     *
     * @param params
     */
    private void handleGroupInfoChangePacket(Header header, Map<String, ?> params) {
        String groupId = (String) params.get("groupId");
        String msgContent = (String) params.get("msgCentent");
        if (TextUtils.isEmpty(msgContent)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(msgContent);
            String groupName = json.optString("groupName");
            String groupImage = json.optString("groupImage");
            // The event fires only when a new name is present and carries the image as well. An
            // image-only change updates storage but sends no event.
            if (!TextUtils.isEmpty(groupName)) {
                YXGroupChatDataBaseManager.updateGroupName(context, groupId, groupName);
                YXGroupChatDataBaseManager.updateGroupConversationName(context, groupId, groupName);

                YXGroupChatGroupInfoEvent event = new YXGroupChatGroupInfoEvent(GroupMsgAction.ACTION_GROUP_INFO, groupId, groupName, groupImage);
                YXGroupEventNotifier.getInstance().notifyEvent(event);
            }
            if (!TextUtils.isEmpty(groupImage)) {
                YXGroupChatDataBaseManager.updateGroupIcon(context, groupId, groupImage);
                YXGroupChatDataBaseManager.updateGroupConversationIcon(context, groupId, groupImage);
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#handleGroupInfoChangePacket:Exception = " + e);
        }
    }


    /**
     * 处理群名片变更的消息
     *
     * @param groupId 群ID
     * @param msgContent 消息内容
     */
    private void handleGroupName(String groupId, String msgContent) {
        try {
            JSONObject json = new JSONObject(msgContent);
            String userAppCode = json.optString("userAppCode");
            String userId = json.optString("userId");
            String userNickName = json.optString("userNickName");
            // The hump pinyin is derived from the new nickname and stored beside it, so both
            // columns change together.
            String userHumpNickname = PinyinUtils.getHumpPinyin(userNickName);
            YXGroupChatDataBaseManager.updateGroupMemberHumpNickname(context, userHumpNickname, groupId, userId, userAppCode);
            YXGroupChatDataBaseManager.updateGroupMemberNickname(context, userNickName, groupId, userId, userAppCode);
            YXGroupMessageEvent event = new YXGroupChatMemberNicknameEvent(GroupMsgAction.ACTION_GROUP_MEMBER_NICKNAME, userId, userNickName, userAppCode);
            event.setGroupId(groupId);
            YXGroupEventNotifier.getInstance().notifyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private MsgEntity createQiutGroupMsg(String quitUserId, String quitUserAppCode, String isForceQuit, String groupId, String adminUserId, String adminAppCode) {
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(quitUserId) || TextUtils.isEmpty(quitUserAppCode) || TextUtils.isEmpty(isForceQuit)) {
            return null;
        }
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.setMsgDirect(1);
        msgEntity.setMsgTime(DataUtils.getStepMessageTime());
        msgEntity.setMsgStatus(3);
        msgEntity.setChatType("2");
        msgEntity.setFrom(quitUserId);
        msgEntity.setGroupId(groupId);
        msgEntity.setAppCode(quitUserAppCode);
        // The version is taken from the group's current maximum, so this local prompt sorts with
        // the group's message history.
        msgEntity.setMsgVersion(GroupMessageUtils.calculateMaxMsgVersion(context, null, groupId));
        msgEntity.setSendMsgBizType("0400");
        String promptMsg = "";
        // For the logged-in user this removal text is used only when the quit was forced. For other
        // members a prompt exists only when this user is the operator and the quit was forced, so
        // their voluntary quits yield null.
        if (DataBaseManager.getLoginId(context).equals(quitUserId)) {
            if ("1".equals(isForceQuit)) {
                promptMsg = "您已被管理员移出该群";
            }
        } else if (this.getUserId().equals(adminUserId) && "1".equals(isForceQuit)) {
            GroupMemberEntity entity = YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode(context, groupId, quitUserId, quitUserAppCode);
            if (entity != null && !TextUtils.isEmpty(entity.getName())) {
                promptMsg = entity.getName() + "已被移出此群";
            } else {
                SuningLog.i(TAG, "#fun_createQiutGroupMsg:GroupMemberEntity = " + entity);
            }
        }

        // Null is returned when promptMsg stays empty, so callers must handle a null result.
        msgEntity.setMsgType("400");
        msgEntity.setMsgContent(promptMsg);
        if (TextUtils.isEmpty(msgEntity.getMsgContent())) {
            return null;
        }
        return msgEntity;
    }

    private void notifyPersonForbiddenChange(String groupId) {
        YXGroupMessageEvent event = new YXGroupPersonForbiddenChangeEvent(groupId);
        event.setGroupMsgAction(GroupMsgAction.ACTION_PERSON_FORBIDDEN_CHANGE);
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }

    /**
     * changeType is 0 for a join and 1 for a quit. msgEntity is null for joins and may be null for
     * quits.
     */
    private void notifyGroupMemberChange(String userId, String userAppCode, String groupId, int changeType, MsgEntity msgEntity, String groupMemberNum) {

        SuningLog.e("notifyGroupMemberChange", "notifyGroupMemberChange=>>" + changeType);
        YXGroupMemberChangeEvent event = new YXGroupMemberChangeEvent(GroupMsgAction.ACTION_GROUP_MEMBER_CHANGE, groupId, changeType);
        event.setUserId(userId);
        event.setAppCode(userAppCode);
        event.setMsgEntity(msgEntity);
        event.setMemberNum(groupMemberNum);
        YXGroupEventNotifier.getInstance().notifyEvent(event);
    }
}
