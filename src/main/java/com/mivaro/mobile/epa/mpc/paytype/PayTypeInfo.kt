package com.mivaro.mobile.epa.mpc.paytype

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import org.json.JSONException
import org.json.JSONObject

class PayTypeInfo(jsonObject: JSONObject) {

    val payTypes = ArrayList<String>()

    init {
        try {
            val payTypeStr = GetJsonAttributeUtil.getString(jsonObject, "payType")
            if (!TextUtils.isEmpty(payTypeStr)) {
                payTypes.addAll(payTypeStr.split(*arrayOf<String>()))
            }
        } catch (ignored: JSONException) {

        }
    }
}
