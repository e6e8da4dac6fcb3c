package com.mivaro.mobile.epa.creditcard.service;

import android.app.Activity;
import android.content.Intent;

/**
 * What other modules ask of the credit card module: adding a credit card for repayment.
 */
public class CreditCardService {

    private static final CreditCardService instance = new CreditCardService();

    private final CardManager cardManager = new CardManager();

    public static CreditCardService getInstance() {
        return instance;
    }

    public CardManager getCardManager() {
        return cardManager;
    }

    /**
     * Adds cards to the user's repayment cards.
     */
    public static class CardManager {

        /**
         * Opens adding a credit card, with the card number and holder filled in; the page looks
         * the card's bank up at once.
         */
        public void bindCard(Activity activity, String cardNo, String cardHolderName) {
            Intent intent = new Intent().setClassName(activity, "com.mivaro.mobile.epa.creditcard.view.AddCreditCardActivity");
            intent.putExtra("cardNo", cardNo);
            intent.putExtra("cardHolderName", cardHolderName);
            activity.startActivity(intent);
        }
    }
}
