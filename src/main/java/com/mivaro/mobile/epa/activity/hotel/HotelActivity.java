package com.mivaro.mobile.epa.activity.hotel;

import android.os.Bundle;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.statistics.PageTracker;

/**
 * Page tracking is paused before the base pause and resumed before the base resume, so tracking
 * brackets each visible period.
 */
public class HotelActivity extends BaseAuthenticatedActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The search fragment is registered under the tag "hotelSearch" so it can be found again
		// by that tag.
		initFragment(new HotelSearchFragment(),"hotelSearch");
	}
	
	@Override
	public void onPause() {
		PageTracker.onPagePause(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		PageTracker.onPageResume(this);
		super.onResume();
	}
}
