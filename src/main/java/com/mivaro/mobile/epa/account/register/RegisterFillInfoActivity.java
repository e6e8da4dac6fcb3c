package com.mivaro.mobile.epa.account.register;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.ui.view.BackKeyHandler;

public class RegisterFillInfoActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent extras become the arguments of the SMS code step.
        CheckSMSCodeFragment fragment = new CheckSMSCodeFragment();
        fragment.setArguments(getIntent().getExtras());
        // The tag "CheckSMScodeFragment" differs in case from the class name, so lookups must use
        // this exact string.
        initFragment(fragment, "CheckSMScodeFragment");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BackKeyHandler decides first whether the default key handling runs.
        if (!BackKeyHandler.getInstance().handleKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
