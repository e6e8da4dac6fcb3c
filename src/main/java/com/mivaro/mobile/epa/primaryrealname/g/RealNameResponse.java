package com.mivaro.mobile.epa.primaryrealname.g;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields have no initializers because parse runs from the base constructor; an initializer would
 * reset them afterwards.
 */
public class RealNameResponse extends BaseResponse2 {

    private String name;

    private String idNo;

    private String bankcardId;

    private String bankcardMobile;

    public RealNameResponse(JSONObject jsonObject) {
        super(jsonObject);
    }

    protected void parse(JSONObject jsonObject) throws JSONException {
        super.parse(jsonObject);
        if (jsonObject.has("isLc")) {
            "true".equalsIgnoreCase(jsonObject.getString("isLc"));
        }

        if (jsonObject.has("name")) {
            name = jsonObject.getString("name");
        }

        if (jsonObject.has("idNo")) {
            idNo = jsonObject.getString("idNo");
        }

        if (jsonObject.has("bankcardId")) {
            bankcardId = jsonObject.getString("bankcardId");
        }

        if (jsonObject.has("bankcardMobile")) {
            bankcardMobile = jsonObject.getString("bankcardMobile");
        }
    }

    /**
     * Getters return an empty string instead of null for absent fields.
     */
    public String getBankcardMobile() {
        return bankcardMobile == null ? "" : bankcardMobile;
    }

    public String getIdNo() {
        return idNo == null ? "" : idNo;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Resets to empty strings, which the getters return unchanged.
     */
    public void clear() {
        name = "";
        idNo = "";
        bankcardId = "";
        bankcardMobile = "";
    }

    /**
     * The user edits the phone number: the saved phone no longer stands for the input.
     */
    public void onPhoneInputChanged() {
        bankcardMobile = "";
    }

    public String getBankcardId() {
        return bankcardId == null ? "" : bankcardId;
    }

    public void setFlag(boolean flag) {

    }
}
