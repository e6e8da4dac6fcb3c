package com.mivaro.mobile.epa.account;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.info.RandomPassInfo;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;

/**
 * Keeps what a finished card sign-up proved in the logged-on user's info, so the pages read it
 * without asking the server again: that the user is real-named, with which ID number, and the
 * card holder's name. With no user logged on nothing is kept.
 */
public class AuthLocalStore {

    public static void setAuthState(boolean authenticated, String certNo) {
        RandomPassInfo info = RandomPassManager.getCurrentInfo();
        if (info instanceof ExchangeRmdNumBean) {
            ((ExchangeRmdNumBean) info).setAuthStatus(authenticated);
            ((ExchangeRmdNumBean) info).setIdNo(certNo);
        }
    }

    public static void setCardName(String cardName) {
        RandomPassInfo info = RandomPassManager.getCurrentInfo();
        if (info instanceof ExchangeRmdNumBean) {
            ((ExchangeRmdNumBean) info).setUserName(cardName);
        }
    }
}
