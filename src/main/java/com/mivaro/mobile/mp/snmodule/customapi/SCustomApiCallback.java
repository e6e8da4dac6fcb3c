package com.mivaro.mobile.mp.snmodule.customapi;

import android.os.Bundle;

public interface SCustomApiCallback {
    /**
     * Any other result value leaves "result" unset in the map sent to JS.
     */
    int RESULT_SUCCESS = 1;
    int RESULT_FAIL = 2;
    int RESULT_CANCEL = 3;

    void invoke(int result, Bundle bundle);
}
