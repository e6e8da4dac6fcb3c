package com.mivaro.mobile.epa.launcher.wealth;

import android.view.View;

/**
 * Default reload handler. showLoadStatus and showNoFocusView replace it, and it does nothing
 * without a host callback.
 */
class WealthReloadClickListener implements View.OnClickListener {
   final WealthTabFragment fragment;

   WealthReloadClickListener(WealthTabFragment fragment) {
      this.fragment = fragment;
   }

   @Override // android.view.View.OnClickListener
   public void onClick(View v) {
      if (this.fragment.tabCallback != null) {
         ((WealthFragmentCallback) this.fragment.tabCallback).reloadTab(this.fragment.position);
      }
   }
}
