package com.mivaro.mobile.epa.account.net;

import com.mivaro.mobile.epa.network.request.EpaObservable;
import com.mivaro.mobile.epa.response.ApiResponse;

/**
 * Shared observable through which HandlerLogonOperation delivers logon results to registered
 * callbacks. The last delivered result is kept for callers that come after it.
 */
public class LogonFTISNetDataHelper extends EpaObservable<ApiResponse> {
    private static LogonFTISNetDataHelper instance;

    private ApiResponse logonEpabean;

    /**
     * Created on first call under the class lock.
     */
    public static synchronized LogonFTISNetDataHelper getInstance() {
        if (instance == null) {
            instance = new LogonFTISNetDataHelper();
        }
        return instance;
    }

    public ApiResponse getLogonEpabean() {
        return logonEpabean;
    }

    public void setLogonEpabean(ApiResponse logonEpabean) {
        this.logonEpabean = logonEpabean;
    }

    @Override
    public void notifyEpaObservers(ApiResponse data) {
        logonEpabean = data;
        super.notifyEpaObservers(data);
    }
}
