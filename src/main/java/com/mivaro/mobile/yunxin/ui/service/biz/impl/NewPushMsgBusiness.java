package com.mivaro.mobile.yunxin.ui.service.biz.impl;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Header;
import com.mivaro.mobile.yunxin.ui.service.im.socket.core.Packet;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推送业务处理类
 */
public class NewPushMsgBusiness extends PushMsgBusiness {

    private static final String TAG = "NewPushMsgBusiness";

    /**
     * Each null or empty argument is written as "", so all five keys are always present. The
     * method returns null only if building the JSON throws.
     */
    private String getExpiredJsonString(String action, String href, String skipType, String accept, String sid) {
        try {
            String actionStr = action;
            String hrefStr = href;
            JSONObject jsonData = new JSONObject();
            jsonData.put("expireAction", TextUtils.isEmpty(actionStr) ? "" : actionStr);
            jsonData.put("expireHref", TextUtils.isEmpty(hrefStr) ? "" : hrefStr);
            jsonData.put("skipType", TextUtils.isEmpty(skipType) ? "" : skipType);
            jsonData.put("from", TextUtils.isEmpty(accept) ? "" : accept);
            jsonData.put("bodyId", TextUtils.isEmpty(sid) ? "" : sid);
            return jsonData.toString();
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#getExpiredJsonString:" + e);
        }
        return null;
    }

    public NewPushMsgBusiness(Context context, YXUserService userService) {
        super(context, userService);
    }

    @Override
    protected PushMsgEntity buildPushMsgFromPacket(Packet<Map<String, ?>> packet) {
        if (null == packet) {
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: packet is null");
            return null;
        }

        Header header = packet.getHead();
        Map<String, ?> body = packet.getBody();
        if (null == header || null == body) {
            SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: header or body is null");
            return null;
        }

        try {
            PushMsgEntity pushMsgEntity = new PushMsgEntity();
            pushMsgEntity.setMsgId((String) body.get("msgId"));
            pushMsgEntity.setMsgTime(DataUtils.getMessageTime(header.getDate()));
            // silent must arrive as a Double. A missing or differently typed value throws, which
            // the catch below turns into null.
            pushMsgEntity.setIsSilent(((Double) body.get("silent")).intValue());

            //---------  消息内容
            Map<String, ?> msgContent = (Map) body.get("content");
            if (null == msgContent) {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: content is null");
                return null;
            }

            //--------  消息策略
            Map<String, ?> msgPolicy = (Map) msgContent.get("policy");
            // Without a policy, pushType, display, destroyTime and both expiry times stay unset,
            // and the message is still built.
            if (null != msgPolicy) {
                //--------  消息推送方式
                String msgPushType = (String) getValue(msgPolicy, "pushType");
                pushMsgEntity.setPushType(msgPushType);

                //--------  是否入库
                String msgIsDisplay = (String) getValue(msgPolicy, "display");
                // "1" maps to "1", "0" maps to "2", and anything else, including a missing value,
                // maps to "1".
                if ("1".equals(msgIsDisplay))
                    pushMsgEntity.setIsDisplay(msgIsDisplay);
                else if ("0".equals(msgIsDisplay))
                    pushMsgEntity.setIsDisplay("2");
                else
                    pushMsgEntity.setIsDisplay("1");

                //--------  消息存活时间
                String msgTimeToLive = (String) getValue(msgPolicy, "destroyTime");
                pushMsgEntity.setMsgTimeToLive(msgTimeToLive);
                // A message whose destroyTime check passes is discarded entirely, not stored.
                if (PushUtils.isTimeToLive(msgTimeToLive)) {
                    SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: the push msg is time to live");
                    return null;
                }

                //--------  消息过期时间
                pushMsgEntity.setExpireTime((String) getValue(msgPolicy, "expireTime"));

                String pushExpireTime = (String) getValue(msgPolicy, "pushExpireTime");
                pushMsgEntity.setPushExpireTime(pushExpireTime);
            } else {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: policy is null");
            }

            //--------  通知栏消息内容
            Map<String, ?> messageContent = (Map) msgContent.get("msgContent");

            //--------  push的字格式
            Map<String, ?> pushContent = (Map) msgContent.get("pushContent");
            if (null == messageContent && null == pushContent) {
                SuningLog.w(TAG, "_fun#buildPushMsgFromPacket: msgContent and pushContent is null");
                return null;
            }

            //--------  消息内容
            if (null != messageContent) {
                //---------  消息标题
                pushMsgEntity.setMsgTitle((String) getValue(messageContent, "title"));

                //---------  消息子标题
                pushMsgEntity.setMsgContent((String) getValue(messageContent, "content"));

                //---------  消息图片
                Object value = getValue(messageContent, "imgs");
                // imgs must be a List of Strings; any other type throws and drops the whole
                // message.
                if (null != value) {
                    List<String> images = (List<String>) value;
                    String msgImgs = getImagesFromPushContent(images);
                    pushMsgEntity.setMsgImgs(msgImgs);
                }

                //---------  消息体类型
                pushMsgEntity.setMsgType((String) getValue(messageContent, "category"));

                //---------  消息标签
                String tempStr = (String) getValue(messageContent, "detailLabel");
                //根据字节计算,字节数大于20时用""替代消息标签
                pushMsgEntity.setMsgDetailLabel(StringUtils.getContentByteLength(tempStr) > 20 ? "" : tempStr);

                //---------  消息备注
                pushMsgEntity.setMsgRemark((String) getValue(messageContent, "remark"));

                //--------- UI展示样式，未知样式按1处理
                pushMsgEntity.setMsgTemplet((String) getValue(messageContent, "templet"));
                // "12" is accepted while "10" and "11" are not. The "102" set below comes after
                // this check and is never reset by it.
                if (!"1".equals(pushMsgEntity.getMsgTemplet()) && !"2".equals(pushMsgEntity.getMsgTemplet()) &&
                        !"3".equals(pushMsgEntity.getMsgTemplet()) && !"4".equals(pushMsgEntity.getMsgTemplet()) &&
                        !"5".equals(pushMsgEntity.getMsgTemplet()) && !"6".equals(pushMsgEntity.getMsgTemplet()) &&
                        !"7".equals(pushMsgEntity.getMsgTemplet()) && !"8".equals(pushMsgEntity.getMsgTemplet()) &&
                        !"9".equals(pushMsgEntity.getMsgTemplet()) && !"12".equals(pushMsgEntity.getMsgTemplet())) {
                    pushMsgEntity.setMsgTemplet("1");
                }

                // 单一文本样式6
                if ("6".equals(pushMsgEntity.getMsgTemplet())) {
                    //categoryType大于0时改用样式102
                    if (pushMsgEntity.getCategoryType() > 0) {
                        pushMsgEntity.setMsgTemplet("102");
                    }
                    //单一文本 title和content显示一样的内容
                    pushMsgEntity.setMsgContent(pushMsgEntity.getMsgTitle());
                }
                //---------  消息过期标记
                String tempStr1 = (String) getValue(messageContent, "expireMask");
                //根据字节计算,字节数大于20时用""替代消息过期标记
                pushMsgEntity.setMsgExpiredMark(StringUtils.getContentByteLength(tempStr1) > 20 ? "" : tempStr1);

                //---------  消息动作类型
                pushMsgEntity.setMsgAction((String) getValue(messageContent, "actionType"));

                //---------  消息路径
                pushMsgEntity.setMsgPath((String) getValue(messageContent, "action"));

                //---------  消息参数
                pushMsgEntity.setMsgParams((String) messageContent.get("actionParam"));

                //---------  消息内容链接标签
                String temp = (String) getValue(messageContent, "alt");
                //根据字节计算,字节数大于20时用""替代消息链接标签
                pushMsgEntity.setMsgExpiredLabel(StringUtils.getContentByteLength(temp) > 20 ? "" : temp);

                JSONArray itemJsonArray = null;
                //---------  消息items(商品列表模板)
                if (messageContent.containsKey("items")) {
                    List<?> items = (List<?>) messageContent.get("items");
                    itemJsonArray = new JSONArray();

                    if (items != null && items.size() > 0) {
                        for (int k = 0; k < items.size(); k++) {
                            JSONObject itemJson = new JSONObject();
                            // Each item must be a Map. Its images list is passed on as is and may
                            // be null.
                            Map<String, ?> item = (Map<String, ?>) items.get(k);
                            itemJson.put("action", item.get("actionType"));
                            itemJson.put("adId", item.get("actionParam"));
                            itemJson.put("href", item.get("action"));

                            final List<String> itemImags = (List<String>) item.get("images");
                            String itemImgs = getImagesFromPushContent(itemImags);
                            itemJson.put("itemImgs", itemImgs);

                            itemJson.put("itemTitle", item.get("title"));
                            itemJson.put("content", item.get("content"));
                            itemJsonArray.put(itemJson);
                        }
                    }
                }

                //---------  将解析到item存进消息队列
                if (itemJsonArray != null)
                    pushMsgEntity.setMsgItems(itemJsonArray.toString());
            }

            //--------  push内容
            if (null != pushContent) {
                //---------  从push中获取的内容
                pushMsgEntity.setPushTitle((String) getValue(pushContent, "title"));
                pushMsgEntity.setPushContent((String) getValue(pushContent, "content"));

                //---------  声音
                pushMsgEntity.setMsgSound((String) getValue(pushContent, "sound"));

                //---------  push的图片
                pushMsgEntity.setPushImage((String) getValue(pushContent, "image"));

                //---------  推送展现动作
                pushMsgEntity.setPushMsgAction((String) getValue(pushContent, "actionType"));
                pushMsgEntity.setPushMsgPath((String) getValue(pushContent, "action"));
                pushMsgEntity.setPushMsgParams((String) pushContent.get("actionParam"));

                // pushActionType "1" or "2" gives skipType "2"; "0", null and any other value give
                // "-1".
                String skipType = "-1";
                if ("0".equals(pushMsgEntity.getPushMsgAction()))
                    skipType = "-1";
                else if ("1".equals(pushMsgEntity.getPushMsgAction()) || "2".equals(pushMsgEntity.getPushMsgAction()))
                    skipType = "2";
                // expireAction comes from the msgContent section while expireHref comes from
                // pushContent. from and bodyId are the header's sender and id.
                String msgExpand = getExpiredJsonString(pushMsgEntity.getMsgAction(),
                        pushMsgEntity.getPushMsgPath(), skipType, header.getFrom(), header.getId());
                pushMsgEntity.setMsgExpand(msgExpand);
            }

            // These defaults are applied to every entity built here, whatever the packet says.
            pushMsgEntity.setIsExpired("1");
            pushMsgEntity.setReadState(0);
            pushMsgEntity.setPushContactType(1);

            return pushMsgEntity;

        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#buildPushMsgFromPacket: happend exception = " + e);
        }

        return null;
    }

    @Override
    public boolean isExpiredMsg(PushMsgEntity pushMsgEntity) {
        // When pushExpireTime is present, it is checked before the parent's expiry rules and can
        // short-circuit them.
        if (!TextUtils.isEmpty(pushMsgEntity.getPushExpireTime())) {
            //——————>>>  0表示消息已经过期
            String pushExpired = PushUtils.getMsgIsExpired(pushMsgEntity.getPushExpireTime());
            if ("0".equals(pushExpired))
                return true;
        }

        return super.isExpiredMsg(pushMsgEntity);
    }

    @Override
    public boolean isNeedDoSelf(Map<String, ?> packetBody) {
        // 宿主处理该推送时，本类不再处理
        boolean needYunxinNewPush;
        // Any exception or error from the host counts as "host does not handle it", so this class
        // processes the push.
        try {
            needYunxinNewPush = YunXinDepend.getInstance().yunxinNewPushMessage(packetBody);
        } catch (Exception e) {
            needYunxinNewPush = false;
            SuningLog.e(TAG, "isNeedDoSelf exception" + e);
        } catch (Throwable e) {
            needYunxinNewPush = false;
            SuningLog.e(TAG, "isNeedDoSelf throwable" + e);
        }
        return !needYunxinNewPush;
    }

    @Override
    public void updatePushMsgWhenNotify(PushMsgEntity msgEntity) {
        // The push-section action, path and params replace the message ones only when the push
        // action is non-empty. Path and params are copied even when they are empty.
        if (!TextUtils.isEmpty(msgEntity.getPushMsgAction())) {
            msgEntity.setMsgAction(msgEntity.getPushMsgAction());
            msgEntity.setMsgPath(msgEntity.getPushMsgPath());
            msgEntity.setMsgParams(msgEntity.getPushMsgParams());
        }
    }

    @Override
    public String getBizType() {
        return "0024";
    }
}
