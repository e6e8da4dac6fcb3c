package com.mivaro.webview.view;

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

import com.mivaro.webview.R;

/**
 * A full-screen popup with four option rows and cancel, drawn over a 0xB0000000 background (alpha
 * 176 of 255, about 69% black). It can only be built through a subclass.
 */
public abstract class SelectPopupWindow2 extends PopupWindow {

    protected LinearLayout firstButton;
    protected LinearLayout secondButton;
    protected LinearLayout thirdButton;
    protected LinearLayout forthButton;
    protected Button cancelButton;
    protected View contentView;
    protected LinearLayout linearLayout;
    protected LinearLayout layout;

    protected ImageView firstImg;
    protected ImageView secondImg;
    protected TextView firstTxt;
    protected TextView secondTxt;

    public SelectPopupWindow2(Context context, View.OnClickListener itemsOnClick) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.web_popup_window_select, null);
        firstButton = (LinearLayout) contentView
                .findViewById(R.id.pop_btn_first);
        firstImg = (ImageView) contentView
                .findViewById(R.id.pop_btn_first_img);
        firstTxt = (TextView) contentView
                .findViewById(R.id.pop_btn_first_txt);
        secondButton = (LinearLayout) contentView
                .findViewById(R.id.pop_btn_second);
        secondImg = (ImageView) contentView
                .findViewById(R.id.pop_btn_second_img);
        secondTxt = (TextView) contentView
                .findViewById(R.id.pop_btn_second_txt);
        thirdButton = (LinearLayout) contentView
                .findViewById(R.id.pop_btn_third);
        // The third and fourth icon and text are locals, so subclasses reach them only through
        // contentView.
        ImageView thirdImg = (ImageView) contentView
                .findViewById(R.id.pop_btn_third_img);
        TextView thirdTxt = (TextView) contentView
                .findViewById(R.id.pop_btn_third_txt);
        forthButton = (LinearLayout) contentView
                .findViewById(R.id.pop_btn_forth);
        ImageView forthImg = (ImageView) contentView
                .findViewById(R.id.pop_btn_forth_img);
        TextView forthTxt = (TextView) contentView
                .findViewById(R.id.pop_btn_forth_txt);
        // 取消
        cancelButton = (Button) contentView
                .findViewById(R.id.pop_btn_cancel);

        linearLayout = (LinearLayout) contentView
                .findViewById(R.id.pop_linear_layout);

        layout = (LinearLayout) contentView
                .findViewById(R.id.pop_layout);
        // 取消按钮
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        firstButton.setOnClickListener(itemsOnClick);
        secondButton.setOnClickListener(itemsOnClick);
        thirdButton.setOnClickListener(itemsOnClick);
        forthButton.setOnClickListener(itemsOnClick);
        // setOnClickListener keeps only the last listener, so cancel runs itemsOnClick instead of
        // the dismiss set above. itemsOnClick must close the popup itself.
        cancelButton.setOnClickListener(itemsOnClick);
        // 设置SelectPicPopupWindow的View
        this.setContentView(contentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Only ACTION_UP above the top or below the bottom of layout dismisses. Returning
                // true consumes every touch on the backdrop.
                int height = layout.getTop();
                int bottom = layout.getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > bottom) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

}
