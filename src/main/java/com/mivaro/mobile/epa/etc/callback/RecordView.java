package com.mivaro.mobile.epa.etc.callback;

import android.app.Activity;

import com.mivaro.mobile.epa.etc.response.PayParams;
import com.mivaro.mobile.epa.etc.response.TextPair;

import java.util.List;

/**
 * The implementer shows two kinds of list and supplies its current Activity.
 */
public interface RecordView {

    void showRecords(List<PayParams> list);

    void showHistory(List<TextPair> list);

    Activity getCurrentActivity();
}
