package com.mivaro.mobile.epa.paymentcode.main

import android.view.View

/**
 * Another no-op click listener for places that require one.
 */
internal object EmptyClickListenerD : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {}
}
