package com.mivaro.mobile.yunxin.ui.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.SuningDLBaseService;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.ui.base.listener.PluginUserInvokeListener;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.ui.utils.LogStatisticsUtils;
import com.mivaro.service.ebuy.service.system.DeviceInfoService;

import java.util.HashMap;

/**
 * Base service that resolves the current user's info for its subclasses. onBind returns null, so
 * clients cannot bind to it and it can only be started.
 */
public class SuningBaseService extends Service {

    private static final String TAG = "SuningBaseService";
    /**
     * Alias of this, so the anonymous result listener can pass the service as its Context.
     */
    protected Service that = this;

    /**
     * Fallback for when the user info cannot be fetched: looks up a locally stored record keyed by
     * the user service's current user id.
     */
    private YXUserInfo getUserInfoFromLocalByCustNum() {
        SuningLog.w(TAG, "_fun#getUserInfoFromLocalByCustNum");
        return SuningBaseActivity.queryUserInfoByCustNum(that, YXUserService.getInstance().getUserId());
    }

    /**
     * A non-null record is cached in YunxinChatConfig and reported as success; a null one reports
     * fail. A null listener still lets the record be cached.
     */
    private void notifyUserInfoWhenQueryFailed(PluginUserInvokeListener listener, YXUserInfo info) {
        if (info != null) {
            YunxinChatConfig.getInstance(that).setUserInfo(info);
        }
        if (listener != null) {
            if (info != null) {
                listener.sucess(info);
            } else {
                listener.fail();
            }
        }
    }

    private void queryUserInfo(final PluginUserInvokeListener listener) {
        YXUserService.getInstance().queryUserInfo(new YXUserService.GetUserInfoResultListener() {

            @Override
            public void onSuccess(HashMap<String, String> userInfo) {
                SuningLog.i(TAG, "_fun#queryUserInfo : success,user info = " + userInfo);
                if (null != userInfo) {
                    // A map without user_id gets the stored user id, so the built YXUserInfo
                    // always carries one.
                    if (TextUtils.isEmpty(userInfo.get("user_id"))) {
                        SuningLog.i(TAG, "_fun#queryUserInfo : get preferences cust num");
                        String userId = YXUserService.getInstance().getUserId();
                        SuningLog.i(TAG, "custNum:" + YXUserService.getInstance().getUserId());
                        userInfo.put("user_id", userId);
                    }
                    YXUserInfo mUserInfo = new YXUserInfo();
                    mUserInfo.copyFromMapUserInfo(userInfo);
                    YunxinChatConfig.getInstance(that).setUserInfo(mUserInfo);
                    listener.sucess(mUserInfo);
                } else {
                    LogStatisticsUtils.getInstance(that).doLogStatisticsFail(that, "\u4e91\u4fe1\u767b\u5f55", "", LogStatisticsUtils.getLogCode("appyxuser", "2102"), "用户信息为空", getClass());
                    notifyUserInfoWhenQueryFailed(listener, getUserInfoFromLocalByCustNum());
                }
            }

            @Override
            public void onFailed(int errorCode, String data) {
                SuningLog.w(TAG, "_fun#queryUserInfo : failed");
                LogStatisticsUtils.getInstance(that).doLogStatisticsFail(that, "\u4e91\u4fe1\u767b\u5f55", "", LogStatisticsUtils.getLogCode("appyxuser", "2102"), "YX-0004_用户信息获取错误", getClass());
                notifyUserInfoWhenQueryFailed(listener, getUserInfoFromLocalByCustNum());
            }
        });
    }

    public DeviceInfoService getDeviceInfoService() {
        SuningDLBaseService dlService = new SuningDLBaseService();
        return dlService.getDeviceInfoService();
    }

    /**
     * Tries, in order: the cached config entry, the user service's in-memory map, a remote query
     * if logged in, and otherwise the local record. With a null listener it returns before doing
     * any of these.
     */
    public void getUserInfo(final PluginUserInvokeListener listener) {
        SuningLog.i(TAG, "_fun#getUserInfo");
        if (listener == null) {
            SuningLog.w(TAG, "_fun#getUserInfo : listener is empty");
            return;
        }
        // The cached entry is reused only when it is effective and not marked isLocal. A locally
        // sourced entry causes a fresh lookup.
        if (YunxinChatConfig.getInstance(that).getUserInfo() != null && YunxinChatConfig.getInstance(that).getUserInfo().isEffective() && !YunxinChatConfig.getInstance(that).getUserInfo().isLocal) {
            listener.sucess(YunxinChatConfig.getInstance(that).getUserInfo());
            return;
        }
        HashMap<String, String> userInfoMap = YXUserService.getInstance().getUserInfo();
        SuningLog.i(TAG, "userInfoMap:" + userInfoMap);
        if (userInfoMap != null) {
            if (TextUtils.isEmpty(userInfoMap.get("user_id"))) {
                SuningLog.i(TAG, "_fun#queryUserInfo : get preferences cust num");
                SuningLog.i(TAG, "userId:" + YXUserService.getInstance().getUserId());
                userInfoMap.put("user_id", YXUserService.getInstance().getUserId());
            }
            YXUserInfo mUserInfo = new YXUserInfo();
            mUserInfo.copyFromMapUserInfo(userInfoMap);
            YunxinChatConfig.getInstance(that).setUserInfo(mUserInfo);
            listener.sucess(mUserInfo);
            return;
        }
        // The remote query is only made for a logged-in user.
        if (YXUserService.getInstance().isLogin()) {
            queryUserInfo(listener);
        } else {
            SuningLog.w(TAG, "_fun#getUserInfo : get user info failed with unLogin");
            notifyUserInfoWhenQueryFailed(listener, getUserInfoFromLocalByCustNum());
        }
    }

    public boolean isLogin() {
        SuningLog.i(TAG, "isLogin:" + YXUserService.getInstance().isLogin());
        return YXUserService.getInstance().isLogin();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        if (SuningLog.logEnabled) {
            SuningLog.d("SuningDLBaseService", "SuningDLBaseService onBind");
        }
        return null;
    }
}
