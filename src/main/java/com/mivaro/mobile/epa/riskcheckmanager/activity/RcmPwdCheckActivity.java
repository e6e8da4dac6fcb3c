package com.mivaro.mobile.epa.riskcheckmanager.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.epa.exchangerandomnum.api.ExchangeRmdNumBean;
import com.mivaro.mobile.epa.exchangerandomnum.session.RandomPassManager;
import com.mivaro.mobile.epa.riskcheckmanager.R;
import com.mivaro.mobile.epa.riskcheckmanager.RiskCheckManager;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.NewPwdCheckFragment;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.PwdCheckFragment;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.SimplePwdCheckFragment;
import com.mivaro.mobile.epa.riskcheckmanager.fragment.SimplePwdCheckNewFragment;
import com.mivaro.mobile.epa.switchmodule.api.IModuleSwitch;
import com.mivaro.mobile.epa.switchmodule.bean.ModuleSwitchBean;
import com.mivaro.mobile.epa.switchmodule.config.SwitchCache;
import com.mivaro.mobile.mpaas.safekeyboard.PublicKeyLoader;

/**
 * Picks one of four password fragments from two inputs: whether the password is simple, and
 * whether the secure keyboard is enabled.
 */
public class RcmPwdCheckActivity extends FragmentActivity {

    private boolean secureKeyboardEnabled;

    public boolean changeMethodEnabled = true;

    String secureKeyboardKey = "useSecureKeyboard";

    @Override
    public void onBackPressed() {
        // Same back contract as the other check screens: CHANGE to the callback if present, then
        // finish.
        RiskCheckManager.CallBackListener callback = RiskCheckManager.getInstance().getCallBack();
        if (callback != null) {
            callback.callBack(RiskCheckManager.ResultCode2.CHANGE, "");
        }
        finish();
    }

    /**
     * Hands the intent extras to the fragment and replaces the content of layout_frament, so one
     * check fragment shows at a time.
     */
    private void showFragment(Fragment fragment) {
        Bundle args = getIntent().getExtras();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layout_frament, fragment).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps screenshots and non-secure displays from capturing the window while a
        // password is entered.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_rcm_pwd_check);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The secure keyboard is used only when the "useSecureKeyboard" switch is "open" and a
        // public key exists. A missing switch item counts as off.
        boolean hasPublickey = PublicKeyLoader.hasPublicKey();
        IModuleSwitch item = SwitchCache.getFunctionItem(secureKeyboardKey);
        if (item != null && "open".equals(((ModuleSwitchBean) item).getStatus())) {
            if (hasPublickey) {
                secureKeyboardEnabled = true;
            } else {
                secureKeyboardEnabled = false;
            }
        } else {
            secureKeyboardEnabled = false;
        }

        if (getIntent().getExtras() != null) {
            // With no extras, changeMethodEnabled keeps its default of true.
            changeMethodEnabled = getIntent().getBooleanExtra("showChangeMethod", true);
            getIntent().getBooleanExtra("showFindPwd", false);
        }
        ExchangeRmdNumBean bean = (ExchangeRmdNumBean) RandomPassManager.getCurrentInfo();
        // Status "1" selects the simple-password variants. Any other value, null included, selects
        // the normal ones.
        if ("1".equals(bean.getSimplepwdStatus())) { // 简易密码
            if (secureKeyboardEnabled) {
                showFragment(new SimplePwdCheckNewFragment());
            } else {
                showFragment(new SimplePwdCheckFragment());
            }
        } else { // 普通密码
            if (secureKeyboardEnabled) {
                showFragment(new NewPwdCheckFragment());
            } else {
                showFragment(new PwdCheckFragment());
            }
        }
    }
}
