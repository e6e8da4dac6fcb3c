package com.mivaro.mobile.epa.ui.paybarcode;

import android.content.pm.ActivityInfo;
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
   * unspecified.
   */
  public void onClick(View v)
  {
    if (this.activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
    {
      if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
      {
        // The mask is only FLAG_FULLSCREEN, so the FLAG_FORCE_NOT_FULLSCREEN bit is ignored and
        // fullscreen is cleared.
        this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.activity.showBarCode(this.activity.barCodeValue, true);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
      else if (this.activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
      {
        // Sets the fullscreen flag for the landscape view.
        this.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.activity.showBarCode(this.activity.barCodeValue, false);
        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
    }
  }
}
