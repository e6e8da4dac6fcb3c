package com.mivaro.mobile.epa.config2;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * 网络环境管理类
 *
 */
public class NetEnvironment {
    private static NetEnvironment instance;

    /**
     * The class holds no state, so a second instance from racing first calls behaves the same.
     */
    public static NetEnvironment getInstance() {
        if (null == instance) {
            instance = new NetEnvironment();
        }
        return instance;
    }

    /**
     * 获取当前环境称谓
     */
    public String getEnvName() {
        // Reads Environment_Config.mNetType on each call. PRE and PREJB both give "pre". Any type
        // not listed returns null.
        String s = null;
        if (Environment_Config.NetType.SIT.equals(Environment_Config.mNetType)) {
            s = "sit";
        } else if (Environment_Config.NetType.PRE.equals(Environment_Config.mNetType)||Environment_Config.NetType.PREJB.equals(Environment_Config.mNetType)) {
            s = "pre";
        } else if(Environment_Config.NetType.PREXG.equals(Environment_Config.mNetType)) {
            s = "xgpre";
        } else if (Environment_Config.NetType.PRD.equals(Environment_Config.mNetType)) {
            s = "prd";
        }
        return s;
    }
}
