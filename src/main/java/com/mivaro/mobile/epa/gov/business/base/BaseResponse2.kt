package com.mivaro.mobile.epa.gov.business.base

import org.json.JSONObject

/**
 * Base of the gov business replies. The JSON constructor hands the object to setProperties, which
 * each reply overrides (calling super first) to read its own fields.
 */
open class BaseResponse2 {

    constructor()

    constructor(json: JSONObject?) {
        setProperties(json)
    }

    open fun setProperties(json: JSONObject?) {
    }
}
