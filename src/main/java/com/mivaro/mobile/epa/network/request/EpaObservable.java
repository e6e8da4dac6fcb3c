package com.mivaro.mobile.epa.network.request;

import com.mivaro.mobile.epa.net.request.UpdateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands one result to every registered callback. Callbacks stay registered until removed; one
 * added twice is called once.
 */
public class EpaObservable<T> {

    private final List<UpdateCallback<T>> observers = new ArrayList<UpdateCallback<T>>();

    public synchronized void addObserver(UpdateCallback<T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void deleteObserver(UpdateCallback<T> observer) {
        observers.remove(observer);
    }

    public synchronized void deleteObservers() {
        observers.clear();
    }

    public synchronized int countObservers() {
        return observers.size();
    }

    /**
     * Calls every callback with data, outside the lock, so a callback may add or remove
     * callbacks.
     */
    public void notifyEpaObservers(T data) {
        List<UpdateCallback<T>> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<UpdateCallback<T>>(observers);
        }
        for (UpdateCallback<T> observer : snapshot) {
            observer.onUpdate(data);
        }
    }
}
