package com.mivaro.mobile.epa.transfermanager.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a list of UserAuthInfo entries from a response that carries a result code.
 */
public class UserInfoListResponse extends BasicModel{
    private List<UserAuthInfo> userInfoList;

    public UserInfoListResponse(JSONObject listJson) {
        super(listJson);
    }
    /**
     *  返回查询到的列表
     */
    public List<UserAuthInfo> getList() {
        return userInfoList;
    }

    @Override
    protected void setProperties(JSONObject jobj) throws JSONException {
        // The code may come under either key spelling. The lower-case one is tried first.
        this.mCode = getJsonString(jobj, "responseCode");
        if (mCode == null || mCode.length() == 0) {
            this.mCode = getJsonString(jobj, "ResponseCode");
        }
        // On any code other than "0000" the list is never built, so getList() returns null.
        if (!"0000".equals(mCode)) {
            isSuccess = false;
            return;
        }
        // Throws JSONException if the array is missing. An empty array gives an empty list.
        JSONArray jsonArray = jobj.getJSONArray("userInfoList");
        userInfoList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            UserAuthInfo accountInfo = new UserAuthInfo(jsonObject);
            userInfoList.add(accountInfo);
        }
    }
}
