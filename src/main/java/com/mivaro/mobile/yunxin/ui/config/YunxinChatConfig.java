package com.mivaro.mobile.yunxin.ui.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.depend.YXUserService;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.bean.YXUserInfo;
import com.mivaro.mobile.yunxin.ui.network.socket.core.AddressManager;

/**
 * Singleton kept in the inherited static instance field. Construct it only through getInstance.
 */
public final class YunxinChatConfig extends YunxinEnvConfig {
    private static final String TAG = "YunxinChatConfig";
    private Context mContext;
    private boolean isNeedSubscription = true;
    /**
     * 是否显示新消息通知弹层,默认显示
     */
    private boolean showPopMessage = true;
    /**
     * YXUserService(用户服务类)
     */
    private YXUserService userService;
    private YXUserInfo userInfo;

    /**
     * Only the first construction registers itself and runs initEnvironment. A later construction
     * changes nothing, and getInstance never returns it.
     */
    private YunxinChatConfig(Context context) {
        if (instance == null) {
            mContext = context == null ? null : context.getApplicationContext();
            instance = this;
            initEnvironment();
        }
    }

    public static long yxTimeStep = 0;

    /**
     * @return the userService
     */
    public YXUserService getUserService() {
        return userService;
    }

    /**
     * @param userService the userService to set
     */
    public void setUserService(YXUserService userService) {
        this.userService = userService;
    }

    /**
     * @return the userInfo
     */
    public YXUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * @param userInfo the userInfo to set
     */
    public void setUserInfo(YXUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Does nothing until setUserInfo has supplied a user.
     */
    public void setYXUserNickName(String nickName) {
        if (userInfo != null) {
            userInfo.yxNickName = nickName;
        }
    }

    /**
     * @return
     * @usage 获取当前状态下的YunxinChatConfig对象
     */
    public static YunxinChatConfig getInstance(Context context) {
        if (instance != null) {
            return (YunxinChatConfig) instance;
        } else {
            return new YunxinChatConfig(context);
        }
    }

    /**
     * If context is null, this returns "-1" and the service is never asked. The service is used
     * only when there is no user info or its custNum is empty, and it may be null, in which case
     * "" or the empty custNum is returned.
     */
    public String getUserId(Context context, YXUserService user) {
        String userId = "-1";
        if (context != null) {
            YXUserInfo yxUserInfo = YunxinChatConfig.getInstance(context).getUserInfo();
            if (yxUserInfo == null) {
                userId = "";
            } else {
                userId = yxUserInfo.custNum;
            }
        }
        if (TextUtils.isEmpty(userId) && user != null) {
            userId = user.getUserId();
        }
        return userId;
    }

    /**
     * Same rules as getUserId, except the fallback always goes to the YXUserService singleton.
     */
    public String getUserIdByActivity(Context context, SuningBaseActivity activity) {
        String userId = "-1";
        if (context != null) {
            YXUserInfo yxUserInfo = YunxinChatConfig.getInstance(context).getUserInfo();
            if (yxUserInfo == null) {
                userId = "";
            } else {
                userId = yxUserInfo.custNum;
            }
        }
        if (TextUtils.isEmpty(userId)) {
            userId = YXUserService.getInstance().getUserId();
        }
        return userId;
    }

    /*
     * 初始化获取各环境参数
     */
    public void initEnvironment() {
        String envService = null;
        String envClient = null;
        ApplicationInfo appInfo = null;

        Context context = mContext;
        SuningLog.i(TAG, "YunXinConfig.getInstance() :" + YunXinConfig.getInstance());
        // 设置服务器及日志环境,优先从Yunxin中获取
        envService = YunXinConfig.getInstance().getAppEnvService();
        envClient = YunXinConfig.getInstance().getAppEnvClient();
        try {
            if (context != null) {
                if (context.getPackageManager() != null) {
                    appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            appInfo = null;
            SuningLog.e(TAG, "fun#networkCacheDirectory :" + e);
        } catch (NullPointerException e) {
            appInfo = null;
            SuningLog.e(TAG, "fun#NullPointerException :" + e);
        }

        if (TextUtils.isEmpty(envService) || envService == null) {
            if (appInfo != null && appInfo.metaData != null) {
                envService = appInfo.metaData.getString("ENV_SERVICE");
            } else {
                envService = null;
            }
        }
        if (TextUtils.isEmpty(envClient) || envClient == null) {
            if (appInfo != null && appInfo.metaData != null) {
                envClient = appInfo.metaData.getString("ENV_CLIENT");
            } else {
                envClient = null;
            }

        }

        SuningLog.d("env init", " envService == " + envService);
        SuningLog.d("env init", " envClient == " + envClient);

        // Matching ignores case, e.g. "PRE" selects PRE. Null or an unrecognised value selects
        // PRD.
        if ("prd".equalsIgnoreCase(envService)) {
            setServiceEnv(Env.PRD);

        } else if ("pre".equalsIgnoreCase(envService)) {
            setServiceEnv(Env.PRE);
        } else if ("sit".equalsIgnoreCase(envService)) {
            setServiceEnv(Env.SIT);
        } else if ("prexg".equalsIgnoreCase(envService)) {
            setServiceEnv(Env.PREXG);
        } else {
            setServiceEnv(Env.PRD);
        }

        // Logging is on only for "debug". Release, null or any other value turns it off.
        if ("release".equalsIgnoreCase(envClient)) {
            SuningLog.logEnabled = false;
        } else if ("debug".equalsIgnoreCase(envClient)) {
            SuningLog.logEnabled = true;
        } else {
            SuningLog.logEnabled = false;
        }
        // Runs last, after the service environment and the log flag have been set.
        AddressManager.init();
    }

    public boolean isShowPopMessage() {
        return showPopMessage;
    }

    public void setShowPopMessage(boolean showPopMessage) {
        this.showPopMessage = showPopMessage;
    }

    public boolean isNeedSubscription() {
        return isNeedSubscription;
    }

    public void setNeedSubscription(boolean isNeedSubscription) {
        this.isNeedSubscription = isNeedSubscription;
    }
}
