package com.mivaro.mobile.epa.account.home;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.logon.auth.LogonOperationUtil;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

/**
 * Shown before logging out a user who has no log-on password: it offers the password flow for the
 * bound mobile number first. Leaving it by any way lets the settings page log out (request 701).
 */
public class LogonPwdSetGuideActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logon_pwd_set_guide);
        findViewById(R.id.logon_pwd_set_btn).setOnClickListener(this);
        findViewById(R.id.logon_pwd_skip_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logon_pwd_set_btn:
                ExchangeRmdNumBean user = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
                LogonOperationUtil.getInstance().retrievePassword(this, user.getBindMobile());
                break;
            case R.id.logon_pwd_skip_btn:
                finish();
                break;
        }
    }
}
