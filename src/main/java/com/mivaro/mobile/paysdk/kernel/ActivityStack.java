package com.mivaro.mobile.paysdk.kernel;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class ActivityStack {

    private static final ActivityStack instance = new ActivityStack();
    public static final List<Fragment> fragments = new ArrayList<>();
    private Stack<Activity> activities = new Stack<>();
    private StringBuffer logBuffer = new StringBuffer();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * Each entry is followed by "-". For example, "a" then "b" gives "a-b-".
     */
    public StringBuffer appendLog(String log) {
        logBuffer.append(log).append("-");
        return logBuffer;
    }

    public void pushActivity(Activity activity) {
        activities.push(activity);
    }

    /**
     * Pops activities in LIFO order and finishes those not already finishing. It then empties the
     * log and the shared fragment list.
     */
    public void finishAllActivities() {
        while (activities != null && activities.size() > 0) {
            Activity activity = activities.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        logBuffer.setLength(0);
        fragments.clear();
    }
}
