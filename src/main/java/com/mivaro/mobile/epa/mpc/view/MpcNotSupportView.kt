package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.mivaro.mobile.epa.mpc.R
import kotlinx.android.synthetic.main.mpc_view_not_support.view.*

class MpcNotSupportView : RelativeLayout {

    // Every constructor inflates the same layout into this view, so the synthetic child references
    // below work whichever constructor the framework calls.
    constructor(context: Context)
            : super(context) {
        inflate(context, R.layout.mpc_view_not_support, this)
    }

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        inflate(context, R.layout.mpc_view_not_support, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.mpc_view_not_support, this)
    }

    fun setCityName(cityName: String) {
        recommand_city.text = cityName
    }

    // GONE rather than INVISIBLE, so the hidden block takes no space in the layout.
    fun setRecommandVisible(visible: Boolean) {
        if (visible) {
            recommand_layout.visibility = View.VISIBLE
        } else {
            recommand_layout.visibility = View.GONE
        }
    }

    fun setNotSupportVisible(visible: Boolean) {
        if (visible) {
            not_support_view.visibility = View.VISIBLE
        } else {
            not_support_view.visibility = View.GONE
        }
    }

}
