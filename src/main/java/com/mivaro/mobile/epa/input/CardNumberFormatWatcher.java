package com.mivaro.mobile.epa.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Inserts spaces into a card number as it is typed. Typing and deleting are told apart by
 * comparing the text length before and after each change.
 */
public class CardNumberFormatWatcher implements TextWatcher {

    private EditText editText;

    int previousLength = 0;
    int currentLength = 0;

    public CardNumberFormatWatcher(EditText et) {
        this.editText = et;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // This is recorded before every change, including the ones caused by this watcher's own
        // setText.
        this.previousLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String inputData = editText.getText().toString();
        currentLength = inputData.length();

        if (currentLength > previousLength) {
            // 正在输入
            int len = inputData.length();
            // For example, typing the fourth digit turns "1234" into "123 4". The call this
            // setText triggers sees length 5 and stops there.
            if (len == 4 || len == 9) {
                StringBuffer sb = new StringBuffer(inputData);
                inputData = sb.insert(len - 1, " ").toString();
                editText.setText(inputData);
                editText.setSelection(editText.getText().length());
            }
        } else {
            // 正在清除
            if (inputData.startsWith(" ")) {
                StringBuffer sb = new StringBuffer(inputData);
                sb.delete(currentLength - 1, currentLength);
                inputData = sb.toString();
                editText.setText(inputData);
                editText.setSelection(editText.getText().length());
            }
        }
    }

}
