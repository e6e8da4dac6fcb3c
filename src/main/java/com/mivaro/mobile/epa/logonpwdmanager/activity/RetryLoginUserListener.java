package com.mivaro.mobile.epa.logonpwdmanager.activity;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.logonpwdmanager.net.LoginPwdSupportTypeService;
import com.mivaro.mobile.epa.logonpwdmanager.net.UserInfoService;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;

/**
 * Runs the support-type query after the user-info lookup whether it succeeds or fails, so a failed
 * lookup never stops the flow.
 */
class RetryLoginUserListener implements UserInfoService.UserInfoCallback {

    final RLPManagerActivity activity;

    RetryLoginUserListener( RLPManagerActivity managerActivity ) {
        activity = managerActivity;
    }

    @Override
    public void onSuccess() {
        // Skips the query once the activity is destroyed, because the query reads the activity's
        // intent and callbacks.
        if (ActivityLifeCycleUtil.isActivityDestory( activity )) {
            return;
        }
        // Sends isLogin "0" and takes the alias from the launching intent's "alias" extra.
        new LoginPwdSupportTypeService().querySupportTypes(LogonPwdState.getUserNo(), "0", activity.getIntent().getStringExtra("alias"), activity.resultCallback, activity.uomBeanSecond);
    }

    @Override
    public void onFailure(String code, String msg) {
        if (ActivityLifeCycleUtil.isActivityDestory( activity )) {
            return;
        }
        new LoginPwdSupportTypeService().querySupportTypes(LogonPwdState.getUserNo(), "0", activity.getIntent().getStringExtra("alias"), activity.resultCallback, activity.uomBeanSecond);
    }

}
