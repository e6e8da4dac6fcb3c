package com.mivaro.mobile.epa.NetworkKits.net;

import com.android.volley.VolleyError;

import java.util.List;

public class ObservableNetDataHelper<T> extends NetDataHelper {

    /**
     * Must be assigned before any method here is used, since none of them creates the list.
     */
    protected List<NetDataListener<T>> observers;

    public void addObserver(NetDataListener<T> observer) {
        if (observer == null) {
            throw new NullPointerException("observer == null");
        }
        synchronized (this) {
            // Adding is idempotent: an observer equal to one already present is not added again.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    public int countObservers() {
        return observers.size();
    }

    public synchronized void deleteObserver(NetDataListener<T> observer) {
        observers.remove(observer);
    }

    public synchronized void deleteObservers() {
        observers.clear();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public void notifyObservers(Object object) {
        final NetDataListener[] recyclerObservers;
        synchronized (this) {
            // A snapshot is taken under the lock and callbacks run outside it. This lets onUpdate
            // add or remove observers without affecting the current pass.
            recyclerObservers = new NetDataListener[observers.size()];
            observers.toArray(recyclerObservers);
        }
        for (NetDataListener observer : recyclerObservers) {
            observer.onUpdate(object);
        }
    }

}
