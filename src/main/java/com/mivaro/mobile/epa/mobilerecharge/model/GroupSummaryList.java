package com.mivaro.mobile.epa.mobilerecharge.model;

import java.util.LinkedList;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 团购简要信息
 */
public class GroupSummaryList extends JsonBean{
    /**
     * Never null after JSON construction: parseJson always creates the list, even when "groupList"
     * is missing.
     */
    public LinkedList<GroupSummary> groupSummaries;

    public GroupSummaryList(JSONObject json) {
        super(json);
    }

    @Override
    protected void parseJson(JSONObject json) throws JSONException{
        JSONArray array = EpaCommonUtils.getJsonArray( json, "groupList");

        // The list is created here, not at the declaration, because this runs inside the super
        // constructor.
        if (groupSummaries == null){
            groupSummaries = new LinkedList<GroupSummary>();
        }
        groupSummaries.clear();
        if (array != null){

            GroupSummary summary;
            for (int i = 0; i < array.length(); i++){
                // A non-object element makes getJSONObject throw; JsonBean logs it, and the items
                // added before it stay.
                summary = new GroupSummary(array.getJSONObject(i));
                groupSummaries.add(summary);
            }
        }

    }

    /**
     * Not a JsonBean: it reads its keys straight in its constructor.
     */
    public static class GroupSummary{

        public String  labelPrice;
        public String salePrice;

        public String personNum;
        public String activityNo;
        public String stockNum;

        public GroupSummary(JSONObject json) {
            labelPrice =EpaCommonUtils.getJsonString( json, "labelPrice");
            salePrice = EpaCommonUtils.getJsonString( json, "salePrice");

            personNum = EpaCommonUtils.getJsonString( json, "personNum");
            activityNo = EpaCommonUtils.getJsonString( json, "activityNo");
            stockNum = EpaCommonUtils.getJsonString( json, "stockNum");
            rewardCouponPrice = EpaCommonUtils.getJsonString( json, "rewardCouponPrice");
        }

        public String rewardCouponPrice;
    }
}
