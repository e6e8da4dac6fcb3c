package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.mivaro.mobile.epa.mpc.R
import com.mivaro.mobile.epa.mpc.TransitType

/**
 * A LinearLayout that inflates mpc_view_code_layout as its own children.
 */
class MpcCodeLayout : LinearLayout, MpcViewMarker {
    /**
     * Fixed to metro. It is private and never reassigned here.
     */
    private val tripType: Int = TransitType.METRO.type

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        inflateLayout(context)
    }


    private fun inflateLayout(context: Context) {
        // Passing this as root attaches the inflated views directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.mpc_view_code_layout, this)
    }
}
