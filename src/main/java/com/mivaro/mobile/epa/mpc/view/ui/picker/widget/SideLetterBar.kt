package com.mivaro.mobile.epa.mpc.view.ui.picker.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

/**
 * 城市列表右侧的字母索引条：显示给定的字母，按住或滑过某个字母时通知监听者。
 */
class SideLetterBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : View(context, attrs, defStyle) {

    /**
     * The letters shown from top to bottom. Setting them redraws the bar.
     */
    var letters: List<String> = emptyList()
        set(value) {
            field = value
            invalidate()
        }

    private var listener: LetterChangeListener? = null
    private var selectedIndex = -1
    private val paint = Paint()

    fun setLetterChangeListener(listener: LetterChangeListener) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty() || height == 0) {
            return true
        }
        val index = (event.y / height * letters.size).toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                if (index != selectedIndex && index >= 0 && index < letters.size) {
                    selectedIndex = index
                    listener?.onLetterChanged(letters[index])
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selectedIndex = -1
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) {
            return
        }
        val singleHeight = height / letters.size
        for (i in letters.indices) {
            paint.reset()
            paint.isAntiAlias = true
            paint.color = Color.parseColor("#247CF0")
            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11f, resources.displayMetrics)
            paint.isFakeBoldText = i == selectedIndex
            val x = width / 2f - paint.measureText(letters[i]) / 2f
            canvas.drawText(letters[i], x, (singleHeight * (i + 1)).toFloat(), paint)
        }
    }

    interface LetterChangeListener {
        fun onLetterChanged(s: String)
    }
}
