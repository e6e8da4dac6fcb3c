package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * Popup base whose subclasses build their UI in three hooks.
 */
public abstract class BasePopUpWindow extends PopupWindow{

    protected View contentView;

    public BasePopUpWindow() {
    }

    public BasePopUpWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BasePopUpWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePopUpWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        this.contentView = contentView;
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.paysdk_popwindow_style);

        // Called from the constructor in this order, before subclass field initializers run, so
        // hooks must not rely on subclass fields.
        initViews();
        initData();
        initListeners();
    }

    /**
     * 初始化视图
     */
    public abstract void initViews();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化监听器
     */
    public abstract void initListeners();

    /**
     * 从contentView中去查找相应的view
     */
    public View findViewById(int id){
        // Only the contentView constructor sets contentView; the others leave it null.
        return contentView.findViewById(id);
    }
}
