package com.mivaro.mobile.epa.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：身份证数据
 *
 */
public class IdCardBean extends BaseBean2 {

    /**
     * Absent keys leave a field null. These fields must stay without initializers, or the values
     * set during super(json) would be overwritten.
     */
    public String idNo;
    public String certValidityStart;
    public String certValidityEnd;
    public String advancedSuccess;
    public IdCardBean(JSONObject json) {
        super(json);
    }

    @Override
    public void parseFields(JSONObject json) throws JSONException {

        super.parseFields(json);

        if (json.has("idNo"))
            this.idNo = json.getString("idNo");

        if (json.has("certValidityStart"))
            this.certValidityStart = json.getString("certValidityStart");

        if (json.has("certValidityEnd"))
            this.certValidityEnd = json.getString("certValidityEnd");

        if (json.has("ocrErrorStatus"))
            json.getString("ocrErrorStatus");

        if (json.has("advancedSuccess"))
            this.advancedSuccess = json.getString("advancedSuccess");
    }
}
