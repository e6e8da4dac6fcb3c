package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;

import com.google.gson.Gson;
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
import com.mivaro.mobile.yunxin.ui.utils.biz.MessageUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches one page of history messages for a subscription channel, paged by lastId, and maps each
 * entry to a PushMsgEntity.
 */
public class QuerySubscriptionHistoryMsgTask extends SuningJsonTask {

    private static final String TAG = "QuerySubscriptionHistoryMsgTask";
    private String subscriptionCode; // 频道编码
    private String appCode;
    private String lastId = "0";
    private String pageSize = "10";
    private int categoryType;

    private Context context;

    public QuerySubscriptionHistoryMsgTask(Context context) {
        this.context = context;
        appCode = YunXinConfig.getInstance().getAppCode();
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinQuerySubscriptionHistoryMsgUrl();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("categoryCode", subscriptionCode));
        params.add(new BasicNameValuePair("categoryType", String.valueOf(categoryType)));
        params.add(new BasicNameValuePair("appCode", appCode));
        params.add(new BasicNameValuePair("lastId", lastId));
        // The key is sent with a capital P, unlike the other keys.
        params.add(new BasicNameValuePair("PageSize", pageSize));
        return params;
    }

    @Override
    public int getMethod() {
        // Method code 0; parameters go out through getRequestBody, whereas the menu tasks use 1
        // with a JSON post body.
        return 0;
    }

    /**
     * Call this before running the task. Otherwise categoryCode is null, categoryType is 0 and
     * lastId stays "0". The page size is fixed at 10 and cannot be set here.
     */
    public void setPamars(String subscriptionCode, int categoryType, String lastId) {
        this.subscriptionCode = subscriptionCode;
        this.categoryType = categoryType;
        this.lastId = lastId;
    }

    @Override
    public String toString() {
        return "QuerySubscriptionHistoryMsgTask{" +
                ", categoryCode='" + subscriptionCode + '\'' +
                ", categoryType='" + categoryType + '\'' +
                ", appCode='" + appCode + '\'' +
                ", lastId='" + lastId + '\'' +
                ", pageSize='" + pageSize + '\'' +
                '}';
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            String code = jsonObject.optString("code");
            // Only code "1000" counts as success. Any other code gives a failed result with no
            // data. A null response, a missing data array or an exception gives null instead, so
            // callers must handle both.
            if ("1000".equals(code)) {
                JSONArray bodyJSONArray = jsonObject.optJSONArray("data");
                if (bodyJSONArray == null) {
                    SuningLog.w(TAG, "_fun#onNetResponse:response data is null");
                    return null;
                }
                Gson gson = new Gson();
                List<PushMsgEntity> pushMsgList = new ArrayList<>();
                for (int i = 0; i < bodyJSONArray.length(); i++) {
                    PushMsgEntity pushMsgEntity = new PushMsgEntity();
                    JSONObject bodyJsonObject = bodyJSONArray.getJSONObject(i);
                    SuningLog.i(TAG, "bodyJsonObject=" + bodyJsonObject);
                    // Gson reads JSON numbers into a Map as Double, so the numeric fields below
                    // are cast to Double. If the server sends one of them as a string, the cast
                    // throws, the catch at the end handles it, and the whole page is lost.
                    Map<String, Object> bodyMap = gson.fromJson(bodyJsonObject.toString(), Map.class);
                    // One unreadable entry aborts the whole page with null. It is not skipped.
                    if (bodyMap == null) {
                        SuningLog.w(TAG, "_fun#onNetResponse: bodyMap is null");
                        return null;
                    }
                    Double idDouble = (Double) MessageUtils.getValue(bodyMap, "id");
                    // A missing id becomes 0. A present one is truncated to int, e.g. 12.0 -> 12.
                    pushMsgEntity.setId(idDouble == null ? 0 : idDouble.intValue());
                    pushMsgEntity.setChannelId((String) MessageUtils.getValue(bodyMap, "categoryCode"));
                    // The server field categoryFrom goes into subscriptionType. The categoryType
                    // field is read separately just below.
                    Double categoryTypeDouble = (Double) MessageUtils.getValue(bodyMap, "categoryFrom");
                    pushMsgEntity.setSubscriptionType(categoryTypeDouble == null ? 0 : categoryTypeDouble.intValue());
                    Double categoryTypeDouble1 = (Double) MessageUtils.getValue(bodyMap, "categoryType");
                    pushMsgEntity.setCategoryType(categoryTypeDouble1 == null ? 0 : categoryTypeDouble1.intValue());
                    long msgTime = DataUtils.getMessageTime((String) MessageUtils.getValue(bodyMap, "createDate"));
                    // A time of 0 is treated as no usable createDate, and the value from
                    // getStepMessageTime is used instead.
                    if (msgTime == 0) {
                        msgTime = DataUtils.getStepMessageTime();
                    }
                    pushMsgEntity.setMsgTime(msgTime);
                    pushMsgEntity.setMsgTimeToLive((String) MessageUtils.getValue(bodyMap, "timeToLive"));
                    pushMsgEntity.setAppCode((String) MessageUtils.getValue(bodyMap, "appCode"));
                    Double isSilent = (Double) MessageUtils.getValue(bodyMap, "silent");
                    pushMsgEntity.setIsSilent(isSilent == null ? 0 : isSilent.intValue());
                    String contentString = (String) MessageUtils.getValue(bodyMap, "content");
                    // An entry without content also aborts the whole page, not just that entry.
                    if (contentString == null) {
                        SuningLog.w(TAG, "_fun#onNetResponse: content is null");
                        return null;
                    }
                    // content is a JSON string nested inside the entry and is parsed a second
                    // time. An empty string gives a null map, so the containsKey checks below
                    // throw and the method ends in the null return.
                    Map<String, Object> contentMap = gson.fromJson(contentString, Map.class);
                    pushMsgEntity.setMsgTitle((String) MessageUtils.getValue(contentMap, "title"));
                    pushMsgEntity.setMsgContent((String) MessageUtils.getValue(contentMap, "details"));
                    pushMsgEntity.setMsgAction((String) MessageUtils.getValue(contentMap, "action"));
                    pushMsgEntity.setPushContent((String) MessageUtils.getValue(contentMap, "pushContent"));
                    pushMsgEntity.setExpireTime((String) MessageUtils.getValue(contentMap, "deadline"));
                    pushMsgEntity.setIsDisplay((String) MessageUtils.getValue(contentMap, "display"));
                    if (contentMap.containsKey("imgs")) {
                        pushMsgEntity.setMsgImgs(MessageUtils.getImagesFromPushContent((List) MessageUtils.getValue(contentMap, "imgs")));
                    }
                    if (contentMap.containsKey("args")) {
                        pushMsgEntity.setMsgParams(MessageUtils.getArgsFromPushContent((Map) contentMap.get("args")));
                    }
                    if (contentMap.containsKey("style")) {
                        Map<String, Object> styleMap = (Map<String, Object>) contentMap.get("style");
                        if (styleMap != null) {
                            pushMsgEntity.setMsgTemplet((String) styleMap.get("templet"));
                            //无模板类型或模板不在1~8之内时，使用模板1
                            if (!"1".equals(pushMsgEntity.getMsgTemplet()) && !"2".equals(pushMsgEntity.getMsgTemplet())
                                    && !"3".equals(pushMsgEntity.getMsgTemplet()) && !"4".equals(pushMsgEntity.getMsgTemplet())
                                    && !"5".equals(pushMsgEntity.getMsgTemplet()) && !"6".equals(pushMsgEntity.getMsgTemplet())
                                    && !"7".equals(pushMsgEntity.getMsgTemplet()) && !"8".equals(pushMsgEntity.getMsgTemplet())) {
                                pushMsgEntity.setMsgTemplet("1");
                            }
                            // This runs after the 1–8 fallback, so an unknown template becomes "1"
                            // and is never turned into "102". Template 6 always shows the title as
                            // its content, and becomes "102" only when categoryType is positive.
                            if ("6".equals(pushMsgEntity.getMsgTemplet())) {
                                if (pushMsgEntity.getCategoryType() > 0){
                                    pushMsgEntity.setMsgTemplet("102");
                                }

                                pushMsgEntity.setMsgContent(pushMsgEntity.getMsgTitle());
                            }
                            String expiredMark = (String) styleMap.get("expiredMark");
                            // Labels longer than 20 bytes, as counted by getContentByteLength, are
                            // blanked rather than cut short. The same rule applies to the detail
                            // and expired labels below.
                            int expiredMarkLength = StringUtils.getContentByteLength(expiredMark);
                            if (expiredMarkLength > 20)
                                expiredMark = "";
                            pushMsgEntity.setMsgExpiredMark(expiredMark);
                        }
                    }
                    String expiredHref = null;
                    if (contentMap.containsKey("link")) {
                        Map<String, Object> linkMap = (Map<String, Object>) contentMap.get("link");
                        if (linkMap != null) {
                            pushMsgEntity.setMsgPath((String) linkMap.get("href"));
                            String detailLabel = (String) linkMap.get("label");
                            int detailLabelLength = StringUtils.getContentByteLength(detailLabel);
                            if (detailLabelLength > 20)
                                detailLabel = "";
                            pushMsgEntity.setMsgDetailLabel(detailLabel);
                            String expiredLabel = (String) linkMap.get("alt");
                            int expiredLabelLength = StringUtils.getContentByteLength(expiredLabel);
                            if (expiredLabelLength > 20)
                                expiredLabel = "";
                            pushMsgEntity.setMsgExpiredLabel(expiredLabel);
                            pushMsgEntity.setMsgExpiredDetailFlag((String) linkMap.get("expired"));
                            expiredHref = (String) linkMap.get("expireHref");
                        }
                    }
                    // expiredHref stays null when the content has no link object.
                    pushMsgEntity.setMsgExpand(MessageUtils.getExpiredJsonString((String) MessageUtils.getValue(contentMap, "expireAction"),
                            expiredHref, (String) MessageUtils.getValue(contentMap, "skipType"), (String) MessageUtils.getValue(bodyMap, "contentFrom"), ""));
                    // Every history message is stored as expired "1" and read state 1, whatever
                    // the server sent.
                    pushMsgEntity.setIsExpired("1");
                    pushMsgEntity.setReadState(1);
                    if (contentMap.containsKey("remark"))
                        pushMsgEntity.setMsgRemark((String) MessageUtils.getValue(contentMap, "remark"));
                    // Items are rebuilt with only these five fields and stored as a JSON string.
                    // An empty or null list is stored as "[]".
                    if (contentMap.containsKey("items")) {
                        List<Map<String, Object>> itemslList = (List<Map<String, Object>>) contentMap.get("items");
                        JSONArray msgItems = new JSONArray();
                        if (itemslList != null && itemslList.size() > 0) {
                            for (int m = 0; m < itemslList.size(); m++) {
                                JSONObject itemsJson = new JSONObject();
                                itemsJson.put("action", itemslList.get(m).get("action"));
                                itemsJson.put("adId", itemslList.get(m).get("adId"));
                                itemsJson.put("href", itemslList.get(m).get("href"));
                                itemsJson.put("itemImgs", MessageUtils.getImagesFromPushContent((List) itemslList.get(m).get("itemImgs")));
                                itemsJson.put("itemTitle", itemslList.get(m).get("itemTitle"));
                                msgItems.put(itemsJson);
                            }
                        }
                        pushMsgEntity.setMsgItems(msgItems.toString());
                    }
                    pushMsgEntity.setMsgSound((String) MessageUtils.getValue(contentMap, "sound"));
                    // An entry is kept only when checkPushMsgInvalid returns true.
                    if (MessageUtils.checkPushMsgInvalid(pushMsgEntity))
                        pushMsgList.add(pushMsgEntity);
                }

                // An empty data array still gives success, with an empty list.
                return new CommonNetResult<>(true, pushMsgList);
            }
            return new CommonNetResult<>(false, null);
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#onNetResponse:json exception = " + e);
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        // Network errors also give null.
        return null;
    }

}
