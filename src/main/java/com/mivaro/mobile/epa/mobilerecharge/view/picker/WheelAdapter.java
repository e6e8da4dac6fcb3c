package com.mivaro.mobile.epa.mobilerecharge.view.picker;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * Supplies item views and the item count. The observer list is created on first registration.
 */
public abstract class WheelAdapter {
	private List<DataSetObserver> observers;

	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 *
	 * @param observer Observer to register
	 * @see #unregisterObserver(DataSetObserver)
	 */
	public void registerObserver(DataSetObserver observer) {
		if (observers == null) {
			observers = new LinkedList<>();
		}
		// Duplicates are not filtered. Each registration adds an entry, and unregister removes
		// one.
		observers.add(observer);
	}

	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter via {@link #registerObserver(DataSetObserver)}.
	 *
	 * @param observer Observer to unregister
	 * @see #registerObserver(DataSetObserver)
	 */
	public void unregisterObserver(DataSetObserver observer) {
		if (observers != null) {
			observers.remove(observer);
		}
	}

	/**
	 * 获取item的View
	 */
	public abstract View getItemView(int position, View convertView, ViewGroup parent);

	/**
	 * 获取item数目
	 */
	public abstract int getItemsCount();
}
