package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.ResourceUtils;
import com.mivaro.sastatistics.StatisticsProcessor;

/**
 * Hosts the add-withdraw-card flow; the success fragment is found by the WITHDRAW_SUCCESS tag when
 * back is pressed.
 */
public class AddWithDrawCardActivity extends BaseAuthenticatedActivity{

	public static final String WITHDRAW_SUCCESS = "add_deposit_card";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AddWithDrawCardFragment fragment = new AddWithDrawCardFragment();
		initFragment(fragment);
	}
	@Override
	protected void onResume() {
		StatisticsProcessor.onResume(this);
		super.onResume();
	}
	@Override
	protected void onPause(){
		StatisticsProcessor.onPause(this, ResourceUtils.getString(R.string.bankcardmanage_add_withdraw_card));
		super.onPause();
	}
	/**
	 * 对回退操作进行拦截,如果成功页面已显示则把相应的RESULT_CODE暴露给外部进行处理
	 */
	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(WITHDRAW_SUCCESS);
		// A present success fragment means the card was added, so result code 1 is returned to the
		// caller before closing.
		if (fragment != null) {
			setResult(1);
			this.finish();
		} 
		// Runs even after finish(), so the default back handling still happens in both cases.
		super.onBackPressed();
	}
}
