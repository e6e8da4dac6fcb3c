package com.mivaro.mobile.epa.launcher.wealth;

import android.view.View;

import com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener;
import com.mivaro.mobile.epa.launcher.wealth.model.CatalogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Voice click on an article row: plays from this row on, or pauses it when it is the one playing.
 */
class WealthVoiceClickListener extends OnGapClickListener {
   final WealthListAdapter adapter;
   final int position;

   WealthVoiceClickListener(WealthListAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override // com.mivaro.mobile.epa.kits.toolbox.OnGapClickListener
   public void onGapClick(View v) {
      if (this.adapter.items == null || this.position >= this.adapter.items.size()) {
         return;
      }
      List<CatalogItem> queue = new ArrayList<>(this.adapter.items.subList(this.position, this.adapter.items.size()));
      this.adapter.toggleVoicePlay(queue);
   }
}
