package com.mivaro.mobile.epa.ui.view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹窗基类：以给定视图为内容，构造时依次调用 initViews 和 bindListeners，关闭后调用 onDismissed。
 */
public abstract class BasePopupWindow extends PopupWindow {

    /**
     * 弹窗内容视图
     */
    protected View popupView;

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height, true);
        popupView = contentView;
        // 需要背景，点击外部和返回键才能关闭弹窗
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        initViews();
        bindListeners();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDismissed();
            }
        });
    }

    public View findViewById(int id) {
        return popupView.findViewById(id);
    }

    /**
     * 查找内容中的控件
     */
    public abstract void initViews();

    /**
     * 设置控件的点击监听
     */
    public abstract void bindListeners();

    /**
     * 弹窗关闭后
     */
    public abstract void onDismissed();
}
