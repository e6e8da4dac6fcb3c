package com.mivaro.mobile.yunxin.ui.utils.biz;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.ui.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderCardInfoEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.ui.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.Template2MsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotMsgTemplate;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotSendText;
import com.mivaro.mobile.yunxin.ui.bean.robot.RobotSpecialSendText;
import com.mivaro.mobile.yunxin.ui.config.MessageConstant;
import com.mivaro.mobile.yunxin.ui.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.service.im.body.MsgBody;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.ChatUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.FilesUtils;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 消息内容的编解码与消息列表的查找、状态更新
 * <p>
 * 语音、视频消息的内容是 JSON：本地 msgContent 记本地文件（fileUrl、fileDuration、
 * thumbnailUrl、fileSize，语音另有已读标记 isRead），上传后 msgContent1 记服务器地址。
 */
public class MessageUtils {

    private static final String TAG = "MessageUtils";

    /** 发出的消息在这段时间内可撤回 */
    private static final long CANCEL_TIME_LIMIT = 2 * 60 * 1000L;

    /** 收到的消息超过这段时间不再弹出 */
    private static final long POP_TIME_LIMIT = 2 * 60 * 1000L;

    /** 消息文本里的链接，与 GoodsUrlUtil.clipGoodsInfoFromUrl 相同 */
    private static final Pattern HTTP_URL = Pattern.compile("((?i)(http://|https://)){1}([a-zA-Z0-9\\\\.\\-~!@#$%^&*+?:_/=<>]*)+");

    private static final Gson GSON = new Gson();

    // ---- values of maps parsed from server JSON

    /**
     * The value under key, or null when the map is null or lacks the key.
     */
    public static Object getValue(Map<String, ?> map, String key) {
        if (map == null || !map.containsKey(key)) {
            return null;
        }
        return map.get(key);
    }

    // ---- push and subscription messages

    /**
     * The image urls joined with commas ("a.jpg,b.jpg"); "" for none.
     */
    public static String getImagesFromPushContent(List<?> images) {
        StringBuilder sb = new StringBuilder();
        if (images == null) {
            return "";
        }
        for (int i = 0; i < images.size(); i++) {
            if (i != 0) {
                sb.append(",");
            }
            sb.append(images.get(i));
        }
        return sb.toString();
    }

    /**
     * The push arguments as a JSON string; "" for none.
     */
    public static String getArgsFromPushContent(Map<String, ?> args) {
        if (args == null) {
            return "";
        }
        try {
            return GSON.toJson(args);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getArgsFromPushContent:" + e);
            return "";
        }
    }

    /**
     * The expiry settings of a push as stored in msgExpand: all five keys, "" for a missing value.
     */
    public static String getExpiredJsonString(String expireAction, String expireHref, String skipType, String from, String bodyId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("expireAction", TextUtils.isEmpty(expireAction) ? "" : expireAction);
            jsonObject.put("expireHref", TextUtils.isEmpty(expireHref) ? "" : expireHref);
            jsonObject.put("skipType", TextUtils.isEmpty(skipType) ? "" : skipType);
            jsonObject.put("from", TextUtils.isEmpty(from) ? "" : from);
            jsonObject.put("bodyId", TextUtils.isEmpty(bodyId) ? "" : bodyId);
            return jsonObject.toString();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getExpiredJsonString:" + e);
            return null;
        }
    }

    /**
     * True when the push or subscription message can be kept: it names its channel, has
     * something to show and its time to live has not passed.
     */
    public static boolean checkPushMsgInvalid(PushMsgEntity pushMsg) {
        if (pushMsg == null || TextUtils.isEmpty(pushMsg.getChannelId())) {
            return false;
        }
        if (TextUtils.isEmpty(pushMsg.getMsgTitle()) && TextUtils.isEmpty(pushMsg.getMsgContent())
                && TextUtils.isEmpty(pushMsg.getMsgImgs())) {
            return false;
        }
        return !PushUtils.isTimeToLive(pushMsg.getMsgTimeToLive());
    }

    /**
     * Hands the unread state to the host app (the badge of its message entry).
     */
    public static void notifyUpdateUnreadMsg(YXUserService userService, MessageEvent event) {
        if (userService != null && event != null) {
            userService.updateMessage(event);
        }
    }

    /**
     * The badge the host app shows for the user's unread messages: their number, none when all
     * are read.
     */
    public static MessageEvent getNotifyUnreadMsgEntity(Context context) {
        int count = DataBaseManager.queryAllUnreadMsgCount(context);
        if (count <= 0) {
            return new MessageEvent(MessageEvent.TYPE_SHOW_NONE);
        }
        return new MessageEvent(MessageEvent.TYPE_SHOW_NUM, count > 99 ? "99+" : String.valueOf(count));
    }

    // ---- the message list of a chat screen

    public static boolean checkMsgListParams(List<MsgEntity> msgList, int position) {
        return msgList != null && position >= 0 && position < msgList.size();
    }

    public static MsgEntity getMessageById(List<MsgEntity> msgList, String msgId) {
        if (msgList == null || TextUtils.isEmpty(msgId)) {
            return null;
        }
        for (MsgEntity msg : msgList) {
            if (msg != null && msgId.equals(msg.getMsgId())) {
                return msg;
            }
        }
        return null;
    }

    /**
     * The latest message of the type in the list, or null.
     */
    public static MsgEntity getMsgByMsgType(List<MsgEntity> msgList, String msgType) {
        if (msgList == null || TextUtils.isEmpty(msgType)) {
            return null;
        }
        for (int i = msgList.size() - 1; i >= 0; i--) {
            MsgEntity msg = msgList.get(i);
            if (msg != null && msgType.equals(msg.getMsgType())) {
                return msg;
            }
        }
        return null;
    }

    /**
     * Sets the send status of the message; a time above 0 (the server's) replaces its time too.
     */
    public static void setMsgStatus(List<MsgEntity> msgList, String msgId, int status, long msgTime) {
        MsgEntity msg = getMessageById(msgList, msgId);
        if (msg != null) {
            msg.setMsgStatus(status);
            if (msgTime > 0) {
                msg.setMsgTime(msgTime);
            }
        }
    }

    public static void setMsgProgress(List<MsgEntity> msgList, String msgId, int progress) {
        MsgEntity msg = getMessageById(msgList, msgId);
        if (msg != null) {
            msg.setProgress(progress);
        }
    }

    public static void setMsgDownLoadProgress(List<MsgEntity> msgList, String msgId, int progress) {
        MsgEntity msg = getMessageById(msgList, msgId);
        if (msg != null) {
            msg.setDownloading(true);
            msg.setProgress(progress);
        }
    }

    public static void setMsgDownLoadComplete(List<MsgEntity> msgList, String msgId) {
        MsgEntity msg = getMessageById(msgList, msgId);
        if (msg != null) {
            msg.setDownloading(false);
            msg.setProgress(100);
        }
    }

    public static void setMsgContent(List<MsgEntity> msgList, String msgId, String content) {
        MsgEntity msg = getMessageById(msgList, msgId);
        if (msg != null) {
            msg.setMsgContent(content);
        }
    }

    /**
     * Marks every message of the list read.
     */
    public static void updateDataListToRead(List<MsgEntity> msgList) {
        if (msgList == null) {
            return;
        }
        for (MsgEntity msg : msgList) {
            if (msg != null) {
                msg.setReadState(1);
            }
        }
    }

    public static boolean isTodayMsg(MsgEntity msg) {
        return msg != null && DataUtils.isToday(msg.getMsgTime());
    }

    /**
     * True when the message is too old to pop up: it came in more than two minutes ago (server
     * time), as pulled offline messages do.
     */
    public static boolean isShowPopMessage(MsgEntity msg) {
        return msg == null || DataUtils.getStepMessageTime() - msg.getMsgTime() > POP_TIME_LIMIT;
    }

    /**
     * Whether a sent packet waits for its answer: chat messages (MsgBody) with a message type do,
     * and so do the other requests that name a listener (connect, heartbeat).
     */
    public static boolean checkMsgType(Packet<?> packet) {
        Object body = packet.getBody();
        if (body instanceof MsgBody) {
            return !TextUtils.isEmpty(((MsgBody) body).getMsgType());
        }
        return true;
    }

    /**
     * As checkMsgType, for the group send: a chat message must also name its group.
     */
    public static boolean checkGroupMsgType(Packet<?> packet) {
        Object body = packet.getBody();
        if (body instanceof MsgBody) {
            return checkMsgType(packet) && !TextUtils.isEmpty(((MsgBody) body).getGroupId());
        }
        return true;
    }

    public static boolean isXiaoBingMsg(MsgEntity msg) {
        return msg != null && msg.isXiaoBingMsg();
    }

    /**
     * A message the user sent may be recalled while it is delivered and not older than two
     * minutes.
     */
    public static boolean isShowCancelOption(MsgEntity msg) {
        if (msg == null || msg.isReceiveMsg()) {
            return false;
        }
        if (msg.getMsgStatus() == 1 || msg.getMsgStatus() == 2) {
            return false;
        }
        return DataUtils.getStepMessageTime() - msg.getMsgTime() <= CANCEL_TIME_LIMIT;
    }

    /**
     * The product links in a text message, each with where it stands in the text, in order.
     */
    public static List<GoodsShadowResultEntity> getGoodHttps(String content) {
        List<GoodsShadowResultEntity> result = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return result;
        }
        Matcher matcher = HTTP_URL.matcher(content);
        while (matcher.find()) {
            String url = matcher.group();
            if (GoodsUrlUtil.pcOrWapDetailUrl(url).isEmpty()) {
                continue;
            }
            GoodsShadowResultEntity entity = new GoodsShadowResultEntity();
            entity.start = matcher.start();
            entity.end = matcher.end();
            entity.requestUrl = url;
            entity.index = result.size();
            result.add(entity);
        }
        return result;
    }

    // ---- JSON message contents

    private static JSONObject toJson(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new JSONObject(content);
        } catch (Exception e) {
            return null;
        }
    }

    private static String optString(String content, String key) {
        JSONObject json = toJson(content);
        return json == null ? "" : json.optString(key);
    }

    /**
     * Puts key=value into the message's JSON content (a content that is no JSON starts over).
     */
    public static void setJsonMsgContent(MsgEntity msg, String key, String value) {
        if (msg == null) {
            return;
        }
        JSONObject json = toJson(msg.getMsgContent());
        try {
            if (json == null) {
                json = new JSONObject();
            }
            json.put(key, value);
            msg.setMsgContent(json.toString());
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#setJsonMsgContent:" + e);
        }
    }

    public static <T> T decodeObjectFromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#decodeObjectFromJson:" + e);
            return null;
        }
    }

    /**
     * The content of a voice (121) or video (122) message for the local file: its path and
     * length, and for a video the thumbnail saved beside it and the size. "" when the file can't
     * be read.
     */
    public static String getMediaMsgContentByMsgType(Context context, String msgType, File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long seconds = TextUtils.isEmpty(durationMs) ? 0 : Math.round(Long.parseLong(durationMs) / 1000.0);
            JSONObject json = new JSONObject();
            json.put(MessageConstant.MsgContent.MSG_CONTENT_FILE_URL, file.getAbsolutePath());
            json.put(MessageConstant.MsgContent.MSG_CONTENT_FILE_DURATION, String.valueOf(seconds));
            if ("122".equals(msgType)) {
                String name = file.getName();
                int point = name.indexOf(".");
                String thumbnail = FilesUtils.cacheVideoDirectory() + (point == -1 ? name : name.substring(0, point)) + ".png";
                json.put(MessageConstant.MsgContent.MSG_CONTENT_THUMBNAIL_URL, thumbnail);
                json.put(MessageConstant.MsgContent.MSG_CONTENT_FILE_SIZE, String.valueOf(file.length()));
            }
            return json.toString();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getMediaMsgContentByMsgType:" + e);
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#getMediaMsgContentByMsgType release:" + e);
            }
        }
    }

    private static boolean isNetUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** The file of a voice message's content (the one to upload, or the downloaded one). */
    public static String getVoiceFileUrl(String content) {
        return optString(content, MessageConstant.MsgContent.MSG_CONTENT_FILE_URL);
    }

    /** The length in seconds of a voice message's content, "" when it has none. */
    public static String getVoiceMsgDuration(String content) {
        return optString(content, MessageConstant.MsgContent.MSG_CONTENT_FILE_DURATION);
    }

    public static String getVoiceMsgIsRead(String content) {
        return optString(content, MessageConstant.MsgContent.MSG_CONTENT_VOICE_READ);
    }

    public static String getVoiceMsgReadState(MsgEntity msg) {
        return msg == null ? "" : getVoiceMsgIsRead(msg.getMsgContent());
    }

    /**
     * The local file of the voice, "" until it was recorded here or downloaded.
     */
    public static String getVoiceMsgLocalPath(MsgEntity msg) {
        if (msg == null) {
            return "";
        }
        String path = getVoiceFileUrl(msg.getMsgContent());
        if (TextUtils.isEmpty(path) || isNetUrl(path) || !new File(path).exists()) {
            return "";
        }
        return path;
    }

    /**
     * The server address of the voice: the uploaded one, else the one it arrived with.
     */
    public static String getVoiceMsgNetPath(MsgEntity msg) {
        if (msg == null) {
            return "";
        }
        String url = getVoiceFileUrl(msg.getMsgContent1());
        if (isNetUrl(url)) {
            return url;
        }
        url = getVoiceFileUrl(msg.getMsgContent());
        return isNetUrl(url) ? url : "";
    }

    public static String getVideoMsgFileUrl(String content) {
        return optString(content, MessageConstant.MsgContent.MSG_CONTENT_FILE_URL);
    }

    /**
     * The thumbnail to show: the local one while its file is there, else the server's.
     */
    public static String getVideoMsgThumbnailUrl(MsgEntity msg) {
        if (msg == null) {
            return "";
        }
        String local = optString(msg.getMsgContent(), MessageConstant.MsgContent.MSG_CONTENT_THUMBNAIL_URL);
        if (!TextUtils.isEmpty(local) && (isNetUrl(local) || new File(local).exists())) {
            return local;
        }
        return optString(msg.getMsgContent1(), MessageConstant.MsgContent.MSG_CONTENT_THUMBNAIL_URL);
    }

    /**
     * The video's size for the user ("2.5M"); a size that is no byte count is shown as given.
     */
    public static String getVideoMsgFileSize(String content) {
        String size = optString(content, MessageConstant.MsgContent.MSG_CONTENT_FILE_SIZE);
        try {
            long bytes = Long.parseLong(size);
            return String.format(Locale.US, "%.1fM", bytes / 1024f / 1024f);
        } catch (NumberFormatException e) {
            return size;
        }
    }

    // ---- robot messages

    /**
     * Text the robot flow sends: what the user sees and what goes to the robot.
     */
    public static String createRobotSentTextJson(String text, String sendText) {
        try {
            return GSON.toJson(new RobotSendText(text, sendText));
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#createRobotSentTextJson:" + e);
            return "";
        }
    }

    public static String createRobotSentTextIntentionJson(String text, String sendText, String userQuestion, String isIntention) {
        try {
            return GSON.toJson(new RobotSendText(text, sendText, userQuestion, isIntention));
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#createRobotSentTextIntentionJson:" + e);
            return "";
        }
    }

    public static RobotSendText decodeRobotSendTextFromJson(String content) {
        return decodeObjectFromJson(content, RobotSendText.class);
    }

    /** The text shown for a robot text message (300). */
    public static String decodeRobotSentTextJson(String content) {
        RobotSendText sendText = decodeRobotSendTextFromJson(content);
        return sendText == null || sendText.getText() == null ? "" : sendText.getText();
    }

    /** The text shown for a robot special message (314). */
    public static String decodeRobotSpecicalTextJson(String content) {
        RobotSpecialSendText sendText = decodeObjectFromJson(content, RobotSpecialSendText.class);
        return sendText == null || sendText.getText() == null ? "" : sendText.getText();
    }

    /** The text shown for a robot filter choice (316). */
    public static String decodeFilterObjJson(String content) {
        Template2MsgEntity.FilterObj filterObj = decodeObjectFromJson(content, Template2MsgEntity.FilterObj.class);
        return filterObj == null || filterObj.getText() == null ? "" : filterObj.getText();
    }

    public static String createRobotMsgTemplate(RobotMsgTemplate template) {
        return template == null ? "" : GSON.toJson(template);
    }

    /**
     * Parses a new robot message's (140) content into its template.
     */
    public static void handleNewRobotMsg(MsgEntity msg) {
        if (msg == null || !msg.isNewRobotMsg()) {
            return;
        }
        msg.setRobotMsgTemplate(decodeObjectFromJson(msg.getMsgContent(), RobotMsgTemplate.class));
    }

    /**
     * A new robot message whose content gave no template.
     */
    public static boolean isEmptyRobotMsg(MsgEntity msg) {
        return msg != null && msg.isNewRobotMsg() && msg.getRobotMsgTemplate() == null;
    }

    /**
     * Whether a robot template shows a list under its text: tabs, text links, products or
     * logistics rows.
     */
    public static boolean isRobotMsgHasList(RobotMsgTemplate template) {
        if (template == null || template.getDialog() == null) {
            return false;
        }
        RobotMsgTemplate.Dialog dialog = template.getDialog();
        RobotMsgTemplate.LogDialog logDialog = dialog.getLogDialog();
        return !isEmptyList(dialog.getTabList()) || !isEmptyList(dialog.getLinkedList())
                || !isEmptyList(dialog.getProductList())
                || (logDialog != null && !isEmptyList(logDialog.getLogList()));
    }

    private static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isRobotStrObjListEmpty(List<RobotMsgTemplate.StrObj> list) {
        if (list == null) {
            return true;
        }
        for (RobotMsgTemplate.StrObj obj : list) {
            if (obj != null && !TextUtils.isEmpty(obj.getText())) {
                return false;
            }
        }
        return true;
    }

    public static boolean isRobotPreSaleStrObjListEmpty(List<Template2MsgEntity.StrObj> list) {
        if (list == null) {
            return true;
        }
        for (Template2MsgEntity.StrObj obj : list) {
            if (obj != null && !TextUtils.isEmpty(obj.getText())) {
                return false;
            }
        }
        return true;
    }

    // ---- order cards

    /**
     * The order card of a message's content (keys as in ChatUtils.getOrderCardInfo).
     */
    public static OrderCardInfoEntity getOrderCardInfo(String content) {
        JSONObject json = toJson(content);
        if (json == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, json.optString(key));
        }
        return ChatUtils.getOrderCardInfo(map);
    }

    /**
     * The order card as the content of an order message, the keys ChatUtils.getOrderCardInfo
     * reads back; "" when it can't be written.
     */
    public static String convertOrderEntityToJson(OrderCardInfoEntity orderCard) {
        if (orderCard == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject();
            json.put("orderImg", orderCard.getOrderImageUrl());
            json.put("orderId", orderCard.getOrderNo());
            json.put("orderPrice", orderCard.getOrderPrice());
            json.put("orderTime", orderCard.getOrderDate());
            json.put("quantity", orderCard.getQuantity());
            json.put("vendorCode", orderCard.getVendorCode());
            return json.toString();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#convertOrderEntityToJson:" + e);
            return "";
        }
    }
    /**
     * The orders of a robot's order list as the order dialog lists them: each order's title line,
     * then one line a goods item, which carries its order's number, time, state, amount and number
     * of items. Without a dialog or orders the list is empty.
     */
    public static List<OrderInfoDialogEntity> getRobotOrdersFromRobotMsg(RobotMsgTemplate robotMsg) {
        List<OrderInfoDialogEntity> rows = new ArrayList<>();
        if (robotMsg == null || robotMsg.getDialog() == null || robotMsg.getDialog().getOrderList() == null) {
            return rows;
        }
        for (RobotMsgTemplate.OrderObj order : robotMsg.getDialog().getOrderList()) {
            OrderInfoDialogEntity title = new OrderInfoDialogEntity();
            title.setDetail(false);
            title.setTitleEntity(order);
            rows.add(title);
            List<OrderItemInfoDetailEntity> items = order.getItemList();
            if (items == null) {
                continue;
            }
            for (OrderItemInfoDetailEntity item : items) {
                item.setCount(String.valueOf(items.size()));
                item.setOrderId(order.getId());
                item.setOmsOrderId(order.getOmsOrderId());
                item.setOrderTime(order.getTime());
                item.setOrderStatus(order.getState());
                item.setPriceAmount(order.getPriceAmount());
                OrderInfoDialogEntity detail = new OrderInfoDialogEntity();
                detail.setDetail(true);
                detail.setDetailEntity(item);
                rows.add(detail);
            }
        }
        return rows;
    }
}
