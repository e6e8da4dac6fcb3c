package com.mivaro.mobile.epa.rxdplatformloansdk.borrow

import org.json.JSONObject

internal class BorrowErrorResponse {
    var responseCode = ""
        private set
    var responseMsg = ""
        private set
    var xdErrorCode = ""
        private set

    fun parse(jsonObject: JSONObject) {
        responseCode = jsonObject.optString("responseCode")
        responseMsg = jsonObject.optString("responseMsg")

        // When responseData is absent, xdErrorCode keeps its previous value, which is empty on a
        // new instance.
        val jsonData = jsonObject.optJSONObject("responseData")
        if (jsonData != null) {
            xdErrorCode = jsonData.optString("xdErrorCode")
        }
    }
}
