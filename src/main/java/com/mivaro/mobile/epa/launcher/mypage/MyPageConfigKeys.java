package com.mivaro.mobile.epa.launcher.mypage;

import com.mivaro.mobile.epa.launcher.mypage.o.AppFunctionDefaults;
import com.mivaro.mobile.epa.launcher.mypage.o.MyPageDefaults;
import com.mivaro.mobile.epa.launcher.mypage.o.RecommendDefaults;

/**
 * 实现功能：我的页面默认配置
 */
public class MyPageConfigKeys {
    /**
     * Each default is serialized once, when the class is loaded. Later changes to the defaults
     * singletons are not reflected in these strings.
     */
    public static final String headerConfigKey = MyPageDefaults.getInstance().toJsonString();
    public static final String bannerConfigKey = AppFunctionDefaults.getInstance().toJsonString();
    public static final String menuConfigKey = RecommendDefaults.getInstance().toJsonString();
}
