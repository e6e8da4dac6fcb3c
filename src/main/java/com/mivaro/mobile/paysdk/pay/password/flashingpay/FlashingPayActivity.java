package com.mivaro.mobile.paysdk.pay.password.flashingpay;

import android.os.Bundle;

import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import text.CommonUtils2;

import java.util.Map;

/**
 * Hosts FlashingPayFragment. Leaving by back or by any choice on the page ends the SDK with
 * SUCCESS, never with a cancel result.
 */
public class FlashingPayActivity extends BaseActivity {

    @Override
    public void onBackPressed() {
        // The back press is reported before the branch, so it is counted whether it pops a
        // fragment or exits. The returned map must accept put for the element id.
        Map<String, String> points = CommonUtils2.twoEntryMap(
                "pageid", "JR01010100310009001B",
                "modid", "div20200921133059786");
        points.put("eleid", "pit20200921133156914");
        DeviceStatisticsUtil.reportClickMap(points);
        // Inner fragments are popped first; only an empty back stack ends the SDK.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0)
            getSupportFragmentManager().popBackStack();
        else
            PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.paysdk_flashing_pay_text);
        initFragment(new FlashingPayFragment(), FlashingPayFragment.class.getSimpleName());

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the pause and resume reports pair up.
        DeviceStatisticsUtil.pausePage(this, VoiceUtils.getPayString(R.string.paysdk_static_ebuy_standard_nopwd_lead), "FlashingPayActivity");

    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceStatisticsUtil.reportActivityResume(this, VoiceUtils.getPayString(R.string.paysdk_static_ebuy_standard_nopwd_lead));
    }
}
