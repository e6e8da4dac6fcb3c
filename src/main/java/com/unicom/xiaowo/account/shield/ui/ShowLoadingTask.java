package com.unicom.xiaowo.account.shield.ui;

import android.view.View;

class ShowLoadingTask implements Runnable {

    final UnicomLoadingView loadingView;

    ShowLoadingTask(UnicomLoadingView loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void run() {
        // Makes the view visible before starting the animation loaded in initView.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(loadingView.mAnimation);
    }
}
