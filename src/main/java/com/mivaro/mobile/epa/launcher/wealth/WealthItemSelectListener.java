package com.mivaro.mobile.epa.launcher.wealth;

import android.text.TextUtils;

import com.mivaro.mobile.epa.launcher.newfinance.ItemClickListener;

class WealthItemSelectListener implements ItemClickListener {
   final WealthListAdapter adapter;

   WealthItemSelectListener(WealthListAdapter adapter) {
      this.adapter = adapter;
   }

   @Override // com.mivaro.mobile.epa.launcher.newfinance.ItemClickListener
   public void onItemClick(String tag) {
      // Empty tags and a missing listener are ignored. The listener must be a
      // TabItemActionListener or the cast fails.
      if (this.adapter.itemActionListener != null && !TextUtils.isEmpty(tag)) {
         ((WealthTabFragment.TabItemActionListener) this.adapter.itemActionListener).onItemTag(tag);
      }
   }
}
