package com.mivaro.webview.view;

import android.view.View;

class HintLeftButtonListener implements View.OnClickListener {
    HintLeftButtonListener(HintDialogFragment fragment) {
    }

    @Override
    public void onClick(View v) {
        // The fragment passed in is ignored; the static current hint dialog is closed.
        HintDialogFragment.dismissHintDialog();
    }
}
