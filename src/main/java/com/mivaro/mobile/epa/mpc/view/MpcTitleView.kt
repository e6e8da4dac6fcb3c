package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.mivaro.mobile.epa.mpc.R
import kotlinx.android.synthetic.main.mpc_view_title.view.*

class MpcTitleView : RelativeLayout {

    // Only the XML-style constructors exist, and both inflate the same title layout.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.mpc_view_title, this)
    }

    fun setTitle(textString: String) {
        titleText.text = textString
    }

    fun setTitleResId(titleRes: Int) {
        titleText.setText(titleRes)
    }

    fun setLeftImage(imageRes: Int, listener: View.OnClickListener) {
        // An imageRes of 0 keeps the current image and visibility, but the listener is still set.
        if (imageRes != 0) {
            leftImageView.setImageResource(imageRes)
            leftImageView.visibility = View.VISIBLE
        }
        leftImageView.setOnClickListener(listener)
    }

    fun hideLeftImage() {
        // INVISIBLE keeps the space, so the title does not shift.
        leftImageView.visibility = View.INVISIBLE
    }

    // backgroundRes and textRes are resource ids. The button is made visible before it is
    // configured.
    fun setRightButton(backgroundRes: Int, listener: View.OnClickListener, textRes: Int) {
        rightButton.visibility = View.VISIBLE
        rightButton.setText(textRes)
        rightButton.setBackgroundResource(backgroundRes)
        rightButton.setOnClickListener(listener)
    }

    fun setRightButtonText(text: String, listener: View.OnClickListener) {
        rightButton.visibility = View.VISIBLE
        rightButton.text = text
        rightButton.setOnClickListener(listener)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.mpc_view_title, this)
    }
}
