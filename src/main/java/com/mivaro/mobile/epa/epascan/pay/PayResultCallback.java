package com.mivaro.mobile.epa.epascan.pay;

import java.util.Map;

public interface PayResultCallback {
    void onFailure();

    void onCancel();

    void onNeedLogon();

    void onError(Map<String, Object> resultMap);
}
