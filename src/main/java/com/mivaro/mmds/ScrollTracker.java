package com.mivaro.mmds;

import android.os.AsyncTask;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ScrollTracker {
    private float touchSlop;
    private int maxFlingVelocity;
    private ViewGroup view;

    public ScrollTracker(ViewGroup view) {
        this.view = view;
        if (null != view) {
            ViewConfiguration configuration = ViewConfiguration.get(view.getContext());
            touchSlop = configuration.getScaledTouchSlop();
            maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        }
    }

    private void reportScroll() {
        try {
            if (this.view != null) {
                ListenerHooks.hookViewTree(this.view);
            }
        } catch (Exception e) {
        }
    }

    public void startTracking() {
        new TrackingTask().execute();
    }

    public void stopTracking() {

    }

    public class TrackingTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            long start = System.currentTimeMillis();
            reportScroll();
            long end = System.currentTimeMillis();
            return String.valueOf(end - start);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

    }
}
