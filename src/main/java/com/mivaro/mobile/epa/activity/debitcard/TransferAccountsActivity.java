package com.mivaro.mobile.epa.activity.debitcard;

import android.os.Bundle;

import com.mivaro.mobile.epa.BaseAuthenticatedActivity;
import com.mivaro.mobile.epa.utils.AppLogger.ErrorReporter;

public class TransferAccountsActivity extends BaseAuthenticatedActivity {
	private static String logTag = "DebitCardActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ErrorReporter.debug(logTag, "onCreate");
		super.onCreate(savedInstanceState);
		// The log tag "DebitCardActivity" differs from the class name, so log searches must use
		// that tag.
		super.initFragment(new DebitCardFragment(this),DebitCardFragment.TAG);

	}

}
