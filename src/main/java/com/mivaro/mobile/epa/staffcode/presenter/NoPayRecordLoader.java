package com.mivaro.mobile.epa.staffcode.presenter;

import com.mivaro.mobile.epa.staffcode.contract.NoPayRecordView;
import com.mivaro.mobile.epa.staffcode.model.NoPayRecordResult;

import org.json.JSONObject;

/**
 * Loads the staff member's unpaid records.
 */
public class NoPayRecordLoader extends StaffCodeRequest {

    private final NoPayRecordView view;

    public NoPayRecordLoader(NoPayRecordView view) {
        this.view = view;
    }

    public void queryRecords() {
        send("staffCode/queryNoPayRecord.do", this);
    }

    @Override
    void onSuccess(JSONObject result) {
        view.onRecordsLoaded(new NoPayRecordResult(result));
    }

    @Override
    void onFailure(String code, String message) {
        view.showErrorMessage(code, message);
    }
}
