/*
 * Turns a cashier JSON response into fields, with parsing started by the ModelBean constructor
 * through json2Bean. Top-level status fields are read first. The payload in responseData or data
 * is then passed through SymmetricCrypto.decryptWithMode with the symmetryDecryptType from the
 * same response and parsed into jsonObject. When the response carries a signature, FunctionUtils2
 * checks it over the sorted originalJson before any payload is used, and a failed check sets
 * responseCode N112. An unsigned response whose decoded payload has signatureConfig "1" gets N113,
 * and fields from the description object are read last.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils2;
import com.mivaro.mobile.paysdk.kernel.utils.SymmetricCrypto;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierBean extends ModelBean {
    private static final String TAG = CashierBean.class.getSimpleName();
    /**
     * data, error and responseData are never set by json2Bean; they hold only what callers pass to
     * the setters.
     */
    private Object data;
    private VolleyError error;
    private String errorCode;
    private String message;
    private Object responseData;
    private String responseCode;
    private String responseMsg;
    private boolean success;
    /**
     * The parsed payload. It is null when the response has neither responseData nor data, and an
     * empty object when a payload key exists but yields nothing.
     */
    private JSONObject jsonObject;
    private String errorHelpLink;
    private String smsValidateType;
    private boolean loginButtonSwitch;
    private String businessId;
    private JSONObject description;
    private String symmetryDecryptType;
    /**
     * The whole received response, kept so the signature checks sort the full top-level object.
     */
    private JSONObject originalJson;

    public CashierBean() {
    }

    /**
     * Parsing runs inside the super constructor, before any field initializer of this class would
     * run. These fields have none; adding one would overwrite the parsed value.
     */
    public CashierBean(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * Signature check for responses without a usable payload. With no signature field nothing
     * changes; a failed check overwrites responseCode and responseMsg with the N112 pair. It reads
     * originalJson, so json2Bean must set that first.
     */
    private void executeErrorSignScene(JSONObject jsonObject){
        //验签
        if(hasSignature(jsonObject)){
            String signature = VoiceUtils.optJsonStringLogged(jsonObject, "signature");
            FunctionUtils2 functionUtil = new FunctionUtils2();
            String sortedStr = functionUtil.sortResponseParams(originalJson);
            boolean checkSignResult = functionUtil.verifySign(sortedStr, signature);
            if (!checkSignResult) {
                setResponseCode("N112");
                setResponseMsg("服务器繁忙，请重试(N112)");
            }
        }
    }

    /**
     * Only a non-empty signature value counts; an empty string is treated like a missing field.
     */
    private boolean hasSignature(JSONObject jsonObject){
        return !TextUtils.isEmpty(VoiceUtils.optJsonStringLogged(jsonObject, "signature"));
    }

    @Override
    protected void json2Bean(JSONObject jsonObject) throws JSONException {
        //记录原始返回JSON
        originalJson = jsonObject;
        //根据不同的key值去进行赋值
        if (jsonObject.has("errorCode")) {
            // Each field is assigned only when its key is present, so an absent key leaves the
            // field null or false.
            errorCode = VoiceUtils.optJsonStringLogged(jsonObject, "errorCode");
        }
        //错误信息
        if (jsonObject.has("message")) {
            message = FunctionUtils2.stripQueryString(VoiceUtils.optJsonStringLogged(jsonObject, "message"));
        }
        //响应结果
        if (jsonObject.has("success")) {
            success = VoiceUtils.getJsonBoolean(jsonObject, "success");
        }
        //响应代码
        if (jsonObject.has("responseCode")) {
            responseCode = VoiceUtils.optJsonStringLogged(jsonObject, "responseCode");
        }
        //对称加密算法类型
        if(jsonObject.has("symmetryDecryptType")){
            // Read before the payload below is decoded, since the decode needs it; the key's
            // position in the JSON does not matter.
            symmetryDecryptType = VoiceUtils.optJsonStringLogged(jsonObject, "symmetryDecryptType");
        }
        //响应信息
        if (jsonObject.has("responseMsg")) {
            responseMsg = FunctionUtils2.stripQueryString(VoiceUtils.optJsonStringLogged(jsonObject, "responseMsg"));
        }
        // Either key being present, even with a null value, enters this branch and resets
        // jsonObject to an empty object.
        if (jsonObject.has("responseData") || jsonObject.has("data")) {
            this.jsonObject = new JSONObject();

            // isNull is true for a missing key as well as a JSON null, so this means neither key
            // carries a value.
            if (jsonObject.isNull("responseData") && jsonObject.isNull("data")) {
                executeErrorSignScene(jsonObject);
            } else{
                try {
                    //没有signature字段，走现在降级流程
                    if(!hasSignature(jsonObject)){
                        // Unsigned path: responseData is decoded first and data second, so when
                        // both are present jsonObject ends up holding data's content.
                        String responseData = VoiceUtils.optJsonStringLogged(jsonObject, "responseData");
                        if (!TextUtils.isEmpty(responseData)) {
                            String decodeStr = SymmetricCrypto.decryptWithMode(responseData, 0, symmetryDecryptType);
                            LogUtils2.logDebug(TAG, "responseData1: " + decodeStr);
                            this.jsonObject = new JSONObject(decodeStr);
                        }
                        String data = VoiceUtils.optJsonStringLogged(jsonObject, "data");
                        if (!TextUtils.isEmpty(data)) {
                            String decodeStr = SymmetricCrypto.decryptWithMode(data, 0, symmetryDecryptType);
                            LogUtils2.logDebug(TAG, "data1: " + decodeStr);
                            this.jsonObject = new JSONObject(decodeStr);
                        }
                        //若有signature标识，验签失败，仍然走降级流程
                        String signatureConfig = VoiceUtils.optJsonStringLogged(this.jsonObject, "signatureConfig");
                        LogUtils2.logDebug(TAG, "signatureConfig1: " + signatureConfig);
                        if("1".equals(signatureConfig)){
                            setResponseCode("N113");
                            setResponseMsg("服务器繁忙，请重试(N113)");
                        }
                    }else{
                        //验签
                        String signature = VoiceUtils.optJsonStringLogged(jsonObject, "signature");
                        FunctionUtils2 functionUtil = new FunctionUtils2();
                        // The check runs over sortResponseParams of the whole original response,
                        // so it sees the payload still encoded, before any decoding.
                        String sortedStr = functionUtil.sortResponseParams(originalJson);
                        boolean checkSignResult = functionUtil.verifySign(sortedStr, signature);
                        if (checkSignResult) {
                            //1.验签通过,按照解密流程处理
                            String responseData = VoiceUtils.optJsonStringLogged(jsonObject, "responseData");
                            if (!TextUtils.isEmpty(responseData)) {
                                String decodeStr = SymmetricCrypto.decryptWithMode(responseData, 0, symmetryDecryptType);
                                LogUtils2.logDebug(TAG, "responseData2: " + decodeStr);
                                this.jsonObject = new JSONObject(decodeStr);
                            }
                            String data = VoiceUtils.optJsonStringLogged(jsonObject, "data");
                            if (!TextUtils.isEmpty(data)) {
                                String decodeStr = SymmetricCrypto.decryptWithMode(data, 0, symmetryDecryptType);
                                LogUtils2.logDebug(TAG, "data2: " + decodeStr);
                                this.jsonObject = new JSONObject(decodeStr);
                            }
                        } else {
                            //2.验签不通过
                            setResponseCode("N112");
                            setResponseMsg("服务器繁忙，请重试(N112)");
                        }
                    }
                } catch (JSONException ex) {
                    LogUtils2.logInfo(TAG, "json error");
                    // A parse failure on decoded text is rethrown, so the constructor throws
                    // rather than returning a bean.
                    throw new JSONException(ex.getMessage());
                }
            }
        } else {
            // No payload keys at all: only the signature check runs, and jsonObject stays null.
            executeErrorSignScene(jsonObject);
        }

        // A missing or null description becomes an empty object. A description that is not a JSON
        // object makes getJSONObject throw out of the constructor.
        if (!jsonObject.has("description") || jsonObject.isNull("description")) {
            description = new JSONObject();

        } else {
            description = jsonObject.getJSONObject("description");
            if (description.has("helpLink")) {
                errorHelpLink = description.getString("helpLink");
            }
            if (description.has("loginButtonSwitch")) {
                loginButtonSwitch = description.getBoolean("loginButtonSwitch");
            }
            if (description.has("smsValidateType")) {
                smsValidateType = description.getString("smsValidateType");
            }
            if (description.has("businessId")) {
                businessId = description.getString("businessId");
            }
        }
    }

    public Object getData() {
        return data;
    }

    public VolleyError getError() {
        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorHelpLink() {
        return errorHelpLink;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getOriginalJson() {
        return originalJson;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public Object getResponseData() {
        return responseData;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public String getSmsValidateType() {
        return smsValidateType;
    }

    public String getSymmetryDecryptType() {
        return symmetryDecryptType;
    }

    public boolean isLoginButtonSwitch() {
        return loginButtonSwitch;
    }

    /**
     * False when the response has no success key.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setError(VolleyError error) {
        this.error = error;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseData(Object responseData) {
        this.responseData = responseData;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setSmsValidateType(String smsValidateType) {
        this.smsValidateType = smsValidateType;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setSymmetryDecryptType(String symmetryDecryptType) {
        this.symmetryDecryptType = symmetryDecryptType;
    }
}
