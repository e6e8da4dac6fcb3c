package com.mivaro.mobile.paysdk.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.ResId;
import com.mivaro.mobile.paysdk.ResLayout;
import com.mivaro.mobile.paysdk.utils.KeyboardUtil;
import com.mivaro.mobile.paysdk.utils.log.Logger;

public class SecurityPasswordEditText extends LinearLayout {

    StringBuilder password;
    LayoutInflater inflater;
    private ImageView dot1;
    private ImageView dot2;
    private ImageView dot3;
    private ImageView dot4;
    private ImageView dot5;
    private ImageView dot6;
    ImageView[] dots;
    private SdkSecurityEditText passwordEdit;
    public PasswordCallback callback;


    View contentView;


    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        password = new StringBuilder();
        initView();
    }

    private void initView() {
        contentView = inflater.inflate(ResLayout.securityPasswordEditText, null);
        passwordEdit = (SdkSecurityEditText)contentView.findViewById(ResId.passwordInput);
        dot1 =  (ImageView)contentView.findViewById(ResId.passwordDot1);
        dot2 = (ImageView)contentView.findViewById(ResId.passwordDot2);
        dot4 = (ImageView)contentView.findViewById(ResId.passwordDot4);
        dot5 = (ImageView)contentView.findViewById(ResId.passwordDot5);
        dot6 = (ImageView)contentView.findViewById(ResId.passwordDot6);
        dot3 = (ImageView)contentView.findViewById(ResId.passwordDot3);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        passwordEdit.addTextChangedListener(textWatcher);
        passwordEdit.setDeleteListener(new PasswordDeleteListener(this));
        // Dots are kept in display order 1 to 6; the index is the password length minus one.
        dots = new ImageView[]{dot1, dot2, dot3, dot4, dot5, dot6};
        addView(contentView, layoutParams);


    }

    TextWatcher textWatcher = new PasswordTextWatcher(this);

    /**
     * 输入密码时的回调
     */
    final void onInputAdded() {
        String pass = password.toString();
        int length = pass.length();
        // The dot is shown before the length check, so a length of 0 here would throw.
        if (length <= 6) {
            dots[length-1].setVisibility(VISIBLE);
        }
        // At six digits the password goes to the callback and the keyboard is hidden.
        if (length == 6) {
            Logger.info("回调");
            if (null != callback) {
                callback.onPasswordComplete(pass);
            }
            KeyboardUtil.hideSoftInput(getContext(), passwordEdit);
        }

    }

    /**
     * 删除密码的回调
     */
    final void onInputDeleted() {
        int length = password.toString().length();
        // A deletion on an empty password does nothing.
        if (length != 0) {
            if (length > 0 && length <= 6) {
                password.delete(length - 1, length);
            }
            dots[length-1].setVisibility(INVISIBLE);
        }
    }

    public void clearPassword() {
        // The buffer is cleared whatever its length, and the dots are hidden.
        if (password != null) {
            password.delete(0, password.length());
        }
        for (ImageView iv :dots) {
            iv.setVisibility(INVISIBLE);
        }

    }


    public void setCallback(PasswordCallback callback) {
        this.callback = callback;
    }

    public EditText getPasswordEdit() {
        return passwordEdit;
    }
}
