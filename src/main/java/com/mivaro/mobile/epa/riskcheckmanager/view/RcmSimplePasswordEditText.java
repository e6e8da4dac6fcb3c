package com.mivaro.mobile.epa.riskcheckmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位简易支付密码框：输入进隐藏的 EditText，格子里只显示圆点；满六位时交给 PwdCompleteListener。
 */
public class RcmSimplePasswordEditText extends LinearLayout {

    private static final int LENGTH = 6;

    private final EditText editText;
    private final TextView[] cells = new TextView[LENGTH];
    private PwdCompleteListener passwordListener;

    public RcmSimplePasswordEditText(Context context) {
        this(context, null);
    }

    public RcmSimplePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        editText.setLayoutParams(new LayoutParams(1, 1));
        editText.setCursorVisible(false);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        addView(editText);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(20);
            cell.setBackgroundColor(Color.WHITE);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            addView(cell, params);
            cells[i] = cell;
        }
        setBackgroundColor(Color.LTGRAY);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    cells[i].setText(i < s.length() ? "●" : "");
                }
                if (s.length() == LENGTH && passwordListener != null) {
                    passwordListener.onPasswordComplete(s.toString());
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    /** 删去最后一位 */
    public void deleteLast() {
        int length = editText.length();
        if (length > 0) {
            editText.getText().delete(length - 1, length);
        }
    }

    public void clearText() {
        editText.setText("");
    }

    public void setPasswordListener(PwdCompleteListener listener) {
        this.passwordListener = listener;
    }

    public interface PwdCompleteListener {
        void onPasswordComplete(String password);
    }
}
