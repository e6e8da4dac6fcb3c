package com.mivaro.mobile.mp.snview.checkbox;

import com.mivaro.mobile.mp.snview.base.SBaseViewTag;

/**
 * Stored as each Checkbox's tag to collect prop values until the update transaction ends.
 */
public class CheckboxProps extends SBaseViewTag {
    private boolean checked;
    /**
     * Null means no scolor prop was given, so the current color is kept.
     */
    private Integer color;
    private String value;
    private boolean disabled;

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
