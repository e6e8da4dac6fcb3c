package com.mivaro.mobile.yunxin.ui.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.bean.MsgBlockEntity;
import com.mivaro.mobile.yunxin.ui.bean.PushCategoryInfoEntity;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.network.http.result.CommonNetResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches one push category and its optional parent, and returns them as a PushCategoryInfoEntity
 * wrapped in a CommonNetResult. Every failure returns null, so callers must treat null as failure.
 */
public class GetPushCategoryInfoTask extends FormJsonBaseTask {
    private static final String TAG = "GetPushCategoryInfoTask";

    private String categoryCode;
    private String appCode;
    private String custNo;

    private Context context;
    private boolean isUpdate;
    private String mSessionId;

    /**
     * isUpdate only changes how isLeafNode is read. The string fields start as "" so the post body
     * always carries all four keys until setParams replaces them.
     */
    public GetPushCategoryInfoTask(Context context, boolean isUpdate) {
        categoryCode = "";
        appCode = YunXinConfig.getInstance().getAppCode();
        custNo = "";
        mSessionId = "";
        this.isUpdate = false;

        this.context = context;
        this.isUpdate = isUpdate;
    }

    @Override
    public String getPostBody() {
        JSONObject params = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null passed to setParams removes that
            // key from the body instead of sending it empty.
            params.put("categoryCode", categoryCode);
            params.put("appCode", appCode);
            params.put("sessionId", mSessionId);
            params.put("custNo", custNo);
        } catch (JSONException e) {
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }

        // If a put throws, the partly filled object is still sent.
        return params.toString();
    }

    @Override
    public String getUrl() {
        String url = YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetPushCategoryInfoUrl();
        SuningLog.i(TAG, "_fun#getUrl url = " + url);
        return url;
    }

    @Override
    public SuningNetResult onNetResponse(final JSONObject jsonObject) {

        SuningLog.i(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);

        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }

        final String code = jsonObject.optString("code");
        SuningLog.i(TAG, "_fun#onNetResponse:request success code = " + code);
        // Only the string "0" counts as success. A missing code reads as "" and is rejected.
        if (!"0".equals(code)) {
            return null;
        }

        final JSONObject data = jsonObject.optJSONObject("data");
        if (data == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:request success but result is null ");
            return null;
        }

        try {

            final PushCategoryInfoEntity categoryInfo = new PushCategoryInfoEntity();
            // The ternaries keep every name-like field non-null on the entity.
            String categoryCode = data.optString("categoryCode");
            categoryInfo.setCategoryCode(TextUtils.isEmpty(categoryCode) ? "" : categoryCode);
            String headImage = data.optString("headImage");
            categoryInfo.setHeadImage(TextUtils.isEmpty(headImage) ? "" : headImage);
            String name = data.optString("name");
            categoryInfo.setName(TextUtils.isEmpty(name) ? "" : name);
            String categoryDesc = data.optString("categoryDesc");
            categoryInfo.setDescription(TextUtils.isEmpty(categoryDesc) ? "" : categoryDesc);
            // A missing level or silentStatus becomes 0 through optInt.
            categoryInfo.setLevel(data.optInt("level"));
            categoryInfo.setSilentStatus(data.optInt("silentStatus"));
            // The defaults differ: no msgIdentification gives showNum 0, while no showSpan below
            // gives showUp 1.
            if (data.has("msgIdentification")) {
                categoryInfo.setShowNum(data.optInt("msgIdentification"));
            } else {
                categoryInfo.setShowNum(0);
            }
            if (data.has("showSpan")) {
                categoryInfo.setShowUp(data.optInt("showSpan"));
            } else {
                categoryInfo.setShowUp(1);
            }
            // The requested category counts as a leaf (1) unless isUpdate is set and the server
            // sends isLeafNode. The parent defaults to 0 instead.
            if(isUpdate){
                if (data.has("isLeafNode")) {
                    categoryInfo.setIsLeaf(data.optInt("isLeafNode"));
                } else {
                    categoryInfo.setIsLeaf(1);
                }
            }else{
                categoryInfo.setIsLeaf(1);
            }

            // A parent value that is not a JSON object is ignored without error.
            if (data.has("parent")) {
                final JSONObject jsonParent = data.optJSONObject("parent");
                if (jsonParent != null) {
                    parsePushCategoryParent(categoryInfo, jsonParent);
                }
            }
            // These four fields are stored exactly as optString returns them, so an absent key
            // becomes "" without the checks used above.
            String feedType = data.optString("feedType");
            String shopId = data.optString("shopId");
            String bgImage = data.optString("bgImage");
            String thirdPartyId = data.optString("thirdPartyId");
            categoryInfo.setFeedType(feedType);
            categoryInfo.setShopId(shopId);
            categoryInfo.setBgImage(bgImage);
            categoryInfo.setThirdPartyId(thirdPartyId);
            SuningLog.i(TAG, "_fun#onNetResponse:request success categoryInfo =  " + categoryInfo);

            return new CommonNetResult<PushCategoryInfoEntity>(true, categoryInfo);
        } catch (Exception e) {
            SuningLog.i(TAG, "_fun#onNetResponse:parse exception");
            return null;
        }

    }

    /**
     * Maps the floor-prefixed keys onto a MsgBlockEntity. isTopDir is stored through setIsSub.
     */
    private PushCategoryInfoEntity parsePushCategoryFloor(PushCategoryInfoEntity categoryInfo, JSONObject jsonFloor) {
        if (categoryInfo == null || jsonFloor == null) {
            return categoryInfo;
        }
        MsgBlockEntity floorEntity = new MsgBlockEntity();
        floorEntity.setBlockId(jsonFloor.optString("floorId"));
        floorEntity.setBlockName(jsonFloor.optString("floorName"));
        floorEntity.setBlockImage(jsonFloor.optString("floorImage"));
        floorEntity.setBlockType(jsonFloor.optString("floorType"));
        floorEntity.setBlockFlag(jsonFloor.optString("floorFlag"));
        floorEntity.setBlockSort(jsonFloor.optString("floorSort"));
        floorEntity.setBlockAttr(jsonFloor.optString("floorAttr"));
        floorEntity.setIsSub(jsonFloor.optString("isTopDir"));
        categoryInfo.setBlockEntity(floorEntity);
        return categoryInfo;
    }

    /**
     * Fills a parent entity and attaches it to categoryInfo, returning the same instance. If
     * either argument is null, categoryInfo comes back unchanged.
     */
    private PushCategoryInfoEntity parsePushCategoryParent(PushCategoryInfoEntity categoryInfo, JSONObject jsonParent) {
        if (categoryInfo == null || jsonParent == null) {
            return categoryInfo;
        }

        final PushCategoryInfoEntity parent = new PushCategoryInfoEntity();
        String categoryCode = jsonParent.optString("categoryCode");
        parent.setCategoryCode(TextUtils.isEmpty(categoryCode) ? "" : categoryCode);
        String headImage = jsonParent.optString("headImage");
        parent.setHeadImage(TextUtils.isEmpty(headImage) ? "" : headImage);
        String name = jsonParent.optString("name");
        parent.setName(TextUtils.isEmpty(name) ? "" : name);
        String categoryDesc = jsonParent.optString("categoryDesc");
        parent.setDescription(TextUtils.isEmpty(categoryDesc) ? "" : categoryDesc);
        parent.setLevel(jsonParent.optInt("level"));
        parent.setSilentStatus(jsonParent.optInt("silentStatus"));

        if (jsonParent.has("msgIdentification")) {
            parent.setShowNum(jsonParent.optInt("msgIdentification"));
        } else {
            parent.setShowNum(0);
        }
        if (jsonParent.has("showSpan")) {
            parent.setShowUp(jsonParent.optInt("showSpan"));
        } else {
            parent.setShowUp(1);
        }
        // The parent's leaf flag defaults to 0 in both branches, unlike the child's 1.
        if(isUpdate){
            if (jsonParent.has("isLeafNode")) {
                parent.setIsLeaf(jsonParent.optInt("isLeafNode"));
            } else {
                parent.setIsLeaf(0);
            }
        }else{
            parent.setIsLeaf(0);
        }

        categoryInfo.setParent(parent);
        return categoryInfo;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");
        return null;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    /**
     * Values are stored as given, with no empty-string normalisation.
     */
    public void setParams(String custNo, String categoryCode, String sessionId) {
        this.custNo = custNo;
        this.categoryCode = categoryCode;
        this.mSessionId = sessionId;
    }

    /**
     * sessionId is left out of this output.
     */
    @Override
    public String toString() {
        return "GetPushCategoryInfoTask{" +
                "categoryCode='" + categoryCode + '\'' +
                ", appCode='" + appCode + '\'' +
                ", custNo='" + custNo + '\'' +
                ", isUpdate=" + isUpdate +
                '}';
    }

}
