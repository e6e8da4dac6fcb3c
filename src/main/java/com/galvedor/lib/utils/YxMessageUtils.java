package com.galvedor.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.message.entity.UMessage;
import com.vivo.push.model.UPSNotificationMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.YxException;
import com.galvedor.lib.bean.YxMessage;
import com.galvedor.lib.bean.GalveDorInfo;
import com.galvedor.lib.inter.YxExceptionCallback;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 推送开发者接入指定工具类
 */
public class YxMessageUtils {

    /**
     * Log tag shared by every parser in this class.
     */
    private static final String TAG = "YxMessageUtils";

    //region 华为

    /**
     * 解析华为消息，使用默认关键字 YXInfo
     * @param context
     * @param intent 华为启动时传入的 Intent
     */
    public static YxMessage initYxMessageFromHuaWei(Context context, Intent intent) {
        // Uses the default key. An intent whose data string has no "YXInfo=" gets an error message
        // back, not null.
        return initYxMessageFromHuaWei(context, intent, "YXInfo");
    }

    /**
     * 解析华为消息
     * @param context
     * @param intent 华为启动时传入的 Intent
     * @param msgKey 默认关键字YXInfo，如果推送时cp设置是自定义的，就使用cp自定义关键字，从intent.getDataString()中截取 msgKey= 之后的内容
     */
    public static YxMessage initYxMessageFromHuaWei(Context context, Intent intent,String msgKey) {
        YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 初始化华为 Message 为 YxMessage ");
        // This path never returns null. An empty extracted payload is caught by the check below,
        // before the private parser could return null for it.
        if (intent != null && !TextUtils.isEmpty(intent.getDataString())) {
            if (TextUtils.isEmpty(msgKey)) {
                return new YxMessage.Builder().error("华为自定义 msgKey 为空").build();
            }
            String content = intent.getDataString();
            YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 华为 msgKey = " + msgKey);
            YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 华为 intent.getDataString() = " + content);
            String info = "";
            // The +1 counts the "=". Example: msgKey "YXInfo" gives keyLength 7. If "YXInfo="
            // starts at index 20, the payload starts at index 27 and runs to the end of the data
            // string.
            int keyLength = msgKey.length() + 1;
            // Only the first occurrence of key plus "=" is used, and no "&" delimiter is looked
            // for after it.
            int idx = content.indexOf(msgKey + "=");
            if (idx >= 0) {
                info = content.substring(idx + keyLength);
            }
            // This covers both a missing key and a key followed by nothing.
            if (TextUtils.isEmpty(info)) {
                return new YxMessage.Builder().error("华为提取自定义消息失败 key = " + msgKey + "; content = " + content).build();
            }
            return initYxMessageFromHuaWei(context, info);
        }
        return new YxMessage.Builder().error("华为推送内容为空").build();
    }

    /**
     * Shared by the public Huawei entry. Returns null for empty input, an error YxMessage for
     * malformed or unrecognised JSON, and otherwise a filled message.
     */
    private static YxMessage initYxMessageFromHuaWei(Context context, String message) {
        YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 初始化华为 Message 为 YxMessage ");
        if (TextUtils.isEmpty(message)) {
            YxLogUtils.w(TAG, "[initYxMessageFromHuaWei] 传入 message 为空");
            return null;
        }
        YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 华为 message = " + message);

        try {
            JSONObject jsonObject = new JSONObject(message);

            String title = "";
            String alert = "";
            String badge = "";
            String image = "";
            String sound = "";
            String action = "";
            String actionParam = "";
            String actionType = "";
            String upnsId = "";
            String msgId = "";
            String sysFrom = "";
            String mapExt = "";
            // The 2.0 "message" key is checked before the 1.0 "userData" key, so a payload with
            // both is read as 2.0. A payload with neither falls through to the generic error at
            // the end.
            if (jsonObject.has("message")) {
                YxLogUtils.d(TAG, "[initYxMessageFromHuaWei] 云信2.0报文解析");
                JSONObject messageObject = jsonObject.optJSONObject("message");

                // If "message" exists but is not a JSON object, every field stays "". A message is
                // still built and reported.
                if (messageObject != null) {
                    title = messageObject.optString("title", "");
                    alert = messageObject.optString("alert", "");
                    badge = messageObject.optString("badge", "");
                    image = messageObject.optString("image", "");
                    sound = messageObject.optString("sound", "");

                    JSONObject customized = messageObject.optJSONObject("customized");
                    if (customized != null) {
                        action = customized.optString("action", "");
                        actionParam = customized.optString("actionParam", "");
                        actionType = customized.optString("actionType", "");
                        mapExt = customized.optString("mapExt", "");
                        upnsId = customized.optString("upns-id", "");
                        msgId = customized.optString("msg-id", "");
                        sysFrom = customized.optString("sysFrom", "");
                    }
                }

                // Reported before building, with whatever msgId was found, "" included.
                GalveDorManager.collectPushInfo(context, new GalveDorInfo(msgId, "1"));
                return new YxMessage.Builder()
                        .title(title)
                        .alert(alert)
                        .image(image)
                        .sound(sound)
                        .badge(badge)
                        .action(action)
                        .actionParam(actionParam)
                        .actionType(actionType)
                        .upnsId(upnsId)
                        .msgId(msgId)
                        .sysFrom(sysFrom)
                        .mapExt(mapExt)
                        .build();
            } else if (jsonObject.has("userData")) {
                YxLogUtils.d(TAG, "[initYxMessageFromHuaWei] 云信1.0报文解析");
                // 1.0 SDK 方法
                JSONObject userData = jsonObject.optJSONObject("userData");
                if (userData != null) {
                    title = userData.optString("title", "");
                    alert = userData.optString("alert", "");
                    image = userData.optString("image", "");
                    action = userData.optString("adTypeCode", "");
                    // 1.0 mapping. For adTypeCode "1002", adId becomes action and actionType is
                    // "2". Otherwise action keeps the adTypeCode, adId goes to actionParam, and
                    // actionType is "1". Example: adTypeCode "1002", adId "77" gives action "77",
                    // actionParam "". adTypeCode "5", adId "77" gives action "5", actionParam
                    // "77".
                    if ("1002".equals(action)) {
                        actionType = "2";
                        action = userData.optString("adId", "");
                    } else {
                        actionParam = userData.optString("adId", "");
                        actionType = "1";
                    }
                    upnsId = userData.optString("upns-id", "");
                    msgId = userData.optString("msg-id", "");
                    sysFrom = userData.optString("sysFrom", "");
                    mapExt = userData.optString("mapExt", "");

                    // In 1.0, reporting happens only when userData is an object. Otherwise nothing
                    // is reported and the generic error is returned.
                    GalveDorManager.collectPushInfo(context, new GalveDorInfo(msgId, "1"));
                    return new YxMessage.Builder()
                            .title(title)
                            .alert(alert)
                            .image(image)
                            .sound("")
                            .badge("")
                            .action(action)
                            .actionParam(actionParam)
                            .actionType(actionType)
                            .upnsId(upnsId)
                            .msgId(msgId)
                            .sysFrom(sysFrom)
                            .mapExt(mapExt)
                            .build();
                }
            }
        } catch (Throwable e) {
            // Throwable catches the JSONException from a malformed payload and also anything
            // thrown by collectPushInfo, so a reporting failure turns the result into an error
            // message.
            YxLogUtils.e(TAG, "[initYxMessageFromHuaWei] 云信报文解析失败：" + e);
            // The static field is read once, so the null check and the call use the same callback
            // even if the field is reassigned in between.
            YxExceptionCallback callback = GalveDorManager.exceptionCallback;
            if (callback != null) {
                callback.callback(new YxException("YxMessageUtils.initYxMessageFromHuaWei", e.toString()));
            }
            return new YxMessage.Builder().error("报文解析失败：" + e.toString() + "报文内容：" + message).build();
        }
        // Reached when the JSON parses but has neither key, or when "userData" is not an object.
        return new YxMessage.Builder().error("报文解析失败 报文内容：" + message).build();
    }

    //endregion

    //region 小米

    /**
     * 解析小米消息
     * @param miMessage 小米推送的 MiPushMessage
     */
    public static YxMessage initYxMessageFromMi(MiPushMessage miMessage) {
        // Title and alert always come from the MiPushMessage itself in both formats, never from
        // the JSON. Badge is always "". Unlike Huawei and OPPO, nothing is reported through
        // collectPushInfo here.
        YxLogUtils.i(TAG, "[initYxMessageFromMi] 初始化小米 Message 为 YxMessage ");
        if (miMessage == null) {
            YxLogUtils.w(TAG, "[initYxMessageFromMi] 传入 miMessage 为空");
            return null;
        }
        YxLogUtils.i(TAG, "[initYxMessageFromMi] 小米 message = \n" +
                "miMessage.getMessageId = " + miMessage.getMessageId() + "\n" +
                "miMessage.getMessageType = " + miMessage.getMessageType() + "\n" +
                "miMessage.getContent = " + miMessage.getContent() + "\n" +
                "miMessage.getAlias = " + miMessage.getAlias() + "\n" +
                "miMessage.getTopic = " + miMessage.getTopic() + "\n" +
                "miMessage.getUserAccount = " + miMessage.getUserAccount() + "\n" +
                "miMessage.getPassThrough = " + miMessage.getPassThrough() + "\n" +
                "miMessage.getNotifyType = " + miMessage.getNotifyType() + "\n" +
                "miMessage.getNotifyId = " + miMessage.getNotifyId() + "\n" +
                "miMessage.isNotified = " + miMessage.isNotified() + "\n" +
                "miMessage.getDescription = " + miMessage.getDescription() + "\n" +
                "miMessage.getTitle = " + miMessage.getTitle() + "\n" +
                "miMessage.getCategory = " + miMessage.getCategory() + "\n" +
                "miMessage.extra = " + miMessage.getExtra());
        String title = miMessage.getTitle();
        String desc = miMessage.getDescription();
        Map<String, String> extra = miMessage.getExtra();

        // A message without YXInfo returns an error carrying the full message text, not null.
        if (!extra.containsKey("YXInfo")) {
            YxLogUtils.w(TAG, "[initYxMessageFromMi] 小米 MiPushMessage 无 YXInfo 关键字");
            return new YxMessage.Builder().error("MiPushMessage 无 YXInfo 关键字，报文内容：" + miMessage.toString()).build();
        }

        String info = extra.get("YXInfo");
        YxLogUtils.i(TAG, "[initYxMessageFromMi] 小米 MiPushMessage YXInfo = " + info);
        try {
            // A malformed or null YXInfo value throws here and ends in the catch below.
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.has("message")) {
                YxLogUtils.d(TAG, "[initYxMessageFromMi] 云信2.0报文解析");
                JSONObject message = jsonObject.optJSONObject("message");

                String image = "";
                String sound = "";
                String action = "";
                String actionParam = "";
                String actionType = "";
                String upnsId = "";
                String msgId = "";
                String sysFrom = "";
                String mapExt = "";
                // A non-object "message" leaves every JSON-derived field as "", but a message is
                // still returned.
                if (message != null) {
                    image = message.optString("image", "");
                    sound = message.optString("sound", "");

                    JSONObject customized = message.optJSONObject("customized");
                    if (customized != null) {
                        action = customized.optString("action", "");
                        actionParam = customized.optString("actionParam", "");
                        actionType = customized.optString("actionType", "");
                        mapExt = customized.optString("mapExt", "");
                        upnsId = customized.optString("upns-id", "");
                        msgId = customized.optString("msg-id", "");
                        sysFrom = customized.optString("sysFrom", "");
                    }
                }
                return new YxMessage.Builder()
                        .title(title)
                        .alert(desc)
                        .image(image)
                        .sound(sound)
                        .badge("")
                        .action(action)
                        .actionParam(actionParam)
                        .actionType(actionType)
                        .upnsId(upnsId)
                        .msgId(msgId)
                        .sysFrom(sysFrom)
                        .mapExt(mapExt)
                        .build();
            } else if (jsonObject.has("userData")) {
                YxLogUtils.d(TAG, "[initYxMessageFromMi] 云信1.0报文解析");
                // 1.0 SDK 方法
                JSONObject userData = jsonObject.optJSONObject("userData");
                if (userData != null) {
                    String image = userData.optString("image", "");
                    String action = userData.optString("adTypeCode", "");
                    String actionParam = "";
                    String actionType = "";
                    // Same 1.0 mapping as Huawei: "1002" moves adId into action with type "2", and
                    // anything else keeps adTypeCode as action with adId in actionParam and type
                    // "1".
                    if ("1002".equals(action)) {
                        actionType = "2";
                        action = userData.optString("adId", "");
                    } else {
                        actionType = "1";
                        actionParam = userData.optString("adId", "");
                    }
                    String upnsId = userData.optString("upns-id", "");
                    String msgId = userData.optString("msg-id", "");
                    String sysFrom = userData.optString("sysFrom", "");
                    String mapExt = userData.optString("mapExt", "");
                    return new YxMessage.Builder()
                            .title(title)
                            .alert(desc)
                            .image(image)
                            .sound("")
                            .badge("")
                            .action(action)
                            .actionParam(actionParam)
                            .actionType(actionType)
                            .upnsId(upnsId)
                            .msgId(msgId)
                            .sysFrom(sysFrom)
                            .mapExt(mapExt)
                            .build();
                }
            }
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[initYxMessageFromMi] 云信报文解析失败：" + e);
            YxExceptionCallback callback = GalveDorManager.exceptionCallback;
            if (callback != null) {
                callback.callback(new YxException("YxMessageUtils.initYxMessageFromMi", e.toString()));
            }
            return new YxMessage.Builder().error("报文解析失败：" + e.toString() + "报文内容：" + info).build();
        }
        // Reached when YXInfo parses but has neither "message" nor "userData", or when "userData"
        // is not an object.
        return new YxMessage.Builder().error("报文解析失败 报文内容：" + info).build();
    }

    //endregion

    //region OPPO

    /**
     * 解析OPPO消息，使用默认关键字 YXInfo
     * @param context
     * @param intent OPPO启动时传入的 Intent
     */
    public static YxMessage initYxMessageFromOPPO(Context context, Intent intent) {
        // Uses the default key. The OPPO payload is read from an intent extra, not from the data
        // string.
        return initYxMessageFromOPPO(context, intent, "YXInfo");
    }

    /**
     * 解析OPPO消息
     * @param context
     * @param intent OPPO启动时传入的 Intent
     * @param msgKey 默认关键字YXInfo，如果推送时cp设置是自定义的，就使用cp自定义关键字，解析intent.getStringExtra(msgKey)
     */
    public static YxMessage initYxMessageFromOPPO(Context context, Intent intent,String msgKey) {
        YxLogUtils.i(TAG, "[initYxMessageFromOPPO] 初始化 OPPO Message 为 YxMessage ");
        // Requires a non-null extras bundle. An intent without extras gets the "content empty"
        // error.
        if (intent != null && intent.getExtras() != null && intent.getExtras().keySet() != null) {
            if (TextUtils.isEmpty(msgKey)) {
                return new YxMessage.Builder().error("OPPO 自定义 msgKey 为空").build();
            }
            YxLogUtils.i(TAG, "[initYxMessageFromOPPO] OPPO msgKey = " + msgKey);
            YxLogUtils.i(TAG, "[initYxMessageFromOPPO] OPPO 推送内容 = " + intent.getExtras());
            Set<String> values = intent.getExtras().keySet();
            // Returns on the first key equal to msgKey. getStringExtra yields null when that extra
            // is not a String, and the private parser then returns null instead of an error.
            for (String key : values) {
                String content = intent.getStringExtra(key);
                if (msgKey.equals(key)) {
                    return initYxMessageFromOPPO(context, content);
                }
            }
            // No extra key matched msgKey. The whole bundle is included in the error text.
            return new YxMessage.Builder().error("OPPO 解析自定义消息失败 key = " + msgKey + "; content = " + intent.getExtras()).build();
        }
        return new YxMessage.Builder().error("OPPO 推送内容为空").build();
    }

    /**
     * Same contract as the private Huawei parser: null for empty input, an error YxMessage for bad
     * JSON, otherwise a filled message.
     */
    private static YxMessage initYxMessageFromOPPO(Context context, String message) {
        YxLogUtils.i(TAG, "[initYxMessageFromOPPO] 初始化OPPO Message 为 YxMessage ");
        if (TextUtils.isEmpty(message)) {
            YxLogUtils.w(TAG, "[initYxMessageFromOPPO] 传入 message 为空");
            return null;
        }
        YxLogUtils.i(TAG, "[initYxMessageFromOPPO] OPPO message = " + message);

        try {
            JSONObject jsonObject = new JSONObject(message);

            String title = "";
            String alert = "";
            String badge = "";
            String image = "";
            String sound = "";
            String action = "";
            String actionParam = "";
            String actionType = "";
            String upnsId = "";
            String msgId = "";
            String sysFrom = "";
            String mapExt = "";
            // 2.0 wins over 1.0 when both keys are present.
            if (jsonObject.has("message")) {
                YxLogUtils.d(TAG, "[initYxMessageFromOPPO] 云信2.0报文解析");
                JSONObject messageObject = jsonObject.optJSONObject("message");

                if (messageObject != null) {
                    title = messageObject.optString("title", "");
                    alert = messageObject.optString("alert", "");
                    badge = messageObject.optString("badge", "");
                    image = messageObject.optString("image", "");
                    sound = messageObject.optString("sound", "");

                    JSONObject customized = messageObject.optJSONObject("customized");
                    if (customized != null) {
                        action = customized.optString("action", "");
                        actionParam = customized.optString("actionParam", "");
                        actionType = customized.optString("actionType", "");
                        mapExt = customized.optString("mapExt", "");
                        upnsId = customized.optString("upns-id", "");
                        msgId = customized.optString("msg-id", "");
                        sysFrom = customized.optString("sysFrom", "");
                    }
                }

                // Reported before building, even when msgId is "".
                GalveDorManager.collectPushInfo(context, new GalveDorInfo(msgId, "1"));
                return new YxMessage.Builder()
                        .title(title)
                        .alert(alert)
                        .image(image)
                        .sound(sound)
                        .badge(badge)
                        .action(action)
                        .actionParam(actionParam)
                        .actionType(actionType)
                        .upnsId(upnsId)
                        .msgId(msgId)
                        .sysFrom(sysFrom)
                        .mapExt(mapExt)
                        .build();
            } else if (jsonObject.has("userData")) {
                YxLogUtils.d(TAG, "[initYxMessageFromOPPO] 云信1.0报文解析");
                // 1.0 SDK 方法
                JSONObject userData = jsonObject.optJSONObject("userData");
                if (userData != null) {
                    title = userData.optString("title", "");
                    alert = userData.optString("alert", "");
                    image = userData.optString("image", "");
                    action = userData.optString("adTypeCode", "");
                    // 1.0 mapping: "1002" moves adId into action with type "2", and any other code
                    // keeps adTypeCode as action with adId in actionParam and type "1".
                    if ("1002".equals(action)) {
                        actionType = "2";
                        action = userData.optString("adId", "");
                    } else {
                        actionParam = userData.optString("adId", "");
                        actionType = "1";
                    }
                    upnsId = userData.optString("upns-id", "");
                    msgId = userData.optString("msg-id", "");
                    sysFrom = userData.optString("sysFrom", "");
                    mapExt = userData.optString("mapExt", "");

                    GalveDorManager.collectPushInfo(context, new GalveDorInfo(msgId, "1"));
                    return new YxMessage.Builder()
                            .title(title)
                            .alert(alert)
                            .image(image)
                            .sound("")
                            .badge("")
                            .action(action)
                            .actionParam(actionParam)
                            .actionType(actionType)
                            .upnsId(upnsId)
                            .msgId(msgId)
                            .sysFrom(sysFrom)
                            .mapExt(mapExt)
                            .build();
                }
            }
        } catch (Throwable e) {
            // Malformed JSON and failures inside collectPushInfo both end here.
            YxLogUtils.e(TAG, "[initYxMessageFromOPPO] 云信报文解析失败：" + e);
            YxExceptionCallback callback = GalveDorManager.exceptionCallback;
            if (callback != null) {
                callback.callback(new YxException("YxMessageUtils.initYxMessageFromOPPO", e.toString()));
            }
            return new YxMessage.Builder().error("报文解析失败：" + e.toString() + "报文内容：" + message).build();
        }
        return new YxMessage.Builder().error("报文解析失败 报文内容：" + message).build();
    }

    //endregion

    //region 友盟

    /**
     * 解析友盟消息
     */
    public static YxMessage initYxMessageFromUmeng(UMessage uMessage) {
        // Title, alert and ticker always come from the UMessage fields. Ticker is set only for
        // this vendor. Nothing is reported through collectPushInfo.
        YxLogUtils.i(TAG, "[initYxMessageFromUmeng] 初始化友盟 Message 为 YxMessage ");
        if (uMessage == null) {
            YxLogUtils.w(TAG, "[initYxMessageFromUmeng] 传入 uMessage 为空");
            return null;
        }
        YxLogUtils.i(TAG, "[initYxMessageFromUmeng] 友盟 message = \n" +
                "uMessage.message_id = " + uMessage.message_id + "\n" +
                "uMessage.msg_id = " + uMessage.msg_id + "\n" +
                "uMessage.task_id = " + uMessage.task_id + "\n" +
                "uMessage.display_type = " + uMessage.display_type + "\n" +
                "uMessage.after_open = " + uMessage.after_open + "\n" +
                "uMessage.custom = " + uMessage.custom + "\n" +
                "uMessage.extra = " + uMessage.extra);
        Map<String, String> extra = uMessage.extra;
        // A null or empty extra map selects the 1.0 format, which is read from uMessage.custom.
        // Any non-empty map is treated as 2.0.
        if (extra == null || extra.size() == 0) {
            YxLogUtils.w(TAG, "[initYxMessageFromUmeng] 云信1.0报文解析");
            try {
                // In 1.0, badge and sound sit at the top level of custom, and the rest sits under
                // "userData". A missing or non-object "userData" throws below and lands in the
                // catch.
                JSONObject jsonObject = new JSONObject(uMessage.custom);
                String badge = jsonObject.optString("badge", "");
                String sound = jsonObject.optString("sound", "");
                JSONObject userData = jsonObject.optJSONObject("userData");
                String action = userData.optString("adTypeCode", "");
                String actionParam = "";
                String actionType = "";
                // "1002" moves adId into action with type "2", and any other code keeps adTypeCode
                // as action with adId in actionParam and type "1".
                if ("1002".equals(action)) {
                    actionType = "2";
                    action = userData.optString("adId", "");
                } else {
                    actionType = "1";
                    actionParam = userData.optString("adId", "");
                }
                String image = userData.optString("image", "");
                String upnsId = userData.optString("upns-id", "");
                String msgId = userData.optString("msg-id", "");
                String sysFrom = userData.optString("sysFrom", "");
                String mapExt = userData.optString("mapExt", "");
                return new YxMessage.Builder()
                        .title(uMessage.title)
                        .alert(uMessage.text)
                        .ticker(uMessage.ticker)
                        .badge(badge)
                        .image(image)
                        .sound(sound)
                        .action(action)
                        .actionParam(actionParam)
                        .actionType(actionType)
                        .upnsId(upnsId)
                        .msgId(msgId)
                        .sysFrom(sysFrom)
                        .mapExt(mapExt)
                        .build();
            } catch (Throwable e) {
                YxLogUtils.e(TAG, "[initYxMessageFromUmeng] 云信1.0报文 uMessage.custom = " + uMessage.custom);
                YxLogUtils.e(TAG, "[initYxMessageFromUmeng] 云信1.0报文解析失败：" + e);
                YxExceptionCallback callback = GalveDorManager.exceptionCallback;
                if (callback != null) {
                    callback.callback(new YxException("YxMessageUtils.initYxMessageFromUmeng", e.toString()));
                }
            }
            // Reached only after the catch. The exception text goes to the log and the callback,
            // not into this error.
            return new YxMessage.Builder().error("云信1.0报文解析失败").build();
        }
        YxLogUtils.d(TAG, "[initYxMessageFromUmeng] 云信2.0报文解析");
        // A non-empty extra map without YXInfo is not retried as 1.0.
        if (!extra.containsKey("YXInfo")) {
            YxLogUtils.w(TAG, "[initYxMessageFromUmeng] 友盟 Message 无 YXInfo 关键字");
            return new YxMessage.Builder().error("友盟 Message 无 YXInfo 关键字").build();
        }

        String info = extra.get("YXInfo");
        YxLogUtils.i(TAG, "[initYxMessageFromUmeng] 友盟 Message YXInfo = " + info);
        try {
            JSONObject jsonObject = new JSONObject(info);
            // There is no has("message") check. A YXInfo without "message" still succeeds, with
            // every field except the UMessage ones left as "".
            JSONObject message = jsonObject.optJSONObject("message");

            String badge = "";
            String image = "";
            String sound = "";
            String action = "";
            String actionParam = "";
            String actionType = "";
            String upnsId = "";
            String msgId = "";
            String sysFrom = "";
            String mapExt = "";
            if (message != null) {
                badge = message.optString("badge", "");
                image = message.optString("image", "");
                sound = message.optString("sound", "");

                JSONObject customized = message.optJSONObject("customized");
                if (customized != null) {
                    action = customized.optString("action", "");
                    actionParam = customized.optString("actionParam", "");
                    actionType = customized.optString("actionType", "");
                    mapExt = customized.optString("mapExt", "");
                    upnsId = customized.optString("upns-id", "");
                    msgId = customized.optString("msg-id", "");
                    sysFrom = customized.optString("sysFrom", "");
                }
            }

            return new YxMessage.Builder()
                    .title(uMessage.title)
                    .alert(uMessage.text)
                    .ticker(uMessage.ticker)
                    .badge(badge)
                    .image(image)
                    .sound(sound)
                    .action(action)
                    .actionParam(actionParam)
                    .actionType(actionType)
                    .upnsId(upnsId)
                    .msgId(msgId)
                    .sysFrom(sysFrom)
                    .mapExt(mapExt)
                    .build();
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[initYxMessageFromUmeng] 云信2.0报文解析失败：" + e);
            YxExceptionCallback callback = GalveDorManager.exceptionCallback;
            if (callback != null) {
                callback.callback(new YxException("YxMessageUtils.initYxMessageFromUmeng", e.toString()));
            }
            // The error text carries the exception but not the payload.
            return new YxMessage.Builder().error("云信2.0报文解析失败：" + e.toString()).build();
        }
    }

    //endregion

    //region VIVO

    /**
     * 解析 VIVO 消息
     * @param vivoMessage vivo 推送的 UPSNotificationMessage
     */
    public static YxMessage initYxMessageFromVivo(UPSNotificationMessage vivoMessage) {
        // Title and alert start from the vivo message. Badge is always "". Nothing is reported
        // through collectPushInfo.
        YxLogUtils.i(TAG, "[initYxMessageFromVivo] 初始化vivo Message 为 YxMessage ");
        if (vivoMessage == null) {
            YxLogUtils.w(TAG, "[initYxMessageFromVivo] 传入 vivoMessage 为空");
            return null;
        }
        YxLogUtils.i(TAG, "[initYxMessageFromVivo] vivo message = \n" +
                "vivoMessage.getMsgId = " + vivoMessage.getMsgId() + "\n" +
                "vivoMessage.getNotifyType = " + vivoMessage.getNotifyType() + "\n" +
                "vivoMessage.getTitle = " + vivoMessage.getTitle() + "\n" +
                "vivoMessage.getContent = " + vivoMessage.getContent() + "\n" +
                "vivoMessage.getSkipType = " + vivoMessage.getSkipType() + "\n" +
                "vivoMessage.getSkipContent = " + vivoMessage.getSkipContent() + "\n" +
                "vivoMessage.getParams = " + vivoMessage.getParams());
        String title = vivoMessage.getTitle();
        String desc = vivoMessage.getContent();
        // The YXInfo payload is taken from the notification params map.
        Map<String, String> extra = vivoMessage.getParams();

        // A params map without YXInfo returns an error carrying the full message text, not null.
        if (!extra.containsKey("YXInfo")) {
            YxLogUtils.w(TAG, "[initYxMessageFromVivo] vivoMessage 无 YXInfo 关键字");
            return new YxMessage.Builder().error("vivoMessage 无 YXInfo 关键字，报文内容：" + vivoMessage.toString()).build();
        }

        String info = extra.get("YXInfo");
        YxLogUtils.i(TAG, "[initYxMessageFromVivo] vivoMessage YXInfo = " + info);
        try {
            JSONObject jsonObject = new JSONObject(info);
            if (jsonObject.has("message")) {
                YxLogUtils.d(TAG, "[initYxMessageFromVivo] 云信2.0报文解析");
                JSONObject message = jsonObject.optJSONObject("message");

                String image = "";
                String sound = "";
                String action = "";
                String actionParam = "";
                String actionType = "";
                String upnsId = "";
                String msgId = "";
                String sysFrom = "";
                String mapExt = "";
                // A non-object "message" leaves every JSON-derived field as "".
                if (message != null) {
                    image = message.optString("image", "");
                    sound = message.optString("sound", "");

                    JSONObject customized = message.optJSONObject("customized");
                    if (customized != null) {
                        action = customized.optString("action", "");
                        actionParam = customized.optString("actionParam", "");
                        actionType = customized.optString("actionType", "");
                        mapExt = customized.optString("mapExt", "");
                        upnsId = customized.optString("upns-id", "");
                        msgId = customized.optString("msg-id", "");
                        sysFrom = customized.optString("sysFrom", "");
                    }
                }

                return new YxMessage.Builder()
                        .title(title)
                        .alert(desc)
                        .image(image)
                        .sound(sound)
                        .badge("")
                        .action(action)
                        .actionParam(actionParam)
                        .actionType(actionType)
                        .upnsId(upnsId)
                        .msgId(msgId)
                        .sysFrom(sysFrom)
                        .mapExt(mapExt)
                        .build();
            } else if (jsonObject.has("userData")) {
                YxLogUtils.d(TAG, "[initYxMessageFromVivo] 云信1.0报文解析");
                JSONObject userData = jsonObject.optJSONObject("userData");
                if (userData != null) {
                    // Unlike 2.0 and the Mi 1.0 branch, vivo 1.0 replaces the SDK title and
                    // content with the userData values, "" included.
                    title = userData.optString("title", "");
                    desc = userData.optString("alert", "");
                    String image = userData.optString("image", "");
                    String action = userData.optString("adTypeCode", "");
                    String actionParam = "";
                    String actionType = "";
                    // "1002" moves adId into action with type "2", and any other code keeps
                    // adTypeCode as action with adId in actionParam and type "1".
                    if ("1002".equals(action)) {
                        actionType = "2";
                        action = userData.optString("adId", "");
                    } else {
                        actionType = "1";
                        actionParam = userData.optString("adId", "");
                    }
                    String upnsId = userData.optString("upns-id", "");
                    String msgId = userData.optString("msg-id", "");
                    String sysFrom = userData.optString("sysFrom", "");
                    String mapExt = userData.optString("mapExt", "");
                    return new YxMessage.Builder()
                            .title(title)
                            .alert(desc)
                            .image(image)
                            .sound("")
                            .badge("")
                            .action(action)
                            .actionParam(actionParam)
                            .actionType(actionType)
                            .upnsId(upnsId)
                            .msgId(msgId)
                            .sysFrom(sysFrom)
                            .mapExt(mapExt)
                            .build();
                }
            }
        } catch (Throwable e) {
            YxLogUtils.e(TAG, "[initYxMessageFromVivo] 云信报文解析失败：" + e);
            YxExceptionCallback callback = GalveDorManager.exceptionCallback;
            if (callback != null) {
                callback.callback(new YxException("YxMessageUtils.initYxMessageFromVivo", e.toString()));
            }
            return new YxMessage.Builder().error("报文解析失败：" + e.toString() + "报文内容：" + info).build();
        }
        // Reached when YXInfo parses but has neither key, or when "userData" is not an object.
        return new YxMessage.Builder().error("报文解析失败 报文内容：" + info).build();
    }

    //endregion

    //region 魅族

    /**
     * 解析魅族消息，报文中 YXInfo 字段为云信报文
     * @param message
     */
    public static YxMessage initYxMessageFromMeiZu(String message) {
        YxLogUtils.i(TAG, "[initYxMessageFromMeiZu] 初始化魅族 Message 为 YxMessage ");
        // The input is a JSON object whose YXInfo field is itself a JSON string, so it is parsed
        // twice. Nothing is reported through collectPushInfo.
        if (TextUtils.isEmpty(message)) {
            YxLogUtils.w(TAG, "[initYxMessageFromMeiZu] 传入 message 为空");
            return null;
        }
        YxLogUtils.i(TAG, "[initYxMessageFromHuaWei] 魅族 message = " + message);
        try {
            JSONObject jsonObject = new JSONObject(message);
            // A missing YXInfo gives "". Parsing "" throws on the next line, so the result is the
            // catch's error message, not null.
            String info = jsonObject.optString("YXInfo", "");
            JSONObject jsonObject1 = new JSONObject(info);
            // 2.0 wins over 1.0 when both keys are present.
            if (jsonObject1.has("message")) {
                YxLogUtils.d(TAG, "[initYxMessageFromMeiZu] 云信2.0报文解析");
                JSONObject message1 = jsonObject1.optJSONObject("message");

                String title = "";
                String alert = "";
                String badge = "";
                String image = "";
                String sound = "";
                String action = "";
                String actionParam = "";
                String actionType = "";
                String upnsId = "";
                String msgId = "";
                String sysFrom = "";
                String mapExt = "";
                // All display fields come from the inner JSON. No vendor object supplies title or
                // alert here.
                if (message1 != null) {
                    title = message1.optString("title", "");
                    alert = message1.optString("alert", "");
                    badge = message1.optString("badge", "");
                    image = message1.optString("image", "");
                    sound = message1.optString("sound", "");
                    JSONObject custom = message1.optJSONObject("customized");
                    if (custom != null) {
                        action = custom.optString("action", "");
                        actionParam = custom.optString("actionParam", "");
                        actionType = custom.optString("actionType", "");
                        mapExt = custom.optString("mapExt", "");
                        upnsId = custom.optString("upns-id", "");
                        msgId = custom.optString("msg-id", "");
                        sysFrom = custom.optString("sysFrom", "");
                    }
                }
                return new YxMessage.Builder()
                        .title(title)
                        .alert(alert)
                        .image(image)
                        .sound(sound)
                        .badge(badge)
                        .action(action)
                        .actionParam(actionParam)
                        .actionType(actionType)
                        .upnsId(upnsId)
                        .msgId(msgId)
                        .sysFrom(sysFrom)
                        .mapExt(mapExt)
                        .build();
            } else if (jsonObject1.has("userData")) {
                YxLogUtils.d(TAG, "[initYxMessageFromMeiZu] 云信1.0报文解析");
                JSONObject userData = jsonObject1.optJSONObject("userData");

                if (userData != null) {
                    String title = userData.optString("title", "");
                    String alert = userData.optString("alert", "");
                    String image = userData.optString("image", "");
                    String action = userData.optString("adTypeCode", "");
                    String actionParam = "";
                    String actionType = "";
                    // "1002" moves adId into action with type "2", and any other code keeps
                    // adTypeCode as action with adId in actionParam and type "1".
                    if ("1002".equals(action)) {
                        action = userData.optString("adId", "");
                        actionType = "2";
                    } else {
                        actionParam = userData.optString("adId", "");
                        actionType = "1";
                    }
                    String upnsId = userData.optString("upns-id", "");
                    String msgId = userData.optString("msg-id", "");
                    String sysFrom = userData.optString("sysFrom", "");
                    String mapExt = userData.optString("mapExt", "");
                    return new YxMessage.Builder()
                            .title(title)
                            .alert(alert)
                            .image(image)
                            .sound("")
                            .badge("")
                            .action(action)
                            .actionParam(actionParam)
                            .actionType(actionType)
                            .upnsId(upnsId)
                            .msgId(msgId)
                            .sysFrom(sysFrom)
                            .mapExt(mapExt)
                            .build();
                }
            }
        } catch (Throwable e) {
            // Either parse step failing, outer or inner, ends here with the outer message text in
            // the error.
            YxLogUtils.e(TAG, "[initYxMessageFromMeiZu] 云信报文解析失败：" + e);
            YxExceptionCallback callback = GalveDorManager.exceptionCallback;
            if (callback != null) {
                callback.callback(new YxException("YxMessageUtils.initYxMessageFromMeiZu", e.toString()));
            }
            return new YxMessage.Builder().error("报文解析失败：" + e.toString() + "报文内容：" + message).build();
        }
        // Reached when the inner JSON has neither key, or when "userData" is not an object.
        return new YxMessage.Builder().error("报文解析失败 报文内容：" + message).build();
    }

    //endregion

}
