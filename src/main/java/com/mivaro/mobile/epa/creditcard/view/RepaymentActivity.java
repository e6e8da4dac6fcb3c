package com.mivaro.mobile.epa.creditcard.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseActivity;

/**
 * Description:.信用卡还款页
 */
public class RepaymentActivity extends CreditCardBaseActivity {
    public Fragment currentFragment;

    /**
     * Lookups search the current fragment's view first and fall back to the activity layout, so
     * fragment views shadow activity views with the same id.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (currentFragment != null && currentFragment.getView() != null) {
            View view = currentFragment.getView().findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return super.findViewById(id);
    }

    @Override
    public void onBackPressed() {
        // From the result fragment, back closes the page with result code 156 instead of the
        // default back handling.
        if (currentFragment != null && currentFragment instanceof RepayResultFragment) {
            setResult(156);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentFragment = new CreditCardRepaymentFragment();
        // The repayment fragment receives the launching intent's extras, which may be null.
        currentFragment.setArguments(getIntent().getExtras());
        initFragment(currentFragment);
        setHeadLeftBtn(R.drawable.creditcard_repayment_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, "");
    }

    @Override
    public void onPause() {
        // Tracking runs before the super call here, unlike the other credit card pages.
        EpaCommonUtils.trackPagePauseSA(this,"10\u539f\u751f\u4fe1\u7528\u5361\u4e3b\u52a8\u8fd8\u6b3e\u9875","JR011010009100090002");
        super.onPause();
    }

    @Override
    public void onResume() {
        EpaCommonUtils.trackPageResume(this,"10\u539f\u751f\u4fe1\u7528\u5361\u4e3b\u52a8\u8fd8\u6b3e\u9875","JR011010009100090002");
        super.onResume();
    }
}
