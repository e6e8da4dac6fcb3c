package com.mivaro.mobile.epa.mpc.addition

import android.view.View
import android.widget.AdapterView

internal class ItemClickListener(private val owner: SiteSelectDialog) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The dialog is dismissed before the listener runs. Selection needs a non-null items list,
        // or item!! throws.
        owner.dismissAllowingStateLoss()
        val listener = owner.listener
        if (listener != null) {
            val item = owner.items?.get(position)
            listener.onSiteSelected(position, item!!)
        }
    }
}
