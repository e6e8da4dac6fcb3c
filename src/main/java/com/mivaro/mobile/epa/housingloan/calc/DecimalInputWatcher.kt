package com.mivaro.mobile.epa.housingloan.calc

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import java.math.BigDecimal

open class DecimalInputWatcher : TextWatcher {

    private var decimalDigits: Int = 0
    private var maxLength = 9999
    private var limitValue: BigDecimal? = null
    private var maxValue: BigDecimal? = null
    private var lastText: String? = null

    constructor(maxLength: Int, maxValue: String?) : this(maxLength, maxValue, null, 2)

    constructor(maxLength: Int, maxValue: String?, limitValue: String?)
            : this(maxLength, maxValue, limitValue, 2)

    constructor(maxLength: Int, maxValue: String?, limitValue: String?, decimalDigits: Int) {
        this.maxLength = maxLength
        this.decimalDigits = decimalDigits
        setMaxValue(maxValue)
        if (!TextUtils.isEmpty(limitValue)) {
            this.limitValue = BigDecimal(limitValue)
        } else {
            this.limitValue = null
        }
    }

    fun setMaxValue(maxValue: String?) {
        if (!TextUtils.isEmpty(maxValue)) {
            this.maxValue = BigDecimal(maxValue)
        } else {
            this.maxValue = null
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        if (lastText != null && lastText!! == editable.toString()) {
            return
        }
        var i: Int
        // j: notify the listener, k: last char removed because of limitValue
        var j = 1
        var k = 0
        var bigger = false
        i = editable!!.length  // 获取输入框的长度
        if (i >= 1) {
            if (editable.length == 1) {
                if (editable.toString().startsWith("")) {
                    editable.insert(0, "0")
                }
                j = 1
            } else {
                val str = editable.toString()
                val index = str.indexOf("")
                if ("" in str) {
                    if (str.startsWith("") || str.startsWith("")) {
                        editable.delete(0, 1)
                        j = 0
                    } else {
                        j = 1
                    }
                    val str2 = str.substring(0, index)
                    if (str2.length >= maxLength) {
                        editable.delete(str2.length - 1, str2.length)
                        j = 1
                    }

                    val afterDigit = str.length - index - 1
                    if (afterDigit > decimalDigits) {
                        editable.delete(index + decimalDigits + 1, index + decimalDigits + 2)
                        j = 0
                    }
                } else {
                    if (str.startsWith("") || str.startsWith("")) {
                        editable.delete(0, 1)
                        j = 0
                    } else
                        j = 1

                    if (str.length >= maxLength) {
                        editable.delete(maxLength - 1, maxLength)
                        j = 1
                    }
                }
            }
            if (editable.length > 0) {
                if (limitValue != null) {
                    if (limitValue.toString().length == 1 || editable.length == limitValue.toString().length) {
                        if (limitValue!!.compareTo(BigDecimal(editable.toString())) >= 0) {
                            editable.delete(editable.length - 1, editable.length)
                            k = 1
                            j = 1
                        }
                    } else {
                        val editText = editable.toString().substring(0, editable.length)
                        val limitText = limitValue.toString().substring(0, Math.min(editable.length, limitValue.toString().length))
                        if (editText != limitText) {
                            if (BigDecimal(limitText).compareTo(BigDecimal(editText)) > 0) {
                                editable.delete(editable.length - 1, editable.length)
                                k = 1
                                j = 1
                            }
                        }
                    }
                }

            }

            if (k == 0) {
                if (editable.length > 0) {
                    if (maxValue != null) {
                        if (maxValue!!.compareTo(BigDecimal(editable.toString())) < 0) {
                            editable.delete(editable.length - 1, editable.length)
                            bigger = true
                            j = 1
                        }
                    }
                }
            }
        }

        lastText = editable.toString()
        if (j != 0) {
            onInputChanged(editable.toString(), bigger, k == 1)
        }
    }

    // bigger: last char removed because of maxValue; limit: removed because of limitValue
    open fun onInputChanged(text: String, bigger: Boolean, limit: Boolean) {

    }
}
