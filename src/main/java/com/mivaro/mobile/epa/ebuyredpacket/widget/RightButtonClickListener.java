package com.mivaro.mobile.epa.ebuyredpacket.widget;

import android.view.View;

/**
 * Default right action: closes the current shared dialog. The constructor argument is not kept.
 */
class RightButtonClickListener implements View.OnClickListener {
    RightButtonClickListener(HintDialogFragment hintDialogFragment) {

    }

    @Override
    public void onClick(View v) {
        HintDialogFragment.dismissInstance();

    }
}
