package com.mivaro.webview;

import android.view.View;

import com.mivaro.webview.view.HintDialogFragment;

/**
 * Closes the hint dialog and returns result 10001, the same code as the reselect button.
 */
class ReselectClickListener implements View.OnClickListener {
    final PhotoUploadActivity activity;

    ReselectClickListener(PhotoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HintDialogFragment.dismissHintDialog();
        activity.setResult(10001);
        activity.finish();
    }
}
