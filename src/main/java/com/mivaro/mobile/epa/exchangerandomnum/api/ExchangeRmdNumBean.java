package com.mivaro.mobile.epa.exchangerandomnum.api;

import android.text.TextUtils;

import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import text.CommonUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 *  accountNo，sessionToken（兑换随机数），isSafeLevel，isUserInfoFull，idType，idNo，bindMobile，userName,
 *  logonId,userIconURL, plicFlag，isViolation，cipher，isCompleteInfo, isExistRemainPIC，custNo，authStatus，
 *  authFlagSimple(""=>限额未知,0=》未认证、1=》认证)，simplepwdStatus(I/V/U)，isSimplepwdLock(假真，true:账户暂时锁定),
 *  accountFreezeStatus(Y/N)，limitLoginStatus,email,userType,riskType,isExistLoginPWD,aliasType,isExistsAdvanced,authInfo,
 *  pwdUpdateTime，nickName,deviceId,certType，accountBalance，bankCardNo，registerTime,accountStatus，safeLevel,
 *  authLevel,bindStatus
 *
 */
public class ExchangeRmdNumBean implements RandomPassInfo {

    /**
     * 实名制标识，-1 白名单用户
     */
    private String plicFlag;

    /**
     * sessionToken--srnd，兑换随机数
     */
    private String sessionToken;

    /**
     * 财富账号
     */
    private String accountNo;

    /**
     * 证件类型 01 居民身份证
     */
    private String idType;

    /**
     * 用户ID 可能是手机号，也可能是email
     */
    private String idNo;

    /**
     * 账户昵称
     */
    private String nickName;

    /**
     * 红银快捷加解卡的授权状态
     * ""	限额未知 "0"	未审核通过 "1"	审核通过
     */
    private String authFlagSimple;

    /**
     * 手机号 1、已登录：手机号加密，展示（****）后4位，星号前3位；2、未登录：输入的手机号全部展示
     */
    private String bindMobile;

    /**
     * 手机尾号或者用户名称后3位
     */
    private String userName;

    /**
     * 是否补全用户信息
     */
    private boolean existRemainPic;

    /**
     * 绑定的银行卡卡号
     */
    private String bankCardNo;

    /**
     * I=初始化,未设置,(然后进行设置) V=有效(进行校验) U=失效(进行设置)
     */
    private String simplepwdStatus;

    /**
     * SQ加密状态
     */
    private String cipher;

    /**
     * Y:账户冻结 N:账户解冻
     */
    private boolean accountFreezeStatus;

    /**
     * 1:被限制登录; 0:登录状态正常;
     */
    private String limitLoginStatus;

    /**
     * 是否存在绑定的邮箱
     */
    private String email;

    /**
     * 账户类型,01个人 02企业 03超级
     */
    private String userType;

    /**
     * 风险信息不完整时跳转地址 risk:弹出修改风险信息层 0：审核不通过详情页面 1：审核不通过并继续签约
     * 2:提交协议完善风险信息等邮箱页面 3:继续修改等待审核页面 4：修改等待审核页面 5:身份证实名认证 6：账户角色认证
     * 7：投资经验、风险偏好、投资目标 8：交易密码设置页 9：个人信息完善页面 10:个人信息修改 11：VIP高级用户审核详情；
     * 12:VIP高级用户审核等待页面 13:VIP高级用户审核不通过并重新提交 14:VIP高级用户审核不通过修改提交等待审核页面; 17:openAPI企业信息等待审核页面; 18:openAPI企业信息等待修改页面; 19:openAPI企业信息提交等待审核页面; 20:openAPI企业信息重新提交页面;
     */
    private String riskType;

    /**
     * 别名类型,0 手机 1 邮箱
     */
    private String aliasType;

    /**
     * 是否存在高级账户,true存在高级用户; false :不存在高级用户;
     */
    private boolean existsAdvanced;

    /**
     * 授权状态枚举 0 表示初始；1 表示已授权但未实名制认证；2 表示已授权已实名 3 表示初始化未实名3 审核中 4 审核完成
     */
    private String authLevel;

    private String accountStatus;

    private String logonId;

    /**
     * 登录密码是否包含连续递增和递减的三位及以上数字（大于一半）
     */
    private boolean violation;

    /**
     * 商家信息
     */
    private String merchantUserTicket;

    /**
     * 登录密码是否存在
     */
    private boolean existLoginPwd;

    private String userIconUrl;

    /**
     * 是否补全用户信息
     */
    private boolean completeInfo;

    /**
     * 是否完成实名制认证
     */
    private boolean authStatus;

    /**
     * 创建账户时间
     */
    private String registerTime;

    /**
     * 客户信息是否完全
     */
    private boolean userInfoFull;

    /**
     * Y:账户锁定 N:账户未锁定
     */
    private boolean simplepwdLock;

    private String certType;

    private String accountBalance;

    private String custNo;

    private String openId;

    private String safeLevel;

    private String deviceId;

    private String pwdUpdateTime;

    /**
     * token令牌
     */
    private String merchantTicket;

    private List<String> fileNames;

    private String authInfo;

    private AuditInfo auditInfo;

    public AuditInfo getAuditInfo() {
        return auditInfo;
    }

    public void setAuditInfo(AuditInfo auditInfo) {
        this.auditInfo = auditInfo;
    }

    public String getPlicFlag() {
        return plicFlag;
    }

    public void setPlicFlag(String plicFlag) {
        this.plicFlag = plicFlag;
    }

    /**
     * This getter, like nickName, userIconUrl, certType, safeLevel, bankCardNo, accountStatus,
     * authInfo, merchantTicket and openId, maps null to "". The other string getters return the
     * stored value, null included.
     */
    public String getSessionToken() {
        return TextUtils.isEmpty(sessionToken) ? "" : sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public String getNickName() {
        return TextUtils.isEmpty(nickName) ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * 判断是否授权绑卡了
     *
     * @return 是否授权绑卡
     */
    public boolean isAuthRequired() {
        // Returns false only when simplepwdStatus is exactly "-1" and authLevel is exactly "0".
        // For example, simplepwdStatus "V" with authLevel "0" gives true, and a null in either
        // field also gives true.
        if (!"-1".equals(simplepwdStatus) || !"0".equals(authLevel)) {
            return true;
        }
        return false;
    }

    public String getAuthFlagSimple() {
        return authFlagSimple;
    }

    public void setAuthFlagSimple(String authFlagSimple) {
        this.authFlagSimple = authFlagSimple;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    /**
     * 是否绑定手机号
     */
    @Override
    public boolean hasBindMobile() {
        // An empty string counts as no bound mobile, the same as null.
        if (TextUtils.isEmpty(bindMobile)) {
            return false;
        } else {
            return true;
        }
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * The boolean flags in this bean default to false until their setters run.
     */
    public boolean isUserInfoFull() {
        return userInfoFull;
    }

    public void setUserInfoFull(boolean userInfoFull) {
        this.userInfoFull = userInfoFull;
    }

    public String getLogonId() {
        return logonId;
    }

    public void setLogonId(String logonId) {
        this.logonId = logonId;
    }

    public boolean isCompleteInfo() {
        return completeInfo;
    }

    public void setCompleteInfo(boolean completeInfo) {
        this.completeInfo = completeInfo;
    }

    /**
     * 是否补全用户信息
     *
     * @return 是否补全用户信息
     */
    public boolean isExistRemainPic() {
        return existRemainPic;
    }

    /**
     * 是否补全用户信息
     */
    public void setExistRemainPic(boolean existRemainPic) {
        this.existRemainPic = existRemainPic;
    }

    public boolean isAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(boolean authStatus) {
        this.authStatus = authStatus;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public String getUserIconUrl() {
        return TextUtils.isEmpty(userIconUrl) ? "" : userIconUrl;
    }

    public void setUserIconUrl(String userIconUrl) {
        this.userIconUrl = userIconUrl;
    }

    public String getSimplepwdStatus() {
        return simplepwdStatus;
    }

    public void setSimplepwdStatus(String simplepwdStatus) {
        this.simplepwdStatus = simplepwdStatus;
    }

    public boolean isSimplepwdLock() {
        return simplepwdLock;
    }

    public void setSimplepwdLock(boolean simplepwdLock) {
        this.simplepwdLock = simplepwdLock;
    }

    public boolean isAccountFreezeStatus() {
        return accountFreezeStatus;
    }

    public void setAccountFreezeStatus(boolean accountFreezeStatus) {
        this.accountFreezeStatus = accountFreezeStatus;
    }

    public String getLimitLoginStatus() {
        return limitLoginStatus;
    }

    public void setLimitLoginStatus(String limitLoginStatus) {
        this.limitLoginStatus = limitLoginStatus;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getRiskType() {
        return riskType;
    }

    public void setRiskType(String riskType) {
        this.riskType = riskType;
    }

    public String getAliasType() {
        return aliasType;
    }

    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }

    public boolean isExistsAdvanced() {
        return existsAdvanced;
    }

    public void setExistsAdvanced(boolean existsAdvanced) {
        this.existsAdvanced = existsAdvanced;
    }

    public boolean isViolation() {
        return violation;
    }

    public void setViolation(boolean violation) {
        this.violation = violation;
    }

    public boolean isExistLoginPwd() {
        return existLoginPwd;
    }

    public void setExistLoginPwd(boolean existLoginPwd) {
        this.existLoginPwd = existLoginPwd;
    }

    public String getDeviceId() {
        // The literal text "null" is treated like a missing value, so this getter returns either a
        // real id or "".
        return !TextUtils.isEmpty(deviceId) && !"null".equals(deviceId) ? deviceId : "";
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAuthInfo() {
        return TextUtils.isEmpty(authInfo) ? "" : authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public String getPwdUpdateTime() {
        return pwdUpdateTime;
    }

    public void setPwdUpdateTime(String pwdUpdateTime) {
        this.pwdUpdateTime = pwdUpdateTime;
    }

    public String getCertType() {
        return TextUtils.isEmpty(certType) ? "" : certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getSafeLevel() {
        return TextUtils.isEmpty(safeLevel) ? "" : safeLevel;
    }

    public void setSafeLevel(String safeLevel) {
        this.safeLevel = safeLevel;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getBankCardNo() {
        return TextUtils.isEmpty(bankCardNo) ? "" : bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getAccountStatus() {
        return TextUtils.isEmpty(accountStatus) ? "" : accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    /**
     * On a failed exchange, ExchangeRandomNumUtils stores the service error code here on a bean
     * that has no other fields set.
     */
    public String getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(String bindStatus) {
        this.bindStatus = bindStatus;
    }

    /**
     * 如果交易密码状态不稳定，则值取BindStatus + errorResp.code
     */
    private String bindStatus;

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getMerchantUserTicket() {
        return merchantUserTicket;
    }

    public void setMerchantUserTicket(String merchantUserTicket) {
        this.merchantUserTicket = merchantUserTicket;
    }

    public String getMerchantTicket() {
        return TextUtils.isEmpty(merchantTicket) ? "" : merchantTicket;
    }

    public void setMerchantTicket(String merchantTicket) {
        this.merchantTicket = merchantTicket;
    }

    public String getOpenId() {
        return TextUtils.isEmpty(openId) ? "" : openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /**
     * Returns the stored list itself when set. Otherwise it returns a new empty list each call, so
     * additions to it are lost.
     */
    public List<String> getFileNames() {
        return fileNames == null ? new ArrayList<String>() : fileNames;
    }

    public void setFileNames(List<String> fileNames) {
        this.fileNames = fileNames;
    }

    /**
     * UserInfoResponse stores the province under this name, and the account page reads it back
     * with the city (bankCardNo) and district (accountStatus) as the address.
     */
    private String realName;

    private String addressDetail;

    private boolean activated;

    private String accountLevel;

    private String openAuthCode;

    /**
     * "1" 新支付密码，使用支付密码控件
     */
    private String payPwdType;

    /**
     * "1" 登录后引导设置简密
     */
    private String simplePwdGuideFlag;

    private boolean simplePwdAvailable;

    private boolean mobileInvalid;

    private boolean bindMobileDirectly;

    private boolean quickPaymentOpened;

    private String quickPaymentStatus;

    private String idCardDisplay;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public String getAccountLevel() {
        return accountLevel;
    }

    public String getOpenAuthCode() {
        return openAuthCode;
    }

    public String getPayPwdType() {
        return payPwdType;
    }

    public String getSimplePwdGuideFlag() {
        return simplePwdGuideFlag;
    }

    public boolean isSimplePwdAvailable() {
        return simplePwdAvailable;
    }

    public boolean isMobileInvalid() {
        return mobileInvalid;
    }

    public boolean canBindMobileDirectly() {
        return bindMobileDirectly;
    }

    public boolean isQuickPaymentOpened() {
        return quickPaymentOpened;
    }

    public void setQuickPaymentOpened(boolean quickPaymentOpened) {
        this.quickPaymentOpened = quickPaymentOpened;
    }

    public void setQuickPaymentStatus(String quickPaymentStatus) {
        this.quickPaymentStatus = quickPaymentStatus;
    }

    public void setIdCardDisplay(String idCardDisplay) {
        this.idCardDisplay = idCardDisplay;
    }

    /**
     * 是否设置了支付密码：UserInfoResponse 把 hasPayPwd（默认 "0"）存在 authLevel 下
     */
    public boolean hasPayPwd() {
        return "1".equals(authLevel);
    }

    /**
     * Only the fields appended below appear. sessionToken, bankCardNo, deviceId, merchantTicket,
     * openId, safeLevel, authLevel, bindStatus, fileNames and auditInfo are left out.
     */
    @Override
    public String toString() {
        final StringBuilder builder = CommonUtils2.newBuilderString("ExchangeRmdNumBean{accountNo='");

        // Each label literal ends by opening a quote that the next call's '\'' closes, so a field
        // and its label must move together.
        CommonUtils2.appendStrCharStr(builder, accountNo, '\'', ", idType='");
        CommonUtils2.appendStrCharStr(builder, idType, '\'', ", idNo='");
        CommonUtils2.appendStrCharStr(builder, idNo, '\'', ", bindMobile='");
        CommonUtils2.appendStrCharStr(builder, bindMobile, '\'', ", userName='");
        CommonUtils2.appendStrCharStr(builder, userName, '\'', ", isUserInfoFull=");
        // Boolean fields are appended unquoted; their label, ending in "=", is passed by the call
        // before.
        builder.append(userInfoFull);
        builder.append(", logonId='");

        CommonUtils2.appendStrCharStr(builder, logonId, '\'', ", plicFlag='");
        CommonUtils2.appendStrCharStr(builder, plicFlag, '\'', ", isCompleteInfo=");
        builder.append(completeInfo);
        builder.append(", isExistRemainPIC=");
        builder.append(existRemainPic);
        builder.append(", authStatus=");
        builder.append(authStatus);
        builder.append(", authFlagSimple='");
        CommonUtils2.appendStrCharStr(builder, authFlagSimple, '\'', ", isAccountFreezeStatus=");
        builder.append(accountFreezeStatus);
        builder.append(", cipher='");

        CommonUtils2.appendStrCharStr(builder, cipher, '\'', ", userIconURL='");
        CommonUtils2.appendStrCharStr(builder, userIconUrl, '\'', ", simplepwdStatus='");
        CommonUtils2.appendStrCharStr(builder, simplepwdStatus, '\'', ", simplepwdLock=");
        builder.append(simplepwdLock);
        builder.append(", isExistsAdvanced=");
        builder.append(existsAdvanced);
        builder.append(", limitLoginStatus='");

        CommonUtils2.appendStrCharStr(builder, limitLoginStatus, '\'', ", registerTime='");
        CommonUtils2.appendStrCharStr(builder, registerTime, '\'', ", isViolation=");
        builder.append(violation);
        builder.append(", email='");
        CommonUtils2.appendStrCharStr(builder, email, '\'', ", isExistLoginPwd=");
        builder.append(existLoginPwd);
        builder.append(", userType='");
        CommonUtils2.appendStrCharStr(builder, userType, '\'', ", riskType='");
        CommonUtils2.appendStrCharStr(builder, riskType, '\'', ", aliasType='");
        CommonUtils2.appendStrCharStr(builder, aliasType, '\'', ", accountBalance='");

        CommonUtils2.appendStrCharStr(builder, accountBalance, '\'', ", custNo='");
        CommonUtils2.appendStrCharStr(builder, custNo, '\'', ", merchantUserTicket='");
        // The last field closes its quote and then the outer brace.
        return CommonUtils2.appendStringTwoChars(builder, merchantUserTicket, '\'', '}');
    }
}
