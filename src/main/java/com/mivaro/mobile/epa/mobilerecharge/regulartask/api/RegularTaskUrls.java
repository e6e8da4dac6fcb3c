package com.mivaro.mobile.epa.mobilerecharge.regulartask.api;

import com.mivaro.mobile.epa.kits.common.Environment_Config;
import com.mivaro.mobile.epa.mobilerecharge.config.UrlConfig;

/**
 * Lazily built singleton holding the regular-task endpoint URLs; each endpoint ends in "?" so the
 * query string can be appended directly.
 */
public class RegularTaskUrls {

    private static RegularTaskUrls instance;
    public String baseUrl;
    public String listTasksUrl;
    public String taskDetailUrl;
    public String taskBillsUrl;
    public String priceInfoUrl;
    public String firstRechargeDateUrl;
    public String taskCountUrl;
    public String createTaskUrl;
    public String modifyTaskUrl;
    public String deleteTaskUrl;

    public String helpUrl = "https://fipinfo.example/fipces/help/route.htm?chnCd=czzx&sndCatCd=dqcz";
    public String ruleUrl = "https://respay.example/eppClientApp/html/sysn/rule/20190318.htm";

    /**
     * The help URL is picked by environment ordinal; an ordinal outside 0 to 3 keeps the field's
     * initial value.
     */
    private RegularTaskUrls() {
        // the help page host depends on the network environment
        switch (Environment_Config.mNetType.ordinal()) {
            case 0:
                helpUrl = "https://fipinfo.example/fipces/help/route.htm?chnCd=czzx&sndCatCd=dqcz";
                break;
            case 1:
                helpUrl = "https://fipinfopre.example/fipces/help/route.htm?chnCd=czzx&sndCatCd=dqcz";
                break;
            case 2:
                helpUrl = "https://fipinfoprexg.example/fipces/help/route.htm?chnCd=czzx&sndCatCd=dqcz";
                break;
            case 3:
                helpUrl = "https://fipinfopre.example/fipces/help/route.htm?chnCd=czzx&sndCatCd=dqcz";
                break;
            default:
                break;
        }
        // The endpoints below are built from the trade server address, not from baseUrl.
        baseUrl = UrlConfig.getInstance().advertUrl + "?";

        listTasksUrl = buildUrl("listMonthlyRegularTaskWithUserNo?");
        taskDetailUrl = buildUrl("getRegularTaskDetail?");
        taskBillsUrl = buildUrl("listRegularTaskBills?");
        priceInfoUrl = buildUrl("queryRegularNumPriceInfo?");
        firstRechargeDateUrl = buildUrl("getFirstRechargeDate?");
        taskCountUrl = buildUrl("taskCountWithUserNo?");
        createTaskUrl = buildUrl("createRechargeTask?");
        modifyTaskUrl = buildUrl("modificationRegularTask?");
        deleteTaskUrl = buildUrl("deleteRegularTask?");
    }

    private String buildUrl(String path) {
        return Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.trade) + "eppscrs/" + path;
    }

    /**
     * Drops the cached instance so the next getInstance rebuilds every URL from the current
     * environment config.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * Built on the first call and then reused until clearInstance is called.
     */
    public static RegularTaskUrls getInstance() {
        if (instance == null) {
            instance = new RegularTaskUrls();
        }
        return instance;
    }

}
