package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.utils.BindMobileManager;

/**
 * 修改手机号
 */
public class ChangeMobileAction extends BaseIconAction {
    @Override
    public void gotoTargetActivity(Activity activity, String switchKey, String functionKey, int actionFlag) {
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@") && !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasBindMobile()) {
            BindMobileManager.getInstance().gotoBindMobile(activity, true, "");
        } else {
            BindMobileManager.getInstance().gotoBindMobile(activity, false, "");
        }
    }

    @Override
    public void gotoTargetActivityWithIcon(final  Activity activity, final Icon icon,final String functionKey, int actionFlag) {
        if (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).getLogonId().contains("@") && !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).hasBindMobile()) {
            BindMobileManager.getInstance().gotoBindMobile(activity, true, "");
        } else {
            BindMobileManager.getInstance().gotoBindMobile(activity, false, "");
        }
    }
}
