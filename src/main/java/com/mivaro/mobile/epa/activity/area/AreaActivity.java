package com.mivaro.mobile.epa.activity.area;

import android.content.Intent;
import android.os.Bundle;

import com.mivaro.mobile.epa.BaseActivity;
import com.mivaro.mobile.epa.utils.AppLogger.ErrorReporter;

/**
 * Hosts an AreaFragment that receives the launching intent's "code" extra as its argument bundle.
 */
public class AreaActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ErrorReporter.debug("AreaActivity", "onCreate");
		Intent intent = getIntent();
		String communityCode = intent.getStringExtra("code");
		Bundle bundle = new Bundle();
		bundle.putString("code", communityCode);
		super.onCreate(savedInstanceState);
		AreaFragment fragment = new AreaFragment(this, new AreaPresenter(this), new AreaSelectListener());
		fragment.setArguments(bundle);
		super.initFragment(fragment);
	}
}
