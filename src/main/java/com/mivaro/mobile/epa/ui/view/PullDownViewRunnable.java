package com.mivaro.mobile.epa.ui.view;

class PullDownViewRunnable implements Runnable {
    final PullDownView target;
    /**
     * Holds the view whose static access$13300 call runs when this runnable executes.
     */
    PullDownViewRunnable(PullDownView view) {
        this.target = view;
    }

    public void run() {
        PullDownView.access$13300(this.target);
    }
}
