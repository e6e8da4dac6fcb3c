package com.mivaro.mobile.yunxin.depend.impl;

import android.content.Context;

import com.mivaro.mobile.yunxin.depend.IYunXinConfig;

/**
 * 功能描述：配置文件类
 */
public class YunXinConfig implements IYunXinConfig {
    public static final String TAG = "YunXinConfig";
    private static YunXinConfig instance = null;
    public Context mContext;
    public String appCode = null;
    public String pluginName = null;
    public String appInitialActivity = null;
    public String appMainActivity = null;
    public String appModel = null;
    public String appVariant = null;
    public String appName = null;
    public String appPackage = null;
    public String secretKey = null;
    public String userId = null;
    public String thirdToken = null;
    public String userName = null;
    public String nickName = null;
    public String userIcon = null;
    public int notifyLargeIcon = 0;
    public int notifySmallIcon = 0;
    public int pushTokenType = 0;
    public String pushToken = null;
    private String envService = null;
    private String envClient = null;

    /**
     * Fixed values, not backed by any field.
     */
    @Override
    public int getMsgNoDataImage() {
        return 0;
    }

    @Override
    public String getMsgNoDataText() {
        return null;
    }

    @Override
    public String getAppCode() {
        return appCode;
    }

    @Override
    public String getConfigPluginName() {
        return pluginName;
    }

    @Override
    public String getConfigAppInitialActivity() {
        return appInitialActivity;
    }

    @Override
    public String getConfigAppMainActivity() {
        return appMainActivity;
    }

    @Override
    public String getConfigAppModel() {
        return appModel;
    }

    @Override
    public String getConfigAppVariant() {
        return appVariant;
    }

    @Override
    public String getConfigAppName() {
        return appName;
    }

    @Override
    public String getConfigAppPackage() {
        return appPackage;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getNickName() {
        return nickName;
    }

    @Override
    public String getThirdToken() {
        return thirdToken;
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getUserIcon() {
        return userIcon;
    }

    @Override
    public int getNotifyLargeIcon() {
        return notifyLargeIcon;
    }

    @Override
    public int getNotifySmallIcon() {
        return notifySmallIcon;
    }

    @Override
    public int getPushTokenType() {
        return pushTokenType;
    }

    @Override
    public String getPushToken() {
        return pushToken;
    }

    @Override
    public String getAppEnvService() {
        return envService;
    }

    @Override
    public String getAppEnvClient() {
        return envClient;
    }

    /**
     * Both gradient ends are fixed at 0 and cannot be configured here.
     */
    @Override
    public int getMsgCenterTopBgStart() {
        return 0;
    }

    @Override
    public int getMsgCenterTopBgEnd() {
        return 0;
    }

    private YunXinConfig() {
    }

    /**
     * Every call takes the class lock, so only one instance is ever created even with concurrent
     * first calls.
     */
    public static final YunXinConfig getInstance() {
        synchronized (YunXinConfig.class) {
            if (null == instance) {
                synchronized (YunXinConfig.class) {
                    if (null == instance) {
                        instance = new YunXinConfig();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * Sets only the context and the two environment values; all other fields must be assigned
     * separately. The context is kept exactly as passed, so it outlives any Activity handed in
     * here.
     */
    public void initYunxin(Context context, String envServer, String envClient) {
        this.mContext = context;
        // The envServer argument is stored in envService, which getAppEnvService returns.
        this.envService = envServer;
        this.envClient = envClient;
    }

}
