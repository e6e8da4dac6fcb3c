package com.mivaro.mobile.epa.launcher.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag-only callback: items move in all four directions and swipe is off.
 */
public class DragItemTouchHelperCallback extends ItemTouchHelper.Callback {

	private final ItemTouchHelperAdapter mAdapter;
	/**
	 * Off until setLongPressDragEnabled(true) is called; after that a long press starts a drag.
	 */
	private boolean mLongPressDragEnabled = false;

	public DragItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
		mAdapter = adapter;
	}

	@Override
	public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
		int swipeFlags = 0;
		return makeMovementFlags(dragFlags, swipeFlags);
	}

	@Override
	public boolean isLongPressDragEnabled() {
		return mLongPressDragEnabled;
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
		// Returning true tells ItemTouchHelper the move happened, so the adapter must reorder its
		// data and notify here.
		mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	public void setLongPressDragEnabled(boolean longPressDragEnabled) {
		this.mLongPressDragEnabled = longPressDragEnabled;
	}
}
