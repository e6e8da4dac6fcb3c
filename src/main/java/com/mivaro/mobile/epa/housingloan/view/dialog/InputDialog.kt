package com.mivaro.mobile.epa.housingloan.view.dialog

import android.app.DialogFragment
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.mivaro.mobile.epa.housingloan.R
import com.mivaro.mobile.epa.housingloan.util.KeyboardHelper

/**
 * 通用输入框弹出框
 */
class InputDialog : DialogFragment() {

    /**
     * Configuration is held in fields until onCreateView. Zero for inputType or maxLength means
     * the layout's own value is kept.
     */
    private var title: String? = null
    private var unit: String? = null
    private var hint: String? = null
    private var inputType = 0
    private var maxLength = 0
    private var textWatcher: TextWatcher? = null
    private var listener: InputListener? = null
    companion object {
        fun newInstance(): InputDialog {
            val dialog = InputDialog()
            dialog.isCancelable = false
            dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.housing_loan_center_dialog)
            return dialog
        }
    }

    fun setTitleAndUnit(title: String, unit: String) : InputDialog{
        this.title = title
        this.unit = unit
        return this
    }

    /**
     * 监听输入后异步通知
     */
    fun setListener(listener: InputListener) : InputDialog{
        this.listener = listener
        return this
    }

    /**
     * 获取异步通知
     */
    fun getListener(): InputListener? {
        return listener
    }

    /**
     * 设置输入监听事件
     */
    fun setTextWatcher(watcher: TextWatcher) : InputDialog{
        this.textWatcher = watcher
        return this
    }

    /**
     * 初始化输入类型
     */
    fun setInputType(inputType: Int) : InputDialog{
        this.inputType = inputType
        return this
    }

    /**
     * 设置提示信息
     */
    fun setHint(hint: String) : InputDialog{
        this.hint = hint
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater!!.inflate(R.layout.housing_loan_input_dialog,container,false)
        val titleView = view.findViewById<View>(R.id.houing_loan_input_dialog_myhint_title) as TextView
        val unitView = view.findViewById<View>(R.id.houing_loan_input_unit_textview) as TextView
        val editText = view.findViewById<View>(R.id.houing_loan_input_edit_text) as EditText
        val rightBtn = view.findViewById<View>(R.id.houing_loan_input_dialog_right_btn) as Button
        val leftBtn = view.findViewById<View>(R.id.houing_loan_input_dialog_left_btn) as Button

        title?.let {
            titleView.text = it
        } ?: let {
            titleView.visibility = View.INVISIBLE
        }
        unit?.let {
            unitView.text = it
        } ?: let {
            unitView.visibility = View.INVISIBLE
        }
        // The watcher is attached to the freshly inflated EditText each time the view is created.
        this.textWatcher?.let {
            editText.addTextChangedListener(it)
        }
        inputType?.let {
            if (it != 0) {
                editText.inputType = it
            }
        }
        maxLength?.let {
            if (it != 0) {
                // This single LengthFilter replaces any filters the layout declared.
                val filters = arrayOfNulls<InputFilter>(1)
                filters[0] = InputFilter.LengthFilter(it)
                editText.filters = filters
            }
        }
        hint?.let {
            editText.hint = it
        }
        // Needs the activity attached here; the keyboard opens after the helper's delay.
        KeyboardHelper().showKeyboard(activity, editText)
        if (listener != null) {
            rightBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    // The value is delivered before the field is cleared; clearing first would
                    // report an empty string.
                    if (editText.text != null) {
                        getListener()!!.onInput(editText.text.toString())
                    } else {
                        getListener()!!.onInput("")
                    }
                    // setText also fires the text watcher with empty text.
                    editText.setText("")
                    val manager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The window token is null once the view is detached, and hiding is skipped
                    // then.
                    if (editText.windowToken != null) {
                        manager.hideSoftInputFromWindow(editText.windowToken, 0)
                    }
                    // reset drops the listener and watcher so the dialog holds no reference to
                    // them.
                    reset()
                }
            })
        }else{
            // With no listener, the right button acts like the left one: it hides the keyboard,
            // clears the field and dismisses.
            rightBtn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    val manager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (editText.windowToken != null) {
                        manager.hideSoftInputFromWindow(editText.windowToken, 0)
                    }
                    editText.setText("")
                    reset()
                }
            })
        }
        leftBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val manager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (editText.windowToken != null) {
                    manager.hideSoftInputFromWindow(editText.windowToken, 0)
                }
                editText.setText("")
                reset()
            }
        })
        return view
    }

    interface InputListener {
        fun onInput(value: String)
    }

    /**
     * Dismisses and restores every setting to its default, so a later show needs the setters
     * called again.
     */
    fun reset() {
        dismissAllowingStateLoss()
        listener = null
        title = null
        unit = null
        textWatcher = null
        inputType = 0
        maxLength = 0
        hint = null
    }

}
