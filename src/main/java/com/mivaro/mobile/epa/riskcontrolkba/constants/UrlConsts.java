package com.mivaro.mobile.epa.riskcontrolkba.constants;

import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaApplication;
import com.mivaro.mobile.epa.riskcontrolkba.RiskControlKbaManager;

public class UrlConsts {

    /**
     * Every base ends with a slash, so request paths are appended without a leading one.
     */
    private static final String prdFTIS1HeadUrl = "https://ftis-prd.example/phonepad/";
    private static final String prdFTIS2HeadUrl = "https://ftpgs-prd.example/ftpgs/";
    private static final String prdFTIS2HeadSslUrl = "https://ftpgs-prd-ssl.example/ftpgs/";
    private static final String preFTIS1HeadUrl = "https://ftis-pre.example/phonepad/"; // preJb
    private static final String preFTIS2HeadUrl = "https://ftpgs-pre.example/ftpgs/"; // preJb
    private static final String sitFTIS1HeadUrl = "https://ftis-sit.example/phonepad/";
    private static final String sitFTIS2HeadUrl = "https://ftpgs-sit.example/ftpgs/";
    private static final String prexgFTIS1HeadUrl = "https://ftis-prexg.example/phonepad/";
    private static final String prexgFTIS2HeadUrl = "https://ftpgs-prexg.example/ftpgs/"; // preXg
    private static final String prexgFTIS2HeadSslUrl = "https://ftpgs-prexg-ssl.example/ftpgs/"; // preXg

    /**
     * Base URL for the current environment; any environment without a branch, including null,
     * falls back to production. A new environment needs a branch in both methods.
     */
    public static String getftisHttpsUrl() {
        RiskControlKbaManager.Environment environment = RiskControlKbaApplication.getInstance().getEnvironment();
        if (RiskControlKbaManager.Environment.PRD.equals(environment)) {
            return UrlConsts.prdFTIS1HeadUrl;
        }else if (RiskControlKbaManager.Environment.SIT.equals(environment)) {
            return UrlConsts.sitFTIS1HeadUrl;
        }else if (RiskControlKbaManager.Environment.PREXG.equals(environment)) {
            return UrlConsts.prexgFTIS1HeadUrl;
        }else if (RiskControlKbaManager.Environment.PREJB.equals(environment)) {
            return UrlConsts.preFTIS1HeadUrl;
        } else {
            return UrlConsts.prdFTIS1HeadUrl;
        }
    }

    /**
     * Same environment mapping as above, for the ftpgs service.
     */
    public static String getftpgsHttpsUrl() {
        RiskControlKbaManager.Environment environment = RiskControlKbaApplication.getInstance().getEnvironment();
        if (RiskControlKbaManager.Environment.PRD.equals(environment)) {
            return UrlConsts.prdFTIS2HeadUrl;
        }else if (RiskControlKbaManager.Environment.SIT.equals(environment)) {
            return UrlConsts.sitFTIS2HeadUrl;
        }else if (RiskControlKbaManager.Environment.PREXG.equals(environment)) {
            return UrlConsts.prexgFTIS2HeadUrl;
        }else if (RiskControlKbaManager.Environment.PREJB.equals(environment)) {
            return UrlConsts.preFTIS2HeadUrl;
        } else {
            return UrlConsts.prdFTIS2HeadUrl;
        }
    }

}
