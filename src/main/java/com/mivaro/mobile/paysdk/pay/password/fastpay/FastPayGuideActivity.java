package com.mivaro.mobile.paysdk.pay.password.fastpay;

import android.os.Bundle;
import android.widget.TextView;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;

/**
 * 单击支付引导页
 */

public class FastPayGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_fastpay_lead_text);
        setHeadBackground(R.color.paysdk_colorWhite);
        ((TextView)findViewById(R.id.title)).setTextColor(VoiceUtils.getPayColor(R.color.paysdk_color_333333));
        dismissHeadLeftBtn();
        FastPayGuideFragment mFastPayFragment = new FastPayGuideFragment();
        initFragment(mFastPayFragment, FastPayGuideFragment.class.getSimpleName());
    }

    /**
     * Back only pops this activity's fragment back stack. With an empty stack it does nothing, so
     * the initial guide page cannot be left with the back key.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            return;
        }
        getSupportFragmentManager().popBackStack();
    }
}
