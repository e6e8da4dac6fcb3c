package com.mivaro.mobile.epa.ui.moreinfo.securitycenter.closeAccount;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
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

/**
 * 新版支付密码输入框界面  6位密码，~● --->~●●●●●●
 */
public class PayPWDEditText extends LinearLayout {

    private LayoutInflater inflater;
    private SecurityEditText hiddenEdit;
    private TextView[] dots;
    private TextView dot1, dot2, dot3, dot4, dot5, dot6;
    private View rootView;
    private StringBuilder pwdBuilder;
    public PwdChangedListener pwdListener; // 密码更改监听    有输入则执行该逻辑

    public PayPWDEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 删除键监听，创建后未设置到输入框
        new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
                    deleteLast();
                    return true;
                }
                return false;
            }
        };
        inflater = LayoutInflater.from(context);
        pwdBuilder = new StringBuilder();

        // 吧输入框布局、 密码点、 设置到显示框
        rootView = inflater.inflate(R.layout.paypwd_edittext, null);
        hiddenEdit = (SecurityEditText) rootView.findViewById(R.id.pwd_edit_simple);
        dot1 = (TextView) rootView.findViewById(R.id.mv_text1);
        dot2 = (TextView) rootView.findViewById(R.id.mv_text2);
        dot3 = (TextView) rootView.findViewById(R.id.mv_text3);
        dot4 = (TextView) rootView.findViewById(R.id.mv_text4);
        dot5 = (TextView) rootView.findViewById(R.id.mv_text5);
        dot6 = (TextView) rootView.findViewById(R.id.mv_text6);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        hiddenEdit.addTextChangedListener(textWatcher);
        hiddenEdit.setSecurityEditTextListener(new PasswordInputForwarder(this));
        // 设置初始焦点
        hiddenEdit.setFocusable(true);
        hiddenEdit.setFocusableInTouchMode(true);
        hiddenEdit.requestFocus();
        dots = new TextView[]{
                dot1, dot2, dot3, dot4, dot5, dot6
        };
        this.addView(rootView, params);
    }

    public EditText getEditText() {
        return hiddenEdit;
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(s.toString())) {
                if (pwdBuilder.length() < 6) {
                    pwdBuilder.append(s.toString(), 0, Math.min(s.length(), 6 - pwdBuilder.length()));
                    refreshDots();
                }
                s.delete(0, s.length());
            }
        }
    };


    // 更新输入框密码显示位数
    public void refreshDots() {
        String pwd = pwdBuilder.toString();
        int len = pwd.length();
        if (len <= 6) {
            dots[len - 1].setEnabled(true);
            dots[len - 1].setText("");
            if (pwdListener != null) {
                ((PwdInputListener) pwdListener).onPasswordChanged(pwd);
            }
        }
    }

    // 删除最后一位密码

    public void deleteLast() {
        String pwd = pwdBuilder.toString();
        int len = pwd.length();
        if (len == 0) {
            return;
        }
        if (len > 0 && len <= 6) {
            pwdBuilder.delete(len - 1, len);
        }
        dots[len - 1].setText("");
        dots[len - 1].setEnabled(false);
        if (pwdListener != null) {
            pwd = pwdBuilder.toString();
            ((PwdInputListener) pwdListener).onPasswordChanged(pwd);
        }
    }

    public void setOnPwdChangedListener(PwdChangedListener pwdChangedListener) {
        this.pwdListener = pwdChangedListener;
    }

    /**
     * 密码更改监听
     */
    public interface PwdChangedListener {

    }

}
