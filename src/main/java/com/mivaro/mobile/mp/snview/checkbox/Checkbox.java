package com.mivaro.mobile.mp.snview.checkbox;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.react.uimanager.PixelUtil;

/**
 * Holds one CheckboxIcon. The checked field mirrors the icon, which reports its state back only
 * after it has drawn.
 */
public class Checkbox extends RelativeLayout {
    private boolean checked;

    private int mColor;

    private boolean mDisable;

    private String value;

    private CheckboxIcon checkboxIcon;

    private CheckboxIcon.OnCheckedChangeListener onCheckBoxCheckedListener;

    public Checkbox(Context context) {
        super(context);
        initView(context);
    }

    public Checkbox(Context context, @Nullable AttributeSet set) {
        this(context);
    }

    private void initView(Context context) {
        mColor = Color.parseColor("#08AF07");
        // Static value written by CheckboxManager.createViewInstance just before construction,
        // e.g. 23dp is 46px at density 2. It is 0 if the box is built some other way.
        int len = CheckboxManager.maxMinWidthHeightPx;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(len, len);
        checkboxIcon = new CheckboxIcon(context);
        checkboxIcon.setColor(mColor);
        checkboxIcon.setChecked(false);
        checkboxIcon.setLayoutParams(lp);
        addView(checkboxIcon);
        checkboxIcon.setOnCheckedChangeListener(new CheckboxIcon.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckboxIcon checkboxIcon, boolean isChecked) {
                // Keeps checked in step when the icon changes on draw, e.g. after a prop-driven
                // setChecked.
                Checkbox.this.checked = isChecked;
                if (onCheckBoxCheckedListener != null) {
                    onCheckBoxCheckedListener.onCheckedChanged(checkboxIcon, isChecked);
                }
            }
        });
    }

    /**
     * Disabled boxes ignore taps. The icon redraw later reports the new state through the listener
     * as well.
     */
    public void changeStatus() {
        if (!mDisable) {
            checked = !checked;
            checkboxIcon.setChecked(checked);
        }
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void resetMargin() {
        // 4dp, e.g. 8px at density 2. This does nothing unless the parent gave margin-capable
        // layout params.
        int margin = (int) PixelUtil.toPixelFromDIP(4.0F);
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(margin, margin, margin, margin);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        checkboxIcon.setChecked(checked);
    }

    public void setColor(int color) {
        mColor = color;
        checkboxIcon.setColor(mColor);
    }

    /**
     * Enabling does not restore the checked or unchecked look. Only a later setChecked redraws it.
     */
    public void setDisableCheckBox(boolean disable) {
        checkboxIcon.setEnabled(!disable);
        mDisable = disable;
    }

    public void setOnCheckBoxCheckedListener(CheckboxIcon.OnCheckedChangeListener listener) {
        onCheckBoxCheckedListener = listener;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
