package com.mivaro.mobile.epa.account.password.logon;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.ui.view.BackKeyHandler;

/**
 * 登录密码修改 Activity 控制类
 */
public class LogonPwdModifyActivity extends BaseAuthenticatedActivity {

    /**
     * The screen holds only LogonPwdModifyFragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogonPwdModifyFragment fragment = new LogonPwdModifyFragment();
        initFragment(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When BackKeyHandler rejects the key, false is returned and the superclass never sees it.
        if (!BackKeyHandler.getInstance().handleKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
