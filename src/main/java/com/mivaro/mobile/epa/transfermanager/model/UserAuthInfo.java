package com.mivaro.mobile.epa.transfermanager.model;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.BasicModel;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息模型
 */
public class UserAuthInfo extends BasicModel implements Serializable {

    private static final long serialVersionUID = 5917522728788477916L;
    /** 用户编号 **/
    public String userNo;
    /** 用户昵称 **/
    public String userAlias;
    /** 用户姓名 **/
    public String userName;
    /** 用户头像地址 **/
    public String headImgUrl;
    /** 认证系统用户认证状态 **/
    public String nameCheckStatus;
    //绑定手机号码
    public String remindPhone;
    /**
     * 用户是否实名认证 默认false
     */
    public boolean authenticated;
    /**
     * 是否冻结 默认false
     */
    public boolean frozen;

    /**
     * Reads all fields directly from jobj here. setProperties is left empty, so nothing is filled
     * through that path.
     */
    public UserAuthInfo(JSONObject jobj) throws JSONException {
        // When authFlag is absent, authenticated keeps its default of false.
        if (jobj.has("authFlag")) {
            // 仅 authFlag 为 "4" 时视为未认证
            String authFlag = getJsonString(jobj, "authFlag");
            authenticated =  false;
            if (! (TextUtils.isEmpty(authFlag) || authFlag.equals("4") || authFlag.equals("5"))){
                if (authFlag.equals("0") || authFlag.equals("3")){
                    authenticated = true;
                }else if (authFlag.equals("2")){
                    authenticated =true;
                }
            }
            // This check decides the final value. Any authFlag other than "4", including empty or
            // "5", leaves authenticated true.
            if(! ( "4".equals(authFlag) )){
                authenticated = true;
            }
        }
        String temp = CommonUtils2.getJsonStringOrEmpty(jobj, "freezeStatus");
        // Only the exact string "0" counts as not frozen. Any other value does, too, as frozen.
        frozen = !temp.equals("0");
        userNo = CommonUtils2.getJsonStringOrEmpty(jobj, "userNo");
        userAlias = CommonUtils2.getJsonStringOrEmpty(jobj, "userAlias");
        userName = CommonUtils2.getJsonStringOrEmpty(jobj, "userName");
        headImgUrl = CommonUtils2.getJsonStringOrEmpty(jobj, "headImgUrl");
        nameCheckStatus = CommonUtils2.getJsonStringOrEmpty(jobj, "nameCheckStatus");
        remindPhone = CommonUtils2.getJsonStringOrEmpty(jobj, "remindPhone");
    }

    @Override
    protected void setProperties(JSONObject jobj) throws JSONException {

    }
}
