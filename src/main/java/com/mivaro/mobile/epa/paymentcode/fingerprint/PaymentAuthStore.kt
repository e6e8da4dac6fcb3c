/*
 * Keeps payment-code state in the "common" shared preferences: a QR-pay on/off flag, a query-order
 * delay and a payment authorization made of an id, an expiry time and key data, plus two flags
 * held only in memory. The authorization id and key data are each wrapped in a one-field JSON
 * object, encrypted with a password-based cipher whose password is the current logon id and whose
 * salt and iteration count are fixed, and stored as uppercase hex. Reading reverses this: hex to
 * bytes, decrypt with a key rebuilt from a logon id, parse the JSON and take the field. The logon
 * id used when reading must match the one used when saving, or the read yields an empty string.
 */
package com.mivaro.mobile.epa.paymentcode.fingerprint

import android.content.Context
import android.text.TextUtils
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil
import org.json.JSONObject
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

/**
 * 付款授权认证工具类
 */
@Suppress("unused")
object PaymentAuthStore {

    /**
     * KEY_SALT is a compile-time constant, so it is already set here even though it is declared
     * further down; encryption and decryption both pair this salt with an iteration count of 50,
     * and the two must stay equal for stored values to decrypt.
     */
    private val salt = KEY_SALT.toByteArray()
    /**
     * Resolved once, on first use of this object, so the application instance must already exist
     * by then.
     */
    private val prefs = EpaKitsApplication.getInstance()
        .getSharedPreferences("common", Context.MODE_PRIVATE)

    /**
     * Writes through the value's runtime type; a type not listed, such as Double, writes nothing
     * but apply is still called. apply is asynchronous and reports no result.
     */
    private fun <T> putPref(name: String, value: T) {
        if (prefs != null) {
            val editor = prefs.edit()
            when (value) {
                is String -> editor.putString(name, value)
                is Boolean -> editor.putBoolean(name, value)
                is Long -> editor.putLong(name, value)
                is Int -> editor.putInt(name, value)
                is Float -> editor.putFloat(name, value)
            }
            editor.apply()
        }
    }


    /**
     * Returns an empty string when there is no logon id, so savePayAuth then stores "" and the
     * getters treat that slot as empty.
     */
    private fun encryptJson(value: String, field: String): String {
        val uniqueIdentifier = ExchangeRmdNumUtil.getUser()?.logonId
        return if (!TextUtils.isEmpty(uniqueIdentifier)) {
            // For example, value "abc" with field "payAuthId" becomes {"payAuthId":"abc"}; the
            // getters read the same field name back with optString.
            val dataJson = JSONObject().apply { put(field, value) }
            val dataBytes = dataJson.toString().toByteArray()

            val key = buildKey(uniqueIdentifier!!)
            val pbeParameter = PBEParameterSpec(salt, 50)
            val cipher = Cipher.getInstance(ENCRYPT_ALGORITHM)
            cipher.init(Cipher.ENCRYPT_MODE, key, pbeParameter)
            val cipherData = cipher.doFinal(dataBytes)

            var encryptedStr = ""
            if (cipherData != null) {
                val sb = StringBuilder()
                for (b in cipherData) {
                    // Masking with 0xFF maps signed bytes into 0..255, so byte -1 becomes "ff";
                    // one-digit results are padded, so 10 becomes "0a". Every byte thus takes
                    // exactly two characters, which decryptString relies on when it splits the
                    // string in pairs.
                    val hexStr = Integer.toHexString(b.toInt() and 0xFF)
                    if (hexStr.length == 1) {
                        sb.append("0$hexStr")
                    } else {
                        sb.append(hexStr)
                    }
                }
                encryptedStr = sb.toString().uppercase()
            }
            encryptedStr
        } else {
            ""
        }
    }

    /**
     * Turns the hex back into bytes two characters at a time, e.g. "0A" gives 10 and "FF" gives
     * 255, which toByte stores as -1. Both getters call this inside a try block and return "" on
     * any exception.
     */
    private fun decryptString(hexString: String?, uniqueIdentifier: String): String? {
        var cipherData: ByteArray? = null
        if (hexString != null) {
            val hexStr2 = hexString.trim()
            // An empty or odd-length string leaves cipherData null, as does a pair that is not
            // valid hex.
            if (hexStr2.isNotEmpty() && hexStr2.length % 2 == 0) {
                cipherData = ByteArray(hexStr2.length / 2)
                try {
                    var i = 0
                    while (i < hexStr2.length) {
                        val str = hexStr2.substring(i, i + 2)
                        cipherData!![i / 2] = Integer.decode("0x$str").toByte()
                        i += 2
                    }
                } catch (e: Exception) {
                    cipherData = null
                }
            }
        }

        // The key comes from the identifier passed in, so it must equal the logon id that was
        // current when encryptJson ran.
        val key = buildKey(uniqueIdentifier)
        val pbeParameter = PBEParameterSpec(salt, 50)
        val cipher = Cipher.getInstance(ENCRYPT_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, key, pbeParameter)
        val decryptedData = cipher.doFinal(cipherData)
        return if (decryptedData != null) String(decryptedData) else null
    }


    /**
     * The identifier's characters are the PBE password, so the same identifier always yields the
     * same key; salt and iteration count are supplied separately when the cipher is initialised.
     */
    private fun buildKey(uniqueIdentifier: String): Key {
        val charArray = uniqueIdentifier.toCharArray()
        val pbeKeySpec = PBEKeySpec(charArray)
        val skf = SecretKeyFactory.getInstance(ENCRYPT_ALGORITHM)

        return skf.generateSecret(pbeKeySpec)
    }


    private const val QR_CODE_PAY_STATUS = "QR_CODE_PAY_STATUS"
    private const val QR_CODE_PAY_AUTH_ID = "QR_CODE_PAY_AUTH_ID"
    private const val PAY_AUTH_EXPIRATION_TIME = "PAY_AUTH_EXPIRATION_TIME"
    private const val QR_CODE_PAY_KEY_DATA = "QR_CODE_PAY_KEY_DATA"
    private const val QR_CODE_PAY_QUERY_ORDER_DELAY = "QR_CODE_PAY_QUERY_ORDER_DELAY"
    private const val ENCRYPT_ALGORITHM = "PBEWITHMD5andDES"
    private const val KEY_SALT = "SALT_KEY"
    private const val KEY_USERID = "KEY_USERID"

    /**
     * Only a stored "0" means inactive; a value never written reads as "" and therefore counts as
     * active.
     */
    val isQrCodePayActive
        get() = prefs.getString(QR_CODE_PAY_STATUS, "") != "0"

    fun setQrCodePayStatus(open: Boolean) {
        putPref(QR_CODE_PAY_STATUS, if (open) "1" else "0")
    }

    /**
     * All three values go into one editor and are written together by commit, which runs
     * synchronously and returns whether the write succeeded; on false the method calls itself
     * again. The expiry time is stored unencrypted.
     */
    fun savePayAuth(payAuthId: String, payAuthExpirationTime: String, keyData: String) {
        val editor = prefs.edit()
        val payAuthIdEnc = encryptJson(payAuthId, "payAuthId")
        editor.putString(QR_CODE_PAY_AUTH_ID, payAuthIdEnc)
        editor.putString(PAY_AUTH_EXPIRATION_TIME, payAuthExpirationTime)
        val keyDataEnc = encryptJson(keyData, "keyData")
        editor.putString(QR_CODE_PAY_KEY_DATA, keyDataEnc)
        val isSuccess = editor.commit()

        if (!isSuccess) {
            savePayAuth(payAuthId, payAuthExpirationTime, keyData)
        }
    }

    val payAuthExpirationTime get() = prefs.getString(PAY_AUTH_EXPIRATION_TIME, "")

    /**
     * Writes empty strings rather than removing the keys; the getters treat an empty value as
     * nothing stored.
     */
    fun clearPayAuth() {
        val editor = prefs.edit()
        editor.putString(QR_CODE_PAY_AUTH_ID, "")
        editor.putString(PAY_AUTH_EXPIRATION_TIME, "")
        editor.putString(QR_CODE_PAY_KEY_DATA, "")
        val isSuccess = editor.commit()

        if (!isSuccess) {
            clearPayAuth()
        }
    }

    /**
     * Chooses the decryption id in order: the session logon id, then, only inside the main app
     * package, the stored logon user id, then the caller's userId. It returns "" when nothing is
     * stored or when hex parsing, decryption or JSON parsing throws.
     */
    fun getPayAuthId(userId: String?): String {
        val payAuthIdEnc = prefs.getString(QR_CODE_PAY_AUTH_ID, "")
        var mNewlogonId: String? = ExchangeRmdNumUtil.getUser()?.logonId
        if (mNewlogonId.isNullOrBlank()) {
            val packageName = EpaKitsApplication.getInstance().packageName
            LogUtils.d("packageName=====>$packageName")
            if ("com.mivaro.mobile.epa" == packageName) {
                mNewlogonId = LogonUserInfoUtil.getUserLogonInfo()?.userId
            }
        }
        // Falls back to the caller's id when no logon id is available
        val logonId = if (!mNewlogonId.isNullOrBlank()) mNewlogonId else userId

        return if (TextUtils.isEmpty(payAuthIdEnc)) {
            ""
        } else {
            try {
                // optString returns "" when the decrypted JSON lacks the field.
                JSONObject(decryptString(payAuthIdEnc, logonId!!)).optString("payAuthId")
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.d("kotlin.Unit")
                ""
            }
        }
    }

    /**
     * Same id selection and error handling as getPayAuthId, applied to the key-data slot and its
     * "keyData" field.
     */
    fun getKeyData(userId: String?): String {
        val keyDataEnc = prefs.getString(QR_CODE_PAY_KEY_DATA, "")
        var mNewlogonId: String? = ExchangeRmdNumUtil.getUser()?.logonId
        if (mNewlogonId.isNullOrBlank()) {
            val packageName = EpaKitsApplication.getInstance().packageName
            LogUtils.d("packageName=====>$packageName")
            if ("com.mivaro.mobile.epa" == packageName) {
                mNewlogonId = LogonUserInfoUtil.getUserLogonInfo()?.userId
            }
        }
        // Falls back to the caller's id when no logon id is available
        val logonId = if (!mNewlogonId.isNullOrBlank()) mNewlogonId else userId

        return if (TextUtils.isEmpty(keyDataEnc)) {
            ""
        } else {
            try {
                JSONObject(decryptString(keyDataEnc, logonId!!)).optString("keyData")
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.d("kotlin.Unit")
                ""
            }
        }
    }

    /**
     * Reads KEY_USERID, which nothing in this object writes.
     */
    val userId get() = prefs.getString(KEY_USERID, "")

    /**
     * Falls back to 500 when never set, the same value resetQueryOrderDelay writes.
     */
    val qrCodePayQueryOrderDelay: Long
        get() = prefs.getLong(QR_CODE_PAY_QUERY_ORDER_DELAY, 500)

    fun setQrCodePayQueryOrderDelay(queryOrderDelay: Long) {
        putPref(QR_CODE_PAY_QUERY_ORDER_DELAY, queryOrderDelay)
    }

    fun resetQueryOrderDelay() {
        putPref(QR_CODE_PAY_QUERY_ORDER_DELAY, 500L)
    }

    /**
     * Held only in memory, so after a process restart this and orderQueryEnabled read false again
     * until set.
     */
    private var qrPayPolling = false

    fun isQrPayPolling(): Boolean {
        return qrPayPolling
    }

    fun setQrPayPolling(mQrPayPolling: Boolean) {
        qrPayPolling = mQrPayPolling
    }

    private var orderQueryEnabled = false

    fun isOrderQueryEnabled(): Boolean {
        return orderQueryEnabled
    }

    fun setOrderQueryEnabled(mOrderQueryEnabled: Boolean) {
        orderQueryEnabled = mOrderQueryEnabled
    }

}
