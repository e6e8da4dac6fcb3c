package com.mivaro.mobile.epa.etc.callback;

import com.mivaro.mobile.epa.etc.response.CardRecord2;

import java.util.List;

/**
 * The status hook carries navigation and button texts; the records hook carries a list.
 */
public interface RecordCallback {
    void onStatusResult(boolean success, int status, String skipUrl, String confirmText, String cancelText);
    void onRecordsResult(boolean success, List<CardRecord2> record, String returnCode, String extra);
}
