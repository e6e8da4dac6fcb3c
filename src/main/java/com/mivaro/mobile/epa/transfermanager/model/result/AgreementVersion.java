package com.mivaro.mobile.epa.transfermanager.model.result;

import org.json.JSONObject;

public class AgreementVersion {
    public String protocolUrl;
    public String protocolVersion;
    public String protocolType;
    public String protocolTitle;
    public String protocolName;

    public AgreementVersion() {

    }

    @Override
    public String toString() {
        return "AgreementVersion{" +
                "protocolUrl='" + protocolUrl + '\'' +
                ", protocolVersion='" + protocolVersion + '\'' +
                ", protocolType='" + protocolType + '\'' +
                ", protocolTitle='" + protocolTitle + '\'' +
                ", protocolName='" + protocolName + '\'' +
                '}';
    }

    /**
     * A null response leaves every field null. Otherwise optString turns each missing key into "",
     * so the two cases read differently.
     */
    public AgreementVersion(JSONObject response) {
        if (response != null) {
            this.protocolUrl = response.optString("protocolUrl");
            this.protocolVersion = response.optString("protocolVersion");
            this.protocolType = response.optString("protocolType");
            this.protocolTitle = response.optString("protocolTitle");
            this.protocolName = response.optString("protocolName");
        }
    }
}
