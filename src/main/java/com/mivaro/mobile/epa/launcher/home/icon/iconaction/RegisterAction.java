package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;
import android.os.Bundle;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.DoubleSignUtil;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.account.logon.session.LogonProxyUtil;
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.messagecenter.l.PushDeviceRegistration;
import com.mivaro.mobile.epa.register.RegisterLauncher;

import text.CommonUtils2;

import org.json.JSONObject;

/**
 * 注册
 */

public class RegisterAction extends BaseIconAction {

    @Override
    public void gotoTargetActivity(final Activity activity, String switchKey, String triggerH5, int pageId) {
        RegisterLauncher.startRegister(
                null,
                RegisterLauncher.PlatformType.EPP_ANDROID,
                DeviceInfoUtil.getVerName(EPApp.instance),
                null,
                activity,
                new RegisterLauncher.ResultCallback() {
                    @Override
                    public void callBack(RegisterLauncher.RegisterResult registerResult, String logonId, String expandParam, JSONObject retValue) {
                        // branches follow the declaration order of RegisterResult
                        switch (registerResult.ordinal()) {
                            case 1:
                            case 2:
                            case 4:
                                Bundle loginBundle = CommonUtils2.createSingleBundle("logonId", logonId);
                                LogonProxyUtil.getInstance().startLogonActivity(activity, loginBundle, null);
                                registerResult.toString();
                                break;
                            case 3:
                                registerResult.toString();
                                if (EPApp.instance.isLoggedIn()) {
                                    //上报cid
                                    new PushDeviceRegistration().registerDevice();
                                }
                                //上报设备指纹
                                DoubleSignUtil.uploadDeviceInfo(activity);
                                //认证list
                                AuthManager2.getInstance().startAuth(activity, AuthManager2.AuthSource.SOURCE_DEFAULT.toString(), AuthManager2.AuthSource.SOURCE_DEFAULT.toString(), new AuthManager2.AuthCallback() {
                                    @Override
                                    public void onResponse() {
                                        //上报设备指纹
                                        DoubleSignUtil.uploadDeviceInfo(activity);
                                    }
                                }, new AuthManager2.AuthFailCallback() {
                                    @Override
                                    public void onFail(String errCode, String errMsg) {
                                        //上报设备指纹
                                        DoubleSignUtil.uploadDeviceInfo(activity);
                                    }
                                });
                                break;
                            default:
                                registerResult.toString();
                                break;
                        }

                    }
                });
    }

    @Override
    public void gotoTargetActivityWithIcon(final Activity activity, Icon icon, String triggerH5, int pageId) {
        RegisterLauncher.startRegister(
                null,
                RegisterLauncher.PlatformType.EPP_ANDROID,
                DeviceInfoUtil.getVerName(EPApp.instance),
                null,
                activity,
                new RegisterLauncher.ResultCallback() {
                    @Override
                    public void callBack(RegisterLauncher.RegisterResult registerResult, String logonId, String expandParam, JSONObject retValue) {
                        // branches follow the declaration order of RegisterResult
                        switch (registerResult.ordinal()) {
                            case 1:
                            case 2:
                            case 4:
                                Bundle loginBundle = CommonUtils2.createSingleBundle("logonId", logonId);
                                LogonProxyUtil.getInstance().startLogonActivity(activity, loginBundle, null);
                                registerResult.toString();
                                break;
                            case 3:
                                registerResult.toString();
                                if (EPApp.instance.isLoggedIn()) {
                                    //上报cid
                                    new PushDeviceRegistration().registerDevice();
                                }
                                //上报设备指纹
                                DoubleSignUtil.uploadDeviceInfo(activity);
                                //认证list
                                AuthManager2.getInstance().startAuth(activity, AuthManager2.AuthSource.SOURCE_DEFAULT.toString(), AuthManager2.AuthSource.SOURCE_DEFAULT.toString(), new AuthManager2.AuthCallback() {
                                    @Override
                                    public void onResponse() {
                                        //上报设备指纹
                                        DoubleSignUtil.uploadDeviceInfo(activity);
                                    }
                                }, new AuthManager2.AuthFailCallback() {
                                    @Override
                                    public void onFail(String errCode, String errMsg) {
                                        //上报设备指纹
                                        DoubleSignUtil.uploadDeviceInfo(activity);
                                    }
                                });

                                break;
                            default:
                                registerResult.toString();
                                break;
                        }
                    }
                });
    }
}
