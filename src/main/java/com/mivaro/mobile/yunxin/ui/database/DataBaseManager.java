package com.mivaro.mobile.yunxin.ui.database;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.ChatLabelEntity;
import com.mivaro.mobile.yunxin.ui.bean.ContactEntity;
import com.mivaro.mobile.yunxin.ui.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.NoticeMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.OfficalBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.SubscriptionEntity;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes the chat tables of the YUNXIN_PLUGIN database (see DataBaseOpenHelper). Rows
 * belong to the signed-in user: their loginId is getLoginId. Values always go in as bound
 * arguments.
 * <p>
 * Columns and fields: t_conversation holds a channel's ConversationEntity; t_message its messages
 * (content is msgContent, contentOther msgContent1, contentFlat the send status, contentType the
 * direction, readType the read state); t_pointConversation and t_friendMessage the point-to-point
 * chats and their messages; t_friendInfo the contacts; t_pushmsg the push and subscription
 * messages; t_subscription the subscriptions; t_chatLabel the robot labels of a channel.
 */
public class DataBaseManager {

    private DataBaseManager() {
    }

    /**
     * The id under which the signed-in user's rows are stored.
     */
    public static String getLoginId(Context context) {
        return YXUserService.getInstance().getUserId();
    }

    // ---- t_customer: the service staff a conversation talks to. Its userId column holds
    // "loginId_channelId_userId" (CustomerInfoEntity.encodeUserId).

    private static String customerKey(Context context, String channelId, String userId) {
        CustomerInfoEntity key = new CustomerInfoEntity();
        key.setLoginId(getLoginId(context));
        key.setChannelId(channelId);
        key.setUserId(userId);
        return key.encodeUserId();
    }

    private static String customerKey(Context context, CustomerInfoEntity customerInfo) {
        return customerKey(context, customerInfo.getChannelId(), customerInfo.getUserId());
    }

    private static CustomerInfoEntity toCustomer(Map<String, String> row) {
        if (row == null || row.isEmpty()) {
            return null;
        }
        CustomerInfoEntity entity = new CustomerInfoEntity();
        entity.decodeUserId(entity, row.get("userId"));
        entity.setChatId(row.get("chatId"));
        entity.setCompanyId(row.get("companyId"));
        entity.setUserName(row.get("userName"));
        entity.setRealName(row.get("realName"));
        entity.setNickName(row.get("nickName"));
        entity.setStatus(row.get("status"));
        entity.setDepartmentId(row.get("departmentId"));
        entity.setCustomerCardImg(row.get("customerCardImg"));
        entity.setCanEvaluation(row.get("canEvaluation"));
        String hasEvaluation = row.get("hasEvaluation");
        entity.setHasEvaluation(TextUtils.isEmpty(hasEvaluation) ? 0 : Integer.parseInt(hasEvaluation));
        return entity;
    }

    public static void insertCustomerInfo(Context context, CustomerInfoEntity customerInfo) {
        if (customerInfo == null) {
            return;
        }
        DataBaseOpenHelper.getInstance(context).execSQL("insert into t_customer(userId,chatId,companyId,userName,realName,nickName,status,departmentId,customerCardImg,canEvaluation,hasEvaluation) values(?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{customerKey(context, customerInfo), customerInfo.getChatId(), customerInfo.getCompanyId(), customerInfo.getUserName(), customerInfo.getRealName(), customerInfo.getNickName(), customerInfo.getStatus(), customerInfo.getDepartmentId(), customerInfo.getCustomerCardImg(), customerInfo.getCanEvaluation(), customerInfo.getHasEvaluation()});
    }

    public static void updateCustomerInfo(Context context, CustomerInfoEntity customerInfo) {
        if (customerInfo == null) {
            return;
        }
        DataBaseOpenHelper.getInstance(context).execSQL("update t_customer set chatId=?,companyId=?,userName=?,realName=?,nickName=?,status=?,departmentId=?,customerCardImg=?,canEvaluation=?,hasEvaluation=? where userId=?",
                new Object[]{customerInfo.getChatId(), customerInfo.getCompanyId(), customerInfo.getUserName(), customerInfo.getRealName(), customerInfo.getNickName(), customerInfo.getStatus(), customerInfo.getDepartmentId(), customerInfo.getCustomerCardImg(), customerInfo.getCanEvaluation(), customerInfo.getHasEvaluation(), customerKey(context, customerInfo)});
    }

    /**
     * Updates the stored customer, or inserts it when it is not stored yet.
     */
    public static void addCustomerInfo(Context context, CustomerInfoEntity customerInfo) {
        if (customerInfo == null) {
            return;
        }
        if (queryCustomerByUserId(context, customerInfo.getChannelId(), customerInfo.getUserId()) != null) {
            updateCustomerInfo(context, customerInfo);
        } else {
            insertCustomerInfo(context, customerInfo);
        }
    }

    public static CustomerInfoEntity queryCustomerByUserId(Context context, String channelId, String userId) {
        return toCustomer(DataBaseOpenHelper.getInstance(context).rawQueryForFirstRow("select * from t_customer where userId = ?",
                new String[]{customerKey(context, channelId, userId)}));
    }

    /**
     * The signed-in user's customer that serves the given chat, or null.
     */
    public static CustomerInfoEntity queryCustomerInfoByChatId(Context context, String chatId) {
        return toCustomer(DataBaseOpenHelper.getInstance(context).rawQueryForFirstRow("select * from t_customer where chatId = ? and userId like ? escape '\\'",
                new String[]{chatId, getLoginId(context) + "\\_%"}));
    }

    public static void updateCustomerChatId(Context context, String channelId, String userId, String chatId, String canEvaluation, int hasEvaluation) {
        DataBaseOpenHelper.getInstance(context).execSQL("update t_customer set chatId=?,canEvaluation=?,hasEvaluation=? where userId=?",
                new Object[]{chatId, canEvaluation, hasEvaluation, customerKey(context, channelId, userId)});
    }

    /**
     * The evaluation kept with the customer of the channel (its star, reasons and text), or null
     * when the customer is not stored.
     */
    public static EvaluationEntity queryEvaluation(Context context, String channelId, String userId) {
        Map<String, String> row = DataBaseOpenHelper.getInstance(context).rawQueryForFirstRow("select * from t_customer where userId = ?",
                new String[]{customerKey(context, channelId, userId)});
        if (row == null || row.isEmpty()) {
            return null;
        }
        EvaluationEntity entity = new EvaluationEntity();
        entity.setChatId(str(row.get("chatId")));
        entity.setCompanyId(str(row.get("companyId")));
        entity.setOpinion(str(row.get("evaluationStar")));
        entity.setUnsatisfy(str(row.get("evaluationSign")));
        entity.setDesp(str(row.get("evaluationContent")));
        return entity;
    }

    /**
     * Whether the customer of the channel has been evaluated already.
     */
    public static boolean queryHasEvaluation(Context context, String channelId, String userId) {
        CustomerInfoEntity customer = queryCustomerByUserId(context, channelId, userId);
        return customer != null && customer.getHasEvaluation() == 1;
    }

    // ---- t_userInfo and t_read: how far the signed-in user's messages have been pulled and read.

    /**
     * The message version the signed-in user has pulled up to, or "" when none is stored.
     */
    public static String queryUserMsgVersion(Context context) {
        Map<String, String> row = DataBaseOpenHelper.getInstance(context).rawQueryForFirstRow("select msg_version from t_userInfo where user_id = ?",
                new String[]{getLoginId(context)});
        String msgVersion = row == null ? null : row.get("msg_version");
        return msgVersion == null ? "" : msgVersion;
    }

    /**
     * Stores the message version pulled up to, adding the signed-in user's row when it is missing.
     */
    public static void updateUserInfoMsgVersion(Context context, String msgVersion) {
        DataBaseOpenHelper helper = DataBaseOpenHelper.getInstance(context);
        String loginId = getLoginId(context);
        if (helper.rawQueryForFirstRow("select id from t_userInfo where user_id = ?", new String[]{loginId}) == null) {
            helper.execSQL("insert into t_userInfo(user_id,msg_version) values(?,?)", new Object[]{loginId, msgVersion});
        } else {
            helper.execSQL("update t_userInfo set msg_version=? where user_id=?", new Object[]{msgVersion, loginId});
        }
    }

    /**
     * Stores the version the signed-in user has read the channel up to; a later call replaces it.
     */
    public static void insertReadMsg(Context context, String channelId, String msgVersion) {
        DataBaseOpenHelper.getInstance(context).execSQL("insert into t_read(userId,channelId,msg_version) values(?,?,?)",
                new Object[]{getLoginId(context), channelId, msgVersion});
    }

    /**
     * The version the signed-in user has read the channel up to, or "" when none is stored.
     */
    public static String queryMsgVersion(Context context, String channelId) {
        Map<String, String> row = DataBaseOpenHelper.getInstance(context).rawQueryForFirstRow("select msg_version from t_read where userId = ? and channelId = ?",
                new String[]{getLoginId(context), channelId});
        String msgVersion = row == null ? null : row.get("msg_version");
        return msgVersion == null ? "" : msgVersion;
    }

    // ---- helpers

    private static DataBaseOpenHelper db(Context context) {
        return DataBaseOpenHelper.getInstance(context);
    }

    private static String str(String value) {
        return value == null ? "" : value;
    }

    private static int toInt(String value, int def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long toLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String placeholders(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }

    // ---- t_conversation: the channels the user talks to

    private static ConversationEntity toConversation(Map<String, String> row) {
        if (row == null || row.isEmpty()) {
            return null;
        }
        ConversationEntity c = new ConversationEntity();
        c.setConversationType(toInt(row.get("conversationType"), 0));
        c.setContactId(row.get("contactId"));
        c.setContactNo(row.get("contactNo"));
        c.setChannelId(row.get("channelId"));
        c.setSubChannelId(row.get("sub_channelId"));
        c.setChannelBizType(row.get("biz_channel_type"));
        c.setChannelState(row.get("channelState"));
        c.setChartType(row.get("chartType"));
        c.setChatId(row.get("chatId"));
        c.setContactName(row.get("contactName"));
        c.setContactUrl(row.get("contactUrl"));
        c.setContactType(row.get("contactType"));
        c.setCompanyID(row.get("companyId"));
        c.setShopCode(row.get("shopCode"));
        c.setIsTop(toInt(row.get("isTop"), 0));
        c.setShowUp(toInt(row.get("show_up"), 1));
        c.setShowParentId(row.get("show_parent_id"));
        c.setShowDescription(row.get("show_description"));
        c.setLeaf(toInt(row.get("is_leaf"), 1));
        c.setShowNum(toInt(row.get("show_num"), 0));
        c.setShowUnread(toInt(row.get("show_unread"), 1));
        c.setCategoryType(toInt(row.get("category_type"), 0));
        c.setCategoryId(row.get("category_id"));
        c.setIsMute(toInt(row.get("is_mute"), 4));
        c.setShowUnreadCount(toInt(row.get("show_unread_count"), 0));
        c.setChannelType(row.get("channel_type"));
        c.setChannelTitleAnim(row.get("channel_title_anim"));
        c.setChannelChildType(row.get("channel_child_type"));
        c.setIntelligenceAssociate(row.get("channel_smart_associate"));
        c.setBusinessNavSwitch(row.get("business_nav_switch"));
        c.setSelfShopCode(row.get("selfShopCode"));
        return c;
    }

    private static List<ConversationEntity> toConversations(List<Map<String, String>> rows) {
        List<ConversationEntity> list = new ArrayList<>();
        if (rows != null) {
            for (Map<String, String> row : rows) {
                ConversationEntity c = toConversation(row);
                if (c != null) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    public static ConversationEntity queryConversationByChannelId(Context context, String channelId) {
        ConversationEntity c = toConversation(db(context).rawQueryForFirstRow("select * from t_conversation where loginId = ? and channelId = ?",
                new String[]{getLoginId(context), str(channelId)}));
        if (c != null) {
            c.setLastMsgEntity(queryLastMessage(context, channelId));
        }
        return c;
    }

    /**
     * The channel's name and shop (and the rest of its row), or null when it is not stored.
     */
    public static ConversationEntity queryChannelNameAndShopCodeByChannelId(Context context, String channelId) {
        return toConversation(db(context).rawQueryForFirstRow("select * from t_conversation where loginId = ? and channelId = ?",
                new String[]{getLoginId(context), str(channelId)}));
    }

    /**
     * The user's channels with their latest message, newest first.
     */
    public static List<ConversationEntity> queryConversationList(Context context) {
        List<ConversationEntity> list = toConversations(db(context).rawQuery("select * from t_conversation where loginId = ?",
                new String[]{getLoginId(context)}));
        for (ConversationEntity c : list) {
            c.setLastMsgEntity(queryLastMessage(context, c.getChannelId()));
        }
        java.util.Collections.sort(list, new java.util.Comparator<ConversationEntity>() {
            @Override
            public int compare(ConversationEntity a, ConversationEntity b) {
                long ta = a.getLastMsgEntity() == null ? 0 : a.getLastMsgEntity().getMsgTime();
                long tb = b.getLastMsgEntity() == null ? 0 : b.getLastMsgEntity().getMsgTime();
                return ta == tb ? 0 : (ta > tb ? -1 : 1);
            }
        });
        return list;
    }

    private static Object[] conversationValues(ConversationEntity c) {
        return new Object[]{c.getConversationType(), str(c.getContactId()), str(c.getContactNo()), str(c.getSubChannelId()),
                str(c.getChannelBizType()), str(c.getChannelState()), str(c.getChartType()), str(c.getChatId()),
                str(c.getContactName()), str(c.getContactUrl()), str(c.getContactType()), str(c.getCompanyID()),
                str(c.getShopCode()), c.getIsTop(), c.getShowUp(), str(c.getShowParentId()), str(c.getShowDescription()),
                c.getIsLeaf(), c.getShowNum(), c.getShowUnread(), c.getCategoryType(), str(c.getCategoryId()), c.getIsMute(),
                c.getShowUnreadCount(), str(c.getChannelType()), str(c.getChannelTitleAnim()), str(c.getChannelChildType()),
                str(c.getIntelligenceAssociate()), str(c.getBusinessNavSwitch()), str(c.getSelfShopCode())};
    }

    private static final String CONVERSATION_COLUMNS = "conversationType,contactId,contactNo,sub_channelId,biz_channel_type,channelState,chartType,chatId,contactName,contactUrl,contactType,companyId,shopCode,isTop,show_up,show_parent_id,show_description,is_leaf,show_num,show_unread,category_type,category_id,is_mute,show_unread_count,channel_type,channel_title_anim,channel_child_type,channel_smart_associate,business_nav_switch,selfShopCode";

    public static void insertConversation(Context context, ConversationEntity c) {
        Object[] values = conversationValues(c);
        Object[] args = new Object[values.length + 2];
        args[0] = getLoginId(context);
        args[1] = str(c.getChannelId());
        System.arraycopy(values, 0, args, 2, values.length);
        db(context).execSQL("insert into t_conversation(loginId,channelId," + CONVERSATION_COLUMNS + ") values(?,?," + placeholders(values.length) + ")", args);
    }

    public static void updateConversation(Context context, ConversationEntity c) {
        if (c == null) {
            return;
        }
        Object[] values = conversationValues(c);
        Object[] args = new Object[values.length + 2];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = getLoginId(context);
        args[values.length + 1] = str(c.getChannelId());
        db(context).execSQL("update t_conversation set " + CONVERSATION_COLUMNS.replace(",", "=?,") + "=? where loginId=? and channelId=?", args);
    }

    /**
     * Updates the stored channel, or stores it when it is new; with its last message when
     * withMsg and it has one.
     */
    public static void addConversation(Context context, ConversationEntity c, boolean withMsg) {
        if (c == null || TextUtils.isEmpty(c.getChannelId())) {
            return;
        }
        if (db(context).rawQueryForFirstRow("select id from t_conversation where loginId = ? and channelId = ?",
                new String[]{getLoginId(context), c.getChannelId()}) == null) {
            insertConversation(context, c);
        } else {
            updateConversation(context, c);
        }
        if (withMsg && c.getLastMsgEntity() != null && !existMessageByMsgId(context, c.getLastMsgEntity().getMsgId())) {
            insertMessage(context, c.getLastMsgEntity());
        }
    }

    /**
     * Updates the channel and stores its last message when that is not stored yet.
     */
    public static void updateConversationWithMsg(Context context, ConversationEntity c) {
        addConversation(context, c, true);
    }

    public static void updateConversationNameAndAvatar(Context context, String name, String avatar, String channelId) {
        db(context).execSQL("update t_conversation set contactName=?,contactUrl=? where loginId=? and channelId=?",
                new Object[]{str(name), str(avatar), getLoginId(context), str(channelId)});
    }

    /**
     * Deletes the channel with its messages.
     */
    public static void deleteConversation(Context context, String channelId) {
        String loginId = getLoginId(context);
        db(context).execSQL("delete from t_conversation where loginId=? and channelId=?", new Object[]{loginId, str(channelId)});
        db(context).execSQL("delete from t_message where loginId=? and channelId=?", new Object[]{loginId, str(channelId)});
    }

    public static void deleteConversation(Context context, List<String> channelIds) {
        if (channelIds == null) {
            return;
        }
        for (String channelId : channelIds) {
            deleteConversation(context, channelId);
        }
    }

    /**
     * Changes the unread count shown on the subscription entry of the category: direction 1 adds
     * count, -1 takes count away (not below 0), 0 sets it to count.
     */
    public static void updateSubscriptionConversationShowUnreadCount(Context context, int categoryType, int direction, int count) {
        String sql;
        if (direction > 0) {
            sql = "update t_conversation set show_unread_count=show_unread_count+? where loginId=? and category_type=?";
        } else if (direction < 0) {
            sql = "update t_conversation set show_unread_count=max(0, show_unread_count-?) where loginId=? and category_type=?";
        } else {
            sql = "update t_conversation set show_unread_count=? where loginId=? and category_type=?";
        }
        db(context).execSQL(sql, new Object[]{count, getLoginId(context), categoryType});
    }

    public static void updatePushConversationShowUnread(Context context, String channelId, int showUnread) {
        db(context).execSQL("update t_conversation set show_unread=? where loginId=? and channelId=?",
                new Object[]{showUnread, getLoginId(context), str(channelId)});
    }

    // ---- t_message: the messages of the channels

    private static MsgEntity toMessage(Map<String, String> row) {
        if (row == null || row.isEmpty()) {
            return null;
        }
        MsgEntity m = new MsgEntity();
        m.setId(toInt(row.get("id"), 0));
        m.setContactNo(row.get("contactNo"));
        m.setMsgId(row.get("msgId"));
        m.setChannelId(row.get("channelId"));
        m.setSubChannelId(row.get("sub_channelId"));
        m.setDeviceType(row.get("deviceType"));
        m.setChatType(row.get("chatType"));
        m.setReadState(toInt(row.get("readType"), 0));
        m.setMsgContent(row.get("content"));
        m.setMsgContent1(row.get("contentOther"));
        m.setMsgStatus(toInt(row.get("contentFlat"), -1));
        m.setMsgDirect(toInt(row.get("contentType"), 0));
        m.setFrom(row.get("fromWhere"));
        m.setTo(row.get("toWhere"));
        m.setChatId(row.get("chatId"));
        m.setCompanyId(row.get("companyId"));
        m.setMsgType(row.get("msgType"));
        m.setMsgHeaderUrl(row.get("headerUrl"));
        m.setMsgTime(toLong(row.get("create_time")));
        m.setMsgVersion(toLong(row.get("msgVersion")));
        m.setReadFlag(toInt(row.get("read_flag"), 0));
        m.setIsShowTip(toInt(row.get("is_show_tip"), 0));
        m.setShowTip(row.get("show_tip"));
        m.setExistDbFlag(1);
        return m;
    }

    private static List<MsgEntity> toMessages(List<Map<String, String>> rows) {
        List<MsgEntity> list = new ArrayList<>();
        if (rows != null) {
            for (Map<String, String> row : rows) {
                MsgEntity m = toMessage(row);
                if (m != null) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    private static MsgEntity queryLastMessage(Context context, String channelId) {
        return toMessage(db(context).rawQueryForFirstRow("select * from t_message where loginId = ? and channelId = ? order by create_time desc, id desc limit 1",
                new String[]{getLoginId(context), str(channelId)}));
    }

    /**
     * The template messages (type 142) of a contact whose content names the template id.
     */
    public static List<MsgEntity> queryTemplateMessage(Context context, String contactNo, String templateId) {
        return toMessages(db(context).rawQuery("select * from t_message where loginId = ? and contactNo = ? and msgType = '142' and content like ? order by create_time desc, id desc",
                new String[]{getLoginId(context), str(contactNo), "%" + str(templateId) + "%"}));
    }

    public static void insertMessage(Context context, MsgEntity m) {
        if (m == null) {
            return;
        }
        db(context).execSQL("insert into t_message(loginId,contactNo,msgId,channelId,sub_channelId,deviceType,chatType,readType,content,contentOther,contentFlat,contentType,fromWhere,toWhere,chatId,companyId,msgType,headerUrl,create_time,msgVersion,read_flag,is_show_tip,show_tip) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{getLoginId(context), str(m.getContactNo()), str(m.getMsgId()), str(m.getChannelId()), str(m.getSubChannelId()),
                        str(m.getDeviceType()), str(m.getChatType()), String.valueOf(m.getReadState()), str(m.getMsgContent()),
                        str(m.getMsgContent1()), String.valueOf(m.getMsgStatus()), String.valueOf(m.getMsgDirect()), str(m.getFrom()),
                        str(m.getTo()), str(m.getChatId()), str(m.getCompanyId()), str(m.getMsgType()), str(m.getMsgHeaderUrl()),
                        m.getMsgTime(), m.getMsgVersion(), m.getReadFlag(), m.getIsShowTip(), str(m.getShowTip())});
    }

    /**
     * Stores the message unless one with its id is stored already.
     */
    public static void addMessageInfo(Context context, MsgEntity m) {
        if (m != null && !existMessageByMsgId(context, m.getMsgId())) {
            insertMessage(context, m);
        }
    }

    public static void updateMessage(Context context, MsgEntity m) {
        if (m == null) {
            return;
        }
        db(context).execSQL("update t_message set readType=?,content=?,contentOther=?,contentFlat=?,chatId=?,msgType=?,create_time=?,msgVersion=?,read_flag=?,is_show_tip=?,show_tip=? where loginId=? and msgId=?",
                new Object[]{String.valueOf(m.getReadState()), str(m.getMsgContent()), str(m.getMsgContent1()), String.valueOf(m.getMsgStatus()),
                        str(m.getChatId()), str(m.getMsgType()), m.getMsgTime(), m.getMsgVersion(), m.getReadFlag(), m.getIsShowTip(),
                        str(m.getShowTip()), getLoginId(context), str(m.getMsgId())});
    }

    public static boolean existMessageByMsgId(Context context, String msgId) {
        return db(context).rawQueryForFirstRow("select id from t_message where loginId = ? and msgId = ?",
                new String[]{getLoginId(context), str(msgId)}) != null;
    }

    public static boolean existMessageTypeByChatId(Context context, String chatId, String msgType) {
        return db(context).rawQueryForFirstRow("select id from t_message where loginId = ? and chatId = ? and msgType = ?",
                new String[]{getLoginId(context), str(chatId), str(msgType)}) != null;
    }

    public static void updateMessageContent(Context context, String content, String content1, String msgId) {
        db(context).execSQL("update t_message set content=?,contentOther=? where loginId=? and msgId=?",
                new Object[]{str(content), str(content1), getLoginId(context), str(msgId)});
    }

    public static void updateMessageSendStatus(Context context, int status, String msgId) {
        db(context).execSQL("update t_message set contentFlat=? where loginId=? and msgId=?",
                new Object[]{String.valueOf(status), getLoginId(context), str(msgId)});
    }

    public static void updateMessageType(Context context, String msgType, String msgId) {
        db(context).execSQL("update t_message set msgType=? where loginId=? and msgId=?",
                new Object[]{str(msgType), getLoginId(context), str(msgId)});
    }

    public static void updateMessageReadFlag(Context context, long readFlag, String msgId) {
        db(context).execSQL("update t_message set read_flag=? where loginId=? and msgId=?",
                new Object[]{readFlag, getLoginId(context), str(msgId)});
    }

    /**
     * Marks the channel's messages up to the version read.
     */
    public static void updateMessageReadStateByReadMsgVersion(Context context, String channelId, long readVersion) {
        db(context).execSQL("update t_message set readType='1' where loginId=? and channelId=? and msgVersion<=?",
                new Object[]{getLoginId(context), str(channelId), readVersion});
    }

    /**
     * Marks read the channel's messages above the version.
     */
    public static void updateMessageVersionMorThanDirectVersion(Context context, String channelId, long version) {
        db(context).execSQL("update t_message set readType='1' where loginId=? and channelId=? and msgVersion>?",
                new Object[]{getLoginId(context), str(channelId), version});
    }

    public static void deleteMessageById(Context context, String msgId) {
        db(context).execSQL("delete from t_message where loginId=? and msgId=?", new Object[]{getLoginId(context), str(msgId)});
    }

    /**
     * Deletes the evaluation invitations (type 130) of the channel.
     */
    public static void deleteEvaluationMsgByChannelId(Context context, String channelId) {
        db(context).execSQL("delete from t_message where loginId=? and channelId=? and msgType='130'",
                new Object[]{getLoginId(context), str(channelId)});
    }

    public static boolean hasEvaluationMsgByChatId(Context context, String chatId) {
        return existMessageTypeByChatId(context, chatId, "130");
    }

    /**
     * Deletes the channel's "transfer starting" tips (type 211).
     */
    public static void deleteStartTransferMessage(Context context, String channelId) {
        db(context).execSQL("delete from t_message where loginId=? and channelId=? and msgType='211'",
                new Object[]{getLoginId(context), str(channelId)});
    }

    /**
     * The time of the channel's latest message, 0 when it has none.
     */
    public static long queryLastMessageTime(Context context, String channelId) {
        MsgEntity last = queryLastMessage(context, channelId);
        return last == null ? 0 : last.getMsgTime();
    }

    /**
     * The channel's received message with the highest version, or null.
     */
    public static MsgEntity queryLastReceiveMessageVersion(Context context, String channelId) {
        return toMessage(db(context).rawQueryForFirstRow("select * from t_message where loginId = ? and channelId = ? and contentType = '1' order by msgVersion desc limit 1",
                new String[]{getLoginId(context), str(channelId)}));
    }

    /**
     * The sender of the channel's latest received message, "" when there is none.
     */
    public static String getLastCustomerServerMsgByChannelId(Context context, String channelId) {
        MsgEntity m = toMessage(db(context).rawQueryForFirstRow("select * from t_message where loginId = ? and channelId = ? and contentType = '1' order by create_time desc, id desc limit 1",
                new String[]{getLoginId(context), str(channelId)}));
        return m == null ? "" : str(m.getFrom());
    }

    // ---- t_pointConversation and t_friendMessage: point-to-point chats

    private static ConversationEntity toPointConversation(Map<String, String> row) {
        if (row == null || row.isEmpty()) {
            return null;
        }
        ConversationEntity c = new ConversationEntity();
        c.setContactId(row.get("contact_id"));
        c.setContactNo(row.get("contact_id"));
        c.setContactType(row.get("contact_type"));
        c.setContactName(row.get("contact_nickname"));
        c.setContactNikeName(row.get("contact_remarks_name"));
        c.setContactUrl(row.get("contact_portrait_url"));
        c.setAppcode(row.get("contact_appcode"));
        c.setDraftContent(row.get("draft_content"));
        c.setUnreadMsgCount(toInt(row.get("unread_msg_count"), 0));
        c.setChatState(toInt(row.get("chat_state"), 0));
        c.setChartType(row.get("chat_type"));
        c.setLastUpdateTime(toLong(row.get("contact_lastupdate_time")));
        c.setIsDisable(toInt(row.get("is_disable"), 0));
        c.setShopCode(row.get("os_shop_id"));
        c.setQueueNum(toInt(row.get("queue_num"), 0));
        c.setIsTop(toInt(row.get("is_top"), 0));
        c.setIsMute(toInt(row.get("is_mute"), 0));
        c.setUserReadSeq(row.get("group_user_read_seq"));
        c.setHasAt(row.get("group_has_at"));
        c.setGroupUserNum(toInt(row.get("group_user_num"), 0));
        c.setGroupRole(toInt(row.get("group_role"), 0));
        if (!TextUtils.isEmpty(row.get("last_msg_id"))) {
            MsgEntity last = new MsgEntity();
            last.setMsgId(row.get("last_msg_id"));
            last.setMsgContent(row.get("last_msg_content"));
            last.setMsgTime(toLong(row.get("last_msg_time")));
            last.setMsgStatus(toInt(row.get("last_msg_state"), -1));
            last.setMsgType(row.get("last_msg_type"));
            last.setMsgDirect(toInt(row.get("last_msg_direct"), 0));
            last.setNickName(row.get("last_msg_nickname"));
            last.setContactNo(row.get("contact_id"));
            last.setChatType(row.get("chat_type"));
            c.setLastMsgEntity(last);
        }
        return c;
    }

    public static ConversationEntity queryPointConversationByContactId(Context context, String contactId) {
        return toPointConversation(db(context).rawQueryForFirstRow("select * from t_pointConversation where current_user_id = ? and contact_id = ?",
                new String[]{getLoginId(context), str(contactId)}));
    }

    public static List<ConversationEntity> queryPointConversationList(Context context) {
        List<ConversationEntity> list = new ArrayList<>();
        List<Map<String, String>> rows = db(context).rawQuery("select * from t_pointConversation where current_user_id = ? order by is_top desc, last_msg_time desc",
                new String[]{getLoginId(context)});
        if (rows != null) {
            for (Map<String, String> row : rows) {
                list.add(toPointConversation(row));
            }
        }
        return list;
    }

    /**
     * Stores the chat; a row for the same contact is replaced (the table's unique key).
     */
    public static void insertPointConversation(Context context, ConversationEntity c) {
        if (c == null) {
            return;
        }
        MsgEntity last = c.getLastMsgEntity();
        db(context).execSQL("insert into t_pointConversation(current_user_id,contact_id,contact_type,contact_nickname,contact_remarks_name,contact_portrait_url,contact_appcode,last_msg_id,draft_content,unread_msg_count,chat_state,chat_type,contact_lastupdate_time,last_msg_content,last_msg_time,last_msg_state,last_msg_type,last_msg_direct,last_msg_nickname,is_disable,os_shop_id,queue_num,is_top,is_mute) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{getLoginId(context), str(c.getContactId()), str(c.getContactType()), str(c.getContactName()),
                        str(c.getContactNikeName()), str(c.getContactUrl()), str(c.getAppcode()), last == null ? "" : str(last.getMsgId()),
                        str(c.getDraftContent()), c.getUnreadMsgCount(), c.getChatState(), str(c.getChartType()), c.getLastUpdateTime(),
                        last == null ? "" : str(last.getMsgContent()), last == null ? 0 : last.getMsgTime(),
                        last == null ? -1 : last.getMsgStatus(), last == null ? "" : str(last.getMsgType()),
                        last == null ? 0 : last.getMsgDirect(), last == null ? "" : str(last.getNickName()), c.getIsDisable(),
                        str(c.getShopCode()), c.getQueueNum(), c.getIsTop(), c.getIsMute()});
    }

    public static void addPointConversation(Context context, ConversationEntity c) {
        insertPointConversation(context, c);
    }

    public static void deletePointConversation(Context context, String contactId) {
        db(context).execSQL("delete from t_pointConversation where current_user_id=? and contact_id=?",
                new Object[]{getLoginId(context), str(contactId)});
    }

    /**
     * Makes the message the chat's last message.
     */
    public static void updatePointConversationLastMsg(Context context, MsgEntity m) {
        if (m == null) {
            return;
        }
        db(context).execSQL("update t_pointConversation set last_msg_id=?,last_msg_content=?,last_msg_time=?,last_msg_state=?,last_msg_type=?,last_msg_direct=?,last_msg_nickname=? where current_user_id=? and contact_id=?",
                new Object[]{str(m.getMsgId()), str(m.getMsgContent()), m.getMsgTime(), m.getMsgStatus(), str(m.getMsgType()),
                        m.getMsgDirect(), str(m.getNickName()), getLoginId(context), str(m.getContactNo())});
    }

    /**
     * Makes the chat's latest stored message its last message again (after a delete), or clears it.
     */
    public static void updatePointConversationLastMsg(Context context, String contactId) {
        MsgEntity last = toPointMessage(db(context).rawQueryForFirstRow("select * from t_friendMessage where current_user_id = ? and friend_id = ? order by fd_msg_time desc, id desc limit 1",
                new String[]{getLoginId(context), str(contactId)}));
        if (last != null) {
            updatePointConversationLastMsg(context, last);
        } else {
            db(context).execSQL("update t_pointConversation set last_msg_id='',last_msg_content='',last_msg_time=0 where current_user_id=? and contact_id=?",
                    new Object[]{getLoginId(context), str(contactId)});
        }
    }

    public static void updatePointConversationLastMsgAndMsgCount(Context context, MsgEntity m, int unreadCount) {
        updatePointConversationLastMsg(context, m);
        if (m != null) {
            updatePointConversationUnreadMsgCount(context, m.getContactNo(), unreadCount);
        }
    }

    public static void updatePointConversationUnreadMsgCount(Context context, String contactId, int unreadCount) {
        db(context).execSQL("update t_pointConversation set unread_msg_count=? where current_user_id=? and contact_id=?",
                new Object[]{unreadCount, getLoginId(context), str(contactId)});
    }

    public static void updatePointConversationLastMsgStatusAndTime(Context context, String contactId, int status, long time, String msgId) {
        db(context).execSQL("update t_pointConversation set last_msg_state=?,last_msg_time=? where current_user_id=? and contact_id=? and last_msg_id=?",
                new Object[]{status, time, getLoginId(context), str(contactId), str(msgId)});
    }

    /**
     * As above, and the last message shows the content the server sent back (a sent message whose
     * words it masked).
     */
    public static void updatePointConversationLastMsgStatusAndTime(Context context, String contactId, int status, long time, String msgId, String content) {
        db(context).execSQL("update t_pointConversation set last_msg_state=?,last_msg_time=?,last_msg_content=? where current_user_id=? and contact_id=? and last_msg_id=?",
                new Object[]{status, time, str(content), getLoginId(context), str(contactId), str(msgId)});
    }

    public static void updatePointConversationLastMsgStatusByMsgId(Context context, int status, String msgId) {
        db(context).execSQL("update t_pointConversation set last_msg_state=? where current_user_id=? and last_msg_id=?",
                new Object[]{status, getLoginId(context), str(msgId)});
    }

    public static void updatePointConversationLastMsgContentByMsgId(Context context, String content, String msgId) {
        db(context).execSQL("update t_pointConversation set last_msg_content=? where current_user_id=? and last_msg_id=?",
                new Object[]{str(content), getLoginId(context), str(msgId)});
    }

    public static void updatePointConversationNameAndAvatar(Context context, String name, String avatar, String contactId) {
        db(context).execSQL("update t_pointConversation set contact_nickname=?,contact_portrait_url=? where current_user_id=? and contact_id=?",
                new Object[]{str(name), str(avatar), getLoginId(context), str(contactId)});
    }

    public static void updatePointConversationDraftMsg(Context context, String contactId, String draft, String appCode) {
        db(context).execSQL("update t_pointConversation set draft_content=? where current_user_id=? and contact_id=?",
                new Object[]{str(draft), getLoginId(context), str(contactId)});
    }

    public static void updatePointConversationContactInfo(Context context, ContactEntity contact) {
        if (contact == null) {
            return;
        }
        updatePointConversationNameAndAvatar(context, contact.getNickName(), contact.getPortraitUrl(), contact.getContactId());
    }

    private static MsgEntity toPointMessage(Map<String, String> row) {
        if (row == null || row.isEmpty()) {
            return null;
        }
        MsgEntity m = new MsgEntity();
        m.setId(toInt(row.get("id"), 0));
        m.setMsgId(row.get("fd_msg_id"));
        m.setContactNo(row.get("friend_id"));
        m.setMsgDirect(toInt(row.get("fd_msg_direction"), 0));
        m.setMsgContent(row.get("fd_msg_content"));
        m.setMsgType(row.get("fd_msg_type"));
        m.setMsgStatus(toInt(row.get("fd_msg_send_state"), -1));
        m.setMsgTime(toLong(row.get("fd_msg_time")));
        m.setReadState(toInt(row.get("fd_msg_read_state"), 0));
        m.setMsgContent1(row.get("fd_msg_url"));
        m.setMsgVersion(toLong(row.get("fd_msg_version")));
        m.setChatType("3");
        m.setExistDbFlag(1);
        return m;
    }

    /**
     * A page of the chat's messages, oldest first: count messages before the newest start.
     */
    public static List<MsgEntity> queryPointMessage(Context context, String contactId, int start, int count) {
        List<MsgEntity> list = new ArrayList<>();
        List<Map<String, String>> rows = db(context).rawQuery("select * from t_friendMessage where current_user_id = ? and friend_id = ? order by fd_msg_time desc, id desc limit ? offset ?",
                new String[]{getLoginId(context), str(contactId), String.valueOf(count), String.valueOf(start)});
        if (rows != null) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                list.add(toPointMessage(rows.get(i)));
            }
        }
        return list;
    }

    public static void insertPointMessage(Context context, MsgEntity m) {
        if (m == null) {
            return;
        }
        db(context).execSQL("insert into t_friendMessage(fd_msg_id,friend_id,current_user_id,fd_msg_direction,fd_msg_content,fd_msg_type,fd_msg_send_state,fd_msg_time,fd_msg_read_state,fd_msg_url,fd_msg_version) values(?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{str(m.getMsgId()), str(m.getContactNo()), getLoginId(context), String.valueOf(m.getMsgDirect()),
                        str(m.getMsgContent()), str(m.getMsgType()), m.getMsgStatus(), m.getMsgTime(), m.getReadState(),
                        str(m.getMsgContent1()), m.getMsgVersion()});
    }

    public static boolean existPointMsgByMsgId(Context context, String msgId) {
        return db(context).rawQueryForFirstRow("select id from t_friendMessage where current_user_id = ? and fd_msg_id = ?",
                new String[]{getLoginId(context), str(msgId)}) != null;
    }

    public static void updatePointMessage(Context context, MsgEntity m) {
        if (m == null) {
            return;
        }
        db(context).execSQL("update t_friendMessage set fd_msg_content=?,fd_msg_type=?,fd_msg_send_state=?,fd_msg_time=?,fd_msg_read_state=?,fd_msg_url=?,fd_msg_version=? where current_user_id=? and fd_msg_id=?",
                new Object[]{str(m.getMsgContent()), str(m.getMsgType()), m.getMsgStatus(), m.getMsgTime(), m.getReadState(),
                        str(m.getMsgContent1()), m.getMsgVersion(), getLoginId(context), str(m.getMsgId())});
    }

    public static void updatePointMessageContent(Context context, String content, String content1, String msgId) {
        db(context).execSQL("update t_friendMessage set fd_msg_content=?,fd_msg_url=? where current_user_id=? and fd_msg_id=?",
                new Object[]{str(content), str(content1), getLoginId(context), str(msgId)});
    }

    public static void updatePointMessageSendStatus(Context context, int status, String msgId) {
        db(context).execSQL("update t_friendMessage set fd_msg_send_state=? where current_user_id=? and fd_msg_id=?",
                new Object[]{status, getLoginId(context), str(msgId)});
    }

    public static void updatePointMessageReadState(Context context, int readState, String contactId) {
        db(context).execSQL("update t_friendMessage set fd_msg_read_state=? where current_user_id=? and friend_id=?",
                new Object[]{readState, getLoginId(context), str(contactId)});
    }

    public static void updatePointMessageReadStateByReadMsgVersion(Context context, String contactId, long readVersion) {
        db(context).execSQL("update t_friendMessage set fd_msg_read_state=1 where current_user_id=? and friend_id=? and fd_msg_version<=?",
                new Object[]{getLoginId(context), str(contactId), readVersion});
    }

    public static void updatePointMessageVersionMorThanDirectVersion(Context context, String contactId, long version) {
        db(context).execSQL("update t_friendMessage set fd_msg_read_state=1 where current_user_id=? and friend_id=? and fd_msg_version>?",
                new Object[]{getLoginId(context), str(contactId), version});
    }

    public static void deletePointMessage(Context context, String contactId) {
        db(context).execSQL("delete from t_friendMessage where current_user_id=? and friend_id=?",
                new Object[]{getLoginId(context), str(contactId)});
    }

    public static void deletePointMessageByMsgId(Context context, String msgId) {
        db(context).execSQL("delete from t_friendMessage where current_user_id=? and fd_msg_id=?",
                new Object[]{getLoginId(context), str(msgId)});
    }

    // ---- t_new_groupMessage: state of messages sent to groups

    public static void updateGroupMessageContent(Context context, String content, String content1, String msgId) {
        db(context).execSQL("update t_new_groupMessage set group_msg_content=?,group_file_url=? where current_user_id=? and group_msg_id=?",
                new Object[]{str(content), str(content1), getLoginId(context), str(msgId)});
    }

    public static void updateGroupMessageSendStatus(Context context, int status, String msgId) {
        db(context).execSQL("update t_new_groupMessage set group_msg_send_state=? where current_user_id=? and group_msg_id=?",
                new Object[]{status, getLoginId(context), str(msgId)});
    }

    // ---- t_friendInfo: contacts

    private static ContactEntity toContact(Map<String, String> row) {
        if (row == null || row.isEmpty()) {
            return null;
        }
        ContactEntity c = new ContactEntity();
        c.setId(toInt(row.get("id"), 0));
        c.setUserId(row.get("current_user_id"));
        c.setContactId(row.get("friend_id"));
        c.setGroupId(row.get("group_id"));
        c.setGroupName(row.get("group_name"));
        c.setCreateTime(toLong(row.get("create_time")));
        c.setNickName(row.get("friend_nickname"));
        c.setRemarksName(row.get("friend_remarks_name"));
        c.setPinyinName(row.get("friend_pinyin_name"));
        c.setRemarksPinYinName(row.get("friend_remarks_pinyin_name"));
        c.setPortraitUrl(row.get("friend_portrait_url"));
        c.setAppCode(row.get("friend_appcode"));
        c.setRelationShip(toInt(row.get("friend_relationship"), 0));
        c.setIsAddMe(toInt(row.get("friend_is_added_me"), 0));
        c.setIsInPhone(toInt(row.get("friend_is_in_contact"), 0));
        c.setVerificationInfo(row.get("friend_verification_info"));
        c.setLastUpdateTime(toLong(row.get("friend_last_InfoTime")));
        c.setLabel(row.get("friend_label"));
        c.setFromType(toInt(row.get("friend_from_type"), 0));
        c.setContactType(toInt(row.get("friend_type"), 0));
        c.setSex(toInt(row.get("friend_sex"), -1));
        c.setEbuyNumber(row.get("friend_ebuy_number"));
        c.setSignature(row.get("friend_signature"));
        c.setIsMute(toInt(row.get("friend_is_mute"), 0));
        c.setAddMeReadState(toInt(row.get("friend_add_me_readstate"), 0));
        c.setEnContactId(row.get("friend_encode_id"));
        c.setPhoneNumber(row.get("friend_phone_number"));
        c.setIsAutoNick(row.get("friend_auto_nick"));
        c.setContactName(row.get("friend_contactName"));
        c.setContactFrom(row.get("friend_contactFrom"));
        return c;
    }

    public static ContactEntity queryContactById(Context context, String contactId) {
        return toContact(db(context).rawQueryForFirstRow("select * from t_friendInfo where current_user_id = ? and friend_id = ?",
                new String[]{getLoginId(context), str(contactId)}));
    }

    /**
     * The contact of the id that came from the app (appCode).
     */
    public static ContactEntity queryContactById(Context context, String contactId, String appCode) {
        return toContact(db(context).rawQueryForFirstRow("select * from t_friendInfo where current_user_id = ? and friend_id = ? and friend_appcode = ?",
                new String[]{getLoginId(context), str(contactId), str(appCode)}));
    }

    private static Object[] contactValues(ContactEntity c) {
        return new Object[]{str(c.getGroupId()), str(c.getGroupName()), c.getCreateTime(), str(c.getNickName()), str(c.getRemarksName()),
                str(c.getPinyinName()), str(c.getRemarksPinYinName()), str(c.getPortraitUrl()), str(c.getAppCode()), c.getRelationShip(),
                c.getIsAddedMe(), c.getIsInPhone(), str(c.getVerificationInfo()), c.getLastUpdateTime(), str(c.getLabel()), c.getFromType(),
                c.getContactType(), c.getSex(), str(c.getEbuyNumber()), str(c.getSignature()), c.getIsMute(), c.getAddMeReadState(),
                str(c.getEnContactId()), str(c.getPhoneNumber()), str(c.getIsAutoNick()), str(c.getContactName()), str(c.getContactFrom())};
    }

    private static final String CONTACT_COLUMNS = "group_id,group_name,create_time,friend_nickname,friend_remarks_name,friend_pinyin_name,friend_remarks_pinyin_name,friend_portrait_url,friend_appcode,friend_relationship,friend_is_added_me,friend_is_in_contact,friend_verification_info,friend_last_InfoTime,friend_label,friend_from_type,friend_type,friend_sex,friend_ebuy_number,friend_signature,friend_is_mute,friend_add_me_readstate,friend_encode_id,friend_phone_number,friend_auto_nick,friend_contactName,friend_contactFrom";

    public static void insertContact(Context context, ContactEntity c) {
        if (c == null) {
            return;
        }
        Object[] values = contactValues(c);
        Object[] args = new Object[values.length + 2];
        args[0] = getLoginId(context);
        args[1] = str(c.getContactId());
        System.arraycopy(values, 0, args, 2, values.length);
        db(context).execSQL("insert into t_friendInfo(current_user_id,friend_id," + CONTACT_COLUMNS + ") values(?,?," + placeholders(values.length) + ")", args);
    }

    public static void updateContact(Context context, ContactEntity c) {
        if (c == null) {
            return;
        }
        Object[] values = contactValues(c);
        Object[] args = new Object[values.length + 2];
        System.arraycopy(values, 0, args, 0, values.length);
        args[values.length] = getLoginId(context);
        args[values.length + 1] = str(c.getContactId());
        db(context).execSQL("update t_friendInfo set " + CONTACT_COLUMNS.replace(",", "=?,") + "=? where current_user_id=? and friend_id=?", args);
    }

    /**
     * Updates the stored contact, or stores it when it is new.
     */
    public static void addContact(Context context, ContactEntity c) {
        if (c == null) {
            return;
        }
        if (queryContactById(context, c.getContactId()) == null) {
            insertContact(context, c);
        } else {
            updateContact(context, c);
        }
    }

    public static void deleteContact(Context context, String contactId) {
        db(context).execSQL("delete from t_friendInfo where current_user_id=? and friend_id=?",
                new Object[]{getLoginId(context), str(contactId)});
    }

    // ---- t_pushmsg: push and subscription messages

    private static PushMsgEntity toPushMsg(Map<String, String> row) {
        if (row == null || row.isEmpty()) {
            return null;
        }
        PushMsgEntity p = new PushMsgEntity();
        p.setId(toInt(row.get("id"), 0));
        p.setMsgId(row.get("msgId"));
        p.setChannelId(row.get("channelId"));
        p.setMsgType(row.get("msgType"));
        p.setMsgTitle(row.get("msgTitle"));
        p.setMsgContent(row.get("msgContent"));
        p.setMsgContent1(row.get("msgContent1"));
        p.setMsgImgs(row.get("msgImgs"));
        p.setMsgAction(row.get("msgAction"));
        p.setMsgPath(row.get("msgPath"));
        p.setMsgParams(row.get("msgParams"));
        p.setMsgDetailLabel(row.get("msgDetailLabel"));
        p.setMsgExpiredLabel(row.get("msgExpiredLabel"));
        p.setMsgExpiredDetailFlag(row.get("msgDetailFlag"));
        p.setMsgTimeToLive(row.get("timeToLive"));
        p.setMsgExpiredMark(row.get("expiredMark"));
        p.setMsgTemplet(row.get("msgTemplet"));
        p.setExpireTime(row.get("expireTime"));
        p.setIsExpired(row.get("isExpired"));
        p.setReadState(toInt(row.get("readState"), 0));
        p.setMsgTime(toLong(row.get("create_time")));
        p.setMsgExpand(row.get("msgExpand"));
        p.setMsgRemark(row.get("remark"));
        p.setMsgItems(row.get("items"));
        p.setSubscriptionType(toInt(row.get("subscription_type"), 0));
        p.setCategoryType(toInt(row.get("category_type"), 0));
        p.setExistDbFlag(1);
        return p;
    }

    private static List<PushMsgEntity> toPushMsgs(List<Map<String, String>> rows) {
        List<PushMsgEntity> list = new ArrayList<>();
        if (rows != null) {
            for (Map<String, String> row : rows) {
                list.add(toPushMsg(row));
            }
        }
        return list;
    }

    /**
     * Stores the push message; with replace, one already stored under its id is replaced.
     */
    public static void insertPushMsg(Context context, PushMsgEntity p, boolean replace) {
        if (p == null) {
            return;
        }
        String loginId = getLoginId(context);
        if (replace) {
            db(context).execSQL("delete from t_pushmsg where loginId=? and msgId=?", new Object[]{loginId, str(p.getMsgId())});
        }
        db(context).execSQL("insert into t_pushmsg(loginId,msgId,channelId,msgType,msgTitle,msgContent,msgContent1,msgImgs,msgAction,msgPath,msgParams,msgDetailLabel,msgExpiredLabel,msgDetailFlag,timeToLive,expiredMark,msgTemplet,expireTime,isExpired,readState,create_time,msgExpand,remark,items,subscription_type,category_type) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{loginId, str(p.getMsgId()), str(p.getChannelId()), str(p.getMsgType()), str(p.getMsgTitle()), str(p.getMsgContent()),
                        str(p.getMsgContent1()), str(p.getMsgImgs()), str(p.getMsgAction()), str(p.getMsgPath()), str(p.getMsgParams()),
                        str(p.getMsgDetailLabel()), str(p.getMsgExpiredLabel()), str(p.getMsgExpiredDetailFlag()), str(p.getMsgTimeToLive()),
                        str(p.getMsgExpiredMark()), str(p.getMsgTemplet()), str(p.getExpireTime()), str(p.getIsExpired()),
                        String.valueOf(p.getReadState()), p.getMsgTime(), str(p.getMsgExpand()), str(p.getMsgRemark()), str(p.getMsgItems()),
                        p.getSubscriptionType(), p.getCategoryType()});
    }

    /**
     * Completes the stored row of the message's id (one that may hold only the id) with the
     * message; with keepReadState the stored read state stays.
     */
    public static void updatePushMessageWhenPushReaded(Context context, PushMsgEntity p, boolean keepReadState) {
        if (p == null) {
            return;
        }
        Map<String, String> stored = db(context).rawQueryForFirstRow("select readState from t_pushmsg where loginId = ? and msgId = ?",
                new String[]{getLoginId(context), str(p.getMsgId())});
        String readState = keepReadState && stored != null && stored.get("readState") != null
                ? stored.get("readState") : String.valueOf(p.getReadState());
        db(context).execSQL("update t_pushmsg set channelId=?,msgType=?,msgTitle=?,msgContent=?,msgContent1=?,msgImgs=?,msgAction=?,msgPath=?,msgParams=?,msgDetailLabel=?,msgExpiredLabel=?,msgDetailFlag=?,timeToLive=?,expiredMark=?,msgTemplet=?,expireTime=?,isExpired=?,readState=?,create_time=?,msgExpand=?,remark=?,items=?,subscription_type=?,category_type=? where loginId=? and msgId=?",
                new Object[]{str(p.getChannelId()), str(p.getMsgType()), str(p.getMsgTitle()), str(p.getMsgContent()),
                        str(p.getMsgContent1()), str(p.getMsgImgs()), str(p.getMsgAction()), str(p.getMsgPath()), str(p.getMsgParams()),
                        str(p.getMsgDetailLabel()), str(p.getMsgExpiredLabel()), str(p.getMsgExpiredDetailFlag()), str(p.getMsgTimeToLive()),
                        str(p.getMsgExpiredMark()), str(p.getMsgTemplet()), str(p.getExpireTime()), str(p.getIsExpired()),
                        readState, p.getMsgTime(), str(p.getMsgExpand()), str(p.getMsgRemark()), str(p.getMsgItems()),
                        p.getSubscriptionType(), p.getCategoryType(), getLoginId(context), str(p.getMsgId())});
    }

    /**
     * The stored message of the id with only its id and title (the title is empty while only the
     * id is stored), or null.
     */
    public static PushMsgEntity queryPushMessageJustMsgTitleByMsgId(Context context, String msgId) {
        Map<String, String> row = db(context).rawQueryForFirstRow("select msgId,msgTitle from t_pushmsg where loginId = ? and msgId = ?",
                new String[]{getLoginId(context), str(msgId)});
        if (row == null) {
            return null;
        }
        PushMsgEntity p = new PushMsgEntity();
        p.setMsgId(row.get("msgId"));
        p.setMsgTitle(row.get("msgTitle"));
        return p;
    }

    /**
     * The subscription's unread messages of the category, each as the id of its notice.
     */
    public static List<NoticeMsgEntity> queryPushSubNoticeUnReadMsg(Context context, String channelId, int categoryType) {
        List<String> ids = db(context).rawQueryForFirstField("select msgId from t_pushmsg where loginId = ? and channelId = ? and category_type = ? and readState = '0'",
                new String[]{getLoginId(context), str(channelId), String.valueOf(categoryType)});
        List<NoticeMsgEntity> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids) {
                NoticeMsgEntity n = new NoticeMsgEntity();
                n.setLastMsgId(id);
                list.add(n);
            }
        }
        return list;
    }

    /**
     * Remembers only the id of a push, so that the same push is not shown twice.
     */
    public static void insertPushMsgOnlyMsgId(Context context, String msgId) {
        db(context).execSQL("insert into t_pushmsg(loginId,msgId) values(?,?)", new Object[]{getLoginId(context), str(msgId)});
    }

    public static PushMsgEntity queryPushMessageByMsgId(Context context, String msgId) {
        return toPushMsg(db(context).rawQueryForFirstRow("select * from t_pushmsg where loginId = ? and msgId = ?",
                new String[]{getLoginId(context), str(msgId)}));
    }

    /**
     * A page of the channel's push messages, newest first.
     */
    public static List<PushMsgEntity> queryPushMsgsByChannelId(Context context, String channelId, int start, int count) {
        return toPushMsgs(db(context).rawQuery("select * from t_pushmsg where loginId = ? and channelId = ? order by create_time desc, id desc limit ? offset ?",
                new String[]{getLoginId(context), str(channelId), String.valueOf(count), String.valueOf(start)}));
    }

    public static List<PushMsgEntity> queryPushMsgsByChannelIdArray(Context context, ArrayList<String> channelIds, int start, int count) {
        if (channelIds == null || channelIds.isEmpty()) {
            return new ArrayList<>();
        }
        String[] args = new String[channelIds.size() + 3];
        args[0] = getLoginId(context);
        for (int i = 0; i < channelIds.size(); i++) {
            args[i + 1] = str(channelIds.get(i));
        }
        args[args.length - 2] = String.valueOf(count);
        args[args.length - 1] = String.valueOf(start);
        return toPushMsgs(db(context).rawQuery("select * from t_pushmsg where loginId = ? and channelId in (" + placeholders(channelIds.size())
                + ") order by create_time desc, id desc limit ? offset ?", args));
    }

    public static List<String> queryPushMsgIdsByChannelId(Context context, String channelId) {
        List<String> ids = db(context).rawQueryForFirstField("select msgId from t_pushmsg where loginId = ? and channelId = ?",
                new String[]{getLoginId(context), str(channelId)});
        return ids == null ? new ArrayList<String>() : ids;
    }

    public static void updatePushMessageReadStateByMsgId(Context context, String msgId, int readState) {
        db(context).execSQL("update t_pushmsg set readState=? where loginId=? and msgId=?",
                new Object[]{String.valueOf(readState), getLoginId(context), str(msgId)});
    }

    /**
     * Same, for a push stored before the user signed in (any loginId).
     */
    public static void updatePushMessageReadStateByMsgIdUnloginId(Context context, String msgId, int readState) {
        db(context).execSQL("update t_pushmsg set readState=? where msgId=?", new Object[]{String.valueOf(readState), str(msgId)});
    }

    public static void updatePushMessageReadStateByChannelArray(Context context, ArrayList<String> channelIds, int readState) {
        if (channelIds == null) {
            return;
        }
        for (String channelId : channelIds) {
            db(context).execSQL("update t_pushmsg set readState=? where loginId=? and channelId=?",
                    new Object[]{String.valueOf(readState), getLoginId(context), str(channelId)});
        }
    }

    /**
     * Deletes the channel's push messages.
     */
    public static void deletePushMessage(Context context, String channelId) {
        db(context).execSQL("delete from t_pushmsg where loginId=? and channelId=?", new Object[]{getLoginId(context), str(channelId)});
    }

    public static void deletePushMsgByMsgId(Context context, String msgId) {
        db(context).execSQL("delete from t_pushmsg where loginId=? and msgId=?", new Object[]{getLoginId(context), str(msgId)});
    }

    public static void deletePushMessageByChannelIds(Context context, List<String> channelIds) {
        if (channelIds == null) {
            return;
        }
        for (String channelId : channelIds) {
            deletePushMessage(context, channelId);
        }
    }

    /**
     * The number of the subscription's unread messages of the category.
     */
    public static int querySubscriptionMessageUnReadNum(Context context, String channelId, int categoryType) {
        Map<String, String> row = db(context).rawQueryForFirstRow("select count(*) as num from t_pushmsg where loginId = ? and channelId = ? and category_type = ? and readState = '0'",
                new String[]{getLoginId(context), str(channelId), String.valueOf(categoryType)});
        return row == null ? 0 : toInt(row.get("num"), 0);
    }

    public static void updateSubscriptionMessageReadState(Context context, String channelId, int categoryType, int readState) {
        db(context).execSQL("update t_pushmsg set readState=? where loginId=? and channelId=? and category_type=?",
                new Object[]{String.valueOf(readState), getLoginId(context), str(channelId), categoryType});
    }

    // ---- t_subscription

    private static SubscriptionEntity toSubscription(Map<String, String> row) {
        if (row == null || row.isEmpty()) {
            return null;
        }
        SubscriptionEntity s = new SubscriptionEntity();
        s.setCurrentUserId(row.get("current_user_id"));
        s.setSubscriptionCode(row.get("subscription_code"));
        s.setSubscriptionType(toInt(row.get("subscription_type"), 0));
        s.setSubscriptionTypeName(row.get("subscription_type_name"));
        s.setSubscriptionName(row.get("subscription_nickname"));
        s.setSubscriptionDesc(row.get("subscription_des"));
        s.setSubscriptionLogo(row.get("subscription_portrait_url"));
        s.setLastUpdateTime(toLong(row.get("subscription_lastupdate_time")));
        s.setUnReadShowType(toInt(row.get("unread_show_type"), 0));
        s.setSubscriptionState(toInt(row.get("subscription_state"), 0));
        s.setCategoryId(row.get("category_id"));
        s.setCategoryType(toInt(row.get("category_type"), 0));
        s.setDeleteState(toInt(row.get("delete_state"), 0));
        s.setShopCode(row.get("shop_code"));
        s.setSubscriptionTag(row.get("subscription_tag"));
        return s;
    }

    public static SubscriptionEntity querySubscriptionItem(Context context, String subscriptionCode, int categoryType) {
        return toSubscription(db(context).rawQueryForFirstRow("select * from t_subscription where current_user_id = ? and subscription_code = ? and category_type = ?",
                new String[]{getLoginId(context), str(subscriptionCode), String.valueOf(categoryType)}));
    }

    public static void insertSubscriptionInfo(Context context, SubscriptionEntity s) {
        if (s == null) {
            return;
        }
        db(context).execSQL("insert into t_subscription(current_user_id,subscription_code,subscription_type,subscription_type_name,subscription_nickname,subscription_des,subscription_portrait_url,subscription_lastupdate_time,unread_show_type,subscription_state,category_id,category_type,delete_state,shop_code,subscription_tag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                new Object[]{getLoginId(context), str(s.getSubscriptionCode()), s.getSubscriptionType(), str(s.getSubscriptionTypeName()),
                        str(s.getSubscriptionName()), str(s.getSubscriptionDesc()), str(s.getSubscriptionLogo()), s.getLastUpdateTime(),
                        s.getUnReadShowType(), s.getSubscriptionState(), str(s.getCategoryId()), s.getCategoryType(), s.getDeleteState(),
                        str(s.getShopCode()), str(s.getSubscriptionTag())});
    }

    public static void updateSubscriptionInfo(Context context, SubscriptionEntity s) {
        if (s == null) {
            return;
        }
        db(context).execSQL("update t_subscription set subscription_type=?,subscription_type_name=?,subscription_nickname=?,subscription_des=?,subscription_portrait_url=?,subscription_lastupdate_time=?,unread_show_type=?,subscription_state=?,category_id=?,delete_state=?,shop_code=?,subscription_tag=? where current_user_id=? and subscription_code=? and category_type=?",
                new Object[]{s.getSubscriptionType(), str(s.getSubscriptionTypeName()), str(s.getSubscriptionName()), str(s.getSubscriptionDesc()),
                        str(s.getSubscriptionLogo()), s.getLastUpdateTime(), s.getUnReadShowType(), s.getSubscriptionState(),
                        str(s.getCategoryId()), s.getDeleteState(), str(s.getShopCode()), str(s.getSubscriptionTag()), getLoginId(context),
                        str(s.getSubscriptionCode()), s.getCategoryType()});
    }

    public static void deleteSubscriptionInfo(Context context, SubscriptionEntity s) {
        if (s == null) {
            return;
        }
        db(context).execSQL("delete from t_subscription where current_user_id=? and subscription_code=? and category_type=?",
                new Object[]{getLoginId(context), str(s.getSubscriptionCode()), s.getCategoryType()});
    }

    // ---- t_chatLabel: the robot's quick labels of a channel

    private static ChatLabelEntity toChatLabel(Map<String, String> row) {
        ChatLabelEntity l = new ChatLabelEntity();
        l.setUserId(row.get("userId"));
        l.setChannelId(row.get("channelId"));
        l.setLabels(row.get("labels"));
        l.setActionType(row.get("actionType"));
        l.setActionCode(row.get("actionCode"));
        l.setActionParams(row.get("actionParams"));
        l.setRobotEvent(row.get("robotEvent"));
        l.setLabelAttr(toInt(row.get("labelAttr"), 0));
        l.setBuryPointValue(row.get("buryPointValue"));
        return l;
    }

    public static List<ChatLabelEntity> queryChatLabel(Context context, String userId, String channelId) {
        List<ChatLabelEntity> list = new ArrayList<>();
        List<Map<String, String>> rows = db(context).rawQuery("select * from t_chatLabel where userId = ? and channelId = ? order by id",
                new String[]{str(userId), str(channelId)});
        if (rows != null) {
            for (Map<String, String> row : rows) {
                list.add(toChatLabel(row));
            }
        }
        return list;
    }

    public static void insertChatLabel(Context context, String userId, ChatLabelEntity l) {
        if (l == null) {
            return;
        }
        db(context).execSQL("insert into t_chatLabel(userId,channelId,labels,actionType,actionCode,actionParams,robotEvent,labelAttr,buryPointValue) values(?,?,?,?,?,?,?,?,?)",
                new Object[]{str(userId), str(l.getChannelId()), str(l.getLabels()), str(l.getActionType()), str(l.getActionCode()),
                        str(l.getActionParams()), str(l.getRobotEvent()), l.getLabelAttr(), str(l.getBuryPointValue())});
    }

    /**
     * Deletes the channel's labels.
     */
    public static void deleteChatLabel(Context context, String channelId) {
        db(context).execSQL("delete from t_chatLabel where channelId=?", new Object[]{str(channelId)});
    }

    // ---- push channels (t_conversation rows whose messages are in t_pushmsg)

    public static ConversationEntity queryPushConversationByChannelId(Context context, String channelId) {
        return queryChannelNameAndShopCodeByChannelId(context, channelId);
    }

    private static int queryPushUnreadCount(Context context, String channelId) {
        Map<String, String> row = db(context).rawQueryForFirstRow("select count(*) as num from t_pushmsg where loginId = ? and channelId = ? and readState = '0'",
                new String[]{getLoginId(context), str(channelId)});
        return row == null ? 0 : toInt(row.get("num"), 0);
    }

    private static PushMsgEntity queryLastPushMsg(Context context, String channelId) {
        return toPushMsg(db(context).rawQueryForFirstRow("select * from t_pushmsg where loginId = ? and channelId = ? and msgTitle is not null order by create_time desc, id desc limit 1",
                new String[]{getLoginId(context), str(channelId)}));
    }

    /**
     * The push channel with its latest message and unread count; null when it is not stored or
     * has no message.
     */
    public static ConversationEntity queryPushConversationEntityItem(Context context, String channelId) {
        ConversationEntity c = queryPushConversationByChannelId(context, channelId);
        if (c == null) {
            return null;
        }
        PushMsgEntity last = queryLastPushMsg(context, channelId);
        if (last == null) {
            return null;
        }
        c.setLastMsgEntity(last);
        c.setUnreadMsgCount(queryPushUnreadCount(context, channelId));
        return c;
    }

    /**
     * The push channels under the parent channel that have messages, each with its latest
     * message and unread count, oldest latest message first.
     */
    public static ArrayList<ConversationEntity> queryPushConversationList(Context context, String parentChannelId) {
        ArrayList<ConversationEntity> list = new ArrayList<>();
        for (ConversationEntity c : toConversations(db(context).rawQuery("select * from t_conversation where loginId = ? and show_parent_id = ?",
                new String[]{getLoginId(context), str(parentChannelId)}))) {
            PushMsgEntity last = queryLastPushMsg(context, c.getChannelId());
            if (last != null) {
                c.setLastMsgEntity(last);
                c.setUnreadMsgCount(queryPushUnreadCount(context, c.getChannelId()));
                list.add(c);
            }
        }
        java.util.Collections.sort(list, new java.util.Comparator<ConversationEntity>() {
            @Override
            public int compare(ConversationEntity a, ConversationEntity b) {
                long ta = a.getLastMsgEntity().getMsgTime();
                long tb = b.getLastMsgEntity().getMsgTime();
                return ta == tb ? 0 : (ta < tb ? -1 : 1);
            }
        });
        return list;
    }

    public static void updateConversationShowNum(Context context, String channelId, int showNum) {
        db(context).execSQL("update t_conversation set show_num=? where loginId=? and channelId=?",
                new Object[]{showNum, getLoginId(context), str(channelId)});
    }

    // ---- subscriptions (push messages and channels with a category type above 0)

    public static List<PushMsgEntity> querySubscribePushMsg(Context context, ArrayList<String> channelIds, int start, int count) {
        if (channelIds == null || channelIds.isEmpty()) {
            return new ArrayList<>();
        }
        String[] args = new String[channelIds.size() + 3];
        args[0] = getLoginId(context);
        for (int i = 0; i < channelIds.size(); i++) {
            args[i + 1] = str(channelIds.get(i));
        }
        args[args.length - 2] = String.valueOf(count);
        args[args.length - 1] = String.valueOf(start);
        return toPushMsgs(db(context).rawQuery("select * from t_pushmsg where loginId = ? and category_type > 0 and channelId in ("
                + placeholders(channelIds.size()) + ") order by create_time desc, id desc limit ? offset ?", args));
    }

    public static PushMsgEntity querySubscriptionMessageByMsgId(Context context, String msgId) {
        return toPushMsg(db(context).rawQueryForFirstRow("select * from t_pushmsg where loginId = ? and msgId = ? and category_type > 0",
                new String[]{getLoginId(context), str(msgId)}));
    }

    /**
     * The category types of the subscription channels in the categories.
     */
    public static List<Integer> querySubscriptionType(Context context, List<String> categoryIds) {
        List<Integer> types = new ArrayList<>();
        if (categoryIds == null) {
            return types;
        }
        for (String categoryId : categoryIds) {
            List<String> found = db(context).rawQueryForFirstField("select distinct category_type from t_conversation where loginId = ? and category_id = ?",
                    new String[]{getLoginId(context), str(categoryId)});
            if (found != null) {
                for (String type : found) {
                    int t = toInt(type, 0);
                    if (!types.contains(t)) {
                        types.add(t);
                    }
                }
            }
        }
        return types;
    }

    public static void deleteConversationSubscriptionList(Context context, List<Integer> categoryTypes) {
        if (categoryTypes == null) {
            return;
        }
        for (Integer type : categoryTypes) {
            db(context).execSQL("delete from t_conversation where loginId=? and category_type=?", new Object[]{getLoginId(context), type});
        }
    }

    public static void deletePushMessageByCategoryTypeList(Context context, List<Integer> categoryTypes) {
        if (categoryTypes == null) {
            return;
        }
        for (Integer type : categoryTypes) {
            db(context).execSQL("delete from t_pushmsg where loginId=? and category_type=?", new Object[]{getLoginId(context), type});
        }
    }

    public static void deletePushMessage(Context context, String channelId, int categoryType) {
        db(context).execSQL("delete from t_pushmsg where loginId=? and channelId=? and category_type=?",
                new Object[]{getLoginId(context), str(channelId), categoryType});
    }

    // ---- message center floors (t_blockInfo, and t_categoryWithBlock: the block of each category)

    /**
     * Forgets the stored floors and which block each category belongs to.
     */
    public static void deleteBlocksInfo(Context context) {
        db(context).execSQL("delete from t_blockInfo", new Object[0]);
        db(context).execSQL("delete from t_categoryWithBlock", new Object[0]);
    }

    public static void insertBlocks(Context context, List<MsgBlockEntity> blocks) {
        if (blocks == null) {
            return;
        }
        for (MsgBlockEntity b : blocks) {
            db(context).execSQL("insert into t_blockInfo(blockId,blockName,blockImage,blockType,blockAttr,blockSort,blockFlag,isSub,floorCode) values(?,?,?,?,?,?,?,?,?)",
                    new Object[]{str(b.getBlockId()), str(b.getBlockName()), str(b.getBlockImage()), str(b.getBlockType()), str(b.getBlockAttr()),
                            str(b.getBlockSort()), str(b.getBlockFlag()), str(b.getIsSub()), str(b.getFloorCode())});
        }
    }

    /**
     * categoryBlocks: category id to the id of its block.
     */
    public static void insertCategoryWithBlocks(Context context, Map<String, String> categoryBlocks) {
        if (categoryBlocks == null) {
            return;
        }
        for (Map.Entry<String, String> e : categoryBlocks.entrySet()) {
            db(context).execSQL("insert into t_categoryWithBlock(categoryId,blockId) values(?,?)",
                    new Object[]{str(e.getKey()), str(e.getValue())});
        }
    }

    // ---- official accounts (t_offical, one row a feed id)

    private static final String OFFICAL_COLUMNS = "yx_official_name,yx_official_image,yx_official_feed_id,yx_official_feed_type,yx_official_description,yx_official_shop_id,yx_official_bg_image,yx_official_third_party_id,yx_official_show_num";

    private static OfficalBlockEntity toOffical(Map<String, String> row) {
        if (row == null) {
            return null;
        }
        OfficalBlockEntity o = new OfficalBlockEntity();
        o.setOfficalName(row.get("yx_official_name"));
        o.setOfficalImage(row.get("yx_official_image"));
        o.setOfficalFeedId(row.get("yx_official_feed_id"));
        o.setOfficalType(row.get("yx_official_feed_type"));
        o.setOfficalDesc(row.get("yx_official_description"));
        o.setShopId(row.get("yx_official_shop_id"));
        o.setBgImage(row.get("yx_official_bg_image"));
        o.setThirdPartyId(row.get("yx_official_third_party_id"));
        o.setOfficalShowNum(toInt(row.get("yx_official_show_num"), 0));
        return o;
    }

    public static OfficalBlockEntity queryOfficalByFeedId(Context context, String feedId) {
        return toOffical(db(context).rawQueryForFirstRow("select * from t_offical where yx_official_feed_id = ?",
                new String[]{str(feedId)}));
    }

    /**
     * Stores the official account, replacing the stored row of its feed id.
     */
    public static void addOfficalBlockEntity(Context context, OfficalBlockEntity o) {
        if (o == null || TextUtils.isEmpty(o.getOfficalFeedId())) {
            return;
        }
        db(context).execSQL("delete from t_offical where yx_official_feed_id = ?", new Object[]{o.getOfficalFeedId()});
        db(context).execSQL("insert into t_offical(" + OFFICAL_COLUMNS + ") values(?,?,?,?,?,?,?,?,?)",
                new Object[]{str(o.getOfficalName()), str(o.getOfficalImage()), o.getOfficalFeedId(), str(o.getOfficalType()),
                        str(o.getOfficalDesc()), str(o.getShopId()), str(o.getBgImage()), str(o.getThirdPartyId()), o.getOfficalShowNum()});
    }

    public static void insertOfficalBlocks(Context context, List<OfficalBlockEntity> list) {
        if (list == null) {
            return;
        }
        for (OfficalBlockEntity o : list) {
            addOfficalBlockEntity(context, o);
        }
    }

    public static void deleteOfficalBlocks(Context context) {
        db(context).execSQL("delete from t_offical", new Object[0]);
    }

    public static void updateGroupMessageSendStatusAndTime(Context context, int status, long time, String msgId) {
        db(context).execSQL("update t_new_groupMessage set group_msg_send_state=?,group_msg_time=? where current_user_id=? and group_msg_id=?",
                new Object[]{status, String.valueOf(time), getLoginId(context), str(msgId)});
    }

    /**
     * As above, and the message keeps the content the server sent back (its words masked).
     */
    public static void updateGroupMessageSendStatusAndTime(Context context, int status, long time, String msgId, String content) {
        db(context).execSQL("update t_new_groupMessage set group_msg_send_state=?,group_msg_time=?,group_msg_content=? where current_user_id=? and group_msg_id=?",
                new Object[]{status, String.valueOf(time), str(content), getLoginId(context), str(msgId)});
    }

    /**
     * Brings the stored channel in line with the channel info the server returned.
     */
    public static void updateConversationByChannelInfo(Context context, ChannelInfoEntity info) {
        if (info == null) {
            return;
        }
        db(context).execSQL("update t_conversation set contactName=?,contactUrl=?,companyId=?,contactType=?,shopCode=?,channelState=?,channel_type=?,channel_child_type=?,channel_title_anim=?,channel_smart_associate=?,business_nav_switch=?,biz_channel_type=?,selfShopCode=? where loginId=? and channelId=?",
                new Object[]{str(info.getChannelName()), str(info.getChannelLogo()), str(info.getCompanyId()),
                        ChatUtils.getConversationContactType(info.getCompanyType()), str(info.getSupplierCode()), str(info.getChannelStatus()),
                        str(info.getChannelType()), str(info.getChannelChildType()), str(info.getChannelTitleAnim()),
                        str(info.getIntelligenceAssociate()), str(info.getBusinessNavSwitch()), str(info.getChannelBizType()),
                        str(info.getSelfShopCode()), getLoginId(context), str(info.getChannelId())});
    }

    /**
     * All the user's unread messages: unread received messages of the channels, of the
     * point-to-point chats and unread push messages.
     */
    public static int queryAllUnreadMsgCount(Context context) {
        String loginId = getLoginId(context);
        Map<String, String> chat = db(context).rawQueryForFirstRow("select count(*) as num from t_message where loginId = ? and readType = '0' and contentType = '1'",
                new String[]{loginId});
        Map<String, String> point = db(context).rawQueryForFirstRow("select sum(unread_msg_count) as num from t_pointConversation where current_user_id = ?",
                new String[]{loginId});
        Map<String, String> push = db(context).rawQueryForFirstRow("select count(*) as num from t_pushmsg where loginId = ? and readState = '0' and msgTitle is not null",
                new String[]{loginId});
        return (chat == null ? 0 : toInt(chat.get("num"), 0)) + (point == null ? 0 : toInt(point.get("num"), 0))
                + (push == null ? 0 : toInt(push.get("num"), 0));
    }
}
