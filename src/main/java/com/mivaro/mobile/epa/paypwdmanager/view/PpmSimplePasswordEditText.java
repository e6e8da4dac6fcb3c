package com.mivaro.mobile.epa.paypwdmanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivaro.mobile.epa.paypwdmanager.R;

/**
 * 设置支付密码页的六位简单密码框：只显示已输入位数的圆点，内容由安全键盘写入。
 */
public class PpmSimplePasswordEditText extends LinearLayout {

    private final StringBuilder pwdBuilder = new StringBuilder();
    private final ImageView[] dotViews;

    public PpmSimplePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = LayoutInflater.from(context).inflate(R.layout.ppwdiv_sdk_simple_pwd_widget, this, true);
        dotViews = new ImageView[]{
                (ImageView) rootView.findViewById(R.id.ppwdiv_sdk_pwd_one_img),
                (ImageView) rootView.findViewById(R.id.ppwdiv_sdk_pwd_two_img),
                (ImageView) rootView.findViewById(R.id.ppwdiv_sdk_pwd_three_img),
                (ImageView) rootView.findViewById(R.id.ppwdiv_sdk_pwd_four_img),
                (ImageView) rootView.findViewById(R.id.ppwdiv_sdk_pwd_five_img),
                (ImageView) rootView.findViewById(R.id.ppwdiv_sdk_pwd_six_img)};
        rootView.findViewById(R.id.ppwdiv_sdk_pwd_edit_simple).setEnabled(false);
        updateDots();
    }

    /**
     * 替换内容，null 清空；超过六位的部分丢弃
     */
    public void setText(CharSequence text) {
        pwdBuilder.setLength(0);
        if (text != null) {
            pwdBuilder.append(text, 0, Math.min(text.length(), dotViews.length));
        }
        updateDots();
    }

    public void deleteLast() {
        if (pwdBuilder.length() > 0) {
            pwdBuilder.deleteCharAt(pwdBuilder.length() - 1);
            updateDots();
        }
    }

    public void setInputEnabled(boolean enabled) {
        setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.4f);
    }

    private void updateDots() {
        for (int i = 0; i < dotViews.length; i++) {
            dotViews[i].setVisibility(i < pwdBuilder.length() ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
