package com.mivaro.mobile.epa.bankcard.util;

import com.mivaro.mobile.epa.bankcard.config.TradeUrlConfig;
import com.mivaro.mobile.epa.config2.SigningDocUrls;

/**
 * Pages the bank card screens open in the web view.
 */
public class UrlConfig {

    /**
     * Online credit card application.
     */
    public static String getCcardApplyUrl() {
        return com.mivaro.mobile.epa.creditcard.config.UrlConfig.getInstance().creditCardApplyUrl;
    }

    /**
     * The quick-pay signing page for the card being added, on the trade server.
     */
    public static String getCardListUrl() {
        return TradeUrlConfig.BASE_URL + "quickPayService/quickSignCardList.htm";
    }

    /**
     * Folder of the quick-pay agreement documents.
     */
    public static String getSigningDocUrl() {
        return SigningDocUrls.getInstance().signingDocUrl;
    }
}
