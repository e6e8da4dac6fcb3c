package com.mivaro.mobile.epa.account.membercenter3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each field stays null when its key is missing from the response.
 */
public class SignEntranceInfo {
    private String ebuySignStatus;
    private String ebuyShowFlag;
    private String ebuyShowText;
    private String ebuyBannerText;
    private String ppSignStatus;
    private String ppShowFlag;
    private String ppShowText;
    private String ppBannerText;

    private String pptvTaskUrl;
    private String ygTaskUrl;

    /**
     * A null response leaves every field null.
     */
    public SignEntranceInfo(JSONObject response) {
        if (null != response) {
            // Keys are read in this order, and one JSONException ends the run. Fields read earlier
            // keep their values, and later ones stay null.
            try {
                if (response.has("ebuySignStatus")) {
                    ebuySignStatus = response.getString("ebuySignStatus");
                }

                if (response.has("ebuyShowFlag")) {
                    ebuyShowFlag = response.getString("ebuyShowFlag");
                }

                if (response.has("ebuyShowText")) {
                    ebuyShowText = response.getString("ebuyShowText");
                }

                if (response.has("ebuyBannerText")) {
                    ebuyBannerText = response.getString("ebuyBannerText");
                }

                if (response.has("ppSignStatus")) {
                    ppSignStatus = response.getString("ppSignStatus");
                }

                if (response.has("ppShowFlag")) {
                    ppShowFlag = response.getString("ppShowFlag");
                }

                if (response.has("ppShowText")) {
                    ppShowText = response.getString("ppShowText");
                }

                if (response.has("ppBannerText")) {
                    ppBannerText = response.getString("ppBannerText");
                }
                if (response.has("pptvTaskUrl")) {
                    pptvTaskUrl = response.getString("pptvTaskUrl");
                }

                if (response.has("ygTaskUrl")) {
                    ygTaskUrl = response.getString("ygTaskUrl");
                }

            } catch (JSONException e) {
            }
        }
    }

    public String getEbuyBannerText() {
        return ebuyBannerText;
    }

    public String getEbuyShowFlag() {
        return ebuyShowFlag;
    }

    public String getEbuyShowText() {
        return ebuyShowText;
    }

    public String getEbuySignStatus() {
        return ebuySignStatus;
    }

    public String getPpBannerText() {
        return ppBannerText;
    }

    public String getPpShowFlag() {
        return ppShowFlag;
    }

    public String getPpShowText() {
        return ppShowText;
    }

    public String getPpSignStatus() {
        return ppSignStatus;
    }

    public String getPptvTaskUrl() {
        return pptvTaskUrl;
    }

    public String getYgTaskUrl() {
        return ygTaskUrl;
    }
}
