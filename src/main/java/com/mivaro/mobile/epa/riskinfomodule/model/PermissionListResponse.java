package com.mivaro.mobile.epa.riskinfomodule.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.SingleDecryptNetworkBean;
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import text.CommonUtils2;

public class PermissionListResponse extends SingleDecryptNetworkBean {

    private String[] permissionList;
    private boolean hasPermissionList;

    public PermissionListResponse(JSONObject response, String syncTime) {
        super(response, syncTime);

        JSONObject object = getResult();
        // Only a result object with code "0000" is parsed. Otherwise the list stays null and
        // isNeedCheck() is false.
        if (object != null && "0000".equals(this.mResponseCode)) {
            JSONArray jsonArray = GetJsonAttributeUtil.getJSONArray(object, "content");
            if (jsonArray == null || jsonArray.length() == 0) {
                hasPermissionList = false;
            } else {
                LogUtils.i("PreCheckBean", CommonUtils2.newBuilderString("jsonArray:").append(jsonArray.toString()).toString());
                permissionList = new String[jsonArray.length()];
                for (int i = 0; i < permissionList.length; i++) {
                    // optString converts non-string entries to text instead of failing.
                    permissionList[i] = jsonArray.optString(i);
                }
                hasPermissionList = true;
            }
        }

    }

    /**
     * Null when isNeedCheck() is false. Non-null and non-empty when it is true.
     */
    public String[] getPermissionList() {
        return permissionList;
    }

    public boolean isNeedCheck() {
        return hasPermissionList;
    }
}
