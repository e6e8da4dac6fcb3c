package com.mivaro.mobile.epa.launcher.mypage.state;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the my page's floors whether amounts are hidden (the eye switch). Floors register once
 * they are built and hear the current state at once.
 */
public class StateDispatcher {

    public interface StateListener {
        void onStateChanged(boolean hidden);
    }

    private static final StateDispatcher INSTANCE = new StateDispatcher();

    private final List<StateListener> listeners = new ArrayList<>();
    private boolean hidden = false;

    private StateDispatcher() {
    }

    public static StateDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(StateListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        listener.onStateChanged(hidden);
    }

    public synchronized void removeListener(StateListener listener) {
        listeners.remove(listener);
    }

    public synchronized boolean isHidden() {
        return hidden;
    }

    public synchronized void notifyStateChanged(boolean hidden) {
        this.hidden = hidden;
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(hidden);
        }
    }
}
