package com.mivaro.mobile.epa.launcher.wealth;

import android.support.v7.widget.GridLayoutManager;

class WealthSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   final WealthTabFragment fragment;

   WealthSpanSizeLookup(WealthTabFragment fragment) {
      this.fragment = fragment;
   }

   @Override // android.support.v7.widget.GridLayoutManager.SpanSizeLookup
   public int getSpanSize(int i) {
      // View type 105 takes one of the two spans, so two fit per row. Other types, and every
      // position while the adapter is null, take the full row.
      if (this.fragment.adapter == null || this.fragment.adapter.getItemViewType(i) != 105) {
         return 2;
      }
      return 1;
   }
}
