package com.mivaro.mobile.epa.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.launcher.LauncherActivity;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.ui.view.BackKeyHandler;
import com.mivaro.mobile.epa.utils.LoginNavigator;

public class RegisterCompleteActivity extends BaseAuthenticatedActivity {


    private RegisterCompleteFragment completeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getIntent() is used here before the null check below.
        String phoneNo = getIntent().getStringExtra("loginId");
        completeFragment = new RegisterCompleteFragment();
        if(getIntent() != null) {
            // All intent extras are passed to the fragment unchanged.
            completeFragment.setArguments(getIntent().getExtras());
        }
        initFragment(completeFragment);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!BackKeyHandler.getInstance().handleKeyDown(keyCode, event)) {
            return false;
        }
        // Back does not return into the registration steps; it goes either to login or to the
        // launcher.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!EPApp.getInstance().shouldStartLauncher()) {
                LoginNavigator.gotoLogon(this);
            } else {
                startActivity(new Intent(this, LauncherActivity.class));
            }
            // Finished here, but the event is still passed to the superclass below.
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

}
