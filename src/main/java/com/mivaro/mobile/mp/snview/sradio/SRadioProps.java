package com.mivaro.mobile.mp.snview.sradio;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * Per-radio tag. value is what the group stores on selection. disabled is read again after every
 * update batch.
 */
public class SRadioProps extends SBaseViewTag{
    //颜色
    private Integer color;
    //是否禁用
    private boolean disabled;
    //当前value值
    private String value;
    //是否选中
    private boolean checked;

    public Integer getColor() {
        return color;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }


    public void setValue(String value) {
        this.value = value;
    }
}
