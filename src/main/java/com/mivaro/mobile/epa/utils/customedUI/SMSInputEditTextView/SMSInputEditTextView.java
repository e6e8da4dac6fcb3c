package com.mivaro.mobile.epa.utils.customedUI.SMSInputEditTextView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SecurityEditText;

/**
 * Shows up to six digits in separate cells. A hidden SecurityEditText takes the key input, and the
 * digits are kept in inputBuffer.
 */
public class SMSInputEditTextView extends LinearLayout {
    LayoutInflater inflater;
    TextView[] codeViews;
    SecurityEditText editProxy;

    StringBuffer inputBuffer = new StringBuffer();
    OnNumCompletedListener listener;

    public interface OnNumCompletedListener {
        void onNumCompleted(String content);
    }

    public SMSInputEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        View inputView = inflater.inflate(R.layout.sms_input_edittext, null);
        editProxy = (SecurityEditText) inputView.findViewById(R.id.edittext_proxy);
        // This sets the width to 6 ems only. The six-digit cap is kept by inputBuffer, not here.
        editProxy.setMaxEms(6);
        codeViews = new TextView[6];
        codeViews[0] = (TextView) inputView.findViewById(R.id.smscode_1);
        codeViews[1] = (TextView) inputView.findViewById(R.id.smscode_2);
        codeViews[2] = (TextView) inputView.findViewById(R.id.smscode_3);
        codeViews[3] = (TextView) inputView.findViewById(R.id.smscode_4);
        codeViews[4] = (TextView) inputView.findViewById(R.id.smscode_5);
        codeViews[5] = (TextView) inputView.findViewById(R.id.smscode_6);
        editProxy.addTextChangedListener(textWatcher);
        editProxy.setFocusable(true);
        editProxy.setFocusableInTouchMode(true);
        // Deletions arrive through this listener. The proxy is emptied after every change, so a
        // delete key has no text to remove.
        editProxy.setSecurityEditTextListener(new SecurityDeleteListener(this));
        addView(inputView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        refreshDisplay("");
    }

    /**
     * Removes the last buffered digit. On an empty buffer it only redraws the cells.
     */
    public void deleteLastDigit() {
        int len = inputBuffer.length();
        if (len == 0) {
            refreshDisplay("");
            return;
        }
        if (len > 0 && len <= 6) {
            inputBuffer.delete(len - 1, len);
        }
        refreshDisplay(inputBuffer.toString());
    }


    private TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Moves typed text into the buffer, then empties the proxy. Clearing the Editable calls
        // this method again with empty text, which appends nothing. The listener fires once, when
        // the buffer reaches exactly 6.
        public void afterTextChanged(Editable s) {
            if (inputBuffer.length() < 6) {
                inputBuffer.append(s, 0, Math.min(s.length(), 6 - inputBuffer.length()));
                refreshDisplay(inputBuffer.toString());
                if (inputBuffer.length() == 6) {
                    if (listener != null) {
                        listener.onNumCompleted(inputBuffer.toString());
                    }
                }
            }
            s.delete(0, s.length());
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Fills the cells from contentNow and selects the cell at index length as the cursor. Example:
     * "123" shows 1, 2 and 3, selects cell 3 and blanks cells 4 and 5. Six digits leave no cell
     * selected.
     */
    private void refreshDisplay(String contentNow) {
        char chars[] = contentNow.toCharArray();
        if (chars.length == 0) {
            for (int i = 0; i <= 5; ++i) {
                if (i == 0) {
                    codeViews[i].setSelected(true);
                } else {
                    codeViews[i].setSelected(false);
                }
                codeViews[i].setText("");
            }
        } else {
            for (int i = 0; i <= 5; ++i) {
                if (i <= chars.length - 1) {
                    codeViews[i].setSelected(false);
                    codeViews[i].setText(chars[i] + "");
                } else if (i == chars.length) {
                    codeViews[i].setSelected(true);
                    codeViews[i].setText("");
                } else if (i > chars.length) {
                    codeViews[i].setSelected(false);
                    codeViews[i].setText("");
                }
            }

        }
    }

}
