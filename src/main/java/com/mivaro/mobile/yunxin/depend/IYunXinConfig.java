/*
 * Interface the host app implements to hand this module its configuration. It covers the app's
 * identity and activities, client and server environments, push token and its type, login secret
 * and app code, and the current user's profile. It also supplies int values for notification
 * icons, message-center background colors and the empty-page image, plus the empty-page text.
 */
package com.mivaro.mobile.yunxin.depend;

public interface IYunXinConfig {

    //云信配置

    String getConfigAppModel();                      // 模块名
    String getConfigAppVariant();                    // 动态渠道号
    String getConfigAppName();                       // 应用名
    String getConfigAppPackage();                    // 应用包名
    String getConfigAppMainActivity();               // 应用启动Activity名
    String getConfigAppInitialActivity();            // 应用首页Activity名
    String getConfigPluginName();                    // 应用插件名

    String getAppEnvClient();                        // 客户端环境
    String getAppEnvService();                       // 服务端环境
    /**
     * Expected to match one of the codes in YunXinConstant.PushTokenType, 0 through 5, with 0 for
     * brands not listed there.
     */
    int getPushTokenType();                          // 推送Token类型，对应PushTokenType
    String getPushToken();                           // 推送Token
    String getSecretKey();                           // 登录加密串
    String getAppCode();                             // App代码

    /**
     * Callers in YXUserService treat a null or empty id as "", so either may be returned.
     */
    String getUserId();                              // 用户id (如未登录则为游客)
    String getUserName();                            // 用户名称
    String getNickName();                            // 用户昵称
    String getThirdToken();                          // 三方token
    String getUserIcon();                            // 用户头像
    int getNotifyLargeIcon();                        // 通知栏消息LargeIcon
    int getNotifySmallIcon();                        // 通知栏消息SmallIcon

    //消息中心UI

    int getMsgCenterTopBgStart();
    int getMsgCenterTopBgEnd();

    //消息中心空白页

    String getMsgNoDataText();
    int getMsgNoDataImage();

}
