package com.mivaro.mobile.epa.staffcode.presenter;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.staffcode.contract.StaffCodeCallback;
import com.mivaro.mobile.epa.staffcode.model.StaffCodeAuthResult;

import org.json.JSONObject;

/**
 * Reports a staff code refresh to the server and takes back the authorisation for the next
 * offline codes.
 */
public class PayCodeRequester extends StaffCodeRequest {

    private final StaffCodeCallback callback;

    public PayCodeRequester(StaffCodeCallback callback) {
        this.callback = callback;
    }

    public void queryStaffCodeAuth(String type, String deviceId, String token, String ip, String authId) {
        send("staffCode/queryStaffCodeAuth.do", this, "type", type, "deviceId", deviceId, "token", token,
                "ip", ip, "staffCodeAuthId", authId);
    }

    public void cancel() {
        VolleyRequestController.getInstance().cancelPendingRequests(this);
    }

    @Override
    void onSuccess(JSONObject result) {
        callback.onAuthResult(new StaffCodeAuthResult(result));
    }

    @Override
    void onFailure(String code, String message) {
        callback.onServiceError(code, message);
    }
}
