package com.mivaro.mobile.epa.launcher.wealth;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Pauses image loading while the list flings and resumes it once the list slows down or stops.
 */
class BaseScrollCallback extends RecyclerView.OnScrollListener {

   @Override // android.support.v7.widget.RecyclerView.OnScrollListener
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      super.onScrollStateChanged(recyclerView, newState);
      if (recyclerView.getContext() == null) {
         return;
      }
      if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
         Glide.with(recyclerView.getContext()).pauseRequests();
      } else {
         Glide.with(recyclerView.getContext()).resumeRequests();
      }
   }
}
