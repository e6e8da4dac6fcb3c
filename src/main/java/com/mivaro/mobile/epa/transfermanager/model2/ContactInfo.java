package com.mivaro.mobile.epa.transfermanager.model2;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Equality uses contactUserNo only, so contacts with different names or icons still compare equal.
 */
public class ContactInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String contactName;
    public String contactUserNo;
    public String contactUserName;
    public String iconUrl;

    public ContactInfo(){}

    private String getStringOrEmpty(JSONObject json, String key) throws JSONException {
        return json.has(key) ? json.getString(key) : "";
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ContactInfo)){
            return false;
        }
        ContactInfo another = (ContactInfo)o;
        String thisContactUserNo = this.contactUserNo;
        String thatContactUserNo = another.contactUserNo;
        // null and "" match each other, so two contacts with no user number are equal.
        boolean same = (TextUtils.isEmpty(thisContactUserNo) && TextUtils.isEmpty(thatContactUserNo))
                || (thisContactUserNo != null && thisContactUserNo.equals(thatContactUserNo));
        if (same){
            return true;
        }
        return false;
    }

    /**
     * Missing keys become empty strings here, never null.
     */
    public ContactInfo(JSONObject json) throws JSONException {
        this.contactUserName = getStringOrEmpty(json, "contactUserName");
        this.contactUserNo = getStringOrEmpty(json, "contactUserNo");
        getStringOrEmpty(json, "updateTime");
        this.contactName = getStringOrEmpty(json, "contactName");
        iconUrl = getStringOrEmpty(json, "iconUrl");
    }

}
