package com.mivaro.mobile.epa.logonpwdmanager.input;

import android.view.View;
import android.widget.EditText;

/**
 * 清除所有输入的文本内容
 */
 final class ClearTextListener implements View.OnClickListener {
    /**
     * Clears the bound field whenever the delete icon is clicked.
     */
    final EditText editText;

    ClearTextListener(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setText("");
    }
}
