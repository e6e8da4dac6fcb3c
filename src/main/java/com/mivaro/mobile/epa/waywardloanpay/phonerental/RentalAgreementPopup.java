package com.mivaro.mobile.epa.waywardloanpay.phonerental;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.R;

/**
 * @desc 租机协议选项弹窗
 */


public class RentalAgreementPopup extends PopupWindow {
    /**
     * A full-screen popup with four text options. Any listener may be null. The listeners capture
     * these parameters, so they must stay effectively final.
     */
    RentalAgreementPopup(Context context, String topText, String centerText,String bottomText, String cancel,View.OnClickListener top,View.OnClickListener center,View.OnClickListener bottom,View.OnClickListener cancelListener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_window_phone_rental_agreement, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // ARGB colour: alpha 0xb0 is 176 of 255, about 69% opaque black behind the options.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
        this.setAnimationStyle(R.style.AnimBottom); // 设置动画效果

        // A tap on the content outside the four options closes the popup.
        getContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView topTextView = (TextView) getContentView().findViewById(R.id.top_text);
        topTextView.setText(topText);
        topTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's action runs first, and the popup is dismissed whether or not an
                // action was given.
                if (top !=null) {
                    top.onClick(v);
                }
                dismiss();
            }
        });

        TextView centerTextView = (TextView) getContentView().findViewById(R.id.center_text);
        centerTextView.setText(centerText);
        centerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (center !=null) {
                    center.onClick(v);
                }
                dismiss();
            }
        });

        TextView bottomTextView = (TextView) getContentView().findViewById(R.id.bottom_text);
        bottomTextView.setText(bottomText);
        bottomTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottom !=null) {
                    bottom.onClick(v);
                }
                dismiss();
            }
        });


        TextView cancelTextView = (TextView) getContentView().findViewById(R.id.cancel_text);
        cancelTextView.setText(cancel);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener !=null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });

    }
}
