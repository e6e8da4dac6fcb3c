package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.result.FunctionUtils2;

/**
 * 安全键盘密码框组件
 */
public class SecurityPasswordEditText extends LinearLayout {
    /**
     * Six-dot password box. The inner edit text only receives keystrokes: each new text is moved
     * into inputBuffer and the field is emptied again. The dots show how many characters are
     * buffered.
     */
    private SdkSecurityEditText editText;
    private ImageView dotOne, dotTwo, dotThree, dotFour, dotFive, dotSix;
    ImageView[] dots;

    StringBuilder inputBuffer;
    LayoutInflater inflater;
    View rootView;

    public SecurityPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
        inputBuffer = new StringBuilder();
        rootView = inflater.inflate(R.layout.paysdk2_simple_pwd_widget, null);
        editText = (SdkSecurityEditText) rootView.findViewById(R.id.sdk2_pwd_edit_simple);
        dotOne = (ImageView)rootView.findViewById(R.id.sdk2_pwd_one_img);
        dotTwo = (ImageView)rootView.findViewById(R.id.sdk2_pwd_two_img);
        dotFour = (ImageView)rootView.findViewById(R.id.sdk2_pwd_four_img);
        dotFive = (ImageView)rootView.findViewById(R.id.sdk2_pwd_five_img);
        dotSix = (ImageView)rootView.findViewById(R.id.sdk2_pwd_six_img);
        dotThree = (ImageView)rootView.findViewById(R.id.sdk2_pwd_three_img);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editText.addTextChangedListener(textWatcher);
        editText.setDeleteListener(new SecurityPasswordHolder(this));
        // Order matters: dots[i] is shown when the buffer holds i+1 characters, so buffer length
        // maps straight to a dot index.
        dots = new ImageView[6];
        dots[0] = dotOne;
        dots[1] = dotTwo;
        dots[2] = dotThree;
        dots[3] = dotFour;
        dots[4] = dotFive;
        dots[5] = dotSix;
        addView(rootView,params);
    }

    /**
     * Removes the last buffered character and hides its dot. With an empty buffer it does nothing,
     * which also keeps dots[length-1] from reaching index -1.
     */
    public void deleteLast(){//模拟删除键
        int length = inputBuffer.toString().length();
        if(length==0){
            return;
        }
        if(length>0&&length<=6){
            inputBuffer.delete(length-1,length);//删除最后
        }
        dots[length-1].setVisibility(ImageView.INVISIBLE);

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
            // Clearing s below fires afterTextChanged again with empty text. This early return
            // ends that second pass.
            if(s.toString().length() == 0){//输入为空
                return;
            }else {//增加1
                // Once six characters are buffered, further input is dropped, but it is still
                // cleared from the field below.
                if(inputBuffer.length()<6){
                    inputBuffer.append(s.toString(), 0, Math.min(s.length(), 6 - inputBuffer.length()));
                    int length = inputBuffer.toString().length();
                    if(length<=6){
                        dots[length-1].setVisibility(ImageView.VISIBLE);
                    }
                    if(length==6){
                        /**隐藏键盘*/
                        FunctionUtils2.hideKeyboard(getContext(), editText);
                    }
                }
                // Emptying the field makes every keystroke arrive as fresh text, and the field
                // itself never holds the entered characters.
                s.delete(0, s.length());// 删除
            }

        }
    };

}
