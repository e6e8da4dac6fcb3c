package com.mivaro.mobile.epa.account.membercenter2;

import com.mivaro.mobile.epa.account.membercenter.StatisticsTracker;
import com.mivaro.mobile.epa.account.membercenter3.ExchangeGoods;
import com.mivaro.mobile.epa.account.membercenter.view.MemberCenterHotExchangeGridView;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

import text.CommonUtils2;

class HotExchangeClickListener implements MemberCenterHotExchangeGridView.OnExchangeGridListener {
    final MemberCenterHomeFragment fragment;

    HotExchangeClickListener(MemberCenterHomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Both this and onMoreClick open the same link and differ only in the tracked label. The click
     * is tracked even when exchangeData is null.
     */
    @Override
    public void onViewAllClick() {//查看全部
        if (fragment.exchangeData != null) {
            PageRouterUtil.getInstance().gotoPageWithFlag(fragment.getActivity(),
                    fragment.exchangeData.getUrl(), true);
        }
        StatisticsTracker.trackClick("oiZau", "seemore", null);

    }

    @Override
    public void onMoreClick() {
        if (fragment.exchangeData != null) {
            PageRouterUtil.getInstance().gotoPageWithFlag(fragment.getActivity(),
                    fragment.exchangeData.getUrl(), true);
        }
        StatisticsTracker.trackClick("oiZau", "more", null);

    }

    @Override
    public void onItemClick(ExchangeGoods data, int position) {//点击cell上的商品
        // Null goods neither navigate nor track.
        if (data != null) {
            PageRouterUtil.getInstance().gotoPageWithFlag(fragment.getActivity(),
                    data.activityUrl, true);
            // Position is zero-based, and the label uses position + 1, so the first goods is
            // tracked with suffix 1.
            StatisticsTracker.trackClick("oiZau",
                    CommonUtils2.concatIntSuffix("good", position + 1), data.goodsId);
        }
    }
}
