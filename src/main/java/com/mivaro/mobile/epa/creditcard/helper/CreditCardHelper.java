package com.mivaro.mobile.epa.creditcard.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

/**
 * How other modules open credit card repayment: the home page with the user's cards, or the
 * repayment page of one card. The pages are named, so the modules that open them build without
 * the credit card pages.
 */
public class CreditCardHelper {

    private static final String HOME_PAGE = "com.mivaro.mobile.epa.creditcard.view.CreditCardHomeActivity";
    private static final String REPAYMENT_PAGE = "com.mivaro.mobile.epa.creditcard.view.RepaymentActivity";

    /**
     * Told when the credit card pages learn a new status of the user.
     */
    public interface CreditCardCallback {
        void updateUserStatusFromSDK(Map<String, Object> statusMap);
    }

    /**
     * Opens the credit card home page.
     *
     * @param entranceType where the user came from (1 credit card, 2 home repayment, 3 all
     *                     repayments), counted by the page
     * @param channel      the calling channel
     * @param cardBundle   a card to start with (cardNo, cardHolderName), or null
     * @param statusCallback not called: none of the credit card pages reports a user status
     */
    public static void open(Activity activity, int entranceType, String channel, Bundle cardBundle,
                            CreditCardCallback statusCallback) {
        Intent intent = new Intent().setClassName(activity, HOME_PAGE);
        if (cardBundle != null) {
            intent.putExtras(cardBundle);
        }
        intent.putExtra("entranceType", entranceType);
        intent.putExtra("channel", channel);
        activity.startActivity(intent);
    }

    public static void startRepay(Activity activity, int entranceType, String channel, Bundle cardBundle,
                                  CreditCardCallback statusCallback) {
        open(activity, entranceType, channel, cardBundle, statusCallback);
    }

    /**
     * Opens the repayment page of one card; the bundle holds the card (cardNo, cardNoLast,
     * bankName, bankCode, productId, iconUrl, cardHolderName, remindId, remindDay).
     */
    public static void startRepayment(Activity activity, Bundle cardBundle) {
        Intent intent = new Intent().setClassName(activity, REPAYMENT_PAGE);
        intent.putExtras(cardBundle);
        activity.startActivity(intent);
    }

    public static void openCreditCardPage(Activity activity, Bundle cardBundle) {
        startRepayment(activity, cardBundle);
    }
}
