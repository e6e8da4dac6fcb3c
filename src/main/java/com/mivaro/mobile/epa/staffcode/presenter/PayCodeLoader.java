package com.mivaro.mobile.epa.staffcode.presenter;

import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.staffcode.contract.StaffCodeView;

import org.json.JSONObject;

/**
 * Asks the server for the staff member's auth id, which the staff codes are made with.
 */
public class PayCodeLoader extends StaffCodeRequest {

    private final StaffCodeView view;

    public PayCodeLoader(StaffCodeView view) {
        this.view = view;
    }

    public void queryAuthId() {
        send("staffCode/queryAuthId.do", this);
    }

    public void cancel() {
        VolleyRequestController.getInstance().cancelPendingRequests(this);
    }

    @Override
    void onSuccess(JSONObject result) {
        view.updateAuthId(result.optString("staffCodeAuthId"));
    }

    @Override
    void onFailure(String code, String message) {
        view.showMessage(code, message);
    }
}
