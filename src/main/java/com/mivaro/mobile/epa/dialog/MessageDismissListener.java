package com.mivaro.mobile.epa.dialog;

import android.view.View;

/**
 * The constructor argument is not kept. A click calls the static dismissHintDialog on HintDialog3.
 */
class MessageDismissListener implements View.OnClickListener {
    MessageDismissListener(HintDialog3 h) {
    }

    @Override
    public void onClick(View v) {
        HintDialog3.dismissHintDialog();
    }
}
