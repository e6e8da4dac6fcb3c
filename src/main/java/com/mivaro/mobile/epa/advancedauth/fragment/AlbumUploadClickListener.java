package com.mivaro.mobile.epa.advancedauth.fragment;

import android.view.View;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.epa.advancedauth.view.AdvancedAuthIdOcrPickDialog;

/**
 * Album choice in the pick dialog. It closes the dialog, tracks the click and shows
 * AlbumAuthFragment; no upload starts here.
 */
class AlbumUploadClickListener implements View.OnClickListener {

    final VerifyStatusFragment fragment;

    AlbumUploadClickListener(VerifyStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        //本地上传
        AdvancedAuthIdOcrPickDialog.dismissDialog();
        EpaCommonUtils.trackClickWithSourceCategory(fragment.getString(R.string.advan_auth_sa_pageid_status),
                fragment.getString(R.string.advan_auth_sa_modid_status),
                fragment.getString(R.string.advan_auth_sa_eleid_status_sdkupload));

        EpaCommonUtils.trackPageSourceEvent(fragment.getString(R.string.advan_auth_pagecode09));
        //本地上传逻辑
        ((AdvancedAuthActivity) fragment.getActivity()).showFragment(new AlbumAuthFragment(), "ADVANCEAUTH_ALBUM", true);
    }
}
