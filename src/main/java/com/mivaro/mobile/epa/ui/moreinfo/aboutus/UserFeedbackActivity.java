package com.mivaro.mobile.epa.ui.moreinfo.aboutus;

import android.os.Bundle;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * Screen for user feedback; wraps FeedbackFragment and reports page visits to statistics.
 */
public class UserFeedbackActivity extends BaseAuthenticatedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadTitle(R.string.about_user_feedback);
		super.initFragment(new FeedbackFragment());
	}
	
	@Override
	public void onPause() {
		// The statistics pause is logged before super.onPause, paired with the resume call in
		// onResume under this page's label.
		StatisticsProcessor.onPause(this,
        		ResourceUtils.getString(R.string.setting_homepage_aboutus_feedback));
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// The resume is recorded before super.onResume, so every paused page has a matching start.
		StatisticsProcessor.onResume(this);
		super.onResume();
	}
}
