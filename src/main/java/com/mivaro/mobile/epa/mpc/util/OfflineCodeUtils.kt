/*
 * Stores per-user offline ride codes and related account and city settings in one private
 * preferences file, and picks which stored code can be shown. Keys for codes, the city list and
 * the last-used pointer start with the login id of the active channel, so each user's records stay
 * separate. saveOfflineCode encrypts a code with a key derived from that login id, stores it under
 * a per-city, per-type key, and records it as the last used entry in a JSON list of cities.
 * getLastOne, findAvailableCode and findFallbackCode read those records back, decrypt them and
 * test them against the synced server time. Codes must be saved under the same login id they are
 * later read with, or decryption fails.
 */
package com.mivaro.mobile.epa.mpc.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.mivaro.mobile.epa.NetworkKits.net.util.SyncServerTimeUtil
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.TransitType
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder.MpcChannel
import com.mivaro.mobile.epa.mpc.home.OfflineCache
import com.mivaro.mobile.epa.mpc.offline.AvailableOfflineCode
import com.mivaro.mobile.epa.mpc.offline.CityOfflineCode
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy
import org.json.JSONArray
import org.json.JSONObject
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

object OfflineCodeUtils {
    /**
     * Salt bytes shared by encrypt and decrypt; changing them makes every stored code
     * undecryptable.
     */
    private val salt = "CHANGEME".toByteArray(Charsets.UTF_8)

    /**
     * Created on first access, so the application instance must already exist; every getter and
     * putPref below reads and writes this one file.
     */
    private val prefs: SharedPreferences by lazy {
        EpaKitsApplication.getInstance().getSharedPreferences("MPC_DATA", Context.MODE_PRIVATE)
    }

    fun getEpaLoginId(): String? {
        return prefs.getString("MPC_EPA_LOGINID", "")
    }

    fun getRongheLoginId(): String? {
        return prefs.getString("MPC_RONGHE_LOGINID", "")
    }

    fun getRongheCustNo(): String? {
        return prefs.getString("MPC_RONGHE_CUSTNO", "")
    }

    /**
     * Removes every key in the file, including login ids, stored codes, the city list and the
     * last-used pointer.
     */
    fun clearPrefs() {
        prefs.edit().clear().apply()
    }

    fun saveEpaLoginId(loginId: String) {
        putPref("MPC_EPA_LOGINID", loginId)
    }

    fun saveRongheCustNo(custNo: String) {
        putPref("MPC_RONGHE_CUSTNO", custNo)
    }

    /**
     * Also records which customer number belongs to this login id, under a key suffixed with the
     * login id itself.
     */
    fun saveRongheLoginId(loginId: String, custNo: String) {
        putPref("MPC_RONGHE_LOGINID", loginId)
        putPref("MPC_RONGHE_LOGINID_MAP_" + loginId, custNo)
    }

    /**
     * A null type becomes the text "null" in the key, so saving and reading with null type still
     * meet at the same key.
     */
    fun saveRefreshPeriod(cityCode: String, type: String?, period: String) {
        putPref("MPC_REFRESH_PERIOD" + cityCode + "_" + type, period)
    }

    /**
     * Falls back to "30" when nothing was saved for this city and type; the `!!` relies on that
     * non-null default.
     */
    fun getRefreshPeriod(cityCode: String, type: String?): String {
        return prefs.getString("MPC_REFRESH_PERIOD" + cityCode + "_" + type, "30")!!
    }

    /**
     * The name is always stored, even if empty, but the reverse name-to-code entry is written only
     * when both values are non-empty.
     */
    fun saveCityPair(cityCode: String, cityName: String) {
        putPref("CITY_NAME_" + cityCode, cityName)
        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityCode)) {
            putPref("MPC_CITY_PAIR_INFO__" + cityName, cityCode)
        }
    }

    /**
     * The first argument is appended to the same prefix saveCityPair writes under with a city
     * name; the second argument is returned when no entry exists.
     */
    fun getCityPairInfo(cityCode: String?, name: String?): String? {
        return prefs.getString("MPC_CITY_PAIR_INFO__" + cityCode, name)
    }

    fun getCityName(cityCode: String): String? {
        return prefs.getString("CITY_NAME_" + cityCode, "")
    }

    fun saveGoodsType(cityCode: String, tripType: String?, type: String) {
        val key = "MPC_GOODS_TYPE" + cityCode
        // Only the transit type gets its own key; every other type shares one key per city. For
        // city "1100", transit goes under "MPC_GOODS_TYPE_" plus type code plus "_1100", any other
        // type under "MPC_GOODS_TYPE1100".
        val finalKey = if (TransitType.TRANSIT.typeCode == tripType) {
            "MPC_GOODS_TYPE_" + tripType + "_" + cityCode
        } else key

        putPref(finalKey, type)
    }

    fun getGoodsType(cityCode: String, type: String?): String? {
        val key = "MPC_GOODS_TYPE" + cityCode
        // Chooses the key exactly as saveGoodsType does, so a read for a non-transit type returns
        // whatever non-transit value was saved last for that city.
        val finalKey = if (TransitType.TRANSIT.typeCode == type) {
            "MPC_GOODS_TYPE_" + type + "_" + cityCode
        } else key

        return prefs.getString(finalKey, "")
    }

    fun getCardInfo(cityCode: String, type: String): Pair<String, String>? {
        // Keyed by the EPA login id whatever the active channel, unlike the offline code keys.
        val key = "MPC_CARD_INFO_" + cityCode + "_" + type + "_" + getEpaLoginId()
        val value = prefs.getString(key, "")
        if (!TextUtils.isEmpty(value) && value!!.contains(":")) {
            // The value must split into exactly two parts: "6222:138" gives Pair("6222", "138"),
            // while a card number or phone containing ":" yields more parts and the method returns
            // null.
            val arr = value.split(":")
            if (arr.size == 2) {
                return Pair(arr[0], arr[1])
            }
        }
        return null
    }

    /**
     * When either value is empty it stores "", which getCardInfo then reads as null.
     */
    fun saveCardInfo(cityCode: String, type: String, cardNo: String, phone: String) {
        val key = "MPC_CARD_INFO_" + cityCode + "_" + type + "_" + getEpaLoginId()
        if (!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(phone)) {
            putPref(key, "$cardNo:$phone")
        } else {
            putPref(key, "")
        }
    }

    fun saveOfflineCode(cityCode: String, type: String, code: String) {
        val logMsg = "保存离线码：" + cityCode + " : " + type
        logDebug(logMsg)

        // The login id both prefixes the storage key and serves as the encryption passphrase, so
        // reads must use the same channel and login id.
        val loginId = if (MpcConfig.channel == MpcChannel.MpcChannelEpa) getEpaLoginId() else getRongheLoginId()
        val encodeStr = encrypt(code, loginId!!)
        putPref(buildCacheKey(cityCode, type), encodeStr)
        // Marks this entry as last used and flags its type as supported in the city list, which
        // getLastOne and findAvailableCode read later.
        updateLastUsed(cityCode, type)
        updateCodeList(cityCode, type, true)
    }

    /**
     * Empty type clears both bus and metro entries for the city; otherwise only that type is
     * cleared.
     */
    fun deleteOfflineCode(cityCode: String, type: String?) {
        val logMsg = "删除对应城市的离线码: " + cityCode + " " + type
        logDebug(logMsg)

        if (TextUtils.isEmpty(type)) {
            putPref(buildCacheKey(cityCode, "BUS".lowercase()), "")
            putPref(buildCacheKey(cityCode, "METRO".lowercase()), "")
            updateCodeList(cityCode, null, false)
        } else {
            putPref(buildCacheKey(cityCode, type!!), "")
            // Points the last-used record at the entry just emptied, so getLastOne and
            // findFallbackCode find no value there and move on.
            updateLastUsed(cityCode, type)
            updateCodeList(cityCode, type, false)
        }
    }

    fun updateLastUsed(cityCode: String, type: String) {
        val logMsg = "updateLast 上次使用的: $cityCode $type"
        logInfo(logMsg)
        // Stores the full cache key rather than city and type; resolveBillCode and resolveTripType
        // later split it back apart.
        putPref((if (MpcConfig.channel == MpcChannel.MpcChannelEpa) getEpaLoginId() else getRongheLoginId()) + "_MPC_OFFLINE_LAST", buildCacheKey(cityCode, type))
    }

    fun saveLastOrder(cityNo: String, type: String, orderIdAndStatus: String) {
        putPref("MPC_LAST_ORDER_" + cityNo + "_" + type, orderIdAndStatus)
    }

    /**
     * Keeps a JSON array of city objects with CITY_CODE, UPDATE_AT and BUS/METRO flags; find
     * methods sort by UPDATE_AT and check only the flagged types.
     */
    private fun updateCodeList(cityCode: String, type: String?, status: Boolean) {
        logInfo("updateList $cityCode:$type:$status")
        val key = (if (MpcConfig.channel == MpcChannel.MpcChannelEpa) getEpaLoginId() else getRongheLoginId()) + "_MPC_OFFLINE_LIST"
        val value = prefs.getString(key, "")
        // Without a stored list, a delete (status false) writes nothing; only a save starts a new
        // list.
        if (!TextUtils.isEmpty(value) || status) {
            val jsonArray: JSONArray
            if (TextUtils.isEmpty(value)) {
                jsonArray = JSONArray()
            } else {
                jsonArray = JSONArray(value)
                if (jsonArray.length() <= 0) {
                    return
                }
            }

            var isUpdated = false
            var i = 0
            val len = jsonArray.length()
            while (i < len) {
                val jsonObject = jsonArray.getJSONObject(i)
                // Only the first object with a matching city code is changed; the loop stops
                // there.
                if (cityCode == jsonObject.optString("CITY_CODE")) {
                    isUpdated = true
                    jsonObject.put("UPDATE_AT", System.currentTimeMillis())
                    if ("BUS".lowercase() == type) {
                        jsonObject.put("BUS", status)
                    }

                    if ("METRO".lowercase() == type) {
                        jsonObject.put("METRO", status)
                    }

                    // Empty type, as sent by deleteOfflineCode, sets both flags at once.
                    if (TextUtils.isEmpty(type)) {
                        jsonObject.put("BUS", status)
                        jsonObject.put("METRO", status)
                    }
                    break
                }
                i++
            }

            // A new city entry gets a flag only for "bus" or "metro"; with any other type it is
            // added with just code and timestamp.
            if (!isUpdated) {
                val newJson = JSONObject()
                newJson.put("CITY_CODE", cityCode)
                newJson.put("UPDATE_AT", System.currentTimeMillis())
                if (type == "BUS".lowercase()) {
                    newJson.put("BUS", status)
                }

                if (type == "METRO".lowercase()) {
                    newJson.put("METRO", status)
                }
                jsonArray.put(newJson)
            }

            putPref(key, jsonArray.toString())
        }
    }

    /**
     * Follows the last-used pointer to the stored ciphertext, decrypts it, and returns it only if
     * isOfflineCodeValid accepts it and a city code can be parsed from the key.
     */
    fun getLastOne(): AvailableOfflineCode? {
        val loginId = if (MpcConfig.channel == MpcChannel.MpcChannelEpa) getEpaLoginId() else getRongheLoginId()
        val key = loginId + "_MPC_OFFLINE_LAST"
        val lastKey = prefs.getString(key, "")
        val str = "getLastOne, 上次使用离线码是否可用:$lastKey"
        logInfo(str)
        reportLog(str)
        if (!TextUtils.isEmpty(lastKey)) {
            val lastValue = prefs.getString(lastKey, "")
            if (!TextUtils.isEmpty(lastValue)) {
                // decrypt can throw on ciphertext made with another key, and that exception is not
                // caught here.
                val codeStr = decrypt(lastValue, loginId!!) ?: ""
                if (isOfflineCodeValid(codeStr)) {
                    // Takes the city code and trip type back out of the stored cache key rather
                    // than from the code itself.
                    val billCode = resolveBillCode(lastKey)
                    val tripType = resolveTripType(lastKey)
                    val str1 = "getLastOne 离线码有效：${billCode}, $tripType"
                    logInfo(str1)
                    val logMessage = "getLastOne 离线码有效：$billCode, $tripType"
                    reportLog(logMessage)
                    return if (!TextUtils.isEmpty(billCode)) AvailableOfflineCode(billCode, tripType, codeStr) else null
                } else {
                    val msg = "getLastOne 离线码无效"
                    logInfo(msg)
                }
            } else {
                val msg = "getLastOne 离线码空"
                logInfo(msg)
            }
        }

        return null
    }

    /**
     * Like getLastOne but without the validity check, so an expired or used-up code is still
     * returned.
     */
    fun getLastOneNoCheck(): AvailableOfflineCode? {
        val loginId = if (MpcConfig.channel == MpcChannel.MpcChannelEpa) getEpaLoginId() else getRongheLoginId()
        val key = loginId + "_MPC_OFFLINE_LAST"
        if (!TextUtils.isEmpty(key)) {
            val billCodeValue = prefs.getString(key, "")
            val logMsg = "getLastOneNoCheck 离线码：$billCodeValue"
            logInfo(logMsg)
            if (!TextUtils.isEmpty(billCodeValue)) {
                val billCode = resolveBillCode(billCodeValue)
                val tripType = resolveTripType(billCodeValue)
                val logMsg3 = "getLastOneNoCheck 离线码有效：${billCode}, $tripType"
                logInfo(logMsg3)
                // runCatching turns any decrypt failure into an empty code string instead of an
                // exception, while the city and trip type are still returned.
                return if (!TextUtils.isEmpty(billCode)) AvailableOfflineCode(billCode, tripType, runCatching { decrypt(prefs.getString(billCodeValue, ""), loginId!!) }.getOrNull() ?: "") else null
            } else {
                val msg = "getLastOneNoCheck 离线码空"
                logInfo(msg)
            }
        }

        return null
    }

    /**
     * Valid means uses remain and the code is not older than its allowed lifetime, measured
     * against synced server time.
     */
    private fun isOfflineCodeValid(code: String): Boolean {
        var isValid = false
        if (org.apache.http.util.TextUtils.isEmpty(code)) {
            val msg = "离线码 判定无效：为空"
            logInfo("MpcLogger", msg)
        } else {
            // The `!!` throws when the stored text does not parse into an OfflineCache.
            val offlineCodeData = OfflineCache().fromJson(code)!!
            if (offlineCodeData.offlineNum <= 0) {
                val msg = "离线码 次数过期"
                logInfo("MpcLogger", msg)
            } else {
                val msg = "离线码 次数：" + offlineCodeData.offlineNum
                logInfo("MpcLogger", msg)
                val currentTime = SyncServerTimeUtil.getSyncServerTime().time
                // offlineTime counts in minutes. With offlineTime 30 the limit is 1,800,000 ms: a
                // code exactly that old is still valid, one millisecond older is expired.
                if (currentTime - offlineCodeData.dataTime > offlineCodeData.offlineTime * 60000L) {
                    val msg2 = "离线码 时间过期：$currentTime - ${offlineCodeData.dataTime}"
                    logInfo("MpcLogger", msg2)
                } else {
                    val msg2 = "离线码 判定有效"
                    logInfo("MpcLogger", msg2)
                    isValid = true
                }
            }
        }
        return isValid
    }

    /**
     * Derives a key from the login id, encrypts the UTF-8 bytes, and returns them as uppercase
     * hex, two digits per byte.
     */
    private fun encrypt(code: String, loginId: String): String {
        val dataBytes = code.toByteArray(Charsets.UTF_8)
        val saltBytes = salt
        val key = deriveKey(loginId)
        // Salt and iteration count 50 must match decrypt exactly, or stored codes cannot be read
        // back.
        val paramSpec = PBEParameterSpec(saltBytes, 50)
        val cipher = Cipher.getInstance("PBEWITHMD5andDES")
        cipher.init(Cipher.ENCRYPT_MODE, key, paramSpec)
        val cryptoBytes = cipher.doFinal(dataBytes)
        if (cryptoBytes != null) {
            val sb = StringBuilder()
            for (b in cryptoBytes) {
                // Masking with 0xFF avoids sign extension: byte -1 becomes "ff", and byte 10
                // becomes "a", which is padded to "0a".
                val hex = Integer.toHexString(b.toInt() and 0xFF)
                if (hex.length == 1) sb.append("0$hex") else sb.append(hex)
            }
            return sb.toString().uppercase()
        }
        return ""
    }

    /**
     * Reverses encrypt: hex text to bytes, then decryption with the login-id key. Empty,
     * odd-length or non-hex input returns null, but a wrong key or damaged ciphertext makes
     * doFinal throw.
     */
    @Throws(Exception::class)
    private fun decrypt(dataStr: String?, loginId: String): String? {
        // ===================== 逻辑1：空校验 =====================
        if (TextUtils.isEmpty(dataStr)) {
            return null
        }

        // ===================== 逻辑2：Hex 转 字节数组 =====================
        val stripped = dataStr!!.trim()

        // 严格校验：长度>0且为偶数
        var dataBytes: ByteArray? = if (stripped.isNotEmpty() && stripped.length % 2 == 0) {
            val bytes = ByteArray(stripped.length / 2)
            try {
                for (i in stripped.indices step 2) {
                    val hexPart = stripped.substring(i, i + 2)
                    // Integer.decode("0xFF") gives 255, and toByte turns it into -1, undoing the
                    // masking in encrypt.
                    bytes[i / 2] = Integer.decode("0x$hexPart").toByte()
                }
                bytes
            } catch (e: Exception) {
                null  // 解析失败返回null
            }
        } else {
            null
        }

        // ===================== 逻辑3：密钥/参数 =====================
        val key = deriveKey(loginId)
        // Reached when the hex text was malformed; nothing is decrypted.
        if (dataBytes == null) {
            return null
        }
        val paramSpec = PBEParameterSpec(salt, 50)
        val cipher = Cipher.getInstance("PBEWITHMD5andDES")
        cipher.init(Cipher.DECRYPT_MODE, key, paramSpec)

        // ===================== 逻辑4：解密 =====================
        val cryptoBytes = cipher.doFinal(dataBytes)

        // Decoded as UTF-8, matching the encoding used in encrypt.
        return if (cryptoBytes != null) String(cryptoBytes, Charsets.UTF_8) else null
    }

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun deriveKey(passPhrase: String): Key {
        // The login id is the only key input; the salt and iteration count are supplied separately
        // at cipher init.
        val keySpec = PBEKeySpec(passPhrase.toCharArray())
        val keyFactory = SecretKeyFactory.getInstance("PBEWITHMD5andDES")
        return keyFactory.generateSecret(keySpec)
    }

    fun getLastOrder(cityNo: String, type: String): String? {
        return prefs.getString("MPC_LAST_ORDER_" + cityNo + "_" + type, "")
    }

    /**
     * Builds "<loginId>-MPC_OFFLINE_CODE-<city>-<type>" with the type lowercased, so "BUS" and
     * "bus" share one entry. resolveBillCode and resolveTripType depend on this order of parts.
     */
    private fun buildCacheKey(cityCode: String, type: String?): String {
        val loginId = if (MpcConfig.channel == MpcChannel.MpcChannelEpa) getEpaLoginId() else getRongheLoginId()
        return loginId + "-MPC_OFFLINE_CODE-" + cityCode + "-" + (if (TextUtils.isEmpty(type)) type else type!!.lowercase(Locale.getDefault()))
    }

    /**
     * Returns the decoded record whether or not it is still valid; decrypt exceptions propagate to
     * the caller.
     */
    fun getCodeRecord(cityCode: String, type: String): OfflineCache? {
        val loginId = if (MpcConfig.channel == MpcChannel.MpcChannelEpa) getEpaLoginId() else getRongheLoginId()
        val key = buildCacheKey(cityCode, type)
        val value = prefs.getString(key, "")
        val codeStr: String?
        if (!TextUtils.isEmpty(value)) {
            codeStr = decrypt(value, loginId!!) ?: ""
            return OfflineCache().fromJson(codeStr)
        }
        return null
    }

    /**
     * Supports String, Boolean, Long, Int and Float; any other value, including null, writes
     * nothing, though apply still runs.
     */
    private fun putPref(key: String, value: Any?) {
        if (prefs != null) {
            val editor = prefs.edit()
            if (value is String) {
                editor.putString(key, value)
            } else if (value is Boolean) {
                editor.putBoolean(key, value)
            } else if (value is Long) {
                editor.putLong(key, value)
            } else if (value is Int) {
                editor.putInt(key, value)
            } else if (value is Float) {
                editor.putFloat(key, value)
            }
            // apply() 会立即更新内存并异步写入磁盘，不阻塞 UI 使得应用卡顿
            editor.apply()
        }
    }

    private fun logDebug(msg: String) {
        logInfo("OfflineCodeUtils", msg)
    }

    private fun logInfo(msg: String) {
        logInfo("OfflineCodeUtils", msg)
    }

    /**
     * Every message goes through LogUtils.e under the "MpcLogger" tag, with the given tag put in
     * front of the text.
     */
    private fun logInfo(tag: String, msg: String) {
        LogUtils.e("MpcLogger", "$tag $msg")
    }

    // 上报统计日志
    private fun reportLog(detail: String?) {
        // Only the detail text varies; status, module and the other fields are fixed for every
        // report.
        val map = HashMap<String, String>()
        map["estatus"] = "0"
        map["emodule"] = "OfflineCodeUtils"
        map["ecost"] = 0L.toString()
        map["eif"] = ""
        map["eerrcode"] = ""
        map["eerrdetail"] = detail ?: ""
        map["erouterip"] = ""
        CustomStatisticsProxy.setCustomData("IPCC", "SNmobile4", map, true)
    }

    /**
     * For "u1-MPC_OFFLINE_CODE-1100-bus" the split gives four parts and index 2, "1100", is
     * returned; fewer than four parts gives null.
     */
    private fun resolveBillCode(lastKey: String?): String? {
        if (lastKey == null) return null
        if (lastKey.contains("-")) {
            val array = lastKey.split("-").toTypedArray()
            if (array.size > 3) return array[2]
        }
        return null
    }

    /**
     * Reads index 3 of the same split: "metro" maps to the metro type code and "bus" to the
     * transit type code, ignoring case; anything else gives null.
     */
    private fun resolveTripType(lastKey: String?): String? {
        if (lastKey == null) return null
        if (lastKey.contains("-")) {
            logInfo("resolveKeyForTripType: $lastKey")
            val array = lastKey.split("-").toTypedArray()
            if (array.size > 3) {
                if (array[3].equals("metro", ignoreCase = true)) {
                    return TransitType.METRO.typeCode
                }
                if (array[3].equals("bus", ignoreCase = true)) {
                    return TransitType.TRANSIT.typeCode
                }
            }
        }
        return null
    }

    /**
     * First looks for a valid code for the given city, then walks all listed cities from most to
     * least recently updated. Within each city metro is tried before bus, and the first valid code
     * wins.
     */
    fun findAvailableCode(currentCityNo: String?): AvailableOfflineCode? {
        val loginId = if (MpcConfig.channel == MpcChannel.MpcChannelEpa) getEpaLoginId() else getRongheLoginId()
        val listStr = prefs.getString(loginId + "_MPC_OFFLINE_LIST", "")
        val msg = "OfflineUtils 读取列表离线码List: $listStr"
        logInfo(msg)
        reportLog(msg)
        // A malformed list makes the JSONArray constructor throw, and the exception is not caught.
        if (!TextUtils.isEmpty(listStr)) {
            val jsonArray = JSONArray(listStr)
            if (jsonArray.length() > 0) {
                val list = ArrayList<CityOfflineCode>(jsonArray.length())
                for (i in 0 until jsonArray.length()) {
                    val codeObj = CityOfflineCode(jsonArray.getJSONObject(i))
                    // 先检查当前选中城市是否有可用离线码
                    if (!TextUtils.isEmpty(currentCityNo) && !TextUtils.isEmpty(codeObj.cityCode) && codeObj.cityCode == currentCityNo) {
                        // Metro results use the two-argument constructor without a trip type,
                        // while bus results pass the transit type code.
                        if (codeObj.isSupportMetro) {
                            val key = buildCacheKey(currentCityNo!!, "metro")
                            val keyStr = prefs.getString(key, "")
                            val codeStr = decrypt(keyStr, loginId!!) ?: ""
                            if (isOfflineCodeValid(codeStr)) {
                                logInfo("当前城市" + currentCityNo + ", 地铁可用乘车码")
                                return AvailableOfflineCode(currentCityNo, codeStr)
                            }
                        }
                        if (codeObj.isSupportBus) {
                            val key = buildCacheKey(currentCityNo!!, "bus")
                            val keyStr = prefs.getString(key, "")
                            val codeStr = decrypt(keyStr, loginId!!) ?: ""
                            if (isOfflineCodeValid(codeStr)) {
                                logInfo("当前城市" + currentCityNo + ", 公交可用乘车码")
                                return AvailableOfflineCode(currentCityNo, TransitType.TRANSIT.typeCode, codeStr)
                            }
                        }
                    } else {
                        logInfo("当前城市$currentCityNo 无匹配")
                    }
                    // Every entry is collected, including the current city, so that city is
                    // checked a second time in the sorted pass below.
                    list.add(codeObj)
                }
                // Sorting only changes order when there are at least two entries, so
                // single-element lists are left as they are.
                val codeDescComparator = CodeDescComparator()
                if (list.size > 1) {
                    Collections.sort(list, codeDescComparator)
                }

                for (codeObj in list) {
                    logInfo("OfflineUtils 缓存列表元素:$codeObj")
                    reportLog("OfflineUtils 缓存列表元素:$codeObj")
                    // The `!!` throws if an entry has no city code, before the emptiness check
                    // below runs.
                    val existCityCode = codeObj.cityCode!!
                    if (!TextUtils.isEmpty(existCityCode)) {
                        if (codeObj.isSupportMetro) {
                            logInfo("地铁支持")
                            val result = prefs.getString(buildCacheKey(existCityCode, "metro"), "")
                            val value = decrypt(result, loginId!!) ?: ""
                            if (isOfflineCodeValid(value)) {
                                logInfo("地铁可用乘车码")
                                return AvailableOfflineCode(existCityCode, value)
                            }
                        }

                        if (codeObj.isSupportBus) {
                            logInfo("公交支持")
                            val result = prefs.getString(buildCacheKey(existCityCode, "bus"), "")
                            val value = decrypt(result, loginId!!) ?: ""
                            if (isOfflineCodeValid(value)) {
                                logInfo("公交可用乘车码")
                                return AvailableOfflineCode(existCityCode, TransitType.TRANSIT.typeCode, value)
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Tries the last-used code first and, if it is missing, invalid or has no parsable city, goes
     * through the city list by recency, metro before bus.
     */
    fun findFallbackCode(): AvailableOfflineCode? {
        val loginId = if (MpcConfig.channel == MpcChannel.MpcChannelEpa) getEpaLoginId() else getRongheLoginId()
        val lastKey = loginId + "_MPC_OFFLINE_LAST"
        logInfo("上次使用的key: $lastKey")
        val lastKeyValue = prefs.getString(lastKey, "")
        // The stored value is a cache key, so a second lookup is needed to fetch the encrypted
        // code itself.
        if (!TextUtils.isEmpty(lastKeyValue)) {
            val billCodeValue = prefs.getString(lastKeyValue, "")
            if (!TextUtils.isEmpty(billCodeValue)) {
                val codeStr = decrypt(billCodeValue, loginId!!) ?: ""
                // 有效的 使用上次的
                if (isOfflineCodeValid(codeStr)) {
                    val cityCode = resolveBillCode(lastKeyValue)
                    val type = resolveTripType(lastKeyValue)
                    if (!TextUtils.isEmpty(cityCode)) {
                        return AvailableOfflineCode(cityCode, type, codeStr)
                    }
                }
            }
        }

        // 无效的 使用列表里第一个
        val listStr = prefs.getString(loginId + "_MPC_OFFLINE_LIST", "")
        // Reached whenever the last-used path returned nothing, including when its value was empty
        // after a delete.
        if (!TextUtils.isEmpty(listStr)) {
            val jsonArray = JSONArray(listStr)
            if (jsonArray.length() > 0) {
                val list = ArrayList<CityOfflineCode>(jsonArray.length())
                for (i in 0 until jsonArray.length()) {
                    val codeObj = CityOfflineCode(jsonArray.getJSONObject(i))
                    list.add(codeObj)
                }

                // Orders the list exactly as CodeDescComparator does.
                val codeDescComparator = CodeDescComparatorCopy()
                if (list.size > 1) {
                    Collections.sort(list, codeDescComparator)
                }

                // Returns the first valid code, so a newer city with an expired code is skipped in
                // favor of an older valid one.
                for (codeObj in list) {
                    logInfo("codeObj:$codeObj")
                    val cityCode = codeObj.cityCode!!
                    if (!TextUtils.isEmpty(cityCode)) {
                        if (codeObj.isSupportMetro) {
                            logInfo("地铁支持")
                            val codeStr = prefs.getString(buildCacheKey(cityCode, "metro"), "")
                            val value = decrypt(codeStr, loginId!!) ?: ""
                            if (isOfflineCodeValid(value)) {
                                logInfo("地铁可用乘车码")
                                return AvailableOfflineCode(cityCode, value)
                            }
                        }

                        if (codeObj.isSupportBus) {
                            logInfo("公交支持")
                            val codeStr = prefs.getString(buildCacheKey(cityCode, "bus"), "")
                            val value = decrypt(codeStr, loginId!!) ?: ""
                            if (isOfflineCodeValid(value)) {
                                logInfo("公交可用乘车码")
                                return AvailableOfflineCode(cityCode, TransitType.TRANSIT.typeCode, value)
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Defaults to true when no flag is stored, so a city and type counts as enabled until
     * clearCityMatch runs for this login id.
     */
    fun isCityMatchEnabled(cityCode: String, type: String): Boolean? {
        val key = "MPC_CITY_MATCH_" + (if (MpcConfig.channel == MpcChannel.MpcChannelEpa) getEpaLoginId() else getRongheLoginId()) + "_" + cityCode + "_" + type
        return prefs.getBoolean(key, true)
    }

    /**
     * Stores false under the same per-login, per-city, per-type key read by isCityMatchEnabled;
     * nothing here sets it back to true.
     */
    fun clearCityMatch(cityCode: String, type: String) {
        val key = "MPC_CITY_MATCH_" + (if (MpcConfig.channel == MpcChannel.MpcChannelEpa) getEpaLoginId() else getRongheLoginId()) + "_" + cityCode + "_" + type
        putPref(key, false)
    }

    /**
     * Sorts in descending order of updateAt by comparing o2 before o1: entries with 200 and 100
     * come out as 200, then 100.
     */
    class CodeDescComparator : Comparator<CityOfflineCode> {
        override fun compare(o1: CityOfflineCode?, o2: CityOfflineCode?): Int {
            // compareValues ranks null below any value, so swapping the arguments puts entries
            // without updateAt last.
            return compareValues(o2?.updateAt, o1?.updateAt)
        }
    }

    /**
     * Gives the same ordering as CodeDescComparator; findFallbackCode uses this one.
     */
    class CodeDescComparatorCopy : Comparator<CityOfflineCode> {
        override fun compare(o1: CityOfflineCode?, o2: CityOfflineCode?): Int {
            return compareValues(o2?.updateAt, o1?.updateAt)
        }
    }
}
