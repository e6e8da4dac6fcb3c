package com.mivaro.mobile.epa.mpc.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean
import com.mivaro.mobile.epa.exchangerandomnum.session.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.kits.EpaKitsApplication
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.PreferencesUtils
import com.mivaro.mobile.epa.logon.auth.LogonUserInfoUtil
import com.mivaro.mobile.epa.mpc.BillActionHandlerHolder
import com.mivaro.mobile.epa.mpc.MpcConfig
import com.mivaro.mobile.epa.mpc.home.OfflineCache
import java.security.Key
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

object MpcPrefs {

    private val mSalt = "".toByteArray()

    private val preferences: SharedPreferences by lazy {
        EpaKitsApplication.getInstance().getSharedPreferences("", Context.MODE_PRIVATE)
    }

    fun setBottomIcons(bottomIcons: String?) {
        putValue("MPC_BOTTOM_ICONS",bottomIcons!!)
    }

    fun getBottomIcon(number: String?, type: String?, default: String) : String?{
        return preferences.getString("MPC_BOTTOM_ICONS_" + number + "_" + type, default)
    }

    fun saveBottomIcon(number: String?, type: String?, bottomIcons: String?) {
        val key = "MPC_BOTTOM_ICONS_" + number + "_" + type
        putValue(key,bottomIcons!!)
    }

    fun setInvoiceProtocolAccepted(ctx: Context, userNo: String, isChecked: Boolean) {
        PreferencesUtils.putBoolean(ctx, "MPC_INVOICE_PROTOCOL_$userNo",isChecked)
    }

    fun isInvoiceProtocolAccepted(ctx: Context, userNo: String): Boolean {
        return PreferencesUtils.getBoolean(ctx, "MPC_INVOICE_PROTOCOL_$userNo")
    }

    fun setPermissionGranted(flag: Boolean) {
       putValue("MPC_PERMISSION_FLAG",flag)
    }

    fun hasPermission() : Boolean {
        return preferences.getBoolean("MPC_PERMISSION_FLAG",false)
    }

    fun setPermissionRequested(requested: Boolean) {
       putValue("MPC_PERMISSION_REQUEST_FLAG",requested)
    }

    fun isPermissionRequested() : Boolean {
        return preferences.getBoolean("MPC_PERMISSION_REQUEST_FLAG",false)
    }

    fun saveCityList(userNo: String, cityData: String) {
        val key = "MPC_CITYLIST_DATA$userNo"
        putValue(key,cityData)
    }

    fun getCityList(userNo: String) : String{
        val key = "MPC_CITYLIST_DATA$userNo"
        return preferences.getString(key,"")
    }

    fun setNotificationEnabled(enabled: Boolean) {
        putValue("MPC_NOTIFICATION_FLAG",enabled)
    }

    fun isNotificationEnabled(sdkEnabled: Boolean) : Boolean {
        return preferences.getBoolean("MPC_NOTIFICATION_FLAG",sdkEnabled)
    }

    fun saveCityCard(cityNo: String?, type: String, title: String, logo: String) {
        LogUtils.e("MpcLogger", "MpcLogger " + cityNo + " " + type + " " +  title + " " +  logo)
        if (TextUtils.isEmpty(cityNo) || TextUtils.isEmpty(type)) {
            return
        }
        if (!TextUtils.isEmpty(title)) {
            putValue("MPC_CITY_CARDS_TITLE_" + cityNo + type,title)
        }
        val logoKey = "MPC_CITY_CARDS_LOGO_" + cityNo + type
        if (!TextUtils.isEmpty(logo)) {
            putValue(logoKey,logo)
        } else {
            putValue(logoKey,"")
        }
    }

    fun getCityCardInfo(cityNo: String, type: String, defaultTitle: String) : Pair<String?,String?>?{
        LogUtils.e("MpcLogger", "MpcLogger " + cityNo + " " + type)
        if (TextUtils.isEmpty(cityNo) || TextUtils.isEmpty(type)) {
            return null
        }
        val title = preferences.getString("MPC_CITY_CARDS_TITLE_$cityNo$type", defaultTitle)
        val logo = preferences.getString("MPC_CITY_CARDS_LOGO_$cityNo$type", null)
        return Pair(title,logo)
    }

    fun getCityCardLogo(cityNo: String, type: String) : String? {
        LogUtils.e("MpcLogger", "MpcLogger " + cityNo + " " + type)
        if (TextUtils.isEmpty(cityNo) || TextUtils.isEmpty(type)) {
            return null
        }
        return  preferences.getString("MPC_CITY_CARDS_LOGO_$cityNo$type", null)
    }

    private fun makeKey(userId: String): Key {
        val keySpec = PBEKeySpec(userId.toCharArray())
        val keyFactory = SecretKeyFactory.getInstance("")
        return keyFactory.generateSecret(keySpec)
    }


    fun saveEncryptedMetroData(metroData: OfflineCache) {
        val randomPassInfo = ExchangeRmdNumUtil.getUser()
        val userId = (randomPassInfo as ExchangeRmdNumBean?)?.accountNo
        if (!TextUtils.isEmpty(userId)) {
            val ticketData = metroData.toJson()
            val buffer = ticketData.toByteArray()
            val key = makeKey(userId!!)
            var pbeParamSpec: AlgorithmParameterSpec
            var ecipher: Cipher
            pbeParamSpec = PBEParameterSpec(mSalt, 50)
            ecipher = Cipher.getInstance("")
            ecipher.init(Cipher.ENCRYPT_MODE, key, pbeParamSpec)
            //进行加密,返回加密字段
            val encryptedArray = ecipher.doFinal(buffer)
            var result = ""
            if (encryptedArray != null) {
                val sb = StringBuilder()
                val len = encryptedArray.size
                for (i in 0..(len - 1)) {
                    val data = encryptedArray[i]
                    val value = data.toInt()
                    var temp = Integer.toHexString(value and 0xff)
                    if (temp.length == 1) {
                        temp = "0$temp"
                        sb.append(temp)
                    } else {
                        sb.append(temp)
                    }
                }
                result = sb.toString().toUpperCase()
            }
            putValue("MPC_OFFLINE_DATA",result)
        }
    }

    fun getOfflineData(): OfflineCache? {
        val result = preferences.getString("MPC_OFFLINE_DATA", "")
        val randomPassInfo = ExchangeRmdNumUtil.getUser()
        var pUserId = (randomPassInfo as ExchangeRmdNumBean).accountNo
        if (TextUtils.isEmpty(result)) {
            return null
        }
        if (TextUtils.isEmpty(pUserId) && MpcConfig.channel == BillActionHandlerHolder.MpcChannel.MpcChannelEpa) {
            pUserId = LogonUserInfoUtil.getUserLogonInfo().userId
        }
        var decryptValue = ""
        try {
            val returnResult = decryptData(result, pUserId)
            if (returnResult != null) {
                decryptValue = returnResult
            }
        } catch (ex: Exception) {
            //ignore
        }
        if (TextUtils.isEmpty(decryptValue)) {
            return null
        }
        return OfflineCache().fromJson(decryptValue)
    }


    private fun decryptData(result: String?, pUserId: String?):String? {
        var sourceData: ByteArray? = null
        result?.let {
            val value = it.trim().toString()
            if (value.length > 0 && value.length % 2 == 0) {
                sourceData = ByteArray(value.length / 2)
                try {
                    var i = 0
                    while (i < value.length) {
                        val sByte = value.substring(i, i + 2)
                        val iByte = Integer.decode("" + sByte)
                        sourceData!![i / 2] = iByte.toByte()
                        i += 2
                    }
                } catch (ex: Exception) {
                    sourceData = null
                }

            }
        }
        val key = MpcPrefs.makeKey(pUserId!!)
        var pbeParamSpec: AlgorithmParameterSpec = PBEParameterSpec(MpcPrefs.mSalt, 50)
        var dcipher = Cipher.getInstance("")
        dcipher.init(Cipher.DECRYPT_MODE, key, pbeParamSpec)
        val decryptab = dcipher.doFinal(sourceData)
        if (decryptab != null) {
            return String(decryptab, Charsets.UTF_8)
        } else {
            return null
        }
    }

    fun clearOfflineData() {
      putValue("MPC_OFFLINE_DATA","")
    }

    fun clearAll() {
        preferences.edit().clear().apply()
    }

    private fun putValue(key: String, value: Any?) {
        if (preferences != null) {
            val edit = preferences.edit()
            when (value) {
                is String -> edit.putString(key, value)
                is Boolean -> edit.putBoolean(key, value)
                is Long -> edit.putLong(key, value)
                is Int -> edit.putInt(key, value)
                is Float -> edit.putFloat(key, value)
            }
            edit.apply()
        }
    }

}
