package com.mivaro.mobile.epa.launcher.wealth;

/**
 * The adapter's player callback: holds the tab whose host owns the floating player.
 */
class TabPlayerCallback implements WealthListAdapter.PlayerCallback {
   final WealthTabFragment fragment;

   TabPlayerCallback(WealthTabFragment fragment) {
      this.fragment = fragment;
   }
}
