package com.mivaro.mobile.epa.model.campus;

import java.util.ArrayList;

/**
 * Reply of the query for the campus cards the user has recharged before.
 */
public class CampBeanListInfo {
    private String responseCode;
    private String responseMsg;
    private ArrayList<CampusBean> responseData;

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

    public ArrayList<CampusBean> getResponseData() {
        return responseData;
    }

    public void setResponseData(ArrayList<CampusBean> responseData) {
        this.responseData = responseData;
    }
}
