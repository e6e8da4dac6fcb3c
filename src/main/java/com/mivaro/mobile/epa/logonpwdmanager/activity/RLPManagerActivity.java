package com.mivaro.mobile.epa.logonpwdmanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.NetworkKits.net.basic.UomBean;
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRandomNumUtils;
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.logonpwdmanager.LogonPwdManager;
import com.mivaro.mobile.epa.logonpwdmanager.R;
import com.mivaro.mobile.epa.logonpwdmanager.input.LogonPwdState;
import com.mivaro.mobile.epa.logonpwdmanager.model.SupportTypesBean;
import com.mivaro.mobile.epa.logonpwdmanager.net.LoginPwdSupportTypeService;
import com.mivaro.mobile.epa.logonpwdmanager.net.UserInfoService;

/**
 * Security check screen: fetches the verification methods, then closes. Its finish is held back so
 * the screen stays up for more than 1500 ms.
 */
public class RLPManagerActivity extends Activity {

    @Override
    public void finish() {
        long endTime = System.currentTimeMillis();
        long block = endTime - startTime;

        // super.finish runs only once more than 1500 ms have passed since startTime. Each retry
        // waits as long as has already elapsed, e.g. a call at 400 ms retries at 800 ms, then at
        // 1600 ms, and then closes.
        if (block > 1500L) {
            super.finish();
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, block);
        }
    }

    /**
     * Zero until onCreate. With zero, the elapsed value is the whole epoch time in milliseconds,
     * far above 1500, so finish closes at once.
     */
    private long startTime = 0;
    private UomBean uomBean = new UomBean("dlmm", "JR010505005100090036_1", RLPManagerActivity.class.getName());
    UomBean uomBeanSecond = new UomBean("dlmm", "JR010505005100090036_2", RLPManagerActivity.class.getName());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("RLPManagerActivity", "onCreate");
        setContentView(R.layout.rlp_sdk_activity_manager);

        ((TextView) findViewById(R.id.rlp_activity_title)).setText("安全检测");
        findViewById(R.id.rlp_img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RLPManagerActivity.this.onBackPressed();
            }
        });

        // Timing starts just before the request whose callback calls finish.
        startTime = System.currentTimeMillis();
        if (LogonPwdManager.getInstance().isResetMode()) {
            // 直接获取随机数
            LogonPwdState.clear();
            ExchangeRandomNumUtils.sendExchangeRequest(
                    LogonPwdState.getCardNo(),
                    ExchangeRandomNumUtils.PlatformType.fromValue(LogonPwdState.getChannel()),
                    LogonPwdState.getSignature(),
                    LogonPwdState.getBankNo(),
                    RLPManagerActivity.this,
                    null,
                    new ExchangeRmdNumCallback(RLPManagerActivity.this));
        } else {
            // 根据账号查询用户是否存在
            UserInfoService userInfo = new UserInfoService();
            userInfo.queryUserInfo(getIntent().getStringExtra("alias"), new RetryLoginUserListener(RLPManagerActivity.this), uomBean);
        }
    }

    /**
     * 获取验证方式
     */
    LoginPwdSupportTypeService.SupportTypeCallback resultCallback = new LoginPwdSupportTypeService.SupportTypeCallback() {
        @Override
        public void onSuccess(SupportTypesBean resp) {
            // Skips the response if it arrives after the screen is destroyed.
            if (ActivityLifeCycleUtil.isActivityDestory(RLPManagerActivity.this)) {
                return;
            }
            // 设置Account
            LogonPwdManager.getInstance().setAccountInfo("0", resp.token);

            Intent result = new Intent();
            // RLPAccountActivity reads this list under request 499.
            result.putParcelableArrayListExtra("methods", resp.supportTypes);
            setResult(RESULT_OK, result);
            finish();
        }

        @Override
        public void onVerifyRequired() {

        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            if (ActivityLifeCycleUtil.isActivityDestory(RLPManagerActivity.this)) {
                return;
            }

            // Error "3589" opens RLPNoMethodActivity instead of showing a toast.
            if ("3589".equals(errCode)) {
                startActivity(new Intent(RLPManagerActivity.this, RLPNoMethodActivity.class));
            } else {
                EpaCommonUtils.showToast(errMsg);
            }
            finish();
        }
    };

    /**
     * 获取验证方式
     */
    LoginPwdSupportTypeService.SupportTypeCallback checkCallback = new LoginPwdSupportTypeService.SupportTypeCallback() {
        @Override
        public void onSuccess(SupportTypesBean resp) {
            // Zeroing startTime skips the 1500 ms hold so the next screen replaces this one at
            // once.
            startTime = 0;
            Intent result = new Intent(RLPManagerActivity.this, RLPCheckMethodsActivity.class);
            result.putParcelableArrayListExtra("methods", resp.supportTypes);
            // Account "1" marks this path; this screen opens RLPCheckMethodsActivity itself
            // instead of returning a result.
            LogonPwdManager.getInstance().setAccountInfo("1", resp.token);
            startActivity(result);
            finish();
        }

        @Override
        public void onVerifyRequired() {
            startTime = 0;
            finish();
        }

        @Override
        public void onFailure(String errCode, String errMsg) {
            startTime = 0;
            if ("3589".equals(errCode)) {
                startActivity(new Intent(RLPManagerActivity.this, RLPNoMethodActivity.class));
            } else {
                EpaCommonUtils.showToast(errMsg);
            }
            finish();
        }
    };

}
