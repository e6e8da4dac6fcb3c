package com.mivaro.mobile.epa.ui.paybarcode;

import android.view.View;
import android.view.WindowManager;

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
        // The mask is only FLAG_FULLSCREEN, so the FLAG_FORCE_NOT_FULLSCREEN bit is ignored and
        // fullscreen is cleared.
        this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.activity.showBarCode(this.activity.barCodeValue, true);
        this.activity.setRequestedOrientation(1);
      }
      else if (this.activity.getRequestedOrientation() == 1)
      {
        // Sets the fullscreen flag for the landscape view.
        this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.activity.showBarCode(this.activity.barCodeValue, false);
        this.activity.setRequestedOrientation(0);
      }
    }
  }
}
