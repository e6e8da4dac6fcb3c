package com.mivaro.mobile.epa.creditcard.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.creditcard.R;
import com.mivaro.mobile.epa.creditcard.base.CreditCardBaseActivity;

/**
 * 【卡管理流程】 添加信用卡 Activity
 */
public class AddCreditCardActivity extends CreditCardBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHeadLeftBtn(R.drawable.creditcard_repayment_title_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, "");

        // Launch extras are passed on whole as the fragment's arguments. Without extras, the
        // fragment gets no arguments bundle at all.
        Bundle cardInfoData = getIntent().getExtras();
        if (cardInfoData != null) {
            Fragment addCreditCardFragment = new AddCreditCardFragment();
            addCreditCardFragment.setArguments(cardInfoData);
            initFragment(addCreditCardFragment, AddCreditCardFragment.TAG);
        } else {
            initFragment(new AddCreditCardFragment(), AddCreditCardFragment.TAG);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same page name and code as in onResume. Keep the two in step so the pause and resume
        // events refer to the same page.
        String pageName = "09\u539f\u751f\u4fe1\u7528\u5361\u8fd8\u6b3e_\u6dfb\u52a0\u5361\u53f7\u9875";
        String pageVale = "JR011010009100090001";
        EpaCommonUtils.trackPagePauseSA(this, pageName, pageVale);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String pageName = "09\u539f\u751f\u4fe1\u7528\u5361\u8fd8\u6b3e_\u6dfb\u52a0\u5361\u53f7\u9875";
        String pageVale = "JR011010009100090001";
        EpaCommonUtils.trackPageResume(this, pageName, pageVale);
    }
}
