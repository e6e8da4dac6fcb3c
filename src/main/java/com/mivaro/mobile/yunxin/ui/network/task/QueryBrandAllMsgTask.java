package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushMsgListEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;
import com.mivaro.mobile.yunxin.ui.utils.common.DataUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * query all brand push messages,with json body;
 */
public class QueryBrandAllMsgTask extends FormJsonBaseTask {

    private static final String TAG = "QueryBrandAllMsgTask";

    private Context context;

    private String feedId = "";

    private String custNo = "";

    private String pageNo = "";


    public QueryBrandAllMsgTask(Context context) {
        this.context = context;
    }

    /**
     * Joins with commas, e.g. ["a.jpg","b.jpg"] gives "a.jpg,b.jpg"; a null or empty list gives
     * "".
     */
    protected String getImagesFromPushContent(List<String> images) {
        SuningLog.i(TAG, "_fun#getImagesFromPushContent: images =  " + images);
        StringBuffer strImgs = new StringBuffer("");
        if (images == null || images.isEmpty()) {
            return strImgs.toString();
        }
        try {
            int size = images.size();
            for (int i = 0; i < size; i++) {
                if (i != 0) {
                    String split = ",";
                    strImgs.append(split);
                }
                strImgs.append(images.get(i));
            }
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#getImagesFromPushContent: happend exception : " + e);
        }
        return strImgs.toString();
    }


    @Override
    public String getPostBody() {
        // Fields stay "" until setParams runs; sessionId is read when the body is built, not when
        // params are set.
        JSONObject accountInfo = new JSONObject();
        try {
            accountInfo.put("feedId", feedId);
            accountInfo.put("appCode", YunXinConfig.getInstance().getAppCode());
            accountInfo.put("custNo", custNo);
            accountInfo.put("sessionId", ConnectionManager.getInstance().getSessionId());
            accountInfo.put("pageNo", pageNo);
        } catch (JSONException e) {
            SuningLog.w(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return accountInfo.toString();
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinAllMsgQueryUrl();
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    /**
     * set keyword params;
     * @param feedId feedId
     * @param userId userId
     * @param pageNo pageNo
     */
    public void setParams(String feedId, String userId, int pageNo) {
        this.feedId = (TextUtils.isEmpty(feedId) ? "" : feedId);
        this.custNo = (TextUtils.isEmpty(userId) ? "" : userId);
        // Negative page numbers become 1 and zero passes through, e.g. -3 gives "1" and 0 gives
        // "0".
        this.pageNo = String.valueOf(pageNo < 0 ? 1 : pageNo);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {

        SuningLog.i(TAG, "_fun#onNetResponse");
        if (response == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        } else {
            SuningLog.i(TAG, "_fun#onNetResponse" + response);
            // Only code "0" is parsed; any other code, or a missing one, returns null.
            if ("0".equals(response.optString("code"))) {
                try {
                    JSONObject data = response.optJSONObject("data");
                    if (null == data)
                        return null;
                    String totalPage = data.optString("totalPage");
                    JSONArray dataList = data.optJSONArray("dataList");
                    PushMsgListEntity pushMsgListEntity = new PushMsgListEntity();
                    // A missing or non-numeric totalPage makes parseInt throw, and the catch below
                    // turns that into a null result.
                    pushMsgListEntity.setTotalPage(Integer.parseInt(totalPage));
                    // An empty dataList yields null even though totalPage was read, so an empty
                    // page carries no page count.
                    if (dataList == null || dataList.length() <= 0) {
                        return null;
                    }
                    List<PushMsgEntity> msgEntityList = new ArrayList<>();
                    for (int k = 0; k <= dataList.length() - 1; k++) {
                        PushMsgEntity pushMsgEntity = new PushMsgEntity();
                        JSONObject dataInfo = dataList.optJSONObject(k);
                        // head, body, content, msgContent and policy are used without null checks.
                        // One malformed entry throws, and the catch then discards the whole page
                        // as null.
                        JSONObject head = dataInfo.optJSONObject("head");
                        String date = head.optString("date");
                        pushMsgEntity.setMsgTime(DataUtils.getMessageTime(date));

                        JSONObject body = dataInfo.optJSONObject("body");

                        String timeToLive = body.optString("timeToLive");
                        JSONObject content = body.optJSONObject("content");
                        JSONObject msgContent = content.optJSONObject("msgContent");
                        String actionType = msgContent.optString("actionType");// 点击上推后动作类型
                        String action = msgContent.optString("action");// 点击上推后跳转APP协议
                        String actionParam = msgContent.optString("actionParam");// 点击上推后跳转APP协议入参
                        pushMsgEntity.setMsgAction(actionType);
                        pushMsgEntity.setMsgPath(action);
                        pushMsgEntity.setMsgParams(actionParam);

                        JSONArray imgs = msgContent.optJSONArray("imgs");// 图片链接地址,多个逗号分隔
                        if (imgs != null && imgs.length() > 0) {
                            List<String> images = new ArrayList<>();
                            for (int i = 0; i <= imgs.length() - 1; i++) {
                                images.add(imgs.get(i).toString());
                            }
                            pushMsgEntity.setMsgImgs(getImagesFromPushContent(images));
                        }

                        JSONArray itemsArray = null;// 模板号102 item信息
                        // A present "items" key always sets msgItems, to "[]" when the value is
                        // empty or not an array. An absent key leaves msgItems unset.
                        if (msgContent.has("items")) {
                            itemsArray = msgContent.optJSONArray("items");
                            JSONArray items = new JSONArray();
                            if (itemsArray != null && itemsArray.length() > 0) {
                                for (int j = 0; j < itemsArray.length(); j++) {
                                    JSONObject item = new JSONObject();
                                    // Fields are renamed for the stored item: actionType becomes
                                    // adId, actionParam becomes href, title becomes itemTitle and
                                    // images becomes itemImgs. getJSONObject throws when an
                                    // element is not an object, which fails the whole page.
                                    item.put("action", itemsArray.getJSONObject(j).optString(
                                            "action"));// 点击跳转源码
                                    item.put("adId", itemsArray.getJSONObject(j).optString("actionType"));// 点击动作类型
                                    item.put("href", itemsArray.getJSONObject(j).optString("actionParam"));// 点击链接入参

                                    JSONArray jsonArray = itemsArray.getJSONObject(j).optJSONArray("images");
                                    if (jsonArray != null && jsonArray.length() > 0) {
                                        List<String> images = new ArrayList<>();
                                        for (int i = 0; i <= jsonArray.length() - 1; i++) {
                                            images.add(jsonArray.get(i).toString());
                                        }
                                        item.put("itemImgs", getImagesFromPushContent(images));// 图片链接地址,多个逗号分隔
                                    }

                                    item.put("itemTitle",
                                            itemsArray.getJSONObject(j).optString("title"));// 商品或商品活动标题
                                    items.put(item);
                                }
                            }

                            if (items != null) {
                                pushMsgEntity.setMsgItems(items.toString());
                            }
                        }

                        pushMsgEntity.setMsgTemplet(msgContent.optString("templet"));// 消息模板号
                        pushMsgEntity.setMsgTitle(msgContent.optString("title"));
                        pushMsgEntity.setMsgContent(msgContent.optString("content"));
                        pushMsgEntity.setMsgType(msgContent.optString("category"));

                        // Any template outside 1-9 and 12, including a missing one, falls back to
                        // "1".
                        if (!"1".equals(pushMsgEntity.getMsgTemplet())
                                && !"2".equals(pushMsgEntity.getMsgTemplet())
                                && !"3".equals(pushMsgEntity.getMsgTemplet())
                                && !"4".equals(pushMsgEntity.getMsgTemplet())
                                && !"5".equals(pushMsgEntity.getMsgTemplet())
                                && !"6".equals(pushMsgEntity.getMsgTemplet())
                                && !"7".equals(pushMsgEntity.getMsgTemplet())
                                && !"8".equals(pushMsgEntity.getMsgTemplet())
                                && !"9".equals(pushMsgEntity.getMsgTemplet())
                                && !"12".equals(pushMsgEntity.getMsgTemplet())) {
                            pushMsgEntity.setMsgTemplet("1");
                        }
                        // This runs after the check above so the "102" set here is not reset to
                        // "1". Template 6 always shows its title as content, whether or not it is
                        // changed to "102".
                        if ("6".equals(pushMsgEntity.getMsgTemplet())) {
                            if (pushMsgEntity.getCategoryType() > 0) {
                                pushMsgEntity.setMsgTemplet("102");
                            }
                            pushMsgEntity.setMsgContent(pushMsgEntity.getMsgTitle());
                        }

                        JSONObject policy = content.optJSONObject("policy");
                        String timeOut = policy.optString("destroyTime");
                        String expireTime = policy.optString("expireTime");
                        String display = policy.optString("display");
                        String pushExpireTime = policy.optString("pushExpireTime");
                        String pushType = policy.optString("pushType");

                        pushMsgEntity.setMsgTimeToLive(timeOut);
                        pushMsgEntity.setPushType(pushType);
                        // A display of "1" stays "1" and "0" is stored as "2". Anything else,
                        // including a missing value, is stored as "1".
                        if ("1".equals(display)) {
                            pushMsgEntity.setIsDisplay(display);
                        } else if ("0".equals(display)) {
                            pushMsgEntity.setIsDisplay("2");
                        } else {
                            pushMsgEntity.setIsDisplay("1");
                        }
                        pushMsgEntity.setExpireTime(expireTime);
                        pushMsgEntity.setPushExpireTime(pushExpireTime);

                        msgEntityList.add(pushMsgEntity);
                    }
                    pushMsgListEntity.setPushMsgEntityList(msgEntityList);
                    return new CommonNetResult<>(true, pushMsgListEntity);
                } catch (Exception e) {
                    SuningLog.e(TAG, "_fun#onNetResponse gson parse error : " + e.getMessage());
                }
            }
        }
        return null;
    }

    @Override
    public int getMethod() {
        return 1;
    }

}
