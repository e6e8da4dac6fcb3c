package com.mivaro.mobile.epa.exchangerandomnum.session;

import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.api.UserInfoResponse;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;

import java.util.List;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

/**
 * 对外提供的RandomPassInfo的管理类，可以向
 * RandomPassInfo中写数据，获取RandomPassInfo
 */
public class RandomPassManager {

    private static ExchangeRandomNumUtils.ResultCallback passInfo;

    public static ExchangeRandomNumUtils.ResultCallback getPassInfo(){
        return passInfo;
    }

    public static void setCurrentInfo(ExchangeRmdNumBean bean){
        currentInfo = bean;
    }


    /**
     * 更新session key，sessionKey与info绑定
     */
    public static void updateSessionKey(CookieStore store){
        sessionKey = findSessionValue(store);
    }

    /**
     * 向currentInfo更新信息
     */
    public static void applyJsonInfo(JSONObject jsonObject) {
        ExchangeRmdNumBean newInfo = new UserInfoResponse(jsonObject).userInfo;
        if (newInfo != null && !TextUtils.isEmpty(newInfo.getAccountNo())) {
            currentInfo = newInfo;
        }
    }

    /**
     * 获取currentInfo，为空时返回新的空信息
     */
    public static RandomPassInfo getCurrentInfo() {
        return currentInfo == null ? new ExchangeRmdNumBean() : currentInfo;
    }

    /**
     * 更新currentInfo除accountNo外所有的信息
     */
    public static void mergeJsonInfo(JSONObject jsonObject) {
        ExchangeRmdNumBean newInfo = new UserInfoResponse(jsonObject).userInfo;
        if (newInfo == null || TextUtils.isEmpty(newInfo.getAccountNo())) {
            return;
        }
        if (currentInfo == null) {
            currentInfo = newInfo;
        } else if (newInfo.getAccountNo().equals(currentInfo.getAccountNo())) {
            //更新除了account-id外的所有信息
            currentInfo.setExistLoginPwd(newInfo.isExistLoginPwd());
            currentInfo.setUserName(newInfo.getUserName());
            currentInfo.setUserIconUrl(newInfo.getUserIconUrl());
            currentInfo.setAccountBalance(newInfo.getAccountBalance());
            currentInfo.setLogonId(newInfo.getLogonId());
            currentInfo.setUserInfoFull(newInfo.isUserInfoFull());
            currentInfo.setAuthStatus(newInfo.isAuthStatus());
            currentInfo.setAuthFlagSimple(newInfo.getAuthFlagSimple());
            currentInfo.setCustNo(newInfo.getCustNo());
            currentInfo.setIdType(newInfo.getIdType());
            currentInfo.setAccountFreezeStatus(newInfo.isAccountFreezeStatus());
            currentInfo.setIdNo(newInfo.getIdNo());
            currentInfo.setBindMobile(newInfo.getBindMobile());
            currentInfo.setPlicFlag(newInfo.getPlicFlag());
            currentInfo.setCompleteInfo(newInfo.isCompleteInfo());
            currentInfo.setExistRemainPic(newInfo.isExistRemainPic());
            currentInfo.setAccountFreezeStatus(newInfo.isAccountFreezeStatus());
            currentInfo.setExistsAdvanced(newInfo.isExistsAdvanced());
        }

    }

    /**
     * 判断session是否有更改
     */
    public static boolean isSessionChanged(CookieStore store) {
        if (TextUtils.isEmpty(sessionKey) || currentInfo == null || !EpaEncrypt.hasRandomPass()) {
            return true;
        }
        String target = findSessionValue(store);
        return !sessionKey.equals(target);
    }

    /**
     * 查找session的值
     */
    private static String findSessionValue(CookieStore store){
        if (store != null) {
            List<Cookie> cookieList = store.getCookies();

            if (cookieList != null && !cookieList.isEmpty()) {
                for (Cookie cookie : cookieList) {
                    if (cookie != null && "".equals(cookie.getName())) {
                        return cookie.getValue();
                    }
                }
            }
        }
        return null;
    }


    /**
     * 退出登录，清除信息
     */
    public static void clear() {
        currentInfo = null;
    }

    //业务信息
    private static ExchangeRmdNumBean currentInfo;
    //与业务信息所对应的session id
    private static String sessionKey;

}
