package com.mivaro.mobile.epa.launcher.wealth;

import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.CatalogItem;
import com.mivaro.mobile.epa.utils.PageRouterUtil;

/**
 * Avatar click: opens the author's home page; an item without one opens nothing.
 */
class WealthHeadClickListener extends OnGapClickListener {
   final WealthListAdapter adapter;
   final int position;

   WealthHeadClickListener(WealthListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override // com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener
   public void onGapClick(View v) {
      if (this.adapter.items == null || this.position >= this.adapter.items.size()) {
         return;
      }
      CatalogItem item = this.adapter.items.get(this.position);
      if (item == null || TextUtils.isEmpty(item.getUserHomeUrl())) {
         return;
      }
      PageRouterUtil.getInstance().gotoPageWithFlag(this.adapter.activity, item.getUserHomeUrl(), true);
   }
}
