package com.mivaro.mobile.epa.lifepaycost.dialog;

import android.view.View;

class CancelListener implements View.OnClickListener {

    /**
     * Default right-button action: it only closes the current dialog.
     */
    CancelListener(DialogHelper dialogHelper) {
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog();
    }
}
