package com.mivaro.mobile.epa.kits.view.crouton;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner view shown at the top of a screen: placed into the view group with the given id (or the
 * screen's content when the id is 0 or not found), taken down when hidden, when its duration
 * ends, or when the screen clears its croutons.
 */
public final class Crouton {
    private static final List<Crouton> SHOWING = new ArrayList<>();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Activity activity;
    private final View customView;
    private final int viewGroupResId;
    private final Configuration configuration;
    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private Crouton(Activity activity, View customView, int viewGroupResId, Configuration configuration) {
        this.activity = activity;
        this.customView = customView;
        this.viewGroupResId = viewGroupResId;
        this.configuration = configuration;
    }

    public static Crouton make(Activity activity, View customView, int viewGroupResId, Configuration configuration) {
        return new Crouton(activity, customView, viewGroupResId, configuration);
    }

    public void show() {
        if (customView.getParent() != null) {
            return;
        }
        View group = viewGroupResId == 0 ? null : activity.findViewById(viewGroupResId);
        if (group instanceof ViewGroup) {
            ((ViewGroup) group).addView(customView, 0);
        } else {
            activity.addContentView(customView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        SHOWING.add(this);
        if (configuration.durationInMilliseconds != Configuration.DURATION_INFINITE) {
            HANDLER.postDelayed(hideTask, configuration.durationInMilliseconds);
        }
    }

    public void hide() {
        HANDLER.removeCallbacks(hideTask);
        SHOWING.remove(this);
        ViewGroup parent = (ViewGroup) customView.getParent();
        if (parent != null) {
            parent.removeView(customView);
        }
    }

    /** Takes down every crouton of the screen (when it closes). */
    public static void clearCroutonsForActivity(Activity activity) {
        for (Crouton crouton : new ArrayList<>(SHOWING)) {
            if (crouton.activity == activity) {
                crouton.hide();
            }
        }
    }
}
