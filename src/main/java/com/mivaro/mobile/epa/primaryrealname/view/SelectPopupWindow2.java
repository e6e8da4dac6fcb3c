package com.mivaro.mobile.epa.primaryrealname.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.epa.primaryrealname.R;

/**
 * Abstract base for a full-screen bottom popup with four item rows and a cancel button. Subclasses
 * set the texts and icons.
 */
public abstract class SelectPopupWindow2 extends PopupWindow {
    protected View contentView;// 整个view层
    protected LinearLayout popLayout;// 中内容layout
    protected LinearLayout firstBtnLayout;// 第一个按钮layout
    protected ImageView firstBtnIcon;// 第一个按钮图片
    protected TextView firstBtnText;// 第一个按钮文字
    protected LinearLayout secondBtnLayout;// 第二个按钮layout
    protected ImageView secondBtnIcon;// 第二个按钮图片
    protected TextView secondBtnText;// 第二个按钮文字
    protected LinearLayout thirdBtnLayout;// 第三个按钮layout
    protected LinearLayout forthBtnLayout;// 第四个按钮layout
    protected Button cancelButton;// 关闭按钮
    protected LinearLayout contentLayout;

    public SelectPopupWindow2(Activity context, final View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.prn_sdk_popup_window_select, null);
        firstBtnLayout = (LinearLayout) contentView
                .findViewById(R.id.pop_btn_first);
        firstBtnIcon = (ImageView) contentView
                .findViewById(R.id.img_pop_btn_first);
        firstBtnText = (TextView) contentView
                .findViewById(R.id.tv_pop_btn_first);
        secondBtnLayout = (LinearLayout) contentView
                .findViewById(R.id.pop_btn_second);
        secondBtnIcon = (ImageView) contentView
                .findViewById(R.id.img_pop_btn_second);
        secondBtnText = (TextView) contentView
                .findViewById(R.id.tv_pop_btn_second);
        thirdBtnLayout = (LinearLayout) contentView
                .findViewById(R.id.pop_btn_third);
        // The third and fourth icons and texts are only locals. Unlike the first two, subclasses
        // cannot reach them through fields.
        ImageView thirdBtnIcon = (ImageView) contentView
                .findViewById(R.id.img_pop_btn_third);
        TextView thirdBtnText = (TextView) contentView
                .findViewById(R.id.pop_btn_third_txt);
        forthBtnLayout = (LinearLayout) contentView
                .findViewById(R.id.pop_btn_forth);
        ImageView forthBtnIcon = (ImageView) contentView
                .findViewById(R.id.pop_btn_forth_img);
        TextView forthBtnText = (TextView) contentView
                .findViewById(R.id.pop_btn_forth_txt);
        cancelButton = (Button) contentView.findViewById(R.id.pop_btn_cancel);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.pop_linear_layout);
        popLayout = (LinearLayout) contentView.findViewById(R.id.pop_layout);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // One listener serves all four rows, so it has to tell them apart by view id.
        firstBtnLayout.setOnClickListener(itemsOnClick);
        secondBtnLayout.setOnClickListener(itemsOnClick);
        thirdBtnLayout.setOnClickListener(itemsOnClick);
        forthBtnLayout.setOnClickListener(itemsOnClick);

        // This replaces the dismiss listener set above. itemsOnClick must call dismiss itself if
        // cancel is to close the popup.
        cancelButton.setOnClickListener(itemsOnClick);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup receives the back key and touch events.
        setFocusable(true);
        setAnimationStyle(R.style.prn_sdk_anim_bottom);
        // The colour is ARGB: alpha 0xb0 = 176/255, about 69% black, dims the screen behind.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        // dismiss when touch is released outside the content area
        contentView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The touch y is compared with popLayout's top and bottom. Only a release above or
                // below that band dismisses the popup.
                int height = popLayout.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > popLayout.getBottom()) {
                        dismiss();
                    }
                }
                // Every touch is consumed, so nothing under the popup receives it.
                return true;
            }
        });
    }

}
