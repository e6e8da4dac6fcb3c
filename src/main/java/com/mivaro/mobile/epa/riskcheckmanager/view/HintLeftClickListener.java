package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.view.View;

/**
 * Fallback when no left listener is given. It only dismisses the current hint dialog.
 */
class HintLeftClickListener implements View.OnClickListener {

	HintLeftClickListener(HintDialogFragment hintDialogFragment) {
	}

	@Override
	public void onClick(View v) {
		HintDialogFragment.dismissDialog();
	}

}
