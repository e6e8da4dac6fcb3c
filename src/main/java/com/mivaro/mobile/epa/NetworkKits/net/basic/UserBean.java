package com.mivaro.mobile.epa.NetworkKits.net.basic;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kept only for existing callers. setProperties resets most string fields to fixed defaults and
 * then overwrites them from whichever JSON keys are present.
 */
@Deprecated
public class UserBean extends BasicModel {
    /** 默认用户ID为零 **/
    public static final String DEFAULT_USERID = "0";
    private static final long serialVersionUID = 1L;
    /**
     * 用户ID
     */
    public String accountNo;
    /**
     * 认证标识
     */
    public String authFlagSimple;
    /**
     * 手机号码
     */
    public String bindMobile;
    /**
     * 账户可用余额
     */
    public String accountBalance;
    /**
     * 绑定手机状态：0未绑定，1绑定
     */
    public String isBindMobile;
    /**
     * 账号是否被冻结
     */
    public boolean isAccountFreezeStatus;
    /**
     * 客户中心统一标识
     */
    public String custNo;
    /**
     * 是否已认证
     */
    public boolean isAuthState;
    /**
     * sessionID
     */
    public String cipher;
    /**
     * 是否存在登录密码
     */
    public boolean isExistLoginPwd;
    /**
     * 账号，为空时返回空字符串
     */
    public String getAccountNo() {
        // Never returns null; callers get "" until an accountNo value is set.
        return accountNo == null ? "" : accountNo;
    }

    public String getCustNo() {
        return custNo;
    }

    public String getLogonAccount() {
        // logonId is filled from the JSON key "alias", not "logonId".
        return logonId;
    }

    /**
     * 账号状态
     */
    public String state;

    public boolean isAllowCompleteUserInfo() {
        // True exactly when isCompleteInfo is false, e.g. before that key has been parsed.
        return !isCompleteInfo;// 未完善
    }

    public boolean isBindMobile() {
        // setProperties always assigns this field, defaulting to "0". Only the exact string "1"
        // counts as bound.
        return isBindMobile.equals("1");
    }

    public boolean isCompleteInfo() {
        return isCompleteInfo;
    }

    /**
     * 判断用户开通简单密码支付和锁定状态
     */
    public boolean isSimplePwdEffictive() {
        // True when the status is "1" and the lock is anything other than the exact string
        // "true", including null or "false".
        if ("1".equals(simplepwdStatus) && !"true".equals(simplepwdLock)) {
            return true;
        }
        return false;
    }

    /**
     * 判断用户是否开通简单密码
     */
    public boolean isSimplePwdStatusOn() {
        if ("1".equals(simplepwdStatus)) {
            return true;
        }
        return false;
    }

    public boolean isUserInfoFull() {
        return isUserInfoFull;
    }

    /**用户是否完善资料*/
    public boolean isUserInfoFull;

    public boolean isExsitRemainPIC;

    public boolean isExsitRemainPIC() {
        return isExsitRemainPIC;
    }

    /**
     * 用户头像地址
     */
    public String userIconURL;

    /**
     * 别名，用户登录用户名
     */
    public String logonId;

    /**
     * 用户名称
     */
    public String name;

    /**
     * 证件号码
     */
    public String idNo;

    /**
     * 证件类型
     */
    public String idType;

    /**
     * 支付密码PBE加密数据
     */
    public String pbedata;

    /**
     * 是否为商务贸易用户
     */
    public boolean isCommerceLogon;

    /**
     * 登录类型
     */
    public String loginType;

    /**
     * 简单密码开关状态：
     * 0-未开
     * 1-开通
     */
    public String simplepwdStatus;

    /**
     * 简单密码锁定状态：
     * true-locking
     * false-unlock
     */
    public String simplepwdLock;

    /**
     * 登录密码
     */
    public String pwd;

    /**
     * 会话id
     */
    public String conversationId;

    /***
     * 是否已经完善资料
     */
    public boolean isCompleteInfo;

    public String province;
    public String city;
    public String county;
    public String address;
    public String occupation;
    public String plicFlag;


    /**
     * 构造函数
     *
     * @param json
     */
    public UserBean(JSONObject json) {
        // Parsing happens through the superclass constructor, so field initializers in this class
        // are not relied on for defaults.
        super(json);
    }

    @Override
    protected void setProperties(JSONObject json) throws JSONException {
        // Defaults come first so that absent keys leave "" (and "01"/"0") instead of null. custNo,
        // logonId, cipher, idType, pbedata, state and the simplepwd fields get no default and can
        // stay null.
        accountNo = "";
        authFlagSimple = "01";
        bindMobile = "";
        isBindMobile = "0";
        name = "";
        idNo = "";
        isCommerceLogon = false;
        accountBalance = "";
        province = "";
        city = "";
        county = "";
        address = "";
        occupation = "";
        plicFlag = "";

        // isNull is true for both a missing key and a JSON null, so either keeps "".
        if (!json.isNull("accountBalance")) {
            accountBalance = json.getString("accountBalance");
        }
        if (json.has("isExistLoginPwd")) {
            isExistLoginPwd = json.getString("isExistLoginPwd")
                    .equals("true");
        }
        if (json.has("accountFreezeStatus")) {
            // Any value other than "0", including "", marks the account as frozen.
            isAccountFreezeStatus = !json.getString("accountFreezeStatus")
                    .equals("0");
        }
        if (json.has("custNo")) {
            custNo = json.getString("custNo");
        }
        if (json.has("alias")) {// 别名，用户登录用户名
            logonId = json.getString("alias");
        }

        if (json.has("cipher")) {
            cipher = json.getString("cipher");// sessionId
        }
        if (json.has("isUserInfoFull")) {
            // Only "1" counts as full; "true" or any other value leaves it false.
            isUserInfoFull = json.getString("isUserInfoFull").equals("1");
        }
        if (json.has("userIconURL")) {// 用户头像地址
            userIconURL = json.getString("userIconURL");
        }
        if (json.has("name")) {// 用户姓名
            name = json.getString("name");
        }

        // Order matters here. A non-empty bindMobile sets isBindMobile to "1". A later phoneNo
        // replaces the number without touching isBindMobile. An explicit isBindMobile key
        // overrides both.
        if (json.has("bindMobile")) {// 绑定手机号码
            bindMobile = json.getString("bindMobile");

            if (TextUtils.isEmpty(bindMobile)) {
                isBindMobile = "0";
            } else {
                isBindMobile = "1";
            }
        }

        if (json.has("phoneNo")) {// 绑定手机号码
            bindMobile = json.getString("phoneNo");
        }

        if (json.has("accountNo")) {// 用户accountNo
            accountNo = json.getString("accountNo");
        }

        if (json.has("isBindMobile")) {// 绑定手机状态：0未绑定，1绑定
            isBindMobile = json.getString("isBindMobile");
        }
        // Mapping: empty, "4" or "5" gives "01"/false; "0" or "3" gives "02"/true; "2" gives
        // "03"/true. Any other code, e.g. "1", gives false and keeps "01" from the reset above.
        if (json.has("authFlag")) {// 账号状态
            String authStatus = json.getString("authFlag");
            isAuthState = false;
            if (TextUtils.isEmpty(authStatus)
                    || authStatus.equals("4")
                    || authStatus.equals("5")) {// 认证不通过或过期
                isAuthState = false;
                authFlagSimple = "01";
            } else if (authStatus.equals("0") || authStatus.equals("3")) {// 认证通过
                authFlagSimple = "02";
                isAuthState = true;
            } else if (authStatus.equals("2")) {
                authFlagSimple = "03";
                isAuthState = true;
            }

        }

        if (json.has("idNo")) {
            idNo = json.getString("idNo");
        }

        if (json.has("idType")) {
            idType = json.getString("idType");
        }

        if (json.has("pbeData")) {
            pbedata = json.getString("pbeData");
        }

        if (json.has("state")) {//账号状态
            this.state = json.getString("state");
        }
        if (json.has("simplepwdStatus")) {
            simplepwdStatus = json.getString("simplepwdStatus");
        }
        if (json.has("simplepwdLock")) {
            simplepwdLock = json.getString("simplepwdLock");
        }

        if (json.has("province")) {//用户所在省
            province = json.getString("province");
        }
        if (json.has("city")) {//用户所在市
            city = json.getString("city");
        }
        // The JSON key "district" is stored in county.
        if (json.has("district")) {//用户所在区
            county = json.getString("district");
        }
        if (json.has("address")) {//用户所在详细地址
            address = json.getString("address");
        }
        if (json.has("occupation")) {//用户职业
            occupation = json.getString("occupation");
        }
        if (json.has("plicFlag")) {//是否接受征信报告
            plicFlag = json.getString("plicFlag");
        }
        if (json.has("isCompleteInfo")) {
            // Only the exact string "true" sets this. Any other value, including "1", clears it.
            isCompleteInfo = "true".equals(json.getString("isCompleteInfo"));
        }
        if (json.has("isExsitRemainPIC")) {
            isExsitRemainPIC = "true".equals(json.getString("isExsitRemainPIC"));
        }
    }


}
