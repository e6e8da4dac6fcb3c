package com.mivaro.mobile.epa.account.myaccount.mobileverify;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager.SecurityEditText;

import text.CommonUtils2;

/**验证自定义密码控件
 */
public class MobileVerifyEditText extends LinearLayout {

    private View contentView;
    public MobileVerifyEditCompleListener mListener;
    private SecurityEditText mEditText;
    private TextView mv_text1, mv_text2, mv_text3, mv_text4, mv_text5, mv_text6;
    private LayoutInflater inflater;
    /**
     * Six display boxes in order; textViews[i] shows character i of builder.
     */
    private TextView[] textViews;
    /**
     * Holds the entered characters. The real edit field is emptied after each change, so this is
     * the only record of the input.
     */
    private StringBuilder builder;

    public MobileVerifyEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        builder = new StringBuilder();
        initWidget();
    }

    private void initWidget() {
        contentView = inflater.inflate(R.layout.mobileverify_edittext, null);
        mEditText = (SecurityEditText) contentView.findViewById(R.id.pwd_edit_simple);
        mv_text1 = (TextView) contentView.findViewById(R.id.mv_text1);
        mv_text2 = (TextView) contentView.findViewById(R.id.mv_text2);
        mv_text3 = (TextView) contentView.findViewById(R.id.mv_text3);
        mv_text4 = (TextView) contentView.findViewById(R.id.mv_text4);
        mv_text5 = (TextView) contentView.findViewById(R.id.mv_text5);
        mv_text6 = (TextView) contentView.findViewById(R.id.mv_text6);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mEditText.addTextChangedListener(mTextWatcher);
        mEditText.setSecurityEditTextListener(new SecurityEditText.SecurityEditTextListener() {
            @Override
            public void onDelete() {
                delTextValue();
            }
        });
        mEditText.setFocusable(true);
        mEditText.setFocusableInTouchMode(true);
        mEditText.requestFocus();
        textViews = new TextView[]{
                mv_text1, mv_text2, mv_text3, mv_text4,
                mv_text5,mv_text6};
        addView(contentView, layoutParams);
    }

    /**
     * 清空数据
     */
    public void clearSecurityEdit() {
        if (builder != null) {
            // StringBuilder clamps the end index to its length, so a builder shorter than six is
            // fully emptied.
            builder.delete(0, 6);
        }
        for (TextView textView : textViews) {
            textView.setText("");
            textView.setEnabled(false);
        }
    }

    /**
     * Only the box for the last character is filled. If two characters arrive together, e.g. "12"
     * then "34", only box 3 shows '4'. Precondition: builder is not empty, otherwise index -1
     * throws. The listener fires only when the length is exactly six.
     */
    public void setTextValue() {
        String str = builder.toString();
        int length = str.length();
        if (length <= 6) {
            textViews[length - 1].setEnabled(true);
            textViews[length - 1].setText(str.charAt(length - 1) + "");
        }
        if (length == 6) {
            CommonUtils2.discardConcat("\u652f\u4ed8\u5bc6\u7801", str);
            if (mListener != null) {
                mListener.onNumCompleted(str);
            }
        }
    }

    /**
     * Removes the last character and clears its box. Does nothing when empty.
     */
    public void delTextValue() {
        int length = builder.toString().length();
        if (length == 0) {
            return;
        }
        if (length > 0 && length <= 6) {
            builder.delete(length - 1, length);
        }
        textViews[length - 1].setText("");
        textViews[length - 1].setEnabled(false);
    }


    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // s.delete below re-enters this watcher with empty text; this return stops that
            // recursion.
            if (s.toString().length() == 0) {
                return;
            }
            // Input beyond six characters is dropped, though the field is still cleared.
            if (builder.length() < 6) {
                builder.append(s.toString(), 0, Math.min(s.length(), 6 - builder.length()));
                setTextValue();
            }
            // The real field is always emptied, so each keystroke arrives as fresh text.
            s.delete(0, s.length());
        }
    };


    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                delTextValue();
                return true;
            }
            return false;
        }
    };

    /**
     * 获取真实输入框
     */
    public EditText getSecurityEdit() {
        return mEditText;
    }

    /**
     * 设置数字输入完毕的监听
     */
    public void setSecurityEditCompleListener(MobileVerifyEditCompleListener listener) {
        this.mListener = listener;
    }

    public interface MobileVerifyEditCompleListener {
        void onNumCompleted(String string);
    }

}
