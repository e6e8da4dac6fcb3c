package com.mivaro.mobile.epa.model.campus;

import java.util.ArrayList;

/**
 * Reply of the campus cities query.
 */
public class CampusAreaBean {
    private String responseCode;
    private String responseMsg;
    private ArrayList<Cityinfo> responseData;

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

    public ArrayList<Cityinfo> getResponseData() {
        return responseData;
    }

    public void setResponseData(ArrayList<Cityinfo> responseData) {
        this.responseData = responseData;
    }
}
