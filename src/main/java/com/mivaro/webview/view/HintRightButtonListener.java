package com.mivaro.webview.view;

import android.view.View;

class HintRightButtonListener implements View.OnClickListener {
    HintRightButtonListener(HintDialogFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        // The fragment passed in is ignored; the static current hint dialog is closed.
        HintDialogFragment.dismissHintDialog();
    }

}
