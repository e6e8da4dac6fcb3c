package com.mivaro.mobile.epa.creditcard.widget;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Base for wheel adapters: subclasses supply the item count and each item's view. Data-set
 * observers are kept in a list that is created only on first registration.
 */
public abstract class WheelAdapter {

    public abstract View getView(int index, View convertView, ViewGroup parent);

    public abstract int getItemsCount();

    private List<DataSetObserver> observers;

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object that gets notified when the data set changes.
     */
    public void registerDataSetObserver(DataSetObserver observer) {
        // The list is created on first use. Registering the same observer twice stores it twice,
        // and unregistering before any registration does nothing.
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }
}
