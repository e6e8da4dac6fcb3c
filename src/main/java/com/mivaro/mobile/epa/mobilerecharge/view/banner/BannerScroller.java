package com.mivaro.mobile.epa.mobilerecharge.view.banner;

import android.content.Context;
import android.widget.Scroller;

/**
 * Scroller whose duration is fixed by setDuration, 800 ms by default.
 */
public class BannerScroller extends Scroller {
   private int duration = 800;

   public BannerScroller(Context context) {
      super(context);
   }

   public void setDuration(int duration) {
      this.duration = duration;
   }

   /**
    * The duration the caller asks for is ignored.
    */
   @Override public void startScroll(int startX, int startY, int dx, int dy, int duration) {
      super.startScroll(startX, startY, dx, dy, this.duration);
   }

   @Override public void startScroll(int startX, int startY, int dx, int dy) {
      super.startScroll(startX, startY, dx, dy, duration);
   }
}
