package com.mivaro.mobile.epa.mpc.api

import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.symencrypt.SymCrypto
import java.net.URLEncoder
import org.json.JSONObject

class RequestParams {
    private val jsonObject: JSONObject = JSONObject()

    fun put(name: String, value: Any) {
        jsonObject.put(name, value)
    }

    fun encodeUrl(preUrl: String): String {
        LogUtils.e("MpcLogger", "RequestParams encodeUrl: $jsonObject")
        // Only "data=" is appended, so preUrl must already end in "?" or "&". The JSON text is
        // URL-encoded as UTF-8.
        return preUrl + "data=" + URLEncoder.encode(jsonObject.toString(), "UTF-8")
    }

    override fun toString(): String {
        return jsonObject.toString()
    }

    fun encryptUrl(preUrl: String): String {
        LogUtils.e("MpcLogger", "RequestParams encryptUrl: $preUrl")
        // This builds the same shape as encodeUrl, but the JSON is encrypted by SymCrypto first
        // and the ciphertext is URL-encoded.
        return preUrl + "data=" + URLEncoder.encode(SymCrypto.encrypt(jsonObject.toString()), "UTF-8")
    }

    constructor() : this(null)

    /**
     * A null or empty map leaves the JSON object empty.
     */
    constructor(params: Map<String, Any>?) {
        if (params != null && params.isNotEmpty()) {
            val iter = params.entries.iterator()
            while (iter.hasNext()) {
                val (key, value) = iter.next()
                put(key, value)
            }
        }
    }
}
