package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.FeedEachPageInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.ui.service.im.manager.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the feed and user identifiers and builds a FeedEachPageInfoEntity from the page layout in
 * data.tempContent.
 */
public class QuerySubscriptionMenuNewTask extends FormJsonBaseTask {

    private static final String TAG = "QuerySubscriptionMenuNewTask";

    private String feedId = "";
    private String custNo = "";
    private String feedType = "";
    /**
     * Sent to the server under the key "tempCode".
     */
    private String tmplCode = "";//tempCode

    private Context context;

    public QuerySubscriptionMenuNewTask(Context context) {
        this.context = context;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetSubscribeBtnNewUrl();
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getPostBody() {
        JSONObject json = new JSONObject();
        // The keys are constants and the values are strings, so a JSONException is not expected
        // here. If one did occur, the body would hold only the keys put so far.
        try {
            json.put("feedId", feedId);
            json.put("appCode", YunXinConfig.getInstance().getAppCode());
            json.put("custNo", custNo);
            json.put("feedType", feedType);
            json.put("tempCode", tmplCode);
            // JSONObject.put with a null value removes the key, so a null session id leaves
            // sessionId out of the body.
            json.put("sessionId", ConnectionManager.getInstance().getSessionId());
        } catch (JSONException e) {
            SuningLog.i(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return json.toString();
    }

    /**
     * Empty or null values become "", so every key is sent as a string.
     */
    public void setParams(String feedId, String custNo, String feedType, String tmplCode) {
        this.feedId = (TextUtils.isEmpty(feedId) ? "" : feedId);
        this.custNo = (TextUtils.isEmpty(custNo) ? "" : custNo);
        this.feedType = (TextUtils.isEmpty(feedType) ? "" : feedType);
        this.tmplCode = (TextUtils.isEmpty(tmplCode) ? "" : tmplCode);
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.i(TAG, "_fun#onNetResponse");
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        SuningLog.i(TAG, "_fun#onNetResponse" + jsonObject);
        String code = jsonObject.optString("code");
        // The success code here is "0", not "1000". Any other code returns null rather than a
        // failed result.
        if ("0".equals(code)) {
            try {
                JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                FeedEachPageInfoEntity entity = new FeedEachPageInfoEntity();
                // A missing data object or empty tempContent still returns success, with an entity
                // whose fields were never set.
                if (dataJsonObject != null) {
                    String tempContent = dataJsonObject.optString("tempContent");
                    // tempContent is a JSON string inside data. optString returns "null" for a
                    // JSON null, so both the empty and the "null" case are skipped.
                    if (!TextUtils.isEmpty(tempContent) && !"null".equals(tempContent)) {
                        // Invalid JSON in tempContent throws, and the catch below turns it into a
                        // null return.
                        JSONObject tempContentJsonObject = new JSONObject(tempContent);
                        String subscribeStatus = tempContentJsonObject.optString("subscribeStatus");
                        // A JSON null status is stored as "" rather than the text "null".
                        if ("null".equals(subscribeStatus)) {
                            entity.setSubscribeStatus("");
                        } else {
                            entity.setSubscribeStatus(subscribeStatus);
                        }
                        JSONObject descAreaJsonObject = tempContentJsonObject.optJSONObject("descArea");
                        if (descAreaJsonObject != null) {
                            FeedEachPageInfoEntity.DescArea descArea = new FeedEachPageInfoEntity.DescArea();
                            // optString gives "" for a missing key, so these fields are never
                            // null.
                            descArea.setAction(descAreaJsonObject.optString("action"));
                            descArea.setActionParam(descAreaJsonObject.optString("actionParam"));
                            descArea.setActionType(descAreaJsonObject.optString("actionType"));
                            descArea.setItemDesc(descAreaJsonObject.optString("itemDesc"));
                            descArea.setItemName(descAreaJsonObject.optString("itemName"));
                            entity.setDescArea(descArea);
                        }

                        JSONArray fixedAreaJsonArray = tempContentJsonObject.optJSONArray("fixedArea");
                        if (fixedAreaJsonArray != null) {
                            int length = fixedAreaJsonArray.length();
                            // An empty array leaves the list unset on the entity rather than
                            // setting an empty list. The same holds for every area and for the
                            // child buttons.
                            if (length > 0) {
                                List<FeedEachPageInfoEntity.FixedArea> fixedAreaList = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    FeedEachPageInfoEntity.FixedArea fixedArea = new FeedEachPageInfoEntity.FixedArea();
                                    // getJSONObject throws if an element is not an object. That
                                    // aborts the whole parse, not just this element.
                                    JSONObject fixedAreaJsonObject = fixedAreaJsonArray.getJSONObject(i);
                                    fixedArea.setAction(fixedAreaJsonObject.optString("action"));
                                    fixedArea.setActionParam(fixedAreaJsonObject.optString("actionParam"));
                                    fixedArea.setActionType(fixedAreaJsonObject.optString("actionType"));
                                    fixedArea.setCategoryCode(fixedAreaJsonObject.optString("categoryCode"));
                                    fixedArea.setItemIndex(fixedAreaJsonObject.optString("itemIndex"));
                                    fixedArea.setItemName(fixedAreaJsonObject.optString("itemName"));
                                    fixedArea.setStatus(fixedAreaJsonObject.optString("status"));
                                    fixedArea.setId(fixedAreaJsonObject.optString("id"));
                                    fixedAreaList.add(fixedArea);
                                }
                                // The setter is called by its name as spelled.
                                entity.setFexedArea(fixedAreaList);
                            }
                        }
                        JSONArray customAreaJsonArray = tempContentJsonObject.optJSONArray("customArea");
                        if (customAreaJsonArray != null) {
                            int length = customAreaJsonArray.length();
                            if (length > 0) {
                                List<FeedEachPageInfoEntity.CustomArea> customAreaList = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    FeedEachPageInfoEntity.CustomArea customArea = new FeedEachPageInfoEntity.CustomArea();
                                    JSONObject customAreaJsonObject = customAreaJsonArray.getJSONObject(i);
                                    customArea.setAction(customAreaJsonObject.optString("action"));
                                    customArea.setActionParam(customAreaJsonObject.optString("actionParam"));
                                    customArea.setActionType(customAreaJsonObject.optString("actionType"));
                                    customArea.setItemIndex(customAreaJsonObject.optString("itemIndex"));
                                    customArea.setItemName(customAreaJsonObject.optString("itemName"));
                                    customArea.setStatus(customAreaJsonObject.optString("status"));
                                    customAreaList.add(customArea);
                                }
                                entity.setCustomArea(customAreaList);
                            }
                        }
                        JSONArray bottomBtnJsonArray = tempContentJsonObject.optJSONArray("bottomBtn");
                        if (bottomBtnJsonArray != null) {
                            int length = bottomBtnJsonArray.length();
                            if (length > 0) {
                                List<FeedEachPageInfoEntity.BottomBtn> bottomBtnList = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    FeedEachPageInfoEntity.BottomBtn bottomBtn = new FeedEachPageInfoEntity.BottomBtn();
                                    JSONObject bottomBtnJsonObject = bottomBtnJsonArray.getJSONObject(i);
                                    bottomBtn.setAction(bottomBtnJsonObject.optString("action"));
                                    bottomBtn.setActionParam(bottomBtnJsonObject.optString("actionParam"));
                                    bottomBtn.setActionType(bottomBtnJsonObject.optString("actionType"));
                                    bottomBtn.setBtnIndex(bottomBtnJsonObject.optString("btnIndex"));
                                    bottomBtn.setBtnName(bottomBtnJsonObject.optString("btnName"));
                                    bottomBtn.setStatus(bottomBtnJsonObject.optString("status"));
                                    // Child buttons are nested one level under each bottom button
                                    // and follow the same empty-array rule.
                                    JSONArray childBtnJsonArray = bottomBtnJsonObject.optJSONArray("childBtn");
                                    if (childBtnJsonArray != null) {
                                        int childLength = childBtnJsonArray.length();
                                        if (childLength > 0) {
                                            List<FeedEachPageInfoEntity.ChildBtn> childBtnList = new ArrayList<>();
                                            for (int j = 0; j < childLength; j++) {
                                                FeedEachPageInfoEntity.ChildBtn childBtn = new FeedEachPageInfoEntity.ChildBtn();
                                                JSONObject childBtnJsonObject = childBtnJsonArray.getJSONObject(j);
                                                childBtn.setAction(childBtnJsonObject.optString("action"));
                                                childBtn.setActionParam(childBtnJsonObject.optString("actionParam"));
                                                childBtn.setActionType(childBtnJsonObject.optString("actionType"));
                                                childBtn.setBtnIndex(childBtnJsonObject.optString("btnIndex"));
                                                childBtn.setBtnName(childBtnJsonObject.optString("btnName"));
                                                childBtnList.add(childBtn);
                                            }
                                            bottomBtn.setChildBtn(childBtnList);
                                        }
                                    }
                                    bottomBtnList.add(bottomBtn);
                                }
                                entity.setBottomBtn(bottomBtnList);
                            }
                        }
                        JSONArray bannerList = tempContentJsonObject.optJSONArray("bannerList");
                        if (bannerList != null) {
                            int length = bannerList.length();
                            if (length > 0) {
                                List<FeedEachPageInfoEntity.Banner> bannerArrayList = new ArrayList<>();
                                for (int i = 0; i < length; i++) {
                                    FeedEachPageInfoEntity.Banner banner = new FeedEachPageInfoEntity.Banner();
                                    JSONObject bannerJsonObject = bannerList.getJSONObject(i);
                                    banner.setAction(bannerJsonObject.optString("action"));
                                    banner.setActionParam(bannerJsonObject.optString("actionParam"));
                                    banner.setActionType(bannerJsonObject.optString("actionType"));
                                    banner.setBannerIndex(bannerJsonObject.optString("bannerIndex"));
                                    banner.setImage(bannerJsonObject.optString("image"));
                                    bannerArrayList.add(banner);
                                }
                                entity.setBanner(bannerArrayList);
                            }
                        }
                        JSONObject homePageJsonObject = tempContentJsonObject.optJSONObject("homePage");
                        SuningLog.i(TAG, "homePageJsonObject=" + homePageJsonObject);
                        if (homePageJsonObject != null) {
                            FeedEachPageInfoEntity.HomePage homepage = new FeedEachPageInfoEntity.HomePage();
                            homepage.setAction(homePageJsonObject.optString("action"));
                            homepage.setActionParam(homePageJsonObject.optString("actionParam"));
                            homepage.setActionType(homePageJsonObject.optString("actionType"));
                            homepage.setStatus(homePageJsonObject.optString("status"));
                            entity.setHomePage(homepage);
                        }
                    }
                }
                CommonNetResult<FeedEachPageInfoEntity> result = new CommonNetResult<>(true, entity);
                return result;
            } catch (Exception e) {
                // After logging, control falls through to the null return.
                SuningLog.e(TAG, "_fun#onNetResponse gson parse error : " + e.getMessage());
            }
        } else {
            return null;
        }
        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }
}
