package com.mivaro.mobile.epa.excharge.q;

import android.view.View;

import com.mivaro.mobile.epa.net.request.UpdateCallback;

/**
 * A click handler that ignores clicks. The constructor argument is not stored.
 */
class NoOpClickListener implements View.OnClickListener {
    NoOpClickListener(UpdateCallback fragment) {
    }

    @Override
    public void onClick(View view) {
        // do nothing
    }
};
