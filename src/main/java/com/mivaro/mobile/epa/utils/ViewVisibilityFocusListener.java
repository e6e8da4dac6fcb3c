/*
 * The same focus rule as ButtonVisibilityFocusListener, but for any view: the target is visible
 * only while the field has focus and isTextEmpty reports it non-empty, and GONE otherwise.
 */
package com.mivaro.mobile.epa.utils;

import android.view.View;
import android.widget.EditText;


final class ViewVisibilityFocusListener implements View.OnFocusChangeListener {
    final EditText editText;
    final View targetView;

    ViewVisibilityFocusListener(EditText editText, View targetView) {
        this.editText = editText;
        this.targetView = targetView;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && !text.CommonUtils2.isTextEmpty(editText)) {
            targetView.setVisibility(View.VISIBLE);
        } else {
            targetView.setVisibility(View.GONE);
        }
    }
}
