package com.mivaro.mobile.epa.bankcard.view.card;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.bankcard.R;

/**
 * 描述： 焦点改变事件监听
 */
class SmsFocusListener implements View.OnFocusChangeListener {
    final CardSmsVerifyFragment fragment;

    SmsFocusListener(CardSmsVerifyFragment cardSmsVerifyFragment) {
        this.fragment = cardSmsVerifyFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Tracks only when the field gains focus. Losing focus records nothing.
        if (v.hasFocus()) {
            EpaCommonUtils.trackClick(
                    this.fragment.getString(R.string.bc_sa_add_sms_pageId),
                    this.fragment.getString(R.string.bc_sa_add_sms_modid), this.fragment.getString(R.string.bc_sa_add_sms_eleid1));
        }
    }
}
