package com.mivaro.mobile.epa.mpc.addition

import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class LineStation : Serializable {

    var id = ""
        private set
    var code = ""
        private set
    var name = ""
        private set

    /**
     * Fields start as "". On a JSONException, fields read before the failure keep their values and
     * the rest stay "".
     */
    constructor(jsonObject: JSONObject) {
        try {
            id = GetJsonAttributeUtil.getString(jsonObject, "id")
            code = GetJsonAttributeUtil.getString(jsonObject, "code")
            name = GetJsonAttributeUtil.getString(jsonObject, "name")
        } catch (e: JSONException) {

        }
    }

    override fun toString(): String {
        return "LineStation [id=" + id + ", code=" + code + ", name=" + name
    }

    companion object {
        /**
         * A fixed id keeps serialized instances readable as long as the fields stay compatible.
         */
        private const val serialVersionUID = 6095191195408281945L
    }
}
