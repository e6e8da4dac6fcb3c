package com.mivaro.service.ebuy.switches;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Holds switch key names as fixed string arrays. The class is final and has only static members.
 */
public final class SwitchKeys {

    public static final String[] sharedKeys = new String[] {
            "nginxforhome", "maacontrol"
    };

    public static final String[] promoKeys = new String[] {
            "shareWithGifts_a", "Register1", "Register2", "Register3", "Register4", "GoAround", "NOnlinePayment_a",
            "dingdanhongbao-A", "VirtualPayment_a", "wdyglqxs", "lqxrhbtk", "payment_a", "showOnlineSer", "lingquhongbao244",
            "hwgdescription", "plugin_update_vg", "plugin_update_sh", "plugin_update_wa", "plugin_update_st", "plugin_update_dd",
            "plugin_update_yx", "isrobot", "plugin_patch", "Position", "andtab1212", "daodaochat_and", "renturnQuery",
            "andtabshow666", "andtabshow666switchDetail"
    };

    /**
     * Assigned only in the static block below, which runs once when the class is initialized.
     */
    public static final String[] configKeys;

    static {
        new ArrayList<>(Arrays.asList(sharedKeys));
        new ArrayList<>(Arrays.asList(promoKeys));
        // This list also contains both entries of sharedKeys, so those two keys appear in two
        // arrays.
        configKeys = new String[] {
                "LoginMI", "weixinLogin", "QQLogin", "diagnosis", "cache_usable", "api_way", "CIFReadType", "CIFRedHistroy",
                "CIFCompMeber", "incustom", "ScanPan", "Cart3Enabled", "Cshop", "aqrcode", "andimg", "sscxhdkg", "haigou123",
                "app-price", "ssggdpkg", "CIFQQShield", "CIFWCShield", "jkhbNew", "sszxskg", "associator", "nginxforhome",
                "maacontrol", "addcar", "circlemusic", "ssnhkg", "ydgwcNew", "wapfinish80", "ssyykg"
        };
        new ArrayList<>(Arrays.asList(configKeys));
    }
}
