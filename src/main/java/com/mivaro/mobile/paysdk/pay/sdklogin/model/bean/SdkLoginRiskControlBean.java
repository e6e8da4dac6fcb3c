package com.mivaro.mobile.paysdk.pay.sdklogin.model.bean;

/**
 * The risk check answered before an SDK log-on SMS is sent: status "0" lets the code go out, any
 * other status comes with the message to show instead.
 */
public class SdkLoginRiskControlBean {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
