package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * 用于显示支付状态的控件
 */

public class SheetPayLoadingButton extends FrameLayout {
    private LayoutInflater inflater;

    private View rootView;

    private LinearLayout buttonLayout;
    private TextView loadingText;

    public SheetPayLoadingButton(Context context) {
        super(context);
        init(context);
    }

    public SheetPayLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Inflated with a null parent, so layout params on the XML root are dropped and addView uses
     * FrameLayout defaults.
     */
    private void init(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.paysdk_progress_button, null);
        addView(rootView);

        buttonLayout = (LinearLayout) rootView.findViewById(R.id.paysdk2_loading_btn_layout);
        loadingText = (TextView) rootView.findViewById(R.id.paysdk2_loading_txt_layout);
        FrameLayout loadingContainer = (FrameLayout) rootView.findViewById(R.id.paysdk2_loading_container);

        // Starts in mode 2, showing the confirm-pay label.
        setMode(2);
    }

    public void setButtonText(String text) {
        loadingText.setText(text);
    }

    /**
     * 设置显示模式
     */
    public void setMode(int mode) {
        switch (mode) {
            case 1:// 显示加载中
                buttonLayout.setVisibility(VISIBLE);
                loadingText.setVisibility(GONE);
                break;
            case 2: // 显示确认支付
                loadingText.setText(R.string.paysdk_confrim_pay);
                buttonLayout.setVisibility(GONE);
                loadingText.setVisibility(VISIBLE);
                break;
            case 3: // 同意协议并支付
            case 4:
                loadingText.setText(R.string.paysdk2_confirm_pay_with_protocol);
                buttonLayout.setVisibility(GONE);
                loadingText.setVisibility(VISIBLE);
                break;
        }
    }

}
