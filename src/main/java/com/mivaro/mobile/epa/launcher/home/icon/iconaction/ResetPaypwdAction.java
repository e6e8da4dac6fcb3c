package com.mivaro.mobile.epa.launcher.home.icon.iconaction;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.account.auth.AuthManager2;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.dialog.HintDialog2;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.launcher.home.icon.Icon;
import com.mivaro.mobile.epa.redpacketenvelope.view.PayPwdTransferActivity;

import text.CommonUtils2;

/**
 * 忘记支付密码
 */

public class ResetPaypwdAction extends BaseIconAction {

    @Override
    public void gotoTargetActivity(final Activity activity, String switchKey, final String triggerH5, int pageId) {
        if ((EPApp.instance != null) && (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull())) {
            CommonUtils2.startActivityClass(activity, PayPwdTransferActivity.class);
        } else {
            HintDialog2.showRealNameDialog(activity.getFragmentManager(), false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AuthManager2.getInstance().startAuth(activity, AuthManager2.AuthSource.SOURCE_RESET_PAY_PWD, AuthManager2.AuthSource.SOURCE_RESET_PAY_PWD, new AuthManager2.AuthCallback() {
                        @Override
                        public void onResponse() {
                            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                CommonUtils2.startActivityClass(activity, PayPwdTransferActivity.class);
                            }
                        }
                    });

                    HintDialog2.dismissDialog();
                }
            });

        }
    }

    @Override
    public void gotoTargetActivityWithIcon(final Activity activity, Icon icon, String triggerH5, int pageId) {
        if ((EPApp.instance != null) && (((ExchangeRmdNumBean) RandomPassManager.getCurrentInfo()).isUserInfoFull())) {
            CommonUtils2.startActivityClass(activity, PayPwdTransferActivity.class);
        } else {
            HintDialog2.showRealNameDialog(activity.getFragmentManager(), false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AuthManager2.getInstance().startAuth(activity, AuthManager2.AuthSource.SOURCE_RESET_PAY_PWD, AuthManager2.AuthSource.SOURCE_RESET_PAY_PWD, new AuthManager2.AuthCallback() {
                        @Override
                        public void onResponse() {
                            if (!ActivityLifeCycleUtil.isActivityDestory(activity)) {
                                CommonUtils2.startActivityClass(activity, PayPwdTransferActivity.class);
                            }
                        }
                    });
                    HintDialog2.dismissDialog();
                }
            });

        }
    }
}
