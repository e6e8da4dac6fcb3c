package com.mivaro.mobile.mp.snview.spicker;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.facebook.react.bridge.ReadableArray;
import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * The tag of an SPicker: its props as JS set them (mode, range, value, time bounds, fields), the
 * popup with its wheel container and buttons, and the popup's state between openings.
 */
public class SPickerTag extends SBaseViewTag {

    private String mode;
    private String timeStart;
    private String timeEnd;
    private String customItem;
    private ReadableArray range;
    private String rangeKey;
    private boolean showingPopup;
    private LinearLayout llWheelContainer;
    private int changeingColunm;
    private SPickerValue sPickerValue;
    private boolean hasDynamicValue;
    private int valueInt;
    private String valueString;
    private ReadableArray valueArray;
    private boolean disabled;
    private String fields;
    private Button confirmButton;
    private Button cancelButton;
    private PopupWindow popupWindow;
    private boolean unNeedDissmissListener;
    private int valueIndex;
    private boolean valueIndexChanged;
    private View rootView;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(String timeStart) {
        this.timeStart = timeStart;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(String timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getCustomItem() {
        return customItem;
    }

    public void setCustomItem(String customItem) {
        this.customItem = customItem;
    }

    public ReadableArray getRange() {
        return range;
    }

    public void setRange(ReadableArray range) {
        this.range = range;
    }

    public String getRangeKey() {
        return rangeKey;
    }

    public void setRangeKey(String rangeKey) {
        this.rangeKey = rangeKey;
    }

    public boolean isShowingPopup() {
        return showingPopup;
    }

    public void setShowingPopup(boolean showingPopup) {
        this.showingPopup = showingPopup;
    }

    public LinearLayout getLlWheelContainer() {
        return llWheelContainer;
    }

    public void setLlWheelContainer(LinearLayout llWheelContainer) {
        this.llWheelContainer = llWheelContainer;
    }

    public int getChangeingColunm() {
        return changeingColunm;
    }

    public void setChangeingColunm(int changeingColunm) {
        this.changeingColunm = changeingColunm;
    }

    public SPickerValue getsPickerValue() {
        return sPickerValue;
    }

    public void setsPickerValue(SPickerValue sPickerValue) {
        this.sPickerValue = sPickerValue;
    }

    public boolean isHasDynamicValue() {
        return hasDynamicValue;
    }

    public void setHasDynamicValue(boolean hasDynamicValue) {
        this.hasDynamicValue = hasDynamicValue;
    }

    public int getValueInt() {
        return valueInt;
    }

    public void setValueInt(int valueInt) {
        this.valueInt = valueInt;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public ReadableArray getValueArray() {
        return valueArray;
    }

    public void setValueArray(ReadableArray valueArray) {
        this.valueArray = valueArray;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    public void setConfirmButton(Button confirmButton) {
        this.confirmButton = confirmButton;
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(Button cancelButton) {
        this.cancelButton = cancelButton;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public boolean isUnNeedDissmissListener() {
        return unNeedDissmissListener;
    }

    public void setUnNeedDissmissListener(boolean unNeedDissmissListener) {
        this.unNeedDissmissListener = unNeedDissmissListener;
    }

    public int getValueIndex() {
        return valueIndex;
    }

    public void setValueIndex(int valueIndex) {
        this.valueIndex = valueIndex;
    }

    public boolean isValueIndexChanged() {
        return valueIndexChanged;
    }

    public void setValueIndexChanged(boolean valueIndexChanged) {
        this.valueIndexChanged = valueIndexChanged;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
