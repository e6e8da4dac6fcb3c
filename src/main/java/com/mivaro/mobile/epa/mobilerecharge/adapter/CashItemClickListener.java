package com.mivaro.mobile.epa.mobilerecharge.adapter;

import android.view.View;

import com.mivaro.mobile.epa.mobilerecharge.common.ChargeHelper;
import com.mivaro.mobile.epa.mobilerecharge.model.GroupSummaryList;

/**
 * Handles the open group button. Stock is checked at click time, so the same bound listener
 * reflects stockNum on the captured item.
 */
class CashItemClickListener implements View.OnClickListener {
    final SpellSelectAdapter adapter;
    final SpellSelectAdapter.SpellSelectViewHolder contentHolder;
    final GroupSummaryList.GroupSummary item;

    CashItemClickListener(SpellSelectAdapter spellSelectAdapter, GroupSummaryList.GroupSummary groupSummary, SpellSelectAdapter.SpellSelectViewHolder spellSelectViewHolder) {
        this.adapter = spellSelectAdapter;
        this.item = groupSummary;
        this.contentHolder = spellSelectViewHolder;
    }

    @Override
    public void onClick(View view) {
        int sw = ChargeHelper.parseIntSafely(item.stockNum);
        //库存不足不能点击
        if (sw <= 0) {
            return;
        }
        if (adapter.listener != null) {
            // Passes the holder's openGroupButton as the caller, not the clicked view, together
            // with the position at click time.
            adapter.listener.onItemClick(contentHolder.openGroupButton, contentHolder.getLayoutPosition(), item);
        }
    }
}
