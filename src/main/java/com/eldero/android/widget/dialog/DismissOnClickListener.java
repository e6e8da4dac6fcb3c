package com.eldero.android.widget.dialog;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {

    private final DialogUtils dialog;

    public DismissOnClickListener(DialogUtils dialogPlus) {
        dialog = dialogPlus;
    }

    @Override
    public final void onClick(View v) {
        // Goes through DialogUtils.dismiss, so the closing animation plays before the window
        // closes.
        dialog.dismiss();
    }
}
