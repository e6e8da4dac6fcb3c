package com.mivaro.mobile.epa.primaryrealname.activity;

import android.view.View;

/**
 * Closes the H5 page directly, skipping any WebView history.
 */
class H5CloseClickListener implements View.OnClickListener {
    final PrnH5Activity activity;

    H5CloseClickListener(PrnH5Activity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
