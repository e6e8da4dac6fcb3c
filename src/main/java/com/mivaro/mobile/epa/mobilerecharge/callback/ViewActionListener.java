package com.mivaro.mobile.epa.mobilerecharge.callback;

import android.view.View;

/**
 * Two separate callbacks, one for each action on a view.
 */
public interface ViewActionListener {
    void onFirstAction(View view);

    void onSecondAction(View view);
}
