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
 * Fetches the first subscription messages of one category and turns each entry of the reply's
 * "data" array into a PushMsgEntity. Call setParams before the request body is built.
 */
public class QueryFirstSubscriptionMsgTask extends SuningJsonTask {

    private static final String TAG = "QueryFirstSubscriptionMsgTask";

    /**
     * appCode is read once, when the task is constructed, so a later change in YunXinConfig does
     * not reach a task that already exists.
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    private String subscriptionCode;
    private int categoryType;
    private Context context;

    public QueryFirstSubscriptionMsgTask(Context context) {
        this.context = context;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // subscriptionCode is sent under the key "categoryCode". Until setParams runs it is null
        // and categoryType is 0.
        params.add(new BasicNameValuePair("categoryCode", subscriptionCode));
        params.add(new BasicNameValuePair("categoryType", String.valueOf(categoryType)));
        params.add(new BasicNameValuePair("appCode", appCode));
        return params;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinQueryFirstSubscriptionMsgUrl();
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    public void setParams(String subscriptionCode, int categoryType) {
        this.subscriptionCode = subscriptionCode;
        this.categoryType = categoryType;
    }

    @Override
    public String toString() {
        return "QueryFirstSubscriptionMsgTask{" +
                ", categoryCode='" + subscriptionCode + '\'' +
                ", categoryType='" + categoryType + '\'' +
                ", appCode='" + appCode + '\'' +
                '}';
    }

    /**
     * Returns null for a null reply, a missing data array, an entry whose body or content is null,
     * or any exception. One bad entry discards the whole batch, not just that entry. A code other
     * than "1000" gives a failed CommonNetResult with no list.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {

        SuningLog.w(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);

        if (null == jsonObject) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        try {
            String replyCode = jsonObject.optString("code");
            if ("1000".equals(replyCode)) {
                JSONArray data = jsonObject.optJSONArray("data");
                if (null == data) {
                    SuningLog.w(TAG, "_fun#onNetResponse:response data is null");
                    return null;
                }

                Gson gson = new Gson();
                List<PushMsgEntity> list = new ArrayList<PushMsgEntity>();

                for (int i = 0; i < data.length(); i++) {

                    JSONObject msgObj = data.getJSONObject(i);
                    // Gson parses JSON numbers into Double when the target is a raw Map. That is
                    // why the numeric fields below are cast to Double and narrowed with
                    // intValue(); an id of 12 arrives as 12.0.
                    Map bodyMap = gson.fromJson(msgObj.toString(), Map.class);
                    if (null == bodyMap) {
                        SuningLog.w(TAG, "_fun#onNetResponse: bodyMap is null");
                        return null;
                    }

                    PushMsgEntity entity = new PushMsgEntity();
                    Double id = (Double) MessageUtils.getValue(bodyMap, "id");
                    // A missing numeric field becomes 0. A value of another type fails the Double
                    // cast, and the whole call then returns null from the catch block.
                    entity.setId((null == id) ? 0 : id.intValue());
                    entity.setChannelId((String) MessageUtils.getValue(bodyMap, "categoryCode"));
                    Double subscriptionType = (Double) MessageUtils.getValue(bodyMap, "categoryFrom");
                    entity.setSubscriptionType((null == subscriptionType) ? 0 : subscriptionType.intValue());
                    Double catType = (Double) MessageUtils.getValue(bodyMap, "categoryType");
                    entity.setCategoryType((null == catType) ? 0 : catType.intValue());
                    long mit = DataUtils.getMessageTime((String) MessageUtils.getValue(bodyMap, "createDate"));
                    // When createDate yields 0, the message time falls back to
                    // DataUtils.getStepMessageTime().
                    if (0 == mit) {
                        mit = DataUtils.getStepMessageTime();
                    }
                    entity.setMsgTime(mit);
                    entity.setMsgTimeToLive((String) MessageUtils.getValue(bodyMap, "timeToLive"));
                    entity.setAppCode((String) MessageUtils.getValue(bodyMap, "appCode"));
                    Double silence = (Double) MessageUtils.getValue(bodyMap, "silent");
                    entity.setIsSilent((null == silence) ? 0 : silence.intValue());

                    String content = (String) MessageUtils.getValue(bodyMap, "content");
                    if (null == content) {
                        SuningLog.w(TAG, "_fun#onNetResponse: content is null");
                        return null;
                    }

                    // content is a JSON string nested in the body, so it is parsed a second time.
                    // If it parses to nothing, the containsKey checks below throw and the call
                    // ends with null.
                    Map contentMap = gson.fromJson(content, Map.class);
                    entity.setMsgTitle((String) MessageUtils.getValue(contentMap, "title"));
                    entity.setMsgContent((String) MessageUtils.getValue(contentMap, "details"));
                    entity.setMsgAction((String) MessageUtils.getValue(contentMap, "action"));
                    entity.setPushContent((String) MessageUtils.getValue(contentMap, "pushContent"));
                    entity.setExpireTime((String) MessageUtils.getValue(contentMap, "deadline"));
                    entity.setIsDisplay((String) MessageUtils.getValue(contentMap, "display"));

                    if (contentMap.containsKey("imgs")) {
                        entity.setMsgImgs(MessageUtils.getImagesFromPushContent((List) MessageUtils.getValue(contentMap, "imgs")));
                    }
                    if (contentMap.containsKey("args")) {
                        entity.setMsgParams(MessageUtils.getArgsFromPushContent((Map) contentMap.get("args")));
                    }
                    if (contentMap.containsKey("style")) {
                        Map styleMap = (Map) contentMap.get("style");
                        if (null != styleMap) {
                            entity.setMsgTemplet((String) styleMap.get("templet"));
                            // unknown templates fall back to template "1"
                            if (!"1".equals(entity.getMsgTemplet())
                                    && !"2".equals(entity.getMsgTemplet())
                                    && !"3".equals(entity.getMsgTemplet())
                                    && !"4".equals(entity.getMsgTemplet())
                                    && !"5".equals(entity.getMsgTemplet())
                                    && !"6".equals(entity.getMsgTemplet())
                                    && !"7".equals(entity.getMsgTemplet())
                                    && !"8".equals(entity.getMsgTemplet())) {
                                entity.setMsgTemplet("1");
                            }
                            // This check runs after the fallback, so it only sees templates "1" to
                            // "8". Template "6" copies the title into the content. When
                            // categoryType is above 0, it is also renamed to "102".
                            if ("6".equals(entity.getMsgTemplet())) {
                                if (entity.getCategoryType() > 0) {
                                    entity.setMsgTemplet("102");
                                }
                                entity.setMsgContent(entity.getMsgTitle());
                            }
                            String expiredMark = (String) styleMap.get("expiredMark");
                            // A mark longer than 20 bytes by StringUtils.getContentByteLength is
                            // blanked, not truncated. The link label and alt below follow the same
                            // rule.
                            if (StringUtils.getContentByteLength(expiredMark) > 20) {
                                expiredMark = "";
                            }
                            entity.setMsgExpiredMark(expiredMark);
                        }
                    }

                    // clickUrl stays null unless a link map supplies expireHref. It is passed into
                    // the expand JSON below.
                    String clickUrl = null;
                    if (contentMap.containsKey("link")) {
                        Map linkMap = (Map) contentMap.get("link");
                        if (null != linkMap) {
                            entity.setMsgPath((String) linkMap.get("href"));
                            String detailLabel = (String) linkMap.get("label");
                            if (StringUtils.getContentByteLength(detailLabel) > 20) {
                                detailLabel = "";
                            }
                            entity.setMsgDetailLabel(detailLabel);
                            String expiredLabel = (String) linkMap.get("alt");
                            if (StringUtils.getContentByteLength(expiredLabel) > 20) {
                                expiredLabel = "";
                            }
                            entity.setMsgExpiredLabel(expiredLabel);
                            entity.setMsgExpiredDetailFlag((String) linkMap.get("expired"));
                            clickUrl = (String) linkMap.get("expireHref");
                        }
                    }
                    // The expand string combines expireAction, expireHref, skipType and the body's
                    // contentFrom, with an empty last argument.
                    entity.setMsgExpand(MessageUtils.getExpiredJsonString((String) MessageUtils.getValue(contentMap, "expireAction"),
                            clickUrl, (String) MessageUtils.getValue(contentMap, "skipType"), (String) MessageUtils.getValue(bodyMap, "contentFrom"), ""));
                    // Every fetched message is stored with expired flag "1" and read state 1,
                    // whatever the reply says.
                    entity.setIsExpired("1");
                    entity.setReadState(1);
                    if (contentMap.containsKey("remark")) {
                        entity.setMsgRemark((String) MessageUtils.getValue(contentMap, "remark"));
                    }
                    // Each item is rebuilt with only action, adId, href, itemImgs and itemTitle,
                    // and other keys are dropped. A present but null or empty list still stores
                    // "[]". An item that is not a map ends the call with null.
                    if (contentMap.containsKey("items")) {
                        List itemList = (List) contentMap.get("items");
                        JSONArray jsonArray = new JSONArray();
                        if (null != itemList && itemList.size() > 0) {
                            for (int j = 0; j < itemList.size(); j++) {
                                JSONObject args = new JSONObject();
                                args.put("action", ((Map) itemList.get(j)).get("action"));
                                args.put("adId", ((Map) itemList.get(j)).get("adId"));
                                args.put("href", ((Map) itemList.get(j)).get("href"));
                                args.put("itemImgs",
                                        MessageUtils.getImagesFromPushContent((List) ((Map) itemList.get(j)).get("itemImgs")));
                                args.put("itemTitle", ((Map) itemList.get(j)).get("itemTitle"));
                                jsonArray.put(args);
                            }
                        }
                        entity.setMsgItems(jsonArray.toString());
                    }
                    entity.setMsgSound((String) MessageUtils.getValue(contentMap, "sound"));
                    // Only entities for which MessageUtils.checkPushMsgInvalid returns true are
                    // kept.
                    if (MessageUtils.checkPushMsgInvalid(entity)) {
                        list.add(entity);
                    }
                }
                // A "1000" reply with an empty data array is a success with an empty list.
                return new CommonNetResult<>(true, list);
            }
            return new CommonNetResult<>(false, null);
        } catch (Exception e) {
            SuningLog.w(TAG, "_fun#onNetResponse:json exception = " + e);
            return null;
        }
    }
}
