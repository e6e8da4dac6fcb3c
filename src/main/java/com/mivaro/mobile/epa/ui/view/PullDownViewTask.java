package com.mivaro.mobile.epa.ui.view;

class PullDownViewTask implements Runnable {
    final PullDownView target;
    /**
     * Holds the view whose static access$13200 call runs when this runnable executes.
     */
    PullDownViewTask(PullDownView view) {
        this.target = view;
    }

    public void run() {
        PullDownView.access$13200(this.target);
    }
}
