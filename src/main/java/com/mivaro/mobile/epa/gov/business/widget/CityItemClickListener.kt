package com.mivaro.mobile.epa.gov.business.widget

import android.view.View
import android.widget.AdapterView

internal class CityItemClickListener(private val dialog: CityPickerDialog) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The picker is dismissed before the listener is told, even when no listener is set.
        dialog.dismissAllowingStateLoss()

        val listener = dialog.listener
        if (listener != null) {
            // position indexes items directly, so the adapter must keep items in the same order.
            // Null items throws here.
            val item = dialog.items?.get(position)!!
            listener.onBind(position, item)
        }
    }
}
