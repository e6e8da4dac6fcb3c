package com.mivaro.mobile.epa.gov.business.widget

import android.view.View

/**
 * Closes the picker without a selection. Allowing state loss avoids an exception if the activity
 * state was already saved.
 */
internal class DismissOnClickListener(private val dialog: CityPickerDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismissAllowingStateLoss()
    }
}
