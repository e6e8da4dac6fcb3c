package com.mivaro.mobile.epa.gov.business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.mivaro.mobile.epa.gov.business.R

class GovBusinessFooterView : LinearLayout{

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Children are added only when this view is inflated from XML. Views built with the code
        // constructors stay empty, because onFinishInflate is not called for them.
        LayoutInflater.from(context).inflate(R.layout.gov_business_footor, this, true)
    }
}
