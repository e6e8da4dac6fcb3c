/*
 * Empties the bound text field when the listened view is clicked; the clicked view itself is not
 * used.
 */
package com.mivaro.mobile.epa.utils;

import android.view.View;
import android.widget.EditText;

final class ClearTextClickListener2 implements View.OnClickListener {
    final EditText editText;

    ClearTextClickListener2(EditText editText) {
        this.editText = editText;
    }


    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}
