package com.mivaro.mobile.epa.account.logon;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.mivaro.mobile.epa.EPApp;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.account.common.AccountSession;
import com.mivaro.mobile.epa.core.AppContext;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.ui.init.InitChecker;
import com.mivaro.mobile.epa.ui.view.BackKeyHandler;
import com.mivaro.mobile.epa.utils.ToastUtils;

/*
 * 登陆主类
 * 内部做逻辑区分页面显示
 */
public class LogonMainActivity extends BaseAuthenticatedActivity {
    private LogonBaseFragment baseFragment;
    private LogonPersonalFragment personalFragment;

    /**
     * These values are stored under saveLoadTypeKey. A value of 0 means nothing was saved, so
     * onCreate picks a layout afresh.
     */
    private final String saveLoadTypeKey = "save_load_type";
    private final int personalType = 1;
    private final int baseType = 2;
    private final int bothType = 3;
    /**
     * This is set by the first Back press at the root of the back stack. Message 1 reaches
     * DelayExitHandler 1500 ms later.
     */
    boolean exitPending;
    private Handler exitHandler = new DelayExitHandler(this);

    /**
     * This rebuilds the both-type layout. The personal fragment replaces the container, then the
     * base fragment is added on the back stack. Popping the stack therefore returns to the
     * personal fragment.
     */
    private void showFragments(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        LogonPersonalFragment fragment = new LogonPersonalFragment();
        fragment.setArguments(savedInstanceState);
        // Tag spellings must match the lookups in onSaveInstanceState exactly.
        transaction.replace(R.id.layout_frament, fragment, "LogonPersonalFargment");
        transaction.commitAllowingStateLoss();

        FragmentTransaction transaction1 = getSupportFragmentManager().beginTransaction();
        LogonBaseFragment fragment1 = new LogonBaseFragment();
        fragment1.setArguments(savedInstanceState);
        transaction1.add(R.id.layout_frament, fragment1, "LogonBaseFragment");
        transaction1.addToBackStack(null);
        transaction1.commitAllowingStateLoss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // baseFragment is assigned only in the baseType branch of onCreate. This hook fires on
        // both key down and key up.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && baseFragment != null) {
            baseFragment.onBackKeyPressed();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // While the base fragment is visible, Back pops the back stack instead of closing the
        // activity.
        if (getSupportFragmentManager().findFragmentByTag("LogonBaseFragment") != null && getSupportFragmentManager().findFragmentByTag("LogonBaseFragment").isVisible()) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogonHelper.getInstance().register(this);
        AccountSession.init(AppContext.getInstance().getUserData());
        // Launch extras, or an empty bundle, become the fragment arguments. switchLogon forces the
        // base form even when an account is saved.
        Bundle savedInstanceState2 = new Bundle();
        boolean swctchLogon = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            savedInstanceState2 = getIntent().getExtras();
            swctchLogon = savedInstanceState2.getBoolean("switchLogon", false);
        }
        // These static flags are reset every time the login screen is created.
        LogonHelper.logonFinished = false;
        LogonHelper.logonCanceled = false;

        // A restored state keeps the layout that was on screen. Only a fresh start or a saved 0
        // decides from the saved account.
        int saveLoadtType = 0;
        if (savedInstanceState != null) {
            saveLoadtType = savedInstanceState.getInt(saveLoadTypeKey, 0);
        }
        int strategyType = saveLoadtType;
        if (saveLoadtType == 0) {
            if (AccountSession.hasSavedAccount() && !swctchLogon) {
                strategyType = personalType;
            } else {
                strategyType = baseType;
            }
        }
        if (strategyType == personalType) {
            personalFragment = new LogonPersonalFragment();
            personalFragment.setArguments(savedInstanceState2);
            initFragment(personalFragment, "LogonPersonalFargment");
        } else if (strategyType == baseType) {
            baseFragment = new LogonBaseFragment();
            baseFragment.setArguments(savedInstanceState2);
            initFragment(baseFragment, "LogonBaseFragment");

        } else if (strategyType == bothType) {
            showFragments(savedInstanceState2);
        }

        new InitChecker(this).check(getSupportFragmentManager());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When BackKeyHandler declines the key, its state is cleared and the key is reported as
        // not handled.
        if (!BackKeyHandler.getInstance().handleKeyDown(keyCode, event)) {
            BackKeyHandler.getInstance().clear();
            return false;
        }
        // Back at the root exits on a double press. The first press shows a toast and schedules
        // message 1 after 1500 ms. A second press while exitPending is true exits the app. Both
        // presses are consumed.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0 && keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                BackKeyHandler.getInstance().clear();
                EPApp.getInstance().exitApp();
            } else {
                exitPending = true;
                ToastUtils.show("再按一次退出易付宝");
                exitHandler.sendEmptyMessageDelayed(1, 1500);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        Bundle outState = savedInstanceState;
        if (outState == null) {
            outState = new Bundle();
        }

        // This records which login fragments exist so onCreate can restore the same layout. Both
        // tags give 3, personal only gives 1, base only gives 2, and none gives 0.
        int saveLoadtype = 0;
        if (getSupportFragmentManager().findFragmentByTag("LogonPersonalFargment") != null
                && getSupportFragmentManager().findFragmentByTag("LogonBaseFragment") != null) {
            saveLoadtype = bothType;
        } else if (getSupportFragmentManager().findFragmentByTag("LogonPersonalFargment") != null) {
            saveLoadtype = personalType;
        } else if (getSupportFragmentManager().findFragmentByTag("LogonBaseFragment") != null) {
            saveLoadtype = baseType;
        }
        outState.putInt(saveLoadTypeKey, saveLoadtype);

        super.onSaveInstanceState(outState);
    }
}
