package com.mivaro.mobile.epa.etc.callback;

import com.mivaro.mobile.epa.etc.response.RaiseList;

/**
 * Same result shape as the other hooks: flag, payload, code and extra text.
 */
public interface DetailCallback {
    void onDetailResult(boolean isSuccess, RaiseList value, String returnCode, String extra);
}
