package com.mivaro.mobile.epa.housingloan.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

class KeyboardHelper {

    fun showKeyboard(context: Context, editText: EditText) {
        // Posting with a 100 ms delay runs the task on the view's queue after the current pass,
        // once the view is attached.
        editText.postDelayed(ShowKeyboardTask(editText, context), 100)
    }

    private class ShowKeyboardTask(
        private val editText: EditText,
        private val context: Context
    ) : Runnable {
        override fun run() {
            // Focus comes first, because showSoftInput acts on the focused view.
            editText.requestFocus()
            val manager =
                context.
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
