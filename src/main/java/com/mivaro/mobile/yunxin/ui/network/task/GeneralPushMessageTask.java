package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.ui.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Push即时消息
 */
public class GeneralPushMessageTask extends SuningJsonTask {
    private static final String  TAG = "GeneralPushMessageTask";
    private              Context context;
    private String            otherDeviceToken = "";

    public GeneralPushMessageTask(Context context) {
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * {"expireAction":"点击补贴内容...","expireHref":"https://","skipType":-1,"from":"由谁，XXXX","bodyId":"消息id"}
     * @param expireAction 点击补贴内容...
     * @param expiredHref https://
     * @param skipType -1
     * @param from 由谁，XXXX
     * @param bodyId 消息id
     * @return
     */
    private String getExpiredJsonString(String expireAction,String expiredHref,String skipType,String from,String bodyId) {
        // Every field is always written: a null or empty argument becomes "", so the JSON has all
        // five keys. Null is returned only if building the JSON throws.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("expireAction",(TextUtils.isEmpty(expireAction))?"":expireAction);
            jsonObject.put("expireHref",(TextUtils.isEmpty(expiredHref))?"":expiredHref);
            jsonObject.put("skipType",(TextUtils.isEmpty(skipType))?"":skipType);
            jsonObject.put("from",(TextUtils.isEmpty(from))?"":from);
            jsonObject.put("bodyId",(TextUtils.isEmpty(bodyId))?"":bodyId);
            SuningLog.i(TAG, "_fun#getExpiredJsonString:" + jsonObject.toString());
            return jsonObject.toString();
        } catch (Exception e) {
            CommonUtils2.logException("_fun#getExpiredJsonString:", e, TAG);
        }
        return null;
    }

    @Override
    public String toString() {
        // Reads the push token again on each call instead of caching it.
        return "GeneralPushMessageTask [deviceToken=" + PushUtils.getSuningPushToken(context) +
                ",otherDeviceToken = " + otherDeviceToken + "]";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        // otherDeviceToken stays "" until setParams is called.
        requestBody.add(new BasicNameValuePair("deviceToken", PushUtils.getSuningPushToken(context)));
        requestBody.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        requestBody.add(new BasicNameValuePair("otherDeviceToken", otherDeviceToken));
        return requestBody;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            //用于消息中心日志统计数据
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3",getUrl(),
                    LogStatisticsUtils.getLogCode("apppushall","2102"),"\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a",GeneralPushMessageTask.class);
            return null;
        }
        // Either array may be missing. An array that is present but empty still gives a successful
        // result with an empty list.
        JSONArray pushV1Msgs = jsonObject.optJSONArray("getPushV1Msg");
        JSONArray pushV2Msgs = jsonObject.optJSONArray("getPushV2Msg");
        // Null is returned only when both arrays are absent. That case is logged like a null
        // response.
        if (pushV1Msgs == null && pushV2Msgs == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:request success but result is null ");
            //用于消息中心日志统计数据
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3",getUrl(),
                    LogStatisticsUtils.getLogCode("apppushall","2102"),"\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a",GeneralPushMessageTask.class);
            return null;
        }
        //新旧push即时消息解析
        List<PushMsgEntity> pushMsgList = new ArrayList<>();
        PushMsgEntity pushMsgEntity;
        // A single try covers both loops. Any exception stops parsing, logs a failure and still
        // returns success with the messages collected up to that point.
        try {
        if (pushV1Msgs != null && pushV1Msgs.length() > 0) {
            for (int i = 0, V1Length = pushV1Msgs.length(); i < V1Length; i++) {
                pushMsgEntity = new PushMsgEntity();
                JSONObject pushV1MsgBody = pushV1Msgs.optJSONObject(i);
                if (pushV1MsgBody == null) {
                    continue;
                }
                JSONObject pushV1ResultObj = pushV1MsgBody.optJSONObject("body");
                if (pushV1ResultObj == null) {
                    continue;
                }
                JSONObject pushV1HeadObj = pushV1MsgBody.optJSONObject("head");
                if (pushV1HeadObj == null) {
                    continue;
                }
                pushMsgEntity.setMsgId(pushV1HeadObj.optString("id"));
                pushMsgEntity.setMsgType(pushV1ResultObj.optString("category"));
                pushMsgEntity.setChannelId(PushUtils.prefixPushChannelId(pushMsgEntity.getMsgType()));
                //消息日期
                long msgTime = DataUtils.getMessageTime(pushV1HeadObj.optString("date"));
                // 0 means the date could not be used, so a time from DataUtils.getStepMessageTime
                // is used instead.
                if (msgTime == 0) {
                    msgTime = DataUtils.getStepMessageTime();
                }
                pushMsgEntity.setMsgTime(msgTime);

                pushMsgEntity.setMsgTimeToLive(pushV1ResultObj.optString("timeToLive"));

                //判断消息时间是否在有效期
                if (PushUtils.isTimeToLive(pushMsgEntity.getMsgTimeToLive())) {
                    SuningLog.w(TAG, "_fun#onNetResponse: the push msg is time to live");
                    continue;
                }
                pushMsgEntity.setIsSilent(pushV1ResultObj.optInt("silent"));
                JSONObject pushV1ContentObj = pushV1ResultObj.optJSONObject("content");
                // Without content the message is only logged and is not added to the list.
                if (pushV1ContentObj == null) {
                    SuningLog.w(TAG, "_fun#onNetResponse: content is null");
                } else {
                    pushMsgEntity.setMsgTitle(pushV1ContentObj.optString("title"));
                    pushMsgEntity.setMsgContent(pushV1ContentObj.optString("details"));
                    JSONArray imgsArr = pushV1ContentObj.optJSONArray("imgs");
                    if (imgsArr != null && imgsArr.length() > 0) {
                        int imgLength = imgsArr.length();
                        // Images are joined with commas, e.g. ["a.jpg","b.jpg","c.jpg"] gives
                        // "a.jpg,b.jpg,c.jpg".
                        String imgStr = "";
                        for (int k = 0; k < imgLength; k++) {
                            if (k == 0) {
                                imgStr = imgsArr.optString(0);
                            } else {
                                imgStr += "," + imgsArr.optString(k);
                            }
                        }
                        pushMsgEntity.setMsgImgs(imgStr);
                    }
                    pushMsgEntity.setMsgAction(pushV1ContentObj.optString("action"));
                    pushMsgEntity.setMsgParams(pushV1ContentObj.optString("args"));
                    pushMsgEntity.setExpireTime(pushV1ContentObj.optString("deadline"));
                    pushMsgEntity.setIsDisplay(pushV1ContentObj.optString("display"));
                    pushMsgEntity.setPushContent(pushV1ContentObj.optString("pushContent"));

                    JSONObject pushV1StyleObj = pushV1ContentObj.optJSONObject("style");
                    if (pushV1StyleObj != null) {
                        pushMsgEntity.setMsgTemplet(pushV1StyleObj.optString("templet"));
                        // Only templets "1" to "8" are kept here; anything else, including empty,
                        // becomes "1". The V2 branch also accepts "12".
                        if (!"1".equals(pushMsgEntity.getMsgTemplet()) && !"2".equals(pushMsgEntity.getMsgTemplet())
                                && !"3".equals(pushMsgEntity.getMsgTemplet()) && !"4".equals(pushMsgEntity.getMsgTemplet())
                                && !"5".equals(pushMsgEntity.getMsgTemplet())&& !"6".equals(pushMsgEntity.getMsgTemplet())
                                && !"7".equals(pushMsgEntity.getMsgTemplet())&& !"8".equals(pushMsgEntity.getMsgTemplet())){
                            pushMsgEntity.setMsgTemplet("1");
                        }
                        // 模板6：分类类型大于0时改用102模板，内容取标题
                        if (!TextUtils.isEmpty(pushMsgEntity.getMsgTemplet())) {
                            if ("6".equals(pushMsgEntity.getMsgTemplet())) {
                                if (pushMsgEntity.getCategoryType() > 0) {
                                    pushMsgEntity.setMsgTemplet("102");
                                }
                                pushMsgEntity.setMsgContent(pushMsgEntity.getMsgTitle());
                            }
                        }
                        //过期角标超过长度则不使用
                        String customMark = pushV1StyleObj.optString("expiredMark");
                        // Limits are checked on the byte length from
                        // StringUtils.getContentByteLength, not the char count. A value over 20 is
                        // dropped, not cut.
                        if (StringUtils.getContentByteLength(customMark) > 20) {
                            customMark = "";
                        }
                        pushMsgEntity.setMsgExpiredMark(customMark);
                    }
                    // path stays null when there is no link object. getExpiredJsonString then
                    // writes "" for expireHref.
                    String path = null;
                    JSONObject pushV1LinkObj = pushV1ContentObj.optJSONObject("link");
                    if (pushV1LinkObj != null) {
                        pushMsgEntity.setMsgPath(pushV1LinkObj.optString("href"));
                        String customLabel = pushV1LinkObj.optString("label");
                        if (StringUtils.getContentByteLength(customLabel) > 20) {
                            customLabel = "";
                        }
                        pushMsgEntity.setMsgDetailLabel(customLabel);
                        String customTip = pushV1LinkObj.optString("alt");
                        if (StringUtils.getContentByteLength(customTip) > 20) {
                            customTip = "";
                        }
                        pushMsgEntity.setMsgExpiredLabel(customTip);
                        pushMsgEntity.setMsgExpiredDetailFlag(pushV1LinkObj.optString("expired"));
                        path = pushV1LinkObj.optString("expireHref");
                    }
                    // bodyId comes from body.msgId here, while the V2 branch uses head.id.
                    pushMsgEntity.setMsgExpand(getExpiredJsonString(pushV1ContentObj.optString("expireAction"),path,pushV1ContentObj.optString("skipType"),
                            pushV1HeadObj.optString("from"),pushV1ResultObj.optString("msgId")));
                    // Every parsed message is stored with isExpired "1" and readState 0, in both
                    // branches.
                    pushMsgEntity.setIsExpired("1");
                    pushMsgEntity.setReadState(0);
                    pushMsgEntity.setMsgRemark(pushV1ContentObj.optString("remark"));
                    //增加活动模版子项目解析
                    JSONArray pushMsgItems = pushV1ContentObj.optJSONArray("items");
                    if (null != pushMsgItems) {
                        pushMsgEntity.setMsgItems(pushMsgItems.toString());
                    }
                    SuningLog.i(TAG, "_fun#onNetResponse:request success pushMag =  " + pushMsgEntity);
                    pushMsgList.add(pushMsgEntity);
                }
            }
        }

        if (pushV2Msgs != null && pushV2Msgs.length() > 0) {
            for (int i = 0, V2Length = pushV2Msgs.length(); i < V2Length; i++) {
                pushMsgEntity = new PushMsgEntity();
                // A non-object entry, or one missing body or head, is skipped without logging.
                JSONObject itemMsg = pushV2Msgs.optJSONObject(i);
                if (itemMsg == null) {
                    continue;
                }
                JSONObject pushMsgBody = itemMsg.optJSONObject("body");
                if (pushMsgBody == null) {
                    continue;
                }

                JSONObject pushMsgHead = itemMsg.optJSONObject("head");
                if (pushMsgHead == null) continue;
                pushMsgEntity.setMsgId(pushMsgHead.optString("id"));

                //消息日期
                long msgTime = DataUtils.getMessageTime(pushMsgHead.optString("date"));
                if (msgTime == 0) {
                    msgTime = DataUtils.getStepMessageTime();
                }
                pushMsgEntity.setMsgTime(msgTime);
                pushMsgEntity.setIsSilent(pushMsgBody.optInt("silent"));

                JSONObject pushMsgContent = pushMsgBody.optJSONObject("content");
                if (pushMsgContent == null) {
                    SuningLog.w(TAG, "_fun#onNetResponse: content is null");
                } else {
                    JSONObject pushPolicy = pushMsgContent.optJSONObject("policy");
                    // In V2 the time-to-live check, display and expiry times come only from
                    // policy. Without a policy the message is kept and those fields stay unset.
                    if (pushPolicy != null) {
                        pushMsgEntity.setPushType(pushPolicy.optString("pushType"));
                        pushMsgEntity.setIsDisplay(pushPolicy.optString("display"));
                        pushMsgEntity.setMsgTimeToLive(pushPolicy.optString("destroyTime"));
                        //判断消息时间是否在有效期
                        if (PushUtils.isTimeToLive(pushMsgEntity.getMsgTimeToLive())) {
                            SuningLog.w(TAG, "_fun#onNetResponse: the push msg is time to live");
                            continue;
                        }
                        pushMsgEntity.setExpireTime(pushPolicy.optString("expireTime"));
                        pushMsgEntity.setPushExpireTime(pushPolicy.optString("pushExpireTime"));
                    }
                    JSONObject pushMsg = pushMsgContent.optJSONObject("msgContent");
                    // Without msgContent the message is still added, with only id, time, silent
                    // and any policy fields set.
                    if (pushMsg != null) {
                        pushMsgEntity.setMsgTitle(pushMsg.optString("title"));
                        pushMsgEntity.setMsgContent(pushMsg.optString("content"));
                        pushMsgEntity.setMsgType(pushMsg.optString("category"));
                        pushMsgEntity.setChannelId(PushUtils.prefixPushChannelId(pushMsgEntity.getMsgType()));
                        JSONArray imgsArr = pushMsg.optJSONArray("imgs");
                        if (imgsArr != null && imgsArr.length() > 0) {
                            int imgLength = imgsArr.length();
                            String imgStr = "";
                            for (int k = 0; k < imgLength; k++) {
                                if (k == 0) {
                                    imgStr = imgsArr.optString(0);
                                } else {
                                    imgStr += "," + imgsArr.optString(k);
                                }
                            }
                            pushMsgEntity.setMsgImgs(imgStr);
                        }
                        String customLabel = pushMsg.optString("detailLabel");
                        if (StringUtils.getContentByteLength(customLabel) > 20) {
                            customLabel = "";
                        }

                        pushMsgEntity.setMsgDetailLabel(customLabel);
                        pushMsgEntity.setMsgRemark(pushMsg.optString("remark"));
                        pushMsgEntity.setMsgTemplet(pushMsg.optString("templet"));
                        // Same whitelist as V1 plus "12". Unknown values fall back to "1".
                        if (!"1".equals(pushMsgEntity.getMsgTemplet()) && !"2".equals(pushMsgEntity.getMsgTemplet())
                                && !"3".equals(pushMsgEntity.getMsgTemplet()) && !"4".equals(pushMsgEntity.getMsgTemplet())
                                && !"5".equals(pushMsgEntity.getMsgTemplet())&& !"6".equals(pushMsgEntity.getMsgTemplet())
                                && !"7".equals(pushMsgEntity.getMsgTemplet())&& !"8".equals(pushMsgEntity.getMsgTemplet())
                                && !"12".equals(pushMsgEntity.getMsgTemplet())){
                            pushMsgEntity.setMsgTemplet("1");
                        }

                        // 模板6：分类类型大于0时改用102模板，内容取标题
                        if ("6".equals(pushMsgEntity.getMsgTemplet())) {
                            if (pushMsgEntity.getCategoryType() > 0) {
                                pushMsgEntity.setMsgTemplet("102");
                            }
                            pushMsgEntity.setMsgContent(pushMsgEntity.getMsgTitle());
                        }
                        //过期角标超过长度则不使用
                        String customMark = pushMsg.optString("expireMask");
                        if (StringUtils.getContentByteLength(customMark) > 20) {
                            customMark = "";
                        }
                        pushMsgEntity.setMsgExpiredMark(customMark);
                        pushMsgEntity.setMsgAction(pushMsg.optString("actionType"));
                        pushMsgEntity.setMsgPath(pushMsg.optString("action"));
                        JSONObject params = pushMsg.optJSONObject("actionParam");
                        // actionParam may arrive as an object or a plain value. An object is
                        // stored as its JSON text, anything else via optString.
                        if (params != null) {
                            pushMsgEntity.setMsgParams(params.toString());
                        } else {
                            pushMsgEntity.setMsgParams(pushMsg.optString("actionParam"));
                        }
                        // skipType is "2" only when getPushMsgAction is "1" or "2". Every other
                        // value, including "0" and empty, gives "-1".
                        String skipTypeStr =  ("0".equals(pushMsgEntity.getPushMsgAction()) || (!"1".equals(pushMsgEntity.getPushMsgAction()) && !"2".equals(pushMsgEntity.getPushMsgAction())))
                                ? "-1" : "2";
                        pushMsgEntity.setMsgExpand(getExpiredJsonString(pushMsgEntity.getMsgAction(),pushMsgEntity.getPushMsgPath(),skipTypeStr,
                                pushMsgHead.optString("from"),pushMsgEntity.getMsgId()));
                        //增加活动模版子项目解析
                        JSONArray pushMsgItems = pushMsg.optJSONArray("items");
                        if (null != pushMsgItems && pushMsgItems.length() > 0) {
                            JSONArray arr = new JSONArray();
                            // Each item is rebuilt with renamed keys: actionType to action,
                            // actionParam to adId, action to href, images to itemImgs, title to
                            // itemTitle.
                            for (int j = 0; j < pushMsgItems.length(); j++){
                                JSONObject param = new JSONObject();
                                // A non-object item throws here, which ends parsing through the
                                // outer catch.
                                JSONObject paramObj = (JSONObject) pushMsgItems.get(j);
                                param.put("action",paramObj.opt("actionType"));
                                param.put("adId",paramObj.opt("actionParam"));
                                param.put("href",paramObj.opt("action"));
                                param.put("itemImgs",paramObj.optString("images"));
                                param.put("itemTitle",paramObj.opt("title"));
                                arr.put(param);
                            }
                            String pushMsgItemsJsonStr = arr.toString();
                            pushMsgEntity.setMsgItems(pushMsgItemsJsonStr);
                        }
                        String customTip = pushMsg.optString("alt");
                        if (StringUtils.getContentByteLength(customTip) > 20) {
                            customTip = "";
                        }
                        pushMsgEntity.setMsgExpiredLabel(customTip);
                    }
                    pushMsgEntity.setIsExpired("1");
                    pushMsgEntity.setReadState(0);
                    SuningLog.i(TAG, "_fun#onNetResponse:request success pushMag =  " + pushMsgEntity);
                    pushMsgList.add(pushMsgEntity);
                }
            }
        }
        }catch(Exception ex){
            //用于消息中心日志统计数据
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context,"\u4e91\u4fe1\u6d88\u606f\u4e2d\u5fc3",getUrl(),
                    LogStatisticsUtils.getLogCode("apppushall","2102"),"\u63a5\u53e3\u6210\u529f\u6570\u636e\u4e3a\u7a7a",GeneralPushMessageTask.class);
            SuningLog.i(TAG, "_fun#onNetResponse: Exception ex=  " + ex);
        }

        // The result is always marked successful once the response has at least one array, even if
        // the list is empty.
        return new CommonNetResult<List<PushMsgEntity>>(true,pushMsgList);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // A network error yields null, not a failed result object.
        return null;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGeneralPushMessageUrl();
    }

    /**
     * The value goes into the request body as otherDeviceToken. It is not checked for null here.
     */
    public void setParams(String otherDeviceToken) {
        this.otherDeviceToken = otherDeviceToken;
    }

}
