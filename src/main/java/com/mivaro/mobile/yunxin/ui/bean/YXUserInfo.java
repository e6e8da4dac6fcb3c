package com.mivaro.mobile.yunxin.ui.bean;

import android.text.TextUtils;

import com.mivaro.mobile.yunxin.depend.YunXinConstant;

import java.io.Serializable;
import java.util.Map;

/**
 * 云信用户信息: the signed-in customer as the chat sees it, filled from the user service's map
 * (keys of YunXinConstant.YXUser) or from the local t_userInfo row (then isLocal is true).
 */
public class YXUserInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    public String custNum;          //会员编号
    public String userName;
    public String gender;
    public String partName;
    public String nickName;
    public String yxNickName;       //云信昵称
    public String logonId;
    public String logonIdTm;
    public String headImageUrl;
    public String mobileNum;
    public String email;
    public String custLevelNum;     //会员等级
    public boolean isLocal;         //取自本地数据库

    /**
     * A user the chat can work with has a customer number.
     */
    public boolean isEffective() {
        return !TextUtils.isEmpty(custNum);
    }

    public void copyFromMapUserInfo(Map<String, String> userInfo) {
        if (userInfo == null) {
            return;
        }
        custNum = userInfo.get(YunXinConstant.YXUser.USER_ID);
        userName = userInfo.get(YunXinConstant.YXUser.USER_NAME);
        gender = userInfo.get(YunXinConstant.YXUser.USER_GENDER);
        partName = userInfo.get(YunXinConstant.YXUser.PART_NAME);
        nickName = userInfo.get(YunXinConstant.YXUser.NICK_NAME);
        logonId = userInfo.get(YunXinConstant.YXUser.LOGIN_ID);
        logonIdTm = userInfo.get(YunXinConstant.YXUser.LOGIN_ID_TM);
        headImageUrl = userInfo.get(YunXinConstant.YXUser.HEAD_IMAGE_URL);
        mobileNum = userInfo.get(YunXinConstant.YXUser.MOBILE_NUM);
        email = userInfo.get(YunXinConstant.YXUser.EMAIL);
        custLevelNum = userInfo.get(YunXinConstant.YXUser.USER_LEVEL_NUM);
        isLocal = false;
    }

    @Override
    public String toString() {
        return "YXUserInfo{custNum='" + custNum + "', nickName='" + nickName + "', yxNickName='"
                + yxNickName + "', isLocal=" + isLocal + "}";
    }
}
