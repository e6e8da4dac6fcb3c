package com.mivaro.mobile.epa.primaryrealname.activity;

import android.view.View;

/**
 * The activity argument is not kept.
 */
class H5LongClickBlocker implements View.OnLongClickListener {
    H5LongClickBlocker(PrnH5Activity activity) {
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so the view's default long-press handling never
        // runs.
        return true;
    }
}
