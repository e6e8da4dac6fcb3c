package com.mivaro.mobile.epa.raffle;

import android.view.View;

class RaffleDismissListener
    implements android.view.View.OnClickListener
{
    final RaffleResultActivity activity;

    RaffleDismissListener(RaffleResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0)
    {
        // Expects popupWindow to exist by the time this is clicked; it dismisses only a showing
        // popup.
        if(activity.popupWindow.isShowing())
            activity.popupWindow.dismiss();
    }
}
