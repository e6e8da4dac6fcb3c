package com.mivaro.mobile.epa.etc.ui;

import com.mivaro.mobile.epa.kits.common.Environment_Config;

/**
 * Lazy holder singleton. helpUrl is chosen once, on first getInstance, so a later change of
 * mNetType is not picked up.
 */
public class HelpUrlConfig {

    public String helpUrl = "";

    /**
     * Computed on every call, not cached.
     */
    public static String getTradeUrl() {
        return Environment_Config.getInstance().getFTIS2Url(
                true, Environment_Config.FTIS2ServerName.trade);
    }

    private static class SingletonHolder {
        private static HelpUrlConfig INSTANCE = new HelpUrlConfig();
    }

    public static HelpUrlConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    HelpUrlConfig() {
        // 按当前网络环境的序号选择帮助页地址
        switch (Environment_Config.mNetType.ordinal()) {
            case 0:
                helpUrl = "https://help-prd.example/fipces/help/route.htm?chnCd=czzx&sndCatCd=etccz";
                break;
            case 1:
            case 3:
                helpUrl = "https://help-pre.example/fipces/help/route.htm?chnCd=czzx&sndCatCd=etccz";
                break;
            case 2:
                helpUrl = "https://help-prexg.example/fipces/help/route.htm?chnCd=czzx&sndCatCd=etccz";
                break;
            case 4:
                helpUrl = "https://help-sit.example/fipces/help/route.htm?chnCd=czzx&sndCatCd=etccz";
                break;
            default:
                helpUrl = "https://help-prexg.example/fipces/help/route.htm?chnCd=czzx&sndCatCd=etccz";

        }
    }
}
