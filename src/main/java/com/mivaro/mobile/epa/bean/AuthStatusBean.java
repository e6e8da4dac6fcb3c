package com.mivaro.mobile.epa.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述： 用户认证状态
 *
 */
public class AuthStatusBean extends BaseBean2 {

    /**
     * These fields must stay without initializers. parseFields runs inside the super constructor,
     * so an initializer would run afterwards and overwrite the parsed value.
     */
    public String ocrStatus;
    public String realityStatus;
    public String authLevel;
    public String existsAdvanced;// isExistsAdvanced
    public String specifiedSourceFlag;//制定渠道 1=制定

    public AuthStatusBean(JSONObject json) {
        super(json);

    }

    @Override
    public void parseFields(JSONObject json) throws JSONException {
        super.parseFields(json);
        if (json.has("ocrStatus"))
            this.ocrStatus = json.getString("ocrStatus");
        if (json.has("realityStatus"))
            this.realityStatus = json.getString("realityStatus");
        if (json.has("authLevel"))
            this.authLevel = json.getString("authLevel");
        if (json.has("isExistsAdvanced"))
            this.existsAdvanced = json.getString("isExistsAdvanced");
        if (json.has("specifiedSourceFlag"))
            this.specifiedSourceFlag = json.getString("specifiedSourceFlag");

    }

    /**
     * True for any value other than "1", including null.
     */
    public boolean isNotSpecified() {
        return !"1".equals(specifiedSourceFlag);
    }

}
