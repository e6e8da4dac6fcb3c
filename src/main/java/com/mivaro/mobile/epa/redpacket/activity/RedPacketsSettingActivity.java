/*
 * Settings screen that titles its bar with the settings string, hides the right button, and shows
 * a RealNameSwitchFragment through the base class's showFragment.
 */
package com.mivaro.mobile.epa.redpacket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.epa.redpacket.R;
import com.mivaro.mobile.epa.redpacket.hall.RealNameSwitchFragment;

public class RedPacketsSettingActivity extends BaseActivity {

	@Override
	protected void setupTitleView(TextView title) {
		title.setText(R.string.redpackets_home_setting);
		
	}

	@Override
	protected void setupRightButton(Button btnRight) {
		btnRight.setVisibility(View.GONE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showFragment(new RealNameSwitchFragment());
	}
 
}
