package com.mivaro.mobile.epa.account.myaccount.bankcardmanage;

import android.os.Bundle;

import com.mivaro.mobile.epa.ui.base.BaseAuthenticatedActivity;

/**
 * Passes its intent extras straight to the details fragment, which reads every card field from
 * them.
 */
public class BankCardDetailsActivity extends BaseAuthenticatedActivity
{

	public static final int DELETE_RESULT = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		BankCardDetailsFragment bankCardDetailsFragment = new BankCardDetailsFragment();
		// If the intent has no extras, the fragment's getArguments() returns null and
		// showContent() fails on the first read.
		bankCardDetailsFragment.setArguments(getIntent().getExtras());
		initFragment(bankCardDetailsFragment);
	}
}
