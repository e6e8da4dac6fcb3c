package com.mivaro.mobile.epa.transfermanager.ui.toEfb;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.epa.transfermanager.base.PermissionFragment;

public class RemarkLengthFilter extends InputFilter.LengthFilter {
    public RemarkLengthFilter(PermissionFragment fragment, int max) {
        super(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        if (result == null) {
            return null;
        }
        if (!TextUtils.equals(result, source)) {
            ToastUtil.showMessage("备注长度最多支持20字");
        }
        return result;
    }
}
