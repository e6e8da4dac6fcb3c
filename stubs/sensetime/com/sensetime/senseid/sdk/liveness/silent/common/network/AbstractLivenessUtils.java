// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent.common.network): the cloud check of a liveness detection, in two steps (the liveness id, then
// the anti-hack score). The vendor's cloud is not served here: each step answers
// STID_E_SERVER_ACCESS at once, unless the client was cancelled.
package com.sensetime.senseid.sdk.liveness.silent.common.network;

import com.sensetime.senseid.sdk.liveness.silent.common.type.AbstractContentType;
import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

public abstract class AbstractLivenessUtils extends AbstractHttpUtils {
    public void checkLivenessIdSync(HttpListener listener, String apiKey, String apiSecret, String json,
                                    AbstractContentType content, String certFingerprint, String sdkVersion, String product) {
        answer(listener);
    }

    public void checkAntihackSync(HttpListener listener, String apiKey, String apiSecret, String json,
                                  AbstractContentType content, String certFingerprint, String sdkVersion, String product) {
        answer(listener);
    }

    private void answer(HttpListener listener) {
        if (!isCancelled() && listener != null) {
            listener.onFinished(new HttpResult(ResultCode.STID_E_SERVER_ACCESS, -1, -1, null, null));
        }
    }
}
