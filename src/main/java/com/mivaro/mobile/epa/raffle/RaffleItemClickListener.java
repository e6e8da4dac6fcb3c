package com.mivaro.mobile.epa.raffle;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the tapped grid position straight to shareToChannel, always with false.
 */
class RaffleItemClickListener
    implements AdapterView.OnItemClickListener
{
    final RaffleResultActivity activity;

    RaffleItemClickListener(RaffleResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int index, long itemId)
    {
        activity.shareToChannel(index, false);
    }
}
