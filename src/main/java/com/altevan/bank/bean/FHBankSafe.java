package com.altevan.bank.bean;

import com.altevan.bean.FHSafe;

/**
 * Gson serialises this bean in BankBusiImpl.call, so each field name, params included, becomes the
 * JSON key sent in the request.
 */
public class FHBankSafe extends FHSafe {
    private String callid;
    private String chatmode;
    private String params;
    private String extData;

    public FHBankSafe(){

    }

    public String getCallid() {
        return callid;
    }

    public String getChatmode() {
        return chatmode;
    }

    public String getExtData() {
        return extData;
    }

    public String getParams() {
        return params;
    }

    public void setCallid(String callid) {
        this.callid = callid;
    }

    public void setChatmode(String chatmode) {
        this.chatmode = chatmode;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    /**
     * The argument name differs, but the value is stored in params.
     */
    public void setParams(String api_params) {
        this.params = api_params;
    }
}
