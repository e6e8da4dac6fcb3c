package com.mivaro.mobile.yunxin.groupchat.business.msgbiz;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.business.BaseYXGroupBusiness;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.groupconversation.QueryGroupMemberInfoProcessor;
import com.mivaro.mobile.yunxin.groupchat.grouputils.GroupMessageUtils;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.NetworkUtil;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class YXGroupMessageListBusiness extends BaseYXGroupBusiness {
    private static final String TAG = "YXGroupMessageListBusiness";

    public YXGroupMessageListBusiness(Context context) {
        super(context);
    }

    @Override
    public String getBizType() {
        return "0406";
    }

    @Override
    public void response(Map<String, ?> map) {
        try {
            // Only "10000" counts as success; any other code returns without notifying listeners.
            if (!"10000".equals((String) map.get("retCode"))) { //服务器请求失败
                return;
            }

            String groupId = (String) getValue(map, "groupId");
            // The sequence range is passed on to listeners on every success path, even when no
            // message is stored.
            long startMsgSeq = StringUtils.parseLongValue((String) getValue(map, "startMsgSeq"));//返回的起始消息序列号
            long endMsgSeq = StringUtils.parseLongValue((String) getValue(map, "endMsgSeq"));// 返回的结束消息序列号
            List<Map<String, ?>> originalList = (List<Map<String, ?>>) getValue(map, "list");

            if (originalList == null) {
                YXGroupChatMsgHelper.notifyGroupChatNewMsgList(groupId, startMsgSeq, endMsgSeq);
                return;
            }
            // getMsgList adds exactly one entity per item in order, so index i below matches
            // originalList.get(i).
            List<MsgEntity> list = getMsgList(originalList);
            if (list == null || list.isEmpty()) {
                YXGroupChatMsgHelper.notifyGroupChatNewMsgList(groupId, startMsgSeq, endMsgSeq);
                return;
            }
            List<MsgEntity> realShowMsgList = new ArrayList<>();
            int size = list.size();
            for (int i = 0; i < size; i++) {
                MsgEntity msgEntity = list.get(i);
                if (msgEntity == null) {
                    continue;
                }
                if (isInvalidMsg(msgEntity)) {
                    continue;
                }
                // May return null or a different entity; the id of the returned entity is used for
                // the duplicate check.
                MsgEntity oneshowMsgList = GroupMessageUtils.handleNoticeMessage(context, msgEntity, getUserId(), originalList.get(i), false);
                if(oneshowMsgList==null){continue;}
                // Messages already stored locally are dropped, so a repeated page adds no
                // duplicate rows.
                boolean isMsgExist=YXGroupChatDataBaseManager.existGroupMsgByMsgId(context, oneshowMsgList.getMsgId());
                if (!isMsgExist) {
                    realShowMsgList.add(oneshowMsgList);
                }
            }
            if (!realShowMsgList.isEmpty()) {
                // Rows are inserted before the section update and member lookup, which run on the
                // new messages only.
                YXGroupChatDataBaseManager.insertGroupMessageList(context, realShowMsgList);
                YXGroupChatMsgHelper.getInstance().updateSectionWhenReceiveMsg(context,realShowMsgList,groupId);
                doGetGroupMembersInfo(realShowMsgList);
            }
            YXGroupChatMsgHelper.notifyGroupChatNewMsgList(groupId, startMsgSeq, endMsgSeq);
        } catch (Exception e) {
            CommonUtils2.logException("_fun#response: occurred exception = ", e, TAG);
        }
    }

    /**
     * Invalid means no group id, or a type outside the list below unless the server asked to show
     * a tip.
     */
    private boolean isInvalidMsg(MsgEntity msgEntity) {
        if (TextUtils.isEmpty(msgEntity.getGroupId())) {
            return true;
        }

        if (!"100".equals(msgEntity.getMsgType())
                && !"101".equals(msgEntity.getMsgType())
                && !"121".equals(msgEntity.getMsgType())
                && !"122".equals(msgEntity.getMsgType())
                && !"123".equals(msgEntity.getMsgType())
                && !"401".equals(msgEntity.getMsgType())
                && !"418".equals(msgEntity.getMsgType())
                && !"405".equals(msgEntity.getMsgType())
                && !"406".equals(msgEntity.getMsgType())
                && !"409".equals(msgEntity.getMsgType())
                && !"410".equals(msgEntity.getMsgType())
                && !"413".equals(msgEntity.getMsgType())
                && !"414".equals(msgEntity.getMsgType())
                && !"416".equals(msgEntity.getMsgType())
                && !"417".equals(msgEntity.getMsgType())
                && !"412".equals(msgEntity.getMsgType())
                && !"411".equals(msgEntity.getMsgType())
                && !"415".equals(msgEntity.getMsgType())
                && !"400".equals(msgEntity.getMsgType())
                && msgEntity.getIsShowTip() != 1) {
            return true;
        }

        return false;
    }

    private List<MsgEntity> getMsgList(List<Map<String, ?>> originalList) {
        // Builds one MsgEntity per raw item; missing fields stay unset and nothing is filtered
        // here.
        List<MsgEntity> newList = new ArrayList<>();
        String userId = getUserId();
        for (Map<String, ?> item : originalList) {
            MsgEntity msgEntity = new MsgEntity();
            // 消息id
            msgEntity.setMsgId((String) item.get("msgID"));
            String fromDic = (String) item.get("userId");
            if (!TextUtils.isEmpty(fromDic)) {
                msgEntity.setFrom(fromDic);
                // 1 when another user sent it, 0 when the current user did; left unset when the
                // sender is empty.
                msgEntity.setMsgDirect((!fromDic.equals(userId)) ? 1 : 0);
            }
            // 群聊
            msgEntity.setGroupId((String) item.get("groupId"));
            msgEntity.setChatType((String) item.get("chatType"));
            msgEntity.setAppCode((String) item.get("userAppCode"));
            msgEntity.setNickName((String) item.get("userNickName"));
            msgEntity.setMsgVersion(StringUtils.parseLongValue((String) item.get("msgSeq")));
            String msgType = (String) item.get("msgType");
            msgEntity.setMsgType(msgType);
            msgEntity.setMsgTime(DataUtils.getMessageTime((String) item.get("time")));
            msgEntity.setDeviceType((String) item.get("deviceType"));

            // 消息内容
            String msgContent = (String) item.get("msgCentent");
            // Types 101, 121 and 122 keep their content in msgContent1; all others use msgContent.
            if (!"101".equals(msgType) && !"121".equals(msgType)
                    && !"122".equals(msgType)) {
                msgEntity.setMsgContent(msgContent);
            } else {
                msgEntity.setMsgContent1(msgContent);
            }
            msgEntity.setMsgStatus(3);

            // 是否显示提示信息
            msgEntity.setIsShowTip(showUnrecognizedMsg((String) item.get("showType")) ? 1 : 0);
            // The tip text is used for messages this client cannot render; a fixed upgrade hint
            // fills an empty one.
            msgEntity.setShowTip(TextUtils.isEmpty((String) item.get("showTips")) ? "[由于当前版本过低无法查看此消息，请升级至新版后查看]" : (String) item.get("showTips"));
            newList.add(msgEntity);
        }
        return newList;
    }

    /**
     * Parses showType as JSON: {"capp":1} gives true; a missing key, another value or invalid JSON
     * gives false.
     */
    private boolean showUnrecognizedMsg(String showType) {
        if (TextUtils.isEmpty(showType)) {
            return false;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(showType);
                if (jsonObject.has("capp")) {
                    return jsonObject.optInt("capp") == 1;
                }
            } catch (Throwable e) {
            }
        }

        return false;

    }

    /**
     * 查询本地尚未保存的消息发送者的群成员信息
     */
    private void doGetGroupMembersInfo(List<MsgEntity> entityList) {
        if (entityList == null || entityList.size() == 0) {
            return;
        }
        // Keyed by sender, so each sender is queried once; the last message from a sender wins.
        Map<String, MsgEntity> map = new HashMap<>();
        for (MsgEntity entity : entityList) {
            if (entity != null && !TextUtils.isEmpty(entity.getFrom())) {
                map.put(entity.getFrom(), entity);
            }
        }

        // Example: two unknown senders give "u1@a1|u2@a2" once the trailing "|" is removed.
        StringBuilder memberIds = new StringBuilder();//成员ID串，以“|”分隔
        for (Map.Entry<String, MsgEntity> entry : map.entrySet()) {
            MsgEntity msgEntity = entry.getValue();
            if (!YXGroupChatDataBaseManager.existGroupMemberByUserId(context, msgEntity.getFrom(), msgEntity.getGroupId())) {//本地不存在的成员才拼接id
                memberIds.append(msgEntity.getFrom());
                memberIds.append("@");
                memberIds.append(msgEntity.getAppCode());
                memberIds.append("|");
            }
        }

        if (memberIds.length() > 0) {
            memberIds.deleteCharAt(memberIds.lastIndexOf("|"));
        }

        String memberIdsStr = memberIds.toString();
        // The group id comes from the first message, so the list is taken to belong to one group.
        String groupId = entityList.get(0).getGroupId();
        // No request without ids, a group id or a network; the result is written to the database
        // in the callback.
        if (!TextUtils.isEmpty(memberIdsStr) && !TextUtils.isEmpty(groupId) && NetworkUtil.isNetworkAvailable(context)) {
            new QueryGroupMemberInfoProcessor(context, new QueryGroupMemberInfoProcessor.CallBackListener() {
                @Override
                public void onResult(List<GroupMemberEntity> list) {
                    // 批量写入群成员数据
                    if (list != null && list.size() > 0) {
                        YXGroupChatDataBaseManager.addOrUpdateGroupMember(context, list);
                    }
                }
            }).get(groupId, memberIdsStr);
        }

    }
}
