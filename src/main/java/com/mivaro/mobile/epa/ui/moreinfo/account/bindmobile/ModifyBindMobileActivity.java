package com.mivaro.mobile.epa.ui.moreinfo.account.bindmobile;

import android.os.Bundle;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.ui.view.BackKeyHandler;

/**
 * 修改绑定手机号 Activity
 */
public class ModifyBindMobileActivity extends BaseAuthenticatedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(new ModifyBindMobileFragment());
    }

    /**
     * BackKeyHandler decides first; only when it returns true does normal key handling run.
     * Otherwise the key is reported as unhandled and the base activity never sees it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        BackKeyHandler keyDown = BackKeyHandler.getInstance();
        boolean mIntercepted = keyDown.handleKeyDown(keyCode, event);
        if (mIntercepted) {
            return super.onKeyDown(keyCode, event);
        } else {
            return false;
        }
    }
}
