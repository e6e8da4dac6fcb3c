package com.mivaro.mobile.epa.brokenmoney.ui;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/** 
* 收益信息显示页
*/
public class IncomeInfoActivity extends BaseAuthenticatedActivity {

	/**
	 * Passes the intent extras to the income fragment as its arguments.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IncomeInfoFragment fragment = new IncomeInfoFragment();
		fragment.setArguments(getIntent().getExtras());
		initFragment(fragment);
	}

}
