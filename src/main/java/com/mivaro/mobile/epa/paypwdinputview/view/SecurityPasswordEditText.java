package com.mivaro.mobile.epa.paypwdinputview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.paypwdinputview.R;

/**
 * 6位密码输入框
 */
public class SecurityPasswordEditText extends LinearLayout{

    private LayoutInflater inflater;
    private View rootView;
    private EditText editText;
    private ImageView dotOne;
    private ImageView dotTwo;
    private ImageView dotThree;
    private ImageView dotFour;
    private ImageView dotFive;
    private ImageView dotSix;
    private OnNumCompletedListener listener;
    private ImageView[] dots;
    /**
     * Holds the typed characters, at most six. The EditText is emptied after each change, so the
     * characters stay only here.
     */
    StringBuilder password;
    TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            // The delete at the end re-enters this watcher with empty text. Returning here ends
            // that second call.
            if (s.toString().length() == 0) {
                return;
            }
            // Once six characters are held, further input is discarded but still cleared from the
            // field.
            if (SecurityPasswordEditText.this.password.length() < 6) {
                SecurityPasswordEditText.this.password.append(s.toString(), 0, Math.min(s.length(), 6 - SecurityPasswordEditText.this.password.length()));
                String pwdString = SecurityPasswordEditText.this.password.toString();
                int length = pwdString.length();
                if (length <= 6) {
                    // The dot index is length minus one: the third character shows dots[2].
                    dots[length - 1].setVisibility(VISIBLE);
                }
                // The listener fires only when the length lands exactly on six.
                if (length == 6) {
                    if (SecurityPasswordEditText.this.listener != null) {
                        SecurityPasswordEditText.this.listener.onNumCompleted(pwdString);
                    }
                }
            }
            s.delete(0, s.length());
        }
    };

    public SecurityPasswordEditText(Context context,  AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.SecurityPasswordEditText);
        boolean needSpace = attributeArray.getBoolean(R.styleable.SecurityPasswordEditText_withSpace, false);
        attributeArray.recycle();
        this.inflater = LayoutInflater.from(context);
        password = new StringBuilder();
        // The withSpace attribute picks the spaced layout. Both layouts need the same edit and six
        // dot ids.
        this.rootView = this.inflater.inflate(needSpace ? R.layout.ppwdiv_sdk_simple_pwd_widget_with_space : R.layout.ppwdiv_sdk_simple_pwd_widget, null);
        this.editText = (EditText) this.rootView.findViewById(R.id.ppwdiv_sdk_pwd_edit_simple);
        this.dotOne = (ImageView) this.rootView.findViewById(R.id.ppwdiv_sdk_pwd_one_img);
        this.dotTwo = (ImageView) this.rootView.findViewById(R.id.ppwdiv_sdk_pwd_two_img);
        this.dotThree = (ImageView) this.rootView.findViewById(R.id.ppwdiv_sdk_pwd_three_img);
        this.dotFour = (ImageView) this.rootView.findViewById(R.id.ppwdiv_sdk_pwd_four_img);
        this.dotFive = (ImageView) this.rootView.findViewById(R.id.ppwdiv_sdk_pwd_five_img);
        this.dotSix = (ImageView) this.rootView.findViewById(R.id.ppwdiv_sdk_pwd_six_img);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.editText.addTextChangedListener(this.textWatcher);
        this.dots = new ImageView[]{this.dotOne, this.dotTwo, this.dotThree, this.dotFour, this.dotFive, this.dotSix};
        addView(this.rootView, lp);
    }

    /**
     * Empties the buffer and hides all six dots.
     */
    public void clear() {
        if (this.password != null) {
            this.password.delete(0, this.password.length());
        }
        for (ImageView dot : this.dots) {
            dot.setVisibility(INVISIBLE);
        }
    }

    public void setOnNumCompletedListener(OnNumCompletedListener listener) {
        this.listener = listener;
    }

    public EditText getEditText() {
        return this.editText;
    }

    /**
     * Removes the last character and hides its dot. With four entered, dots[3] is hidden. Does
     * nothing when empty.
     */
    public void deleteLast() {
        int len = this.password.toString().length();
        if (len == 0) {
            return;
        }
        if (len > 0 && len <= 6) {
            this.password.delete(len - 1, len);
        }
        this.dots[len - 1].setVisibility(INVISIBLE);
    }

    public interface OnNumCompletedListener {
        public void onNumCompleted(String str);
    }
}
