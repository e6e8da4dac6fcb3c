package com.mivaro.mobile.epa.account.net;

import com.mivaro.mobile.epa.network.request.EpaObservable;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Shared observable through which HandlerLogonOperation delivers logon results to registered
 * callbacks.
 */
public class LogonFTISNetDataHelper extends EpaObservable<ApiResponse> {
    private static LogonFTISNetDataHelper instance;

    /**
     * Created on first call under the class lock.
     */
    public static synchronized LogonFTISNetDataHelper getInstance() {
        if (instance == null) {
            instance = new LogonFTISNetDataHelper();
        }
        return instance;
    }
}
