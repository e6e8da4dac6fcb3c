package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.response.ApiResponse;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.yunxin.depend.YunxinChatManager;

import text.CommonUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * 客服
 */
public class CustomerServiceIconAction extends BaseIconAction{

    private final String TAG = "CustomerServiceIconAction";
    /**
     * icon点击位置
     */
    public static final String ENTER_CODE_ICON = "01";

    @Override
    public void gotoTargetActivity(final Activity activity, String switchKey, String functionKey, int actionFlag) {
        CommonUtils2.discardConcat("gotoTargetActivity:", switchKey);
        if (EPApp.instance.isLoggedIn()) {
            // epa已登录,则设置超级用户信息并且登录sdk
            Map<String, String> userInfo = new HashMap<>();
            // 用户身份标示
            String userId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getCustNo();
            userInfo.put("userId",TextUtils.isEmpty(userId)?((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo():userId);
            // 用户名称
            userInfo.put("userName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
            userInfo.put("nickName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
            // 用户icon地址
            userInfo.put("userIcon", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserIconUrl());
            //参数
            Map<String, String> localParams = new HashMap<>();
            //终端标识，0安卓1IOS
            localParams.put("terminalType", "0");
            //业务标识，电子钱包业务为09
            localParams.put("pageSource", "09");
            //页面入口标，表示页面入口、spa编号
            localParams.put("enterCode",ENTER_CODE_ICON);

            YunxinChatManager.getInstance().login(activity, true, null, userInfo, localParams);
        } else {
            // epa未登录,则 弹出登录界面
            if (activity instanceof BaseActivity) {
                UpdateCallback updateCallback = new UpdateCallback<ApiResponse>() {
                    @Override
                    public void onUpdate(ApiResponse apiResponse) {
                        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                            return;
                        }
                        // 登录失败
                        if (apiResponse == null) {
                            return;
                        }
                        if ("0000".equals(apiResponse.getResponseCode())) {
                            // 登录成功
                            Map<String, String> userInfo = new HashMap<>();
                            // 用户身份标示
                            String userId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getCustNo();
                            userInfo.put("userId",TextUtils.isEmpty(userId)?((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo():userId);
                            // 用户名称
                            userInfo.put("userName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
                            userInfo.put("nickName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
                            // 用户icon地址
                            userInfo.put("userIcon", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserIconUrl());
                            //参数
                            Map<String, String> localParams = new HashMap<>();
                            //终端标识，0安卓1IOS
                            localParams.put("terminalType", "0");
                            //业务标识，电子钱包业务为09
                            localParams.put("pageSource", "09");
                            //页面入口标，表示页面入口、spa编号
                            localParams.put("enterCode",ENTER_CODE_ICON);
                            YunxinChatManager.getInstance().login(activity, true, null, userInfo, localParams);
                        }
                    }
                };
                LogonProxyUtil.getInstance().checkLogon(activity, updateCallback,"");
            } else {
                LogonProxyUtil.getInstance().startLogonActivity(activity, (Bundle) null, null);
            }
        }

    }

    @Override
    public void gotoTargetActivityWithIcon(final Activity activity, Icon icon, String functionKey, int actionFlag) {
        CommonUtils2.newBuilder("gotoTargetActivityWithIcon:").append(icon.getAppFunction()).toString();
        if (EPApp.instance.isLoggedIn()) {
            // epa已登录,则设置超级用户信息并且登录sdk
            Map<String, String> userInfo = new HashMap<>();
            // 用户身份标示
            String userId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getCustNo();
            userInfo.put("userId",TextUtils.isEmpty(userId)?((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo():userId);
            // 用户名称
            userInfo.put("userName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
            userInfo.put("nickName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
            // 用户icon地址
            userInfo.put("userIcon", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserIconUrl());
            //参数
            Map<String, String> localParams = new HashMap<>();
            //终端标识，0安卓1IOS
            localParams.put("terminalType", "0");
            //业务标识，电子钱包业务为09
            localParams.put("pageSource", "09");
            //页面入口标，表示页面入口、spa编号
            localParams.put("enterCode",ENTER_CODE_ICON);

            YunxinChatManager.getInstance().login(activity, true, null, userInfo, localParams);
        } else {
            // epa未登录,则 弹出登录界面
            if (activity instanceof BaseActivity) {
                UpdateCallback updateCallback = new UpdateCallback<ApiResponse>() {
                    @Override
                    public void onUpdate(ApiResponse apiResponse) {
                        if (ActivityLifeCycleUtil.isActivityDestory(activity)) {
                            return;
                        }
                        // 登录失败
                        if (apiResponse == null) {
                            return;
                        }
                        if ("0000".equals(apiResponse.getResponseCode())) {
                            // 登录成功
                            Map<String, String> userInfo = new HashMap<>();
                            // 用户身份标示
                            String userId = ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getCustNo();
                            userInfo.put("userId",TextUtils.isEmpty(userId)?((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getAccountNo():userId);
                            // 用户名称
                            userInfo.put("userName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
                            userInfo.put("nickName", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserName());
                            // 用户icon地址
                            userInfo.put("userIcon", ((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getUserIconUrl());
                            //参数
                            Map<String, String> localParams = new HashMap<>();
                            //终端标识，0安卓1IOS
                            localParams.put("terminalType", "0");
                            //业务标识，电子钱包业务为09
                            localParams.put("pageSource", "09");
                            //页面入口标，表示页面入口、spa编号
                            localParams.put("enterCode",ENTER_CODE_ICON);
                            YunxinChatManager.getInstance().login(activity, true, null, userInfo, localParams);
                        }
                    }
                };
                LogonProxyUtil.getInstance().checkLogon(activity, updateCallback,"");
            } else {
                LogonProxyUtil.getInstance().startLogonActivity(activity, (Bundle) null,  null);
            }
        }
    }
}
