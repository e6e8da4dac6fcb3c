package com.mivaro.mobile.yunxin.ui.helper.text;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Watches the chat input box. It shows and enables the send button only while the trimmed text is
 * non-empty, and it reports text changes to inputListener at most once per 5 seconds.
 */
public class ChatTextWatcher implements TextWatcher {
    private EditText mEditTextContent;
    private TextView mBtnSend;
    private String mLastContent = "";
    private long mLastContentTime = 0;
    private OnTextInputListener inputListener;

    public ChatTextWatcher(EditText editText,TextView textView) {
        this.mEditTextContent = editText;
        this.mBtnSend = textView;
    }

    public void changeHeight(boolean gone) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) {
            return;
        }
        // 判断文字数量
        String str = s.toString().trim();
        // Anything over 500 characters after trimming is cut back. The rest of this pass still
        // works on the uncut str.
        if (str.length() > 500) {
            String subString = str.subSequence(0, 500).toString().trim();
            mEditTextContent.setText(subString);
            mEditTextContent.setSelection(subString.length());
        }
        if (str.length() <= 0) {
            mBtnSend.setEnabled(false);
            mBtnSend.setVisibility(View.GONE);
        } else {
            mBtnSend.setEnabled(true);
            mBtnSend.setVisibility(View.VISIBLE);
        }
        // Reports only trimmed text that differs from the last reported text. The first change and
        // a cleared box pass at once; otherwise 5000 ms must have passed. For example, "a" at 0 s
        // is sent, "ab" at 2 s is skipped, and "abc" at 6 s is sent.
        if (mLastContent != null && !mLastContent.equals(str)) {
            if (mLastContentTime == 0
                    || System.currentTimeMillis() - mLastContentTime > 5 * 1000
                    || TextUtils.isEmpty(str)) {
                mLastContent = s.toString().trim();
                mLastContentTime = System.currentTimeMillis();
                if (inputListener != null) {
                    inputListener.onTextInput(s.toString().trim());
                }
            }
        }

    }


    public interface OnTextInputListener {
        void onTextInput(String text);
    }

    public OnTextInputListener getInputListener() {
        return inputListener;
    }

    public void setInputListener(OnTextInputListener inputListener) {
        this.inputListener = inputListener;
    }
}
