package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class GestureSettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle(R.string.sc_gesture);
		setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}, "");
		// This activity only sets up the title bar; the page content comes from
		// GestureSettingFragment.
		initFragment(new GestureSettingFragment(), "GestureSettingFragment");
	}
}
