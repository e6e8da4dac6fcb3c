package com.mivaro.mobile.epa.ui.moreinfo.account;

/**
 * The account page sets this as UserInfoService's secondary callback after JobInfoUpdateListener,
 * so it is the one that hears the occupation reply; it handles it the same way.
 */
class NationalitySexListener extends JobInfoUpdateListener {

    NationalitySexListener(AccountInfoFragment fragment) {
        super(fragment);
    }
}
