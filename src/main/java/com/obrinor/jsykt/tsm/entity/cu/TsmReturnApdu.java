package com.obrinor.jsykt.tsm.entity.cu;

/**
 * One card reply, with its response data and status kept as separate strings.
 */
public class TsmReturnApdu {
    private String responseData;
    private String status;

    public String getResponseData() {
        return responseData;
    }

    public String getStatus() {
        return status;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
