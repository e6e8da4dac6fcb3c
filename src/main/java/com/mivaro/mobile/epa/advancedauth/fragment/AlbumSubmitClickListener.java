package com.mivaro.mobile.epa.advancedauth.fragment;

import android.view.View;

import com.mivaro.mobile.advancedauth.R;
import com.mivaro.mobile.ebuy.snsdk.util.EpaCommonUtils;
import com.mivaro.mobile.epa.advancedauth.ui.AdvancedAuthActivity;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

/**
 * Uploads both sides from the static byte fields; the button is enabled only once both are set.
 * The fragment's uploadCallback dismisses the progress dialog.
 */
class AlbumSubmitClickListener implements View.OnClickListener {
    final AlbumAuthFragment fragment;

    AlbumSubmitClickListener(AlbumAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 点击提交锚点
        EpaCommonUtils.trackClickWithSourceCategory(fragment.getString(R.string.advan_auth_sa_pageid_album),
                fragment.getString(R.string.advan_auth_sa_modid_album), fragment.getString(R.string.advan_auth_sa_eleid_albumsubmit));
        ProgressViewDialog.getInstance().showProgressDialog(fragment.getActivity());
        ((AdvancedAuthActivity) fragment.getActivity()).uploadIdCardBytes(fragment.uploadCallback,
                fragment.uomInfo, EpaCommonUtils.frontImageBytes, EpaCommonUtils.backImageBytes);
    }
}
