package com.mivaro.mobile.paysdk.pay.fastpay.newui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.PayBaseSheetActivity;

public class FastPayOpenPaySheetActivity extends PayBaseSheetActivity {
    private boolean needsReload;
    private Bundle extras;

    /**
     * 标记需要在onResume时重新加载页面
     */
    public void markForReload() {
        needsReload = true;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0
                || VoiceUtils.isCashierTopFragmentShowing(this)) {
            return;
        }
        getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The data comes from the intent on first launch, and from the saved keys after
        // recreation.
        if (savedInstanceState == null) {
            extras = getIntent().getExtras();
        } else {
            extras = savedInstanceState;
        }
        Fragment fragment = new FastPayOpenPaySheetFragment();
        fragment.setArguments(extras);
        // Same tag as FastPayNewActivity, shown with a bottom-up enter animation.
        replaceFragmentWithEnterAnim(fragment, "FastPayNewFragment", false, R.anim.paysdk_down_up);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // One mark causes one reload. The simple fragment goes into the sheet container rather
        // than the full-screen layout.
        if (needsReload) {
            needsReload = false;
            getSupportFragmentManager().popBackStack();
            FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
            Fragment fragment = new FastPaySimpleFragment();
            fragment.setArguments(extras);
            tx.add(R.id.sheet_pay_base_container, fragment, null);
            tx.addToBackStack(null);
            tx.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The class loader is set so the custom parcelables can be read back on restore.
        outState.setClassLoader(FastPayOpenPaySheetActivity.class.getClassLoader());
        outState.putParcelable("singleClickPaySecurity", extras.getParcelable("singleClickPaySecurity"));
        outState.putParcelable("singleClickPayLeadInfo", extras.getParcelable("singleClickPayLeadInfo"));
        outState.putBoolean("isOnlyOpen",extras.getBoolean("isOnlyOpen",false));
        outState.putString("leadType", extras.getString("leadType", ""));
        outState.putBoolean("isPre", extras.getBoolean("isPre",false));
        // Unlike FastPayNewActivity, isEbuy is also kept here.
        outState.putBoolean("isEbuy",extras.getBoolean("isEbuy", false));
    }
}
