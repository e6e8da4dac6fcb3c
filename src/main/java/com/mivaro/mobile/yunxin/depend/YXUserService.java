/*
 * Holds a single lazily created service that answers user questions for the module. User id, name,
 * nickname and icon are read fresh from YunXinConfig on every call, with null or empty turned into
 * "". The login check, coordinates, account, VIP flag and the update and login calls return fixed
 * values or do nothing. queryUserInfo passes the built map straight to its listener.
 */
package com.mivaro.mobile.yunxin.depend;

import android.text.TextUtils;

import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.service.ebuy.service.base.event.MessageEvent;

import java.util.HashMap;

public class YXUserService {

    /**
     * The sole instance, created on the first getInstance call and never replaced.
     */
    private static YXUserService userService;

    /**
     * Synchronized so two threads calling first at the same time cannot create two instances.
     */
    public static synchronized YXUserService getInstance() {
        if (userService == null) {

            userService = new YXUserService();


        }
        return userService;
    }


    /**
     * 云信用户实体
     *
     * @return userInfo
     */
    private HashMap<String, String> getYXUserInfo() {
        // Builds a new map on each call holding all eleven YXUser keys. Only id, name, nickname
        // and head image come from the config, and the rest are always "". For example, a null
        // nickname is stored as "", so no value in the map is null.
        HashMap<String, String> userInfo = new HashMap<>();
        // The config getter is called twice, once for the emptiness test and once for the value.
        userInfo.put(YunXinConstant.YXUser.USER_ID, TextUtils.isEmpty(YunXinConfig.getInstance().getUserId()) ? "" : YunXinConfig.getInstance().getUserId());
        userInfo.put(YunXinConstant.YXUser.USER_NAME, TextUtils.isEmpty(YunXinConfig.getInstance().getUserName()) ? "" : YunXinConfig.getInstance().getUserName());
        userInfo.put(YunXinConstant.YXUser.USER_GENDER, "");
        userInfo.put(YunXinConstant.YXUser.PART_NAME, "");
        userInfo.put(YunXinConstant.YXUser.NICK_NAME, TextUtils.isEmpty(YunXinConfig.getInstance().getNickName()) ? "" : YunXinConfig.getInstance().getNickName());
        userInfo.put(YunXinConstant.YXUser.LOGIN_ID, "");
        userInfo.put(YunXinConstant.YXUser.LOGIN_ID_TM, "");
        userInfo.put(YunXinConstant.YXUser.HEAD_IMAGE_URL, TextUtils.isEmpty(YunXinConfig.getInstance().getUserIcon()) ? "" : YunXinConfig.getInstance().getUserIcon());
        userInfo.put(YunXinConstant.YXUser.MOBILE_NUM, "");
        userInfo.put(YunXinConstant.YXUser.EMAIL, "");
        userInfo.put(YunXinConstant.YXUser.USER_LEVEL_NUM, "");
        return userInfo;
    }

    /**
     * 打开登录页面
     *
     * @param activity
     * @param listener 登录结果监听
     */
    public void goToLogin(Object activity, LoginResultListener listener) {

    }

    /**
     * 验证登录状态
     * @return
     */
    public boolean isLogin() {
        return true;
    }

    /**
     * 获取用户纬度
     *
     * @return 纬度
     */
    public Double getLatitude() {
        return 0.0;
    }

    /**
     * 获取用户经度
     *
     * @return 经度
     */
    public Double getLongitude() {
        return 0.0;
    }

    /**
     * 获取用户id
     *
     * @return 用户id
     */
    public String getUserId() {
        // Same null-or-empty to "" rule as the map built in getYXUserInfo.
        return TextUtils.isEmpty(YunXinConfig.getInstance().getUserId()) ? "" : YunXinConfig.getInstance().getUserId();
    }

    /**
     * 获取用户会员卡号
     *
     * @return 会员卡号
     */
    public String getUserAccount() {
        return "";
    }

    /**
     * Raw HashMap type, but the content is the String-to-String map from getYXUserInfo.
     */
    public HashMap getUserInfo() {
        return getYXUserInfo();
    }

    /**
     * 获取用户详细信息
     *
     * @param listener
     */
    public void queryUserInfo(GetUserInfoResultListener listener) {
        // Calls onSuccess synchronously on the caller's thread, and nothing here calls onFailed. A
        // null listener throws NullPointerException.
        listener.onSuccess(getUserInfo());
    }

    /**
     * 更新未读消息数量
     *
     * @param messageEvent
     */
    public void updateMessage(MessageEvent messageEvent) {
    }

    /**
     * 设置来源标识
     *
     * @param sourceFrom 来源标识
     */
    public void serSourceFrom(String sourceFrom) {
    }

    /**
     * 判断该账号是否超级会员
     *
     * @return
     */
    public boolean isSupperVIP() {
        return false;
    }

    /**
     * Callback for queryUserInfo.
     */
    public interface GetUserInfoResultListener {

        void onSuccess(HashMap<String, String> userInfo);

        void onFailed(int errCode, String errMsg);
    }

    /**
     * Callback for goToLogin, which passes an int result code.
     */
    public interface LoginResultListener {

        void onLoginResult(int result);
    }
}
