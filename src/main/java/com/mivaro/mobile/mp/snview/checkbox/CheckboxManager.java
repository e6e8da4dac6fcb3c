package com.mivaro.mobile.mp.snview.checkbox;

import android.view.View;
import android.view.ViewParent;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.mivaro.mobile.mp.snview.base.SBaseViewGroupManager;

public class CheckboxManager extends SBaseViewGroupManager<Checkbox> {
    private static final String REACT_CLASS = "SMPCheckBox";

    /**
     * Written by createViewInstance before each Checkbox is built, because Checkbox.initView reads
     * it to size the icon.
     */
    public static int maxMinWidthHeightPx;

    /**
     * Walks through all ancestors, so the nearest CheckboxGroup wins. Returns null if there is
     * none.
     */
    private CheckboxGroup findParentCheckboxGroup(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof CheckboxGroup) {
            return (CheckboxGroup) parent;
        } else if (parent instanceof View) {
            return findParentCheckboxGroup((View) parent);
        }
        return null;
    }

    private void handleEvent2CheckboxGroup(Checkbox checkbox) {
        CheckboxGroup group = findParentCheckboxGroup(checkbox);
        if (group != null) {
            // Sends the current state and value. A checkbox outside any group reports nothing.
            group.getOnBindChangedCallback().invoke(checkbox.isChecked(), checkbox.getValue());
        }
    }

    @ReactProp(name = "checked")
    public void setChecked(Checkbox checkbox, boolean value) {
        // Props are only stored on the tag here. They are applied together in
        // onAfterUpdateTransaction, so their arrival order does not matter.
        CheckboxProps checkboxProps = (CheckboxProps) checkbox.getTag();
        checkboxProps.setChecked(value);
    }

    @ReactProp(name = "scolor", customType = "Color")
    public void setColor(Checkbox checkbox, Integer color) {
        CheckboxProps checkboxProps = (CheckboxProps) checkbox.getTag();
        checkboxProps.setColor(color);
    }

    @ReactProp(name = "disabled")
    public void setDisabled(Checkbox checkbox, boolean value) {
        CheckboxProps checkboxProps = (CheckboxProps) checkbox.getTag();
        checkboxProps.setDisabled(value);
    }

    @ReactProp(name = "value")
    public void setValue(Checkbox checkbox, String value) {
        CheckboxProps checkboxProps = (CheckboxProps) checkbox.getTag();
        checkboxProps.setValue(value);
    }

    @Override
    public Checkbox createViewInstance(ThemedReactContext reactContext) {
        // 23dp, e.g. 46px at density 2.
        maxMinWidthHeightPx = (int) PixelUtil.toPixelFromDIP(23.0F);
        Checkbox checkbox = new Checkbox(reactContext);
        checkbox.setTag(new CheckboxProps());
        return checkbox;
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, final Checkbox checkbox) {
        super.addEventEmitters(reactContext, checkbox);

        // Fires after the icon draws a new state, so prop-driven changes also reach the group. A
        // tap reports once here and once in onClick, and the group's dedupe absorbs the repeat.
        checkbox.setOnCheckBoxCheckedListener(new CheckboxIcon.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckboxIcon checkboxIcon, boolean isChecked) {
                handleEvent2CheckboxGroup(checkbox);
            }
        });
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle first so the group and JS see the new state.
                checkbox.changeStatus();
                handleEvent2CheckboxGroup(checkbox);
                sendCliclEvent2Js(view);
            }
        });
    }

    @Override
    protected void onAfterUpdateTransaction(Checkbox checkbox) {
        CheckboxProps checkboxProps = (CheckboxProps) checkbox.getTag();
        String checkboxValue = checkboxProps.getValue();
        Integer color = checkboxProps.getColor();
        boolean checked = checkboxProps.isChecked();
        boolean disable = checkboxProps.isDisabled();

        checkbox.setValue(checkboxValue);
        if (color != null) {
            checkbox.setColor(color);
        }
        // setChecked runs before setDisableCheckBox so the disabled look wins. Running it on every
        // update also lets a re-enabled box regain its checked or unchecked look.
        checkbox.setChecked(checked);
        checkbox.setDisableCheckBox(disable);
    }

    @Override
    public void updateExtraData(Checkbox checkbox, Object extraData) {
        // extraData is ignored; only the margin is reset.
        checkbox.resetMargin();
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
