package com.mivaro.mobile.epa.invitefriends;

import com.mivaro.mobile.epa.transfermanager.widget.ptr.PullDownView;

class LoadListener2 implements PullDownView.OnPullDownListener {

	final CommissionDetailsActivity activity;
	LoadListener2(CommissionDetailsActivity commissiondetailsactivity) {
		super();
		this.activity = commissiondetailsactivity;
	}

	@Override
	public void onRefresh() {
		// A refresh always starts again from page "1".
		activity.a(true, false, "1");
	}

	@Override
	public void onLoadMore() {
		// Load-more does nothing until a first page has been stored.
		if (activity.detailList == null) {
			return;
		}
		int currentPage = Integer.parseInt(activity.detailList.pageNumber);
		// This method uses totalPage, while showDetailList derives the page count from totalCount
		// and pageSize.
		if (currentPage < Integer.parseInt(activity.detailList.totalPage)) {
			activity.a(false, false, String.valueOf(++currentPage));
		}

	}

}
