package com.mivaro.mobile.epa.transfermanager.widget.ptr;

/**
 * This is posted after a refresh finishes and after load more is enabled. It keeps the view it was
 * created for.
 */
class PullDownViewRunnable implements Runnable {
    final PullDownView view;

    PullDownViewRunnable(PullDownView pullDownView) {
        view = pullDownView;
    }

    public void run() {
        if (view.callback != null) {

        }
    }
}
