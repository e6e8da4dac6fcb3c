package com.mivaro.mobile.epa.bankcard.util;

import com.mivaro.mobile.epa.bankcard.GoBankcardProxy;
import com.mivaro.mobile.epa.bankcard.model.AddCardConfig;
import com.mivaro.mobile.epa.bankcard.model.PayPwdValidateInfo;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.kits.common.SourceConfig;

import org.json.JSONObject;

/**
 * What GoBankcardProxy.goBankcard was called with, kept for the bank card screens it opens: the
 * caller's channel, source and callback, the add-card options and the user's random-number info.
 */
public class BankcardSession {

    /**
     * The card bound last, handed back to the caller as its params text.
     */
    public static PayPwdValidateInfo cardInfo;

    private static String channelId;
    private static SourceConfig.SourceType sourceType;
    private static String ssoId;
    private static boolean addShortCut;
    private static String businessType;
    private static GoBankcardProxy.ProxyCallback callback;
    private static AddCardConfig cardConfig = new AddCardConfig();
    private static RandomPassInfo randomNumHelper;

    public static void init(String channelId, SourceConfig.SourceType sourceType, String ssoId, boolean addShortCut,
                            String businessType, GoBankcardProxy.ProxyCallback callback) {
        BankcardSession.channelId = channelId;
        BankcardSession.sourceType = sourceType;
        BankcardSession.ssoId = ssoId;
        BankcardSession.addShortCut = addShortCut;
        BankcardSession.businessType = businessType;
        BankcardSession.callback = callback;
        cardInfo = null;
    }

    /**
     * A null config keeps the defaults.
     */
    public static void setCardConfig(JSONObject config) {
        cardConfig = config == null ? new AddCardConfig() : new AddCardConfig(config);
    }

    public static AddCardConfig getCardConfig() {
        return cardConfig;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static SourceConfig.SourceType getSourceType() {
        return sourceType;
    }

    public static RandomPassInfo getRandomNumHelper() {
        return randomNumHelper;
    }

    public static void setRandomNumHelper(RandomPassInfo info) {
        randomNumHelper = info;
    }

    /**
     * True when the caller opened the add-card screen directly: the bound card then goes back to
     * the caller through its callback.
     */
    public static boolean isDebugMode() {
        return addShortCut;
    }

    /**
     * The bound card's params as JSON text, or "" when no card was bound.
     */
    public static String getCardInfoString() {
        if (cardInfo == null || cardInfo.params == null) {
            return "";
        }
        return cardInfo.params.toString();
    }

    public static void notifyCallBack(GoBankcardProxy.ResultCode2 result, String msg) {
        if (callback != null) {
            callback.callBack(result, msg);
        }
    }

    public static void notifyJumpFunction(GoBankcardProxy.JumpType type, String data) {
        if (callback != null) {
            callback.jumpFunction(type, data);
        }
    }
}
