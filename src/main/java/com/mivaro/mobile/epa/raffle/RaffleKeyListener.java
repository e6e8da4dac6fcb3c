package com.mivaro.mobile.epa.raffle;

import android.view.KeyEvent;
import android.view.View;

class RaffleKeyListener
    implements android.view.View.OnKeyListener
{
    final RaffleResultActivity activity;

    RaffleKeyListener(RaffleResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyevent)
    {
        // Back is consumed even when no popup is showing; other keys pass through.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(activity.popupWindow != null && activity.popupWindow.isShowing())
                activity.popupWindow.dismiss();
            return true;
        } else
        {
            return false;
        }
    }
}
