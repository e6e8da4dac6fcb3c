package com.mivaro.mobile.epa.rxdplatformloansdk.borrow

import org.json.JSONObject

internal class VerifyInfoResponse {

    var simplepwdStatus: String? = null
        private set
    var responseCode = ""
        private set
    var responseMsg = ""
        private set
    var verification = ""
        private set
    var verifieId = ""
        private set

    fun parse(obj: JSONObject?) {
        if (obj == null)
            return

        responseCode = obj.optString("responseCode")
        responseMsg = obj.optString("responseMsg")

        // Payload fields are read only for code 0000. Otherwise simplepwdStatus stays null and the
        // others stay empty.
        if ("0000" != responseCode)
            return

        val jsonData = obj.optJSONObject("responseData")
        if (jsonData != null) {
            simplepwdStatus = jsonData.optString("simplepwdStatus")
            verification = jsonData.optString("verification")
            verifieId = jsonData.optString("verifieId")
        }
    }
}
