package com.mivaro.mobile.epa.logon.fragment;

import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.logon.R;
import com.mivaro.mobile.epa.logon.auth.LogonHelper;

class AccountFocusListener implements View.OnFocusChangeListener {
    final LogonInputAccountFragment owner;

    AccountFocusListener(LogonInputAccountFragment parent) {
        owner = parent;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!v.hasFocus()) {
            owner.dismissPopup();
            owner.deleteImage.setVisibility(View.GONE);
            LogonHelper.loadHeadImage(owner.portraitImage, EpaCommonUtils.getHeadImageUrl(owner.account), R.drawable.logon_sdk_yifubao_logo);
        } else {
            if (owner.accountEditText.length() > 0) {
                owner.deleteImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
