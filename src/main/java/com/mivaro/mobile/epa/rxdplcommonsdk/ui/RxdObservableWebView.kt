package com.mivaro.mobile.epa.rxdplcommonsdk.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * 监听WebView滚动事件
 */
class RxdObservableWebView : WebView {
  /**
   * Must be set before the first scroll. Otherwise lateinit throws on access.
   */
  private lateinit var onScrollChangedListener: OnScrollChangedListener

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

  fun setOnScrollChangedListener(onScrollChangedListener: OnScrollChangedListener) {
    this.onScrollChangedListener = onScrollChangedListener
  }

  override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    super.onScrollChanged(l, t, oldl, oldt)
    // Content height times scale gives view pixels. With contentHeight 1000 and scale 2.0 that is
    // 2000; with a height of 800, the bottom is reported while scrollY is within 5 of 1200.
    val webviewheight = contentHeight * getScale()
    val valueerror = webviewheight - (getHeight() + getScrollY())
    // Bottom is checked first, so content no taller than the view (within 5 px) reports bottom
    // even at scrollY 0.
    if (5 >= Math.abs(valueerror)) {
      onScrollChangedListener.onReachBottom(l, t, oldl, oldt, l - oldl, t - oldt)
    }else {
      if (scrollY == 0) {
        onScrollChangedListener.onReachTop(l, t, oldl, oldt, l - oldl, t - oldt)
      }else {
        onScrollChangedListener.onScrollMiddle(l, t, oldl, oldt, l - oldl, t - oldt)
      }
    }
  }

  /**
   * Arguments arrive as new x, new y, old x, old y, then the x and y deltas.
   */
  interface OnScrollChangedListener {
    /**
     * 滚动到底部的处理
     */
    fun onReachBottom(
      clampedX: Int,
      clampedY: Int,
      scrollX: Int,
      scrollY: Int,
      dxConsumed: Int,
      dyConsumed: Int
    )

    /**
     * 滚动到顶部的处理
     */
    fun onReachTop(
      clampedX: Int,
      clampedY: Int,
      scrollX: Int,
      scrollY: Int,
      dxConsumed: Int,
      dyConsumed: Int
    )

    /**
     * 滚动到中间的处理
     */
    fun onScrollMiddle(
      clampedX: Int,
      clampedY: Int,
      scrollX: Int,
      scrollY: Int,
      dxConsumed: Int,
      dyConsumed: Int
    )

  }
}
