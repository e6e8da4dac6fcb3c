package com.mivaro.mobile.mp.snview.sview;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * View节点属性
 */
public class SViewProps extends SBaseViewTag {

    /**
     * Per-view values written by the SViewManager prop setters. They stay 0/false until a setter
     * runs.
     */
    public String formType;
    /**
     * The shown code only ever sets this to true.
     */
    private  boolean  hasHoverClass;
    private  int mHoverStartTime;
    /**
     * Used as the postDelayed delay, so it is in milliseconds.
     */
    private  int mHoverStayTime;
    private  boolean mHoverStopPropagation;

    public String getFormType() {
        return formType;
    }

    public int getHoverStartTime() {
        return mHoverStartTime;
    }

    public int getHoverStayTime() {
        return mHoverStayTime;
    }

    public boolean isHasHoverClass() {
        return hasHoverClass;
    }

    public boolean isHoverStopPropagation() {
        return mHoverStopPropagation;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    public void setHasHoverClass(boolean hasHoverClass) {
        this.hasHoverClass = hasHoverClass;
    }

    public void setHoverStartTime(int hoverStartTime) {

        mHoverStartTime = hoverStartTime;
    }

    public void setHoverStayTime(int hoverStayTime) {
        mHoverStayTime = hoverStayTime;
    }

    public void setHoverStopPropagation(boolean hoverStopPropagation) {
        mHoverStopPropagation = hoverStopPropagation;
    }



}
