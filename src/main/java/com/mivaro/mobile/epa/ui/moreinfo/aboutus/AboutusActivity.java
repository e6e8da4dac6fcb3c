package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * 关于我们 Activity
 */
public class AboutusActivity extends BaseAuthenticatedActivity {

	/**
	 * The title is set before the fragment is added; the activity holds no state of its own.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle(R.string.settings_about_us);
		super.initFragment(new AboutusFragment());
	}
}
