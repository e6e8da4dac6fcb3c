package com.mivaro.mobile.epa.paymentcode.main

import android.view.View

/**
 * Shared no-op listener for APIs that require a click listener where a click should do nothing.
 */
internal object EmptyClickListener : View.OnClickListener {

    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {}
}
