package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;
import android.content.Intent;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.myaccount.MyAccountMainActivity;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;

import text.CommonUtils2;

public class AccountBalanceAction extends BaseIconAction {


    @Override
    public void gotoTargetActivity(Activity activity, String switchKey, String functionKey, int actionFlag) {
        Intent intent=new Intent(activity, MyAccountMainActivity.class);
        if(EPApp.instance != null && !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)){
                CommonUtils2.startActivityClass(activity,MyAccountMainActivity.class);
            }
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void gotoTargetActivityWithIcon(Activity activity, Icon icon, String functionKey, int actionFlag) {
        Intent intent=new Intent(activity, MyAccountMainActivity.class);
        if(EPApp.instance != null && !((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull()) {
            if (!ActivityLifeCycleUtil.isActivityDestory(activity)){
                CommonUtils2.startActivityClass(activity,MyAccountMainActivity.class);
            }
        } else {
            activity.startActivity(intent);
        }
    }
}
