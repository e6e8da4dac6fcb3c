package com.mivaro.mobile.epa.ui.paybarcode;

import android.view.View;

class RefreshClickListener
  implements View.OnClickListener
{
  private final PayBarCodeActivity activity;
  
  RefreshClickListener(PayBarCodeActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Clears the queued ticker and progress messages before posting one, so two loops never run together.
   */
  public void onClick(View v)
  {
    this.activity.progressCount = 0;
    this.activity.progressLimit = 600;
    this.activity.progressHandler.removeCallbacksAndMessages(null);
    this.activity.progressHandler.post(this.activity.progressTicker);
  }
}
