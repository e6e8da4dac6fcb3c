package com.mivaro.mobile.epa.staffcode.contract;

import com.mivaro.mobile.epa.staffcode.model.NoPayRecordResult;

/**
 * The unpaid records screen as NoPayRecordLoader answers it.
 */
public interface NoPayRecordView {

    void onRecordsLoaded(NoPayRecordResult result);

    void showErrorMessage(String code, String message);
}
