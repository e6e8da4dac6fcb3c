package com.mivaro.mobile.epa.primaryrealname.fragment;

import android.view.View;
import android.widget.ImageView;

/**
 * The clear icon is shown only while the field has focus and already holds text. Losing focus
 * always hides it.
 */
class BankCardFocusListener implements View.OnFocusChangeListener {

    final ImageView delImage;
    final PrnBankCardInputFragment fragment;

    BankCardFocusListener(PrnBankCardInputFragment fragment, ImageView delImage) {
        this.fragment = fragment;
        this.delImage  = delImage;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!v.hasFocus()) {
            // 失去焦点的时候，隐藏图像
            delImage.setVisibility(View.GONE);
        } else {
            // 获得焦点的时候，图像显示
            if (fragment.bankCardEdit.length() > 0)
                delImage.setVisibility(View.VISIBLE);
        }
    }

}
