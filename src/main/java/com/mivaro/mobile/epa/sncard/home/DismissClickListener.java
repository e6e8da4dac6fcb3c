package com.mivaro.mobile.epa.sncard.home;

import android.view.View;

/**
 * Dismisses through CodeDialogFragment.dismiss, which ignores a missing or finishing activity.
 */
class DismissClickListener  implements View.OnClickListener{
    final CodeDialogFragment dialog;
    DismissClickListener(CodeDialogFragment codeDialog) {
                dialog = codeDialog;
  }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
