package com.mivaro.mobile.epa.ebuyredpacket.widget;

import android.view.View;

/**
 * Default left action: closes the current shared dialog. The constructor argument is not kept.
 */
class LeftButtonClickListener implements View.OnClickListener {
    LeftButtonClickListener(HintDialogFragment hintDialogFragment) {

    }

    @Override
    public void onClick(View v) {
        HintDialogFragment.dismissInstance();

    }
}
