package com.mivaro.mobile.epa.rxdplcommonsdk.authinfo

import android.text.TextUtils
import com.mivaro.mobile.epa.kits.utils.GetJsonAttributeUtil
import com.mivaro.mobile.epa.kits.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the auth fields read from a response. A parse failure is logged, not thrown, so any field
 * may stay null.
 */
class AuthInfoData(jsonObject: JSONObject) {

    /**
     * 用户认证level，00,01,02
     */
    private var authLevel: String? = null

    /**
     * 认证是否过期
     */
    private var isCertValidityEnd: String? = null

    /**
     * 高级认证是否存在
     */
    private var isExistsAdvanced: String? = null

    /**
     * 申请是否存在
     */
    private var isExistsApply: String? = null

    /**
     * 00，01，02类用户认证
     */
    fun getAuthLevel(): String? {
        return authLevel
    }

    /**
     * Raw flag string. AuthInfoHelper acts only on "1" or "0"; null or any other value leads to no
     * navigation.
     */
    fun isExistsAdvanced(): String? {
        return isExistsAdvanced
    }

    /**
     * Parsing errors are caught here, so building this object never fails on bad JSON.
     */
    init {
        try {
            parseJson(jsonObject)
        } catch (e: Exception) {
            LogUtils.logException(e)
        }

        //以下分支仅做判断，无其他处理
        if (authLevel != null) {
            if (authLevel == "00") {
                authLevel = "00"
                when (isExistsApply) {
                    "0" -> {
                    }
                    "1" -> {
                    }
                }
            } else if (authLevel == "01") {
                authLevel = "01"
                when (isExistsAdvanced) {
                    "0" -> {
                    }
                    "1" -> {
                    }
                }

                if (isCertValidityEnd == "-1") {
                }
            } else if (authLevel == "02") {
                authLevel = "02"
                if (isExistsAdvanced == "1") {

                } else if (isExistsAdvanced == "0") {
                    when (isCertValidityEnd) {
                        "-1" -> {
                        }
                        "0" -> {
                        }
                        "1" -> {
                        }
                    }
                }
            }
        }
    }


    @Throws(JSONException::class)
    fun parseJson(jsonObject: JSONObject?) {
        // A null input leaves every field null.
        if (jsonObject == null) return
        val responseCode = GetJsonAttributeUtil.getString(jsonObject, "responseCode")
        val responseMsg = GetJsonAttributeUtil.getString(jsonObject, "responseMsg")
        // Fields are filled only when responseData is present and yields a JSON object; otherwise
        // all stay null.
        if (jsonObject.has("responseData")) {
            val jsonObject2 = GetJsonAttributeUtil.getJSONObject(jsonObject, "responseData")
            if (jsonObject2 != null) {
                val jsonString = jsonObject2.toString()
                if (!TextUtils.isEmpty(jsonString)) {

                    val authDate = GetJsonAttributeUtil.getString(jsonObject2, "authDate")
                    authLevel = GetJsonAttributeUtil.getString(jsonObject2, "authLevel")
                    val certValidityEnd = GetJsonAttributeUtil.getString(jsonObject2, "certValidityEnd")
                    val idInfoReliable = GetJsonAttributeUtil.getString(jsonObject2, "idInfoReliable")
                    val idNo = GetJsonAttributeUtil.getString(jsonObject2, "idNo")
                    val idType = GetJsonAttributeUtil.getString(jsonObject2, "idType")
                    isCertValidityEnd = GetJsonAttributeUtil.getString(jsonObject2, "isCertValidityEnd")
                    isExistsAdvanced = GetJsonAttributeUtil.getString(jsonObject2, "isExistsAdvanced")
                    isExistsApply = GetJsonAttributeUtil.getString(jsonObject2, "isExistsApply")
                    val isExistsUncheckRemainApply = GetJsonAttributeUtil.getString(jsonObject2, "isExistsUncheckRemainApply")
                    val name = GetJsonAttributeUtil.getString(jsonObject2, "name")
                    val terminalType = GetJsonAttributeUtil.getString(jsonObject2, "terminalType")
                }
            }
        }
    }


}
