package com.mivaro.service.ebuy.service.user.model;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;

import org.json.JSONObject;

/**
 * Fields stay null, apart from those with initializers, when memberType is neither "person" nor
 * "company" or memberBaseInfo is missing.
 */
public class UserInfo {
    public String userName;
    public String partName;
    public String nickName;
    public String cloudDiamond = "";// 云钻
    public String mobileNum;
    public String mobileNumStat;// 修改后，该属性改为"1"标识已经认证
    // 绑定邮箱和邮箱验证状态
    public String bindEmailVerifyStat;
    public String email;
    public String eppActiveStat;// 易付宝状态
    public String custNum;
    public String userId;
    public String custLevelNum;
    public String custLevelCN;
    public String logonId;
    public String logonIdTM;// 登录名。
    public String gender;
    public String birthday = "";// 生日
    public String headImageUrl;
    public String yfbBalance = "";// 易付宝余额
    public boolean eppBindStat = false;// 易付宝绑定状态
    public boolean eppRealNameStat = false;// 易付宝实名状态
    public String orgUserType;
    public boolean payMember;// 是否是超级会员 标识 true表示是，false表示否
    public boolean trialPay;// 是否试用超级会员 true表示是，false表示否
    public String certValidStat = "";// 是否已认证 "0",否 "1",是
    public String vatQlfctStat = "";// 是否是一般纳税人 "0",否 "1",是
    public String bindMobileNum = "";// 企业用户绑定手机号
    public boolean canModifyBirthday = false;// 个人用户是否可修改生日
    public String eppAuthStat = "";// 实名认证状态
    public int useCount = 0;
    public String inCome = "0";// 昨日收入


    public UserInfo(JSONObject info, String logonId) {
        // The key is spelled "memeberType" and must match the response as sent. info must be
        // non-null.
        String memberType = info.optString("memeberType");
        if ("person".equals(memberType)) {// 个人用户
            JSONObject memberBaseInfo = info.optJSONObject("memberBaseInfo");
            if (memberBaseInfo == null) {
                // An early return leaves the object mostly empty, and no custNum is stored in
                // preferences.
                return;
            }
            this.userName = memberBaseInfo.optString("userName");
            this.partName = this.userName;
            this.nickName = memberBaseInfo.optString("nick");
            this.mobileNum = memberBaseInfo.optString("mobile");
            this.mobileNumStat = memberBaseInfo.optString("mobileStat");
            // Only the verified code becomes "1". Any other value, including a missing one,
            // becomes "0".
            if (UserInfo.PhoneSate.VERFIED.equals(this.mobileNumStat)) {
                this.mobileNumStat = "1";
            } else {
                this.mobileNumStat = "0";
            }
            this.email = memberBaseInfo.optString("email");
            this.bindEmailVerifyStat = memberBaseInfo.optString("emailStat");
            if (UserInfo.EmailSate.VERFIED.equals(this.bindEmailVerifyStat)) {
                this.bindEmailVerifyStat = "1";
            } else {
                this.bindEmailVerifyStat = "0";
            }
            this.eppActiveStat = memberBaseInfo.optString("eppActiveStat");
            this.custNum = memberBaseInfo.optString("custNum");
            this.userId = this.custNum;
            // Side effect: custNum is stored in preferences on every parse, even when it is empty.
            SuningSP.getInstance().putPreferencesVal("logonCustnum", custNum);
            // custLevelNum takes the "custLevel" value, and custLevelCN takes the "custLevelNum"
            // value.
            this.custLevelNum = memberBaseInfo.optString("custLevel");
            this.custLevelCN = memberBaseInfo.optString("custLevelNum");
            if (TextUtils.isEmpty(logonId)) {
                this.logonId = "";
            } else {
                this.logonId = logonId;
            }
            logonIdTM = this.userName;
            this.gender = memberBaseInfo.optString("gender");
            this.gender = parserGender(this.gender);
            this.birthday = memberBaseInfo.optString("birthDay");
            this.orgUserType = "0";
            this.headImageUrl = getHeaderImagerUrl(memberBaseInfo, memberType);

            String paidFlag = memberBaseInfo.optString("paidFlag");
            // Only the exact text "true" sets payMember.
            if (!TextUtils.isEmpty(paidFlag) && "true".equals(paidFlag)) {
                payMember = true;
            } else {
                payMember = false;
            }
            String canApplyTrial = memberBaseInfo.optString("canApplyTrial");
            if (!TextUtils.isEmpty(canApplyTrial) && ("A9200010".equals(canApplyTrial))) {
                trialPay = true;
            } else {
                trialPay = false;
            }

            // A missing key gives false.
            this.canModifyBirthday = "true".equals(memberBaseInfo.has("isBirthCanUpd") ? memberBaseInfo.optString
                    ("isBirthCanUpd") : "");

            this.eppAuthStat = memberBaseInfo.optString("eppAuthStat");

            // optInt gives 0 when the key is missing or not numeric.
            this.useCount = memberBaseInfo.optInt("useCount");
            this.inCome = memberBaseInfo.optString("yesterdayIncome");
            SuningLog.i("userInfo.getHeaderImageUrl " + this.headImageUrl);

        } else if ("company".equals(memberType)) {// 企业用户
            // Read from the top level before the memberBaseInfo check, so it is kept even on an
            // early return.
            this.nickName = info.optString("nickName");
            JSONObject memberBaseInfo = info.optJSONObject("memberBaseInfo");
            if (memberBaseInfo == null) {
                return;
            }
            this.userName = memberBaseInfo.optString("orgPartyName");
            this.partName = memberBaseInfo.optString("orgPartyName");
            this.mobileNum = memberBaseInfo.optString("cntctMobileNum");
            this.orgUserType = "1";
            this.custNum = memberBaseInfo.optString("custNum");
            this.bindMobileNum = memberBaseInfo.optString("bindMobileNum");
            // The key is spelled "mobileStast" and must match the response.
            this.mobileNumStat = memberBaseInfo.optString("mobileStast");
            if (UserInfo.PhoneSate.VERFIED.equals(this.mobileNumStat)) {
                this.mobileNumStat = "1";
            } else {
                this.mobileNumStat = "0";
            }
            this.certValidStat = memberBaseInfo.optString("certValidStat");
            // Only the exact text "已认证" becomes "1". Anything else becomes "0".
            if ("已认证".equals(this.certValidStat)) {
                this.certValidStat = "1";
            } else {
                this.certValidStat = "0";
            }
            this.vatQlfctStat = memberBaseInfo.optString("vatQlfctStat");
            if ("已认证".equals(this.vatQlfctStat)) {
                this.vatQlfctStat = "1";
            } else {
                this.vatQlfctStat = "0";
            }

            this.useCount = memberBaseInfo.optInt("useCount");
            this.inCome = memberBaseInfo.optString("yesterdayIncome");
            SuningSP.getInstance().putPreferencesVal("logonCustnum", custNum);
            this.headImageUrl = getHeaderImagerUrl(memberBaseInfo, memberType);
            SuningLog.i("userInfo.getHeaderImageUrl " + this.headImageUrl);
        }
    }

    /**
     * 获取头像图片地址
     *
     * @param headPicFlag 100000000010默认,100000000020系统
     * @param headPicNum 头像编号
     * @param custNum 用户custNum
     * @param memberType person个人company企业
     * @return 头像图片地址
     */
    private String generateHeadPic(String headPicFlag, String headPicNum, String custNum, String memberType) {
        // Without custNum there is no URL, and headImageUrl becomes null.
        if (TextUtils.isEmpty(custNum)) {
            return null;
        }
        StringBuilder url = new StringBuilder();

        // Only "prd", in any case, selects the production host. Every other environment uses the
        // pre host here.
        if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            url.append("https://image.shop.example/");
        } else {
            url.append("https://uimgpre.shop.example/");
        }
        url.append("uimg/cmf/cust_headpic/");

        // The file name is the MD5 of custNum plus a fixed suffix. headPicNum goes in as v=, so a
        // new number gives a new URL.
        if ("100000000020".equals(headPicFlag)) { // 系统头像
            url.append(EpaEncrypt.getMD5Str(custNum + "HEAD_PIC_SALT_PLACEHOLDER"));
            if ("person".equals(memberType)) {
                url.append("_00_120x120.jpg?");
            } else {
                url.append("_00_100x100.jpg?");
            }
            url.append("v=" + headPicNum);
        } else if ("100000000010".equals(headPicFlag)) {  // 默认头像
            // Default pictures embed headPicNum in the file name and are 120x120 for both member
            // types.
            url.append("0000000000_").append(headPicNum).append("_120x120.jpg");
        } else { // 未知头像
            // Missing or unknown flag: a person gets default picture 01, and a company gets a
            // fixed enterprise image.
            if ("person".equals(memberType)) { // 默认头像
                url.append("0000000000_").append("01").append("_120x120.jpg");
            } else {
                // The image-host prefix built so far is thrown away, and the resource host depends
                // on environment: "prd", "pre" or any other.
                url = new StringBuilder();
                if ("prd".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                    url.append("https://res.shop.example/");
                } else if ("pre".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
                    url.append("https://preres.shop.example/");
                } else {
                    url.append("https://sitres.shop.example/");
                }
                url.append("project/msIndex/enterprise/css/images/sysheadpic");
                url.append("_120x120.jpg");
            }
        }
        return url.toString();
    }

    /**
     * 获取头像图片地址
     *
     * @param memberBaseInfo 人员基本信息
     * @param memberType person个人company企业
     * @return 头像图片地址
     */
    private String getHeaderImagerUrl(JSONObject memberBaseInfo, String memberType) {
        // Absent keys give "". An absent sysHeadPicFlag falls to the unknown branch of
        // generateHeadPic.
        String headPicFlag = memberBaseInfo.has("sysHeadPicFlag") ? memberBaseInfo.optString("sysHeadPicFlag") : "";
        String headPicNum = memberBaseInfo.has("sysHeadPicNum") ? memberBaseInfo.optString("sysHeadPicNum") : "";
        String custNum = memberBaseInfo.has("custNum") ? memberBaseInfo.optString("custNum") : "";
        return generateHeadPic(headPicFlag, headPicNum, custNum, memberType);
    }

    /**
     * 解析性别
     *
     * @param code 人员性别标识
     * @return 人员性别
     */
    private String parserGender(String code) {
        // Unknown codes, including "", give "".
        String gender = "";
        if ("124000000000".equals(code)) {
            gender = "未输入";
        } else if ("124000000010".equals(code)) {
            gender = "男";
        } else if ("124000000020".equals(code)) {
            gender = "女";
        } else if ("124000000030".equals(code)) {
            gender = "保密";
        } else if ("124099999998".equals(code)) {
            gender = "其它";
        } else if ("124099999999".equals(code)) {
            gender = "错误";
        }

        return gender;
    }

    public boolean getEppBindState() {
        return this.eppBindStat;
    }

    public boolean getEppRealNameState() {
        return this.eppRealNameStat;
    }

    public boolean isPayMember() {
        return payMember;
    }

    public void setEppBindState(boolean bindState) {
        this.eppBindStat = bindState;
    }

    public void setEppRealNameStat(boolean realNameStat) {
        this.eppRealNameStat = realNameStat;
    }

    @Override
    public String toString() {
        return "userName : " + userName + '\n' +
                "partName : " + partName + '\n' +
                "nickName : " + nickName + '\n' +
                "mobileNum : " + mobileNum + '\n' +
                "mobileNumStat : " + mobileNumStat + '\n' +
                "bindEmailVerifyStat : " + bindEmailVerifyStat + '\n' +
                "eppActiveStat : " + eppActiveStat + '\n' +
                "custNum : " + custNum + '\n' +
                "userId : " + userId + '\n' +
                "custLevelNum : " + custLevelNum + '\n' +
                "custLevelCN : " + custLevelCN + '\n' +
                "logonId : " + logonId + '\n' +
                "gender : " + gender;
    }

    /**
     * These codes are compared with the server's emailStat. Only VERFIED is used in the
     * constructor.
     */
    public interface EmailSate {
        String UNINPUT = "125000000000";// 未输入
        String UNVERFY = "125000000010";// 未验证
        String VERFIED = "125000000020";// 已验证
        String OTHER = "125099999998";// 其他
        String ERROR = "125099999999";// 错误
    }

    /**
     * These codes are compared with mobileStat and mobileStast. Only VERFIED maps to "1".
     */
    public interface PhoneSate {
        String UNINPUT = "173000000000";// 未输入
        String UNVERFY = "173000000010";// 未验证
        String VERFIED = "173000000020";// 已验证
        String OTHER = "125099999998";// 其他
        String ERROR = "125099999999";// 错误
    }

    /**
     * 会员等级.
     */
    public interface CustLevel {
        String V0 = "161000000100";
        String V1 = "161000000110";
        String V2 = "161000000120";
        String V3 = "161000000130";
        String V4 = "161000000140";
    }
}
