package com.mivaro.mobile.epa.model.campus;

/**
 * Reply of the campus-card order detail query.
 */
public class OrderInfoBean {
    private String responseCode;
    private String responseMsg;
    private CampusOrderInfo responseData;

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public CampusOrderInfo getResponseData() {
        return responseData;
    }

    public void setResponseData(CampusOrderInfo responseData) {
        this.responseData = responseData;
    }
}
