package com.mivaro.mobile.epa.mpc.billinfo.data

import org.json.JSONObject

class IdentityInfo {

    var name: String = ""
    var idNo: String = ""
    var idInfoReliable: String = ""

    /**
     * With null JSON, all three fields stay "". Missing keys also give "". Only name, idNo and
     * idInfoReliable are kept; the other keys are read and discarded.
     */
    constructor(jsonObj: JSONObject?) {
        if (jsonObj != null) {
            jsonObj.optString("authDate")
            jsonObj.optString("idType")
            jsonObj.optString("isExistsApply")
            jsonObj.optString("isExistsUncheckRemainApply")
            this.idInfoReliable = jsonObj.optString("idInfoReliable")
            jsonObj.optString("isCertValidityEnd")
            this.idNo = jsonObj.optString("idNo")
            jsonObj.optString("terminalType")
            this.name = jsonObj.optString("name")
            jsonObj.optString("authLevel")
            jsonObj.optString("isExistsAdvanced")
            jsonObj.optString("responseCode")
            jsonObj.optString("responseMsg")
        }
    }
}
