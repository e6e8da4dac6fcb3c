package com.mivaro.mobile.epa.housingloan.model

import android.text.TextUtils
import com.mivaro.mobile.epa.housingloan.calc.InterestConfig
import com.mivaro.mobile.epa.kits.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Base response parser. Subclasses overriding parseJson must call super, because only this
 * parseJson sets responseCode, which isSuccess reads.
 */
open class BaseResponse2 {

    private var responseCode = ""

    @Throws(JSONException::class)
    open fun parseJson(json: JSONObject) {
        // A missing or null responseCode is stored as an empty string. A read error is logged, not
        // thrown.
        var responseCode = ""
        if (json != null && !TextUtils.isEmpty("responseCode")) {
            try {
                if (!json.isNull("responseCode")) {
                    responseCode = json.getString("responseCode")
                }
            } catch (e: JSONException) {
                LogUtils.e(e.message)
            }

        }
        this.responseCode = responseCode


        if (json != null && !TextUtils.isEmpty("responseMsg")) {
            try {
                if (!json.isNull("responseMsg")) {
                    val responseMsg = json.getString("responseMsg")
                }
            } catch (e: JSONException) {
                LogUtils.e(e.message)
            }

        }
    }

    constructor() {}

    /**
     * parseJson is open and runs during construction, before subclass property initializers, so
     * overrides must not rely on them. Parse errors are logged, not thrown.
     */
    constructor(json: JSONObject) : super() {
        try {
            parseJson(json)
        } catch (e: JSONException) {
            LogUtils.e(BaseResponse2::class.java, e)
        }

    }

    /**
     * Compared against the configured success code on every read.
     */
    val isSuccess: Boolean
        get() = InterestConfig.getInstance().successCode == responseCode
}
