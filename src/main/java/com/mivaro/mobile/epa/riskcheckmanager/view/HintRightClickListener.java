package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.view.View;

/**
 * Fallback when no right listener is given. It only dismisses the current hint dialog.
 */
class HintRightClickListener implements View.OnClickListener {

	HintRightClickListener(HintDialogFragment hintDialogFragment) {
	}

	@Override
	public void onClick(View v) {
		HintDialogFragment.dismissDialog();
	}

}
