package com.mivaro.mobile.paysdk.pay.sdklogin.view;

import android.view.View;

/**
 * 屏蔽网页长按
 */
class WapLongClickListener implements View.OnLongClickListener
{
  WapLongClickListener(SdkAccountWapActivity activity)
  {
  }

  /**
   * Returning true consumes every long press, so the WebView's default long-press handling never
   * runs.
   */
  public boolean onLongClick(View v)
  {
    return true;
  }
}
