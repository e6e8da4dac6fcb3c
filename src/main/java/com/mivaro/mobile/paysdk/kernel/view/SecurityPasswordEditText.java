package com.mivaro.mobile.paysdk.kernel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.mpaas.safekeyboard.keyboard.EncryptType;
import com.mivaro.mobile.mpaas.safekeyboard.keyboard.KeyboardType;
import com.mivaro.mobile.mpaas.safekeyboard.safeinput.SNSafeEditText;
import com.mivaro.mobile.paysdk.kernel.R;
import com.mivaro.mobile.paysdk.kernel.channel.KeyboardConfig;
import com.mivaro.mobile.paysdk.kernel.channel.UrlConfig;
import com.mivaro.mobile.paysdk.kernel.paySwitch.PaySwitchObserver;
import com.mivaro.mobile.paysdk.kernel.utils.FunctionUtils2;

public class SecurityPasswordEditText extends LinearLayout {
    LayoutInflater inflater;
    View rootView;
    /**
     * Each input chunk is moved into pwdBuilder and then the field is emptied, so the field never
     * keeps the password text.
     */
    TextWatcher textWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            if(s.toString().length()==0){
                return;
            }
            // Once six characters are held, further input is discarded, but it is still cleared at
            // the end.
            if (pwdBuilder.length() < 6) {
                pwdBuilder.append(s.toString(), 0, Math.min(s.length(), 6 - pwdBuilder.length()));
                String fullpwd = pwdBuilder.toString();
                int len = fullpwd.length();
                // A multi-character chunk is cut at six characters above, so len stays within the
                // six dots.
                if (len <= 6) {
                    dotImages[len - 1].setVisibility(View.VISIBLE);
                }

                // Fires only at exactly six characters. In the secure-keyboard mode, the listener
                // gets the encrypted payload instead of pwdBuilder.
                if (len == 6) {
                    if(KeyboardConfig.getInstance().isCodeZero()){
                        OnNumCompletedListener listener2 = listener;
                        if (listener2 != null) {
                            listener2.onNumCompleted(fullpwd);
                        }
                        FunctionUtils2.hideSoftInputView(getContext(), simpleEdit);
                    }else{
                        OnNumCompletedListener listener2 = listener;
                        if (listener2 != null) {
                            listener2.onNumCompleted(newSimpleEdit.buildEncryptedPayload());
                        }
                        FunctionUtils2.hideSoftInputView(getContext(), newSimpleEdit);
                    }


                }
            }
            // Clearing re-enters afterTextChanged with empty text, which returns at the length
            // check.
            s.delete(0,s.length());
        }


    };

    public SecurityPasswordEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 当输入框输入了6位数字时候，回调此接口
     *
     * @see OnNumCompletedListener
     */
    public OnNumCompletedListener listener;
    private SdkSecurityEditText simpleEdit;
    private SNSafeEditText newSimpleEdit;

    @SuppressLint("NewApi")
    ImageView[] dotImages;

    // 清除之前删除掉一位唯一，而不是删除前面的内容
    public void deleteLastDigit() {
        int len = pwdBuilder.toString().length();
        if (len == 0) {
            return;
        }
        if(len<=6 && len>0) {
            pwdBuilder.delete(len - 1, len);
        }
        dotImages[len - 1].setVisibility(View.INVISIBLE);
    }

    /**
     * These fields are declared out of order. dotImages at 568 fixes the on-screen order from one
     * to six.
     */
    private ImageView
            dotOne, dotTwo, dotFour, dotFive, dotSix, dotThree;
    StringBuilder pwdBuilder;

    public EditText getEditText(){
        if(KeyboardConfig.getInstance().isCodeZero()){
            return simpleEdit;
        }else{
            return newSimpleEdit;
        }

    }

    @SuppressLint("NewApi")
    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        pwdBuilder = new StringBuilder();
        if(KeyboardConfig.getInstance().isCodeZero()){
            // old version
            rootView = inflater.inflate(R.layout.pay_kernel_simple_pwd_widget, null);
            simpleEdit = (SdkSecurityEditText) rootView.findViewById(R.id.sdk2_pwd_edit_simple);
            simpleEdit.addTextChangedListener(textWatcher);
            // In this mode deletes arrive through SdkSecurityEditText's key callback. In the
            // secure-keyboard mode they arrive through the delete listener at 551.
            simpleEdit.setKeyCallback(new SecurityTextListener(this));
        }else{
            // 高拟真安全控件
            rootView = inflater.inflate(R.layout.pay_kernel_simple_pwd_widget_new, null);
            newSimpleEdit = (SNSafeEditText) rootView.findViewById(R.id.sdk2_pwd_edit_simple_new);
            newSimpleEdit.addTextChangedListener(textWatcher);
            newSimpleEdit.setDeleteListener(new SecurityDelClickListener(this));
            newSimpleEdit.setEncryptSuffix(UrlConfig.getInstance().publicKeySecondary);
            newSimpleEdit.setKeyboardEnabled(PaySwitchObserver.readKeyBoardSwitchStatus(getContext()));
            newSimpleEdit.setKeyboardType(KeyboardType.NUMBER);
            newSimpleEdit.setEncryptType(EncryptType.MD5_RSA);
            newSimpleEdit.setShowOriginalData(false);
            newSimpleEdit.setDeleteButtonVisible(false);
            newSimpleEdit.showKeyboard();
        }
        dotOne = (ImageView) rootView.findViewById(R.id.sdk2_pwd_one_img);
        dotTwo = (ImageView) rootView.findViewById(R.id.sdk2_pwd_two_img);
        dotFour = (ImageView) rootView.findViewById(R.id.sdk2_pwd_four_img);
        dotFive = (ImageView) rootView.findViewById(R.id.sdk2_pwd_five_img);
        dotSix = (ImageView) rootView.findViewById(R.id.sdk2_pwd_six_img);
        dotThree = (ImageView) rootView.findViewById(R.id.sdk2_pwd_three_img);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        dotImages = new ImageView[] { dotOne, dotTwo, dotThree, dotFour, dotFive, dotSix };
        addView(rootView, params);
    }

    public SecurityPasswordEditText(Context context) {
        super(context);
    }

    /**
     * 当输入框输入了6位数字时候，回调此接口
     */
    public interface OnNumCompletedListener {
        void onNumCompleted(String pwd);
    }

    public void setOnNumCompletedListener(OnNumCompletedListener listener) {
        this.listener = listener;
    }

    /**
     * The old editor is already emptied after every change, so only the secure-keyboard editor
     * needs clearInput().
     */
    public void clear() {
        if (pwdBuilder != null) {
            pwdBuilder.delete(0, pwdBuilder.length());
        }
        if(!KeyboardConfig.getInstance().isCodeZero()) {
            if (newSimpleEdit != null) {
                newSimpleEdit.clearInput();
            }
        }
        ImageView[] imgAry = dotImages;
        for (ImageView img : imgAry) {
            img.setVisibility(View.INVISIBLE);
        }
    }
}
