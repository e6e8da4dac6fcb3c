package com.mivaro.mobile.epa.account.myaccount.bankcardmanage.view;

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

import com.mivaro.mobile.epa.R;

/**
 * Base popup with four option rows and a cancel button. Subclasses choose which rows show and what
 * they say in showStyle.
 */
public abstract class SelectPopupWindow extends PopupWindow {

    protected View mView;

    protected LinearLayout mButtonFirst;
    protected LinearLayout mButtonSecond;
    protected LinearLayout mButtonThird;
    protected LinearLayout mButtonForth;
    protected LinearLayout mPopLinearLayout;
    protected LinearLayout mPopLayout;

    protected ImageView mButtonFirstImg;
    protected TextView mButtonFirstTxt;
    protected ImageView mButtonSecondImg;
    protected TextView mButtonSecondTxt;
    protected ImageView mButtonThirdImg;
    protected TextView mButtonThirdTxt;
    protected ImageView mButtonForthImg;
    protected TextView mButtonForthTxt;
    protected Button mButtonCancel;


    /**
     * itemsOnClick receives clicks from all four rows and from the cancel button.
     */
    public SelectPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.popup_window_select, null);
        mButtonFirst = (LinearLayout) mView 
                .findViewById(R.id.pop_btn_first);
        mButtonFirstImg = (ImageView) mView
                .findViewById(R.id.pop_btn_first_img);
        mButtonFirstTxt = (TextView) mView
                .findViewById(R.id.pop_btn_first_txt);
        mButtonSecond = (LinearLayout) mView
                .findViewById(R.id.pop_btn_second);
        mButtonSecondImg = (ImageView) mView
                .findViewById(R.id.pop_btn_second_img);
        mButtonSecondTxt = (TextView) mView
                .findViewById(R.id.pop_btn_second_txt);
        mButtonThird = (LinearLayout) mView
                .findViewById(R.id.pop_btn_third);
        mButtonThirdImg = (ImageView) mView
                .findViewById(R.id.pop_btn_third_img);
        mButtonThirdTxt = (TextView) mView
                .findViewById(R.id.pop_btn_third_txt);
        mButtonForth = (LinearLayout) mView
                .findViewById(R.id.pop_btn_forth);
        mButtonForthImg = (ImageView) mView
                .findViewById(R.id.pop_btn_forth_img);
        mButtonForthTxt = (TextView) mView
                .findViewById(R.id.pop_btn_forth_txt);
        mButtonCancel = (Button) mView
                .findViewById(R.id.pop_btn_cancel);
        mPopLinearLayout = (LinearLayout) mView
                .findViewById(R.id.pop_linear_layout);
        mPopLayout = (LinearLayout) mView
                .findViewById(R.id.pop_layout);
        
        // Runs inside the superclass constructor, before subclass field initialisers and
        // constructor bodies. Implementations may use only the views looked up above, not their
        // own fields.
        showStyle();

        // 取消按钮
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });

        // 设置按钮监听
        mButtonFirst.setOnClickListener(itemsOnClick);
        mButtonSecond.setOnClickListener(itemsOnClick);
        mButtonThird.setOnClickListener(itemsOnClick);
        mButtonForth.setOnClickListener(itemsOnClick);
        mButtonCancel.setOnClickListener(itemsOnClick);
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mView.setOnTouchListener(new View.OnTouchListener() {

        // Every touch is consumed, wherever it lands. Only an ACTION_UP whose y is above
        // mPopLayout's top or below its bottom dismisses; the x position is ignored.
        public boolean onTouch(View v, MotionEvent event) {

                int height = mPopLayout.getTop();
                int y=(int) event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y<height || y >mPopLayout.getBottom()){
                        dismiss();
                    }
                }            
                return true;
            }
        });

    }
    
    
    /**
     * Called once from the constructor, after all views are found and before listeners and window
     * settings are applied.
     */
    public abstract void showStyle();

}
