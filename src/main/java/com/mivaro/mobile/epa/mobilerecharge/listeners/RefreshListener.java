package com.mivaro.mobile.epa.mobilerecharge.listeners;

import com.mivaro.mobile.epa.mobilerecharge.view.recycleview.MRefreshView;

class RefreshListener extends MRefreshView.OnRefreshListener {
    final SpellQuickFragment owner;

    RefreshListener(SpellQuickFragment spellQuickFragment) {
        owner = spellQuickFragment;
    }

    /**
     * Every refresh, pulled or not, reloads both requests; the flag is ignored.
     */
    @Override
    public void onRefresh(boolean pullToRefresh) {
        owner.loadData2();
    }
}
