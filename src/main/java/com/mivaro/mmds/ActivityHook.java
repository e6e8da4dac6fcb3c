package com.mivaro.mmds;

import android.app.Activity;
import android.view.ViewGroup;

public class ActivityHook {

    private Activity activity;
    private ScrollTracker decorHook;

    public ActivityHook(Activity activity) {
        this.activity = activity;
        // ScrollTracker is given null when the decor view is not a ViewGroup. decorHook is never
        // null after construction.
        ViewGroup view = activity.getWindow().getDecorView() instanceof ViewGroup ? 
            		(ViewGroup)activity.getWindow().getDecorView() : null;

        decorHook = new ScrollTracker(view);
    }

    public void start() {
    	if(decorHook!=null)
    		decorHook.startTracking();  // start tracking view events
    }

    public void stop() {
    	if(decorHook!=null)
    		decorHook.stopTracking();
    }
}
