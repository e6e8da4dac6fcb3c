package com.mivaro.mobile.epa.ui.mybills.widget;

import android.view.ViewTreeObserver;

/**
 * Receives every global layout pass of its tree and takes no action.
 */
class PagerTabLayoutListener
  implements ViewTreeObserver.OnGlobalLayoutListener
{
  public void onGlobalLayout()
  {
  }
}
