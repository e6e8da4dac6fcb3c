package com.mivaro.mobile.epa.model.account;

import android.text.TextUtils;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.response.BaseResponse2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户的基本信息，用于界面显示等
 */
public class AccountInfoBean extends BaseResponse2 implements Serializable {
    private static final long serialVersionUID = 5917522728788477916L;
    public String userAccount;
    private String authFlagSimple;
    public boolean isAuthState;
    public boolean isFreezeStatus;// 用户冻结状态，false表示正常，true表示冻结
    public String userNo;
    public String userName;
    public String headImgUrl;
    public String nameCheckStatus;

    public AccountInfoBean(String userAccount) {
        this.userAccount = userAccount;
    }

    /**
     * Parsing happens here rather than in setProperties, which is empty. A null json throws.
     */
    public AccountInfoBean(JSONObject json) throws JSONException {
        if (json.has("authFlag")) {
            String authFlag = getJsonString(json, "authFlag");
            isAuthState = false;
            // An empty authFlag, "4" or "5" means unauthenticated. Other unlisted values leave
            // isAuthState false and authFlagSimple null.
            if (TextUtils.isEmpty(authFlag) || authFlag.equals("4") || authFlag.equals("5")) {
                isAuthState = false;
                authFlagSimple = "01";// 未认证状态
            } else if (authFlag.equals("0") || authFlag.equals("3")) {
                authFlagSimple = "02";
                isAuthState = true;
            } else if (authFlag.equals("2")) {
                authFlagSimple = "03";
                isAuthState = true;
            }
        }
        // Any freezeStatus other than "0" counts as frozen.
        isFreezeStatus = !(CommonUtils2.getJsonStringQuietly(json, "freezeStatus").equals("0"));
        userNo = CommonUtils2.getJsonStringQuietly(json, "userNo");
        // userAccount is read from the "userAlias" key, which replaces any value set by the other
        // constructor.
        userAccount = CommonUtils2.getJsonStringQuietly(json, "userAlias");
        userName = CommonUtils2.getJsonStringQuietly(json, "userName");
        headImgUrl = CommonUtils2.getJsonStringQuietly(json, "headImgUrl");
        nameCheckStatus = CommonUtils2.getJsonStringQuietly(json, "nameCheckStatus");
    }

    /**
     * @see BaseResponse2#setProperties(JSONObject)
     */
    @Override
    protected void setProperties(JSONObject json) throws JSONException {
    }
}
