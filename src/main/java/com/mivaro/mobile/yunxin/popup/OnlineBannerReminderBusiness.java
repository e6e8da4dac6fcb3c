package com.mivaro.mobile.yunxin.popup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.service.YXBaseChatService;
import com.mivaro.mobile.yunxin.ui.service.biz.impl.PushMsgBusiness;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.YunxinPreferenceUtil;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;
import com.galvedor.lib.GalveDorManager;
import com.galvedor.lib.bean.GalveDorInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理push消息中云信消息弹框相关业务
 */
public class OnlineBannerReminderBusiness extends PushMsgBusiness {

    /**
     * These fields carry one packet's state from buildPushMsgFromPacket into handleReminderPop. A
     * delayed popup puts its own packet's values back into them before it runs.
     */
    private static final String TAG = "OnlineBannerReminderBusiness";
    private PushMsgEntity msg;
    private Map<String, ?> pushContent;
    private Header head;
    private Double silent;

    public OnlineBannerReminderBusiness(Context context, YXUserService yxUserService) {
        super(context, yxUserService);
    }

    /**
     * Builds the msgExpand JSON. Every key is always present, and an empty or null input becomes
     * "". Returns null if building fails.
     */
    private String getExpiredJsonString(String expireAction, String expireHref,
            String skipType, String from, String msgId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("expireAction", TextUtils.isEmpty(expireAction) ? "" : expireAction);
            jsonObject.put("expireHref", TextUtils.isEmpty(expireHref) ? "" : expireHref);
            jsonObject.put("skipType", TextUtils.isEmpty(skipType) ? "" : skipType);
            jsonObject.put("from", TextUtils.isEmpty(from) ? "" : from);
            jsonObject.put("bodyId", TextUtils.isEmpty(msgId) ? "" : msgId);

            return jsonObject.toString();
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#getExpiredJsonString:" + e);
            return null;
        }
    }

    @Override
    protected synchronized PushMsgEntity buildPushMsgFromPacket(Packet<Map<String, ?>> packet) {
        // Returns null and shows nothing when the packet, header, body or content is missing, when
        // the message is past its time to live or expired, or when both msgContent and pushContent
        // are absent.
        if (packet == null) {
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: packet is null");
            return null;
        }
        head = packet.getHead();
        Map<String, ?> body = packet.getBody();
        if (head == null || body == null) {
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: header or body is null");
            return null;
        }
        try {
            msg = new PushMsgEntity();
            msg.setMsgId((String) body.get("msgId"));
            msg.setMsgTime(DataUtils.getMessageTime(head.getDate()));
            // silent must be a JSON number read as Double; if it is missing, intValue throws, and
            // the catch below returns null.
            silent = (Double) body.get("silent");
            msg.setIsSilent(silent.intValue());

            Map<String, Object> content = (Map) body.get("content");
            if (content == null) {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: content is null");
                return null;
            }

            Map<String, Object> policy = (Map) content.get("policy");
            if (policy != null) {
                msg.setPushType((String) getValue(policy, "pushType"));
                String display = (String) getValue(policy, "display");
                // The display flag is mapped: "1" stays "1", "0" becomes "2", and anything else,
                // including a missing value, becomes "1".
                if ("1".equals(display)) {
                    msg.setIsDisplay(display);
                } else if ("0".equals(display)) {
                    msg.setIsDisplay("2");
                } else {
                    msg.setIsDisplay("1");
                }
                msg.setMsgTimeToLive((String) getValue(policy, "destroyTime"));
                if (PushUtils.isTimeToLive(msg.getMsgTimeToLive())) {
                    SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: the push msg is time to live");
                    return null;
                }
                msg.setExpireTime((String) getValue(policy, "expireTime"));
                msg.setPushExpireTime((String) getValue(policy, "pushExpireTime"));
                if (isExpiredMsg(msg)) {
                    SuningLog.w(TAG, "_fun#response: expired push message ");
                    return null;
                }
            } else {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: policy is null");
            }

            Map<String, Object> msgContent = (Map) content.get("msgContent");
            pushContent = (Map) content.get("pushContent");
            if (msgContent == null && pushContent == null) {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: msgContent and pushContent is null");
                return null;
            }

            if (msgContent != null) {
                msg.setMsgTitle((String) getValue(msgContent, "title"));
                msg.setMsgContent((String) getValue(msgContent, "content"));
                msg.setMsgType((String) getValue(msgContent, "category"));
                // imgs
                Object images = getValue(msgContent, "imgs");
                if (images != null) {
                    msg.setMsgImgs(getImagesFromPushContent((List) images));
                }
                // labels longer than 20 bytes are dropped
                String detailLabel = (String) getValue(msgContent, "detailLabel");
                // The 20 limit counts bytes from getContentByteLength, not characters, so
                // multibyte text hits it sooner.
                detailLabel = StringUtils.getContentByteLength(detailLabel) > 20 ? "" : detailLabel;
                msg.setMsgDetailLabel(detailLabel);

                msg.setMsgRemark((String) getValue(msgContent, "remark"));
                msg.setMsgTemplet((String) getValue(msgContent, "templet"));
                // unknown templet, fall back to templet 1
                if (!"1".equals(msg.getMsgTemplet()) && !"2".equals(msg.getMsgTemplet())
                        && !"3".equals(msg.getMsgTemplet()) && !"4".equals(msg.getMsgTemplet())
                        && !"5".equals(msg.getMsgTemplet()) && !"6".equals(msg.getMsgTemplet())
                        && !"7".equals(msg.getMsgTemplet()) && !"8".equals(msg.getMsgTemplet())
                        && !"9".equals(msg.getMsgTemplet()) && !"12".equals(msg.getMsgTemplet())) {
                    msg.setMsgTemplet("1");
                }
                // Templet 6 shows the title as its content, and becomes "102" only when the
                // category type is positive.
                if ("6".equals(msg.getMsgTemplet())) {
                    if (msg.getCategoryType() > 0) {
                        msg.setMsgTemplet("102");
                    }
                    msg.setMsgContent(msg.getMsgTitle());
                }
                String expiredMark = (String) getValue(msgContent, "expireMask");
                expiredMark = StringUtils.getContentByteLength(expiredMark) > 20 ? "" : expiredMark;
                msg.setMsgExpiredMark(expiredMark);
                msg.setMsgAction((String) getValue(msgContent, "actionType"));
                msg.setMsgPath((String) getValue(msgContent, "action"));
                msg.setMsgParams((String) msgContent.get("actionParam"));
                String expiredLabel = (String) getValue(msgContent, "alt");
                expiredLabel = StringUtils.getContentByteLength(expiredLabel) > 20 ? ""
                        : expiredLabel;
                msg.setMsgExpiredLabel(expiredLabel);

                JSONArray items = null;
                // The "items" key alone yields at least an empty array, stored as "[]" even when
                // the list is null or empty; without the key, msgItems is left unset.
                if (msgContent.containsKey("items")) {
                    List<Map<String, Object>> list = (List<Map<String, Object>>) msgContent
                            .get("items");
                    items = new JSONArray();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            final JSONObject item = new JSONObject();
                            Map<String, Object> map = list.get(i);
                            item.put("action", map.get("actionType"));
                            item.put("adId", map.get("actionParam"));
                            item.put("href", map.get("action"));
                            item.put("itemImgs", getImagesFromPushContent(
                                    (List) map.get("images")));
                            item.put("itemTitle", map.get("title"));
                            item.put("content", map.get("content"));
                            items.put(item);
                        }
                    }
                }
                if (items != null) {
                    msg.setMsgItems(items.toString());
                }
            }

            // while the reminder flag is 1 the popup is shown after a 6s delay
            if (YXBaseChatService.mReminderFlag == 1) {
                final PushMsgEntity delayedMsg = msg;
                final Map<String, ?> delayedPushContent = pushContent;
                final Header delayedHead = head;
                final Double delayedSilent = silent;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (OnlineBannerReminderBusiness.this) {
                            msg = delayedMsg;
                            pushContent = delayedPushContent;
                            head = delayedHead;
                            silent = delayedSilent;
                            handleReminderPop();
                        }
                    }
                },6 * 1000);
            } else {
                handleReminderPop();
            }

            // These run after any immediate handleReminderPop call, so they hold for both paths.
            msg.setIsExpired("1");
            msg.setReadState(0);
            msg.setPushContactType(1);
            return msg;
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#buildPushMsgFromPacket: happend exception = " + e);
        }

        return null;
    }

    /**
     * Clears the reminder flag first, so later packets pop up without the delay. Does nothing
     * unless a packet set all four fields.
     */
    public synchronized void handleReminderPop(){
        YXBaseChatService.mReminderFlag = 0;
        if (pushContent != null && msg != null && silent != null && head != null) {
            msg.setPushTitle((String) getValue(pushContent, "title"));
            msg.setPushContent((String) getValue(pushContent, "content"));
            msg.setMsgSound((String) getValue(pushContent, "sound"));
            msg.setPushImage((String) getValue(pushContent, "image"));

            msg.setPushMsgAction((String) getValue(pushContent, "actionType"));
            msg.setPushMsgPath((String) getValue(pushContent, "action"));
            msg.setPushMsgParams((String) pushContent.get("actionParam"));
            // Action "1" or "2" gives skip type "2"; "0" or any other value gives "-1".
            String skipType = "-1";
            if ("0".equals(msg.getPushMsgAction())) {
                skipType = "-1";//未定义跳转类型
            } else if ("1".equals(msg.getPushMsgAction()) || "2".equals(msg.getPushMsgAction())) {
                skipType = "2";
            }
            msg.setMsgExpand(getExpiredJsonString(msg.getMsgAction(), msg.getPushMsgPath(), skipType, head.getFrom(), head.getId()));

            // A popup starts only for silent value 3, with the switch on and the app in the
            // foreground.
            if (silent.intValue() == 3 && YunxinPreferenceUtil.getPopRemindSwitch(context) && !PushUtils.isBackground()) {
                Intent i = new Intent(context, PopOnlineBannerReminderActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("msgContent", (String) getValue(pushContent, "content"));
                i.putExtra("msgTitle", (String) getValue(pushContent, "title"));
                i.putExtra("msgImage", (String) getValue(pushContent, "image"));
                i.putExtra("isMsgFromYunxin", true);
                i.putExtra("isGeneralPushMessage", false);
                i.putExtra("type", "1");
                i.putExtra("messageType", String.valueOf(msg.getIsSilent()));
                i.putExtra("categoryType", String.valueOf(msg.getCategoryType()));
                i.putExtra("pushChannelId", PushUtils.prefixPushChannelId(msg.getMsgType()));
                i.putExtra("pushLastMsgId", msg.getMsgId());

                String targeturl = PushUtils.getHrefFromPushMsg(msg);
                i.putExtra("href", targeturl);

                // This overwrites the msgContent action and path with the pushContent ones. It
                // must stay after getHrefFromPushMsg, which still sees the msgContent values, and
                // before getNoDisplayPushMsgUserData, which should see the push values.
                msg.setMsgAction((String) getValue(pushContent, "actionType"));
                msg.setMsgPath((String) getValue(pushContent, "action"));

                String userDataString = PushUtils.getNoDisplayPushMsgUserData(msg);
                i.putExtra("userData", userDataString);
                //弹层活动曝光点击
                Map<String, Object> mapExt = (Map<String, Object>) getValue(pushContent, "mapExt");
                Map<String, Object> yxExt = (Map<String, Object>) getValue(pushContent, "yxExt");
                String pointId = (String) getValue(mapExt, "pointId");
                i.putExtra("pointId", pointId);
                i.putExtra("targeturl", msg.getMsgPath());
                String tierStayTime = (String) getValue(yxExt, "tierTime");
                if (!TextUtils.isEmpty(tierStayTime)){
                    // tierTime is parsed as whole seconds; the activity multiplies it by 1000.
                    i.putExtra("tierStayTime", Integer.parseInt(tierStayTime));
                }
                i.putExtra("tierPromotionStyle", (String) getValue(yxExt, "tierStyle"));
                context.startActivity(i);

                if (msg != null) {
                    GalveDorInfo galveDorInfo = new GalveDorInfo(msg.getMsgId(), "0");
                    GalveDorManager.collectPushInfo(context, galveDorInfo);//推送统计回馈
                }
            }
            // Resetting silent to 0.0 stops a second call for the same packet from starting the
            // activity again.
            silent = 0.0;
        }
    }

    @Override
    public boolean isExpiredMsg(PushMsgEntity pushMsgEntity) {
        // A pushExpireTime that PushUtils reports as "0" means expired; otherwise the base class
        // check decides.
        if (!TextUtils.isEmpty(pushMsgEntity.getPushExpireTime())) {
            if ("0".equals(PushUtils.getMsgIsExpired(pushMsgEntity.getPushExpireTime()))) {
                return true;
            }
        }
        return super.isExpiredMsg(pushMsgEntity);
    }

    @Override
    public void updatePushMsgWhenNotify(PushMsgEntity pushMsgEntity) {
        // When the push part has an action, a notification tap follows the push action, path and
        // params instead of the message ones.
        if (!TextUtils.isEmpty(pushMsgEntity.getPushMsgAction())) {
            pushMsgEntity.setMsgAction(pushMsgEntity.getPushMsgAction());
            pushMsgEntity.setMsgPath(pushMsgEntity.getPushMsgPath());
            pushMsgEntity.setMsgParams(pushMsgEntity.getPushMsgParams());
        }
    }

    @Override
    public String getBizType() {
        return "0302";
    }


}
