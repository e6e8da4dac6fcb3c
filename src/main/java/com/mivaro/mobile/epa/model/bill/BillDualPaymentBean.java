package com.mivaro.mobile.epa.model.bill;

import java.io.Serializable;

/**
 * Plain holder of the raw is_success, status, desc and error strings plus the response data.
 * Nothing is parsed or checked here.
 */
public class BillDualPaymentBean implements Serializable {

    private static final long  serialVersionUID = 1L;

    private String             desc;

    private String             error;

    private String             is_success;

    private BillDualResponseBean       response;

    private String             status;

    public String getDesc() {
        return desc;
    }

    public String getError() {
        return error;
    }

    public String getIs_success() {
        return is_success;
    }

    public BillDualResponseBean getResponse() {
        return response;
    }

    public String getStatus() {
        return status;
    }

    public void setDesc(String desc) {

        this.desc = desc;
    }

    public void setError(String error) {

        this.error = error;
    }

    public void setIs_success(String is_success) {

        this.is_success = is_success;
    }

    public void setResponse(BillDualResponseBean response) {

        this.response = response;
    }

    public void setStatus(String status) {

        this.status = status;
    }
}
