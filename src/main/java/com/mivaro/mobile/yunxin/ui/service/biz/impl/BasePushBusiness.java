package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.service.biz.AbstractBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.service.runnable.MsgUnreadNumNoticeRunnable;
import com.mivaro.mobile.yunxin.ui.service.runnable.TaskManager;
import com.mivaro.mobile.yunxin.ui.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared base for push-message businesses. It turns a push packet into a PushMsgEntity and uses
 * the handler to schedule unread-count updates and notifications. Its own response ignores
 * packets, and its biz type is empty.
 */
public abstract class BasePushBusiness extends AbstractBusiness {

    protected static final int MSG_NOTIFY_UNREAD_COUNT = 1001;
    private static final String TAG = "BasePushBusiness";
    /**
     * Concurrent map from channel to the push messages queued under it. removeQueryingChannelById
     * deletes entries while iterating, which ConcurrentHashMap permits.
     */
    protected Map<String, ConcurrentLinkedQueue<PushMsgEntity>> queryingPushMsgs = new ConcurrentHashMap<String, ConcurrentLinkedQueue<PushMsgEntity>>();
    /**
     * A Handler built without arguments binds to the looper of the thread that creates this
     * object, so handleMessage runs on that thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MSG_NOTIFY_UNREAD_COUNT == msg.what) {
                PushMsgEntity pushMsgEntity = (PushMsgEntity) msg.obj;
                // 如果不支持小红点，不更新未读消息总数
                if (!PushUtils.isNoDisplay(pushMsgEntity.getIsDisplay())) {
                    // The unread-count task runs before the silent check, so silent messages still
                    // refresh the count. Only isDisplay values that PushUtils.isNoDisplay accepts
                    // skip it.
                    TaskManager.execute(new MsgUnreadNumNoticeRunnable(context, userService));
                }
                // arg1 == 1 means silent, so the entity is not updated and no notification is
                // shown.
                if (isMsgSlient(msg.arg1)) {
                    return;
                }
                // This hook runs before the notification is posted, so subclasses can adjust the
                // entity that NoticeUtil shows.
                updatePushMsgWhenNotify(pushMsgEntity);
                NoticeUtil.noticePushMsg(context, pushMsgEntity, msg.arg2, pushMsgEntity.getCategoryType());
            }
        }
    };
    protected YXUserService userService;
    private Gson gson;

    public BasePushBusiness(Context context) {
        super(context);
    }

    @Override
    protected void response(Packet<Map<String, ?>> packet) {
    }

    protected void updatePushMsgWhenNotify(PushMsgEntity pushMsgEntity) {
    }

    @Override
    public String getBizType() {
        return "";
    }

    /**
     * 将聊天界面pushContent内容转换成json字符串
     *
     * @return json形式的字符串
     */
    private String getArgsFromPushContent(Map<String, ?> pushContent) {
        // Null args give an empty string. A Gson failure also gives an empty string and is only
        // logged.
        if (pushContent == null) {
            return "";
        }

        if (gson == null) {
            gson = new Gson();
        }
        String argsJson = "";
        try {
            argsJson = gson.toJson(pushContent);
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#getArgsFromPushContent: happend exception : " + e);
        }
        return argsJson;
    }

    /**
     * Null or empty inputs become "", so all five keys are always present. Returns null only if
     * building the JSON fails.
     */
    private String getExpiredJsonString(String expireAction, String expireHref, String skipType, String from, String bodyId) {
        JSONObject jsonObj;
        String expiredString = null;
        try {
            jsonObj = new JSONObject();
            jsonObj.put("expireAction", TextUtils.isEmpty(expireAction) ? "" : expireAction);
            jsonObj.put("expireHref", TextUtils.isEmpty(expireHref) ? "" : expireHref);
            jsonObj.put("skipType", TextUtils.isEmpty(skipType) ? "" : skipType);
            jsonObj.put("from", TextUtils.isEmpty(from) ? "" : from);
            jsonObj.put("bodyId", TextUtils.isEmpty(bodyId) ? "" : bodyId);
            expiredString = jsonObj.toString();
        } catch (Exception e) {
            SuningLog.printStackTrace(TAG, "_fun#getExpiredJsonString:", e);
        }
        return expiredString;
    }

    /**
     * 构造PushMsgEntity对象
     */
    protected PushMsgEntity buildPushMsgFromPacket(Packet<Map<String, ?>> packet) {
        // Returns null in these cases: a missing packet, header, body or content; a message that
        // PushUtils.isTimeToLive rejects; any exception, including a field of the wrong type.
        if (packet == null) {
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: packet is null");
            return null;
        }

        Header header = packet.getHead();
        Map<String, ?> body = packet.getBody();
        if (header == null || body == null) {
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: header or body is null");
            return null;
        }

        try {
            PushMsgEntity pushMsgEntity = new PushMsgEntity();
            pushMsgEntity.setMsgId(header.getId());
            pushMsgEntity.setMsgType((String) body.get("category"));
            pushMsgEntity.setMsgTime(DataUtils.getMessageTime(header.getDate()));
            pushMsgEntity.setMsgTimeToLive((String) body.get("timeToLive"));
            // The time-to-live check comes before the content is read, so expired messages are
            // dropped without parsing the rest.
            if (PushUtils.isTimeToLive(pushMsgEntity.getMsgTimeToLive())) {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: the push msg is time to live");
                return null;
            }
            // 解析静默推送开关，1为静默
            pushMsgEntity.setIsSilent(((Double) body.get("silent")).intValue());
            Map<String, ?> content = (Map<String, ?>) body.get("content");
            if (content == null) {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: content is null");
                return null;
            }
            pushMsgEntity.setMsgTitle((String) content.get("title"));
            String details = (String) content.get("details");
            pushMsgEntity.setMsgContent(details);
            List<String> itemImgs = (List<String>) content.get("imgs");
            pushMsgEntity.setMsgImgs(getImagesFromPushContent(itemImgs));// 拼接图片字符串
            String action = (String) content.get("action");
            pushMsgEntity.setMsgAction(action);
            Map<String, ?> pushContent = (Map<String, ?>) content.get("args");
            String argsJson = getArgsFromPushContent(pushContent);// 拼接字符串
            pushMsgEntity.setMsgParams(argsJson);
            String deadline = (String) content.get("deadline");
            pushMsgEntity.setExpireTime(deadline);
            String display = (String) content.get("display");
            pushMsgEntity.setIsDisplay(display);
            String pushContentString = (String) content.get("pushContent");
            pushMsgEntity.setPushContent(pushContentString);
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: pushContent = ");

            Map<String, ?> style = (Map<String, ?>) content.get("style");
            if (style != null) {
                pushMsgEntity.setMsgTemplet((String) style.get("templet"));
                if (!"1".equals(pushMsgEntity.getMsgTemplet())
                        && !"2".equals(pushMsgEntity.getMsgTemplet())
                        && !"3".equals(pushMsgEntity.getMsgTemplet())
                        && !"4".equals(pushMsgEntity.getMsgTemplet())
                        && !"5".equals(pushMsgEntity.getMsgTemplet())
                        && !"6".equals(pushMsgEntity.getMsgTemplet())
                        && !"7".equals(pushMsgEntity.getMsgTemplet())
                        && !"8".equals(pushMsgEntity.getMsgTemplet())) {
                    // 未知模板默认为模板1
                    pushMsgEntity.setMsgTemplet("1");
                }
                // Template 6 shows the title as its content, replacing the details. With a
                // positive category type it becomes template "102".
                if ("6".equals(pushMsgEntity.getMsgTemplet())) {
                    if (pushMsgEntity.getCategoryType() > 0) {
                        pushMsgEntity.setMsgTemplet("102");
                    }
                    pushMsgEntity.setMsgContent(pushMsgEntity.getMsgTitle());
                }
                final String expiredMark = (String) style.get("expiredMark");
                // Labels longer than 20 as measured by StringUtils.getContentByteLength are
                // blanked, not truncated. The link labels below use the same limit.
                pushMsgEntity.setMsgExpiredMark(StringUtils.getContentByteLength(expiredMark) > 20 ? "" : expiredMark);
            }
            String expireHref = null;
            Map<String, ?> link = (Map<String, ?>) content.get("link");
            if (link != null) {
                pushMsgEntity.setMsgPath((String) link.get("href"));
                String detail = (String) link.get("label");
                pushMsgEntity.setMsgDetailLabel(StringUtils.getContentByteLength(detail) > 20 ? "" : detail);
                String expired = (String) link.get("alt");
                pushMsgEntity.setMsgExpiredLabel(StringUtils.getContentByteLength(expired) > 20 ? "" : expired);
                pushMsgEntity.setMsgExpiredDetailFlag((String) link.get("expired"));
                expireHref = (String) link.get("expireHref");
            }
            // msgExpand carries the expiry settings, the sender, and the header id as bodyId.
            pushMsgEntity.setMsgExpand(getExpiredJsonString((String) content.get("expireAction"), expireHref, (String) content.get("skipType"), header.getFrom(), header.getId()));
            String isExpired = "1";
            pushMsgEntity.setIsExpired(isExpired);
            pushMsgEntity.setReadState(0);
            pushMsgEntity.setPushContactType(0);
            if (content.containsKey("remark")) {
                String remark = (String) content.get("remark");
                pushMsgEntity.setMsgRemark(remark);
                SuningLog.i(TAG, "remark=" + pushMsgEntity.getMsgRemark());
            }
            JSONArray msgActions = null;
            // A present "items" key always stores a JSON array, which is "[]" when the list is
            // null or empty. An absent key leaves msgItems unset.
            if (content.containsKey("items")) {
                List<Map<String, Object>> inItems = (List<Map<String, Object>>) content.get("items");
                msgActions = new JSONArray();
                if (inItems != null && inItems.size() > 0) {
                    for (int i = 0; i < inItems.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("action", inItems.get(i).get("action"));
                        jsonObject.put("adId", inItems.get(i).get("adId"));
                        jsonObject.put("href", inItems.get(i).get("href"));
                        // Each item's own image list is joined the same way as the message images.
                        jsonObject.put("itemImgs", getImagesFromPushContent((List<String>) inItems.get(i).get("itemImgs")));
                        jsonObject.put("itemTitle", inItems.get(i).get("itemTitle"));
                        msgActions.put(jsonObject);
                    }
                }
            }
            if (msgActions != null) {
                pushMsgEntity.setMsgItems(msgActions.toString());
            }
            String sound = (String) getValue(content, "sound");
            pushMsgEntity.setMsgSound(sound);
            String pushTitle = (String) getValue(content, "pushTitle");
            pushMsgEntity.setPushTitle(pushTitle);
            String pushImage = (String) getValue(content, "pushImage");
            pushMsgEntity.setPushImage(pushImage);
            return pushMsgEntity;
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#buildPushMsgFromPacket: happend exception = " + e);
            return null;
        }
    }

    protected String getImagesFromPushContent(List<String> images) {
        SuningLog.i(TAG, "_fun#getImagesFromPushContent: images =  " + images);
        // Joins with commas and no spaces, so ["a.jpg", "b.jpg"] gives "a.jpg,b.jpg". Null or
        // empty input gives "", and a null element is appended as "null".
        StringBuffer sb = new StringBuffer();
        if (images == null || images.isEmpty()) {
            return sb.toString();
        }

        try {
            int imgSize = images.size();
            for (int i = 0; i < imgSize; i++) {
                if (i != 0) {
                    sb.append(",");
                }
                sb.append(images.get(i));
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#getImagesFromPushContent: happend exception : " + e);
        }
        return sb.toString();
    }

    protected void removeQueryingChannelById(String channel) {
        Iterator<Map.Entry<String, ConcurrentLinkedQueue<PushMsgEntity>>> it = queryingPushMsgs.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, ConcurrentLinkedQueue<PushMsgEntity>> entry = it.next();
            // A null channel removes nothing.
            if (channel != null && channel.equals(entry.getKey())) {
                it.remove();
            }
        }
    }

    /**
     * The handler reads arg1 == 1 as silent and passes arg2 to NoticeUtil.noticePushMsg. The delay
     * is in milliseconds.
     */
    protected void sendHandleMessage(int what, long delay, PushMsgEntity pushMsgEntity, int categoryType, int msgId) {
        Message message = new Message();
        message.what = what;
        message.arg1 = categoryType;
        message.obj = pushMsgEntity;
        message.arg2 = msgId;
        handler.sendMessageDelayed(message, delay);
    }

    private boolean isMsgSlient(int arg1) {
        return 1 == arg1; // 静默消息
    }
}
