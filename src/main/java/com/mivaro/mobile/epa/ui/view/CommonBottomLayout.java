package com.mivaro.mobile.epa.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bar at the bottom of a screen. Its left item is an icon and a label; a tap on it goes to the
 * item's listener.
 */
public class CommonBottomLayout extends LinearLayout {

    public interface OnBottomClickListener {
        void onClick();
    }

    private LinearLayout leftItem;
    private ImageView leftIcon;
    private TextView leftText;

    public CommonBottomLayout(Context context) {
        this(context, null);
    }

    public CommonBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        leftItem = new LinearLayout(context);
        leftItem.setOrientation(HORIZONTAL);
        leftItem.setGravity(Gravity.CENTER_VERTICAL);
        leftItem.setPadding(padding, padding, padding, padding);
        leftIcon = new ImageView(context);
        leftText = new TextView(context);
        leftText.setPadding(padding / 2, 0, 0, 0);
        leftItem.addView(leftIcon);
        leftItem.addView(leftText);
        leftItem.setVisibility(GONE);
        addView(leftItem);
    }

    /**
     * Shows the left item with its label and icon; a null icon leaves the icon out.
     */
    public void setLeftItem(String text, Bitmap icon, final OnBottomClickListener listener) {
        leftText.setText(text);
        if (icon != null) {
            leftIcon.setImageBitmap(icon);
            leftIcon.setVisibility(VISIBLE);
        } else {
            leftIcon.setVisibility(GONE);
        }
        leftItem.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        leftItem.setVisibility(VISIBLE);
    }
}
