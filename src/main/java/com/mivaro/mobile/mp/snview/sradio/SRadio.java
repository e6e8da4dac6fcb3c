package com.mivaro.mobile.mp.snview.sradio;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

/**
 * Radio row with a drawn icon. Selecting one unchecks the other radios under the nearest
 * SRadioGroup ancestor and stores its value in that group's tag.
 */
public class SRadio extends LinearLayout {

    private SRadioIcon sRadioIcon;
    private boolean isChecked;
    private boolean isDisable;

    public SRadio(Context context) {
        super(context);
        init(context);
    }

    public SRadio(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Called for every SRadio under the group, this one included. The clicked radio writes its
     * value into the group props. Others are unchecked unless they are disabled. parentView is
     * cast to SRadioGroup.
     */
    private void dealChangeStatus(View parentView, SRadio sRadio) {

        if (sRadio == this) {
            //自身控件被点击：把自身的value写入SRadioGroup
            Object sRadioPropsObj = sRadio.getTag();
            if (sRadioPropsObj != null) {
                SRadioProps sRadioProps = (SRadioProps) sRadioPropsObj;
                //把SRadioProps上的value赋值给sRadioGroup上的value
                Object sRadioGroupPropsObj = ((SRadioGroup) parentView).getTag();
                if (sRadioGroupPropsObj != null) {
                    SRadioGroupProps sRadioGroupProps = (SRadioGroupProps) sRadioGroupPropsObj;
                    sRadioGroupProps.setValue(sRadioProps.getValue());
                }
            }
        } else {
            //其他控件：未禁用且已选中的取消选中
            if (!sRadio.isDisable && sRadio.isChecked) {
                sRadio.setChecked(false);
            }
        }
    }

    /**
     * Walks up the parents until it finds an SRadioGroup. If none is found, nothing happens. The
     * value is written before performClick because the group's click listener reads it to send
     * onbindchange.
     */
    private void findSRadioGroupAndChangeStatus(View childView) {
        View mGroupView = null;
        ViewParent parentView = childView.getParent();
        if (parentView instanceof View) {
            mGroupView = (View) parentView;
            if (mGroupView == null) {
                return;
            }

            if (mGroupView instanceof SRadioGroup) {
                SRadioGroup sRadioGroup = (SRadioGroup) mGroupView;
                handleChangeStatus(sRadioGroup, sRadioGroup);
                sRadioGroup.performClick();
            } else {
                findSRadioGroupAndChangeStatus(mGroupView);
            }
        }
    }

    /**
     * Depth-first over all descendants. An SRadio is matched before the ViewGroup check, so its
     * own children are not searched.
     */
    private void handleChangeStatus(ViewGroup parentView, ViewGroup currentView) {
        int childViewCount = currentView.getChildCount();
        for (int i = 0; i < childViewCount; i++) {
            View childView = currentView.getChildAt(i);
            //针对每个childView状态进行刷新
            if (childView instanceof SRadio) {
                dealChangeStatus(parentView, (SRadio) childView);
            } else if (childView instanceof ViewGroup) {
                handleChangeStatus(parentView, (ViewGroup) childView);
            }
        }
    }

    private void init(Context context) {

        setOrientation(HORIZONTAL);

        // Size comes from the SRadioManager static, which createViewInstance sets before
        // constructing the view.
        LinearLayout.LayoutParams sRadioIconlayoutParams = new LinearLayout.LayoutParams
                (SRadioManager.maxMinWidthHeightPx, SRadioManager.maxMinWidthHeightPx);
        sRadioIcon = new SRadioIcon(context);
        // Starts showing the selected icon until the checked prop sets the real state.
        sRadioIcon.setIconType(SRadioIcon.s_SELECTED);
        sRadioIconlayoutParams.gravity = Gravity.CENTER_VERTICAL;
        sRadioIcon.setLayoutParams(sRadioIconlayoutParams);
        addView(sRadioIcon);
        sRadioIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's parent is this SRadio, so tapping the icon takes the same path as
                // tapping the row.
                ViewParent viewParent = v.getParent();
                View childView = (View) viewParent;
                handleSelectStatus(childView);
            }
        });

    }

    /**
     * Acts only on an unchecked, enabled radio. Tapping a checked radio does not uncheck it.
     */
    public void handleSelectStatus(final View childView) {
        if (!this.isChecked && !this.isDisable) {
            this.setChecked(!this.isChecked);
            //这里的childView，就是被点的View
            findSRadioGroupAndChangeStatus(childView);
        }
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
        if (isChecked) {
            sRadioIcon.setIconType(SRadioIcon.s_SELECTED);
        } else {
            sRadioIcon.setIconType(SRadioIcon.s_NO_SELECTED);
        }
    }

    public void setColor(int color) {
        sRadioIcon.setColor(color);
    }

    public void setDisable(boolean disable) {
        this.isDisable = disable;

        if (isDisable) {
            sRadioIcon.setIconType(SRadioIcon.s_DISABLE);
        } else {
            setChecked(isChecked);
        }
    }
}
