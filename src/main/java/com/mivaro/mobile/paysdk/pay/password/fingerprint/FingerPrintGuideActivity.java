package com.mivaro.mobile.paysdk.pay.password.fingerprint;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.fingerprintsdk.FpApplication;
import com.mivaro.mobile.epa.voice.answer.VoiceUtils;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.utils.DeviceStatisticsUtil;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.RenbeNix;
import com.mivaro.mobile.paysdk.pay.common.BaseActivity;
import com.mivaro.mobile.paysdk.pay.common.result.PayResultUtils;
import text.CommonUtils2;

import java.util.Map;

public class FingerPrintGuideActivity extends BaseActivity {

    private Bundle arguments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Fragment fragment;
		// The first start takes the intent extras. After recreation only the three keys written in
		// onSaveInstanceState are available, and every other extra is lost.
		if (savedInstanceState == null) {
			arguments = getIntent().getExtras();
		} else {
			arguments = savedInstanceState;
		}

        // Registers the kernel application with the fingerprint SDK before the fragment that calls
        // into it is created.
        FpApplication.setFpApplication(PayKernelApplication.getApplication());

        setHeadTitle(R.string.paysdk_fingerprint_pay_text);
		fragment = new FingerPrintGuideFragment();
        fragment.setArguments(arguments);
		initFragment(fragment, FingerPrintGuideFragment.class.getSimpleName());
	}

	@Override
	public void onBackPressed() {
        // Back does not pop anything. It reports the click and leaves the whole SDK with SUCCESS.
        Map<String, String> params = CommonUtils2.twoEntryMap("pageid", "JR010101003100090019", "modid", "div20200921115609001");
        params.put("eleid", "pit20200921132334797");
        DeviceStatisticsUtil.reportClickMap(params);
		PayResultUtils.exitSdk(RenbeNix.SDKResult.SUCCESS);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// arguments is null when the intent had no extras. In that case nothing is saved.
		if (arguments != null) {
			outState.putSerializable("from", arguments.getSerializable("from"));
			outState.putBoolean("isOpened", arguments.getBoolean("isOpened"));
			outState.putString("mToken", arguments.getString("mToken"));
		}
	}

	@Override
    protected void onPause() {
        super.onPause();
        DeviceStatisticsUtil.pausePage(this, VoiceUtils.getPayString(R.string.paysdk_static_ebuy_standard_finger_lead), "FingerPrintGuideActivity");
    }

    @Override
    protected void onResume() {
        super.onResume();
        DeviceStatisticsUtil.reportActivityResume(this,VoiceUtils.getPayString(R.string.paysdk_static_ebuy_standard_finger_lead));
    }
}
