package com.mivaro.mobile.epa.invitefriends;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.invitefriends.bean.CommissionDetailList;
import com.mivaro.mobile.epa.invitefriends.request.CommissionDetailListRequest;
import com.mivaro.mobile.epa.net.request.UpdateCallback;
import com.mivaro.mobile.epa.ui.base.BaseActivity;
import com.mivaro.mobile.epa.ui.view.GroupListView;
import com.mivaro.mobile.epa.transfermanager.widget.ptr.PullDownView;

/**
 * 佣金明细
 * 
 */
public class CommissionDetailsActivity extends BaseActivity {

	// UI definition
	private GroupListView listView;
	private CommissionDetailAdapter adapter;
	private PullDownView refreshView;
	private LinearLayout emptyView;
	
	// Data definition
	CommissionDetailList detailList;
	private CommissionDetailListRequest detailService;
	
	private boolean isRefreshing;

	// Shows a loaded page and updates the pull-down view's "more pages" state
	static void showDetailList(CommissionDetailsActivity activity, CommissionDetailList list) {
		// showDetailList works out hasMore by page count. For example, with totalRecord 25 and
		// pageSize 10 there are 3 pages, so pageNumber 3 gives false. A parse failure, or a
		// pageSize of 0 (ArithmeticException), also gives false.
		activity.refreshView.setVisibility(View.VISIBLE);
		activity.emptyView.setVisibility(View.GONE);
		// A refresh replaces the list. A load-more appends to it.
		if (activity.isRefreshing) {
			activity.adapter.clear();
		}
		activity.adapter.addAll(list.commisionDetailList);
		activity.adapter.notifyDataSetChanged();
		boolean hasMore;
		try {
			int totalCount = Integer.parseInt(list.totalRecord);
			int pageSize = Integer.parseInt(list.pageSize);
			int pageNumber = Integer.parseInt(list.pageNumber);
			int remainder = totalCount % pageSize;
			hasMore = true;
			if (pageNumber >= (remainder == 0 ? totalCount / pageSize : totalCount / pageSize + 1)) {
				hasMore = false;
			}
		} catch (Exception e) {
			hasMore = false;
		}
		// The completion call is chosen by mode before the flag is reset below.
		if (!activity.isRefreshing) {
			activity.refreshView.finishLoadingMore(hasMore);
		} else {
			activity.refreshView.finishRefreshing(hasMore);
		}
		activity.refreshView.enableLoadMore(hasMore);
		// The next delivery is treated as a load-more unless setRefreshing(true) is called first.
		activity.isRefreshing = false;
	}

	/**
	 * This accessor stores the list and returns its argument.
	 */
	static CommissionDetailList setDetailList(CommissionDetailsActivity activity, CommissionDetailList list) {
		activity.detailList = list;
		return list;
	}

	/**
	 * This accessor stores the flag and returns its argument.
	 */
	static boolean setRefreshing(CommissionDetailsActivity activity, boolean refreshing) {
		activity.isRefreshing = refreshing;
		return refreshing;
	}

	// Requests a page of commission details
	final native void a(boolean refresh, boolean first, String pageNumber);

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	protected native void onDestroy();

	// ---------------------------------------------------------------
	// | update observer for the commission detail request
	// |
	// ---------------------------------------------------------------

	private class UpdateObserver implements UpdateCallback {

		@Override
		public native void onUpdate(Object obj);

	}
}
