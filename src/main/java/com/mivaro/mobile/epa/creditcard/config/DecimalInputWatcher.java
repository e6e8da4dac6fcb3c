package com.mivaro.mobile.epa.creditcard.config;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import java.math.BigDecimal;

public class DecimalInputWatcher implements TextWatcher {
    private String lastText;
    private int maxDecimalDigits;
    private int maxIntegerDigits;
    private BigDecimal maxValue;
    private BigDecimal minValue;

    public DecimalInputWatcher(int maxInt) {
        this.maxIntegerDigits = maxInt;
        this.maxDecimalDigits = 2;
        if (!TextUtils.isEmpty(null)) {
            this.maxValue = new BigDecimal((String) null);
        }
        if (!TextUtils.isEmpty(null)) {
            this.minValue = new BigDecimal((String) null);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        boolean validated = false;
        boolean exceedMax = false;
        boolean exceedMin = false;
        if (this.lastText == null || !this.lastText.equals(s.toString())) {
            if (s.length() >= 1) {
                boolean hasDotBack;
                int pointerIndex;
                String integerPartStr;
                if (s.length() == 1) {
                    if (s.toString().startsWith(".")) {
                        s.insert(0, "0");
                    }
                    validated = true;
                } else {
                    String txt = s.toString();
                    pointerIndex = txt.indexOf(".");
                    if (txt.contains(".")) {
                        if (txt.startsWith("00") || txt.startsWith(".")) {
                            s.delete(0, 1);
                        } else {
                            validated = true;
                        }
                        integerPartStr = txt.substring(0, pointerIndex);
                        if (integerPartStr.length() >= this.maxIntegerDigits) {
                            s.delete(integerPartStr.length() - 1, integerPartStr.length());
                            validated = true;
                        }
                        if (txt.length() - pointerIndex - 1 > this.maxDecimalDigits) {
                            s.delete(this.maxDecimalDigits + pointerIndex + 1, this.maxDecimalDigits + pointerIndex + 2);
                            validated = false;
                        }
                    } else {
                        if (txt.startsWith("0") || txt.startsWith(".")) {
                            s.delete(0, 1);
                        } else {
                            validated = true;
                        }
                        if (txt.length() >= this.maxIntegerDigits) {
                            s.delete(this.maxIntegerDigits - 1, this.maxIntegerDigits);
                            validated = true;
                        }
                    }
                }
                // Lower bound: drop the last typed character while the input cannot reach the minimum
                if (TextUtils.isEmpty(s.toString()) || this.minValue == null) {
                    hasDotBack = false;
                } else {
                    String inputStr;
                    String amountTestMin;
                    if (this.minValue.toString().length() == 1 || s.length() == this.minValue.toString().length()) {
                        if (this.minValue.compareTo(new BigDecimal(s.toString())) < 0) {
                            hasDotBack = false;
                        } else {
                            s.delete(s.length() - 1, s.length());
                            hasDotBack = true;
                            validated = true;
                        }
                    } else {
                        inputStr = s.toString().substring(0, s.length());
                        amountTestMin = this.minValue.toString().substring(0, Math.min(s.length(), this.minValue.toString().length()));
                        if (inputStr.equals(amountTestMin) || new BigDecimal(amountTestMin).compareTo(new BigDecimal(inputStr)) <= 0) {
                            hasDotBack = false;
                        } else {
                            s.delete(s.length() - 1, s.length());
                            hasDotBack = true;
                            validated = true;
                        }
                    }
                }
                exceedMin = hasDotBack;
                // Upper bound: drop the last typed character when the value exceeds the maximum
                if (!(hasDotBack || TextUtils.isEmpty(s.toString()) || this.maxValue == null)) {
                    if (this.maxValue.compareTo(new BigDecimal(s.toString())) < 0) {
                        s.delete(s.length() - 1, s.length());
                        exceedMax = true;
                        validated = true;
                    }
                }
            } else {
                validated = true;
            }
            this.lastText = s.toString();
            onTextValidated(this.lastText, validated, exceedMax, exceedMin);
        }
    }

    public void onTextValidated(String text, boolean validated, boolean exceedMax, boolean exceedMin) {
    }
}
