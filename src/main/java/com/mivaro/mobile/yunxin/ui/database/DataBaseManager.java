package com.mivaro.mobile.yunxin.ui.database;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.CustomerInfoEntity;

import java.util.Map;

/**
 * Reads and writes the chat tables of the YUNXIN_PLUGIN database (see DataBaseOpenHelper). Rows
 * belong to the signed-in user: their loginId is getLoginId.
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
}
