/*
 * Handles a user-info response. On code 0000 it marks the user type as EMPLOYEE and copies userId
 * and userName, where present, into the static EpaUtils fields and the user preferences. Any other
 * code changes nothing.
 */
package com.mivaro.mobile.epa.utils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.response.ApiResponse;

import org.json.JSONObject;

final class UserInfoResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object response) {
        ApiResponse apiResponse = (ApiResponse) response;
        if ("0000".equals(apiResponse.getResponseCode())) {
            com.mivaro.mobile.epa.utils.usertype.UserTypeManager.getInstance().setUserType(com.mivaro.mobile.epa.utils.usertype.UserTypeManager.UserType.EMPLOYEE);
            JSONObject userInfo = apiResponse.getJSONObjectData();
            // Any JSON error is swallowed, including a null data object, and the user type stays
            // set to EMPLOYEE.
            try {
                if (userInfo.has("userId")) {
                    EpaUtils.userId = userInfo.getString("userId");
                    EpaUtils.saveUserPref("KEY_USERID", EpaUtils.userId);
                }
                if (userInfo.has("userName")) {
                    EpaUtils.userName = userInfo.getString("userName");
                    EpaUtils.saveUserPref("KEY_USERNAME", EpaUtils.userName);
                }
            } catch (Exception e) {
            }
        }
    }
}
