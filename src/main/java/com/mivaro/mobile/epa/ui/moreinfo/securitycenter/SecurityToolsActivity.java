package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseActivity;

public class SecurityToolsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle(R.string.sc_sctools);
		setHeadLeftBtn(R.drawable.icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}, "");
		// The title bar is set here; the tools content lives in SecurityToolsFragment.
		initFragment(new SecurityToolsFragment(),SecurityToolsFragment.TAG);
	}
}
