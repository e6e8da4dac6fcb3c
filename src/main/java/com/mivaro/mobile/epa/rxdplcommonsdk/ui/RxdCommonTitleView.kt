package com.mivaro.mobile.epa.rxdplcommonsdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.mivaro.mobile.epa.rxdplcommonsdk.R

/**
 * Title bar inflated from view_rxdpl_common_title. The setters make the headline, left image and
 * right button visible when they configure them.
 */
class RxdCommonTitleView : RelativeLayout {
  private lateinit var ivLeftBack: ImageView
  private lateinit var tvHeadline: TextView
  private lateinit var btnRight: Button

  /**
   * Both constructors need an AttributeSet, so there is no code-only constructor.
   */
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    initView(context)
  }

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
    initView(context)
  }

  private fun initView(context: Context) {
    // With this as root, the layout is attached here, and the lookups below search inside this
    // title bar.
    val view = View.inflate(context, R.layout.view_rxdpl_common_title, this)
    val relNocardTitle = view.findViewById<View>(R.id.rl_common_title) as RelativeLayout
    ivLeftBack = view.findViewById<View>(R.id.iv_left) as ImageView
    tvHeadline = view.findViewById<View>(R.id.tv_headline) as TextView
    val btnLeft = view.findViewById<View>(R.id.btn_left) as Button
    btnRight = view.findViewById<View>(R.id.btn_right) as Button
    tvHeadline.visibility = View.VISIBLE
  }

  fun setTitle(textRes: Int) {
    tvHeadline.visibility = View.VISIBLE
    tvHeadline.setText(textRes)
  }

  fun setTitle(textString: String) {
    tvHeadline.visibility = View.VISIBLE
    tvHeadline.text = textString
  }

  fun setLeftImage(imageRes: Int, listener: View.OnClickListener) {
    ivLeftBack.visibility = View.VISIBLE
    ivLeftBack.setImageResource(imageRes)
    ivLeftBack.setOnClickListener(listener)
  }

  fun setRightButton(backgroundRes: Int, listener: View.OnClickListener, textRes: Int) {
    btnRight.visibility = View.VISIBLE
    btnRight.setText(textRes)
    btnRight.setBackgroundResource(backgroundRes)
    btnRight.setOnClickListener(listener)
  }

  /**
   * Only the text and listener change here. The background keeps whatever it had before.
   */
  fun setRightButton(text: String, listener: View.OnClickListener) {
    btnRight.visibility = View.VISIBLE
    btnRight.setText(text)
    btnRight.setOnClickListener(listener)
  }

  /**
   * Visibility is left untouched, so a hidden button stays hidden.
   */
  fun setRightButtonEnabled(enabled: Boolean) {
    btnRight.isEnabled = enabled
    btnRight.isClickable = enabled
  }
}
