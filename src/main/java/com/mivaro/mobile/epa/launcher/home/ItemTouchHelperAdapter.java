package com.mivaro.mobile.epa.launcher.home;

public interface ItemTouchHelperAdapter {

	/**
	 * Both positions are adapter positions taken from DragItemTouchHelperCallback.onMove.
	 */
	void onItemMove(int fromPosition, int toPosition);

	void onItemDismiss(int position);
}
