package com.mivaro.mobile.epa.mpc.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.mivaro.mobile.epa.mpc.R
import kotlinx.android.synthetic.main.mpc_view_spwd_edit_text.view.*

class MpcVerifySpwdEditText : RelativeLayout {
    // The six indicator views, in order. The view at index i shows once i+1 characters are held.
    private val imageViews: ArrayList<View> = ArrayList()
    // Entered characters are kept here, not in editText, which is cleared after every input.
    private val passwordBuilder: StringBuilder = StringBuilder()

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private fun showNextDigit() {
        var passwordLength = passwordBuilder.toString().length
        // A length of 1 to 6 maps to index 0 to 5. For example, the third character makes
        // thirdView visible.
        if (passwordLength <= 6) {
            imageViews[passwordLength - 1].visibility = View.VISIBLE
        }
    }

    private fun initView(context: Context) {
        View.inflate(context, R.layout.mpc_view_spwd_edit_text, this)
        imageViews.clear()
        imageViews.addAll(mutableListOf<View>(firstView,
                secondView, thirdView, forthView, fifthView, sixthView))
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.isNotEmpty()) {
                    // Input beyond six characters is dropped, but it is still cleared from the
                    // field.
                    if (passwordBuilder.length < 6) {
                        passwordBuilder.append(s.toString())
                        showNextDigit()
                    }
                    // Clearing triggers afterTextChanged again with empty text, which the
                    // isNotEmpty check ignores.
                    s.clear()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }
}
