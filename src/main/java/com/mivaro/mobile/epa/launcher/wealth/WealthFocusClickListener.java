package com.mivaro.mobile.epa.launcher.wealth;

import android.view.View;

import com.mivaro.mobile.epa.common.helper.CommonUtils2;
import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.CatalogItem;

/**
 * Follow click: only an author not yet followed ("0") is followed; the tab's listener sends the
 * request and marks the row once the server confirms.
 */
class WealthFocusClickListener extends OnGapClickListener {
   final WealthListAdapter adapter;
   final CatalogItem item;
   final int position;

   WealthFocusClickListener(WealthListAdapter adapter, CatalogItem item, int position) {
      this.adapter = adapter;
      this.item = item;
      this.position = position;
   }

   @Override // com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener
   public void onGapClick(View v) {
      if (this.item == null || !"0".equals(this.item.getIsMyFollow())) {
         return;
      }
      CommonUtils2.trackCommonClick("JR010505002100030007", "div20200617115714138", "pit20200617151443252", null, null, null, null);
      if (this.adapter.itemActionListener != null) {
         ((WealthTabFragment.TabItemActionListener) this.adapter.itemActionListener).queryTagItems(this.item.getUserId(), this.position);
      }
   }
}
