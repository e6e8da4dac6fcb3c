package com.mivaro.mobile.epa.etc.response;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import com.mivaro.mobile.ebuy.snsdk.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途: 数量查询的返回
 */
public class CountResponse extends BaseResponse2 {

    private int count;


    public CountResponse(JSONObject json) {
        super(json);
    }

    /**
     * count becomes -1 when responseData exists but count is absent, null or not convertible by
     * getInt. It stays 0 when responseData is empty.
     */
    @Override
    protected void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);

        String responseData = JsonUtils.getJsonString(json, "responseData");


        if (!TextUtils.isEmpty(responseData)){
            JSONObject data = new JSONObject(responseData);
            // 取不到时为 -1
            int tempCount = -1;
            if (!TextUtils.isEmpty("count")) {
                try {
                    if (!data.isNull("count")) {
                        tempCount = data.getInt("count");
                    }
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }

            count = tempCount;
        }
    }

    public int getCount() {
        return count;
    }
}
