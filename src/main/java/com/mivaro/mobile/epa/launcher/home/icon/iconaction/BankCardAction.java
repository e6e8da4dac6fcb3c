package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;

import com.mivaro.mobile.epa.account.myaccount.bankcardmanage.BankCardProxy;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;

/**
 * 我的银行卡
 */
public class BankCardAction extends BaseIconAction {

    @Override
    public void gotoTargetActivity(Activity activity, String switchKey, String functionKey, int actionFlag) {
        BankCardProxy.goBankCard(activity);
    }

    @Override
    public void gotoTargetActivityWithIcon(Activity activity, Icon icon, String functionKey, int actionFlag) {
        BankCardProxy.goBankCard(activity);
    }
}
