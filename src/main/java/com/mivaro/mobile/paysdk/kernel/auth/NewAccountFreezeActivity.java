package com.mivaro.mobile.paysdk.kernel.auth;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.NewAccountFreezeManager;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.base.BaseActivity;
import com.mivaro.mobile.paysdk.kernel.channel.KernelConfig;

/**
 * 新冻结界面
 */
public class NewAccountFreezeActivity extends BaseActivity {

    private static final String KEY_EXTRA_TEXT = "";
    private static final String KEY_NEED_LEFT_BACK = "";
    private String extraText;
    private boolean showLeftButton;

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            NewAccountFreezeManager.getInstance().onResult(KernelConfig.PayResult.ABORT);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_kernel_new_account_freeze_title);
        if (savedInstanceState == null) savedInstanceState = getIntent().getExtras();
        showLeftButton = savedInstanceState.getBoolean(KEY_NEED_LEFT_BACK, false);
        extraText = savedInstanceState.getString(KEY_EXTRA_TEXT);
        if (!showLeftButton) dismissHeadLeftBtn();
        NewAccountFreezeFragment fragment = new NewAccountFreezeFragment();
        fragment.setArguments(savedInstanceState);
        initFragment(fragment, NewAccountFreezeFragment.class.getSimpleName());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (!TextUtils.isEmpty(extraText)) {
            outState.putString(KEY_EXTRA_TEXT, extraText);
        }
        outState.putBoolean(KEY_NEED_LEFT_BACK, showLeftButton);
    }
}
