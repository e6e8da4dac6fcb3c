package com.mivaro.mobile.epa.ui.moreinfo.securitycenter;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.view.CircleProgressView;

class CircleProgressListener implements CircleProgressView.ProgressListener {
    final SecurityCenterFragment owner;

    CircleProgressListener(SecurityCenterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onProgress(int newProgress) {
        // Only the exact values 33 and 66 change the text; any other progress value leaves it as
        // it is.
        switch (newProgress) {
            case 33:
                this.owner.statusText.setText(R.string.sc_sm2);
                break;
            case 66:
                owner.statusText.setText(R.string.sc_sm3);
        }
    }

    @Override
    public void onComplete() {
        // needRefresh is set before updateStatusText runs, so the update sees the completed state.
        this.owner.needRefresh = true;
        this.owner.updateStatusText();
    }
}
