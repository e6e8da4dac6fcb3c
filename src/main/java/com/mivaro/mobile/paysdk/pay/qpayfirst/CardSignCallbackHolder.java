package com.mivaro.mobile.paysdk.pay.qpayfirst;

/**
 * This holder only stores the card SMS callback given to it.
 */
class CardSignCallbackHolder implements SmsCheckFragment.SmsCheckListener {
    final QuickPaySmsFragment.CardSmsCallback host;

    CardSignCallbackHolder(QuickPaySmsFragment.CardSmsCallback cardSmsCallback) {
        this.host = cardSmsCallback;
    }
}
