package com.mivaro.mobile.epa.rxdplcommonsdk.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import kotlin.math.ceil

import com.mivaro.mobile.epa.kits.utils.LogUtils

/**
 * Shrinks its own text size at draw time until the text fits between the paddings. The size starts
 * from the current one on each draw and only goes down.
 */
class RxdAutoFitTextView(context: Context, attrs: AttributeSet) : TextView(context, attrs) {
  private var textSize = 0f

  private lateinit var textPaint: Paint

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    val text = text.toString()
    val textViewWidth = width

    if (TextUtils.isEmpty(text) || textViewWidth <= 0) {
      return
    }

    // getTextSize() is in pixels, so the result is applied back with COMPLEX_UNIT_PX.
    textSize = getTextSize()

    /*获取画笔对象*/
    textPaint = Paint()
    // Trial sizes go on a copy, so the view's own paint stays as it is.
    textPaint.set(paint)

    //可用宽度（去掉左右内边距）
    val availableWidth = textViewWidth - getPaddingLeft() - getPaddingRight()
    //临时存放文字所占长度
    val widths = FloatArray(text.length)

    val boundsRect = Rect()
    textPaint.getTextBounds(text, 0, text.length, boundsRect)

    var textBoundsWidth = boundsRect.width()
    // Only this first comparison adds 50 px to the measured bounds. Later passes compare the
    // getTextWidths result without it.
    textBoundsWidth = textBoundsWidth + 50

    LogUtils.d(
      "~~~kwtest~~~ >>> AutoFitTextView.refitTextContinuously() >>> textWidth = ",
      textBoundsWidth.toString()
    )

    //判断当前的字符串在当前的画笔textSize下，是否大于textView的宽度；若大于，一次递减字符所占高度
    while (textBoundsWidth > availableWidth) {
      // Each pass lowers the size by 1 px.
      textSize -= 1
      textPaint.setTextSize(textSize)
      textPaint.getTextWidths(text, widths)
      textBoundsWidth = ceil(widths.sum()).toInt()
    }

    //设置当前TextView的TextSize
    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    LogUtils.d(
      "~~~kwtest~~~ >>> AutoFitTextView.refitTextContinuously() >>> textSizeF = ",
      textSize.toString()
    )
  }
}
