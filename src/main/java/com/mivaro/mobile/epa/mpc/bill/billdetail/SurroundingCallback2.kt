package com.mivaro.mobile.epa.mpc.bill.billdetail

import com.mivaro.mobile.epa.mpc.station.SurroundingAdapter

/**
 * 按钮切换代码
 */
class SurroundingCallback2(private val fragment: BillDetailOutboundFragment) : SurroundingAdapter.Callback2 {

    /**
     * Reads the fragment's lists at call time, so it shows what getBillDetail built.
     */
    override fun showCollapsed() {
        fragment.adapter?.showCollapsedItems(fragment.visibleItems)
    }

    /**
     * Shows every route followed by the "收起" row.
     */
    override fun showExpanded() {
        fragment.adapter?.showExpandedItems(fragment.expandedItems)
    }
}
