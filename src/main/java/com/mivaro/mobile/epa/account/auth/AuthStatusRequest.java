package com.mivaro.mobile.epa.account.auth;

import android.text.TextUtils;

import com.android.volley.Response;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.moreinfo.account.TextCallback;
import com.mivaro.mobile.epa.ui.moreinfo.account.ValueCallback2;
import com.mivaro.mobile.epa.ui.view.ProgressDialogManager;

import org.json.JSONObject;

/**
 * The reply of the real-name status query (AuthNetHelper.queryAuthStatus). It hands on the level
 * ("00" none, "01" primary, "02" advanced) with the status number the real-name screens switch on,
 * and, when asked, the ID's end of validity ("-1" when the reply gives none).
 * Status numbers: 1 none, 8 none with an application lodged; 2 primary, 3 primary with an advanced
 * application under review, 6 primary with the ID expired; 4 advanced, 5 advanced with the ID
 * expiring or expired, 9 advanced with a renewed ID under review.
 */
public class AuthStatusRequest implements Response.Listener<ApiResponse> {
    private final ValueCallback2 statusCallback;
    private final TextCallback validityCallback;

    public AuthStatusRequest(ValueCallback2 statusCallback) {
        this(statusCallback, null);
    }

    public AuthStatusRequest(ValueCallback2 statusCallback, TextCallback validityCallback) {
        this.statusCallback = statusCallback;
        this.validityCallback = validityCallback;
    }

    @Override
    public void onResponse(ApiResponse response) {
        ProgressDialogManager.getInstance().dismissProgress();
        if (response == null || !"0000".equals(response.getResponseCode()) || response.getResponseData() == null) {
            return;
        }
        JSONObject data = response.getResponseData();
        String level = data.optString("authLevel");
        if (statusCallback != null) {
            statusCallback.onValueChanged(level, statusOf(level, data.optString("isExistsApply"),
                    data.optString("isExistsAdvanced"), data.optString("isCertValidityEnd")));
        }
        if (validityCallback != null) {
            String validityEnd = data.optString("certValidityEnd");
            validityCallback.onTextChanged(TextUtils.isEmpty(validityEnd) ? "-1" : validityEnd);
        }
    }

    static int statusOf(String level, String existsApply, String existsAdvanced, String certValidityEnd) {
        if ("01".equals(level)) {
            if ("-1".equals(certValidityEnd)) {
                return 6;
            }
            return "1".equals(existsAdvanced) ? 3 : 2;
        }
        if ("02".equals(level)) {
            if ("1".equals(existsAdvanced)) {
                return 9;
            }
            return "0".equals(certValidityEnd) ? 4 : 5;
        }
        return "1".equals(existsApply) ? 8 : 1;
    }
}
