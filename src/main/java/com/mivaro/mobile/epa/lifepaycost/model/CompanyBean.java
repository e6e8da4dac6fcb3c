package com.mivaro.mobile.epa.lifepaycost.model;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyBean extends BasicModel implements Serializable {

    public String getCompanyName() {
        return companyName;
    }

    private String companyName;

    public String getCompanyCode() {
        return companyCode;
    }

    private String companyCode;

    public CompanyBean(JSONObject jsonObject) {
        super(jsonObject);
    }

    /**
     * Both keys are optional, and a missing one leaves its field null. A JSONException from
     * getString goes to the caller.
     */
    @Override
    public void setProperties(JSONObject jsonObject) throws JSONException {
        if(jsonObject.has("companyName")){
            this.companyName = jsonObject.getString("companyName");
        }
        if(jsonObject.has("companyCode")){
            this.companyCode = jsonObject.getString("companyCode");
        }
    }
}
