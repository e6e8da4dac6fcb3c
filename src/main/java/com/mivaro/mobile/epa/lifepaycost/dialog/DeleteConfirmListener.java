package com.mivaro.mobile.epa.lifepaycost.dialog;

import android.view.View;

class DeleteConfirmListener implements View.OnClickListener {

    /**
     * Default left-button action: it only closes the current dialog.
     */
    DeleteConfirmListener(DialogHelper dialogHelper) {
    }

    @Override
    public void onClick(View v) {
        DialogHelper.dismissDialog();
    }
}
