/*
 * Hosts SmallFreeAmountFragment under a back button that finishes the activity, and reports page
 * resume and pause to the statistics proxy.
 */
package com.mivaro.mobile.epa.ui.moreinfo.smallfree;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.statistic.CustomStatisticsProxy;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class SmallFreeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadLeftBtn(R.drawable.title_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		}, null);
		Bundle bundle = getIntent().getExtras();
		Fragment fragment = new SmallFreeAmountFragment();
		// The intent extras become fragment arguments only when they hold a non-empty "amount".
		// Otherwise the fragment gets no arguments and starts with option 2 preselected.
		if (bundle != null) {
			String amountStr = bundle.getString("amount");
			if (!TextUtils.isEmpty(amountStr)) {
				fragment.setArguments(bundle);
			}
		}
		super.initFragment(fragment);
	}

	@Override
	public void onPause() {
		CustomStatisticsProxy.onPause(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		CustomStatisticsProxy.onResume(this, CommonUtils2.getAppStringById(R.string.setting_homepage_paysetting_smallfree));
		super.onResume();
	}
}
