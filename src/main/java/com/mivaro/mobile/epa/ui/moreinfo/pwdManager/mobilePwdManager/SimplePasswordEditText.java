package com.mivaro.mobile.epa.ui.moreinfo.pwdManager.mobilePwdManager;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * 6位简单支付密码输入框：输入内容移入内部缓存后清空输入框，每位以一个点显示。
 */
public class SimplePasswordEditText extends LinearLayout {

    private static final int PWD_LENGTH = 6;

    private SecurityEditText hiddenEdit;
    private TextView[] dots;
    private StringBuilder pwdBuilder = new StringBuilder();
    private PasswordCompleteListener numCompletedListener;

    public SimplePasswordEditText(Context context) {
        this(context, null);
    }

    public SimplePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.paypwd_edittext, null);
        hiddenEdit = (SecurityEditText) rootView.findViewById(R.id.pwd_edit_simple);
        dots = new TextView[]{
                (TextView) rootView.findViewById(R.id.mv_text1),
                (TextView) rootView.findViewById(R.id.mv_text2),
                (TextView) rootView.findViewById(R.id.mv_text3),
                (TextView) rootView.findViewById(R.id.mv_text4),
                (TextView) rootView.findViewById(R.id.mv_text5),
                (TextView) rootView.findViewById(R.id.mv_text6)
        };
        hiddenEdit.addTextChangedListener(textWatcher);
        hiddenEdit.setSecurityEditTextListener(new SecurityEditText.SecurityEditTextListener() {
            @Override
            public void onDelete() {
                deleteLastChar();
            }
        });
        hiddenEdit.setFocusable(true);
        hiddenEdit.setFocusableInTouchMode(true);
        hiddenEdit.requestFocus();
        addView(rootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                return;
            }
            for (int i = 0; i < s.length() && pwdBuilder.length() < PWD_LENGTH; i++) {
                pwdBuilder.append(s.charAt(i));
                dots[pwdBuilder.length() - 1].setEnabled(true);
                if (pwdBuilder.length() == PWD_LENGTH && numCompletedListener != null) {
                    numCompletedListener.onNumCompleted(pwdBuilder.toString());
                }
            }
            s.clear();
        }
    };

    /**
     * 内部输入框，安全键盘向其输入
     */
    public EditText getEditText() {
        return hiddenEdit;
    }

    /**
     * 删除最后一位
     */
    public void deleteLastChar() {
        int len = pwdBuilder.length();
        if (len == 0) {
            return;
        }
        pwdBuilder.deleteCharAt(len - 1);
        dots[len - 1].setEnabled(false);
    }

    /**
     * 清空已输入的密码
     */
    public void clearPassword() {
        pwdBuilder.setLength(0);
        for (TextView dot : dots) {
            dot.setEnabled(false);
        }
        hiddenEdit.setText("");
    }

    public void setNumCompletedListener(PasswordCompleteListener listener) {
        this.numCompletedListener = listener;
    }

    /**
     * 6位密码输入完成
     */
    public interface PasswordCompleteListener {
        void onNumCompleted(String pwd);
    }

    /**
     * 关闭密码框
     */
    public interface SimplePwdCloseListener {
        void onClose();
    }

    /**
     * 忘记密码
     */
    public interface ForgetPwdListener {
        void onForgetPwd();
    }

    /**
     * 找回密码页已打开
     */
    public interface ResultListener {
        void onCallback();
    }
}
