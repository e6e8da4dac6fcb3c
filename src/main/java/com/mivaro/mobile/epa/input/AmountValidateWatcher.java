package com.mivaro.mobile.epa.input;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.R;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;

import text.CommonUtils2;

public class AmountValidateWatcher implements TextWatcher {

    EditText editText;

    public AmountValidateWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Reads the trimmed field text rather than the Editable. Blank input shows nothing, and any
     * other value out of range shows the toast again on every change.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String amount = CommonUtils2.getTrimmedText(editText);
        if (!TextUtils.isEmpty(amount)) {
            if (!EpaCommonUtils.isWithinOneToFiveHundred(amount)) {
                ToastUtil.showMessage(com.mivaro.mobile.epa.common.helper.CommonUtils2.getAppStringById(R.string.camp_first_money_toast));
            }
        }
    }
}
