package com.mivaro.mobile.epa.ui.paybarcode;

import android.view.View;

class OrientationClickListener
  implements View.OnClickListener
{
  private final PayBarCodeActivity activity;
  
  OrientationClickListener(PayBarCodeActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Toggles between portrait and landscape; nothing happens while the requested orientation is
   * unspecified (-1).
   */
  public void onClick(View v)
  {
    if (this.activity.getRequestedOrientation() != -1)
    {
      if (this.activity.getRequestedOrientation() == 0)
      {
        // The mask is only 1024 (fullscreen), so the 2048 bit is ignored and fullscreen is
        // cleared.
        this.activity.getWindow().setFlags(2048, 1024);
        this.activity.showBarCode(this.activity.barCodeValue, true);
        this.activity.setRequestedOrientation(1);
      }
      else if (this.activity.getRequestedOrientation() == 1)
      {
        // Sets the fullscreen flag for the landscape view.
        this.activity.getWindow().setFlags(1024, 1024);
        this.activity.showBarCode(this.activity.barCodeValue, false);
        this.activity.setRequestedOrientation(0);
      }
    }
  }
}
