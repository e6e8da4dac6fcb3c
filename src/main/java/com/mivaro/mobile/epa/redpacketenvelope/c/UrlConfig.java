package com.mivaro.mobile.epa.redpacketenvelope.c;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * @category URL管理
 *
 */
public class UrlConfig {

    private static UrlConfig instance;

    /*********************** 该功能主机地址 ****************************/
    public String host;// 服务器主机

    /*********************** 第三方通道主机地址 ****************************/
    public String ftisUrl; // 支付服务器主机

    public String userUrl;

    /**
     * ftisUrl is read from Environment_Config, and userUrl is ftisUrl with "user/" appended. The
     * last statement throws NullPointerException if mNetType has not been set yet.
     */
    private UrlConfig() {
        // 服务器主机地址,包含http或Https前缀

        ftisUrl = Environment_Config.getInstance().ftisUrl;

        String fitsHttpsUrl = Environment_Config.getInstance().fitsHttpsUrl;

        // 支付服务器主机地址,包含http或Https前缀
        userUrl = new StringBuilder().append(ftisUrl).append("user/").toString();

        // 网络环境未设置时直接抛出空指针异常
        Environment_Config.mNetType.ordinal();
    }

    /**
     * Creates the single instance lazily on the first call. Environment_Config must therefore be
     * set up before this is first called.
     */
    public static UrlConfig getInstance() {
        if (instance == null) {
            instance = new UrlConfig();
        }
        return instance;
    }
}
