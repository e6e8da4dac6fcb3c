package com.mivaro.mobile.epa.advancedauth.ui;

import android.view.View;

import com.android.volley.Response;
import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.epa.bean.AuthStatusBean;
import com.mivaro.mobile.epa.bean.BaseBean2;
import com.mivaro.mobile.epa.config.AppConfig;
import com.mivaro.mobile.epa.advancedauth.fragment.AuthSuccessFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.CheckingFragment;
import com.mivaro.mobile.epa.advancedauth.fragment.VerifyStatusFragment;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

class AuthResponseListener implements Response.Listener<BaseBean2> {
    final AdvancedAuthActivity activity;

    AuthResponseListener(AdvancedAuthActivity advancedAuthActivity) {
        this.activity = advancedAuthActivity;
    }

    @Override
    public void onResponse(BaseBean2 response) {
        if (!ActivityLifeCycleUtil.isActivityDestory(this.activity)) {
            ProgressViewDialog.getInstance().dismissProgressDialog();
            if ("0000".equals(response.getResponseCode())) {
                AuthStatusBean infoBean = new AuthStatusBean(response.getJson());
                AppConfig.setUserInfo(infoBean);
                this.activity.findViewById(R.id.layout_header).setVisibility(View.VISIBLE);
                if ("02".equals(infoBean.authLevel)) {
                    if (infoBean.isNotSpecified()) {
                        this.activity.showFragment(new AuthSuccessFragment(), "ADVANCEAUTHRESULT", true);
                        return;
                    } else {
                        this.activity.setResultCode(0);
                        this.activity.finish();
                        return;
                    }
                } else if ("1".equals(infoBean.existsAdvanced)) {
                    this.activity.showFragment(new CheckingFragment(), "ADVANCEAUTHRESULT", true);
                    return;
                } else {
                    this.activity.showFragment(new VerifyStatusFragment(), "", true);
                    return;
                }
            }
            ToastUtil.showMessage(response.getResponseMsg());
            this.activity.setResultCode(2);
            this.activity.finish();
        }
    }
}
