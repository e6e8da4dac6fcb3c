package com.mivaro.mobile.epa.launcher.wealth;

import android.support.v7.widget.RecyclerView;

class WealthScrollListener extends RecyclerView.OnScrollListener {
   final WealthTabFragment fragment;

   WealthScrollListener(WealthTabFragment fragment) {
      this.fragment = fragment;
   }

   @Override // android.support.v7.widget.RecyclerView.OnScrollListener
   public void onScrolled(RecyclerView recyclerView, int i, int dy) {
      super.onScrolled(recyclerView, i, dy);
      // Acts only when the host has a top image and its sticky nav is at the top. Every qualifying
      // scroll event calls reloadOnAccountChange again.
      if (this.fragment.tabCallback == null || ((WealthFragmentCallback) this.fragment.tabCallback).fragment.topImage == null || !((WealthFragmentCallback) this.fragment.tabCallback).fragment.isStickyNavAtTop()) {
         return;
      }
      ((WealthFragmentCallback) this.fragment.tabCallback).fragment.reloadOnAccountChange();
   }
}
