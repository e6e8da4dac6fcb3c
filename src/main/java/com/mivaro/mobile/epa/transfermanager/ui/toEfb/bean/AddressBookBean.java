package com.mivaro.mobile.epa.transfermanager.ui.toEfb.bean;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the userList array; keys absent from the JSON leave phoneNumber null and eppMember
 * false.
 */
public class AddressBookBean extends BasicModel {
    private String phoneNumber;
    private boolean eppMember;

    public boolean isEppMember() {
        return eppMember;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public AddressBookBean(JSONObject object) {
        super(object);
    }

    @Override
    protected void setProperties(JSONObject object) throws JSONException {
        if(object.has("phoneNumber")){
            phoneNumber = object.getString("phoneNumber");
        }
        // The JSON key is isEPPMember, which differs from the field name.
        if(object.has("isEPPMember")){
            eppMember = object.getBoolean("isEPPMember");
        }
    }
}
