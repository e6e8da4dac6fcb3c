package com.mivaro.mobile.epa.launcher.wealth;

/**
 * Adds no behaviour of its own besides keeping a reference to the fragment.
 */
class WealthScrollCallback extends BaseScrollCallback {
   final WealthTabFragment fragment;

   WealthScrollCallback(WealthTabFragment fragment) {
      this.fragment = fragment;
   }
}
