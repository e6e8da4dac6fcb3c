package com.unicom.xiaowo.account.shield.ui;

import android.view.View;

class HideLoadingTask implements Runnable {

    final UnicomLoadingView loadingView;

    HideLoadingTask(UnicomLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        // INVISIBLE keeps the view's space in the layout.
        loadingView.setVisibility(View.INVISIBLE);
        loadingView.clearAnimation();
    }
}
