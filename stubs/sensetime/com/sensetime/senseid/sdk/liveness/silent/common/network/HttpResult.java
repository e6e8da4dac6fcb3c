// Stand-in for the SenseID SDK of SenseTime (com.sensetime.senseid.sdk.liveness.silent.common.network): the answer of the cloud check: a result, the HTTP status, the cloud's own code,
// the body (JSON text) and the headers.
package com.sensetime.senseid.sdk.liveness.silent.common.network;

import com.sensetime.senseid.sdk.liveness.silent.common.type.ResultCode;

import java.util.Collections;
import java.util.Map;

public class HttpResult {
    private final ResultCode resultCode;
    private final int httpStatusCode;
    private final int cloudInternalCode;
    private final String resultData;
    private final Map<String, String> headers;

    public HttpResult(ResultCode resultCode, int httpStatusCode, int cloudInternalCode, String resultData, Map<String, String> headers) {
        this.resultCode = resultCode;
        this.httpStatusCode = httpStatusCode;
        this.cloudInternalCode = cloudInternalCode;
        this.resultData = resultData;
        this.headers = headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public int getCloudInternalCode() {
        return cloudInternalCode;
    }

    public String getResultData() {
        return resultData;
    }

    public String getHeaderField(String name) {
        return headers.get(name);
    }
}
