package com.mivaro.mobile.yunxin.groupchat.grouputils;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.groupchat.YXGroupChatDataBaseManager;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupMemberEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.GroupNoticeEntity;
import com.mivaro.mobile.yunxin.groupchat.bean.QueryTabActivityEntity;
import com.mivaro.mobile.yunxin.groupchat.business.YXGroupChatMsgHelper;
import com.mivaro.mobile.yunxin.groupchat.groupmember.GroupMemberCheckHelper;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.group.GroupConversationInfoEntity;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.utils.LocationUtils;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 群聊消息工具
 *
 */
public class GroupMessageUtils {

    private static final String TAG = "GroupMessageUtils";

    public static List<QueryTabActivityEntity.CatalogActivityViewInfo> createGroupShopTabMessage(String shopName, String newProductAction, String allProductAction, String hotProductAction) {
        // Order matters: the shop tab (type "5") is index 0, which handleShopCatalogInfo reads.
        // The notice tab (type "1") carries its icons in the order all, new, hot.
        List<QueryTabActivityEntity.CatalogActivityViewInfo> groupShopPortTypes = new ArrayList<>();
        //店铺
        QueryTabActivityEntity.CatalogActivityViewInfo shopName1 = new QueryTabActivityEntity.CatalogActivityViewInfo();
        shopName1.setActivityType("5");
        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent activityContent = new QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent();
        List<QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo> activityInfoList = new ArrayList<>();
        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo activityInfo = new QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo();
        activityInfo.setActivityName("店铺");
        activityInfoList.add(activityInfo);
        activityContent.setActivityList(activityInfoList);
        shopName1.setActivityContent(activityContent);
        groupShopPortTypes.add(shopName1);
        //群公告
        QueryTabActivityEntity.CatalogActivityViewInfo tradePortType = new QueryTabActivityEntity.CatalogActivityViewInfo();
        tradePortType.setActivityType("1");
        tradePortType.setActivityName("群公告");
        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent tradeContent = new QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent();
        List<QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo> tradeList = new ArrayList<>();
        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo tradeInfo1 = new QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo();
        tradeInfo1.setActivityName("全部商品");
        tradeInfo1.setActivityUrl(allProductAction);
        tradeInfo1.setActivityImage(ShopGroupIcon.IC_GROUP_TYPE_SHOP_ALL_PRODUCTS);
        tradeList.add(tradeInfo1);

        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo tradeInfo2 = new QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo();
        tradeInfo2.setActivityName("上新");
        tradeInfo2.setActivityUrl(newProductAction);
        tradeInfo2.setActivityImage(ShopGroupIcon.IC_GROUP_TYPE_SHOP_NEW_PRODUCTS);
        tradeList.add(tradeInfo2);

        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo tradeInfo3 = new QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo();
        tradeInfo3.setActivityName("热销");
        tradeInfo3.setActivityUrl(hotProductAction);
        tradeInfo3.setActivityImage(ShopGroupIcon.IC_GROUP_TYPE_SHOP_HOT_PRODUCTS);
        tradeList.add(tradeInfo3);

        // The notice tab fills the icon list, while the shop tab above fills the activity list.
        tradeContent.setIconActivityList(tradeList);
        tradePortType.setActivityContent(tradeContent);
        groupShopPortTypes.add(tradePortType);
        return groupShopPortTypes;
    }

    /**
     * 解析群公告内容
     *
     * @param msgContent
     */
    public static GroupNoticeEntity decodeGroupNotice(String msgContent) {
        if (!TextUtils.isEmpty(msgContent)) {
            try {
                JSONObject jsonObject = new JSONObject(msgContent);
                GroupNoticeEntity groupNoticeEntity = new GroupNoticeEntity();
                // Missing keys become "" through optString. Malformed JSON yields null instead of
                // an entity.
                groupNoticeEntity.setUserId(jsonObject.optString("userId"));
                groupNoticeEntity.setUserAppCode(jsonObject.optString("userAppCode"));
                groupNoticeEntity.setNoteContent(jsonObject.optString("noteContent"));
                groupNoticeEntity.setPublishTime(jsonObject.optString("publishTime"));
                return groupNoticeEntity;
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#decodeGroupNotice occurred exception = " + e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * 群公告内容是否为空
     *
     * @param content
     * @return
     */
    public static boolean isGroupNoticeEmpty(String content) {
        if (TextUtils.isEmpty(content)) {
            return true;
        }
        boolean empty;
        GroupNoticeEntity groupNoticeEntity = decodeGroupNotice(content);

        // Unparseable JSON, or a notice without noteContent, counts as empty.
        empty = groupNoticeEntity == null || TextUtils.isEmpty(groupNoticeEntity.getNoteContent());
        return empty;
    }

    /**
     * 群组  群公告为空
     *
     * @param context
     * @param groupId
     * @return
     */
    public static boolean isGroupNoticeEmpty(Context context, String groupId) {
        String noticeMsg = YXGroupChatDataBaseManager.queryGroupNotice(context, groupId);
        return isGroupNoticeEmpty(noticeMsg);
    }

    /**
     * 根据context设置不同的消息
     * <p>
     * 如：群主修改群名称，群聊目标消息显示为 "您修改群名称为xxx"
     *
     * @param context
     * @param content
     * @param userId  群主userID
     * @return
     */
    public static String replaceContentHasAdmin(Context context, String content, String userId) {
        if (TextUtils.isEmpty(userId) || context == null) {
            return content;
        }
        if (!TextUtils.isEmpty(content)) {
            if (content.contains("{admin}")) {
                // Every {admin} becomes "您" when userId is the login user, otherwise "管理员".
                return content.replace("{admin}", userId.equals(DataBaseManager.getLoginId(context)) ? "您" : "管理员");
            } else {
                return content;
            }
        } else {
            return content;
        }
    }

    /**
     * 根据context设置不同的消息
     * <p>
     * 如：群公告，群聊目标消息显示为 "您发布了群公告" 或 "xxx发布了群公告"
     *
     * @param context
     * @param msgEntity 消息
     * @param nickName
     * @return
     */
    public static String replaceContentHasNickName(Context context, MsgEntity msgEntity, String nickName) {
        if (msgEntity == null || context == null) {
            return "";
        }
        if (TextUtils.isEmpty(msgEntity.getMsgContent())) {
            return "";
        }
        if (TextUtils.isEmpty(nickName)) {
            return msgEntity.getMsgContent();
        }
        String content = msgEntity.getMsgContent();
        if (content.contains("{nickName}")) {
            // The sender must be non-null. When the message was sent by the login user, "您" is
            // used instead of the nickname.
            return content.replace("{nickName}", msgEntity.getFrom().equals(DataBaseManager.getLoginId(context)) ? "您" : nickName);
        } else {
            return content;
        }
    }

    /**
     * 根据context设置不同的消息
     * <p>
     * 如：群主修改群名称，群聊目标消息显示为 "您修改群名称为xxx"
     * 群公告，群聊目标消息显示为 "您发布了群公告" 或 "xxx发布了群公告"
     *
     * @param content
     * @param userId
     * @return
     */
    public static String replaceContentHasSpecialStr(Context context, String content, String userId, String nickName) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // nickName is required even when the content only holds {admin}; otherwise the content is
        // returned unfilled.
        if (context == null || TextUtils.isEmpty(userId) || TextUtils.isEmpty(nickName)) {
            return content;
        }
        boolean isSelf = false;
        if (!TextUtils.isEmpty(userId)) {
            isSelf = userId.equals(DataBaseManager.getLoginId(context));
        }
        // String.replace swaps every occurrence. "您" is used for both placeholders when userId is
        // the login user.
        if (content.contains("{nickName}")) {
            if (isSelf) {
                content = content.replace("{nickName}", "您");
            } else {
                content = content.replace("{nickName}", nickName);
            }
        }
        if (content.contains("{admin}")) {
            if (isSelf) {
                content = content.replace("{admin}", "您");
            } else {
                content = content.replace("{admin}", "管理员");
            }
        }
        return content;
    }

    /**
     * 创建加入群聊的本地消息并更新群聊列表最后一条消息
     *
     * @param context
     * @param groupConversationInfoEntity
     */
    public static void createJoinGroupMsg(Context context, GroupConversationInfoEntity groupConversationInfoEntity) {
        if (groupConversationInfoEntity != null) {
            // Nothing is written when no conversation can be derived from the group info.
            ConversationEntity conversation = YXGroupChatMsgHelper.getConversationFromGroupConversation(context, groupConversationInfoEntity);
            if (conversation == null) {
                return;
            }
            MsgEntity locolMsgEntity = new MsgEntity();
            locolMsgEntity.setMsgDirect(1);
            locolMsgEntity.setMsgTime(DataUtils.getStepMessageTime());
            locolMsgEntity.setMsgStatus(3);
            locolMsgEntity.setChatType("2");
            // The join notice is attributed to the login user.
            locolMsgEntity.setFrom(DataBaseManager.getLoginId(context));
            locolMsgEntity.setGroupId(conversation.getContactId());
            locolMsgEntity.setAppCode(YunXinConfig.getInstance().getAppCode());
            locolMsgEntity.setMsgVersion(YXGroupChatMsgHelper.getInstance().getMinVisualMsgVersion(context, conversation.getContactId()));
            locolMsgEntity.setSendMsgBizType("0400");
            locolMsgEntity.setMsgType("400");
            locolMsgEntity.setMsgContent("您加入了群聊");
            // The message is inserted before the conversation's last message is pointed at it.
            YXGroupChatDataBaseManager.insertGroupMessage(context, locolMsgEntity);
            YXGroupChatDataBaseManager.getInstance().updateGroupConversationLastMsg(context, locolMsgEntity, conversation.getContactId());
        }
    }


    /**
     * 创建群聊欢迎语消息
     *
     * @param context
     * @param groupConversationInfoEntity
     */
    public static void createGroupWelcomeMsg(Context context, GroupConversationInfoEntity groupConversationInfoEntity) {
        if (groupConversationInfoEntity != null) {
            ConversationEntity conversation = YXGroupChatMsgHelper.getConversationFromGroupConversation(context, groupConversationInfoEntity);
            if (conversation == null) {
                return;
            }
            MsgEntity locolMsgEntity = new MsgEntity();
            locolMsgEntity.setMsgDirect(1);
            locolMsgEntity.setMsgTime(DataUtils.getStepMessageTime());
            locolMsgEntity.setMsgStatus(3);
            locolMsgEntity.setChatType("2");
            // The sender is the first special user with role "2". If there is none, the sender
            // stays unset.
            List<GroupConversationInfoEntity.UserRole> specialUsers = groupConversationInfoEntity.getSpecialUsers();
            if (specialUsers != null) {
                int specialUsersSize = specialUsers.size();
                if (specialUsersSize > 0) {
                    for (int i = 0; i < specialUsersSize; i++) {
                        GroupConversationInfoEntity.UserRole specialUser = specialUsers.get(i);
                        if (specialUser != null) {
                            if ("2".equals(specialUser.getUserRole())) {
                                locolMsgEntity.setFrom(specialUser.getUserId());
                                break;
                            }
                        }
                    }
                }
            }
            locolMsgEntity.setGroupId(conversation.getContactId());
            locolMsgEntity.setAppCode(YunXinConfig.getInstance().getAppCode());
            locolMsgEntity.setMsgVersion(YXGroupChatMsgHelper.getInstance().getMinVisualMsgVersion(context, conversation.getContactId()));
            locolMsgEntity.setSendMsgBizType("0400");
            locolMsgEntity.setMsgType("100");
            // The welcome text is stored as given, even if empty.
            locolMsgEntity.setMsgContent(groupConversationInfoEntity.getGroupWelcome());
            YXGroupChatDataBaseManager.insertGroupMessage(context, locolMsgEntity);
            SuningLog.i("GroupMessageUtils", "localMessage=" + locolMsgEntity);
            YXGroupChatDataBaseManager.getInstance().updateGroupConversationLastMsg(context, locolMsgEntity, conversation.getContactId());
        }
    }

    /**
     * 更新群聊删除的最小版本号
     *
     * @param context
     * @param groupId
     */
    public static void updateGroupMinVersion(Context context, String groupId) {
        if (context == null || TextUtils.isEmpty(groupId)) {
            SuningLog.d(TAG, "_fun#updateGroupMinVersion : context or groupId is empty");
            return;
        }
        long lastMsgVersion = YXGroupChatDataBaseManager.getGroupMsgLastContainDeleteVersion(context, groupId);
        SuningLog.d(TAG, "_fun#updateGroupMinVersion : lastMsgVersion " + lastMsgVersion);
        // Nothing changes when no version is stored (0). Example: last version 120 gives minimum
        // visible 120 and delete version 121.
        if (lastMsgVersion > 0) {
            YXGroupChatDataBaseManager.addOrUpdateMinViewSeq(context, groupId, lastMsgVersion + "");
            YXGroupChatMsgHelper.setGroupMinVersion(context, groupId, lastMsgVersion);
            YXGroupChatMsgHelper.setGroupDeleteMsgVersion(context, groupId, lastMsgVersion + 1);
        }
    }

    /**
     * 计算消息版本
     *
     * @param context
     * @param msgEntity
     * @param groupId
     * @return
     */
    public static long calculateMaxMsgVersion(Context context, MsgEntity msgEntity, String groupId) {
        // Uses the given message's version if there is one. Otherwise it falls back to the last
        // stored version (deleted messages included), then to the minimum visible section version,
        // then to 0. A non-numeric stored minimum makes parseLong throw.
        long maxMsgVersion;
        if (msgEntity != null) {
            maxMsgVersion = msgEntity.getMsgVersion();
        } else {
            maxMsgVersion = YXGroupChatDataBaseManager.getGroupMsgLastContainDeleteVersion(context, groupId);
            if (maxMsgVersion == 0) {
                String minMsgVersion = YXGroupChatDataBaseManager.queryMinGroupSectionVisiableMsgVersion(context, groupId);
                if (TextUtils.isEmpty(minMsgVersion)) {
                    maxMsgVersion = 0;
                } else {
                    maxMsgVersion = Long.parseLong(minMsgVersion);
                }
            }
        }
        return maxMsgVersion;
    }

    /**
     * 为群聊列表组装展示最后一条消息
     *
     * @param context
     * @param msgEntity
     * @param nickName
     * @return
     */
    public static MsgEntity createGroupConversationLastMsg(Context context, MsgEntity msgEntity, String nickName) {
        if (context == null || msgEntity == null) {
            return msgEntity;
        }
        if (TextUtils.isEmpty(nickName)) {
            nickName = "";
        }
        //替换名称
        String oldContent = GroupMessageUtils.replaceContentHasNickName(context, msgEntity, nickName);
        String msgType = msgEntity.getMsgType();
        // The entity is mutated and returned. A recall shows only "X撤回了一条消息". When a placeholder
        // was filled, the name is already in the text, so the separate nickname is cleared.
        // Otherwise the nickname is shown beside the untouched content.
        if ("10009".equals(msgType)) {
            String cancelPerson = getCancelNickName(context, msgEntity);
            String content = cancelPerson + "撤回了一条消息";
            msgEntity.setNickName("");
            msgEntity.setMsgContent(content);
        } else if (!oldContent.equals(msgEntity.getMsgContent())) {
            msgEntity.setNickName("");
            msgEntity.setMsgContent(oldContent);
        } else {
            msgEntity.setNickName(nickName);
        }
        return msgEntity;
    }

    /**
     * 更新撤回 更新群聊列表最后一条消息
     *
     * @param context
     * @param groupMsgEntity
     * @param groupId
     */
    public static void updateCancelConversationLastMsg(Context context, MsgEntity groupMsgEntity, String groupId) {
        if (context == null || groupMsgEntity == null) {
            return;
        }
        // The name is resolved before the nickname is cleared below, so the message's own nickname
        // can still be used. The clear means an empty name is stored with the recall text.
        String cancelPerson = getCancelNickName(context, groupMsgEntity);
        String content = cancelPerson + "撤回了一条消息";
        groupMsgEntity.setNickName("");
        YXGroupChatDataBaseManager.updateGroupConversationLastMsgContentAndNameByMsgId(context, content,
                groupMsgEntity.getMsgId(), groupMsgEntity.getNickName(), groupId);
    }

    /**
     * 替换撤回消息name
     *
     * @param context
     * @param msgEntity
     * @return
     */
    private static String getCancelNickName(Context context, MsgEntity msgEntity) {
        // Fallback order: "您" for the login user, then the nickname on the message, then the
        // stored group member's name, then the raw sender id. The sender id must be non-null.
        if (context == null || msgEntity == null) {
            return "";
        }
        String fromId = msgEntity.getFrom();
        String loginId = DataBaseManager.getLoginId(context);
        if (fromId.equals(loginId)) {
            return "您";
        } else if (!TextUtils.isEmpty(msgEntity.getNickName())) {
            return msgEntity.getNickName();
        } else {
            GroupMemberEntity groupMemberEntity = YXGroupChatDataBaseManager.queryGroupMemberByIdAndAppCode(context, msgEntity.getGroupId(), msgEntity.getFrom(), msgEntity.getAppCode());
            if (groupMemberEntity != null) {
                return groupMemberEntity.getName();
            } else {
                return msgEntity.getFrom();
            }
        }
    }

    /**
     * 更新删除消息 更新群聊列表最后一条消息
     *
     * @param context
     * @param newEntity
     * @param oldMsgEntity
     */
    public static void updateDeleteConversationLastMsg(Context context, MsgEntity newEntity, MsgEntity oldMsgEntity) {
        if (newEntity == null || context == null) {
            return;
        }

        // oldMsgEntity must be non-null. The list entry is refreshed only when the deleted message
        // is the conversation's current last message.
        if (oldMsgEntity.getMsgId().equals(newEntity.getMsgId())) {
            MsgEntity lastNoDeleteMsgEntity = YXGroupChatDataBaseManager.queryConversationLastMsgNotDeleteMsgEntity(context, newEntity.getGroupId());
            if (lastNoDeleteMsgEntity != null) {
                String nickName = YXGroupChatDataBaseManager.queryMsgNickName(context, lastNoDeleteMsgEntity.getFrom(),
                        lastNoDeleteMsgEntity.getGroupId(), lastNoDeleteMsgEntity.getAppCode());
                lastNoDeleteMsgEntity = GroupMessageUtils.createGroupConversationLastMsg(context, lastNoDeleteMsgEntity, nickName);
            }
            // lastNoDeleteMsgEntity may be null when nothing undeleted remains, and it is passed
            // on as is.
            YXGroupChatDataBaseManager.getInstance().updateGroupConversationLastMsg(context, lastNoDeleteMsgEntity, newEntity.getGroupId());
        }
    }

    /**
     * 判断是否是透传消息
     * <p>
     * {"capp":1} 显示未识别的消息
     * 0 不显示未识别的消息
     *
     * @param content
     * @return 若为true, 显示 未识别
     */
    public static boolean showUnrecognizedMsg(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Only a JSON object whose "capp" reads as 1 returns true. optInt also accepts the
            // string "1". Anything that does not parse as an object returns false.
            if (jsonObject.has("capp")) {
                int capp = jsonObject.optInt("capp" );
                return capp == 1;
            } else {
                return false;
            }
        } catch (Throwable e) {
            return false;
        }
    }

    public static String handleGroupId(String groupId) {
        if (!TextUtils.isEmpty(groupId)) {
            // Example: "a-b-c" becomes "/a$b$c". An empty id gives "" with no leading slash.
            return "/" + groupId.replace("-", "$");
        }
        return "";
    }

    /**
     * 在列表末尾添加店铺模块
     *
     * @param groupShopPortTypes
     */
    public static void tabAddChannel(List<QueryTabActivityEntity.CatalogActivityViewInfo> groupShopPortTypes) {
        // The list must be non-null; the shop tab is appended at the end, not the front.
        QueryTabActivityEntity.CatalogActivityViewInfo catalogActivityViewInfo = new QueryTabActivityEntity.CatalogActivityViewInfo();
        catalogActivityViewInfo.setActivityType("5");
        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent iconActivityContent = new QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent();
        List<QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo> iconActivityList = new ArrayList<>();
        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo activityInfo1 = new QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo();
        activityInfo1.setActivityName("店铺");
        iconActivityList.add(activityInfo1);
        iconActivityContent.setActivityList(iconActivityList);
        catalogActivityViewInfo.setActivityContent(iconActivityContent);
        groupShopPortTypes.add(catalogActivityViewInfo);
    }

    /**
     * 处理第一个tab的活动：补充默认图片和区域信息，去除不在活动时间内的活动
     *
     * @param portTypeList
     */
    public static void handleShopCatalogInfo(List<QueryTabActivityEntity.CatalogActivityViewInfo> portTypeList, SuningBaseActivity activity) {
        if (portTypeList == null) {
            return;
        }
        try {
            // Only the first tab is processed. An empty list, or a first tab without content or
            // activity list, throws here and is caught and logged below, leaving the list as it
            // was.
            QueryTabActivityEntity.CatalogActivityViewInfo catalogActivityViewInfo = portTypeList.get(0);
            QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent iconActivityContent = catalogActivityViewInfo.getActivityContent();
            List<QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo> iconActivityList = iconActivityContent.getActivityList();
            // Walks backwards so that remove(j) below does not shift entries that have not been
            // visited yet.
            for (int j = iconActivityList.size() - 1; j >= 0; j--) {
                QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo activityInfo = iconActivityList.get(j);
                // The window is inclusive at both ends: an activity is kept when startTime <= now
                // <= endTime. The clock is read once for each bound.
                if (DataUtils.getStepMessageTime() >= activityInfo.getStartTime() && DataUtils.getStepMessageTime() <= activityInfo.getEndTime()) {
                    if (TextUtils.isEmpty(activityInfo.getActivityImage()) ) {
                        if ("81".equals(activityInfo.getActivityType())) {
                            activityInfo.setActivityImage(ShopGroupIcon.IC_GROUP_TYPE_SHOP_LoTTERY);
                        } else if ("59".equals(activityInfo.getActivityType())) {
                            activityInfo.setActivityImage(ShopGroupIcon.IC_GROUP_TYPE_SHOP_SIGN_IN);
                        } else if ("102".equals(activityInfo.getActivityType())) {
                            activityInfo.setActivityImage(ShopGroupIcon.IC_GROUP_TYPE_SHOP_BARGAIN);
                        }
                        // The 702x180 size is set for every activity with no image, even when its
                        // type gets no default picture and the image stays empty.
                        activityInfo.setActivityImageWidth(702);
                        activityInfo.setActivityImageHeight(180);
                    }
                    if ("102".equals(activityInfo.getActivityType()) && !TextUtils.isEmpty(activityInfo.getActivityUrl())) {
                        // The city and area parameters are appended on every call, so running this
                        // twice on the same list adds them twice.
                        activityInfo.setActivityUrl(activityInfo.getActivityUrl() + "&cityCode=" + LocationUtils.getCityCode(activity) + "&area=" + LocationUtils.getAreaCode(activity));
                    }
                } else {
                    //去除不在活动时间内的活动
                    iconActivityList.remove(j);
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "#fun_groupShopAddLotteryInfo :" + e);
        }
    }


    /**
     * 兴趣拼团抽奖添加群组信息
     *
     * @param portTypeList
     * @param groupId
     */
    public static void handleInterestRaffleCatalogInfo(List<QueryTabActivityEntity.CatalogActivityViewInfo> portTypeList, String groupId) {
        if (portTypeList == null || TextUtils.isEmpty(groupId)) {
            return;
        }
        try {
            for (QueryTabActivityEntity.CatalogActivityViewInfo catalogActivityViewInfo : portTypeList) {
                if ("1".equals(catalogActivityViewInfo.getActivityType())) {
                    QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent activityContent = catalogActivityViewInfo.getActivityContent();
                    List<QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo> activityList = activityContent.getActivityList();
                    // Backwards scan plus break: in each type "1" tab, only the last activity with
                    // sub-type "1" and a non-empty URL gets the group id.
                    for (int j = activityList.size() - 1; j >= 0; j--) {
                        QueryTabActivityEntity.CatalogActivityViewInfo.ActivityContent.ActivityInfo activityInfo = activityList.get(j);
                        if ("1".equals(activityInfo.getSubActivityType())) {
                            if (!TextUtils.isEmpty(activityInfo.getActivityUrl())) {
                                activityInfo.setActivityUrl(activityInfo.getActivityUrl() + "&groupid=" + groupId);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "#fun_groupShopAddLotteryInfo :" + e);
        }
    }

    /**
     * 处理 系统通知消息
     *
     * @param context
     * @param msgEntity
     * @param loginId
     * @param map
     * @param sendLog
     */
    public static MsgEntity handleNoticeMessage(Context context, MsgEntity msgEntity, String loginId, Map<String, ?> map, boolean sendLog) {
        // The map must be non-null, and loginId too, since loginId.equals is called below. The
        // content is read under the key "msgCentent".
        String msgType = (String) map.get("msgType");
        String msgContent = (String) map.get("msgCentent");
        // Only type "400" notices are rewritten; any other type returns the entity untouched.
        if ("400".equals(msgType)) {
            // This must come before the replaceContentHasNickName calls below, which read the
            // content from the entity rather than from msgContent.
            msgEntity.setMsgContent(msgContent);
            String optUserId = (String) map.get("optUserId");
            String optUserAppCode = (String) map.get("optUserAppCode");
            String subBiz = (String) map.get("subBiz");
            String userNickName = (String) map.get("userNickName");
            msgEntity.setSubBiz(subBiz);
            String nickName = "";
            if (!TextUtils.isEmpty(userNickName)) {
                nickName = userNickName;
            } else if (!TextUtils.isEmpty(msgEntity.getFrom())) {
                nickName = YXGroupChatDataBaseManager.queryMsgNickName(context, msgEntity.getFrom(), msgEntity.getGroupId(), msgEntity.getAppCode());
            }
            if (sendLog && TextUtils.isEmpty(nickName)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", "", LogStatisticsUtils.getLogCode("app_group_new_message", "2103"), "异常: userNickName = " + userNickName + "userName = " + nickName);
            }
            SuningLog.i(TAG, "#fun_buildMsgFromBody:userId = " + msgEntity.getFrom() + ",userAppcode = " + msgEntity.getAppCode());
            // Every "10000" notice ends in null, either at the self-sent check below or in the
            // last placeholder branch. The unread mark is recorded here first.
            if ("10000".equals(subBiz)) {
                MsgUnreadHelper.getInstance().putSet(msgEntity.getGroupId(), msgEntity.getMsgVersion());
            }
            if ("10000".equals(subBiz) &&
                    GroupMemberCheckHelper.memberEquals(loginId, YunXinConfig.getInstance().getAppCode(), msgEntity.getFrom(), msgEntity.getAppCode()) &&
                    GroupMemberCheckHelper.memberEquals(loginId, YunXinConfig.getInstance().getAppCode(), optUserId, optUserAppCode)) {
                //自己发送且自己操作的通知，不显示
                return null;
            }
            // "10009" is not matched by the chain below, so this nickname-replaced text is what
            // gets stored.
            if ("10009".equals(subBiz)) {
                //匹配名称
                msgContent = replaceContentHasNickName(context, msgEntity, nickName);
            }
            if ("10008".equals(subBiz)) {
                // For "10008", deleteType 1 is set only when the login user is neither the sender
                // nor the operator. The shown text is fixed in every case.
                if (!loginId.equals(msgEntity.getFrom()) && !loginId.equals(optUserId)) {
                    //如果不是自己操作的强制删除消息或被强制人，不显示删除消息
                    msgEntity.setDeleteType(1);
                }
                msgContent = "已被强制删除";
            } else if ("10005".equals(subBiz) || "10010".equals(subBiz)) {
                msgContent = replaceContentHasAdmin(context, msgContent, msgEntity.getFrom());
            } else if ("10011".equals(subBiz) || "10012".equals(subBiz)) {
                // For "10011"/"10012", the notice text is shown only to the sender or the
                // operator. The {nickName} placeholder is filled first, then {admin}, judged
                // against optUserId.
                if (loginId.equals(msgEntity.getFrom()) || loginId.equals(optUserId)) {
                    msgContent = replaceContentHasAdmin(context, replaceContentHasNickName(context, msgEntity, nickName), optUserId);
                } else {
                    //占位消息，不显示提示，只增加红点信息
                    MsgUnreadHelper.getInstance().putSet(msgEntity.getGroupId(), msgEntity.getMsgVersion());
                    return null;
                }
            } else if ("10013".equals(subBiz)) {
                String from = msgEntity.getFrom();
                //如果是自己领券的消息，不显示提示，只增加红点信息
                if (!TextUtils.isEmpty(from)) {
                    // This is a substring test, so a sender id that merely contains the login id
                    // also counts as self. An empty sender keeps the raw content.
                    if (from.contains(loginId)) {
                        SuningLog.i(TAG, "#coupon_fun_buildMsgFromBody 自己领券信息 :" + msgEntity.toString());
                        MsgUnreadHelper.getInstance().putSet(msgEntity.getGroupId(), msgEntity.getMsgVersion());
                        return null;
                    } else {
                        msgContent = replaceContentHasNickName(context, msgEntity, nickName);
                    }
                }
            } else if ("10001".equals(subBiz) || "10000".equals(subBiz)) {
                //占位消息，不显示提示，只增加红点信息
                MsgUnreadHelper.getInstance().putSet(msgEntity.getGroupId(), msgEntity.getMsgVersion());
                return null;
            }
            // Reached only for notices that are shown; every "return null" above means the caller
            // gets no message to display.
            msgEntity.setMsgContent(msgContent);
        }
        return msgEntity;
    }
}
