package com.mivaro.mobile.yunxin.ui.utils.biz;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.galvedor.lib.GalveDorManager;

import text.CommonUtils2;

import org.json.JSONObject;

public class PushUtils {

    private final static String      TAG                     = "PushUtils";
    public static final String        KEY_PUSH_UNACTION       = "0";
    public static final String        KEY_PUSH_ACTION_INNER   = "1";
    public static final String        KEY_PUSH_ACTION_BROWSE  = "2";
    public static final String KEY_PUSH_DISPLAY_YES = "1";
    public static final String KEY_PUSH_DISPLAY_NO = "2";

    //消息过期后的操作
    public static final String KEY_PUSH_EXPRIED_ACTION_ENABLE = "0";  //仍可用
    public static final String KEY_PUSH_EXPRIED_ACTION_DISABLE = "1"; //不可用

    //消息详情页URL跳转类型
    public static final String KEY_PUSH_SKIP_TYPE_DEFAULT = "1"; //默认使用H5
    public static final String KEY_PUSH_SKIP_TYPE_DETAIL = "2";  //使用原生消息详情页

    public static final String KEY_NEW_PUSH_SKIP_TYPE = "-1";

    public static final String KEY_PUSH_CHANNELID_PREFIX = "yunxin_push_";
    public static final String KEY_SUBSCRIPTION_CHANNELID_PREFIX = "yunxin_sub_";

    /**
     * The link depends on msgAction: "1" reads the adId entry from msgParams, "2" uses msgPath as
     * is, and any other value (including "0") gives "".
     */
    public static String getHrefFromPushMsg(PushMsgEntity msg) {
        if (msg == null) {
            return "";
        }
        String hrefStr = "";
        String action = msg.getMsgAction();
        if (KEY_PUSH_ACTION_INNER.equals(action)) {
            hrefStr = getMsgAdidParmas(msg, "adId");
        } else if (KEY_PUSH_ACTION_BROWSE.equals(action)) {
            hrefStr = msg.getMsgPath();
        }

        return hrefStr;
    }

    /**
     * Returns "1" when the string is empty, when it parses to 0, or when the parsed time is later
     * than DataUtils.getStepMessageTime(). It returns "0" only when the parsed time is at or
     * before that moment.
     */
    public static String getMsgIsExpired(String expiredTimeStr) {
        /*返回 0 可用， 1不可用*/
        if (TextUtils.isEmpty(expiredTimeStr)) {
            return "1";
        }
        long expiredTime = DataUtils.getMsgExpiredDate(expiredTimeStr);
        if (0L == expiredTime) {
            return "1";
        }
        if (expiredTime > DataUtils.getStepMessageTime()) {
            return "1";
        } else {
            return "0";
        }
    }

    /**
     * True once the step message time has reached the parsed time-to-live. An empty input is
     * always false.
     */
    public static boolean isTimeToLive(String timeToLiveStr) {
        boolean result = false;
        if (TextUtils.isEmpty(timeToLiveStr)) {
            return result;
        }
        long timeToLive = DataUtils.getMsgTimeToLiveTime(timeToLiveStr);
        if (DataUtils.getStepMessageTime() >= timeToLive) {
            result = true;
        }
        return result;
    }

    /*是否需要控制的过期消息*/
    public static boolean hasExpiredControlPushMsg(PushMsgEntity pushMsg) {
        if (null == pushMsg) {
            return false;
        }
        // Only template values "6", "7" and "8" count. A null template matches none of them and
        // gives false.
        if ("6".equals(pushMsg.getMsgTemplet()) || "7".equals(pushMsg.getMsgTemplet()) || "8".equals(pushMsg.getMsgTemplet())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * If msgParams is JSON holding keyStr, that entry's value is returned. If it is JSON without
     * the key, or not JSON at all, the whole raw string is returned. For example, {"adId":"123"}
     * gives "123" and abc gives abc. Empty params give "".
     */
    public static String getMsgAdidParmas(PushMsgEntity pushMsg,String keyStr) {
        String paramsStr = pushMsg.getMsgParams();
        String adIdStr = "";
        if (TextUtils.isEmpty(paramsStr)) {
            return adIdStr;
        }
        try {
            JSONObject jsonObject = new JSONObject(paramsStr);
            if (jsonObject.has(keyStr)) {
                adIdStr = jsonObject.optString(keyStr);
            } else {
                adIdStr = paramsStr;
            }
        } catch (Exception e) {
            adIdStr = paramsStr;
            CommonUtils2.logExceptionWithPrefix("_fun#getMsgAdidParmas:", e, TAG);
        }
        return adIdStr;
    }

    public static String getPushSkipType(PushMsgEntity pushMsg) {
        if (pushMsg == null) {
            return "";
        }
        String skipTypeStr = "";
        String expandStr = pushMsg.getMsgExpand();
        if (TextUtils.isEmpty(expandStr)) {
            return skipTypeStr;
        }
        try {
            JSONObject jsonObject = new JSONObject(expandStr);
            // A missing skipType key yields "" through optString, the same as when msgExpand is
            // empty or not valid JSON.
            skipTypeStr = jsonObject.optString("skipType");
        } catch (Exception e) {
            skipTypeStr = "";
            CommonUtils2.logExceptionWithPrefix("fun#getPushSkipType :", e, TAG);
        }
        return skipTypeStr;
    }

    public static boolean isBackground() {
        return YunXinDepend.getInstance().getAppIsBackground();
    }

    /**
     * Reads the JSON written by getNoDisplayPushMsgUserData, so the key names here must stay in
     * step with it. Missing keys fall back to 0 or "" through the opt getters. Any parse failure
     * returns null rather than a partly filled entity.
     */
    public static PushMsgEntity getNoDisplayPushMsgFromUserData(String pushExtra) {
        if (TextUtils.isEmpty(pushExtra)) {
            return null;
        }
        PushMsgEntity pushMsg = null;
        JSONObject jo = null;
        try {
            pushMsg = new PushMsgEntity();
            jo = new JSONObject(pushExtra);

            pushMsg.setId(jo.optInt("id"));
            pushMsg.setMsgId(jo.optString("msgId"));
            pushMsg.setChannelId(jo.optString("channelId"));
            pushMsg.setMsgTitle(jo.optString("msgTitle"));
            pushMsg.setMsgContent(jo.optString("msgContent"));
            pushMsg.setMsgContent1(jo.optString("msgContent1"));
            pushMsg.setMsgImgs(jo.optString("msgImgs"));
            pushMsg.setMsgAction(jo.optString("msgAction"));
            pushMsg.setMsgPath(jo.optString("msgPath"));
            pushMsg.setMsgParams(jo.optString("msgParams"));
            pushMsg.setMsgDetailLabel(jo.optString("msgDetailLabel"));
            pushMsg.setMsgExpiredLabel(jo.optString("msgExpiredLabel"));
            pushMsg.setMsgExpiredDetailFlag(jo.optString("msgExpiredDetailFlag"));
            pushMsg.setMsgTimeToLive(jo.optString("msgTimeToLive"));
            pushMsg.setMsgExpiredMark(jo.optString("msgExpiredMark"));
            pushMsg.setMsgTemplet(jo.optString("msgTemplet"));
            pushMsg.setExpireTime(jo.optString("expireTime"));
            pushMsg.setIsExpired(jo.optString("isExpired"));
            pushMsg.setReadState(jo.optInt("readState"));
            pushMsg.setMsgTime(jo.optLong("msgTime"));
            pushMsg.setIsSilent(jo.optInt("isSilent"));
            pushMsg.setMsgExpand(jo.optString("msgExpand"));
            pushMsg.setIsDisplay(jo.optString("isDisplay"));
            pushMsg.setPushContent(jo.optString("pushContent"));
            pushMsg.setCategoryType(jo.optInt("categoryType"));

            return pushMsg;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes the keys that getNoDisplayPushMsgFromUserData reads back. Any JSON failure returns ""
     * instead of throwing.
     */
    public static String getNoDisplayPushMsgUserData(PushMsgEntity pushMsg) {
        if (pushMsg == null) {
            return "";
        }
        try {
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("id", pushMsg.getId());
            jsonObject1.put("msgId", pushMsg.getMsgId());
            jsonObject1.put("channelId", pushMsg.getChannelId());
            jsonObject1.put("msgTitle", pushMsg.getMsgTitle());
            jsonObject1.put("msgContent", pushMsg.getMsgContent());
            jsonObject1.put("msgContent1", pushMsg.getMsgContent1());
            jsonObject1.put("msgImgs", pushMsg.getMsgImgs());
            jsonObject1.put("msgAction", pushMsg.getMsgAction());
            jsonObject1.put("msgPath", pushMsg.getMsgPath());
            jsonObject1.put("msgParams", pushMsg.getMsgParams());
            jsonObject1.put("msgDetailLabel", pushMsg.getMsgDetailLabel());
            jsonObject1.put("msgExpiredLabel", pushMsg.getMsgExpiredLabel());
            jsonObject1.put("msgExpiredDetailFlag", pushMsg.getMsgExpiredDetailFlag());
            jsonObject1.put("msgTimeToLive", pushMsg.getMsgTimeToLive());
            jsonObject1.put("msgExpiredMark", pushMsg.getMsgExpiredMark());
            jsonObject1.put("msgTemplet", pushMsg.getMsgTemplet());
            jsonObject1.put("expireTime", pushMsg.getExpireTime());
            jsonObject1.put("isExpired", pushMsg.getIsExpired());
            jsonObject1.put("readState", pushMsg.getReadState());
            jsonObject1.put("msgTime", pushMsg.getMsgTime());
            jsonObject1.put("isSilent", pushMsg.getIsSilent());
            jsonObject1.put("msgExpand", pushMsg.getMsgExpand());
            jsonObject1.put("isDisplay", pushMsg.getIsDisplay());
            jsonObject1.put("pushContent", pushMsg.getPushContent());
            jsonObject1.put("categoryType", pushMsg.getCategoryType());
            return jsonObject1.toString();
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Only "2" hides the message. Null, "1" or any other value counts as displayed.
     */
    public static boolean isNoDisplay(String msgIsDisplay) {
        return KEY_PUSH_DISPLAY_NO.equals(msgIsDisplay);
    }

    /**
     * An id that already carries the prefix is returned unchanged, so repeated calls add it only
     * once. For example, 42 becomes yunxin_push_42, and yunxin_push_42 stays as it is.
     */
    public static String prefixPushChannelId(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return "";
        } else if (isPushChannel(channelId)) {
            return channelId;
        } else {
            StringBuffer stringBuffer = new StringBuffer(KEY_PUSH_CHANNELID_PREFIX);
            stringBuffer.append(channelId);
            return stringBuffer.toString();
        }
    }

    /**
     * There is no check for an existing prefix here, so pass only unprefixed ids. Otherwise
     * yunxin_sub_1 would become yunxin_sub_yunxin_sub_1.
     */
    public static String prefixSubscriptionChannelId(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return "";
        } else {
            StringBuffer stringBuffer = new StringBuffer(KEY_SUBSCRIPTION_CHANNELID_PREFIX);
            stringBuffer.append(channelId);
            return stringBuffer.toString();
        }
    }

    public static boolean isPushChannel(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return false;
        } else {
            return channelId.startsWith(KEY_PUSH_CHANNELID_PREFIX);
        }
    }

    /**
     * Null or empty input is returned as given, not turned into "".
     */
    public static String unprefixPushChannelId(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return channelId;
        } else {
            // replaceFirst takes a regex, but the prefix holds only letters and underscores, so it
            // matches literally. Because startsWith has already been checked, only the leading
            // copy is removed: yunxin_push_42 becomes 42.
            return channelId.startsWith(KEY_PUSH_CHANNELID_PREFIX) ? channelId.replaceFirst(KEY_PUSH_CHANNELID_PREFIX, "") : channelId;
        }
    }

    public static String unprefixSubscriptionChannelId(String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return channelId;
        } else {
            // Same literal-regex reasoning as the push variant, so yunxin_sub_7 becomes 7.
            return channelId.startsWith(KEY_SUBSCRIPTION_CHANNELID_PREFIX) ? channelId.replaceFirst(KEY_SUBSCRIPTION_CHANNELID_PREFIX, "") : channelId;
        }
    }

    /***小米第三方推送ID*/
    public static String getMiToken(Context context) {
        return  GalveDorManager.getMiDeviceToken(context);
    }

    /***华为第三方推送ID*/
    public static String getHuaweiToken(Context context) {
       return GalveDorManager.getHuaWeiDeviceToken(context);
    }

    /***魅族第三方推送ID*/
    public static String getMeiZuToken(Context context) {
      return  GalveDorManager.getMZDeviceToken(context);
    }

    /***OPPO第三方推送ID*/
    public static String getOPPOToken(Context context) {
       return GalveDorManager.getOPPODeviceToken(context);
    }

    /***Vivo第三方推送ID*/
    public static String getVivoToken(Context context) {
       return GalveDorManager.getVivoDeviceToken(context);
    }

    /***苏宁推送ID*/
    public static String getSuningPushToken(Context context) {
        return "";
    }

    public static String getCurrentToken(Context context) {
        return GalveDorManager.getCurrentToken(context);
    }

    /*友盟推送ID*/
    public static String getUMToken() {
       return GalveDorManager.getUmengDeviceToken();
    }

    public static int  getDevicePushCategory(Context context) {
        return GalveDorManager.getDevicePushCategory(context);
    }
}
