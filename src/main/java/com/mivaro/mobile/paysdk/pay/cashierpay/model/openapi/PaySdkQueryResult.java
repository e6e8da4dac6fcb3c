package com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi;

import org.json.JSONObject;

/**
 * What a pay-mode query hands its listener: the status ("-1" when the reply carried none), the
 * message, the parsed reply (pay modes, PDP recommendation or PDP second reply) and the reply's
 * own JSON.
 */
public class PaySdkQueryResult {
    private String status = "-1";
    private String message;
    private Object result;
    private JSONObject queryOrigData;

    public PaySdkQueryResult(String message, Object result) {
        this.message = message;
        this.result = result;
    }

    public PaySdkQueryResult(String status, String message, Object result) {
        this.status = status;
        this.message = message;
        this.result = result;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Object getResult() {
        return result;
    }

    public JSONObject getQueryOrigData() {
        return queryOrigData;
    }

    public void setQueryOrigData(JSONObject queryOrigData) {
        this.queryOrigData = queryOrigData;
    }
}
