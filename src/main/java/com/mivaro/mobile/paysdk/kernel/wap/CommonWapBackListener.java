package com.mivaro.mobile.paysdk.kernel.wap;

import android.view.View;

class CommonWapBackListener implements View.OnClickListener
{
   final CommonWapActivity activity;

   CommonWapBackListener(CommonWapActivity activity)
   {
      this.activity = activity;
   }

   public void onClick(View v) {
      if ((this.activity.webView != null) && (this.activity.webView.canGoBack()) && (this.activity.webView.isShown()))
      {
         this.activity.webView.goBack();
      } else if ((this.activity.webView != null) && (!this.activity.webView.canGoBack()) && (this.activity.webView.isShown()))
         this.activity.finish();
   }
}
