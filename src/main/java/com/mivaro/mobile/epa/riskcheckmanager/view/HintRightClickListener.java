package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.view.View;

/**
 * Fallback when no right listener is given. It only dismisses the hint dialog it was created for.
 */
class HintRightClickListener implements View.OnClickListener {

	private final HintDialogFragment hintDialogFragment;

	HintRightClickListener(HintDialogFragment hintDialogFragment) {
		this.hintDialogFragment = hintDialogFragment;
	}

	@Override
	public void onClick(View v) {
		hintDialogFragment.dismissAllowingStateLoss();
	}

}
