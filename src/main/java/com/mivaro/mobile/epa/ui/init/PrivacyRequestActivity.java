package com.mivaro.mobile.epa.ui.init;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.riskinfomodule.RiskInfoProxy;
import com.mivaro.mobile.epa.storage.AppSettings;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.utils.EpaUtils;

/**
 * Device-permission prompt. Every exit marks the prompt as shown, but only accept records
 * agreement and returns RESULT_OK; skip and back return RESULT_CANCELED.
 */
public class PrivacyRequestActivity extends BaseActivity {

    private AppSettings prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = AppSettings.getInstance();
        setContentView(R.layout.activity_privacy_request);

        // On Android N and later the status bar turns translucent with dark icons; older versions
        // hide it with fullscreen instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            EpaUtils.setTranslucentStatusBar(this);
            EpaUtils.setStatusBarLightMode(this, true);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        findViewById(R.id.privacy_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils2.trackClickEvent("JR010505002100010001", "div20200309113142337", "pit20200309113548388", "", "", "", "");
                // Skip stores only isShownPrivacy; isAgreeDevicePermission keeps whatever value it
                // had.
                if (prefs != null) {
                    // 设置已经显示隐私权限协议
                    prefs.putBoolean("isShownPrivacy", true);
                }
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.privacy_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonUtils2.trackClickEvent("JR010505002100010001", "div20200309113142337", "pit20200309113557442", "", "", "", "");
                if (prefs != null) {
                    // 设置已经显示隐私权限协议
                    prefs.putBoolean("isShownPrivacy", true);
                    // 设置已经同意SDK的权限提示
                    prefs.putBoolean("isAgreeDevicePermission", true);
                }
                // Agreement is also handed to the network kit and the risk-info module, and this
                // runs even when prefs is null.
                NetKitApplication.getInstance().setAgreeDevicePermission(true);
                RiskInfoProxy.setAgreeDevicePermission(true);
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (prefs != null) {
            // 设置已经显示隐私权限协议
            prefs.putBoolean("isShownPrivacy", true);
        }
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
