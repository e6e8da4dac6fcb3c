package com.mivaro.mobile.epa.redpacket.view.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseListAdapter<T> extends BaseAdapter {
	protected final List<T> items = new ArrayList<T>();

	public boolean addItems(List<? extends T> items) {
		return this.items.addAll(items);
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEmpty() {
		return items == null ? true : items.isEmpty();
	}
	
	public void clearItems() {
		if (items != null) {
			items.clear();
		}
	}
}
