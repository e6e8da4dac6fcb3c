package com.mivaro.mobile.epa.launcher.wealth;

import android.view.View;

import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.CatalogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice click on a quick-info row: queues the voiced quick infos from this row on (group headers
 * have no voice and are skipped by the adapter), or pauses it when it is the one playing.
 */
class WealthQuickInfoVoiceClickListener extends OnGapClickListener {
   final WealthListAdapter adapter;
   final int position;

   WealthQuickInfoVoiceClickListener(WealthListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override // com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener
   public void onGapClick(View v) {
      if (this.adapter.items == null || this.position >= this.adapter.items.size()) {
         return;
      }
      List<CatalogItem> queue = new ArrayList<>();
      int size = this.adapter.items.size();
      for (int i = this.position; i < size; i++) {
         CatalogItem item = this.adapter.items.get(i);
         if (item != null && "904".equals(item.getArticleType())) {
            queue.add(item);
         }
      }
      this.adapter.toggleVoicePlay(queue);
   }
}
