package com.mivaro.mobile.epa.device.report

import android.text.TextUtils
import android.util.Base64
import com.mivaro.mobile.epa.device.DeviceManager
import com.mivaro.mobile.epa.device.DeviceTag
import com.mivaro.mobile.epa.device.StartupListener
import com.mivaro.mobile.epa.device.config.ServerConfig
import com.mivaro.mobile.epa.device.info.DeviceInfo2
import com.mivaro.mobile.epa.device.info.HttpClient2
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONException
import org.json.JSONObject

/**
 * 向服务端拉取配置：以 RSA 公钥加密 appKey 作为签名，
 * 并同步服务端时间、开关、客户端 IP 与 maxCount。
 */
class ConfigFetcher : DeviceTag {

    /**
     * appId carries the argument, while the signature encrypts the appKey already stored in the
     * session state.
     */
    fun requestConfig(appKey: String, onConfigResponse: ConfigResponseHandler) {
        val config = HashMap<String, String>()
        config["appId"] = appKey

        val content = DeviceManager.instance.getSessionState().appKey
        val key = content.toByteArray(Charsets.UTF_8)
        val publicKeyBytes = Base64.decode(ServerConfig.instance.publicKey, Base64.DEFAULT)
        val publicKeySpec = X509EncodedKeySpec(publicKeyBytes)
        var publicKey: PublicKey? = null
        try {
            val keyFactory = KeyFactory.getInstance("RSA")
            publicKey = keyFactory.generatePublic(publicKeySpec)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: InvalidKeySpecException) {
            e.printStackTrace()
        }

        // A public key that fails to decode or parse stops the request here with
        // NullPointerException, before anything is posted.
        if (publicKey == null) {
            throw NullPointerException()
        }

        var enBytes: ByteArray? = null
        try {
            // PKCS1 padding limits the plaintext to the key size minus 11 bytes, e.g. 117 bytes
            // for a 1024-bit key.
            val cipher = Cipher.getInstance("RSA/NONE/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)
            enBytes = cipher.doFinal(key)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        }

        val signature = Base64.encodeToString(enBytes, Base64.NO_WRAP)
        config["sign"] = signature
        config["terminalType"] = "EPP_ANDROID"
        config["eppVersion"] = DeviceInfo2.instance.getAppVersionName(DeviceManager.instance.getOpts().context)
        config["deviceId"] = DeviceInfo2.instance.getDeviceId(DeviceManager.instance.getOpts().context)

        // The response arrives later in ConfigResponseCallback; this method returns before it.
        HttpClient2.instance.postAsync(ServerConfig.instance.configUrl, config, null, ConfigResponseCallback(onConfigResponse))
    }

    interface ConfigResponseHandler

    /**
     * The handler must also be a StartupListener, because the result is delivered through that
     * cast.
     */
    private class ConfigResponseCallback(private val handler: ConfigResponseHandler) : HttpClient2.HttpCallback2 {

        override fun onResponse(headers: Map<String, List<String>>?, body: String?) {
            val debugMode = DeviceManager.instance.getSessionState().debugMode

            // A missing or non-numeric serverTime header is ignored and leaves the previous
            // serverTime and time offset in place.
            try {
                var time: List<String>? = null
                if (headers != null) {
                    time = headers["serverTime"]
                }
                if (time != null && !time.isEmpty()) {
                    DeviceManager.instance.getSessionState().serverTime = java.lang.Long.parseLong(time[0])
                    DeviceInfo2.instance.setTimeOffset(DeviceManager.instance.getSessionState().serverTime)
                }
            } catch (e: Exception) {
                e.toString()
            }

            try {
                if (TextUtils.isEmpty(body)) {
                    // An empty body returns without calling onFetchComplete at all.
                    return
                }
                val responseJson = JSONObject(body!!)

                var responseCode = if (TextUtils.isEmpty("responseCode")) null else {
                    try {
                        if (responseJson.isNull("responseCode")) null else responseJson.getString("responseCode")
                    } catch (e: JSONException) {
                        e.message
                        null
                    }
                }
                // Only the exact code "0000" counts as success; a missing or null code gives
                // false.
                var success = "0000" == responseCode

                if (success) {
                    val responseData = if (TextUtils.isEmpty("responseData")) null else {
                        try {
                            if (responseJson.isNull("responseData")) null else responseJson.getJSONObject("responseData")
                        } catch (e: Exception) {
                            e.message
                            null
                        }
                    }

                    // When the response succeeds but has no responseData, enabled, clientIp and
                    // sampleRate keep their previous values.
                    if (responseData != null) {
                        // A missing or non-boolean isOpen sets enabled to false.
                        ServerConfig.instance.enabled = if (TextUtils.isEmpty("isOpen")) false else {
                            try {
                                if (responseData.isNull("isOpen")) false else responseData.getBoolean("isOpen")
                            } catch (e: Exception) {
                                e.message
                                false
                            }
                        }

                        DeviceManager.instance.getSessionState().clientIp = if (TextUtils.isEmpty("clientIp")) "" else {
                            try {
                                if (responseData.isNull("clientIp")) "" else responseData.getString("clientIp")
                            } catch (e: JSONException) {
                                e.message
                                ""
                            }
                        }

                        // A missing or non-integer maxCount stores -1.
                        DeviceManager.instance.getSessionState().sampleRate = if (TextUtils.isEmpty("maxCount")) -1 else {
                            try {
                                if (responseData.isNull("maxCount")) -1 else responseData.getInt("maxCount")
                            } catch (e: Exception) {
                                e.message
                                -1
                            }
                        }
                    }
                }

                // 结果交给 StartupListener 处理
                try {
                    (handler as StartupListener).onFetchComplete(success)
                } catch (e: Exception) {
                    // If the listener throws on the first call, it is called again with false.
                    e.toString()
                    (handler as StartupListener).onFetchComplete(false)
                }
            } catch (e: Exception) {
                // Any failure to parse the body reports false.
                e.toString()
                (handler as StartupListener).onFetchComplete(false)
            }
        }
    }
}
