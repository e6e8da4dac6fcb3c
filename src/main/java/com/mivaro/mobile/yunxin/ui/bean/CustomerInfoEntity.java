package com.mivaro.mobile.yunxin.ui.bean;

import android.text.TextUtils;

/**
 * Member and chat state for one customer. canEvaluation starts as "0", hasEvaluation as 0 and
 * isXiaoBing as false. isXiaoBing is left out of toString.
 */
public class CustomerInfoEntity {
    //会员登录名
    private String loginId;
    //会员渠道号
    private String channelId;
    //会员登录Id
    private String userId;
    //会员companyId
    private String companyId;
    //会员userName
    private String userName;
    //会员姓名
    private String realName;
    //会员昵称
    private String nickName;
    //用户状态
    private String status;

    //当前的ChatId
    private String chatId;
    //客服组ID
    private String departmentId;
    //会员证件URL
    private String customerCardImg;
    //是否可以评价
    private String canEvaluation = "0";
    //是否评价过
    private int hasEvaluation;
    //客户等级
    private String custLevel;
    //自定义客户等级id
    private String levelId;
    //超级会员
    private String superStats;
    //超级会员试用
    private String probationSuperStats;
    //VIP会员
    private String vipStats;
    //黑名单
    private String blackStats;
    //奶牛超级会员
    private String cattleSuperStats;
    //是否是小冰  (本地临时字段)
    private boolean isXiaoBing = false;

    /**
     * 将 "loginId_channelId_userId" 形式的标识拆分后写入 entity；不含 "_" 时整体作为 userId
     */
    public CustomerInfoEntity decodeUserId(CustomerInfoEntity entity, String userId) {
        // Works on the entity argument, not on this object, and returns that same entity so calls
        // can be chained.
        if (entity == null) {
            return null;
        }
        // A null or empty userId leaves every field of the entity as it was.
        if (TextUtils.isEmpty(userId)) {
            return entity;
        }
        // With no underscore the whole string becomes userId, and loginId and channelId keep their
        // previous values.
        if (userId.contains("_")) {
            String[] temp = userId.split("_");
            // Only exactly three parts are applied; "a_b" or "a_b_c_d" leave the entity untouched.
            // split drops trailing empty parts, so "a_b_" gives two parts and is ignored, while
            // "_b_c" gives three and sets loginId to an empty string.
            if (temp != null && temp.length == 3) {
                entity.setLoginId(temp[0]);
                entity.setChannelId(temp[1]);
                entity.setUserId(temp[2]);
            }
        } else {
            entity.setUserId(userId);
        }
        return entity;
    }


    /**
     * 拼接为 "loginId_channelId_userId"
     */
    public String encodeUserId() {
        // loginId must be non-null, because the StringBuffer constructor throws
        // NullPointerException on null. A null channelId or userId is appended as the text null.
        // Example: loginId "a", channelId "b" and userId "c" give "a_b_c". decodeUserId splits
        // that back into the same three values only when no part contains an underscore.
        StringBuffer strBuff = new StringBuffer(loginId).append("_").append(channelId).append("_").append(userId);
        return strBuff.toString();
    }

    public String getBlackStats() {
        return blackStats;
    }

    public String getCanEvaluation() {
        return canEvaluation;
    }

    public String getCattleSuperStats() {
        return cattleSuperStats;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChatId() {
        return chatId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCustLevel() {
        return custLevel;
    }

    public String getCustomerCardImg() {
        return customerCardImg;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public int getHasEvaluation() {
        return hasEvaluation;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProbationSuperStats() {
        return probationSuperStats;
    }

    public String getRealName() {
        return realName;
    }

    public String getStatus() {
        return status;
    }

    public String getSuperStats() {
        return superStats;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getVipStats() {
        return vipStats;
    }

    public boolean isXiaoBing() {
        return isXiaoBing;
    }


    public void setBlackStats(String blackStats) {
        this.blackStats = blackStats;
    }

    public void setCanEvaluation(String canEvaluation) {
        this.canEvaluation = canEvaluation;
    }

    public void setCattleSuperStats(String cattleSuperStats) {
        this.cattleSuperStats = cattleSuperStats;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCustLevel(String custLevel) {
        this.custLevel = custLevel;
    }

    public void setCustomerCardImg(String customerCardImg) {
        this.customerCardImg = customerCardImg;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setHasEvaluation(int hasEvaluation) {
        this.hasEvaluation = hasEvaluation;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProbationSuperStats(String probationSuperStats) {
        this.probationSuperStats = probationSuperStats;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuperStats(String superStats) {
        this.superStats = superStats;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setVipStats(String vipStats) {
        this.vipStats = vipStats;
    }

    public void setXiaoBing(boolean xiaoBing) {
        isXiaoBing = xiaoBing;
    }

    @Override
    public String toString() {
        return "CustomerInfoEntity{" +
                "loginId='" + loginId + '\'' +
                ", channelId='" + channelId + '\'' +
                ", userId='" + userId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", userName='" + userName + '\'' +
                ", realName='" + realName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", status='" + status + '\'' +
                ", chatId='" + chatId + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", customerCardImg='" + customerCardImg + '\'' +
                ", canEvaluation='" + canEvaluation + '\'' +
                ", hasEvaluation='" + hasEvaluation + '\'' +
                ", custLevel='" + custLevel + '\'' +
                ", levelId='" + levelId + '\'' +
                ", superStats='" + superStats + '\'' +
                ", probationSuperStats='" + probationSuperStats + '\'' +
                ", vipStats='" + vipStats + '\'' +
                ", blackStats='" + blackStats + '\'' +
                ", cattleSuperStats='" + cattleSuperStats + '\'' +
                '}';
    }
}
