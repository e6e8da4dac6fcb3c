package com.mivaro.mobile.epa.transfermanager.widget.ptr;

class FooterRemoveRunnable implements Runnable {
    final PullDownView view;

    FooterRemoveRunnable(PullDownView pullDownView) {
        view = pullDownView;
    }

    public void run() {
        // This does nothing if no footer is left, so repeated posts after loading completes have
        // no effect.
        if (view.listView != null && view.listView.getFooterViewsCount() > 0 && view.footerView != null) {
            view.listView.removeFooterView(view.footerView);
        }
    }
}
