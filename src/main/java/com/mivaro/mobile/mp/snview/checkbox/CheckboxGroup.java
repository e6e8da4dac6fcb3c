package com.mivaro.mobile.mp.snview.checkbox;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.views.view.ReactViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the values of checked descendant checkboxes, in first-checked order and without
 * duplicates.
 */
public class CheckboxGroup extends ReactViewGroup {
    private Callback onBindChangedCallback;

    private List<String> checkedValues = new ArrayList<>();

    public CheckboxGroup(Context context) {
        super(context);
    }

    public void checkChange(boolean isCheckbox, String value) {
        // A checkbox with no value never enters the list.
        if (value == null) {
            return;
        }
        if (isCheckbox) {
            // The contains check makes repeated reports of the same checked box harmless.
            if (!checkedValues.contains(value)) {
                checkedValues.add(value);
            }
        } else {
            checkedValues.remove(value);
        }
    }

    public WritableArray checkedValues() {
        // Builds a new bridge array on each call, so the event gets a snapshot.
        return Arguments.fromList(checkedValues);
    }

    public Callback getOnBindChangedCallback() {
        return onBindChangedCallback;
    }

    public void setOnBindChangedCallback(Callback onBindChangedCallback) {
        this.onBindChangedCallback = onBindChangedCallback;
    }
}
