package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;

import com.mivaro.mobile.paysdk.kernel.AccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * 账户冻结界面：按 intent 的 isOpen、needChangePhone、toPcUnfreeze 和 tipMsg 显示冻结提示，
 * 由 AccountFreezeFragment 引导换绑手机或解冻。
 */
public class AccountFreezeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_kernel_new_account_freeze_title);
        if (savedInstanceState == null) {
            initFragment(new AccountFreezeFragment(), AccountFreezeFragment.class.getSimpleName());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        AccountFreezeManager.getInstance().onResult(KernelConfig.PayResult.ABORT);
    }
}
