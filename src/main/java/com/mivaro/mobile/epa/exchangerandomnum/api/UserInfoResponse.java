package com.mivaro.mobile.epa.exchangerandomnum.api;

import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a user-info response. userInfo stays null when the input is null or responseCode is not
 * "0000".
 */
public class UserInfoResponse
{

    public ExchangeRmdNumBean userInfo;

    /**
     * 服务端响应码
     */
    public String responseCode;

    public String responseMsg;

    /**
     * 商户临时通行证
     */
    public String merchantUserTicket;

    /**
     * A JSONException is logged and swallowed, which leaves the fields parsed so far. Callers must
     * check responseCode and allow for a null userInfo.
     */
    public UserInfoResponse(JSONObject jsonObject)
    {
        try {
            parseResponse(jsonObject);
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
    }

    private void parseResponse(JSONObject jsonObject) throws JSONException
    {
        if (jsonObject == null) {
            return;
        }

        // optString returns "" for absent keys, so for a non-null object responseCode is never
        // null.
        responseCode = jsonObject.optString("responseCode");
        responseMsg = jsonObject.optString("responseMsg");
        merchantUserTicket = jsonObject.optString("merchant_user_ticket");
        if ("0000".equals(responseCode)) {
            // The data may be nested under responseData or sit at the top level. getJSONObject
            // throws if responseData is present but is not an object.
            JSONObject userData = (jsonObject.has("responseData")) ? jsonObject.getJSONObject("responseData") : jsonObject;
            parseUserData(userData);
        }

    }

    private void parseUserData(JSONObject responseData) throws JSONException
    {
        if (responseData != null) {
            // userInfo is assigned before any read, so a JSONException below leaves it set but
            // with no values copied in.
            userInfo = new ExchangeRmdNumBean();
            String accountNo = responseData.optString("accountNo");
            String name = responseData.optString("name");
            String bindMobile = responseData.optString("bindMobile");
            String idType = responseData.optString("idType");
            String idNo = responseData.optString("idNo");
            String age = "";
            if (!TextUtils.isEmpty(idNo)) {
                // Only 15- and 18-character values are sliced; other lengths leave age empty. An
                // 18-character value yields the four characters at indexes 10 to 13.
                switch (idNo.length()) {
                case 15:
                    age = idNo.substring(8, 12);
                    break;
                case 18:
                    age = idNo.substring(10, 14);
                    break;

                default:
                    break;
                }
            }
            String alias = responseData.optString("alias");
            boolean isUserInfoFull = "1".equals(responseData.optString("isUserInfoFull"));
            String cipher = responseData.optString("cipher");
            String plicFlag = responseData.optString("plicFlag");
            boolean isCompleteInfo = "true".equals(responseData.optString("isCompleteInfo")); //是否补全信息
            boolean isExistRemainPic = "true".equals(responseData.optString("isExsitRemainPIC")); //是否有剩余照片

            boolean authStatus = false;
            // "01" is the default. authFlag "0" or "3" gives "02" and "2" gives "03", both with
            // authStatus true. "4", "5", empty and any other value keep false and "01".
            String authFlagSimple = "01";
            if (responseData.has("authFlag")) {
                String authFlag = responseData.getString("authFlag");
                if (!TextUtils.isEmpty(authFlag) && !authFlag.equals("4") && !authFlag.equals("5")) {
                    if (authFlag.equals("0") || authFlag.equals("3")) {
                        authStatus = true;
                        authFlagSimple = "02";
                    } else if (authFlag.equals("2")) {
                        authStatus = true;
                        authFlagSimple = "03";
                    }
                }
            }

            boolean accountFreezeStatus = false; //资金账户冻结状态
            AuditInfo auditInfo = null;//审核信息，当资金账户被冻结后值不为空
            if (responseData.has("accountFreezeStatus")) {
                // Any value other than "0", including an empty one, counts as frozen.
                accountFreezeStatus = !"0".equals(responseData.getString("accountFreezeStatus"));
                if (accountFreezeStatus) {
                    if (responseData.has("unfressInfo")) {
                        String unfressInfo = responseData.getString("unfressInfo");
                        // unfressInfo holds JSON text that is parsed again. Malformed text throws
                        // out of parseUserData.
                        auditInfo = new AuditInfo(new JSONObject(unfressInfo));
                    }
                }
            }

            String userIconUrl = responseData.optString("userIconURL");

            String simplepwdStatus = responseData.optString("simplepwdStatus");
            boolean simplepwdLock = "true".equals(responseData.optString("simplepwdLock"));

            // An absent key means false. A present value other than "0", even an empty one, means
            // true.
            boolean isExistsAdvanced = responseData.has("isExistsAdvanced") ? !"0".equals(responseData
                    .optString("isExistsAdvanced")) : false;

            // Falls back to "1" only when the key is absent.
            String limitLoginStatus = responseData.has("limitLoginStatus") ? responseData.getString(
                    "limitLoginStatus") : "1";

            String registerTime = responseData.optString("registerTime");
            boolean isViolation = responseData.has("isViolation") ? "1".equals(responseData.getString(
                    "isViolation")) : false;

            String email = responseData.optString("email");
            boolean isExistLoginPwd = responseData.has("isExistLoginPwd") ? responseData.getString(
                    "isExistLoginPwd").equals("true") : false;

            String userType = responseData.optString("userType");
            String riskType = responseData.optString("riskType");
            List<String> fileNames = new ArrayList<String>();
            // riskType is read as a JSON array of strings. Parse errors are only logged, so
            // fileNames may stay empty or hold only part of the array, and the outer parse still
            // goes on.
            if (!TextUtils.isEmpty(riskType)) {
                try {
                    JSONArray array = new JSONArray(riskType);
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        String fileName = array.getString(i);
                        fileNames.add(fileName);
                    }
                } catch (Exception e) {

                    LogUtils.logException(e);

                }
            }
            String aliasType = responseData.optString("aliasType");
            String accountBalance = responseData.optString("accountBalance");
            String custNo = responseData.optString("custNo");

            String hasPayPwd = "0";
            if (responseData.has("hasPayPwd")) {
                hasPayPwd = responseData.optString("hasPayPwd", "0");
            }

            String isNewUserArea = responseData.optString("isNewUserArea", "");
            // The check ignores case, so "NULL" or "Null" text is cleared as well.
            if (TextUtils.isEmpty(isNewUserArea) || "null".equals(isNewUserArea.toLowerCase())) {
                isNewUserArea = "";
            }

            String province = responseData.optString("province");
            String city = responseData.optString("city");
            String district = responseData.optString("district");
            String address = responseData.optString("address");
            String occupation = responseData.optString("occupation");
            String biUserType = responseData.optString("biUserType", "-1");
            String faceLoginSwitch = responseData.optString("faceLoginSwitch");
            String runningVirtualBalance = responseData.optString("gradeName", "");
            // Unlike the check above, this one is case-sensitive: only exact "null" is cleared.
            if (!TextUtils.isEmpty(runningVirtualBalance) && "null".equals(runningVirtualBalance)) {
                runningVirtualBalance = "";
            }
            String sessionToken = responseData.optString("registSource", "");

            // All values are copied in one block after every read, so any JSONException above
            // skips the whole block.
            userInfo.setAccountNo(accountNo);
            userInfo.setUserName(name);
            userInfo.setBindMobile(bindMobile);
            userInfo.setIdType(idType);
            userInfo.setIdNo(idNo);
            userInfo.setLogonId(alias);
            userInfo.setUserInfoFull(isUserInfoFull);
            userInfo.setCipher(cipher);
            userInfo.setPlicFlag(plicFlag);
            userInfo.setCompleteInfo(isCompleteInfo);
            userInfo.setExistRemainPic(isExistRemainPic);
            userInfo.setAuthStatus(authStatus);
            userInfo.setAuthFlagSimple(authFlagSimple);
            userInfo.setAccountFreezeStatus(accountFreezeStatus);
            userInfo.setUserIconUrl(userIconUrl);
            userInfo.setSimplepwdStatus(simplepwdStatus);
            userInfo.setSimplepwdLock(simplepwdLock);
            userInfo.setExistsAdvanced(isExistsAdvanced);
            userInfo.setLimitLoginStatus(limitLoginStatus);
            userInfo.setRegisterTime(registerTime);
            userInfo.setViolation(isViolation);
            userInfo.setEmail(email);
            userInfo.setExistLoginPwd(isExistLoginPwd);
            userInfo.setUserType(userType);
            userInfo.setRiskType(riskType);
            userInfo.setAliasType(aliasType);
            userInfo.setAccountBalance(accountBalance);
            userInfo.setCustNo(custNo);
            userInfo.setAuthLevel(hasPayPwd);
            userInfo.setPwdUpdateTime(isNewUserArea);
            userInfo.setCertType(age);
            userInfo.setRealName(province);
            userInfo.setBankCardNo(city);
            userInfo.setAccountStatus(district);
            userInfo.setNickName(address);
            userInfo.setAuthInfo(occupation);
            userInfo.setAuditInfo(auditInfo);
            userInfo.setFileNames(fileNames);
            userInfo.setOpenId(biUserType);
            userInfo.setSafeLevel(faceLoginSwitch);
            userInfo.setDeviceId(runningVirtualBalance);
            userInfo.setSessionToken(sessionToken);
        }

    }
}
